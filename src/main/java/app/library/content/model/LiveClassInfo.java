/*
 * Links a content item to a live class with a feature flag, mapped from JSON by Gson. The
 * Parcelable form writes all three fields with writeValue and reads them back with readValue, so
 * null values survive the round trip.
 */
package app.library.content.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveClassInfo implements Serializable, Parcelable
{

    @SerializedName("liveclass_id")
    public Long liveClassId;

    @SerializedName("content_id")
    public  Long contentId ;

    @SerializedName("feature_flag")
    public  String featureFlag ;

    public LiveClassInfo() {}

    /**
     * Reads liveClassId, contentId then featureFlag, the same order writeToParcel uses; a
     * different order would assign values to the wrong fields.
     */
    public LiveClassInfo(Parcel in) {
        this.liveClassId = ((Long) in.readValue((Long.class.getClassLoader())));
        this.contentId = ((Long) in.readValue((Long.class.getClassLoader())));
        this.featureFlag = ((String) in.readValue((String.class.getClassLoader())));

    }

    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each value with its type, which is what lets readValue return null or the
     * right boxed type.
     */
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeValue(liveClassId);
        dest.writeValue(contentId);
        dest.writeValue(featureFlag);
    }

    public static final Creator<LiveClassInfo> CREATOR = new Creator<LiveClassInfo>() {
        public LiveClassInfo createFromParcel(Parcel in) {
            return new LiveClassInfo(in);
        }

        public LiveClassInfo[] newArray(int size) {
            return (new LiveClassInfo[size]);
        }

    };


}
