/*
 * Gson model of an invoice-list reply: a list of invoice numbers plus a message and a status, read
 * through getters and rendered in full by toString.
 */
package app.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InvoiceListResponse {

    /**
     * Stays null when the reply lacks invoice_number, so callers must check before iterating.
     */
    @SerializedName("invoice_number")
    @Expose
    private List<String> invoiceNumber = null;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private Integer status;

    public List<String> getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "InvoiceListResponce{" +
                "status=" + status +
                ", invoiceNumber=" + invoiceNumber +
                ", message='" + message + '\'' +
                '}';
    }
}
