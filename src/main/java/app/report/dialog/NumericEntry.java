/*
 * Serializable pair of a name and a boxed Float score that may be null.
 */
package app.report.dialog;

import java.io.Serializable;

public class NumericEntry implements Serializable {
    public String name;
    public Float score;
}
