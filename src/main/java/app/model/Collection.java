/*
 * A payment collected from a retailer, recording who collected it, the amount, mode, date and
 * remarks, all as Strings. Values are set through accessors after the no-argument constructor.
 * remarks is declared after its accessors but behaves like the other fields.
 */
package app.model;

public class Collection {

   private String retailerId;
   private String dsrId;
   /**
    * Text amount; callers must parse it and handle null when setAmount was never called.
    */
   private String amount;
   private String mode;

   private String date;

   public String getDate() {
      return date;
   }

   public void setDate(String date) {
      this.date = date;
   }

   public String getMode() {
      return mode;
   }

   public void setMode(String mode) {
      this.mode = mode;
   }

   public String getDsrId() {
      return dsrId;
   }

   public void setDsrId(String dsrId) {
      this.dsrId = dsrId;
   }

   public String getRemarks() {
      return remarks;
   }

   public void setRemarks(String remarks) {
      this.remarks = remarks;
   }

   private String remarks;
   public Collection(){

   }

   public String getAmount() {
      return amount;
   }

   public void setAmount(String amount) {
      this.amount = amount;
   }



   public String getRetailerId() {
      return retailerId;
   }

   public void setRetailerId(String retailerId) {
      this.retailerId = retailerId;
   }

}
