/*
 * Per-retailer set of five boolean flags recording whether master, locality, category, associate
 * and focus data have been added. Each flag has a setter and a getter named getXAdded. Nothing
 * here ties one flag to another, so any combination can be set, in any order.
 */
package app.model;

public class OrderCheck {
   private String retailerId;
   /**
    * An explicit false equals the Java default, so a new object reports every flag false until its
    * setter is called.
    */
   private boolean isMasterAdded = false;
   private boolean isLocalityAdded = false;
   private boolean isCategoryAdded = false;
   private boolean isAssociateAdded = false;
   private boolean isFocusAdded = false;

   public String getRetailerId() {
      return retailerId;
   }

   public void setRetailerId(String retailerId) {
      this.retailerId = retailerId;
   }

   /**
    * Setters drop the is prefix: setAssociateAdded writes isAssociateAdded, and the same pattern
    * holds for the other four flags.
    */
   public void setAssociateAdded(boolean associateAdded) {
      isAssociateAdded = associateAdded;
   }

   public void setCategoryAdded(boolean categoryAdded) {
      isCategoryAdded = categoryAdded;
   }

   public boolean getAssociateAdded() {
      return isAssociateAdded;
   }

   public void setFocusAdded(boolean focusAdded) {
      isFocusAdded = focusAdded;
   }

   public boolean getCategoryAdded() {
      return isCategoryAdded;
   }

   public void setLocalityAdded(boolean localityAdded) {
      isLocalityAdded = localityAdded;
   }

   public boolean getFocusAdded() {
      return isFocusAdded;
   }

   public void setMasterAdded(boolean masterAdded) {
      isMasterAdded = masterAdded;
   }

   public boolean getLocalityAdded() {
      return isLocalityAdded;
   }

   public boolean getMasterAdded() {
      return isMasterAdded;
   }

   /**
    * Prints the retailer ID and all five flags, which shows at a glance which ones are still
    * false.
    */
   @Override
   public String toString() {
      return "OrderCheck{" +
              "retailerId='" + retailerId + '\'' +
              ", isMasterAdded=" + isMasterAdded +
              ", isLocalityAdded=" + isLocalityAdded +
              ", isCategoryAdded=" + isCategoryAdded +
              ", isAssociateAdded=" + isAssociateAdded +
              ", isFocusAdded=" + isFocusAdded +
              '}';
   }
}
