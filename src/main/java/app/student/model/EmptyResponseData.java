/*
 * Parcelable model with no fields, used as the type of Response.responseData; writing to and
 * reading from a parcel moves no data, so each round trip yields a new empty object.
 */
package app.student.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EmptyResponseData implements Parcelable {
    public final static Parcelable.Creator<EmptyResponseData> CREATOR = new Parcelable.Creator<EmptyResponseData>() {


        public EmptyResponseData createFromParcel(Parcel in) {
            return new EmptyResponseData(in);
        }

        public EmptyResponseData[] newArray(int size) {
            return (new EmptyResponseData[size]);
        }

    };

    public EmptyResponseData(Parcel in) {
    }

    public EmptyResponseData() {
    }

    public void writeToParcel(Parcel dest, int flags) {
    }

    public int describeContents() {
        return 0;
    }
}
