/*
 * Gson model of a retailer: name, contact details, address parts, locality and coordinates, all
 * held as strings and read through getters. Implementing Serializable lets a whole instance travel
 * in an Intent extra or a Bundle, and toString lists every field.
 */
package app.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so one is derived from the class shape, and any field change
 * makes older serialized copies unreadable.
 */
public class Retailer implements Serializable {

    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("retailer_name")
    @Expose
    private String retailerName;
    @SerializedName("retailer_mobile")
    @Expose
    private String retailerMobile;
    @SerializedName("locality")
    @Expose
    private String locality;
    @SerializedName("retailer_email")
    @Expose
    private String retailerEmail;
    @SerializedName("locality_id")
    @Expose
    private String localityId;
    /**
     * Coordinates stay strings, so code that needs numbers must parse them, and a missing key
     * leaves null.
     */
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("retailer_address")
    @Expose
    private String retailerAddress;
    /**
     * The key is retailer_Id with a capital I; Gson matches names case-sensitively, so a
     * retailer_id key would leave this field null.
     */
    @SerializedName("retailer_Id")
    @Expose
    private String retailerCode;

    public String getCity() {
        return city;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLocality() {
        return locality;
    }

    public String getLocalityId() {
        return localityId;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getRetailerAddress() {
        return retailerAddress;
    }

    public String getRetailerEmail() {
        return retailerEmail;
    }

    public String getRetailerCode() {
        return retailerCode;
    }

    public String getRetailerMobile() {
        return retailerMobile;
    }

    public String getRetailerName() {
        return retailerName;
    }

    public String getState() {
        return state;
    }

    @Override
    public String toString() {
        // retailerCode is printed under the label retailerId, which follows the JSON key rather
        // than the field name.
        return "Retailer{" +
                "city='" + city + '\'' +
                ", retailerName='" + retailerName + '\'' +
                ", retailerMobile='" + retailerMobile + '\'' +
                ", locality='" + locality + '\'' +
                ", retailerEmail='" + retailerEmail + '\'' +
                ", localityId=" + localityId +
                ", longitude='" + longitude + '\'' +
                ", state='" + state + '\'' +
                ", latitude='" + latitude + '\'' +
                ", retailerAddress='" + retailerAddress + '\'' +
                ", retailerId='" + retailerCode + '\'' +
                '}';
    }
}
