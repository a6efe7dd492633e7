package app.model2;

import c.c.d.a.a_2;
import c.c.d.a.c_2;

/**
 * Every field is annotated with the JSON key it maps to; renaming a Java field does not change
 * that key.
 */
public class Promotion {

    @a_2
    @c_2("image_url")
    private String imageUrl;

    @a_2
    @c_2("description")
    private String description;

    /**
     * pointCollect and pointReqNo are ints and default to 0 when absent, while points stays a
     * String.
     */
    @a_2
    @c_2("point_collect")
    private int pointCollect;

    @a_2
    @c_2("point_req_no")
    private int pointReqNo;

    @a_2
    @c_2("points")
    private String points;

    @a_2
    @c_2("target")
    private String target;

    @a_2
    @c_2("product_id")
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
