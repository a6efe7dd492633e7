/*
 * Holds one scheduled retailer visit as a mutable bean: the retailer, time, status, area, day and
 * the dsrId it belongs to. Only dsrId, area, areaCode, day, status and time have accessors here;
 * the retailer fields and coordinates are package-private, so other app.model classes reach them
 * directly.
 */
package app.model;

public class Schedule {

    String retailerId;
    String retailerName;
    String retailerAddress;
    String time;
    String status;
    String areaCode;
    String dsrId;
    /**
     * Boxed Doubles, so unset coordinates stay null and print as null rather than 0.0.
     */
    Double longitude;
    Double latitude;
    String area;
    String day;

    public String getDsrId() {
        return dsrId;
    }

    public void setDsrId(String dsrId) {
        this.dsrId = dsrId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Labels carry _Schedule and _Dsr prefixes rather than the field names.
        return "Schedule{" +
                "_ScheduleRetailerId='" + retailerId + '\'' +
                ", _ScheduleRetailerName='" + retailerName + '\'' +
                ", _ScheduleRetailerAddress='" + retailerAddress + '\'' +
                ", _ScheduleTime='" + time + '\'' +
                ", _ScheduleStatus='" + status + '\'' +
                ", _ScheduleAreaCode='" + areaCode + '\'' +
                ", _DsrId='" + dsrId + '\'' +
                ", _ScheduleRetailerLong=" + longitude +
                ", _ScheduleRetailerLat=" + latitude +
                ", _ScheduleArea='" + area + '\'' +
                ", _ScheduleDay='" + day + '\'' +
                '}';
    }
}
