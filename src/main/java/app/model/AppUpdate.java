/*
 * Gson-mapped description of an app update, read from JSON keys such as "version_code" and
 * "version_info". Only the version code and the info text have getters, while toString prints all
 * five fields.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppUpdate {

   /**
    * Boxed Boolean, so it stays null when the JSON omits "status".
    */
   @Expose
   @SerializedName("status")
   private Boolean status;
   @Expose
   @SerializedName("version_info")
   private String versionInfo;
   @Expose
   @SerializedName("version_name")
   private String versionName;
   /**
    * A primitive int, so JSON without "version_code" leaves it at 0 rather than null.
    */
   @Expose
   @SerializedName("version_code")
   private int versionCode;

   @Expose
   @SerializedName("version_lower")
   private String versionLower;

   public AppUpdate() {
   }


   public int getVersionCode() {
      return versionCode;
   }



   public String getVersionInfo() {
      return versionInfo;
   }

   @Override
   public String toString() {
      return "AppUpdate{" +
              "status=" + status +
              ", versionInfo='" + versionInfo + '\'' +
              ", versionName='" + versionName + '\'' +
              ", versionCode=" + versionCode +
              ", versionLower='" + versionLower + '\'' +
              '}';
   }
}
