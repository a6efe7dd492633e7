/*
 * A part within a kit, holding a partId, the kit part's ID and name, its quantity as an int and
 * its mrp as a String. Each field has a getter and a setter, and toString prints all five.
 */
package app.model;

public class PartKit {
   public String getKitPartId() {
      return kitPartId;
   }

   public void setKitPartQty(int kitPartQty) {
      this.kitPartQty = kitPartQty;
   }

   public void setKitPartId(String kitPartId) {
      this.kitPartId = kitPartId;
   }

   public String getKitPartName() {
      return kitPartName;
   }

   public void setKitPartName(String kitPartName) {
      this.kitPartName = kitPartName;
   }

   public int getKitPartQty() {
      return kitPartQty;
   }

   public void setMrp(String mrp) {
      this.mrp = mrp;
   }

   public String getMrp() {
      return mrp;
   }

   public void setPartId(String partId) {
      this.partId = partId;
   }

   public String getPartId() {
      return partId;
   }

   private String partId;
   private String kitPartId;
   private String kitPartName;
   /**
    * Primitive int starting at 0, while mrp is text. Multiplying them needs mrp parsed first:
    * quantity 3 and mrp "40" give 120 only after the string is converted to a number.
    */
   private int kitPartQty;
   private String mrp;

   @Override
   public String toString() {
      return "PartKit{" +
              "partId='" + partId + '\'' +
              ", kitPartId='" + kitPartId + '\'' +
              ", kitPartName='" + kitPartName + '\'' +
              ", kitPartQty=" + kitPartQty +
              ", mrp='" + mrp + '\'' +
              '}';
   }
}
