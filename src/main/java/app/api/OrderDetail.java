/*
 * Gson model of one order line: the part, ordered and delivered quantities, price and line total,
 * read through getters only.
 */
package app.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderDetail {

    @SerializedName("part_id")
    @Expose
    private String partId;
    @SerializedName("part_name")
    @Expose
    private String partName;
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    @SerializedName("delivered_quantity")
    @Expose
    private Integer deliveredQuantity;
    /**
     * The price arrives as a string while lineTotal is a Double, so any arithmetic on mrp needs
     * parsing first.
     */
    @SerializedName("mrp")
    @Expose
    private String mrp;
    @SerializedName("line_total")
    @Expose
    private Double lineTotal;

    public Integer getDeliveredQuantity() {
        return deliveredQuantity;
    }

    public Double getLineTotal() {
        return lineTotal;
    }

    public String getMrp() {
        return mrp;
    }

    public String getPartId() {
        return partId;
    }

    public String getPartName() {
        return partName;
    }

    public Integer getQuantity() {
        return quantity;
    }
}
