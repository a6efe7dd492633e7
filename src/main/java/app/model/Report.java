/*
 * Carries one summary report's figures as a mutable bean of eighteen string fields: sales value,
 * collections, billed and top-selling parts, zero-billed and new retailers and the top retailer,
 * plus the dsrId, retailerId, date and time it concerns and the period in reportFor. No value is
 * parsed or checked, so counts and amounts are kept as text and any conversion happens in callers.
 * Without equals or hashCode, two reports compare by identity only.
 */
package app.model;

public class Report {

    /**
     * Every field except reportFor starts null until its setter runs.
     */
    private String mtdPerformance;
    private String salesValue;
    private String collections;
    /**
     * Nothing here ties billedPartsCount to billedPartsIds; each setter changes only its own
     * field, so a caller updating one must update the other to keep them in step.
     */
    private String billedPartsCount;
    private String billedPartsIds;
    private String topSellingPartsQty;
    private String topSellingPartsValue;
    private String zeroBilledRetailers;
    private String zeroBilledRetailersDetails;
    private String newRetailersAddIds;
    /**
     * Likewise, newRetailersAddCount and newRetailersAddIds are set independently of each other.
     */
    private String newRetailersAddCount;
    private String topRetailer;
    private String topRetailerIds;
    private String dsrId;
    private String retailerId;
    private String date;
    private String time;
    /**
     * reportFor is the only field with a default, "month"; setReportFor replaces it with any
     * string, including null, which toString then prints as null.
     */
    private String reportFor = "month";

    public String getBilledPartsCount() {
        return billedPartsCount;
    }

    public void setBilledPartsCount(String billedPartsCount) {
        this.billedPartsCount = billedPartsCount;
    }

    public String getBilledPartsIds() {
        return billedPartsIds;
    }

    public void setBilledPartsIds(String billedPartsIds) {
        this.billedPartsIds = billedPartsIds;
    }

    public String getCollections() {
        return collections;
    }

    public void setCollections(String collections) {
        this.collections = collections;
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

    public String getMtdPerformance() {
        return mtdPerformance;
    }

    public void setMtdPerformance(String mtdPerformance) {
        this.mtdPerformance = mtdPerformance;
    }

    public String getNewRetailersAddCount() {
        return newRetailersAddCount;
    }

    public void setNewRetailersAddCount(String newRetailersAddCount) {
        this.newRetailersAddCount = newRetailersAddCount;
    }

    public String getNewRetailersAddIds() {
        return newRetailersAddIds;
    }

    public void setNewRetailersAddIds(String newRetailersAddIds) {
        this.newRetailersAddIds = newRetailersAddIds;
    }

    public String getReportFor() {
        return reportFor;
    }

    public void setReportFor(String reportFor) {
        this.reportFor = reportFor;
    }

    public String getRetailerId() {
        return retailerId;
    }

    public void setRetailerId(String retailerId) {
        this.retailerId = retailerId;
    }

    public String getSalesValue() {
        return salesValue;
    }

    public void setSalesValue(String salesValue) {
        this.salesValue = salesValue;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTopRetailer() {
        return topRetailer;
    }

    public void setTopRetailer(String topRetailer) {
        this.topRetailer = topRetailer;
    }

    public String getTopRetailerIds() {
        return topRetailerIds;
    }

    public void setTopRetailerIds(String topRetailerIds) {
        this.topRetailerIds = topRetailerIds;
    }

    public String getTopSellingPartsQty() {
        return topSellingPartsQty;
    }

    public void setTopSellingPartsQty(String topSellingPartsQty) {
        this.topSellingPartsQty = topSellingPartsQty;
    }

    public String getTopSellingPartsValue() {
        return topSellingPartsValue;
    }

    public void setTopSellingPartsValue(String topSellingPartsValue) {
        this.topSellingPartsValue = topSellingPartsValue;
    }

    public String getZeroBilledRetailers() {
        return zeroBilledRetailers;
    }

    public void setZeroBilledRetailers(String zeroBilledRetailers) {
        this.zeroBilledRetailers = zeroBilledRetailers;
    }

    public String getZeroBilledRetailersDetails() {
        return zeroBilledRetailersDetails;
    }

    public void setZeroBilledRetailersDetails(String zeroBilledRetailersDetails) {
        this.zeroBilledRetailersDetails = zeroBilledRetailersDetails;
    }

    @Override
    public String toString() {
        // Prints all eighteen fields in declaration order; any field left unset appears as the
        // text null.
        return "Report{" +
                        "mtdPerformance='" + mtdPerformance + '\'' +
                        ", salesValue='" + salesValue + '\'' +
                        ", collections='" + collections + '\'' +
                        ", billedPartsCount='" + billedPartsCount + '\'' +
                        ", billedPartsIds='" + billedPartsIds + '\'' +
                        ", topSellingPartsQty='" + topSellingPartsQty + '\'' +
                        ", topSellingPartsValue='" + topSellingPartsValue + '\'' +
                        ", zeroBilledRetailers='" + zeroBilledRetailers + '\'' +
                        ", zeroBilledRetailersDetails='" + zeroBilledRetailersDetails + '\'' +
                        ", newRetailersAddIds='" + newRetailersAddIds + '\'' +
                        ", newRetailersAddCount='" + newRetailersAddCount + '\'' +
                        ", topRetailer='" + topRetailer + '\'' +
                        ", topRetailerIds='" + topRetailerIds + '\'' +
                        ", dsrId='" + dsrId + '\'' +
                        ", retailerId='" + retailerId + '\'' +
                        ", date='" + date + '\'' +
                        ", time='" + time + '\'' +
                        ", reportFor='" + reportFor + '\'' +
                        '}';
    }
}
