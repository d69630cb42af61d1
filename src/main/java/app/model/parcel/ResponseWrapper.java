package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Wraps a status block and one OtpDetails record under the JSON keys attributes and responseList.
 * The responseList field holds a single object, not a list.
 */
public class ResponseWrapper implements Serializable, Parcelable
{

    @SerializedName("attributes")
    public StatusResponse attributes;
    @SerializedName("responseList")
    public OtpDetails responseList;
    public final static Parcelable.Creator<ResponseWrapper> CREATOR = new Creator<ResponseWrapper>() {

        @Override
        public ResponseWrapper createFromParcel(Parcel in) {
            return new ResponseWrapper(in);
        }

        @Override
        public ResponseWrapper[] newArray(int size) {
            return (new ResponseWrapper[size]);
        }

    }
            ;

    public ResponseWrapper(Parcel in) {
        // Each nested object is rebuilt from the parcel by its own CREATOR, found through the
        // given class loader. The order, attributes then responseList, matches writeToParcel.
        this.attributes = ((StatusResponse) in.readValue((StatusResponse.class.getClassLoader())));
        this.responseList = ((OtpDetails) in.readValue((OtpDetails.class.getClassLoader())));
    }

    public ResponseWrapper() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        dest.writeValue(responseList);
    }

}
