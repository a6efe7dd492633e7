/*
 * An invoice and the payment collected against it, held as Strings: amounts, the cash and cheque
 * parts, the balance, status, dates, payment mode, location and time period. It implements
 * Serializable, so instances can pass through Java object serialization. Every field has a getter,
 * and every field except paymentMode has a setter.
 */
package app.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or renaming members changes it, and instances serialized before such a change will then fail to
 * deserialize.
 */
public class Invoice implements Serializable {
   /**
    * id and invoiceId are separate fields with separate setters, so one can be set without the
    * other and the two need not match.
    */
   private String id;
   private String invoiceId;
   private String retailerId;
   private String dsrId;
   /**
    * collectedAmount, cash, cheque and invoiceBalance are independent Strings. Nothing here keeps
    * them consistent, so a caller changing one must update the related ones itself and parse each
    * before any arithmetic.
    */
   private String collectedAmount;
   private String invoiceAmount;
   private String cash;
   private String cheque;
   private String invoiceBalance;
   private String invoiceStatus;
   private String invoiceDate;
   private String distributorId;
   private String collectionDate;
   /**
    * Readable through getPaymentMode, but no setter exists here, so it stays null for objects
    * filled only through this class's setters.
    */
   private String paymentMode;
   private String latitude;
   private String longitude;
   private String timePeriod;
   private String remarks;

   public String getCash() {
      return cash;
   }

   public void setCash(String cash) {
      this.cash = cash;
   }

   public String getCheque() {
      return cheque;
   }

   public void setCheque(String cheque) {
      this.cheque = cheque;
   }

   public String getCollectedAmount() {
      return collectedAmount;
   }

   public void setCollectedAmount(String collectedAmount) {
      this.collectedAmount = collectedAmount;
   }

   public String getRemarks() {
      return remarks;
   }

   public void setRemarks(String remarks) {
      this.remarks = remarks;
   }

   public String getCollectionDate() {
      return collectionDate;
   }

   public void setCollectionDate(String collectionDate) {
      this.collectionDate = collectionDate;
   }

   public String getPaymentMode() {
      return paymentMode;
   }

   public void setDistributorId(String distributorId) {
      this.distributorId = distributorId;
   }

   public String getDistributorId() {
      return distributorId;
   }

   public void setDsrId(String dsrId) {
      this.dsrId = dsrId;
   }

   public String getDsrId() {
      return dsrId;
   }

   public void setId(String id) {
      this.id = id;
   }

   public String getId() {
      return id;
   }

   public void setInvoiceAmount(String invoiceAmount) {
      this.invoiceAmount = invoiceAmount;
   }

   public String getInvoiceAmount() {
      return invoiceAmount;
   }

   public void setInvoiceBalance(String invoiceBalance) {
      this.invoiceBalance = invoiceBalance;
   }

   public String getInvoiceBalance() {
      return invoiceBalance;
   }

   public void setInvoiceDate(String invoiceDate) {
      this.invoiceDate = invoiceDate;
   }

   public String getInvoiceDate() {
      return invoiceDate;
   }

   public void setInvoiceId(String invoiceId) {
      this.invoiceId = invoiceId;
   }

   public String getInvoiceId() {
      return invoiceId;
   }

   public void setInvoiceStatus(String invoiceStatus) {
      this.invoiceStatus = invoiceStatus;
   }

   public String getInvoiceStatus() {
      return invoiceStatus;
   }

   public void setLatitude(String latitude) {
      this.latitude = latitude;
   }

   public String getLatitude() {
      return latitude;
   }

   public void setLongitude(String longitude) {
      this.longitude = longitude;
   }

   public String getLongitude() {
      return longitude;
   }

   public void setRetailerId(String retailerId) {
      this.retailerId = retailerId;
   }

   public String getRetailerId() {
      return retailerId;
   }

   public void setTimePeriod(String timePeriod) {
      this.timePeriod = timePeriod;
   }

   public String getTimePeriod() {
      return timePeriod;
   }

   /**
    * Labels the location fields _latitude and _longitude, and leaves paymentMode and remarks out
    * of the text entirely.
    */
   @Override
   public String toString() {
      return "Invoice{" +
              "id='" + id + '\'' +
              ", invoiceId='" + invoiceId + '\'' +
              ", retailerId='" + retailerId + '\'' +
              ", dsrId='" + dsrId + '\'' +
              ", collectedAmount='" + collectedAmount + '\'' +
              ", invoiceAmount='" + invoiceAmount + '\'' +
              ", cash='" + cash + '\'' +
              ", cheque='" + cheque + '\'' +
              ", invoiceBalance='" + invoiceBalance + '\'' +
              ", invoiceStatus='" + invoiceStatus + '\'' +
              ", invoiceDate='" + invoiceDate + '\'' +
              ", distributorId='" + distributorId + '\'' +
              ", collectionDate='" + collectionDate + '\'' +
              ", _latitude='" + latitude + '\'' +
              ", _longitude='" + longitude + '\'' +
              ", timePeriod='" + timePeriod + '\'' +
              '}';
   }
}
