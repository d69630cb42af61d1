/*
 * Holds one experience entry parsed by Gson and carried through Parcels: company, title, headline,
 * location, description, dates, content path and ids. Unlike Education, the no-arg constructor
 * leaves every field null.
 */
package app.profile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TorreTia implements Parcelable {

    @SerializedName("company")
    public String company;
    @SerializedName("contentPath")
    public String contentPath;
    @SerializedName("description")
    public String description;
    /**
     * The JSON key id feeds experienceId, and lastTs below feeds lastTimestamp. Renaming a Java
     * field does not affect parsing, while changing a SerializedName value does.
     */
    @SerializedName("id")
    public Integer experienceId;
    @SerializedName("headline")
    public String headline;
    @SerializedName("location")
    public String location;
    @SerializedName("title")
    public String title;
    @SerializedName("endDate")
    public String endDate;
    @SerializedName("lastId")
    public Integer lastId;
    @SerializedName("lastTs")
    public Long lastTimestamp;
    @SerializedName("startDate")
    public String startDate;
    @SerializedName("teacherId")
    public Integer teacherId;

    public static final Parcelable.Creator<TorreTia> CREATOR = new Parcelable.Creator<TorreTia>() {
        public TorreTia createFromParcel(Parcel in) {
            return new TorreTia(in);
        }

        public TorreTia[] newArray(int size) {
            return (new TorreTia[size]);
        }
    };

    public TorreTia() {
    }

    /**
     * Reads experienceId first, although it is declared fourth, because writeToParcel writes it
     * first. Both methods share this order: experienceId, company, contentPath, description,
     * headline, location, title, endDate, lastId, lastTimestamp, startDate, teacherId.
     */
    public TorreTia(Parcel in) {
        this.experienceId = ((Integer) in.readValue(Integer.class.getClassLoader()));
        this.company = ((String) in.readValue(String.class.getClassLoader()));
        this.contentPath = ((String) in.readValue(String.class.getClassLoader()));
        this.description = ((String) in.readValue(String.class.getClassLoader()));
        this.headline = ((String) in.readValue(String.class.getClassLoader()));
        this.location = ((String) in.readValue(String.class.getClassLoader()));
        this.title = ((String) in.readValue(String.class.getClassLoader()));
        this.endDate = ((String) in.readValue(String.class.getClassLoader()));
        this.lastId = ((Integer) in.readValue(Integer.class.getClassLoader()));
        this.lastTimestamp = ((Long) in.readValue(Integer.class.getClassLoader()));
        this.startDate = ((String) in.readValue(String.class.getClassLoader()));
        this.teacherId = ((Integer) in.readValue(Integer.class.getClassLoader()));
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Example: an entry with only company set writes twelve tagged values, eleven of them null
     * tags, and reading them back gives the same single non-null field.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(experienceId);
        dest.writeValue(company);
        dest.writeValue(contentPath);
        dest.writeValue(description);
        dest.writeValue(headline);
        dest.writeValue(location);
        dest.writeValue(title);
        dest.writeValue(endDate);
        dest.writeValue(lastId);
        dest.writeValue(lastTimestamp);
        dest.writeValue(startDate);
        dest.writeValue(teacherId);
    }
}
