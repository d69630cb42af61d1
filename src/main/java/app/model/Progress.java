/*
 * Holds one progress row that Gson fills from JSON under the keys in the SerializedName
 * annotations, and gives it value semantics. equals, hashCode and toString all use the same three
 * string fields, so two rows with equal text compare equal and hash alike.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Progress {

   @SerializedName("Percentile")
   public String percentile;
   @SerializedName("Activity_ID")
   public String activityId;
   @SerializedName("Activity_Desc")
   public String activityName;


   @Override
   public  boolean  equals(Object other) {
      if(this != other) {
         if(other instanceof Progress) {
            Progress that = (Progress)other;
            // Intrinsics.areEqual treats two nulls as equal, so rows missing the same keys still
            // match.
            if(Intrinsics.areEqual(this.percentile, that.percentile) && Intrinsics.areEqual(this.activityId, that.activityId) && Intrinsics.areEqual(this.activityName, that.activityName)) {
               return true;
            }

            return false;
         }

         return false;
      } else {
         return true;
      }
   }


   @Override
   public  int hashCode() {
      String value = this.percentile;
      int activityNameHash = 0;
      int percentileHash;
      if(value != null) {
         percentileHash = value.hashCode();
      } else {
         percentileHash = 0;
      }

      value = this.activityId;
      int activityIdHash;
      if(value != null) {
         activityIdHash = value.hashCode();
      } else {
         activityIdHash = 0;
      }

      value = this.activityName;
      if(value != null) {
         activityNameHash = value.hashCode();
      }

      // This is a 31-polynomial in which a null field counts as 0; for example, with only
      // percentile set to "a" (hash 97) the result is 97*31*31 = 93217.
      return (percentileHash * 31 + activityIdHash) * 31 + activityNameHash;
   }


   @Override
   public  String toString() {
      StringBuilder sb = new StringBuilder("Progress(percentile=");
      sb.append(percentile);
      sb.append(", activityId=");
      sb.append(activityId);
      sb.append(", activityName=");
      sb.append(activityName);
      sb.append(")");
      return sb.toString();
   }
}
