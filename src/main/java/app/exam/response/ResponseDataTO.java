/*
 * Holds one untyped payload under the JSON key "responseList1", which ResponseData nests as
 * responseDataTO. It is Serializable and Parcelable, and its Parcel form is that single value
 * written with writeValue.
 */
package app.exam.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseDataTO implements Serializable, Parcelable
{

    @SerializedName("responseList1")
    public Object responseList1;
    public final static Parcelable.Creator<ResponseDataTO> CREATOR = new Creator<ResponseDataTO>() {
        @SuppressWarnings({
        "unchecked"
        })
        public ResponseDataTO createFromParcel(Parcel in) {
            return new ResponseDataTO(in);
        }

        public ResponseDataTO[] newArray(int size) {
            return (new ResponseDataTO[size]);
        }

    }
    ;

    public ResponseDataTO(Parcel in) {
        // Returns null if null was written; otherwise the value comes back as the type that
        // writeValue recorded.
        this.responseList1 = ((Object) in.readValue((Object.class.getClassLoader())));
    }

    public ResponseDataTO() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(responseList1);
    }

}
