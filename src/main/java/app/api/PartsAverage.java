/*
 * Gson model pairing one retailer's part number with two averages, one for the locality and one
 * for the retailer itself; toString labels its output PartsAvg.
 */
package app.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PartsAverage {

    @SerializedName("retailer_id")
    @Expose
    private String retailerId;
    @SerializedName("part_number")
    @Expose
    private String partNumber;
    /**
     * Both averages are Integer, so they hold whole numbers only and stay null when their key is
     * absent.
     */
    @SerializedName("locality_average")
    @Expose
    private Integer localityAverage;
    @SerializedName("retailer_average")
    @Expose
    private Integer retailerAverage;

    public Integer getLocalityAverage() {
        return localityAverage;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public Integer getRetailerAverage() {
        return retailerAverage;
    }

    public String getRetailerId() {
        return retailerId;
    }


    @Override
    public String toString() {
        return "PartsAvg{" +
                "retailerId='" + retailerId + '\'' +
                ", partNumber='" + partNumber + '\'' +
                ", localityAverage=" + localityAverage +
                ", retailerAverage=" + retailerAverage +
                '}';
    }
}
