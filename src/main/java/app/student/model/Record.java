/*
 * Plain holder of a title, subtitle, count and enabled flag.
 */
package app.student.model;

public class Record {

  public String title;
  public String subtitle;
  public int count;
  /**
   * Starts false rather than null.
   */
  public Boolean enabled = false;

}
