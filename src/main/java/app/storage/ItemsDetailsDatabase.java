/*
 * Stores the line items of orders in one table keyed by a numeric order id, so that items can be
 * written one at a time and removed as a group for an order. Each call opens the database for its
 * single statement.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.model.Cart;

import java.util.ArrayList;

public class ItemsDetailsDatabase extends SQLiteOpenHelper {

    private ArrayList<Cart> items = new ArrayList<>();

    public ItemsDetailsDatabase(Context context) {
        super(context, "final_order_items_details", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // order_id and qty are declared INT, so SQLite's integer affinity stores numeric text in
        // them as integers. Prices and subtotals stay text.
        String CREATE_STUDENT_TABLE = "CREATE TABLE items_details("
                + "order_id INT ,"
                + "item_id TEXT,"
                + "item_name TEXT,"
                + "qty INT,"
                + "unit_price Text,"
                + "subtotal TEXT );";

        db.execSQL(CREATE_STUDENT_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
        // The table is dropped only when the target version is 1; onCreate then recreates it
        // empty, and the stored items are lost.
        if (i1 == 1) {
            String DROP_STUDENT_TABLE = "DROP TABLE IF EXISTS items_details";
            db.execSQL(DROP_STUDENT_TABLE);
        }
        onCreate(db);
    }


    public void insertItemDetails(String order_no, String ItemId, String ItemName, String qty,
                                  String unit, String subtotal) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        try {

            Log.e("ID", "Final_Order" + order_no);
            // order_no must parse as an int: "12" stores 12. "A12" or an empty string throws
            // NumberFormatException, which the catch logs, and no row is inserted.
            contentValues.put("order_id", Integer.parseInt(order_no));
            contentValues.put("item_id", ItemId);
            contentValues.put("item_name", ItemName);
            contentValues.put("qty", qty);
            contentValues.put("unit_price", unit);
            contentValues.put("subtotal", subtotal);


            db.insert("items_details", null, contentValues);

            db.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Deletes every item row of the given order id. The text argument matches the integer column
     * after SQLite converts it, so "12" removes rows stored as 12. Returns 1 even when nothing
     * matched, and 0 only after an exception.
     */
    public int deleteItemsByOrder(String orderType) {

        try {

            SQLiteDatabase db = this.getWritableDatabase();
            db.delete("items_details", "order_id=?", new String[]{orderType});
            db.close();
            return 1;

        } catch (Exception e) {
            e.printStackTrace();
            Log.v("all_contact", "" + e);
            return 0;
        }

    }
}
