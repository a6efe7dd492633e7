/*
 * Holds one stock line as a mutable bean, with id, stock and unitPrice as strings and quantity as
 * an int that starts at 0.
 */
package app.model;

public class Stock {

    /**
     * id has a setter but no getter here; being package-private, it is readable only from other
     * app.model classes.
     */
    String id;
    String stock;
    String unitPrice;
    /**
     * quantity is an int while stock is a string, and nothing here converts between them or keeps
     * them in step.
     */
    int quantity;


    public String getStock() {
        return stock;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * Leaves out quantity.
     */
    @Override
    public String toString() {
        return "Stock{" +
                "id='" + id + '\'' +
                ", stock='" + stock + '\'' +
                ", unitPrice='" + unitPrice + '\'' +
                '}';
    }
}
