/*
 * Keeps a local SQLite store for the retailer master list, retailers captured on the device,
 * notes, sales returns and per-retailer order flags, and maps rows to and from the app's model
 * objects. Each public method opens the database through the helper and runs one query or a loop
 * of writes. Most methods close it before returning; retailerExists and updateRetailer leave it
 * open, and insertOrUpdateRetailers calls both inside its own loop. Note and sales-return reads
 * are scoped by the values AppPrefs returns for getRid and getDsrId on the stored context, and
 * several retailer lists fill an outstanding figure from InvoiceDatabase. Errors are mostly caught
 * and logged, so callers usually see an empty list, null, false or 0 rather than an exception.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import app.api.Retailer;
import app.model.NewRetailer;
import app.model.Note;
import app.model.OrderCheck;
import app.model.RetailerAvgMTD;
import app.model.RetailerObject;
import app.model.SalesReturn;

import java.util.ArrayList;
import java.util.List;

/**
 * The column constants below are shared across tables, and some resolve to the same text.
 * KEY_STATE and KEY_RETAILER_STATE are both "state", and KEY_LOCALITY and KEY_RETAILER_LOCALITY
 * are both "locality". Renaming one of a pair changes only the table that uses that constant.
 */
public class RetailerDatabase extends SQLiteOpenHelper {

    /**
     * Name of the database file. Changing it makes the helper open or create a different file, so
     * rows stored under the old name are no longer read.
     */
    private static final String DB_NAME="Retailer_work";
    private static final String TABLE_DETAILS="retailer_master";
    private static final String TABLE_NEW_RETAILER="new_retailer";
    private static final String TABLE_NOTE ="note";
    private static final String TABLE_SALES_RETURN ="sales_return";
    private static final String TABLE_ORDER_CHECK ="order_check";
    /**
     * _retailerId is the key column in all five tables, but its type differs by table. It is a
     * TEXT primary key in retailer_master, an autoincrement INTEGER in new_retailer, and plain
     * TEXT in note and sales_return. In order_check it is TEXT declared unique.
     */
    private static final String KEY_RETAILER_ID ="_retailerId";
    private static final String KEY_RETAILER_NAME ="_retailerName";
    private static final String KEY_MIDDLE_NAME ="middle_name";
    private static final String KEY_LAST_NAME ="last_name";
    private static final String KEY_SHOP_NAME ="shop_name";
    private static final String KEY_RETAILER_ADDRESS ="_retailerAdd";
    private static final String KEY_RETAILER_PHONE ="_retailerPhno";
    private static final String KEY_RETAILER_EMAIL ="_retailerEmail";
    private static final String KEY_BILLING_CODE ="billing_code";
    private static final String KEY_DOB ="dob";
    private static final String KEY_SHOP_SIZE ="shop_size";
    private static final String KEY_STATE ="state";
    private static final String KEY_STREET ="street";
    private static final String KEY_LOCALITY ="locality";
    private static final String KEY_TALUKA ="taluka";
    private static final String KEY_TEHSIL_NAME ="tehsil_name";
    private static final String KEY_TOWN ="town";
    private static final String KEY_DISTRICT ="district";
    private static final String KEY_PINCODE ="pincode";
    private static final String KEY_NEAR_DEALER_NAME ="near_dealer_name";
    private static final String KEY_MOBILE ="mobile";
    private static final String KEY_IDENTIFICATION_NO ="identification_no";
    private static final String KEY_TOTAL_SALE ="total_sale";
    private static final String KEY_COUNTER_SALE ="counter_sale";
    private static final String KEY_MECHANIC_NAME_1 ="mechanic_name_1";
    private static final String KEY_MECHANIC_NAME_2 ="mechanic_name_2";
    private static final String KEY_MECHANIC_NUMBER_1 ="mechanic_number_1";
    private static final String KEY_MECHANIC_NUMBER_2 ="mechanic_number_2";
    private static final String KEY_NEW_RETAILER_IMAGE = "retailer_image_url";
    private static final String KEY_SHOP_PHOTO = "shop_photo_url";
    private static final String KEY_IDENTITY_URL = "identity_url";
    private static final String KEY_SIGN_URL = "signature_image_url";
    private static final String KEY_STATUS = "status";
    private static final String KEY_DATE = "new_retailer_date";


    private static final String KEY_RETAILER_LATITUDE ="_retailerLatitude";
    private static final String KEY_RETAILER_LONGITUDE ="_retailerLongitude";
    private static final String KEY_RETAILER_CITY ="_city";
    private static final String KEY_RETAILER_LOCALITY ="locality";
    private static final String KEY_RETAILER_STATE ="state";
    /**
     * amount is written only by updateRetailerAmount and read back only by getRetailersByIds. The
     * master sync in insertOrUpdateRetailers never puts it, so a stored amount survives a refresh
     * of the list.
     */
    private static final String KEY_RETAILER_AMOUNT ="amount";
    /**
     * is_visited holds the 1 or 0 written by updateRetailerVisited. Every reader treats any value
     * above 0 as visited.
     */
    private static final String KEY_RETAILER_VISITED ="is_visited";
    private static final String KEY_RETAILER_LOCALITY_ID ="_localityID";
    /**
     * retailer_avg and retailer_mtd are filled only by updateRetailerAvgMtd, matched on retailer
     * code, and the master sync leaves them unchanged.
     */
    private static final String KEY_RETAILER_AVG ="retailer_avg";
    private static final String KEY_RETAILER_MTD ="retailer_mtd";


    /**
     * note_id is the autoincrement key that deleteNote, updateNote and getNote use to address a
     * single note.
     */
    private static final String KEY_ID ="note_id";
    private static final String KEY_NOTE_TITLE ="note_title";
    private static final String KEY_NOTE_DSC ="note_dsc";
    private static final String KEY_NOTE_DATE ="note_date";
    private static final String KEY_NOTE_TIME ="note_time";

    private static final String KEY_SALE_RETURN_ID ="sale_return_id";
    private static final String KEY_INVOICE_ID ="invoice_id";
    private static final String KEY_PART_ID ="part_id";
    private static final String KEY_PART_DSC ="part_dsc";
    private static final String KEY_PART_QTY ="part_qty";
    private static final String KEY_SALE_RETURN_REASON ="reason";
    private static final String KEY_ACTUAL_PART_ID ="actual_parts_id";
    private static final String KEY_ACTUAL_PART_DSC ="actual_part_dsc";
    /**
     * sale_return_STATUS stores 1 or 0. insertSaleReturn writes isStatus as 1 or 0,
     * updateSaleReturnStatus sets it to 1, and getPendingSaleReturns selects rows still at 0.
     */
    private static final String KEY_STATUS_SALE_RETURN ="sale_return_STATUS";
    private static final String KEY_EXCESS_QTY ="excess_qty";
    private static final String KEY_SHORTAGE_QTY ="shortage_qty";
    private static final String KEY_SALE_RETURN_DATE ="sale_return_date";
    private static final String KEY_SALE_RETURN_TIME ="sale_return_time";


    /**
     * The five is_added flags make up one order_check row per retailer. They are written as 1 or 0
     * and read back as true only when exactly 1.
     */
    private static final String KEY_IS_ADDED_MASTER ="is_added_master";
    private static final String KEY_IS_ADDED_LOCALITY ="is_added_locality";
    private static final String KEY_IS_ADDED_CATEGORY ="is_added_category";
    private static final String KEY_IS_ADDED_ASSOCIATE ="is_added_associate";
    private static final String KEY_IS_ADDED_FOCUS ="is_added_focus";

    /**
     * Kept for the helper's lifetime and passed to AppPrefs and to each new InvoiceDatabase, so
     * those lookups use the Context this helper was built with.
     */
    Context context;

    /**
     * Opens the file Retailer_work at schema version 1 with the default cursor factory. No table
     * exists until the first getWritableDatabase or getReadableDatabase call finds the file
     * missing and runs onCreate.
     */
    public RetailerDatabase(Context context) {
        super(context,DB_NAME,null,1);
        this.context = context;
    }

