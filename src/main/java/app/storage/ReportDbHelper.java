/*
 * Stores report rows in an SQLite database named "report", version 1, with one table "reports"
 * whose columns are all TEXT. saveReport copies each Report getter into a row, and findReport and
 * getAllReports rebuild Report objects column by column, so a new field must be added to onCreate,
 * saveReport and both readers together. Every method opens the database, does its work and closes
 * it before returning. The table has no key, so repeated saves for the same retailer and report
 * type add rows rather than replace them; clearReports empties the table.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.model.FinalOrder;
import app.model.Report;

import java.util.ArrayList;

public class ReportDbHelper extends SQLiteOpenHelper {



    Context context;
    private ArrayList<FinalOrder> items;
    /**
     * Only sets up the helper; the database file and table are created on the first
     * getWritableDatabase call, which runs onCreate.
     */
    public ReportDbHelper(Context context) {
        super(context, "report", null, 1);
        items = new ArrayList<>();
        this.context=context;

    }

    /**
     * Looks up by retailer id and report type through bound parameters and fills a Report from the
     * first matching row only. When nothing matches or any step throws, it returns a new empty
     * Report rather than null, so the return value alone does not tell "not found" from an error.
     */
    public Report findReport(String retailerId,String reportFor) {

        Report report = new Report();
        try{
            String selectQuery = "SELECT * FROM reports WHERE retailer_id =? and report_for =? ";

            // Reads through the writable handle, which also creates the table on first use.
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{retailerId, reportFor});

            // moveToFirst is false for zero rows, leaving the report empty.
            if(cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException for a missing column; the
                // catch logs it and the returned report keeps only the fields set before that
                // column.
                report.setDsrId(cursor.getString(cursor.getColumnIndexOrThrow("dsr_id")));
                report.setRetailerId(cursor.getString(cursor.getColumnIndexOrThrow("retailer_id")));
                report.setMtdPerformance(cursor.getString(cursor.getColumnIndexOrThrow("mtd_performance")));
                report.setSalesValue(cursor.getString(cursor.getColumnIndexOrThrow("sales_value")));
                report.setCollections(cursor.getString(cursor.getColumnIndexOrThrow("collection")));
                report.setBilledPartsCount(cursor.getString(cursor.getColumnIndexOrThrow("billed_parts_count")));
                report.setBilledPartsIds(cursor.getString(cursor.getColumnIndexOrThrow("billed_parts_ids")));
                report.setTopSellingPartsQty(cursor.getString(cursor.getColumnIndexOrThrow("top_selling_part_qty")));
                report.setTopSellingPartsValue(cursor.getString(cursor.getColumnIndexOrThrow("top_selling_part_value")));
                report.setZeroBilledRetailers(cursor.getString(cursor.getColumnIndexOrThrow("zero_billed_retailers")));
                report.setZeroBilledRetailersDetails(cursor.getString(cursor.getColumnIndexOrThrow("zero_billed_retailers_ids")));
                report.setTopRetailer(cursor.getString(cursor.getColumnIndexOrThrow("top_retailer")));
                report.setTopRetailerIds(cursor.getString(cursor.getColumnIndexOrThrow("top_retailer_ids")));
                report.setBilledPartsCount(cursor.getString(cursor.getColumnIndexOrThrow("billed_parts_count")));
                report.setBilledPartsIds(cursor.getString(cursor.getColumnIndexOrThrow("billed_parts_ids")));
                report.setNewRetailersAddCount(cursor.getString(cursor.getColumnIndexOrThrow("newRetailers")));
                report.setNewRetailersAddIds(cursor.getString(cursor.getColumnIndexOrThrow("new_retailers_ids")));
                report.setDate(cursor.getString(cursor.getColumnIndexOrThrow("date")));
                report.setTime(cursor.getString(cursor.getColumnIndexOrThrow("time")));
                report.setReportFor(cursor.getString(cursor.getColumnIndexOrThrow("report_for")));
                cursor.close();
                db.close();
                return report;
            }

            cursor.close();
            db.close();
        }catch (Exception e){
            Log.e("ALL retalers",""+e);
        }
        return report;

    }

    /**
     * Deletes every row, since no WHERE clause is given; the table itself stays.
     */
    public void clearReports() {

        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("reports", null, null);
        db.close();
    }

    /**
     * Has no try/catch, so a failure to open the database reaches the caller, whereas
     * SQLiteDatabase.insert reports a failed insert by returning -1, which is not checked here.
     * Null getter values are stored as SQL NULL and read back as null.
     */
    public void saveReport(Report report)
    {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("dsr_id", report.getDsrId());
        values.put("retailer_id", report.getRetailerId());
        values.put("mtd_performance", report.getMtdPerformance());
        values.put("sales_value", report.getSalesValue());
        values.put("collection", report.getCollections());
        values.put("billed_parts_count", report.getBilledPartsCount());
        values.put("billed_parts_ids", report.getBilledPartsIds());
        values.put("top_selling_part_qty",report.getTopSellingPartsQty());
        values.put("date",report.getDate());
        values.put("time",report.getTime());
        values.put("top_selling_part_value",report.getTopSellingPartsValue());
        values.put("zero_billed_retailers",report.getZeroBilledRetailers());
        values.put("zero_billed_retailers_ids",report.getZeroBilledRetailersDetails());
        values.put("newRetailers",report.getNewRetailersAddCount());
        values.put("new_retailers_ids",report.getNewRetailersAddIds());
        values.put("top_retailer",report.getTopRetailer());
        values.put("top_retailer_ids",report.getTopRetailerIds());
        values.put("report_for",report.getReportFor());

        db.insert("reports", null, values);
        db.close();
    }

    /**
     * Returns every row as a Report in table scan order, as the query has no ORDER BY; an empty
     * table and an exception both give an empty list.
     */
    public ArrayList<Report> getAllReports() {

        ArrayList<Report> reports = new ArrayList<>();
        try{
            SQLiteDatabase db = this.getWritableDatabase();
            String selectQuery = "SELECT * FROM reports";

            Cursor cursor = db.rawQuery(selectQuery, null);

            if(cursor.moveToFirst()) {
                do {
                    Report report = new Report();
                    report.setDsrId(cursor.getString(cursor.getColumnIndexOrThrow("dsr_id")));
                    report.setRetailerId(cursor.getString(cursor.getColumnIndexOrThrow("retailer_id")));
                    report.setMtdPerformance(cursor.getString(cursor.getColumnIndexOrThrow("mtd_performance")));
                    report.setSalesValue(cursor.getString(cursor.getColumnIndexOrThrow("sales_value")));
                    report.setCollections(cursor.getString(cursor.getColumnIndexOrThrow("collection")));
                    report.setBilledPartsCount(cursor.getString(cursor.getColumnIndexOrThrow("billed_parts_count")));
                    report.setBilledPartsIds(cursor.getString(cursor.getColumnIndexOrThrow("billed_parts_ids")));
                    report.setTopSellingPartsQty(cursor.getString(cursor.getColumnIndexOrThrow("top_selling_part_qty")));
                    report.setTopSellingPartsValue(cursor.getString(cursor.getColumnIndexOrThrow("top_selling_part_value")));
                    report.setZeroBilledRetailers(cursor.getString(cursor.getColumnIndexOrThrow("zero_billed_retailers")));
                    report.setZeroBilledRetailersDetails(cursor.getString(cursor.getColumnIndexOrThrow("zero_billed_retailers_ids")));
                    report.setTopRetailer(cursor.getString(cursor.getColumnIndexOrThrow("top_retailer")));
                    report.setTopRetailerIds(cursor.getString(cursor.getColumnIndexOrThrow("top_retailer_ids")));
                    report.setNewRetailersAddCount(cursor.getString(cursor.getColumnIndexOrThrow("newRetailers")));
                    report.setNewRetailersAddIds(cursor.getString(cursor.getColumnIndexOrThrow("new_retailers_ids")));
                    report.setDate(cursor.getString(cursor.getColumnIndexOrThrow("date")));
                    report.setTime(cursor.getString(cursor.getColumnIndexOrThrow("time")));
                    report.setReportFor(cursor.getString(cursor.getColumnIndexOrThrow("report_for")));

                    reports.add(report);
                } while (cursor.moveToNext());
            }

            cursor.close();
            db.close();
        }catch (Exception e){
            Log.e("ALL retalers",""+e);
        }
        return reports;

    }
    @Override
    public void onCreate(SQLiteDatabase db) {


        // Column names here must match the strings used in saveReport, findReport and
        // getAllReports exactly, for example "collection" in the singular and "newRetailers" in
        // camel case.
        db.execSQL("CREATE TABLE reports(dsr_id Text,retailer_id TEXT,mtd_performance TEXT,sales_value TEXT,collection TEXT,billed_parts_count TEXT, top_selling_part_qty TEXT,top_selling_part_value TEXT, date TEXT,time TEXT,billed_parts_ids TEXT,zero_billed_retailers_ids TEXT,new_retailers_ids TEXT,top_retailer_ids TEXT,zero_billed_retailers TEXT,report_for TEXT,newRetailers TEXT, top_retailer TEXT );");

    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Android calls this only when the version given to the constructor is higher than the
        // stored one; the table is dropped only when that new version is 1, and onCreate then
        // recreates it.
        if (newVersion == 1) {
            db.execSQL("DROP TABLE IF EXISTS reports");
        }


        onCreate(db);

    }
}
