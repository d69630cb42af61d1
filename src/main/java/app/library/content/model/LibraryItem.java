/*
 * Mutable row model for the library list; checked holds the row's checkbox state.
 */
package app.library.content.model;

public class LibraryItem {

    public String title;
    public String fileType;
    public String topicName;
    public  String subjectName;
    public Boolean checked;
    public Long contentId;
}
