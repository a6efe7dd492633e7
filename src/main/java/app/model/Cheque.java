/*
 * A cheque recorded against an invoice: number, amount, bank, date, image reference and status,
 * all held as Strings in package-private fields. Every field except id has a getter and a setter.
 * id can be assigned only directly, by classes in app.model, and it still appears in toString.
 */
package app.model;

public class Cheque {

   /**
    * Package-private, like every field here, so other classes in app.model may read or write these
    * without the accessors.
    */
   String id;
   String invoiceId;
   String chequeNumber;
   /**
    * Amount is text; parse it before summing, and expect null until setChequeAmount is called.
    */
   String chequeAmount;
   String chequeBank;
   /**
    * Holds the image reference as a plain string; nothing here checks that it points to anything
    * readable.
    */
   String chequeImageUri;
   String status;
   String chequeDate;

   public String getChequeAmount() {
      return chequeAmount;
   }

   public void setChequeAmount(String chequeAmount) {
      this.chequeAmount = chequeAmount;
   }

   public String getChequeBank() {
      return chequeBank;
   }

   public void setChequeBank(String chequeBank) {
      this.chequeBank = chequeBank;
   }

   public String getChequeDate() {
      return chequeDate;
   }

   public void setChequeDate(String chequeDate) {
      this.chequeDate = chequeDate;
   }

   public String getChequeImageUri() {
      return chequeImageUri;
   }

   public void setChequeImageUri(String chequeImageUri) {
      this.chequeImageUri = chequeImageUri;
   }

   public String getChequeNumber() {
      return chequeNumber;
   }

   public void setChequeNumber(String chequeNumber) {
      this.chequeNumber = chequeNumber;
   }

   public String getInvoiceId() {
      return invoiceId;
   }

   public void setInvoiceId(String invoiceId) {
      this.invoiceId = invoiceId;
   }

   public String getStatus() {
      return status;
   }

   public void setStatus(String status) {
      this.status = status;
   }

   @Override
   public String toString() {
      return "Cheque{" +
              "id='" + id + '\'' +
              ", invoiceId='" + invoiceId + '\'' +
              ", chequeNumber='" + chequeNumber + '\'' +
              ", chequeAmount='" + chequeAmount + '\'' +
              ", chequeBank='" + chequeBank + '\'' +
              ", chequeImageUri='" + chequeImageUri + '\'' +
              ", chequeDate='" + chequeDate + '\'' +
              ", status='" + status + '\'' +
              '}';
   }
}
