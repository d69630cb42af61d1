/*
 * An empty Parcelable with no fields: the Parcel constructor reads nothing and writeToParcel
 * writes nothing. A round trip therefore only preserves whether an instance exists at all.
 */
package app.profile.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ResponseData implements Parcelable {

    public static final Parcelable.Creator<ResponseData> CREATOR = new Parcelable.Creator<ResponseData>() {
        public ResponseData createFromParcel(Parcel in) {
            return new ResponseData(in);
        }

        public ResponseData[] newArray(int size) {
            return (new ResponseData[size]);
        }
    };

    public ResponseData() {
    }

    public ResponseData(Parcel in) {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
    }
}
