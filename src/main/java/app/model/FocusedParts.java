/*
 * Gson-mapped response holding a status code and a list of focused part identifiers, read from the
 * "focused_part" key.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FocusedParts {

   @Expose
   @SerializedName("status")
   private Integer status;
   @Expose
   @SerializedName("focused_part")
   private List<String> focusedPart = new ArrayList<>();



   public FocusedParts() {
   }


   public List<String> getFocusedPart() {
      return focusedPart;
   }



   public Integer getStatus() {
      return status;
   }
}
