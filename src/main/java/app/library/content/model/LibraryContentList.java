/*
 * Wraps the "content_dtls" list of LiveClassInfo entries mapped by Gson, and passes it through a
 * Parcel by writing the list with writeList and reading it back with readList.
 */
package app.library.content.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LibraryContentList implements Serializable, Parcelable
{

    @SerializedName("content_dtls")
    public List<LiveClassInfo> contents = null;

    public LibraryContentList() {
    }

    public LibraryContentList(Parcel in) {
        this.contents = new ArrayList<>();
        // Giving LiveClassInfo's class loader lets readList rebuild the Parcelable elements
        // written by writeList.
        in.readList(this.contents, (LiveClassInfo.class.getClassLoader()));
    }


    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(contents);
    }

    public static final Creator<LibraryContentList> CREATOR = new Creator<LibraryContentList>() {
        public LibraryContentList createFromParcel(Parcel in) {
            return new LibraryContentList(in);
        }

        public LibraryContentList[] newArray(int size) {
            return (new LibraryContentList[size]);
        }

    };

}
