/*
 * One line item of a past order: order and item IDs, name, quantity, subtotal, unit price,
 * discount, tax, notes and an item status, all as Strings. Every field except itemStatus has a
 * getter and a setter.
 */
package app.model;

public class OrderHistoryItem {

    private String orderId;
    private String orderItemId;
    private String orderItemName;
    /**
     * Quantity, subtotal, unit price, discount and tax are independent Strings, and nothing here
     * derives one from another. Quantity "2" with unit price "50" leaves the subtotal at whatever
     * was set, not "100", so callers must keep them consistent.
     */
    private String orderItemQty;
    private String orderItemSubtotal;
    /**
     * No setter exists for itemStatus.
     */
    private String itemStatus;
    /**
     * Has no getter in this class either, so itemStatus is visible nowhere outside app.model.
     */
    private String orderItemUnitprice;
    private String discount;
    private String tax;
    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * Declared after its accessors but behaves like the other fields; it starts null until
     * setNotes is called.
     */
    private String notes;

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    /**
     * This returns the discount field, so what setDiscount stores is read back here.
     */
    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }



    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderItemName() {
        return orderItemName;
    }

    public void setOrderItemName(String orderItemName) {
        this.orderItemName = orderItemName;
    }

    public String getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    public String getOrderItemQty() {
        return orderItemQty;
    }

    public void setOrderItemQty(String orderItemQty) {
        this.orderItemQty = orderItemQty;
    }

    public String getOrderItemSubtotal() {
        return orderItemSubtotal;
    }

    public void setOrderItemSubtotal(String orderItemSubtotal) {
        this.orderItemSubtotal = orderItemSubtotal;
    }

    public String getOrderItemUnitprice() {
        return orderItemUnitprice;
    }

    public void setOrderItemUnitprice(String orderItemUnitprice) {
        this.orderItemUnitprice = orderItemUnitprice;
    }



    /**
     * Labelled OrderHistoryItemDetails and prints orderId unquoted. Discount, tax, notes and
     * itemStatus are left out of the text.
     */
    @Override
    public String toString() {
        return "OrderHistoryItemDetails{" +
                "_Order_ID=" + orderId +
                ", _order_item_id='" + orderItemId + '\'' +
                ", _order_item_Name='" + orderItemName + '\'' +
                ", _order_item_qty='" + orderItemQty + '\'' +
                ", _order_item_subtotal='" + orderItemSubtotal + '\'' +
                ", _order_item_unitprice='" + orderItemUnitprice + '\'' +
                '}';
    }
}
