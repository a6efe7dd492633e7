/*
 * Holds one retailer's contact, location, amount and visit data as a mutable bean that implements
 * Serializable, so an instance can pass through Java serialization together with its nested
 * itemList of further retailers. Coordinates, amounts, mtd and avg are kept as strings with no
 * parsing. The visited and localityStatus flags start false, and equality is by identity because
 * neither equals nor hashCode is overridden.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it, and instances serialized before such a change then fail to
 * deserialize.
 */
public class RetailerObject implements Serializable {

    private String retailerId;
    private String retailerName;
    private String retailerAddress;
    private String retailerPhone;
    private String retailerEmail;
    private String retailerLatitude;
    private String retailerLongitude;
    private String amount;
    private String outstanding;
    /**
     * Starts as an empty ArrayList, so it is never null on a new instance and prints as [];
     * serializing writes each nested retailer too, and toString recurses into each element's
     * toString.
     */
    private List<RetailerObject> itemList = new ArrayList<>();
    private String retailerLocality;
    private String retailerLocalityId;
    /**
     * This class sets retailerState and retailerCity nowhere, so a newly built instance prints
     * them as null, while a deserialized one carries whatever was serialized.
     */
    private String retailerState;
    private String retailerCity;
    private boolean visited=false;
    private String mtd;
    private String avg;
    private boolean localityStatus = false;

    public String getAvg() {
        return avg;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }

    public void setVisited(boolean visited) {
        this.visited = visited;
    }

    public String getMtd() {
        return mtd;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setLocalityStatus(boolean localityStatus) {
        this.localityStatus = localityStatus;
    }

    public String getOutstanding() {
        return outstanding;
    }

    public void setMtd(String mtd) {
        this.mtd = mtd;
    }

    public String getRetailerAddress() {
        return retailerAddress;
    }

    public void setOutstanding(String outstanding) {
        this.outstanding = outstanding;
    }

    public String getRetailerEmail() {
        return retailerEmail;
    }

    public void setRetailerAddress(String retailerAddress) {
        this.retailerAddress = retailerAddress;
    }

    public String getRetailerId() {
        return retailerId;
    }

    public void setRetailerEmail(String retailerEmail) {
        this.retailerEmail = retailerEmail;
    }

    public String getRetailerLatitude() {
        return retailerLatitude;
    }

    public void setRetailerId(String retailerId) {
        this.retailerId = retailerId;
    }

    public String getRetailerLocality() {
        return retailerLocality;
    }

    public void setRetailerLatitude(String retailerLatitude) {
        this.retailerLatitude = retailerLatitude;
    }

    public String getRetailerLocalityId() {
        return retailerLocalityId;
    }

    public void setRetailerLocality(String retailerLocality) {
        this.retailerLocality = retailerLocality;
    }

    public String getRetailerLongitude() {
        return retailerLongitude;
    }

    public void setRetailerLocalityId(String retailerLocalityId) {
        this.retailerLocalityId = retailerLocalityId;
    }

    public String getRetailerName() {
        return retailerName;
    }

    public void setRetailerLongitude(String retailerLongitude) {
        this.retailerLongitude = retailerLongitude;
    }

    public String getRetailerPhone() {
        return retailerPhone;
    }

    public void setRetailerName(String retailerName) {
        this.retailerName = retailerName;
    }

    public boolean isLocalityStatus() {
        return localityStatus;
    }

    public void setRetailerPhone(String retailerPhone) {
        this.retailerPhone = retailerPhone;
    }

    public boolean isVisited() {
        return visited;
    }

    @Override
    public String toString() {
        // Labels differ from field names, such as RetailerPhnumber for retailerPhone and MTD and
        // AVG in capitals, so text searched for in this output must use these labels.
        return "RetailerObject{" +
                "RetailerID='" + retailerId + '\'' +
                ", RetailerName='" + retailerName + '\'' +
                ", RetailerAddress='" + retailerAddress + '\'' +
                ", RetailerPhnumber='" + retailerPhone + '\'' +
                ", RetailerEmail='" + retailerEmail + '\'' +
                ", RetailerLatitude='" + retailerLatitude + '\'' +
                ", RetailerLongitude='" + retailerLongitude + '\'' +
                ", amount='" + amount + '\'' +
                ", outstanding='" + outstanding + '\'' +
                ", itemList=" + itemList +
                ", RetailerLocality='" + retailerLocality + '\'' +
                ", RetailerLocalityID='" + retailerLocalityId + '\'' +
                ", RetailerState='" + retailerState + '\'' +
                ", RetailerCity='" + retailerCity + '\'' +
                ", isVisited=" + visited +
                ", MTD='" + mtd + '\'' +
                ", AVG='" + avg + '\'' +
                ", localityStatus=" + localityStatus +
                '}';
    }
}
