/*
 * Holds the attributes block of a class response as Gson fills it: status text, an institution id
 * and the CLASS_DATA array, each element of which becomes a Student. Equality and hashing cover
 * all four fields. For the list they defer to Student.equals and Student.hashCode, element by
 * element in order.
 */
package app.model.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ClassAttributes {
   @SerializedName("Status")
   public String status;
   @SerializedName("StatusDesc")
   public String statusDesc;
   @SerializedName("Institution_ID")
   public String institutionId;
   @SerializedName("CLASS_DATA")
   public List<Student> students;


   @Override
   public  boolean  equals(Object other) {
      if(this != other) {
         if(other instanceof ClassAttributes) {
            ClassAttributes that = (ClassAttributes)other;
            // Two null lists match, but a null list never equals an empty one.
            if(Intrinsics.areEqual(this.status, that.status)
                    && Intrinsics.areEqual(this.statusDesc, that.statusDesc)
                    && Intrinsics.areEqual(this.institutionId, that.institutionId)
                    && Intrinsics.areEqual(this.students, that.students)) {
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
      int studentsHash = 0;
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

      List<Student> list = this.students;
      if(list != null) {
         // Any change to any Student in the list changes this hash, so an instance must not be
         // changed while it sits in a hashed set or map.
         studentsHash = list.hashCode();
      }

      return ((statusHash * 31 + statusDescHash) * 31 + institutionIdHash) * 31 + studentsHash;
   }


   @Override
   public  String toString() {
      StringBuilder sb = new StringBuilder("Attributes(status=");
      sb.append(status);
      sb.append(", desc=");
      sb.append(statusDesc);
      sb.append(", institutionId=");
      sb.append(institutionId);
      sb.append(", students=");
      // Prints every Student in full through its own toString.
      sb.append(students);
      sb.append(")");
      return sb.toString();
   }

}
