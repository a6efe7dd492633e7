/*
 * Gson-mapped holder for a key and a secret, read from the JSON fields "key" and "secret"; both
 * can only be read back, through getters.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiCredentials {

   @Expose
   @SerializedName("secret")
   private String secret;
   @Expose
   @SerializedName("key")
   private String key;

   public String getKey() {
      return key;
   }

   public String getSecret() {
      return secret;
   }
}
