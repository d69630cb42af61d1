/*
 * Holds a server reply that Gson fills from the JSON keys "attributes" and "responseList", and
 * carries it between Android components as a Parcelable. writeToParcel writes the status object
 * and then the contact list. The Parcel constructor, reached through CREATOR, reads them back in
 * that same order.
 */
package app.exam.attributes;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AttributesResponse implements Parcelable
{

    @com.google.gson.annotations.SerializedName("attributes")
    public StatusInfo attributes;
    @com.google.gson.annotations.SerializedName("responseList")
    public List<ContactInfo> responseList = null;
    public final static Parcelable.Creator<AttributesResponse> CREATOR = new Creator<AttributesResponse>() {
        @SuppressWarnings({
        "unchecked"
        })
        public AttributesResponse createFromParcel(Parcel in) {
            return new AttributesResponse(in);
        }

        public AttributesResponse[] newArray(int size) {
            return (new AttributesResponse[size]);
        }

    }
    ;

    public AttributesResponse(Parcel in) {
        // Reading order must match writeToParcel: status first, then the list. Swapping either
        // side feeds parcel data into the wrong field.
        this.attributes = ((StatusInfo) in.readValue((StatusInfo.class.getClassLoader())));
        // readList fills the given list, so it must exist first
        this.responseList = new ArrayList<ContactInfo>();
        in.readList(this.responseList, (ContactInfo.class.getClassLoader()));
    }

    public AttributesResponse() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        dest.writeList(responseList);
    }

}
