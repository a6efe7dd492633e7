/*
 * Models one returned-part line and turns lists of them into JSON: toJsonArray builds an org.json
 * JSONArray and toFormList a Gson JsonArray, both with the same nine keys and the same per-item
 * fallbacks. Every value is written as a string, and only partId, partDescription, invoiceId,
 * partQty, reason, actualPartId, excessQty, shortageQty and retailerId reach the output. Either
 * method returns null rather than a partial array when an exception is thrown inside its loop.
 */
package app.model;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SalesReturn {

    /**
     * id and reason default to 0 and status to false; every string field starts null.
     */
    int id;
    int reason = 0;
    boolean status=false;
    String partId;
    String partDescription;
    String partQty;
    String invoiceId;
    String date;
    String time;
    String retailerId;
    String retailerName;
    String dsrId;
    String actualPartId;
    String actualPartDescription;
    String shortageQty;
    String excessQty;

    /**
     * Keys here must match those in toFormList, since both formats are meant to carry the same
     * fields; changing one alone makes the two outputs differ.
     */
    public static JSONArray toJsonArray(ArrayList<SalesReturn> srList) {
        JSONArray jsonArray = new JSONArray();
        try {
            // A null srList or a null element throws NullPointerException, which the catch turns
            // into a printed stack trace and a null return, so callers must check the result for
            // null.
            for (int i = 0; i < srList.size(); i++) {
                JSONObject obj = new JSONObject();
                SalesReturn item = srList.get(i);
                // Concatenating with "" turns a null field into the text "null", so an unset part
                // number is sent as "null" rather than left out.
                obj.put("part_number", "" + item.getPartId());
                obj.put("part_description", "" + item.getPartDescription());
                obj.put("invoice_id", "" + item.getInvoiceId());
                obj.put("part_quantity", "" + item.getPartQty());
                // reason is an int, so it is always written as digits, "0" when never set.
                obj.put("reason", "" + item.getReason());
                // falls back to the returned part itself when no replacement part is set
                obj.put("required_part", TextUtils.isEmpty(item.getActualPartId()) ? "" + item.getPartId() : "" + item.getActualPartId());
                // Null or empty excessQty becomes "0", "3" stays "3", and a non-numeric string
                // passes through unchanged; shortage_quantity below follows the same rule.
                obj.put("excess_quantity", TextUtils.isEmpty(item.getExcessQty()) ? "0" : "" + item.getExcessQty());
                obj.put("shortage_quantity", TextUtils.isEmpty(item.getShortageQty()) ? "0" : "" + item.getShortageQty());
                obj.put("retailer_id", "" + item.getRetailerId());
                jsonArray.put(obj);
            }
            return jsonArray;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached only after an exception, so whatever the array held so far is discarded.
        return null;
    }

    /**
     * Builds the same objects as toJsonArray but as Gson types, with identical null handling,
     * fallbacks and key names.
     */
    public static JsonArray toFormList(ArrayList<SalesReturn> srList) {
        JsonArray jsonArray = new JsonArray();
        try {
            for (int i = 0; i < srList.size(); i++) {
                JsonObject obj = new JsonObject();
                SalesReturn item = srList.get(i);
                obj.addProperty("part_number", "" + item.getPartId());
                obj.addProperty("part_description", "" + item.getPartDescription());
                obj.addProperty("invoice_id", "" + item.getInvoiceId());
                obj.addProperty("part_quantity", "" + item.getPartQty());
                obj.addProperty("reason", "" + item.getReason());
                // falls back to the returned part itself when no replacement part is set
                obj.addProperty("required_part", TextUtils.isEmpty(item.getActualPartId()) ? "" + item.getPartId() : "" + item.getActualPartId());
                obj.addProperty("excess_quantity", TextUtils.isEmpty(item.getExcessQty()) ? "0" : "" + item.getExcessQty());
                obj.addProperty("shortage_quantity", TextUtils.isEmpty(item.getShortageQty()) ? "0" : "" + item.getShortageQty());
                obj.addProperty("retailer_id", "" + item.getRetailerId());
                jsonArray.add(obj);
            }
            return jsonArray;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // As in toJsonArray, a null list or element ends here with a printed stack trace and a
        // null result.
        return null;
    }

    public String getActualPartDescription() {
        return actualPartDescription;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setActualPartDescription(String actualPartDescription) {
        this.actualPartDescription = actualPartDescription;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getActualPartId() {
        return actualPartId;
    }

    /**
     * Any int is accepted with no range check and is serialized as given.
     */
    public void setReason(int reason) {
        this.reason = reason;
    }

    public void setActualPartId(String actualPartId) {
        this.actualPartId = actualPartId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDsrId() {
        return dsrId;
    }

    public void setDsrId(String dsrId) {
        this.dsrId = dsrId;
    }

    public String getExcessQty() {
        return excessQty;
    }

    public void setExcessQty(String excessQty) {
        this.excessQty = excessQty;
    }

    public int getId() {
        return id;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setPartDescription(String partDescription) {
        this.partDescription = partDescription;
    }

    public String getPartDescription() {
        return partDescription;
    }

    public void setPartId(String partId) {
        this.partId = partId;
    }

    public String getPartId() {
        return partId;
    }

    public void setPartQty(String partQty) {
        this.partQty = partQty;
    }

    public String getPartQty() {
        return partQty;
    }

    public void setRetailerId(String retailerId) {
        this.retailerId = retailerId;
    }

    public int getReason() {
        return reason;
    }

    public void setShortageQty(String shortageQty) {
        this.shortageQty = shortageQty;
    }

    public String getRetailerId() {
        return retailerId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getShortageQty() {
        return shortageQty;
    }

    public String getTime() {
        return time;
    }

    public boolean isStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "SalesReturn{" +
                "id=" + id +
                ", reason=" + reason +
                ", status=" + status +
                ", partId='" + partId + '\'' +
                ", partDsc='" + partDescription + '\'' +
                ", partQty='" + partQty + '\'' +
                ", invoiceId='" + invoiceId + '\'' +
                ", date='" + date + '\'' +
                ", time='" + time + '\'' +
                ", retailerId='" + retailerId + '\'' +
                ", retailerName='" + retailerName + '\'' +
                ", dsrId='" + dsrId + '\'' +
                ", actualPartId='" + actualPartId + '\'' +
                ", actualPartDsc='" + actualPartDescription + '\'' +
                ", shortageQty='" + shortageQty + '\'' +
                ", excessQty='" + excessQty + '\'' +
                '}';
    }
}
