/*
 * Holds order line items in a local SQLite table, one row per product with quantity, prices, part
 * details and the retailer or distributor it belongs to. Most reads are scoped by the user type
 * stored in AppPrefs: type "dsr", compared without case, limits rows to the current retailer id,
 * and any other type limits them to the current distributor id, which is why the Context is kept.
 * Items are added with insertItem and checked with itemExists. They are read back by getAllItems,
 * getOrderIds and getItemCount, changed by updateItem or updateQuantity, and removed by deleteItem
 * or clearItems.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.model.Cart;
import app.model.Product;

import java.util.ArrayList;

public class OrderHistoryDb extends SQLiteOpenHelper {

    /**
     * Used only for AppPrefs lookups made at query time, so a change of type or ids takes effect
     * on the next call.
     */
    private Context context;
    /**
     * Reused result list: getAllItems clears and refills it and returns this same instance each
     * time.
     */
    private ArrayList<Cart> items = new ArrayList<>();

    public OrderHistoryDb(Context context) {
        super(context, "order_item", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE orderhistory(pid TEXT,retailer_id TEXT,distributor_id TEXT,p_name TEXT,p_qty TEXT,p_sub_total TEXT, p_insert_date TEXT,status TEXT,type TEXT,plate_id TEXT,p_alternate_part TEXT,kit_part INT,kit_parts_id TEXT,associateIds TEXT,p_unit_price TEXT );");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void clearItems() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes rows for every retailer and distributor, not just the current one.
        db.delete("orderhistory", null, null);
        db.close();
    }

    public boolean insertItem(Product item, String orderId, String retailerId, String distributorId, String status) {
        boolean done = false;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("pid", item.getId());
            Log.e("product id is =", item.getId() + "");
            values.put("retailer_id", retailerId);
            values.put("distributor_id", distributorId);
            values.put("p_name", item.getName());
            values.put("p_qty", item.getQuantity());
            values.put("p_sub_total", item.getSubTotal());
            // The p_insert_date column receives the orderId argument, and getAllItems hands it
            // back through setOrderItemInsertDate.
            values.put("p_insert_date", orderId);
            values.put("p_unit_price", item.getUnitPrice());
            values.put("associateIds", item.getAssociatePartsIds());
            values.put("plate_id", item.getPlateId());
            values.put("p_alternate_part", item.getAlternativePart());
            // The boolean is stored as 1 or 0, so getAllItems can rebuild it with a
            // greater-than-zero test.
            values.put("kit_part", item.isKitParts() ? 1 : 0);
            values.put("status", status);

            Log.e("Inserte", "----=-===-=-=-=-=-=-=-=-=--");
            long val = db.insert("orderhistory", null, values);
            db.close();
            Log.e("Inserte", "--after--=-===-=-=-=-=-=-=-=-=--");
            // insert returns the new row id, which starts at 1, or -1 on failure, so a positive
            // value means the row was written.
            if (val > 0) {
                done = true;
            }
        } catch (Exception ex) {
            done = false;
            Log.e("Exception on add item", "" + ex);
        }

        return done;
    }

    // Returns the stored product ids as a quoted, comma-separated list.
    public String getOrderIds() {
        String str = "";
        StringBuilder stringBuilder = new StringBuilder();
        try {
            String query;
            // The distributor branch uses SELECT *, which still includes the pid column read
            // below.
            if (AppPrefs.getType(context).equalsIgnoreCase("dsr"))
                query = "SELECT pid FROM orderhistory where retailer_id = '" + AppPrefs.getRid(context) + "' ;";
            else
                query = "SELECT * FROM orderhistory where distributor_id = '" + AppPrefs.getDid(context) + "' ;";
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    // Each id is wrapped in single quotes and followed by a comma, so pids p1 and
                    // p2 build 'p1','p2', and the last comma is cut off below.
                    stringBuilder.append("'" + cursor.getString(cursor.getColumnIndexOrThrow("pid")) + "',");
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();

            // With no rows the builder is empty, so the cut is skipped and the empty string is
            // returned, the same value given on an exception.
            if (stringBuilder.length() > 0) {
                str = stringBuilder.subSequence(0, stringBuilder.length() - 1).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("all_contact", e + "");
            return "";
        }
        return str;
    }

    public ArrayList<Cart> getAllItems() {
        try {
            // Clearing before the query means a failed read returns an empty or partly filled list
            // rather than the previous result.
            items.clear();
            String query;
            if (AppPrefs.getType(context).equalsIgnoreCase("dsr"))
                query = "SELECT * FROM orderhistory where retailer_id = '" + AppPrefs.getRid(context) + "' ;";
            else
                query = "SELECT * FROM orderhistory where distributor_id = '" + AppPrefs.getDid(context) + "' ;";


            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                do {
                    Cart cart = new Cart();
                    cart.setProductId(cursor.getString(cursor.getColumnIndexOrThrow("pid")));
                    cart.setRetailerId(cursor.getString(cursor.getColumnIndexOrThrow("retailer_id")));
                    cart.setOrderItemName(cursor.getString(cursor.getColumnIndexOrThrow("p_name")));
                    cart.setOrderItemQty(cursor.getString(cursor.getColumnIndexOrThrow("p_qty")));
                    cart.setOrderItemSubtotal(cursor.getString(cursor.getColumnIndexOrThrow("p_sub_total")));
                    cart.setOrderItemInsertDate(cursor.getString(cursor.getColumnIndexOrThrow("p_insert_date")));
                    cart.setOrderItemUnitprice(cursor.getString(cursor.getColumnIndexOrThrow("p_unit_price")));
                    cart.setAssociatePartsIds(cursor.getString(cursor.getColumnIndexOrThrow("associateIds")));
                    cart.setAlternatePart(cursor.getString(cursor.getColumnIndexOrThrow("p_alternate_part")));
                    cart.setKitIdsId(cursor.getString(cursor.getColumnIndexOrThrow("kit_parts_id")));
                    // kit_part becomes true for any stored value above 0, which matches the 1 that
                    // insertItem and updateItem write for kit parts.
                    cart.setKitPart(cursor.getInt(cursor.getColumnIndexOrThrow("kit_part")) > 0);
                    items.add(cart);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.v("all_contact", e + "");
        }
        return items;
    }

    public boolean itemExists(String id) {
        String query;
        String[] args;
        SQLiteDatabase db = this.getWritableDatabase();
        // In dsr mode a product counts only when it belongs to the current retailer; for any other
        // type, a row with the same pid under any retailer or distributor is enough.
        if (AppPrefs.getType(context).equalsIgnoreCase("dsr")) {
            query = "SELECT * FROM orderhistory where pid = ? and " + "retailer_id" + " = ? ;";
            args = new String[]{String.valueOf(id), String.valueOf(AppPrefs.getRid(context))};
        } else {
            query = "SELECT * FROM orderhistory where pid = ? ;";
            args = new String[]{String.valueOf(id)};
        }

        Cursor cursor = db.rawQuery(query, args);
        // Finding a first row is enough to answer true; the row contents are not read.
        if (cursor.moveToFirst())
            return true;
        return false;
    }

    public int getItemCount() {
        int count = 0;
        try {
            // Unlike the other reads, this count always filters by the retailer id, whatever the
            // stored type.
            String query = "SELECT * FROM orderhistory WHERE retailer_id = '" + AppPrefs.getRid(context) + "' ;";
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(query, null);
            count = cursor.getCount();
            cursor.close();
            db.close();
        } catch (Exception ex) {
            count = 0;
        }
        return count;
    }

    public void deleteItem(String id) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // Matches by pid alone, so the product is removed for every retailer and distributor
            // that has it.
            db.delete("orderhistory", "pid=?", new String[]{id});
            db.close();
        } catch (Exception e) {
            Log.e("Exception", "Not able to delete Order List Item" + e);
        }
    }

    public void updateItem(Cart item, Product product) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            // The row is found by the old item's product id, but pid is rewritten from product, so
            // this can move the row to a new id. Rows for every retailer that share the old pid
            // are updated.
            values.put("pid", product.getId());
            values.put("retailer_id", item.getRetailerId());
            // Only non-dsr users overwrite distributor_id; in dsr mode the stored value is kept.
            if (!AppPrefs.getType(context).equalsIgnoreCase("dsr"))
                values.put("distributor_id", AppPrefs.getDid(context));
            values.put("p_name", product.getName());
            values.put("p_qty", item.getOrderItemQty());
            values.put("p_sub_total", product.getSubTotal());
            values.put("p_insert_date", item.getOrderItemInsertDate());
            values.put("p_unit_price", product.getUnitPrice());
            values.put("associateIds", product.getAssociatePartsIds());
            values.put("plate_id", product.getPlateId());
            values.put("p_alternate_part", product.getAlternativePart());
            values.put("kit_part", product.isKitParts() ? 1 : 0);
            values.put("status", item.getStatus());

            String strFilter = "pid = ? ";
            db.update("orderhistory", values, strFilter, new String[]{item.getProductId()});
            db.close();
        } catch (Exception ex) {
            Log.e("Exception", ex.toString());
            ex.printStackTrace();
        }
    }

    public void updateQuantity(Cart item, String retailerId) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("p_qty", item.getOrderItemQty());
            values.put("p_sub_total", item.getOrderItemSubtotal());
            Log.e("updateQty", "----=-===-=-=-=-=-=-=-=-=--");

            String query = "UPDATE orderhistory SET p_qty = ?, p_sub_total = ?" +
                    " WHERE retailer_id = ? AND pid = ? ";
            Log.e(" Query ", " ----- " + query);
            // Bind values must follow the placeholder order: quantity, subtotal, retailer id, then
            // product id, so only that retailer's row for the product changes.
            db.execSQL(query, new Object[]{String.valueOf(item.getOrderItemQty()), String.valueOf(item.getOrderItemSubtotal()),
                    String.valueOf(retailerId), String.valueOf(item.getProductId())});
            db.close();
            Log.e("updateQty", "--after--=-===-=-=-=-=-=-=-=-=--");
        } catch (Exception ex) {
            Log.e("Exception on Update", ex + "");
        }
    }

}
