/*
 * Wraps one non-null content path string from a JSON response and can be passed through a Parcel.
 * ResponseBody keeps a list of these. writeToParcel writes the single string, and
 * ContentPathCreator reads it back through the constructor, which checks it for null again.
 */
package app.assignment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class ContentPath implements Parcelable {

    /**
     * The JSON key is capitalized as "Content_Path", so a response must use that exact spelling
     * for Gson to fill this field.
     */
    @SerializedName("Content_Path")
    public final String contentPath;

    public ContentPath(String content_path) {
        Intrinsics.checkNotNullParameter(content_path, "content_path");
        this.contentPath = content_path;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            // Instances are equal only when their path strings match, and hashCode uses the same
            // string, with 0 for null.
            if (!(obj instanceof ContentPath) || !Intrinsics.areEqual((Object) this.contentPath, (Object) ((ContentPath) obj).contentPath)) {
                return false;
            }
            return true;
        }
        return true;
    }

    public int hashCode() {
        String str = this.contentPath;
        return str != null ? str.hashCode() : 0;
    }

    public String toString() {
        return new StringBuilder("ContentPath(content_path=").append(this.contentPath).append(")").toString();
    }

    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.contentPath);
    }

    public static final Creator<ContentPath> CREATOR = new ContentPathCreator();

    public final static class ContentPathCreator implements Creator {
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // A null string read from the parcel makes the constructor's null check throw.
            return new ContentPath(parcel.readString());
        }

        public Object[] newArray(int i) {
            return new ContentPath[i];
        }
    }
}
