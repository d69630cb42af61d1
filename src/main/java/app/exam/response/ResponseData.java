/*
 * Wraps a server reply that Gson fills with a status block, a list of user records and two extra
 * payloads kept open as Object. It is both Serializable and Parcelable. The Parcel form writes the
 * four fields in a fixed order, and the Parcel constructor reads them back through CREATOR.
 */
package app.exam.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseData implements Serializable, Parcelable
{

    @SerializedName("attributes")
    public ResponseStatus attributes;
    @SerializedName("responseList")
    public List<UserDetails> responseList = null;
    @SerializedName("responseList1")
    public Object responseList1;
    @SerializedName("responseDataTO")
    public ResponseDataTO responseDataTO;
    public final static Parcelable.Creator<ResponseData> CREATOR = new Creator<ResponseData>() {
        @SuppressWarnings({
        "unchecked"
        })
        public ResponseData createFromParcel(Parcel in) {
            return new ResponseData(in);
        }

        public ResponseData[] newArray(int size) {
            return (new ResponseData[size]);
        }

    }
    ;

    /**
     * Fields are read in the exact order writeToParcel writes them: attributes, responseList,
     * responseList1, responseDataTO.
     */
    public ResponseData(Parcel in) {
        this.attributes = ((ResponseStatus) in.readValue((ResponseStatus.class.getClassLoader())));
        // readList fills the given list, so it must exist first
        this.responseList = new ArrayList<UserDetails>();
        in.readList(this.responseList, (UserDetails.class.getClassLoader()));
        // responseList1 is written with writeValue, so writeToParcel fails at runtime if Gson
        // stored a type that writeValue cannot marshal.
        this.responseList1 = ((Object) in.readValue((Object.class.getClassLoader())));
        this.responseDataTO = ((ResponseDataTO) in.readValue((ResponseDataTO.class.getClassLoader())));
    }

    public ResponseData() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        dest.writeList(responseList);
        dest.writeValue(responseList1);
        dest.writeValue(responseDataTO);
    }

}
