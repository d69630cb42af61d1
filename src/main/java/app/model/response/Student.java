/*
 * Maps one student record from upper snake case JSON keys, such as STUDENT_ID and CLASS_NAME, onto
 * twelve string fields through SerializedName. The record has value semantics: equals and hashCode
 * both cover every field in declaration order, so two records agree only if all twelve strings
 * match. toString prints every field. Student is the element type of the CLASS_DATA list in
 * ClassAttributes, whose own equality and hash build on these methods.
 */
package app.model.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Student {

   /**
    * Every field is a nullable String, including the ids and the contact number, so any numeric
    * meaning is left to the callers.
    */
   @SerializedName("SECTION_NAME")
   public String section;
   @SerializedName("PRIMARY_CONTACT_NUMBER")
   public String mobileNumber;
   @SerializedName("STUDENT_ROLL_NUM")
   public String rollNumber;
   @SerializedName("EMAIL_ID")
   public String email;
   @SerializedName("STUDENT_TYPE")
   public String type;
   @SerializedName("FATHERS_NAME")
   public String fatherName;
   @SerializedName("CLASS_ID")
   public String classId;
   @SerializedName("SECTION_ID")
   public String sectionId;
   @SerializedName("CLASS_NAME")
   public String className;
   @SerializedName("STUDENT_ID")
   public String studentId;
   @SerializedName("STUDENT_NAME")
   public String studentName;
   @SerializedName("IMAGE_URL")
   public String imageUrl;


   @Override
   public  String toString() {
      StringBuilder sb = new StringBuilder("Student(section=");
      sb.append(section);
      sb.append(", mobileNumber=");
      sb.append(mobileNumber);
      sb.append(", rollNumber=");
      sb.append(rollNumber);
      sb.append(", email=");
      sb.append(email);
      sb.append(", type=");
      sb.append(type);
      sb.append(", fatherName=");
      sb.append(fatherName);
      sb.append(", classId=");
      sb.append(classId);
      sb.append(", sectionId=");
      sb.append(sectionId);
      // The printed labels differ from three field names: className appears as whichClass,
      // studentId as id and studentName as name.
      sb.append(", whichClass=");
      sb.append(className);
      sb.append(", id=");
      sb.append(studentId);
      sb.append(", name=");
      sb.append(studentName);
      sb.append(", imageUrl=");
      sb.append(imageUrl);
      sb.append(")");
      return sb.toString();
   }


   @Override
   public  int hashCode() {
      String value = this.section;
      // Stays 0 when imageUrl is null, matching the 0 used for every other null field.
      int imageUrlHash = 0;




      int sectionHash;
      if(value != null) {
         sectionHash = value.hashCode();
      } else {
         sectionHash = 0;
      }

      value = this.mobileNumber;
      int mobileNumberHash;
      if(value != null) {
         mobileNumberHash = value.hashCode();
      } else {
         mobileNumberHash = 0;
      }

      value = this.rollNumber;
      int rollNumberHash;
      if(value != null) {
         rollNumberHash = value.hashCode();
      } else {
         rollNumberHash = 0;
      }

      value = this.email;
      int emailHash;
      if(value != null) {
         emailHash = value.hashCode();
      } else {
         emailHash = 0;
      }

      value = this.type;
      int typeHash;
      if(value != null) {
         typeHash = value.hashCode();
      } else {
         typeHash = 0;
      }

      value = this.fatherName;
      int fatherNameHash;
      if(value != null) {
         fatherNameHash = value.hashCode();
      } else {
         fatherNameHash = 0;
      }

      value = this.classId;
      int classIdHash;
      if(value != null) {
         classIdHash = value.hashCode();
      } else {
         classIdHash = 0;
      }

      value = this.sectionId;
      int sectionIdHash;
      if(value != null) {
         sectionIdHash = value.hashCode();
      } else {
         sectionIdHash = 0;
      }

      value = this.className;
      int classNameHash;
      if(value != null) {
         classNameHash = value.hashCode();
      } else {
         classNameHash = 0;
      }

      value = this.studentId;
      int studentIdHash;
      if(value != null) {
         studentIdHash = value.hashCode();
      } else {
         studentIdHash = 0;
      }

      value = this.studentName;
      int studentNameHash;
      if(value != null) {
         studentNameHash = value.hashCode();
      } else {
         studentNameHash = 0;
      }

      value = this.imageUrl;
      if(value != null) {
         imageUrlHash = value.hashCode();
      }

      // Eleven multiplications by 31 fold the twelve hashes in field order, and int overflow
      // simply wraps around. With every field null the result is 0, and with only imageUrl set it
      // is just that string's hash.
      return ((((((((((sectionHash * 31 + mobileNumberHash) * 31 + rollNumberHash) * 31 + emailHash) * 31 + typeHash) * 31 + fatherNameHash) * 31 + classIdHash) * 31 + sectionIdHash) * 31 + classNameHash) * 31 + studentIdHash) * 31 + studentNameHash) * 31 + imageUrlHash;
   }


   @Override
   public  boolean  equals(Object other) {
      // An identical reference returns true at once, before any field is compared.
      if(this != other) {
         if(other instanceof Student) {
            Student that = (Student)other;
            // Records that share a studentId but differ in any other field, such as imageUrl, are
            // not equal. List.contains and set lookups therefore treat them as different students.
            if(Intrinsics.areEqual(this.section, that.section)
                    && Intrinsics.areEqual(this.mobileNumber, that.mobileNumber)
                    && Intrinsics.areEqual(this.rollNumber, that.rollNumber)
                    && Intrinsics.areEqual(this.email, that.email)
                    && Intrinsics.areEqual(this.type, that.type)
                    && Intrinsics.areEqual(this.fatherName, that.fatherName)
                    && Intrinsics.areEqual(this.classId, that.classId)
                    && Intrinsics.areEqual(this.sectionId, that.sectionId)
                    && Intrinsics.areEqual(this.className, that.className)
                    && Intrinsics.areEqual(this.studentId, that.studentId)
                    && Intrinsics.areEqual(this.studentName, that.studentName)

                    && Intrinsics.areEqual(this.imageUrl, that.imageUrl)) {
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
