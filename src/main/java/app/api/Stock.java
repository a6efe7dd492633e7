/*
 * Gson model of one part's stock: part number, price string, quantity on hand and quantity in
 * transit.
 */
package app.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Stock {

    @SerializedName("part_number")
    @Expose
    private String partNumber;
    @SerializedName("mrp")
    @Expose
    private String mrp;
    @SerializedName("part_available_quantity")
    @Expose
    private Integer availableQuantity;
    /**
     * Defaults to 0, so a reply without part_transit_quantity reads as nothing in transit when
     * Gson uses the no-argument constructor; availableQuantity has no default and stays null
     * instead.
     */
    @SerializedName("part_transit_quantity")
    @Expose
    private Integer transitQuantity = 0;

    public String getMrp() {
        return mrp;
    }

    public Integer getAvailableQuantity() {
        return availableQuantity;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public Integer getTransitQuantity() {
        return transitQuantity;
    }


    @Override
    public String toString() {
        return "Stock{" +
                "partNumber='" + partNumber + '\'' +
                ", mrp='" + mrp + '\'' +
                ", partAvailableQuantity=" + availableQuantity +
                ", transitStock=" + transitQuantity +
                '}';
    }
}
