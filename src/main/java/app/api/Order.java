/*
 * Gson model of one order as the server returns it: identifiers, date, status, amount and quantity
 * totals, and its line items as OrderDetail objects. Fields are filled from the snake_case keys
 * and read through getters, and toString prints every field, including the nested detail list.
 */
package app.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Order {

    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("retailer_id")
    @Expose
    private String retailerId;
    @SerializedName("order_date")
    @Expose
    private String orderDate;
    @SerializedName("cdms_order_number")
    @Expose
    private String cdmsOrderNumber;
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Boxed number fields stay null when their key is missing, so unboxing getAmount without a
     * check can throw.
     */
    @SerializedName("amount")
    @Expose
    private Double amount;
    @SerializedName("total_quantity")
    @Expose
    private Integer totalQuantity;
    @SerializedName("order_details")
    @Expose
    private List<OrderDetail> orderDetails = new ArrayList<OrderDetail>();

    public Double getAmount() {
        return amount;
    }

    public String getCdmsOrderNumber() {
        return cdmsOrderNumber;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public List<OrderDetail> getOrderDetails() {
        return orderDetails;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getRetailerId() {
        return retailerId;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "Order{" +
                "orderId='" + orderId + '\'' +
                ", retailerId='" + retailerId + '\'' +
                ", orderDate='" + orderDate + '\'' +
                ", cdmsOrderNumber='" + cdmsOrderNumber + '\'' +
                ", status='" + status + '\'' +
                ", amount=" + amount +
                ", totalQuantity=" + totalQuantity +
                ", orderDetails=" + orderDetails +
                '}';
    }
}
