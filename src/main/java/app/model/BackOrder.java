/*
 * One back-ordered part line for a retailer, mapped by Gson from snake_case JSON keys, with every
 * value kept as a String, including quantity and date. Every field except orderDate has a getter
 * and a setter, and toString prints all six.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BackOrder {

   @Expose
   @SerializedName("retailer_id")
   private String retailerId;

   @Expose
   @SerializedName("part_number")
   private String partNumber;

   @Expose
   @SerializedName("part_description")
   private String partDescription;

   /**
    * Quantity arrives as text, so callers must parse it before doing arithmetic and must handle a
    * null or non-numeric value.
    */
   @Expose
   @SerializedName("part_quantity")
   private String partQuantity;

   /**
    * Has no getter or setter in this class, so outside code sees it only through toString.
    */
   @Expose
   @SerializedName("order_date")
   private String orderDate;

   @Expose
   @SerializedName("order_id")
   private String orderId;

   public String getOrderId() {
      return orderId;
   }

   public void setOrderId(String orderId) {
      this.orderId = orderId;
   }

   public String getPartDescription() {
      return partDescription;
   }

   public void setPartDescription(String partDescription) {
      this.partDescription = partDescription;
   }

   public String getPartNumber() {
      return partNumber;
   }

   public void setPartNumber(String partNumber) {
      this.partNumber = partNumber;
   }

   public String getPartQuantity() {
      return partQuantity;
   }

   public void setPartQuantity(String partQuantity) {
      this.partQuantity = partQuantity;
   }

   public String getRetailerId() {
      return retailerId;
   }

   public void setRetailerId(String retailerId) {
      this.retailerId = retailerId;
   }

   /**
    * Labels the quantity as partQty rather than partQuantity, so searches over logged output
    * should use that text.
    */
   @Override
   public String toString() {
      return "BackOrder{" +
              "retailerId='" + retailerId + '\'' +
              ", partNumber='" + partNumber + '\'' +
              ", partDescription='" + partDescription + '\'' +
              ", partQty='" + partQuantity + '\'' +
              ", orderDate='" + orderDate + '\'' +
              ", orderId='" + orderId + '\'' +
              '}';
   }
}
