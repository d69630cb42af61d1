/*
 * Top-level reply model that Gson fills from the responseDataTO and attributes keys, and that can
 * be parcelled as a whole.
 */
package app.student.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Response implements Parcelable {

    @SerializedName("responseDataTO")
    public EmptyResponseData responseData;

    @SerializedName("attributes")
    public Attributes attributes;

    public final static Parcelable.Creator<Response> CREATOR = new Parcelable.Creator<Response>() {


        public Response createFromParcel(Parcel in) {
            return new Response(in);
        }

        public Response[] newArray(int size) {
            return new Response[size];
        }

    };

    /**
     * Attributes is read first because writeToParcel writes it first, not in field declaration
     * order; writeValue stores each object with its class so that readValue can rebuild it.
     */
    public Response(Parcel in) {
        this.attributes = (Attributes) in.readValue(Attributes.class.getClassLoader());
        this.responseData = (EmptyResponseData) in.readValue(EmptyResponseData.class.getClassLoader());
    }

    public Response() {
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        dest.writeValue(responseData);
    }

    public int describeContents() {
        return 0;
    }

}
