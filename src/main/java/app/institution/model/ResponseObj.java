/*
 * Pairs one StudentDetail with one InstitutionUserCredentialMaster, which Gson reads from the
 * capitalised keys "StudentDtl" and "InstitutionUserCredentialMaster"; these pairs form the
 * entries of Response.responseList. Its parcel holds the student detail's data followed by the
 * credential's nine strings, and its creator reads the two parts back in that order through each
 * class's CREATOR.
 */
package app.institution.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ResponseObj implements Parcelable {

    @SerializedName(value = "StudentDtl")
    public StudentDetail studentDetail;

    @SerializedName(value = "InstitutionUserCredentialMaster")
    public InstitutionUserCredentialMaster institutionUserCredential;

    @Override
    public String toString() {
        return "ResponseObj(stdDtl=" + this.studentDetail + ", insuserCred=" + this.institutionUserCredential + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "parcel");
        // Both parts must be non-null here because their own writeToParcel is called directly; the
        // order, detail then credential, must match ResponseObjCreator.
        studentDetail.writeToParcel(dest, 0);
        institutionUserCredential.writeToParcel(dest, 0);
    }

    public static final Parcelable.Creator<ResponseObj> CREATOR = new ResponseObjCreator();

    public ResponseObj(StudentDetail studentDetail, InstitutionUserCredentialMaster institutionUserCredential) {
        // The labels "stdDtl" and "insuserCred" used in these checks and in toString are not the
        // JSON keys.
        Intrinsics.checkNotNullParameter(studentDetail, "stdDtl");
        Intrinsics.checkNotNullParameter(institutionUserCredential, "insuserCred");
        this.studentDetail = studentDetail;
        this.institutionUserCredential = institutionUserCredential;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ResponseObj) {
                ResponseObj other = (ResponseObj) obj;
                if (Intrinsics.areEqual(this.studentDetail, other.studentDetail) && Intrinsics.areEqual(this.institutionUserCredential, other.institutionUserCredential)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        StudentDetail detail = this.studentDetail;
        // Uses the same two fields that equals compares, so equal objects hash alike: the detail's
        // hash times 31 plus the credential's hash, with 0 for either one when null.
        int result = detail != null ? detail.hashCode() : 0;
        result *= 31;
        InstitutionUserCredentialMaster credential = this.institutionUserCredential;
        result += credential != null ? credential.hashCode() : 0;
        return result;
    }

    public static final class ResponseObjCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Reads the student detail first, which leaves the parcel positioned at the
            // credential's data for the next line.
            StudentDetail studentDetail = (StudentDetail) StudentDetail.CREATOR.createFromParcel(in);
            InstitutionUserCredentialMaster credential = (InstitutionUserCredentialMaster) InstitutionUserCredentialMaster.CREATOR.createFromParcel(in);
            return new ResponseObj(studentDetail, credential);
        }

        @Override
        public Object[] newArray(int size) {
            return new ResponseObj[size];
        }
    }
}
