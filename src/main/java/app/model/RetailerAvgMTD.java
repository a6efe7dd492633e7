/*
 * Receives one retailer's mtd, avg and code from JSON through Gson, which fills the private fields
 * by reflection from the keys retailer_mtd, retailer_avg and retailer_code; with no setters, only
 * deserialization populates them.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RetailerAvgMTD {

    @Expose
    @SerializedName("retailer_mtd")
    private Double retailerMtd;

    @Expose
    @SerializedName("retailer_avg")
    private Double retailerAvg;

    @Expose
    @SerializedName("retailer_code")
    private String retailerCode;


    public Double getRetailerAvg() {
        return retailerAvg;
    }

    public String getRetailerCode() {
        return retailerCode;
    }

    public Double getRetailerMtd() {
        return retailerMtd;
    }

    @Override
    public String toString() {
        return "RetailerAvgMTD{" +
                "retailerMtd=" + retailerMtd +
                ", retailerAvg=" + retailerAvg +
                ", retailerCode='" + retailerCode + '\'' +
                '}';
    }
}
