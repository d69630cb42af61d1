/*
 * Top-level envelope for a class-list reply: attributes carries the ClassAttributes with the
 * student list, and data holds whatever Gson builds for responseDataTO, typed only as Object.
 */
package app.model.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ClassResponse {

   @SerializedName("attributes")
   public ClassAttributes attributes;
   @SerializedName("responseDataTO")
   public Object data;


   @Override
   public  String toString() {
      StringBuilder sb = new StringBuilder("Response(attributes=");
      sb.append(attributes);
      sb.append(", data=");
      sb.append(data);
      sb.append(")");
      return sb.toString();
   }


   @Override
   public  int hashCode() {
      ClassAttributes attributesValue = this.attributes;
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

      // With both fields null the hash is 0; with only attributes set it is attributesHash*31.
      return attributesHash * 31 + dataHash;
   }


   @Override
   public  boolean  equals(Object other) {
      if(this != other) {
         if(other instanceof ClassResponse) {
            ClassResponse that = (ClassResponse)other;
            // The data comparison uses that runtime object's own equals, so its result depends on
            // the type Gson chose.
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
}
