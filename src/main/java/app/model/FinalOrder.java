/*
 * An order summary tying an order ID to a DSR, retailer, distributor, totals, date, time, location
 * and status. Only orderId, status and the two totals can be written through setters. The other
 * fields are readable at most, and most appear only in toString.
 */
package app.model;

public class FinalOrder {

    private String orderId;
    private String dsrId;
    private String retailerId;
    private String retailerName;
    private String distributorId;
    private String distributorName;
    private String status;
    private String time;

    private String latitude;
    private String longitude;
    private String orderBy;

    /**
     * Both totals are held as text, so any sum or comparison needs parsing first, and nothing
     * links them to per-line values.
     */
    private String totalQty;
    private String totalPrice;

    private String date;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
    /**
     * No setter in this class assigns date, so this returns null for objects built only through
     * these setters.
     */
    public String getDate() {
        return date;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public String getStatus() {
        return status;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalQty(String totalQty) {
        this.totalQty = totalQty;
    }

    public String getTotalQty() {
        return totalQty;
    }

    /**
     * The output is labelled Final_OrderObject and prints orderId without quotes, unlike the other
     * values.
     */
    @Override
    public String toString() {
        return "Final_OrderObject{" +
                "_Order_ID=" + orderId +
                ", _dsr_id='" + dsrId + '\'' +
                ", _retailer_id='" + retailerId + '\'' +
                ", _retailerName='" + retailerName + '\'' +
                ", _distributorId='" + distributorId + '\'' +
                ", _distributorName='" + distributorName + '\'' +
                ", _total_qty='" + totalQty + '\'' +
                ", _total_price='" + totalPrice + '\'' +
                ", _date='" + date + '\'' +
                ", _time='" + time + '\'' +
                ", _status='" + status + '\'' +
                ", _latitude='" + latitude + '\'' +
                ", _OrderBY='" + orderBy + '\'' +
                ", _longitude='" + longitude + '\'' +
                '}';
    }
}
