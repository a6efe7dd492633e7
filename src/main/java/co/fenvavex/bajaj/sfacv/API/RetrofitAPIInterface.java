/*
 * Declares the HTTP calls the app makes, in Retrofit's asynchronous style: each method returns
 * void and delivers the parsed body, or a RetrofitError, to the Callback given as its last
 * argument. Relative paths are joined to the endpoint set in ApiClient. {dsr_code} segments are
 * filled from @Path arguments, and @Query arguments become query parameters. @Body objects are
 * serialized with the Gson instance configured there, which also parses the replies.
 */
package co.fenvavex.bajaj.sfacv.API;

import app.model.ApiCredentials;
import app.model.AppUpdate;
import app.model.FocusedParts;
import app.model.RetailerAvgMTD;
import app.api.InvoiceListResponse;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface RetrofitAPIInterface {

    /**
     * Sends the JSON object as the request body and asks for a JSON reply, which is handed back
     * untyped as a JsonObject.
     */
    @POST("/oauth/token")
    @Headers("Accept: application/json")
    void signIn(@Body JsonObject jsonObject, Callback<JsonObject> response);

    /**
     * Both values go in the query string; the reply is mapped to InvoiceListResponse through
     * snake_case field names.
     */
    @GET("/get_retailer_invoice/")
    void getInvoiceIdsFromParts(@Query("retailer_code") String retailerCode, @Query("part_number") String part_Number, Callback<InvoiceListResponse> response);

    @GET("/get_locality_parts/")
    void getLocalityParts(@Query("locality_id") String loclityId, Callback<JsonObject> response);

    /**
     * The DSR code goes into the path and the JsonArray is sent as the request body.
     */
    @POST("/place_order/dsr_id/{dsr_code}/")
    void placeOrder(@Path("dsr_code") String dsr_id, @Body JsonArray body, Callback<JsonObject> response);

    @GET("/get_dsr_target/dsr_id/{dsr_code}/")
    void getDsrTarget(@Path("dsr_code") String dsr_id, Callback<JsonObject> response);

    /**
     * getDashboardValue, getzerobilledRetailer, gettopRetailer, getSellingpartQty and
     * getSellingpartValue share one shape: a DSR code in the path plus duration, from_date and
     * to_date queries, with the reply returned as a JsonObject.
     */
    @GET("/report/dsr-dashboard/{dsr_code}")
    void getDashboardValue(@Path("dsr_code") String code,
            @Query("duration") String dateRange, @Query("from_date") String fromDate,
            @Query("to_date") String toDate, Callback<JsonObject> callback);

    /**
     * BackOrderAdapter builds this body from retailer_id, part_number and order_id.
     */
    @POST("/back_orders/")
    void removeBackOrder(@Body JsonObject jsonObject,
            Callback<JsonObject> response);

    /**
     * Sends the same GET to the same path as getDsrTarget; only the method name differs.
     */
    @GET("/get_dsr_target/dsr_id/{dsr_code}/")
    void postOrder(@Path("dsr_code") String code, Callback<JsonObject> response);

    /**
     * The reply is parsed straight into a list of RetailerAvgMTD.
     */
    @GET("/get_mtd_retailers/dsr_id/{dsr_code}")
    void getRetailerAvgMTD(@Path("dsr_code") String code, Callback<List<RetailerAvgMTD>> response);

    @GET("/report/zero-billed-retailers/{dsr_code}")
    void getzerobilledRetailer(@Path("dsr_code") String code, @Query("duration") String duration,
            @Query("from_date") String fromDate, @Query("to_date") String toDate,
            Callback<JsonObject> response);

    @GET("/report/top-retailers/{dsr_code}")
    void gettopRetailer(@Path("dsr_code") String code, @Query("duration") String duration, @Query("from_date") String fromDate,
            @Query("to_date") String toDate, Callback<JsonObject> response);

    @GET("/report/top-selling-part/{dsr_code}")
    void getSellingpartQty(@Path("dsr_code") String code,
            @Query("duration") String duration, @Query("from_date") String fromDate,
            @Query("to_date") String toDate, Callback<JsonObject> response);

    @GET("/report/top-selling-part-value/{dsr_code}")
    void getSellingpartValue(@Path("dsr_code") String code,
            @Query("duration") String duration, @Query("from_date") String fromDate,
            @Query("to_date") String toDate, Callback<JsonObject> response);

    /**
     * All three identifiers go in the query string.
     */
    @GET("/average-part-data/")
    void productMoreDetails(
            @Query("retailer_id") String retailer_id, @Query("locality_id") String locality_id,
            @Query("part_number") String partNumber, Callback<JsonObject> callback
    );

    /**
     * Takes no parameters; the reply is parsed into ApiCredentials.
     */
    @GET("/get-aws-info/")
    void getAWSInfo(Callback<ApiCredentials> callback);

    /**
     * Shares its path with distributorFocusedParts; the two differ only in whether retailer_code
     * or dsr_code is sent.
     */
    @GET("/get_distributor_focused_parts/")
    void retailerFocusedParts(@Query("retailer_code") String retailerCode,
            Callback<FocusedParts> callback);

    @GET("/get_distributor_focused_parts/")
    void distributorFocusedParts(@Query("dsr_code") String dsrCode,
            Callback<FocusedParts> callback);

    /**
     * Likewise, getFocusPartLocalityRetails and getFocusPartLocalityDSR call the same path with
     * retailer_code or dsr_code.
     */
    @GET("/focused_parts/")
    void getFocusPartLocalityRetails(@Query("retailer_code") String retailerCode,
            Callback<JsonObject> callback);

    @GET("/focused_parts/")
    void getFocusPartLocalityDSR(@Query("dsr_code") String dsrCode,
            Callback<JsonObject> callback);

    /**
     * No parameters; the reply is parsed into AppUpdate.
     */
    @GET("/app-version/")
    void checkAppUpdate(Callback<AppUpdate> callback);

    /**
     * The JsonArray body is posted to the path for the DSR code given.
     */
    @POST("/salesreturn/dsr_id/{dsr_code}/")

    void updateSalesReturn(@Path("dsr_code") String dsr_id, @Body JsonArray jsonObject, Callback<JsonObject> response);

    /**
     * A single JsonObject is posted for the DSR code in the path.
     */
    @POST("/dsr_tracking/dsr_id/{dsr_code}/")
    void updateLatlng(@Path("dsr_code") String dsr_id, @Body JsonObject jsonObject, Callback<JsonObject> response);
}
