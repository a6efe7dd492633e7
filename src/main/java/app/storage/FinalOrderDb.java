/*
 * Stores finished orders in a local SQLite table keyed by order id, one row per order with its
 * retailer, distributor, totals, date, time, location, creator and status. insertFinalOrder writes
 * a row and deleteOrder removes one by id. The two query methods return the id, quantity, price
 * and status of orders that match a date, a creator and either a retailer or a distributor name.
 * Both query methods refill and return the same orderList field, so a list from one call is
 * cleared and reused by the next call on this instance.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.model.FinalOrder;

import java.util.ArrayList;

public class FinalOrderDb extends SQLiteOpenHelper {
    /**
     * Shared result buffer for both query methods; it is returned as is, not copied.
     */
    private ArrayList<FinalOrder> orderList = new ArrayList<>();

    public FinalOrderDb(Context context) {
        super(context, "final_order_item", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE order_final_master(order_id TEXT PRIMARY KEY,dsr_id TEXT,retailer_id TEXT,retailer_name TEXT,distributor_id TEXT,distributor_name TEXT, total_item_qty INT,total_price TEXT, insert_date TEXT,time TEXT, latitude TEXT,longitude TEXT, order_by TEXT, order_status TEXT );");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only a target version of 1 drops the table before onCreate rebuilds it, and dropping
        // discards every stored order.
        if (newVersion == 1) {
            db.execSQL("DROP TABLE IF EXISTS order_final_master");
        }
        onCreate(db);
    }

    public ArrayList<FinalOrder> getOrdersByRetailer(String retailerId, String orderBy, String insertDate) {
        try {
            // Clearing first keeps rows from an earlier call out of this result, but it also
            // empties any list already handed out.
            orderList.clear();
            String query = " SELECT " +
                    "order_id," +
                    "total_item_qty," +
                    "total_price," +
                    "order_status" +
                    " FROM order_final_master " +
                    "WHERE" +
                    " insert_date = ?" +
                    " and order_by = ?" +
                    " and retailer_name = ?";

            SQLiteDatabase db = this.getWritableDatabase();
            // Arguments must follow the placeholder order: date, order_by, then retailerId, which
            // is compared against the retailer_name column. String.valueOf turns a null argument
            // into the text "null", so the bind never receives null.
            Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(insertDate), String.valueOf(orderBy), String.valueOf(retailerId)});

            if (cursor.moveToFirst()) {
                do {
                    FinalOrder order = new FinalOrder();
                    order.setOrderId(cursor.getString(cursor.getColumnIndexOrThrow("order_id")));
                    // total_item_qty is declared INT, and getString returns its text form, so a
                    // stored 3 becomes "3".
                    order.setTotalQty(cursor.getString(cursor.getColumnIndexOrThrow("total_item_qty")));
                    order.setTotalPrice(cursor.getString(cursor.getColumnIndexOrThrow("total_price")));
                    order.setStatus(cursor.getString(cursor.getColumnIndexOrThrow("order_status")));
                    orderList.add(order);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.v("all_contact", e + "");
        }
        return orderList;
    }

    public ArrayList<FinalOrder> getOrdersByDistributor(String distributorName, String orderBy, String insertDate) {
        try {
            orderList.clear();
            String query = " SELECT " +
                    "order_id," +
                    "total_item_qty," +
                    "total_price," +
                    "order_status" +
                    " FROM order_final_master " +
                    "WHERE" +
                    " insert_date = ?" +
                    " and order_by = ?" +
                    " and distributor_name = ?";

            SQLiteDatabase db = this.getWritableDatabase();
            // Same placeholder order as the retailer query, with the last argument matched against
            // distributor_name.
            Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(insertDate), String.valueOf(orderBy), String.valueOf(distributorName)});

            if (cursor.moveToFirst()) {
                do {
                    FinalOrder order = new FinalOrder();
                    order.setOrderId(cursor.getString(cursor.getColumnIndexOrThrow("order_id")));
                    order.setTotalQty(cursor.getString(cursor.getColumnIndexOrThrow("total_item_qty")));
                    order.setTotalPrice(cursor.getString(cursor.getColumnIndexOrThrow("total_price")));
                    order.setStatus(cursor.getString(cursor.getColumnIndexOrThrow("order_status")));
                    orderList.add(order);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.v("all_contact", e + "");
        }
        return orderList;
    }

    public int deleteOrder(String order_id) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // Deleting an id that does not exist affects no rows but still returns 1; only an
            // exception gives 0.
            db.delete("order_final_master",
                    "order_id=?", new String[]{order_id});
            db.close();
            return 1;

        } catch (Exception e) {
            Log.v("all_contact", e + "");
        }
        return 0;
    }

    public void insertFinalOrder(String orderId, String dsrId, String retailerName, String retailerId, String distributorName, String distributorId
            , int totalQty, String totalPrice, String date, String time, String orderBy, String status, String lat, String log) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        Log.e("ID", "Final_Order" + orderId);
        values.put("order_id", orderId);
        values.put("dsr_id", dsrId);
        values.put("retailer_id", retailerId);
        values.put("retailer_name", retailerName);
        values.put("distributor_id", distributorId);
        values.put("distributor_name", distributorName);
        // The quantity is stored as an integer, while every other column here holds text.
        values.put("total_item_qty", totalQty);
        values.put("total_price", totalPrice);
        values.put("insert_date", date);
        values.put("time", time);
        values.put("order_status", status);
        values.put("order_by", orderBy);
        values.put("latitude", lat);
        values.put("longitude", log);
        // order_id is the primary key, so inserting an id that already exists fails inside insert,
        // which returns -1 rather than throwing. The result is not checked, and since there is no
        // try block, errors from opening the database reach the caller.
        db.insert("order_final_master", null, values);
        db.close();
    }
}
