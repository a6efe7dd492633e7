/*
 * Keeps a local SQLite copy of order history in three tables. Order master rows are keyed by order
 * id, item rows link to a master row through order_number, and back-order rows are matched on item
 * id plus retailer id. Data arrives one record at a time through insertOrder and insertOrderItem,
 * or in bulk from Order and BackOrder lists through saveOrders and saveBackOrders. It is read back
 * as OrderHistory, OrderHistoryItem and BackOrder objects. Every order-list getter fills and
 * returns the shared orderCache, so each such call empties the list the previous one returned;
 * most methods close the database before returning and log rather than rethrow errors.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.api.Order;
import app.api.OrderDetail;
import app.model.BackOrder;
import app.model.OrderHistory;
import app.model.OrderHistoryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * As a SQLiteOpenHelper subclass, the framework calls onCreate when no database file exists and
 * onUpgrade when DATABASE_VERSION is above the stored version. The first getReadableDatabase or
 * getWritableDatabase call is what triggers either one.
 */
public class OrderHistoryDb2 extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 2;

    // Database Name
    private static final String DATABASE_NAME = "order_history";

    // Table names
    private static final String TABLE_ORDER_HISTORY_MASTER = "order_history_master";
    /**
     * Item rows, one per line of an order, tied to their master row by ORDER_NUMBER holding the
     * master's order id.
     */
    private static final String TABLE_ORDER_HISTORY_ITEMS = "order_history_items";
    /**
     * Back-order rows are stored without a primary key. saveBackOrders treats item id plus
     * retailer id as the key by checking hasBackOrder before inserting.
     */
    private static final String TABLE_BACK_ORDER = "back_order";

    // Column names
    private static final String ORDER_ID = "order_id";
    private static final String DSR_ID = "dsr_id";
    private static final String RETAILER_ID = "retailer_id";
    private static final String DISTRIBUTOR_ID = "distributor_id";
    private static final String DISTRIBUTOR_NAME = "distributor_name";
    private static final String ITEM_ID = "item_id";
    private static final String ITEM_NAME = "item_name";
    /**
     * Column in the item table that carries the master row's order id rather than a separate
     * number. getOrderItems and saveOrders both match on it.
     */
    private static final String ORDER_NUMBER = "order_number";
    private static final String QTY = "qty";
    private static final String TOTAL_ITEM_QTY = "total_item_qty";
    private static final String TOTAL_PRICE = "total_price";
    private static final String INSERT_DATE = "insert_date";
    private static final String INSERT_TIME = "insert_time";
    private static final String ORDER_STATUS = "order_status";
    /**
     * The constant name differs from the stored column, which is order_by. It is filled from
     * OrderHistory.getOrderBy and read back through setOrderBy.
     */
    private static final String ORDER_TYPE = "order_by";
    private static final String UNIT_PRICE = "unit_price";
    private static final String SUBTOTAL = "subtotal";
    private static final String LATITUDE = "latitude";
    private static final String LONGITUDE = "longitude";
    /**
     * Stored as cdms_id and written from getCdmsOrderNumber. Older databases get it from the
     * version 1 to 2 upgrade.
     */
    private static final String CDMS_ORDER_NUMBER = "cdms_id";
    private static final String RETAILER_SIGN_URL = "retailer_sign_url";
    private static final String RETAILER_NAME = "retailer_name";
    /**
     * In the item table this column is written from OrderHistoryItem.getTax in insertOrderItem and
     * from getDeliveredQuantity in saveOrders. Either way, getOrderItems reads it back into
     * setTax.
     */
    private static final String DELIVERED_QUANTITY = "delivered_quantity";
    /**
     * Stored as invoice_status, although every order reader here passes it to setRemark and
     * insertOrder fills it from getRemark.
     */
    private static final String ORDER_REMARK = "invoice_status";
    private static final String INVOICE_AMOUNT = "invoice_amount";
    /**
     * Item column written from OrderHistoryItem.getNotes and read back into setNotes. saveOrders
     * never sets it.
     */
    private static final String INVOICE_SUB_TOTAL = "invoice_sub_total";
    /**
     * Shared result list reused by every order-history getter: each one clears it first and
     * returns this same object. A list a caller still holds is therefore emptied and refilled by
     * the next getter call on this instance, so results that must survive need copying.
     */
    private ArrayList<OrderHistory> orderCache = new ArrayList<OrderHistory>();
    /**
     * Used to build the DistributorDb and RetailerDatabase helpers and to read the DSR,
     * distributor and retailer ids through AppPrefs.
     */
    private Context context;

    /**
     * Only records the name and version. The file is not opened until some method calls
     * getReadableDatabase or getWritableDatabase.
     */
    public OrderHistoryDb2(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // order_id is the master table's only key, so a second insert with the same id fails
        // inside SQLiteDatabase.insert. That call logs the conflict and returns -1 instead of
        // throwing.
        String CREATE_ORDER_MASTER_TABLE = "CREATE TABLE " + TABLE_ORDER_HISTORY_MASTER + " ( "
                + ORDER_ID + " TEXT PRIMARY KEY,"
                + DSR_ID + " TEXT,"
                + RETAILER_ID + " TEXT,"
                + RETAILER_NAME + " TEXT,"
                + DISTRIBUTOR_ID + " TEXT,"
                + DISTRIBUTOR_NAME + " TEXT"
                + ", " + TOTAL_ITEM_QTY + " INT,"
                + TOTAL_PRICE + " TEXT, "
                + INSERT_DATE + " TEXT,"
                + ORDER_TYPE + " TEXT,"
                + INSERT_TIME + " TEXT, "
                + LATITUDE + " TEXT,"
                + LONGITUDE + " TEXT,"
                + CDMS_ORDER_NUMBER + " TEXT,"
                + RETAILER_SIGN_URL + " TEXT,"
                + ORDER_REMARK + " TEXT,"
                + INVOICE_AMOUNT + " TEXT,"
                + ORDER_STATUS + " TEXT"
                + " );";
        // onCreate runs only for a new file, so column changes made here reach existing installs
        // only through onUpgrade.
        db.execSQL(CREATE_ORDER_MASTER_TABLE);

        // The item table has no key or constraint, so repeated inserts for the same order and item
        // add duplicate lines. saveOrders deletes an order's lines before writing them again for
        // that reason.
        String CREATE_ORDER_ITEMS_TABLE = "CREATE TABLE " + TABLE_ORDER_HISTORY_ITEMS + " ( "
                + ORDER_NUMBER + " TEXT ,"
                + ITEM_ID + " TEXT,"
                + ITEM_NAME + " TEXT,"
                + QTY + " INT,"
                + DELIVERED_QUANTITY + " INT,"
                + INVOICE_SUB_TOTAL + " TEXT,"
                + UNIT_PRICE + " Text,"
                + SUBTOTAL + " TEXT"
                + " );";
        db.execSQL(CREATE_ORDER_ITEMS_TABLE);

        // Back-order quantity is TEXT here while the item table's qty is INT; getBackOrders reads
        // it with getString.
        String CREATE_BACK_ORDERS_TABLE = "CREATE TABLE " + TABLE_BACK_ORDER + " ( "
                + RETAILER_ID + " TEXT ,"
                + ITEM_ID + " TEXT,"
                + ITEM_NAME + " TEXT,"
                + ORDER_ID + " TEXT,"
                + QTY + " TEXT"
                + " );";
        db.execSQL(CREATE_BACK_ORDERS_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only exact version pairs are handled, so a jump from 1 straight to 3 matches neither
        // branch and adds nothing. The 1 to 2 step adds the back-order order id, the cdms id and
        // the three invoice columns that onCreate already includes for fresh installs.
        if (newVersion == 2 && oldVersion == 1) {
            String ADD_colum = "ALTER TABLE " + TABLE_BACK_ORDER + " ADD COLUMN " + ORDER_ID + " TEXT";
            db.execSQL(ADD_colum);
            String ADD_Col = "ALTER TABLE " + TABLE_ORDER_HISTORY_MASTER + " ADD COLUMN " + CDMS_ORDER_NUMBER + " TEXT";
            db.execSQL(ADD_Col);
            // the invoice columns are added on this upgrade path as well
            String price = "ALTER TABLE " + TABLE_ORDER_HISTORY_MASTER + " ADD COLUMN " + ORDER_REMARK + " TEXT";
            db.execSQL(price);
            String invoiceAmount = "ALTER TABLE " + TABLE_ORDER_HISTORY_MASTER + " ADD COLUMN " + INVOICE_AMOUNT + " TEXT";
            db.execSQL(invoiceAmount);
            String columnInvoiceAmount = "ALTER TABLE " + TABLE_ORDER_HISTORY_ITEMS + " ADD COLUMN " + INVOICE_SUB_TOTAL + " TEXT";
            db.execSQL(columnInvoiceAmount);
        } else if (newVersion == 3 && oldVersion == 2) {
            // Adds the same three invoice columns as the branch above. It runs only when the
            // helper is opened with version 3 over a version 2 file.
            String price = "ALTER TABLE " + TABLE_ORDER_HISTORY_MASTER + " ADD COLUMN " + ORDER_REMARK + " TEXT";
            db.execSQL(price);
            String invoiceAmount = "ALTER TABLE " + TABLE_ORDER_HISTORY_MASTER + " ADD COLUMN " + INVOICE_AMOUNT + " TEXT";
            db.execSQL(invoiceAmount);
            String columnInvoiceAmount = "ALTER TABLE " + TABLE_ORDER_HISTORY_ITEMS + " ADD COLUMN " + INVOICE_SUB_TOTAL + " TEXT";
            db.execSQL(columnInvoiceAmount);
        }
    }

    /**
     * Reads every master row without a filter and takes the distributor name from its stored
     * column; the retailer name is left unset. Returns the shared orderCache, or null if any step
     * throws.
     */
    public ArrayList<OrderHistory> getAllOrders() {
        try {
            orderCache.clear();
            // Select All Query
            String selectQuery = "SELECT * " +
                    "FROM " + TABLE_ORDER_HISTORY_MASTER;

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            Log.e("get History","----");
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {

                do {
                    OrderHistory localOrder = new OrderHistory();
                    // getColumnIndexOrThrow throws when a column is absent, for example on a file
                    // that missed an upgrade. The catch then turns that into a null result.
                    localOrder.setOrderId(cursor.getString(cursor.getColumnIndexOrThrow(ORDER_ID)));
                    localOrder.setDsrId(cursor.getString(cursor.getColumnIndexOrThrow(DSR_ID)));
                    localOrder.setRetailerId(cursor.getString(cursor.getColumnIndexOrThrow(RETAILER_ID)));
                    localOrder.setDistributorId(cursor.getString(cursor.getColumnIndexOrThrow(DISTRIBUTOR_ID)));
                    localOrder.setDistributorName(cursor.getString(cursor.getColumnIndexOrThrow(DISTRIBUTOR_NAME)));
                    localOrder.setTotalQty(cursor.getString(cursor.getColumnIndexOrThrow(TOTAL_ITEM_QTY)));
                    localOrder.setTotalPrice(cursor.getString(cursor.getColumnIndexOrThrow(TOTAL_PRICE)));
                    localOrder.setDate(cursor.getString(cursor.getColumnIndexOrThrow(INSERT_DATE)));
                    localOrder.setStatus(cursor.getString(cursor.getColumnIndexOrThrow(ORDER_STATUS)));
                    localOrder.setCdmsOrderNumber(cursor.getString(cursor.getColumnIndexOrThrow(CDMS_ORDER_NUMBER)));
                    localOrder.setRemark(cursor.getString(cursor.getColumnIndexOrThrow(ORDER_REMARK)));
                    Log.e("History Data--", "---" + localOrder.toString());
                    orderCache.add(localOrder);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
            return orderCache;
        } catch (Exception e) {
            Log.e("Exception", "" + e);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the same rows as getAllOrders but also fills the retailer name from its column. The
     * distributor name is replaced by a DistributorDb lookup on the row's distributor id, one
     * lookup per row.
     */
    public ArrayList<OrderHistory> getAllOrderSummaries() {
        try {
            orderCache.clear();
            String selectQuery = "SELECT * " +
                    "FROM " + TABLE_ORDER_HISTORY_MASTER + "  ;";
            // A writable handle is used for a plain read. Opening it is also what runs onCreate or
            // onUpgrade on first use.
            SQLiteDatabase db = getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            // One DistributorDb instance serves every row in the loop.
            DistributorDb obj_distDb = new DistributorDb(context);
            if (cursor.moveToFirst()) {

                do {
                    OrderHistory order = new OrderHistory();
                    // Prefixing with an empty string turns a null order id into the text "null"
                    // instead of a null reference.
                    order.setOrderId(""+cursor.getString(cursor.getColumnIndexOrThrow(ORDER_ID)));
                    order.setDsrId(cursor.getString(cursor.getColumnIndexOrThrow(DSR_ID)));
                    order.setRetailerId(cursor.getString(cursor.getColumnIndexOrThrow(RETAILER_ID)));
                    // saveOrders never writes retailer_name, so rows saved from the api layer read
                    // back here with a null retailer name.
                    order.setRetailerName(cursor.getString(cursor.getColumnIndexOrThrow(RETAILER_NAME)));
                    order.setDistributorId(cursor.getString(cursor.getColumnIndexOrThrow(DISTRIBUTOR_ID)));
                    order.setDistributorName(obj_distDb.getDistributorName(order.getDistributorId()));
                    order.setTotalQty(cursor.getString(cursor.getColumnIndexOrThrow(TOTAL_ITEM_QTY)));
                    order.setTotalPrice(cursor.getString(cursor.getColumnIndexOrThrow(TOTAL_PRICE)));
                    order.setDate(cursor.getString(cursor.getColumnIndexOrThrow(INSERT_DATE)));
                    order.setStatus(cursor.getString(cursor.getColumnIndexOrThrow(ORDER_STATUS)));
                    order.setCdmsOrderNumber(cursor.getString(cursor.getColumnIndexOrThrow(CDMS_ORDER_NUMBER)));
                    order.setRemark(cursor.getString(cursor.getColumnIndexOrThrow(ORDER_REMARK)));
                    Log.e("History Data--", "---" + order.toString());
                    orderCache.add(order);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
            return orderCache;
        } catch (Exception e) {
            Log.v("all_contact", "" + e);
            return null;
        }
    }


    /**
     * Returns orders whose order_status equals the given text exactly, mapped the same way as
     * getAllOrderSummaries. Returns null on failure.
     */
    public ArrayList<OrderHistory> getOrdersByStatus(String status) {
        try {
            Log.e("get History","----"+status);
            orderCache.clear();
            String selectQuery = "SELECT * " +
                    "FROM " + TABLE_ORDER_HISTORY_MASTER + " Where "
                    + ORDER_STATUS + "=?"
                    + " ;";
            SQLiteDatabase db = getWritableDatabase();
            // String.valueOf turns a null status into the text "null". A null argument therefore
            // matches only rows stored with that literal text, not rows with no status.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(status)});
            DistributorDb obj_DistDb = new DistributorDb(context);
            if (cursor.moveToFirst()) {

                do {

                    OrderHistory order = new OrderHistory();
                    order.setOrderId("" + cursor.getString(cursor.getColumnIndexOrThrow(ORDER_ID)));
                    order.setDsrId(cursor.getString(cursor.getColumnIndexOrThrow(DSR_ID)));
                    order.setRetailerId(cursor.getString(cursor.getColumnIndexOrThrow(RETAILER_ID)));
                    order.setRetailerName(cursor.getString(cursor.getColumnIndexOrThrow(RETAILER_NAME)));
                    order.setDistributorId(cursor.getString(cursor.getColumnIndexOrThrow(DISTRIBUTOR_ID)));
                    order.setDistributorName(obj_DistDb.getDistributorName(order.getDistributorId()));
                    order.setTotalQty(cursor.getString(cursor.getColumnIndexOrThrow(TOTAL_ITEM_QTY)));
                    order.setTotalPrice(cursor.getString(cursor.getColumnIndexOrThrow(TOTAL_PRICE)));
                    order.setDate(cursor.getString(cursor.getColumnIndexOrThrow(INSERT_DATE)));
                    order.setStatus(cursor.getString(cursor.getColumnIndexOrThrow(ORDER_STATUS)));
                    order.setCdmsOrderNumber(cursor.getString(cursor.getColumnIndexOrThrow(CDMS_ORDER_NUMBER)));
                    order.setRemark(cursor.getString(cursor.getColumnIndexOrThrow(ORDER_REMARK)));
                    Log.e("History Data--", "---" + order.toString());
                    orderCache.add(order);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
            return orderCache;
        } catch (Exception e) {
            Log.v("all_contact", "" + e);
            return null;
        }
    }

    /**
     * Filters on status and insert date by exact text equality, so the date must be formatted
     * exactly as the stored insert_date. Unlike the other getters, it fills time, coordinates and
     * the order_by value but not totals, status or names.
     */
    public ArrayList<OrderHistory> getOrdersByStatusAndDate(String status, String date) {
        try {
            orderCache.clear();
            String selectQuery = "SELECT * " +
                    "FROM " + TABLE_ORDER_HISTORY_MASTER + " where "
                    + ORDER_STATUS + " = ?"
                    + " and " + INSERT_DATE + " = ?";
            SQLiteDatabase db = getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(status), String.valueOf(date)});
            Log.e("Query", "Get" + selectQuery);
            if (cursor.moveToFirst()) {

                do {

                    OrderHistory orderSummary = new OrderHistory();
                    orderSummary.setOrderId(cursor.getString(cursor.getColumnIndexOrThrow(ORDER_ID)));
                    orderSummary.setRetailerId(cursor.getString(cursor.getColumnIndexOrThrow(RETAILER_ID)));
                    orderSummary.setDistributorId(cursor.getString(cursor.getColumnIndexOrThrow(DISTRIBUTOR_ID)));
                    orderSummary.setDate(cursor.getString(cursor.getColumnIndexOrThrow(INSERT_DATE)));
                    orderSummary.setTime(cursor.getString(cursor.getColumnIndexOrThrow(INSERT_TIME)));
                    orderSummary.setLat(cursor.getString(cursor.getColumnIndexOrThrow(LATITUDE)));
                    orderSummary.setLong(cursor.getString(cursor.getColumnIndexOrThrow(LONGITUDE)));
                    orderSummary.setOrderBy(cursor.getString(cursor.getColumnIndexOrThrow(ORDER_TYPE)));
                    orderSummary.setCdmsOrderNumber(cursor.getString(cursor.getColumnIndexOrThrow(CDMS_ORDER_NUMBER)));
                    orderSummary.setRemark(cursor.getString(cursor.getColumnIndexOrThrow(ORDER_REMARK)));
                    Log.e("Order", "Dayclose" + orderSummary.toString());

                    orderCache.add(orderSummary);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
            return orderCache;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("all_contact", "" + e);

        }
        // On failure this returns the shared cache instead of null. Since the cache was cleared
        // first, it holds only the rows mapped before the exception, possibly none.
        return orderCache;
    }

    /**
     * Filters on status plus retailer id. Both names come from the stored columns with no
     * DistributorDb lookup, and the result is null if anything throws.
     */
    public ArrayList<OrderHistory> getOrdersByStatusAndRetailer(String status, String retailer_id) {
        try {
            Log.e("get History","----"+status);
            orderCache.clear();
            String selectQuery = "SELECT * " +
                    "FROM " + TABLE_ORDER_HISTORY_MASTER + " Where "
                    + ORDER_STATUS + "=?"
                    + " and " + RETAILER_ID + "=?";
            SQLiteDatabase db = getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(status), String.valueOf(retailer_id)});
            if (cursor.moveToFirst()) {

                do {

                    OrderHistory orderSummary = new OrderHistory();
                    orderSummary.setOrderId(cursor.getString(cursor.getColumnIndexOrThrow(ORDER_ID)));
                    orderSummary.setDsrId(cursor.getString(cursor.getColumnIndexOrThrow(DSR_ID)));
                    orderSummary.setRetailerId(cursor.getString(cursor.getColumnIndexOrThrow(RETAILER_ID)));
                    orderSummary.setRetailerName(cursor.getString(cursor.getColumnIndexOrThrow(RETAILER_NAME)));
                    orderSummary.setDistributorId(cursor.getString(cursor.getColumnIndexOrThrow(DISTRIBUTOR_ID)));
                    // The distributor name is read as stored: insertOrder fills it from
                    // OrderHistory, while saveOrders leaves it empty.
                    orderSummary.setDistributorName(cursor.getString(cursor.getColumnIndexOrThrow(DISTRIBUTOR_NAME)));
                    orderSummary.setTotalQty(cursor.getString(cursor.getColumnIndexOrThrow(TOTAL_ITEM_QTY)));
                    orderSummary.setTotalPrice(cursor.getString(cursor.getColumnIndexOrThrow(TOTAL_PRICE)));
                    orderSummary.setDate(cursor.getString(cursor.getColumnIndexOrThrow(INSERT_DATE)));
                    orderSummary.setStatus(cursor.getString(cursor.getColumnIndexOrThrow(ORDER_STATUS)));
                    orderSummary.setCdmsOrderNumber(cursor.getString(cursor.getColumnIndexOrThrow(CDMS_ORDER_NUMBER)));
                    orderSummary.setRemark(cursor.getString(cursor.getColumnIndexOrThrow(ORDER_REMARK)));
                    Log.e("History Data--", "---" + orderSummary.toString());
                    orderCache.add(orderSummary);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
            return orderCache;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns every master row whose insert_date equals the given date. Retailer names are looked
     * up in RetailerDatabase per row instead of read from the stored column, so rows saved by
     * saveOrders still get a name.
     */
    public ArrayList<OrderHistory> getOrdersByDate(String date, String distributor_id) {
        try {
            orderCache.clear();
            Log.e("Date -- ", " Date --=-===- " + date);
            String selectQuery = " SELECT  " + ORDER_ID + "," + RETAILER_ID + "," +TOTAL_ITEM_QTY + ","
                    + INSERT_DATE + "," + TOTAL_PRICE + "," + ORDER_STATUS + "," +ORDER_REMARK + ","+ RETAILER_NAME
                    + "," + CDMS_ORDER_NUMBER + " FROM " + TABLE_ORDER_HISTORY_MASTER + " WHERE "
                    + INSERT_DATE + " = ?";
            SQLiteDatabase db = getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(date)});
            Log.e("Query ", " WWWWWW " + selectQuery);
            String strSelectQuery = "SELECT * FROM " + TABLE_ORDER_HISTORY_MASTER + " WHERE "
                    + INSERT_DATE + "=?";
            Log.e("Query ", " WWWWWW " + strSelectQuery);
            Cursor cursor2 = db.rawQuery(strSelectQuery, new String[]{String.valueOf(date)});
            Log.e("Count  --- ", "C ----------------------------------------------------------- " + cursor2.getCount());
            // One RetailerDatabase instance is reused for every row's name lookup.
            RetailerDatabase localretailerDb = new RetailerDatabase(context);
            if (cursor2.moveToFirst()) {
                Log.e("in this", "in if part");
                do {
                    Log.e("in this", "in do part");
                    OrderHistory batCallInfo = new OrderHistory();
                    batCallInfo.setOrderId(cursor2.getString(cursor2.getColumnIndexOrThrow(ORDER_ID)));
                    batCallInfo.setDate(cursor2.getString(cursor2.getColumnIndexOrThrow(INSERT_DATE)));
                    batCallInfo.setTotalQty(cursor2.getString(cursor2.getColumnIndexOrThrow(TOTAL_ITEM_QTY)));
                    batCallInfo.setTotalPrice(cursor2.getString(cursor2.getColumnIndexOrThrow(TOTAL_PRICE)));
                    batCallInfo.setStatus(cursor2.getString(cursor2.getColumnIndexOrThrow(ORDER_STATUS)));
                    batCallInfo.setCdmsOrderNumber(cursor2.getString(cursor2.getColumnIndexOrThrow(CDMS_ORDER_NUMBER)));
                    String retailerId = cursor2.getString(cursor2.getColumnIndexOrThrow(RETAILER_ID));
                    batCallInfo.setRetailerId(retailerId);
                    batCallInfo.setRetailerName(localretailerDb.getRetailerName(retailerId));
                    batCallInfo.setRemark(cursor2.getString(cursor2.getColumnIndexOrThrow(ORDER_REMARK)));
                    Log.e("order id is", "" + cursor2.getString(cursor.getColumnIndexOrThrow(ORDER_ID)));
                    Log.e("order date is", "" + cursor2.getString(cursor.getColumnIndexOrThrow(INSERT_DATE)));
                    orderCache.add(batCallInfo);
                } while (cursor2.moveToNext());
            }
            cursor2.close();
            db.close();
            return orderCache;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("all_contact", "" + e);
        }
        return null;
    }

    // Adding a order
    public void insertOrder(OrderHistory order) {

        // Writes one master row from an OrderHistory, including time, coordinates and remark. The
        // database is opened before the try, so an open failure reaches the caller, while later
        // errors are only logged.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        try {
            Log.e("ID", "Order" + order.toString());
            values.put(ORDER_ID, order.getOrderId());
            values.put(DSR_ID, order.getDsrId());
            values.put(RETAILER_ID, order.getRetailerId());
            values.put(RETAILER_NAME, order.getRetailerName());
            values.put(DISTRIBUTOR_ID, order.getDistributorId());
            values.put(DISTRIBUTOR_NAME, order.getDistributorName());
            values.put(TOTAL_ITEM_QTY, order.getTotalQty());
            values.put(TOTAL_PRICE, order.getTotalPrice());
            values.put(INSERT_DATE, order.getDate());
            values.put(ORDER_TYPE, order.getOrderBy());
            values.put(ORDER_STATUS, order.getStatus());
            values.put(CDMS_ORDER_NUMBER, order.getCdmsOrderNumber());
            values.put(LATITUDE, order.getLat());
            values.put(LONGITUDE, order.getLong());
            values.put(INSERT_TIME, order.getTime());
            values.put(ORDER_REMARK, order.getRemark());
            // Inserting Row
            db.insert(TABLE_ORDER_HISTORY_MASTER, null, values);

            db.close(); // Closing database connection
        } catch (Exception e) {
            Log.e("Insert In order", "History----" + e);
        }
    }

    // Adding a order Items
    public void insertOrderItem(OrderHistoryItem item) {
        // Writes one item row, putting getNotes into invoice_sub_total and getTax into
        // delivered_quantity; getOrderItems reads both back into the same fields. Repeated calls
        // for the same order and item add duplicate rows, since the table has no key.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        Log.e("Hitory", "Items-----" + item.toString());

        try {
            Log.e("ID", "Final_Order" + item.getOrderId());
            values.put(ORDER_NUMBER, item.getOrderId()); // ORDER NUM
            values.put(ITEM_ID, item.getOrderItemId());
            values.put(ITEM_NAME, item.getOrderItemName());
            values.put(QTY, item.getOrderItemQty());
            values.put(UNIT_PRICE, item.getOrderItemUnitprice());
            values.put(SUBTOTAL, item.getOrderItemSubtotal());
            values.put(INVOICE_SUB_TOTAL, item.getNotes());
            values.put(DELIVERED_QUANTITY, item.getTax());
            // Inserting Row
            db.insert(TABLE_ORDER_HISTORY_ITEMS, null, values);
            db.close(); // Closing database connection

        } catch (Exception e) {
            Log.e("In orderItems", "History----" + e);
            e.printStackTrace();
        }
    }

    // Update a Order Status
    public int updateOrderStatus(String order_id, String status) {
        try {
            // The UPDATE goes through rawQuery, whose cursor does not execute its statement until
            // stepped. The moveToFirst call that follows is what applies the change.
            SQLiteDatabase db = this.getWritableDatabase();
            String strQuery = " UPDATE " + TABLE_ORDER_HISTORY_MASTER + " SET " + ORDER_STATUS
                    + " = ? Where " + ORDER_ID + " = ? ;";

            Cursor crs = db.rawQuery(strQuery, new String[]{String.valueOf(status), String.valueOf(order_id)});
            crs.moveToFirst();
            crs.close();
            db.close();
            // Returns 1 whenever nothing throws, even if no row has that order id, so the value
            // does not report how many rows changed.
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("all_contact", "" + e);
            return 0;
        }
    }


    //get order ItemList from database
    public ArrayList<OrderHistoryItem> getOrderItems(String orderId) {
        try {
            Log.e("DB Histry","ID"+orderId);
            // A fresh list is built on each call, unlike the order getters, so results from
            // earlier calls stay intact.
            ArrayList<OrderHistoryItem> orderItemList = new ArrayList<OrderHistoryItem>();

            String selectQuery = "SELECT * " +
                    "FROM " + TABLE_ORDER_HISTORY_ITEMS + " where "
                    + ORDER_NUMBER + " = ?";
            SQLiteDatabase db = getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(orderId)});
            if (cursor.moveToFirst()) {

                do {

                    OrderHistoryItem orderItem = new OrderHistoryItem();
                    orderItem.setOrderId(cursor.getString(cursor.getColumnIndexOrThrow(ORDER_NUMBER)));
                    orderItem.setOrderItemId(cursor.getString(cursor.getColumnIndexOrThrow(ITEM_ID)));
                    // qty is read as an int and turned back into text, so a stored 3 reads back as
                    // "3".
                    orderItem.setOrderItemQty(String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(QTY))));
                    orderItem.setOrderItemName(cursor.getString(cursor.getColumnIndexOrThrow(ITEM_NAME)));
                    orderItem.setOrderItemUnitprice(cursor.getString(cursor.getColumnIndexOrThrow(UNIT_PRICE)));
                    // These TEXT columns are read as stored, so a stored "12.50" reads back as
                    // "12.50".
                    orderItem.setOrderItemSubtotal(cursor.getString(cursor.getColumnIndexOrThrow(SUBTOTAL)));

                    // Delivered quantity is read as an int into the tax field, mirroring
                    // insertOrderItem, which stores getTax in this column.
                    orderItem.setTax(String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(DELIVERED_QUANTITY))));
                    orderItem.setNotes(cursor.getString(cursor.getColumnIndexOrThrow(INVOICE_SUB_TOTAL)));

                    orderItemList.add(orderItem);
                } while (cursor.moveToNext());
            }
            Log.e("DB Order Item Histry","Item -- "+orderItemList.size());
            cursor.close();
            db.close();
            return orderItemList;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("all_contact", "" + e);
            return null;
        }
    }

    /**
     * Bulk save of api orders: each order's master row is inserted or updated, then its detail
     * lines are written to the item table. The DSR and distributor ids come from AppPrefs once per
     * call and are stamped on every row instead of being taken from the orders.
     */
    public void saveOrders(List<Order> order) {

        SQLiteDatabase db = this.getWritableDatabase();
        String dsrId = AppPrefs.getDsrId(context);
        String distributorId = AppPrefs.getDid(context);
        try {
            for (int i = 0; i < order.size(); i++) {
                Order orderObj = order.get(i);
                ContentValues values = new ContentValues();
                Log.e("retailer id", "fianl id --" + orderObj.getRetailerId());
                values.put(ORDER_ID,orderObj.getOrderId());
                values.put(DSR_ID, dsrId);
                values.put(RETAILER_ID, orderObj.getRetailerId());
                values.put(DISTRIBUTOR_ID, distributorId);
                // Total quantity here is the number of detail lines, not the sum of their
                // quantities. An order with three lines of 10 units each stores 3.
                values.put(TOTAL_ITEM_QTY, orderObj.getOrderDetails().size());
                values.put(TOTAL_PRICE, orderObj.getAmount());
                values.put(INSERT_DATE, orderObj.getOrderDate());
                values.put(ORDER_STATUS, orderObj.getStatus());
                values.put(CDMS_ORDER_NUMBER, orderObj.getCdmsOrderNumber());
                // Existence needs both order id and retailer id to match. An order id already
                // stored under another retailer therefore counts as new and takes the insert
                // branch.
                if (orderExists(orderObj, db)) {

                    // An already stored order has its master row refreshed and its item rows
                    // replaced by the incoming details.
                    db.update(TABLE_ORDER_HISTORY_MASTER, values, ORDER_ID + "= ? ", new String[]{orderObj.getOrderId()});
                    db.delete(TABLE_ORDER_HISTORY_ITEMS, ORDER_NUMBER + " = ?", new String[]{orderObj.getOrderId()});
                    Log.e("in part of = ", "if");
                } else {
                    Log.e("in part of = ", "else");
                    db.insert(TABLE_ORDER_HISTORY_MASTER, null, values);
                }

                // Detail lines are inserted on both branches. The delete in the update branch is
                // what keeps a re-saved order from doubling its lines.
                List<OrderDetail> itemList = orderObj.getOrderDetails();

                for (int j = 0; j < itemList.size(); j++) {

                    ContentValues detail = new ContentValues();
                    OrderDetail orderItem = itemList.get(j);
                    detail.put(ORDER_NUMBER, orderObj.getOrderId());
                    detail.put(ITEM_ID, orderItem.getPartId());
                    detail.put(ITEM_NAME, orderItem.getPartName());
                    // Quantity lands in the INT qty column, which getOrderItems reads with getInt.
                    detail.put(QTY, orderItem.getQuantity());
                    detail.put(DELIVERED_QUANTITY, orderItem.getDeliveredQuantity());
                    detail.put(UNIT_PRICE, orderItem.getMrp());
                    detail.put(SUBTOTAL, orderItem.getLineTotal());
                    db.insert(TABLE_ORDER_HISTORY_ITEMS, null, detail);
                }
            }
            // No transaction wraps the loop, so orders written before an exception stay saved.
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Insert In order", "History----" + e);
        }
    }

    /**
     * Saves back orders one at a time, opening and closing the database for each. A row with the
     * same item id and retailer id is overwritten rather than added to: a stored P1 row for
     * retailer R1 with quantity 2 becomes 5 when an incoming P1/R1 back order carries 5.
     */
    public void saveBackOrders(List<BackOrder> backOrder) {

        try {
            for (int i = 0; i < backOrder.size(); i++) {
                SQLiteDatabase db = this.getWritableDatabase();
                BackOrder backOrderObj = backOrder.get(i);
                ContentValues values = new ContentValues();
                Log.e("ID", "Back Oeder--" + backOrderObj.getRetailerId());
                values.put(RETAILER_ID, backOrderObj.getRetailerId());
                values.put(ITEM_ID, backOrderObj.getPartNumber());
                values.put(ITEM_NAME, backOrderObj.getPartDescription());
                values.put(QTY, backOrderObj.getPartQuantity());
                values.put(ORDER_ID, backOrderObj.getOrderId());
                // The existence check runs on the helper's database before this iteration closes
                // it.
                if (!hasBackOrder(backOrderObj)) {
                    db.insert(TABLE_BACK_ORDER, null, values);
                } else {
                    // The update matches on item id and retailer id only, the same pair
                    // hasBackOrder checks. The stored order id is therefore replaced by the
                    // incoming one.
                    db.update(TABLE_BACK_ORDER, values,
                            ITEM_ID
                                    + " = ? "
                                    + " AND " + RETAILER_ID
                                    + " = ? ",
                             new String[]{backOrderObj.getPartNumber(), backOrderObj.getRetailerId()});
                }
                db.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Insert In order", "History----" + e);
        }
    }

    /**
     * True when at least one back-order row has this part number and retailer id. The cursor is
     * closed on both paths, but the database stays open for the caller.
     */
    public boolean hasBackOrder(BackOrder backOrder) {
        String selectQuery = "SELECT * FROM " + TABLE_BACK_ORDER
                + " where " + ITEM_ID + " = ?" + " and "
                + RETAILER_ID + " = ?;";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery,
                new String[]{String.valueOf(backOrder.getPartNumber()), String.valueOf(backOrder.getRetailerId())});
        if (cursor.moveToFirst()) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    /**
     * Checks the master table for a row with this order's id and retailer id. It queries the
     * handle passed in, so saveOrders runs it on the connection it is already writing with.
     */
    public boolean orderExists(Order order, SQLiteDatabase db) {
        String selectQuery = "SELECT * " +
                "FROM " + TABLE_ORDER_HISTORY_MASTER + " where "
                + ORDER_ID + " = ?" + " and "
                + RETAILER_ID + " = ?;";

        Cursor cursor = db.rawQuery(selectQuery,
                new String[]{String.valueOf(order.getOrderId()), String.valueOf(order.getRetailerId())});
        if (cursor.moveToFirst()) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    //Delete Backorder
    public void deleteBackOrder(String retailer_id, String item_id) {
        // Removes back-order rows for this retailer and item pair, binding the retailer id first.
        // Every matching row goes, and finding none is not an error.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_BACK_ORDER, RETAILER_ID + " = ? and " + ITEM_ID + " = ?", new String[]{retailer_id, item_id});
        db.close();
    }

    //get back order details from database
    public ArrayList<BackOrder> getBackOrders() {
        // The list is created before the try so the catch can return it. Failures yield an empty
        // or partly filled list, never null.
        ArrayList<BackOrder> backOrderList = new ArrayList<BackOrder>();
        try {
            backOrderList = new ArrayList<BackOrder>();
            String selectQuery = "SELECT * FROM " + TABLE_BACK_ORDER
                    + " where " + RETAILER_ID + " = ?;";

            SQLiteDatabase db = getWritableDatabase();
            // Only back orders for the retailer id currently held by AppPrefs.getRid are returned.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(AppPrefs.getRid(context))});
            Log.e("Query", "GetBack Order selectQuery " + selectQuery);
            if (cursor.moveToFirst()) {

                do {

                    BackOrder backOrder = new BackOrder();
                    backOrder.setPartNumber(cursor.getString(cursor.getColumnIndexOrThrow(ITEM_ID)));
                    backOrder.setPartDescription(cursor.getString(cursor.getColumnIndexOrThrow(ITEM_NAME)));
                    backOrder.setPartQuantity(cursor.getString(cursor.getColumnIndexOrThrow(QTY)));
                    backOrder.setRetailerId(cursor.getString(cursor.getColumnIndexOrThrow(RETAILER_ID)));
                    backOrder.setOrderId(cursor.getString(cursor.getColumnIndexOrThrow(ORDER_ID)));
                    Log.e("Order", "Back Order " + backOrder.toString());
                    backOrderList.add(backOrder);

                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
            return backOrderList;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("all_contact", "" + e);
            return backOrderList;
        }
    }
    //Delete All Orders
    public void clearOrders() {

        // A null where clause deletes every master row. Item and back-order rows stay, so
        // clearOrderItems must be called separately to drop the lines.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_ORDER_HISTORY_MASTER, null, null);
        db.close();
    }
    //Delete All Order Items
    public void clearOrderItems() {

        // Deletes every item row, whatever order it belongs to.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_ORDER_HISTORY_ITEMS, null, null);
        db.close();
    }


}
