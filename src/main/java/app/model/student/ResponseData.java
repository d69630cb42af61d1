/*
 * Has no fields, so Gson keeps none of the JSON it is mapped from and its Parcel form holds
 * nothing.
 */
package app.model.student;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unused")
public class ResponseData implements Parcelable {

    public static final Creator<ResponseData> CREATOR = new Creator<ResponseData>() {

        @SuppressWarnings({
                "unchecked"
        })
        @Override
        public ResponseData createFromParcel(Parcel in) {
            return new ResponseData(in);
        }

        @Override
        public ResponseData[] newArray(int size) {
            return new ResponseData[size];
        }

    };

    public ResponseData() {
    }

    /**
     * Reads nothing because writeToParcel writes nothing; a field added later must be written and
     * read at the same position in both.
     */
    @SuppressWarnings({
            "unchecked"
    })
    public ResponseData(Parcel in) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

}
