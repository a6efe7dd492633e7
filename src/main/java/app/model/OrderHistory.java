/*
 * A past order for a retailer: IDs for the order, DSR, retailer and distributor, names, status,
 * totals, date, time, location, retailer signature, cdmsOrderNumber, remark and orderBy. It
 * implements Serializable. Every field has a setter and, except retailerSign, a getter. The
 * longitude accessors are named getLong and setLong while the field itself is longitude, and the
 * latitude field is lat.
 */
package app.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the computed one changes when members change, and instances
 * serialized before such a change will not deserialize after it. isOrderSubmitting is not
 * transient, so its value is carried along too.
 */
public class OrderHistory implements Serializable {

    private String orderId;
    private String dsrId;
    private String retailerId;
    private String retailerName;
    private String distributorId;
    private String distributorName;
    private String status;
    /**
     * Totals are text, so sums or comparisons need parsing first, and nothing here checks them
     * against any line items.
     */
    private String totalQty;
    private String totalPrice;
    private String date;
    /**
     * lat and longitude are named differently; toString labels them _lat and _long.
     */
    private String lat;
    private String longitude;
    /**
     * Write-only: setRetailerSign stores it, but no getter exists, so it surfaces only in
     * toString.
     */
    private String retailerSign;
    private String cdmsOrderNumber;
    /**
     * Defaults to false. setOrderSubmitting and getOrderSubmitting read and write it with no check
     * against status, so callers must keep the two in step themselves.
     */
    private boolean isOrderSubmitting;
    private String remark;
    private String time;
    private String orderBy;

    public String getCdmsOrderNumber() {
        return cdmsOrderNumber;
    }

    public void setCdmsOrderNumber(String cdmsOrderNumber) {
        this.cdmsOrderNumber = cdmsOrderNumber;
    }

    public void setOrderSubmitting(boolean orderSubmitting) {
        isOrderSubmitting = orderSubmitting;
    }

    public String getRemark() {
        return remark;
    }

    public void setRetailerSign(String retailerSign) {
        this.retailerSign = retailerSign;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDate() {
        return date;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDistributorId() {
        return distributorId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDistributorName() {
        return distributorName;
    }

    public void setDistributorId(String distributorId) {
        this.distributorId = distributorId;
    }

    public String getDsrId() {
        return dsrId;
    }

    public void setDistributorName(String distributorName) {
        this.distributorName = distributorName;
    }

    public String getLat() {
        return lat;
    }

    public void setDsrId(String dsrId) {
        this.dsrId = dsrId;
    }

    /**
     * Named getLong, but it returns the longitude String, not a long value.
     */
    public String getLong() {
        return longitude;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setLong(String longitude) {
        this.longitude = longitude;
    }

    public String getRetailerName() {
        return retailerName;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getRetailerId() {
        return retailerId;
    }

    public void setRetailerName(String retailerName) {
        this.retailerName = retailerName;
    }

    public String getStatus() {
        return status;
    }

    public void setRetailerId(String retailerId) {
        this.retailerId = retailerId;
    }

    public String getTime() {
        return time;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTotalQty() {
        return totalQty;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public boolean getOrderSubmitting() {
        return isOrderSubmitting;
    }

    public void setTotalQty(String totalQty) {
        this.totalQty = totalQty;
    }

    /**
     * Prints every field except remark, using underscore-prefixed labels.
     */
    @Override
    public String toString() {
        return "OrderHistory{" +
                "_Order_ID='" + orderId + '\'' +
                ", _dsr_id='" + dsrId + '\'' +
                ", _retailer_id='" + retailerId + '\'' +
                ", _retailerName='" + retailerName + '\'' +
                ", _distributorId='" + distributorId + '\'' +
                ", _distributorName='" + distributorName + '\'' +
                ", _status='" + status + '\'' +
                ", _total_qty='" + totalQty + '\'' +
                ", _total_price='" + totalPrice + '\'' +
                ", _date='" + date + '\'' +
                ", _lat='" + lat + '\'' +
                ", _long='" + longitude + '\'' +
                ", retailerSign='" + retailerSign + '\'' +
                ", cdmsOrderNumber='" + cdmsOrderNumber + '\'' +
                ", isOrderSubmitting=" + isOrderSubmitting +
                ", _time='" + time + '\'' +
                ", _orderBy='" + orderBy + '\'' +
                '}';
    }
}
