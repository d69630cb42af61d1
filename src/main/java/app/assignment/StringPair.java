/*
 * Holds two public, mutable strings behind plain getters; both start null and there are no
 * setters.
 */
package app.assignment;

import java.io.Serializable;

public class StringPair implements Serializable {
    public String first;
    public String second;

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
