/*
 * Gson model of one child. Every field is a String and stays null when the reply leaves it out.
 */
package app.ui.allchild.model;

import com.google.gson.annotations.SerializedName;

/** One child of a parent, as the child list shows it. */
public class StudentItem {
    /**
     * StudentClickListener passes this value as the StudentId extra of the profile screen.
     */
    @SerializedName("userId")
    public String userId;
    @SerializedName("name")
    public String name;
    @SerializedName("className")
    public String className;
    @SerializedName("board")
    public String board;
    @SerializedName("imageUrl")
    public String imageUrl;

    @Override
    public String toString() {
        return "StudentItem(userId=" + userId + ", name=" + name + ", className=" + className
                + ", board=" + board + ", imageUrl=" + imageUrl + ")";
    }
}
