/*
 * Models one activity row and the response envelope that carries a list of them, for Gson to fill
 * from JSON. ActivityResponse wraps an ActivityAttributes together with an untyped data payload.
 * ActivityAttributes holds status text plus the Student_List array, and each element of that array
 * becomes an Activity2. All three types define equals and hashCode over all their fields, so
 * comparing two responses walks down through the attributes into every listed activity in list
 * order.
 */
package app.model.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Activity2 {

   @SerializedName("activityId")
   public String activityId;
   /**
    * This field has no SerializedName annotation, so Gson matches it by its own name,
    * lastUpdateId; the same holds for lastUpdateTime.
    */
   public String lastUpdateId;
   @SerializedName("activityDescription")
   public String activityDescription;
   /**
    * The keys use mixed casing schemes, so each one must match the JSON exactly, case included.
    */
   @SerializedName("Activity_value")
   public String activityValue;
   public String lastUpdateTime;


   @Override
   public  String toString() {
      StringBuilder sb = new StringBuilder("Activity(id=");
      sb.append(activityId);
      sb.append(", lastUpdateId=");
      sb.append(lastUpdateId);
      sb.append(", desc=");
      sb.append(activityDescription);
      sb.append(", value=");
      sb.append(activityValue);
      sb.append(", lastUpdateTime=");
      sb.append(lastUpdateTime);
      sb.append(")");
      return sb.toString();
   }


   @Override
   public  int hashCode() {
      String value = this.activityId;
      // Stays 0 unless lastUpdateTime is non-null, so a null field adds nothing to the final sum.
      int lastUpdateTimeHash = 0;
      int hash;
      if(value != null) {
         hash = value.hashCode();
      } else {
         hash = 0;
      }

      value = this.lastUpdateId;
      int lastUpdateIdHash;
      if(value != null) {
         lastUpdateIdHash = value.hashCode();
      } else {
         lastUpdateIdHash = 0;
      }

      // The running value is kept in partial while hash is reused for the next field, but the
      // result equals the plain 31-polynomial. With only activityId "a" set (hash 97), the steps
      // give 93217, then 2889727, then 89581537, which is 97*31^4.
      int partial = (hash * 31 + lastUpdateIdHash) * 31;

      value = this.activityDescription;
      if(value != null) {
         hash = value.hashCode();
      } else {
         hash = 0;
      }

      hash = (partial + hash) * 31;
      value = this.activityValue;
      int activityValueHash;
      if(value != null) {
         activityValueHash = value.hashCode();
      } else {
         activityValueHash = 0;
      }

      value = this.lastUpdateTime;
      if(value != null) {
         lastUpdateTimeHash = value.hashCode();
      }

      return (hash + activityValueHash) * 31 + lastUpdateTimeHash;
   }


   @Override
   public  boolean  equals(Object other) {
      if(this != other) {
         if(other instanceof Activity2) {
            Activity2 that = (Activity2)other;
            if(Intrinsics.areEqual(this.activityId, that.activityId) && Intrinsics.areEqual(this.lastUpdateId, that.lastUpdateId) && Intrinsics.areEqual(this.activityDescription, that.activityDescription) && Intrinsics.areEqual(this.activityValue, that.activityValue) && Intrinsics.areEqual(this.lastUpdateTime, that.lastUpdateTime)) {
               return true;
            }

            return false;
         }

         return false;
      } else {
         return true;
      }
   }



   /**
    * attributes carries the parsed list, while data is typed Object, so its equality and hash
    * depend on whatever runtime object Gson builds for that key.
    */
   public static final class ActivityResponse {

      @SerializedName("attributes")
      public ActivityAttributes attributes;
      @SerializedName("responseDataTO")
      public Object data;

      @Override
      public  boolean  equals(Object other) {
         if(this != other) {
            if(other instanceof ActivityResponse) {
               ActivityResponse that = (ActivityResponse)other;
               if(Intrinsics.areEqual(this.attributes, that.attributes) && Intrinsics.areEqual(this.data, that.data)) {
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
         ActivityAttributes attributesValue = this.attributes;
         int dataHash = 0;
         int attributesHash;
         if(attributesValue != null) {
            attributesHash = attributesValue.hashCode();
         } else {
            attributesHash = 0;
         }

         Object dataValue = this.data;
         if(dataValue != null) {
            dataHash = dataValue.hashCode();
         }

         // A null field contributes 0, so an envelope with both fields null hashes to 0.
         return attributesHash * 31 + dataHash;
      }



      @Override
      public  String toString() {
         StringBuilder sb = new StringBuilder("Response(attributes=");
         sb.append(attributes);
         sb.append(", data=");
         sb.append(data);
         sb.append(")");
         return sb.toString();
      }
   }

   /**
    * Holds the status fields and the activity list; Student_List is the JSON key even though its
    * elements are Activity2 rows.
    */
   public static final class ActivityAttributes {
      @SerializedName("Status")
      public String status;
      @SerializedName("StatusDesc")
      public String statusDesc;
      @SerializedName("Institution_ID")
      public String institutionId;
      @SerializedName("Student_List")
      public List<Activity2> activities;


      @Override
      public  boolean  equals(Object other) {
         if(this != other) {
            if(other instanceof ActivityAttributes) {
               ActivityAttributes that = (ActivityAttributes)other;
               // List equality compares element by element in order, so the same activities in a
               // different order make the attributes unequal.
               if(Intrinsics.areEqual(this.status, that.status)
                       && Intrinsics.areEqual(this.statusDesc, that.statusDesc)
                       && Intrinsics.areEqual(this.institutionId, that.institutionId)
                       && Intrinsics.areEqual(this.activities, that.activities)) {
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
         String value = this.status;
         int activitiesHash = 0;
         int statusHash;
         if(value != null) {
            statusHash = value.hashCode();
         } else {
            statusHash = 0;
         }

         value = this.statusDesc;
         int statusDescHash;
         if(value != null) {
            statusDescHash = value.hashCode();
         } else {
            statusDescHash = 0;
         }

         value = this.institutionId;
         int institutionIdHash;
         if(value != null) {
            institutionIdHash = value.hashCode();
         } else {
            institutionIdHash = 0;
         }

         List<Activity2> list = this.activities;
         if(list != null) {
            // List.hashCode combines each element's Activity2.hashCode, so this value changes
            // whenever any listed activity changes.
            activitiesHash = list.hashCode();
         }

         return ((statusHash * 31 + statusDescHash) * 31 + institutionIdHash) * 31 + activitiesHash;
      }

      @Override
      public  String toString() {
         StringBuilder sb = new StringBuilder("Attributes(status=");
         sb.append(status);
         sb.append(", desc=");
         sb.append(statusDesc);
         sb.append(", institutionId=");
         sb.append(institutionId);
         sb.append(", activities=");
         // Appending the list calls each Activity2.toString, printing every activity inline.
         sb.append(activities);
         sb.append(")");
         return sb.toString();
      }
   }
}
