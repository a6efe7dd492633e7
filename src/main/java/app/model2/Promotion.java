/*
 * Promotion record that Gson fills from JSON: each field is mapped to a snake_case key by
 * @SerializedName, and with no setters the values arrive only through Gson's reflective
 * deserialization.
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Promotion {

    @Expose
    @SerializedName("image_url")
    private String imageUrl;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("point_collect")
    private int pointCollect;

    @Expose
    @SerializedName("point_req_no")
    private int pointReqNo;

    /**
     * The points key maps to a String, unlike the int counts point_collect and point_req_no.
     */
    @Expose
    @SerializedName("points")
    private String points;

    @Expose
    @SerializedName("target")
    private String target;

    @Expose
    @SerializedName("product_id")
    private String productId;

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getPointCollect() {
        return pointCollect;
    }

    public int getPointReqNo() {
        return pointReqNo;
    }

    public String getPoints() {
        return points;
    }

    public String getProductId() {
        return productId;
    }

    public String getTarget() {
        return target;
    }
}
