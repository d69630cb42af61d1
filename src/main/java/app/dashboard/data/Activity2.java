/*
 * Holds one activity's five string fields, filled from JSON by Gson through the SerializedName
 * keys and passed between Android components as a Parcelable. writeToParcel writes the fields in
 * constructor order, and ActivityCreator reads them back in that same order, so the two must
 * change together. equals and hashCode both use all five fields and allow nulls.
 */
package app.dashboard.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

// Activity data
public final class Activity2 implements Parcelable {

    /**
     * Android looks up this static field by the name CREATOR when it unparcels the class, so it
     * must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<Activity2> CREATOR = new ActivityCreator();

    //dashboard Id
    @SerializedName("Dashboard_ID")
    public final String dashboardId;

    //mapping Id
    @SerializedName("Mapping_Id")
    public final String mappingId;

    @SerializedName("Activity_ID")
    public final String activityId;

    @SerializedName("Activity_type")
    public final String activityType;

    @SerializedName("Activity_Description")
    public final String activityDescription;

    /**
     * The parameters take mappingId before dashboardId, the reverse of the field declarations, and
     * ActivityCreator relies on this order.
     */
    public Activity2(
            String mappingId,
            String dashboardId,
            String activityId,
            String activityType,
            String activityDesc
    ) {
        this.mappingId = mappingId;
        this.dashboardId = dashboardId;
        this.activityId = activityId;
        this.activityType = activityType;
        this.activityDescription = activityDesc;
    }

//    override parent functions


    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public String toString() {
        return "Activity(mappingId=" + mappingId + ", dashboardId=" + dashboardId + ", activityId=" + activityId + ", activityType=" +
                activityType + ", activityDesc=" + activityDescription + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // These writes fix the read order in ActivityCreator.createFromParcel. All five values are
        // strings, so swapping two writes would fail silently and swap those fields after a round
        // trip.
        parcel.writeString(this.mappingId);
        parcel.writeString(this.dashboardId);
        parcel.writeString(this.activityId);
        parcel.writeString(this.activityType);
        parcel.writeString(this.activityDescription);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof Activity2) {
            Activity2 that = (Activity2) o;
            // Intrinsics.areEqual counts two nulls as equal, so matching null fields do not break
            // equality.
            if (!Intrinsics.areEqual(this.mappingId, that.mappingId)
                    || !Intrinsics.areEqual(this.dashboardId, that.dashboardId)
                    || !Intrinsics.areEqual(this.activityId, that.activityId)
                    || !Intrinsics.areEqual(this.activityType, that.activityType)
                    || !Intrinsics.areEqual(this.activityDescription, that.activityDescription)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        String str = this.mappingId;
        int i = 0;
        // Each step multiplies the running sum by 31 and adds the next field's hash, with null
        // counting as 0. If all five fields are null, the result is 0.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.dashboardId;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.activityId;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.activityType;
        int hashCode4 = (hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.activityDescription;
        if (str5 != null) {
            i = str5.hashCode();
        }
        return hashCode4 + i;
    }

}