    /**
     * Runs once, when the database file does not yet exist, and creates all five tables in one
     * pass. A table or column added here later reaches devices that already have the file only
     * through onUpgrade.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // retailer_master is keyed on the text retailer code from the server, so
        // insertOrUpdateRetailers must check for an existing row before inserting. amount, avg,
        // mtd and is_visited are local extras that separate update methods fill.
        db.execSQL("CREATE TABLE " +TABLE_DETAILS+"("+KEY_RETAILER_ID+" TEXT PRIMARY KEY ,"
                +KEY_RETAILER_NAME+" TEXT,"
                +KEY_RETAILER_ADDRESS+" TEXT,"
                +KEY_RETAILER_PHONE+" TEXT, "
                +KEY_RETAILER_EMAIL+" TEXT,"
                +KEY_RETAILER_AMOUNT+" TEXT,"
                +KEY_RETAILER_LOCALITY+" TEXT,"
                +KEY_RETAILER_LOCALITY_ID+" TEXT,"
                +KEY_RETAILER_CITY+" TEXT,"
                +KEY_RETAILER_AVG+" TEXT,"
                +KEY_RETAILER_MTD+" TEXT,"
                +KEY_RETAILER_VISITED+" INT,"
                +KEY_RETAILER_STATE+" TEXT,"
                +KEY_RETAILER_LATITUDE+" TEXT,"
                +KEY_RETAILER_LONGITUDE+" TEXT"
                +" );");

        // new_retailer holds retailers entered on the device, and SQLite generates their
        // _retailerId. updateRetailerStatus finds a row by that id together with
        // new_retailer_date, and the two by-date readers select on the same date text.
        db.execSQL("CREATE TABLE " +TABLE_NEW_RETAILER+"("+KEY_RETAILER_ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "
                +KEY_RETAILER_NAME+" TEXT,"
                +KEY_RETAILER_ADDRESS+" TEXT,"
                +KEY_SHOP_NAME+" TEXT,"
                +"shop_number"+" TEXT,"
                +KEY_MIDDLE_NAME+" TEXT,"
                +KEY_LAST_NAME+" TEXT,"
                +KEY_RETAILER_EMAIL+" TEXT,"
                +KEY_BILLING_CODE+" TEXT,"
                +KEY_DOB+" TEXT,"
                +KEY_SHOP_SIZE+" TEXT,"
                +KEY_STATE+" TEXT,"
                +KEY_STREET+" TEXT,"
                +KEY_LOCALITY+" TEXT,"
                +KEY_TALUKA+" TEXT,"
                +KEY_TEHSIL_NAME+" TEXT,"
                +KEY_TOWN+" TEXT,"
                +KEY_DISTRICT+" TEXT,"
                +KEY_PINCODE+" TEXT,"
                +KEY_NEAR_DEALER_NAME+" TEXT,"
                +KEY_MOBILE+" TEXT,"
                +KEY_IDENTIFICATION_NO+" TEXT,"
                +KEY_TOTAL_SALE+" TEXT,"
                +KEY_COUNTER_SALE+" TEXT,"
                +KEY_MECHANIC_NAME_1+" TEXT,"
                +KEY_MECHANIC_NAME_2+" TEXT,"
                +KEY_MECHANIC_NUMBER_1+" TEXT,"
                +KEY_MECHANIC_NUMBER_2+" TEXT,"
                +KEY_NEW_RETAILER_IMAGE+" TEXT,"
                +KEY_SHOP_PHOTO+" TEXT,"
                +KEY_IDENTITY_URL+" TEXT,"
                +KEY_SIGN_URL+" TEXT,"
                +KEY_STATUS+" TEXT,"
                +KEY_RETAILER_LATITUDE+" TEXT,"
                +KEY_RETAILER_LONGITUDE+" TEXT,"
                +KEY_DATE+" TEXT );");

        //Note Table
        db.execSQL("CREATE TABLE "+TABLE_NOTE+"(" + KEY_ID +" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                +KEY_RETAILER_ID+" TEXT," +"dsr_id TEXT," +KEY_NOTE_TITLE +" TEXT, "+KEY_NOTE_DSC +" TEXT,"+KEY_NOTE_DATE +" TEXT,"+KEY_NOTE_TIME +" TEXT );");
        //SaleReturn Table
        db.execSQL("CREATE TABLE "+TABLE_SALES_RETURN+"(" + KEY_SALE_RETURN_ID +" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                +KEY_RETAILER_ID+" TEXT,"
                +"dsr_id TEXT,"
                +KEY_INVOICE_ID+" TEXT, "
                +KEY_PART_ID +" TEXT, "
                +KEY_PART_DSC+" TEXT,"
                +KEY_PART_QTY +" TEXT, "
                +KEY_SALE_RETURN_REASON +" TEXT, "
                +KEY_ACTUAL_PART_ID+" TEXT, "
                +KEY_ACTUAL_PART_DSC +" TEXT,"
                +KEY_STATUS_SALE_RETURN +" INT,"
                +KEY_EXCESS_QTY +" TEXT,"
                +KEY_SHORTAGE_QTY +" TEXT,"
                +KEY_SALE_RETURN_DATE +" TEXT,"
                +KEY_SALE_RETURN_TIME +" TEXT );");

        //Order Check Table
        db.execSQL("CREATE TABLE "+TABLE_ORDER_CHECK+"("
                +KEY_RETAILER_ID+" TEXT unique,"
                +KEY_IS_ADDED_MASTER +" INT,"
                +KEY_IS_ADDED_LOCALITY +" INT,"
                +KEY_IS_ADDED_CATEGORY +" INT,"
                +KEY_IS_ADDED_ASSOCIATE +" INT,"
                +KEY_IS_ADDED_FOCUS +" INT );");
    }

    /**
     * Called only when the version passed to the constructor is higher than the one stored in the
     * file. The body makes no schema changes, so with the constructor at version 1 the schema
     * stays as onCreate built it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    /**
     * Merges a server list into retailer_master. Each retailer with a usable code is inserted when
     * retailerExists finds no row, and otherwise overwritten through updateRetailer. Returns false
     * only if an exception escapes the loop; no transaction wraps the writes, so rows processed
     * before the failure stay written. Example: codes A, empty, A insert A, skip the empty one,
     * then update A with the second entry's values.
     */
    public boolean  insertOrUpdateRetailers(List<Retailer> arrayList){
        boolean isMaster = true;

        try
        {
            ContentValues values;
            SQLiteDatabase db = this.getWritableDatabase();
            for(int i = 0;i<arrayList.size();i++) {
                Retailer retailer = arrayList.get(i);
                // Entries whose code is null or empty are skipped, since the code is the table's
                // primary key.
                if(retailer.getRetailerCode() != null && !TextUtils.isEmpty(retailer.getRetailerCode())){
                // Neither retailerExists nor updateRetailer closes the database, so the handle
                // opened above stays usable for the inserts in later iterations.
                if(!retailerExists(retailer.getRetailerCode())){
                    values = new ContentValues();
                    Log.e("Redddd", "r----"+retailer.toString());
                    // Only server-provided columns are put, so a new row starts with amount,
                    // retailer_avg, retailer_mtd and is_visited as NULL.
                    values.put(KEY_RETAILER_ID, retailer.getRetailerCode());
                    values.put(KEY_RETAILER_NAME, retailer.getRetailerName());
                    values.put(KEY_RETAILER_ADDRESS, retailer.getRetailerAddress());
                    values.put(KEY_RETAILER_PHONE, retailer.getRetailerMobile());
                    values.put(KEY_RETAILER_EMAIL, retailer.getRetailerEmail());
                    values.put(KEY_RETAILER_LOCALITY, retailer.getLocality());
                    values.put(KEY_RETAILER_CITY, retailer.getCity());
                    values.put(KEY_RETAILER_STATE, retailer.getState());
                    values.put(KEY_RETAILER_LOCALITY_ID, retailer.getLocalityId());
                    values.put(KEY_RETAILER_LATITUDE, retailer.getLatitude());
                    values.put(KEY_RETAILER_LONGITUDE,retailer.getLongitude());
                    // db.insert reports a failed row by returning -1 rather than throwing, so such
                    // a row does not turn the method's result to false.
                    db.insert(TABLE_DETAILS, null, values);
                }else {
                    updateRetailer(retailer);
                }
                }
            }

            // The database is closed once, after the whole loop. If an exception is thrown, this
            // close is skipped and the catch returns false.
            db.close();

        } catch (Exception e) {
            isMaster = false;
            e.printStackTrace();
            Log.e("Exception", "InsertRetailerObjctDetails DB" + e);
        }
        return isMaster;
    }
    /**
     * Appends one locally captured retailer to new_retailer. _retailerId is left out so SQLite
     * assigns the next autoincrement value. That id is not returned, so callers find the row later
     * by date through getNewRetailersByDate or getNewRetailersByStatus. Failures are logged and
     * swallowed.
     */
    public void insertNewRetailer(NewRetailer retailer) {
        try {
            Log.e("Get Retailer", "----" + retailer.toString());
            ContentValues values = new ContentValues();
            values.put(KEY_RETAILER_NAME, retailer.getRetailerName());
            values.put(KEY_MIDDLE_NAME, retailer.getMiddleName());
            values.put(KEY_LAST_NAME, retailer.getLastName());
            values.put(KEY_SHOP_NAME, retailer.getShopName());
            values.put(KEY_RETAILER_EMAIL, retailer.getRetailerEmail());
            values.put(KEY_BILLING_CODE, retailer.getBillingCode());
            values.put(KEY_DOB, retailer.getDob());
            values.put(KEY_SHOP_SIZE, retailer.getShopSize());
            values.put(KEY_STATE, retailer.getState());
            values.put(KEY_STREET, retailer.getStreet());
            values.put(KEY_LOCALITY, retailer.getLocality());
            values.put(KEY_TALUKA, retailer.getTaluka());
            values.put(KEY_TEHSIL_NAME, retailer.getTehsilName());
            values.put(KEY_TOWN, retailer.getTwon());
            values.put(KEY_DISTRICT, retailer.getDistrict());
            values.put(KEY_PINCODE, retailer.getPincode());
            values.put(KEY_NEAR_DEALER_NAME, retailer.getNearDealerName());
            values.put(KEY_MOBILE, retailer.getMobile());
            values.put(KEY_IDENTIFICATION_NO, retailer.getIdentificationNo());
            values.put(KEY_TOTAL_SALE, retailer.getTotalSale());
            values.put(KEY_COUNTER_SALE, retailer.getCounterSale());
            values.put(KEY_MECHANIC_NAME_1, retailer.getMechanicName1());
            values.put(KEY_MECHANIC_NAME_2, retailer.getMechanicName2());
            values.put(KEY_MECHANIC_NUMBER_1, retailer.getMechanicNumber1());
            values.put(KEY_MECHANIC_NUMBER_2, retailer.getMechanicNumber2());
            values.put(KEY_NEW_RETAILER_IMAGE, retailer.getImageUrl());
            values.put(KEY_SHOP_PHOTO, retailer.getShopPhoto());
            values.put(KEY_IDENTITY_URL, retailer.getIdentityUrl());
            values.put(KEY_SIGN_URL, retailer.getSignUrl());
            values.put(KEY_STATUS, retailer.getStatus());
            values.put(KEY_RETAILER_LATITUDE, retailer.getRetailerLatitude());
            values.put(KEY_RETAILER_LONGITUDE, retailer.getRetailerLongitude());
            values.put(KEY_DATE, retailer.getDate());
            SQLiteDatabase db = this.getWritableDatabase();
            db.insert(TABLE_NEW_RETAILER, null, values);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception Retailer", "-----"+e);
        }
    }
    /**
     * Overwrites the server-provided columns of the master row whose key equals the retailer's
     * code, writing the same code back into the key. Columns not put here, such as amount, avg,
     * mtd and is_visited, keep their stored values. If no row has that code, the update matches
     * nothing and nothing is inserted. The database is left open, which insertOrUpdateRetailers
     * relies on inside its loop.
     */
    public  void updateRetailer( Retailer retailer) {

        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            Log.e("Redddd", "r----" + retailer.toString());

            values.put(KEY_RETAILER_ID, retailer.getRetailerCode());
            values.put(KEY_RETAILER_NAME, retailer.getRetailerName());
            values.put(KEY_RETAILER_ADDRESS, retailer.getRetailerAddress());
            values.put(KEY_RETAILER_PHONE, retailer.getRetailerMobile());
            values.put(KEY_RETAILER_EMAIL, retailer.getRetailerEmail());

            values.put(KEY_RETAILER_LOCALITY, retailer.getLocality());
            values.put(KEY_RETAILER_CITY, retailer.getCity());
            values.put(KEY_RETAILER_STATE, retailer.getState());
            values.put(KEY_RETAILER_LOCALITY_ID, retailer.getLocalityId());
            values.put(KEY_RETAILER_LATITUDE, retailer.getLatitude());
            values.put(KEY_RETAILER_LONGITUDE, retailer.getLongitude());
            db.update(TABLE_DETAILS, values, KEY_RETAILER_ID + "=?", new String[]{retailer.getRetailerCode()});
        } catch (Exception e) {
            Log.e("Exception","Exception ----- "+e.toString() );
            e.printStackTrace();
        }
    }

    /**
     * Empties retailer_master, including the local amount, avg, mtd and visited values; notes,
     * sales returns, order flags and new retailers remain. Nothing is caught here, so a failure to
     * open or delete reaches the caller.
     */
    public  void deleteAllRetailers() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_DETAILS, null,null);
        db.close();
    }

    //Delete Functionality

    public void deleteNote(int id) {
        // Removes the note with this note_id. Any exception is ignored, so a caller cannot tell a
        // failed delete from an id that had no row.
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.delete(TABLE_NOTE, KEY_ID + " = ? ", new String[]{String.valueOf(id)});
            db.close();
        }catch (Exception e){}
    }

    //Note
    public void insertNote(Note note) {
        // Stores the note with the retailer and dsr ids it carries. getNotes lists it only while
        // AppPrefs yields those same two values, so a note saved under other ids stays in the
        // table but is not listed.
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(KEY_RETAILER_ID, (note.getRetailerId()));
            values.put("dsr_id", (note.getDsrId()));
            values.put(KEY_NOTE_TITLE, note.getNoteTitle());
            values.put(KEY_NOTE_DSC, note.getNoteDsc());
            values.put(KEY_NOTE_DATE, note.getNoteDate());
            values.put(KEY_NOTE_TIME, note.getNoteTime());
            db.insert(TABLE_NOTE, null, values);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Error", "Insert DB" + e);
        }
    }
    /**
     * Rewrites only the title, description, date and time of the row whose note_id equals
     * getNoteId; the retailer and dsr ids set by insertNote are kept. An id with no row updates
     * nothing and raises no error.
     */
    public void updateNote(Note note){
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(KEY_NOTE_TITLE, note.getNoteTitle());
            values.put(KEY_NOTE_DSC, note.getNoteDsc());
            values.put(KEY_NOTE_DATE, note.getNoteDate());
            values.put(KEY_NOTE_TIME, note.getNoteTime());
            db.update(TABLE_NOTE, values, KEY_ID +" = ?",new String[]{ String.valueOf(note.getNoteId())});
            db.close();

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Error", "Insert DB" + e);
        }
    }


    //Insert Sale Return

    public void insertSaleReturn(SalesReturn saleReturn) {

        // Stores one sales return with isStatus converted to 1 or 0, so a return saved with false
        // is later picked up by getPendingSaleReturns. The row id from insert, which is -1 on
        // failure, is logged but not returned to the caller.
        try {

            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            Log.e("Sale return", saleReturn.toString());
            values.put(KEY_RETAILER_ID, saleReturn.getRetailerId());
            values.put("dsr_id", saleReturn.getDsrId());
            values.put(KEY_INVOICE_ID, saleReturn.getInvoiceId());
            values.put(KEY_PART_ID, saleReturn.getPartId());
            values.put(KEY_PART_DSC, saleReturn.getPartDescription());
            values.put(KEY_PART_QTY, saleReturn.getPartQty());
            values.put(KEY_SALE_RETURN_REASON, saleReturn.getReason());
            values.put(KEY_ACTUAL_PART_ID, saleReturn.getActualPartId());
            values.put(KEY_ACTUAL_PART_DSC, saleReturn.getActualPartDescription());
            values.put(KEY_STATUS_SALE_RETURN, saleReturn.isStatus()?1:0);
            values.put(KEY_EXCESS_QTY, saleReturn.getExcessQty());
            values.put(KEY_SHORTAGE_QTY, saleReturn.getShortageQty());
            values.put(KEY_SALE_RETURN_DATE, saleReturn.getDate());
            values.put(KEY_SALE_RETURN_TIME, saleReturn.getTime());
            long id = db.insert(TABLE_SALES_RETURN, null, values);
            Log.e("Sqlte ID", "db TABLE_SALES_RETURN" + id);
            // The full list is read back through getSaleReturns only for logging. That method
            // filters by the current AppPrefs values, not by the ids just stored.
            Log.e("All sale"," 0 0- 0- --0-0 -0----- "+getSaleReturns().toString());
            db.close();

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", "Insert DB" + e);
        }
    }


    //Insert OrderCheck

    public void insertOrderCheck(OrderCheck orderCkeck) {

        // Writes the five flags as 1 or 0 with CONFLICT_REPLACE. Because _retailerId is unique, an
        // existing row for the same retailer is replaced instead of raising a constraint error. On
        // an exception, the catch passes the same object to updateOrderCheck, whose own catch
        // calls back into this method.
        try {

            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(KEY_RETAILER_ID, orderCkeck.getRetailerId());
            values.put(KEY_IS_ADDED_MASTER, (orderCkeck.getMasterAdded() ? 1 : 0));
            values.put(KEY_IS_ADDED_LOCALITY, (orderCkeck.getLocalityAdded() ? 1 : 0));
            values.put(KEY_IS_ADDED_CATEGORY, (orderCkeck.getCategoryAdded() ? 1 : 0));
            values.put(KEY_IS_ADDED_ASSOCIATE, (orderCkeck.getAssociateAdded() ? 1 : 0));
            values.put(KEY_IS_ADDED_FOCUS, (orderCkeck.getFocusAdded() ? 1 : 0));
            db.insertWithOnConflict(TABLE_ORDER_CHECK, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            Log.e("OrderCkeck", "Insert -==-=--=-=-==-==-=-=-=-=-=-"+orderCkeck.toString());

            db.close();

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", "InsertRetailerObjctDetails DB" + e);
            updateOrderCheck(orderCkeck);
        }
    }

    /**
     * Deletes one sales return by its sale_return_id. The database is opened before the try, so a
     * failure to open reaches the caller. A failed delete is caught, and the database is still
     * closed.
     */
    public  void deleteSaleReturn(int saleReturn ) {

        SQLiteDatabase db = this.getWritableDatabase();
        try{

            db.delete(TABLE_SALES_RETURN,KEY_SALE_RETURN_ID+"=? ", new String[]{String.valueOf(saleReturn)});
            db.close();
        }catch (Exception e){
            db.close();
            e.printStackTrace();
        }

    }
    /**
     * Removes the order flags for one retailer code. String.valueOf turns a null id into the text
     * "null", which matches only a row stored under that literal text.
     */
    public  void deleteOrderCheck(String id ) {

        try{
            SQLiteDatabase db = this.getWritableDatabase();

            db.delete(TABLE_ORDER_CHECK,KEY_RETAILER_ID+" = ? ", new String[]{String.valueOf(id)});
            db.close();

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Sets status 1 on rows that match the current AppPrefs retailer and dsr values and each list
     * item's part id. Matching is by part id, not row id, so every stored return of that part for
     * the pair is marked. Each item's own retailer id is not used. An empty list runs no update.
     * Example: two items with part P1 run two identical updates, and the second changes nothing
     * new.
     */
    public  void updateSaleReturnStatus(ArrayList<SalesReturn> saleList ) {
        SQLiteDatabase db = this.getReadableDatabase();

        try{
            // One ContentValues holding status 1 is reused for every item, since only the WHERE
            // arguments change from item to item.
            ContentValues values = new ContentValues();
            values.put(KEY_STATUS_SALE_RETURN, 1);

            for(int i = 0;i<saleList.size();i++){
                db.update(TABLE_SALES_RETURN, values, KEY_RETAILER_ID + " = ? and dsr_id = ? and part_id = ? ", new String[]{AppPrefs.getRid(context), AppPrefs.getDsrId(context), saleList.get(i).getPartId()});

            }

            db.close();
        }catch (Exception e){
            e.printStackTrace();
            db.close();
        }
    }

    //Update data into sqlite

    public void updateRetailerAmount(String retailerId ,String amount){
        // Stores the amount text on the master row for retailerId; an id with no row changes
        // nothing. Of the readers shown, only getRetailersByIds maps this column back out.
        try{
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(KEY_RETAILER_AMOUNT, amount);
            db.update(TABLE_DETAILS, values, KEY_RETAILER_ID + " = ?",
                    new String[] { retailerId});
            db.close();

        }catch (Exception e){
            Log.e("Exception","Exception---"+e);
        }

    }
    /**
     * Applies avg and mtd figures to master rows through one open database, matching each item on
     * its retailer code. Codes with no master row update zero rows and are passed over silently.
     * An exception stops the loop, and items already processed stay written.
     */
    public void updateRetailerAvgMtd(List<RetailerAvgMTD> avgMTDList ){

        try {
            // The whole list is converted to text before the loop, so a null list throws here and
            // the catch logs it.
            Log.e("avgMTDList", "avgMTDList - "+avgMTDList.toString());
            SQLiteDatabase db = this.getWritableDatabase();

            for(int i = 0;i<avgMTDList.size();i++){
                ContentValues values = new ContentValues();
                RetailerAvgMTD avgMTD = avgMTDList.get(i);


                values.put(KEY_RETAILER_MTD,avgMTD.getRetailerMtd());
                values.put(KEY_RETAILER_AVG, avgMTD.getRetailerAvg());
                db.update(TABLE_DETAILS, values, KEY_RETAILER_ID + " = ?",
                        new String[]{String.valueOf(avgMTD.getRetailerCode())});
            }

            db.close();


        }catch (Exception e){
            e.printStackTrace();
            Log.e("Exception","updateRetailerAvgMTD DB"+e);
        }


    }
    /**
     * Updates first and inserts only if nothing changed. db.update returns the number of rows it
     * matched, so 0 means this retailer has no row yet. Example: the first call for retailer R5
     * matches 0 rows and inserts one; a second call matches 1 row and skips the insert. On an
     * exception it falls back to insertOrderCheck.
     */
    public void updateOrderCheck(OrderCheck check){

        try{
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(KEY_RETAILER_ID, check.getRetailerId());
            values.put(KEY_IS_ADDED_MASTER, (check.getMasterAdded() ? 1 : 0));
            values.put(KEY_IS_ADDED_LOCALITY, (check.getLocalityAdded() ? 1 : 0));
            values.put(KEY_IS_ADDED_CATEGORY, (check.getCategoryAdded() ? 1 : 0));
            values.put(KEY_IS_ADDED_ASSOCIATE, (check.getAssociateAdded() ? 1 : 0));
            values.put(KEY_IS_ADDED_FOCUS, (check.getFocusAdded() ? 1 : 0));
            if (db.update(TABLE_ORDER_CHECK, values, KEY_RETAILER_ID + " = ?",
                    new String[] { check.getRetailerId()}) == 0) {
                db.insert(TABLE_ORDER_CHECK, null, values);
            }

            Log.e("OrderCkeck", "Update-===--==-====-=-value "+values.toString() +"=-=-=-=- "+check.toString());
            db.close();

        }catch (Exception e){
            e.printStackTrace();
            Log.e("Exception"," DB"+e);

            insertOrderCheck(check);
        }
    }

    /**
     * Sets the status of the new_retailer row whose id and date both match. Returns 1 whenever no
     * exception is thrown, even if no row matched, and 0 on an exception.
     */
    public  int updateRetailerStatus(String id,String date,String status ) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            Cursor c = db.rawQuery(" UPDATE "+TABLE_NEW_RETAILER+" SET "+KEY_STATUS +" = ?"
                    +" Where "+KEY_RETAILER_ID +" = ? and "+KEY_DATE+" = ?",
                    new String[]{String.valueOf(status), String.valueOf(id), String.valueOf(date)});
            // rawQuery compiles the UPDATE, but its cursor runs the statement only when first
            // moved, so this call is what applies the change.
            c.moveToFirst();

            c.close();
            db.close();
            return 1;
        } catch (Exception e) {
            Log.v("all_contact", "" + e);
            return 0;
        }
    }

    /**
     * Writes 1 or 0 to is_visited on the master row for id. updateRetailer never puts this column,
     * so the flag persists through syncs until it is changed here or deleteAllRetailers clears the
     * table.
     */
    public void updateRetailerVisited(boolean isVisited,String id){
        try{
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(KEY_RETAILER_VISITED,(isVisited == true?1:0));
            db.update(TABLE_DETAILS, values, KEY_RETAILER_ID + " = ?",
                    new String[]{id});
            db.close();
        }catch (Exception e){
            Log.e("Exception", "Exception---"+e);
        }
    }

    /**
     * Returns every master row, each mapped with avg, mtd, locality id and visited flag, plus an
     * outstanding figure from getLocalityName. The amount column is not mapped here. On an
     * exception, the rows read so far are returned.
     */
    public ArrayList<RetailerObject> getAllRetailers() {
        ArrayList<RetailerObject> contactList = new ArrayList<>();
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            // COLLATE NOCASE sorts "apex" and "Apex" together instead of placing every upper-case
            // name ahead of the lower-case ones.
            String selectQuery = "SELECT * FROM " + TABLE_DETAILS + " ORDER BY " + KEY_RETAILER_NAME + " COLLATE NOCASE ASC ";
            Cursor c = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {


                    //inserting the values inside contact object...
                    RetailerObject contact = new RetailerObject();
                    contact.setRetailerId(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_ID)));
                    contact.setRetailerName(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_NAME)));
                    contact.setRetailerAddress(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_ADDRESS)));
                    contact.setRetailerPhone(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_PHONE)));
                    contact.setRetailerEmail(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_EMAIL)));
                    contact.setRetailerLocality(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_LOCALITY)));
                    contact.setRetailerLatitude(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_LATITUDE)));
                    contact.setAvg(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_AVG)));
                    contact.setMtd(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_MTD)));
                    contact.setRetailerLongitude(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_LONGITUDE)));
                    contact.setRetailerLocalityId(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_LOCALITY_ID)));
                    contact.setVisited(c.getInt(c.getColumnIndexOrThrow(KEY_RETAILER_VISITED)) > 0);
                    // Each row costs one extra getLocalityName call, so a list of n retailers
                    // builds n InvoiceDatabase helpers.
                    contact.setOutstanding(getLocalityName(contact.getRetailerId()));

                    contactList.add(contact);

                } while (c.moveToNext());
            }
            c.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", "Get_All_RetailerList == " + e);
        }
        return contactList;
    }
    /**
     * Looks up one master row by code; the code is the primary key, so the loop body runs at most
     * once. Returns null when no row matches or on an exception. avg, mtd, amount and outstanding
     * are left unset.
     */
    public RetailerObject getRetailer(String retailerId) {
        RetailerObject contact=null;
        try {
            String selectQuery="SELECT * FROM " + TABLE_DETAILS +" Where "+KEY_RETAILER_ID+" = ?";
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(retailerId)});
            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {
                    //inserting the values inside contact object...
                    contact=new RetailerObject();
                    contact.setRetailerId(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_ID)));
                    contact.setRetailerName(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_NAME)));
                    contact.setRetailerAddress(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_ADDRESS)));
                    contact.setRetailerPhone(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_PHONE)));
                    contact.setRetailerEmail(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_EMAIL)));
                    contact.setRetailerLatitude(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_LATITUDE)));
                    contact.setRetailerLongitude(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_LONGITUDE)));
                    contact.setRetailerLocality(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_LOCALITY)));
                    contact.setRetailerLocalityId(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_LOCALITY_ID)));
                    contact.setVisited(c.getInt(c.getColumnIndexOrThrow(KEY_RETAILER_VISITED)) > 0);
                } while (c.moveToNext());
            }
            c.close();
            db.close();
        }
        catch(Exception e) {
            Log.v("all_contact",""+e);
            return null;
        }
        return contact;
    }
    // Outstanding balance of the retailer, read from the invoice database
    public String getLocalityName(String retailerId) {
        // A new InvoiceDatabase is built with the stored context on every call. getAllRetailers,
        // searchRetailers, getRetailersByIds and getRetailersByLocalityIds each call this once per
        // row.
        return new InvoiceDatabase(context).getTotalBalance(retailerId);
    }

    /**
     * Returns the stored name for a code, "" when no row matches, and null on an exception.
     * Callers therefore see three distinct outcomes.
     */
    public String getRetailerName(String retailerId) {
        String name="";
        try {
            String selectQuery="SELECT "+KEY_RETAILER_NAME+" "+" FROM " + TABLE_DETAILS +" Where "+KEY_RETAILER_ID+" = ?";
            Log.e("query is = ", "" + selectQuery);
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(retailerId)});

            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {
                    name= c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_NAME));

                } while (c.moveToNext());
            }
            c.close();
            db.close();


        }
        catch(Exception e) {
            Log.v("all_contact",""+e);
            return null;
        }
        return name;
    }




    /**
     * Lists the notes stored for the retailer and dsr values AppPrefs currently returns. There is
     * no ORDER BY, so the order is whatever SQLite returns. Exceptions are swallowed, and the
     * notes collected so far are returned.
     */
    public  ArrayList<Note> getNotes() {
        ArrayList<Note> retailerNotes=new ArrayList<>();

        try {
            SQLiteDatabase db = this.getWritableDatabase();

            String selectQuery2 = " SELECT * FROM " + TABLE_NOTE + " WHERE  " + KEY_RETAILER_ID+ " = ? AND dsr_id = ? ;";

            Cursor cursor2 = db.rawQuery(selectQuery2, new String[]{String.valueOf(AppPrefs.getRid(context)), String.valueOf(AppPrefs.getDsrId(context))});

            if (cursor2.moveToFirst()) {
                do {
                    Note insets = new Note();

                    insets.setNoteId(cursor2.getInt(cursor2.getColumnIndexOrThrow(KEY_ID)));
                    insets.setNoteTitle(cursor2.getString(cursor2.getColumnIndexOrThrow(KEY_NOTE_TITLE)));
                    insets.setNoteDsc(cursor2.getString(cursor2.getColumnIndexOrThrow(KEY_NOTE_DSC)));
                    insets.setNoteDate(cursor2.getString(cursor2.getColumnIndexOrThrow(KEY_NOTE_DATE)));
                    insets.setNoteTime(cursor2.getString(cursor2.getColumnIndexOrThrow(KEY_NOTE_TIME)));
                    insets.setRetailerId(cursor2.getString(cursor2.getColumnIndexOrThrow(KEY_RETAILER_ID)));
                    insets.setDsrId(cursor2.getString(cursor2.getColumnIndexOrThrow("dsr_id")));
                    retailerNotes.add(insets);

                } while (cursor2.moveToNext());
            }
            cursor2.close();

            db.close();
        } catch (Exception e) {

        }
        return retailerNotes;
    }

    /**
     * Fetches a note by note_id. The int is placed inside quotes, and the key column's integer
     * affinity converts quoted text such as '7' to 7, so it matches. Returns null when no row
     * exists or on an exception.
     */
    public  Note getNote(int id) {
        Note insets=null;

        try {
            SQLiteDatabase db = this.getWritableDatabase();

            String selectQuery2 = " SELECT * FROM " + TABLE_NOTE + " WHERE  " + KEY_ID+ " = '"+id+"' ;";

            Cursor cursor2 = db.rawQuery(selectQuery2, null);

            if (cursor2.moveToFirst()) {
                do {
                    insets = new Note();

                    insets.setNoteId(cursor2.getInt(cursor2.getColumnIndexOrThrow(KEY_ID)));
                    insets.setNoteTitle(cursor2.getString(cursor2.getColumnIndexOrThrow(KEY_NOTE_TITLE)));
                    insets.setNoteDsc(cursor2.getString(cursor2.getColumnIndexOrThrow(KEY_NOTE_DSC)));
                    insets.setNoteDate(cursor2.getString(cursor2.getColumnIndexOrThrow(KEY_NOTE_DATE)));
                    insets.setNoteTime(cursor2.getString(cursor2.getColumnIndexOrThrow(KEY_NOTE_TIME)));
                    insets.setRetailerId(cursor2.getString(cursor2.getColumnIndexOrThrow(KEY_RETAILER_ID)));
                    insets.setDsrId(cursor2.getString(cursor2.getColumnIndexOrThrow("dsr_id")));

                } while (cursor2.moveToNext());
            }
            cursor2.close();

            db.close();
        } catch (Exception e) {

        }
        return insets;
    }

    /**
     * Lists every sales return, pending or sent, for the AppPrefs retailer and dsr pair. reason is
     * read with getInt, and the row's status and retailer id are not mapped. The database is
     * opened before the try, so only query errors are caught.
     */
    public  ArrayList<SalesReturn> getSaleReturns() {
        ArrayList<SalesReturn> contactList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        try {

            String selectQuery = " SELECT * FROM " + TABLE_SALES_RETURN + " WHERE  " + KEY_RETAILER_ID + " = ? AND dsr_id = ? ;";
            Log.e("Query", "" + selectQuery);
            // A null bind argument makes rawQuery throw. String.valueOf turns a null from AppPrefs
            // into the text "null", which matches only rows stored with that text.
            Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(AppPrefs.getRid(context)), String.valueOf(AppPrefs.getDsrId(context))});

            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {
                    SalesReturn contact = new SalesReturn();
                    contact.setId(c.getInt(c.getColumnIndexOrThrow(KEY_SALE_RETURN_ID)));
                    contact.setPartId(c.getString(c.getColumnIndexOrThrow(KEY_PART_ID)));
                    contact.setPartDescription(c.getString(c.getColumnIndexOrThrow(KEY_PART_DSC)));
                    contact.setPartQty(c.getString(c.getColumnIndexOrThrow(KEY_PART_QTY)));
                    contact.setReason(c.getInt(c.getColumnIndexOrThrow(KEY_SALE_RETURN_REASON)));
                    contact.setActualPartId(c.getString(c.getColumnIndexOrThrow(KEY_ACTUAL_PART_ID)));
                    contact.setActualPartDescription(c.getString(c.getColumnIndexOrThrow(KEY_ACTUAL_PART_DSC)));
                    contact.setExcessQty(c.getString(c.getColumnIndexOrThrow(KEY_EXCESS_QTY)));
                    contact.setShortageQty(c.getString(c.getColumnIndexOrThrow(KEY_SHORTAGE_QTY)));
                    contact.setDate(c.getString(c.getColumnIndexOrThrow(KEY_SALE_RETURN_DATE)));
                    contact.setTime(c.getString(c.getColumnIndexOrThrow(KEY_SALE_RETURN_TIME)));
                    contact.setInvoiceId(c.getString(c.getColumnIndexOrThrow(KEY_INVOICE_ID)));
                    //adding the contact to the contactList..
                    contactList.add(contact);
                    Log.e("Sale Return","" + contact.toString());
                } while (c.moveToNext());
            }
            c.close();
            db.close();
        } catch (Exception e) {
            db.close();
            e.printStackTrace();
        }


        //return contacts
        return contactList;
    }
    /**
     * Uses the same mapping as getSaleReturns but keeps only rows with status 0, and sets each
     * item's retailer id from AppPrefs. Exceptions are swallowed, and the partial list is
     * returned.
     */
    public  ArrayList<SalesReturn> getPendingSaleReturns() {
        ArrayList<SalesReturn> contactList = new ArrayList<>();
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            String retailerId = AppPrefs.getRid(context);
            // The literal '0' is compared with an INT column, whose affinity converts it to the
            // number 0. Rows that insertSaleReturn stored with isStatus false therefore match.
            String selectQuery = " SELECT * FROM " + TABLE_SALES_RETURN + " WHERE  " + KEY_RETAILER_ID + " = ? AND sale_return_STATUS = '0' AND dsr_id = ? ;";
            Log.e("Query", "" + selectQuery);
            Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(retailerId), String.valueOf(AppPrefs.getDsrId(context))});

            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {
                    SalesReturn contact = new SalesReturn();
                    contact.setId(c.getInt(c.getColumnIndexOrThrow(KEY_SALE_RETURN_ID)));
                    contact.setPartId(c.getString(c.getColumnIndexOrThrow(KEY_PART_ID)));
                    contact.setPartDescription(c.getString(c.getColumnIndexOrThrow(KEY_PART_DSC)));
                    contact.setPartQty(c.getString(c.getColumnIndexOrThrow(KEY_PART_QTY)));
                    contact.setReason(c.getInt(c.getColumnIndexOrThrow(KEY_SALE_RETURN_REASON)));
                    contact.setActualPartId(c.getString(c.getColumnIndexOrThrow(KEY_ACTUAL_PART_ID)));
                    contact.setActualPartDescription(c.getString(c.getColumnIndexOrThrow(KEY_ACTUAL_PART_DSC)));
                    contact.setExcessQty(c.getString(c.getColumnIndexOrThrow(KEY_EXCESS_QTY)));
                    contact.setShortageQty(c.getString(c.getColumnIndexOrThrow(KEY_SHORTAGE_QTY)));
                    contact.setDate(c.getString(c.getColumnIndexOrThrow(KEY_SALE_RETURN_DATE)));
                    contact.setTime(c.getString(c.getColumnIndexOrThrow(KEY_SALE_RETURN_TIME)));
                    contact.setInvoiceId(c.getString(c.getColumnIndexOrThrow(KEY_INVOICE_ID)));
                    contact.setRetailerId(retailerId);
                    //adding the contact to the contactList..
                    contactList.add(contact);
                    Log.e("Sale Return", "sale----" + contact.toString());


                } while (c.moveToNext());
            }
            c.close();
            db.close();
        } catch (Exception e) {

        }


        //return contacts
        return contactList;
    }
    /**
     * Always returns a non-null OrderCheck carrying the requested retailer id. The flags are read
     * only when a stored row exists, and each is true only for a stored 1. Otherwise they stay as
     * the freshly built object has them.
     */
    public  OrderCheck getOrderCheck(String retailerId) {

        OrderCheck contact = new OrderCheck();
        contact.setRetailerId(retailerId);
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String selectQuery = "SELECT * FROM " + TABLE_ORDER_CHECK+" Where "+KEY_RETAILER_ID+" = ? ;";
            Log.e("Query", "---------" + selectQuery);
            Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(retailerId)});
            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {
                    //gettting boolean in integer form and converting into boolean by comparing
                    contact.setMasterAdded(c.getInt(c.getColumnIndexOrThrow(KEY_IS_ADDED_MASTER)) == 1 ? true : false);
                    contact.setLocalityAdded(c.getInt(c.getColumnIndexOrThrow(KEY_IS_ADDED_LOCALITY)) == 1 ? true : false);
                    contact.setCategoryAdded(c.getInt(c.getColumnIndexOrThrow(KEY_IS_ADDED_CATEGORY)) == 1 ? true : false);
                    contact.setAssociateAdded(c.getInt(c.getColumnIndexOrThrow(KEY_IS_ADDED_ASSOCIATE)) == 1 ? true : false);
                    contact.setFocusAdded(c.getInt(c.getColumnIndexOrThrow(KEY_IS_ADDED_FOCUS)) == 1 ? true : false);
                    Log.e("OrderCkeck", "Get-===--==-====-=-=-KEY_IS_ADDED_MASTER - "+c.getInt(c.getColumnIndexOrThrow(KEY_IS_ADDED_MASTER)));
                    Log.e("OrderCkeck", "Get-===--==-====-=-=-KEY_IS_ADDED_CATEGORY - "+c.getInt(c.getColumnIndexOrThrow(KEY_IS_ADDED_CATEGORY)));

                } while (c.moveToNext());
            }

            c.close();
            db.close();
        } catch (Exception e) {
           e.printStackTrace();
        }


        //return contacts
        return contact;
    }

    /**
     * Substring search over name and code: the argument is concatenated between % wildcards in
     * SQL. For example, "ab" matches the name "Kabir Stores" or the code "XAB1", since LIKE
     * ignores ASCII case. Any % or _ in the input keeps its wildcard meaning. Results sort by name
     * descending with case counted. Returns null on an exception, but an empty list when nothing
     * matches.
     */
    public ArrayList<RetailerObject> searchRetailers(String str) {
        ArrayList<RetailerObject> contactList =null;
        try {
            contactList = new ArrayList<>();
            SQLiteDatabase db = this.getWritableDatabase();

            String selectQuery = "SELECT * FROM " + TABLE_DETAILS + " where " + KEY_RETAILER_NAME + " like '%' || ? || '%' or "+KEY_RETAILER_ID+" like '%' || ? || '%' " +" ORDER BY " + KEY_RETAILER_NAME + " DESC ";

            Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(str), String.valueOf(str)});

            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {
                    //inserting the values inside contact object...
                    RetailerObject contact = new RetailerObject();
                    contact.setRetailerId(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_ID)));
                    contact.setRetailerName(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_NAME)));
                    contact.setRetailerAddress(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_ADDRESS)));
                    contact.setRetailerPhone(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_PHONE)));
                    contact.setRetailerEmail(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_EMAIL)));
                    contact.setRetailerLatitude(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_LATITUDE)));
                    contact.setAvg(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_AVG)));
                    contact.setMtd(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_MTD)));
                    contact.setRetailerLongitude(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_LONGITUDE)));
                    contact.setRetailerLocality(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_LOCALITY)));
                    contact.setVisited(c.getInt(c.getColumnIndexOrThrow(KEY_RETAILER_VISITED)) > 0);
                    contact.setOutstanding(getLocalityName(contact.getRetailerId()));

                    //adding the contact to the contactList..
                    contactList.add(contact);

                } while (c.moveToNext());
            }
            c.close();
            db.close();
        } catch (Exception e) {
            Log.v("all_contact",""+e);
            return null;
        }

        //return contacts
        return contactList;
    }

    /**
     * Returns one row per distinct locality name among master rows whose locality id is not null,
     * sorted ignoring case. When a name appears with more than one id, GROUP BY keeps the id from
     * just one of those rows. Returns null on an exception.
     */
    public  ArrayList<RetailerObject>getLocalities() {
        try {
            ArrayList<RetailerObject> contactList = new ArrayList<>();
            SQLiteDatabase db = this.getWritableDatabase();
            String selectQuery = "SELECT "+KEY_RETAILER_LOCALITY+","+KEY_RETAILER_LOCALITY_ID+" from " + TABLE_DETAILS + " where " + KEY_RETAILER_LOCALITY_ID + " IS NOT NULL GROUP BY " + KEY_RETAILER_LOCALITY + "  ORDER BY " + KEY_RETAILER_LOCALITY + " COLLATE NOCASE ASC ";
            Log.e("Select", "Query--"+selectQuery);

            Cursor c = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {
                    //inserting the values inside contact object...
                    RetailerObject contact = new RetailerObject();
                    contact.setRetailerLocality(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_LOCALITY)));
                    contact.setRetailerLocalityId(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_LOCALITY_ID)));

                    //adding the contact to the contactList..
                    contactList.add(contact);

                } while (c.moveToNext());
            }
            c.close();
            db.close();

            return contactList;
        }
        catch(Exception e)
        {
            Log.v("all_contact",""+e);
        }
        return null;

    }
    /**
     * The argument is spliced into the IN list as SQL text, so it must already be a
     * comma-separated list of quoted literals, such as 'R1','R2' from getLocalityRetailerIds.
     * Unlike the other list readers, this maps amount but not locality id, avg or mtd. Returns
     * null on an exception.
     */
    public ArrayList<RetailerObject> getRetailersByIds(String retailersIds) {

        try{
            ArrayList<RetailerObject> contactList = new ArrayList<>();
            Log.e("ids","******* ids --"+retailersIds);
            String selectQuery = "SELECT * FROM " + TABLE_DETAILS + " WHERE " + KEY_RETAILER_ID + " IN ( " + retailersIds + " );";
            Log.e("qqqqqqqqq","*******--"+selectQuery);
            SQLiteDatabase db = this.getWritableDatabase();

            Cursor c = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {
                    //inserting the values inside contact object...
                    RetailerObject contact = new RetailerObject();
                    contact.setRetailerId(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_ID)));
                    contact.setRetailerName(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_NAME)));
                    contact.setRetailerAddress(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_ADDRESS)));
                    contact.setRetailerPhone(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_PHONE)));
                    contact.setRetailerEmail(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_EMAIL)));
                    contact.setRetailerLatitude(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_LATITUDE)));
                    contact.setRetailerLongitude(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_LONGITUDE)));
                    contact.setAmount(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_AMOUNT)));
                    contact.setRetailerLocality(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_LOCALITY)));
                    contact.setVisited(c.getInt(c.getColumnIndexOrThrow(KEY_RETAILER_VISITED)) > 0);
                    contact.setOutstanding(getLocalityName(contact.getRetailerId()));

                    contactList.add(contact);
                } while (c.moveToNext());
            }
            c.close();
            db.close();
            return contactList;
        }
        catch(Exception e)
        {
            Log.e("All_Retailer",""+e);
        }
        return null;

    }
    /**
     * Builds a quoted id list for the retailers whose locality id equals the LOCALITY string in
     * AppPrefs. sqlEscapeString wraps each id in single quotes and doubles any inner quote, so
     * rows R1 and O'K give 'R1','O''K'. The result suits getRetailersByIds. Returns "" when no row
     * matches and null on an exception.
     */
    public  String getLocalityRetailerIds() {

        try{

            String ids = "";
            boolean isLoad = true;
            //getting the selected locality from the shared preferences...
            String locality = AppPrefs.getString2(context, "LOCALITY");

            String selectQuery = "SELECT "+KEY_RETAILER_ID+"  FROM " + TABLE_DETAILS + " Where " + KEY_RETAILER_LOCALITY_ID + " = ?";
            Log.e("localityIds","localityIds  ---=-=-=-=-=-=--=-=- "+locality);

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(locality)});

            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {
                    //checking whether it is first element or not
                    if(isLoad)
                    {
                        isLoad=false;
                        ids=DatabaseUtils.sqlEscapeString(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_ID)));
                        Log.e("getString"," isLoad if  -=-=-=-=-===================  "+ids);
                    }
                    else
                    {
                        ids=ids+","+DatabaseUtils.sqlEscapeString(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_ID)));
                        Log.e("getString","isLoad else -=-=-=-=-===================  "+ids);
                    }
                } while (c.moveToNext());
            }
            Log.e("retailsIds","-=-=-=-=-===================  "+ids);
            c.close();
            db.close();
            return ids;
        }
        catch(Exception e)
        {
            Log.e("Exception",""+e);
        }
        return null;

    }

    /**
     * Returns master rows whose locality id is in the given list, sorted by name with case
     * counted. The list is spliced in as SQL text and must be a ready comma-separated set of
     * values, such as '12','15'. On an exception it returns the rows read so far, never null.
     */
    public  ArrayList<RetailerObject> getRetailersByLocalityIds(String localityIds) {
        ArrayList<RetailerObject> retailerList = new ArrayList<>();;
        // Select Query
        try{
            String selectQuery = "SELECT * FROM " + TABLE_DETAILS + " WHERE " + KEY_RETAILER_LOCALITY_ID + " IN ( " + localityIds + " ) ORDER BY " + KEY_RETAILER_NAME + " ASC ;";
            Log.e("selectQuery","--"+selectQuery);

            SQLiteDatabase db = this.getWritableDatabase();

            Cursor c = db.rawQuery(selectQuery, null);

            if (c.moveToFirst()) {
                do {
                    // Creating Contact object
                    RetailerObject contact = new RetailerObject();
                    contact.setRetailerId(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_ID)));
                    contact.setRetailerName(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_NAME)));
                    contact.setRetailerAddress(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_ADDRESS)));
                    contact.setRetailerPhone(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_PHONE)));
                    contact.setRetailerEmail(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_EMAIL)));
                    contact.setRetailerLatitude(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_LATITUDE)));
                    contact.setRetailerLongitude(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_LONGITUDE)));
                    contact.setRetailerLocality(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_LOCALITY)));
                    contact.setRetailerLocalityId(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_LOCALITY_ID)));
                    contact.setAvg(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_AVG)));
                    contact.setMtd(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_MTD)));
                    contact.setVisited(c.getInt(c.getColumnIndexOrThrow(KEY_RETAILER_VISITED)) > 0);
                    contact.setOutstanding(getLocalityName(contact.getRetailerId()));
                    Log.e("In DB Methods", "Retailer -- " + contact.toString());

                    retailerList.add(contact);
                } while (c.moveToNext());
            }
            c.close();
            db.close();
        }
        catch(Exception e)
        {
            Log.e("Exception",""+e);
            e.printStackTrace();

        }

        return retailerList;
    }
    /**
     * Returns a summary of the new retailers whose date text equals the argument exactly, so its
     * format must match what insertNewRetailer stored. Only id, name, shop name, mobile, email,
     * image URL, status and date are selected, and other NewRetailer fields stay unset.
     */
    public  ArrayList<NewRetailer>getNewRetailersByDate(String date) {

        ArrayList<NewRetailer> retailerList = new ArrayList<>();;
        // Select Query
        try{
            String selectQuery = "SELECT "+KEY_RETAILER_ID+","+KEY_RETAILER_NAME+","+KEY_SHOP_NAME+","+KEY_MOBILE+","
                    +KEY_RETAILER_EMAIL+","+KEY_NEW_RETAILER_IMAGE+","+KEY_STATUS+","+KEY_DATE+" FROM " + TABLE_NEW_RETAILER + " Where " + KEY_DATE + " = ? ";
            Log.e("Query","---------"+selectQuery);

            SQLiteDatabase db = this.getWritableDatabase();

            Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(date)});

            if (c.moveToFirst()) {
                do {
                    // Creating Contact object
                    NewRetailer contact = new NewRetailer();
                    // The autoincrement key is read with getString, which returns the integer as
                    // its decimal text.
                    contact.setRetailerId((c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_ID))));
                    contact.setRetailerName(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_NAME)));
                    contact.setShopName(c.getString(c.getColumnIndexOrThrow(KEY_SHOP_NAME)));
                    contact.setMobile(c.getString(c.getColumnIndexOrThrow(KEY_MOBILE)));
                    contact.setRetailerEmail(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_EMAIL)));
                    contact.setImageUrl(c.getString(c.getColumnIndexOrThrow(KEY_NEW_RETAILER_IMAGE)));
                    contact.setStatus(c.getString(c.getColumnIndexOrThrow(KEY_STATUS)));
                    contact.setDate(c.getString(c.getColumnIndexOrThrow(KEY_DATE)));

                    retailerList.add(contact);


                    Log.e("Object Retailer", "----"+contact.toString());
                } while (c.moveToNext());
            }
            c.close();
            db.close();

        }
        catch(Exception e)
        {
            e.printStackTrace();

        }

        return retailerList;
    }
    /**
     * Returns full rows for one date and status, the same pair of columns that
     * updateRetailerStatus works with, where it finds a row by id and date and then changes its
     * status. Both values must match the stored text exactly. Returns an empty list when nothing
     * matches, and the rows read so far on an exception.
     */
    public  ArrayList<NewRetailer>getNewRetailersByStatus(String status,String date) {
        ArrayList<NewRetailer> retailerList = null;
        // Select Query
        try{
            retailerList = new ArrayList<>();
            String selectQuery = "SELECT *  FROM " + TABLE_NEW_RETAILER + " Where "+KEY_DATE+" = ? and "+KEY_STATUS+" = ? ";
            Log.e("Query","---------"+selectQuery);

            SQLiteDatabase db = this.getWritableDatabase();

            Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(date), String.valueOf(status)});

            if (c.moveToFirst()) {
                do {
                    // Creating Contact object
                    NewRetailer contact = new NewRetailer();
                    contact.setRetailerId((c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_ID))));
                    contact.setRetailerName(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_NAME)));
                    contact.setMiddleName(c.getString(c.getColumnIndexOrThrow(KEY_MIDDLE_NAME)));
                    contact.setLastName(c.getString(c.getColumnIndexOrThrow(KEY_LAST_NAME)));
                    contact.setShopName(c.getString(c.getColumnIndexOrThrow(KEY_SHOP_NAME)));
                    contact.setRetailerEmail(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_EMAIL)));
                    contact.setBillingCode(c.getString(c.getColumnIndexOrThrow(KEY_BILLING_CODE)));
                    contact.setDob(c.getString(c.getColumnIndexOrThrow(KEY_DOB)));
                    contact.setShopSize(c.getString(c.getColumnIndexOrThrow(KEY_SHOP_SIZE)));
                    contact.setState(c.getString(c.getColumnIndexOrThrow(KEY_STATE)));
                    contact.setStreet(c.getString(c.getColumnIndexOrThrow(KEY_STREET)));
                    contact.setLocality(c.getString(c.getColumnIndexOrThrow(KEY_LOCALITY)));
                    contact.setTaluka(c.getString(c.getColumnIndexOrThrow(KEY_TALUKA)));
                    contact.setTehsilName(c.getString(c.getColumnIndexOrThrow(KEY_TEHSIL_NAME)));
                    contact.setTwon(c.getString(c.getColumnIndexOrThrow(KEY_TOWN)));
                    contact.setDistrict(c.getString(c.getColumnIndexOrThrow(KEY_DISTRICT)));
                    contact.setPincode(c.getString(c.getColumnIndexOrThrow(KEY_PINCODE)));
                    contact.setNearDealerName(c.getString(c.getColumnIndexOrThrow(KEY_NEAR_DEALER_NAME)));
                    contact.setMobile(c.getString(c.getColumnIndexOrThrow(KEY_MOBILE)));
                    contact.setIdentificationNo(c.getString(c.getColumnIndexOrThrow(KEY_IDENTIFICATION_NO)));
                    contact.setTotalSale(c.getString(c.getColumnIndexOrThrow(KEY_TOTAL_SALE)));
                    contact.setCounterSale(c.getString(c.getColumnIndexOrThrow(KEY_COUNTER_SALE)));
                    contact.setMechanicName1(c.getString(c.getColumnIndexOrThrow(KEY_MECHANIC_NAME_1)));
                    contact.setMechanicName2((c.getString(c.getColumnIndexOrThrow(KEY_MECHANIC_NAME_2))));
                    contact.setMechanicNumber1(c.getString(c.getColumnIndexOrThrow(KEY_MECHANIC_NUMBER_1)));
                    contact.setMechanicNumber2(c.getString(c.getColumnIndexOrThrow(KEY_MECHANIC_NUMBER_2)));
                    contact.setImageUrl(c.getString(c.getColumnIndexOrThrow(KEY_NEW_RETAILER_IMAGE)));
                    contact.setShopPhoto(c.getString(c.getColumnIndexOrThrow(KEY_SHOP_PHOTO)));
                    contact.setIdentityUrl((c.getString(c.getColumnIndexOrThrow(KEY_IDENTITY_URL))));
                    contact.setSignUrl(c.getString(c.getColumnIndexOrThrow(KEY_SIGN_URL)));
                    contact.setRetailerLatitude(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_LATITUDE)));
                    contact.setRetailerLongitude(c.getString(c.getColumnIndexOrThrow(KEY_RETAILER_LONGITUDE)));
                    contact.setStatus(c.getString(c.getColumnIndexOrThrow(KEY_STATUS)));
                    contact.setDate(c.getString(c.getColumnIndexOrThrow(KEY_DATE)));


                    retailerList.add(contact);


                    Log.e("Object Retailer", "----"+contact.toString());
                } while (c.moveToNext());
            }
            c.close();
            db.close();

        }
        catch(Exception e)
        {
            e.printStackTrace();

        }

        return retailerList;
    }
    /**
     * Returns true when a master row has this code. The database is left open, which
     * insertOrUpdateRetailers relies on inside its loop. Nothing is caught here, so an exception
     * propagates, and insertOrUpdateRetailers turns it into a false result.
     */
    public boolean retailerExists(String retailerId) {

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_DETAILS + " where "+ KEY_RETAILER_ID+" = ?;", new String[]{String.valueOf(retailerId)});
        if (cursor.moveToFirst()) {
            cursor.close();
            return true;

        }
        cursor.close();
        return false;

    }

}
