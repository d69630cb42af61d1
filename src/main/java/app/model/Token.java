/*
 * Describes a device registration record that Gson reads or writes under the keys in its
 * SerializedName annotations, built through the single constructor that sets all seven fields.
 * equals and hashCode cover the same seven fields in the same order, so the record can be compared
 * after a round trip or used as a map key. That holds only while no writable field changes during
 * its stay in a hashed collection.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class Token {

   @SerializedName("userId")
   public int userId;

   @SerializedName("appType")
   public String appType;
   @SerializedName("deviceId")
   public String deviceId;

   @SerializedName("lastUpdatedId")
   public int lastUpdatedId;

   /**
    * Final, so only the constructor sets it; every other field stays public and writable.
    */
   @SerializedName("versionDescription")
   public final String versionDescription;
   @SerializedName("lastUpdatedTs")
   public long lastUpdatedTs;
   @SerializedName("modelName")
   public String modelName;


   @Override
   public  String toString() {
      StringBuilder sb = new StringBuilder("Token(appType=");
      sb.append(appType);
      sb.append(", deviceId=");
      sb.append(deviceId);
      // The printed labels differ from some field names: userId prints as usersId, lastUpdatedTs
      // as timeStamp and versionDescription as appVersion.
      sb.append(", usersId=");
      sb.append(userId);
      sb.append(", modelName=");
      sb.append(modelName);
      sb.append(", lastUpdatedId=");
      sb.append(lastUpdatedId);
      sb.append(", timeStamp=");
      sb.append(lastUpdatedTs);
      sb.append(", appVersion=");
      sb.append(versionDescription);
      sb.append(")");
      return sb.toString();
   }


   @Override
   public  int hashCode() {
      String value = this.appType;
      int versionHash = 0;
      int appTypeHash;
      if(value != null) {
         appTypeHash = value.hashCode();
      } else {
         appTypeHash = 0;
      }

      value = this.deviceId;
      int deviceIdHash;
      if(value != null) {
         deviceIdHash = value.hashCode();
      } else {
         deviceIdHash = 0;
      }

      int userIdHash = this.userId;

      value = this.modelName;
      int modelNameHash;
      if(value != null) {
         modelNameHash = value.hashCode();
      } else {
         modelNameHash = 0;
      }
      int lastUpdatedIdHash = this.lastUpdatedId;
      // Long.hashCode folds the high and low 32 bits together, so timestamps that differ only in
      // their upper bits still change the hash.
      int lastUpdatedTsHash = Long.hashCode(lastUpdatedTs);

      value = this.versionDescription;
      if(value != null) {
         versionHash = value.hashCode();
      }
      return (((((appTypeHash * 31 + deviceIdHash) * 31 + userIdHash) * 31 + modelNameHash) * 31 + lastUpdatedIdHash) * 31 + lastUpdatedTsHash) * 31 + versionHash;
   }


   @Override
   public  boolean  equals(Object other) {
      if(this != other) {
         if(other instanceof Token) {
            Token that = (Token)other;
            if(Intrinsics.areEqual(this.appType, that.appType) && Intrinsics.areEqual(this.deviceId, that.deviceId) && this.userId == that.userId && Intrinsics.areEqual(this.modelName, that.modelName) && this.lastUpdatedId == that.lastUpdatedId && this.lastUpdatedTs == that.lastUpdatedTs && Intrinsics.areEqual(this.versionDescription, that.versionDescription)) {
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
    * Stores every argument as given, with no checks.
    */
   public Token(@NotNull String appType, @NotNull String deviceId, int userId, String modelName, int lastUpdatedId, long lastUpdatedTs, String versionDescription) {
      this.appType = appType;
      this.deviceId = deviceId;
      this.userId = userId;
      this.modelName = modelName;
      this.lastUpdatedId = lastUpdatedId;
      this.lastUpdatedTs = lastUpdatedTs;
      this.versionDescription = versionDescription;
   }
}
