/*
 * Keeps a local SQLite store of invoices and of the cheques recorded against them, plus a third
 * table, collection_master, that is only created. Writers insert an invoice when its invoice_id is
 * new and otherwise update the existing rows by that id. Readers run a parameterised query, copy
 * each row's text columns into an Invoice or Cheque model and return the list. Most methods open
 * the database, do their work and close it again, so no open handle is kept between calls. The
 * five invoice queries all clear, fill and return one shared list.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.model.Cheque;
import app.model.Invoice;

import java.math.BigDecimal;
import java.util.ArrayList;

public class InvoiceDatabase extends SQLiteOpenHelper {


    /**
     * Shared result list for the five invoice query methods. Each one clears it first, fills it
     * and returns this same object. A list that a caller still holds is therefore emptied and
     * refilled by the next such query on the same instance.
     */
    ArrayList<Invoice> invoices = new ArrayList<>();
    /**
     * Kept only so that getInvoiceIds can pass it to AppPrefs.getRid.
     */
    private Context context;

    public InvoiceDatabase(Context context) {
        // With version 2, a file created at version 1 goes through onUpgrade. A new file goes
        // through onCreate alone and gets every column listed there.
        super(context, "Collection", null, 2);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Every column except the autoincrement id is TEXT, so amounts and balances compare as
        // strings unless a query casts them, as getOutstandingInvoicesByRetailer does. invoice_id
        // has no UNIQUE constraint; saveInvoice avoids duplicates by calling invoiceExists first.
        String CREATE_INVOICE_TABLE = "CREATE TABLE invoice("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "invoice_id TEXT ,"
                + "retailer_id TEXT,"
                + "distributor_id TEXT,"
                + "invoice_amount TEXT,"
                + "collected_amount TEXT,"
                + "collection_amount TEXT,"
                + "invoice_status TEXT,"
                + "invoice_date TEXT,"
                + "dsr_id TEXT,"
                + "invoice_balance TEXT,"
                + "invoice_paid_by_cash TEXT,"
                + "invoice_paid_by_cheque TEXT,"
                + "collection_date TEXT,"
                + "period TEXT,"
                + "latitude TEXT,"
                + "longitude TEXT,"
                + "status TEXT );";

        db.execSQL(CREATE_INVOICE_TABLE);


        // The cheque table has no key of its own, and its rows point to an invoice only through
        // the invoice_id text. clearInvoices empties the invoice table but leaves these rows in
        // place.
        String CREATE_CHEQUE_TABLE = "CREATE TABLE cheque("
                + "invoice_id TEXT,"
                + "cheque_amount TEXT,"
                + "cheque_number TEXT,"
                + "cheque_bank TEXT,"
                + " cheque_status TEXT,"
                + " cheque_date TEXT,"
                + " cheque_img_uri TEXT );";

        db.execSQL(CREATE_CHEQUE_TABLE);

        // No method of this class reads or writes collection_master.
        String CREATE_LOCAL_COLLECTION_MASTER = "CREATE TABLE collection_master("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "invoice_id TEXT,"
                + "retailer_id TEXT,"
                + "dsr_id TEXT,"
                + " collection_date TEXT,"
                + " collection_amount TEXT,"
                + " invoice_balance TEXT,"
                + " invoice_paid_by_cheque TEXT,"
                + " invoice_paid_by_cash TEXT,"
                + " status TEXT );";

        db.execSQL(CREATE_LOCAL_COLLECTION_MASTER);

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        // Runs the same single ALTER whatever oldVersion and newVersion are. It adds
        // collection_amount to the existing invoice table and leaves the cheque and
        // collection_master tables as they are.
        Log.e("onUpgrade", "---------------- : " + "ALTER TABLE invoice ADD collection_amount TEXT;");
        String CREATE_CHEQUE_TABLE = "ALTER TABLE invoice ADD collection_amount TEXT;";

        sqLiteDatabase.execSQL(CREATE_CHEQUE_TABLE);
    }

    /**
     * Sets invoice_status on the rows that match both invoice_id and collection_date. It returns 1
     * whenever no exception is thrown, even when no row matched, and returns 0 after logging an
     * exception.
     */
    public int updateInvoiceStatus(String invoiceId, String collectionDate, String status) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(" UPDATE invoice SET invoice_status = ? Where invoice_id = ? and collection_date = ?",
                    new String[]{status, invoiceId, collectionDate});
            // Moving the cursor runs the statement
            cursor.moveToFirst();
            cursor.close();
            db.close();
            return 1;
        } catch (Exception e) {
            Log.v("all_contact", "" + e);
            return 0;
        }
    }

    /**
     * Deletes every invoice row, with no condition.
     */
    public void clearInvoices() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("invoice", null, null);
        sqLiteDatabase.close();
    }

    /**
     * Inserts one cheque row with no duplicate check, so saving the same cheque twice stores two
     * rows. An exception is logged and swallowed, and the caller gets no sign of it.
     */
    public void saveCheque(Cheque cheque) {

        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("invoice_id", cheque.getInvoiceId());
            values.put("cheque_amount", cheque.getChequeAmount());
            values.put("cheque_number", cheque.getChequeNumber());
            values.put("cheque_bank", cheque.getChequeBank());
            values.put("cheque_img_uri", cheque.getChequeImageUri());
            values.put("cheque_status", cheque.getStatus());
            values.put("cheque_date", cheque.getChequeDate());


            // A failed insert returns -1 instead of throwing, so it does not reach the catch
            // block.
            db.insert("cheque", null, values);

            db.close();
        } catch (Exception ex) {
            Log.e("Exception Cheuqe", "-------" + ex);
        }


    }

    /**
     * Inserts the invoice when no row has its invoice_id yet, and otherwise hands it to
     * updateInvoice. Repeated saves of the same invoice therefore keep a single row.
     */
    public void saveInvoice(Invoice alt) {


        try {
            // invoiceExists returns false when its own query throws, which sends that case down
            // the insert path.
            if (!invoiceExists(alt.getInvoiceId())) {
                SQLiteDatabase db = this.getWritableDatabase();
                ContentValues values = new ContentValues();
                Log.e("Invoic", " Invoice ------ " + alt.toString());

                values.put("invoice_id", alt.getInvoiceId());
                values.put("retailer_id", alt.getRetailerId());
                values.put("distributor_id", alt.getDistributorId());
                values.put("dsr_id", alt.getDsrId());
                values.put("invoice_amount", alt.getInvoiceAmount());
                values.put("collected_amount", alt.getCollectedAmount());
                // collection_amount is filled from the model's remarks.
                // getInvoicesByCollectionDate, getInvoicesByStatusAndDate and
                // getInvoicesByRetailer map it back into remarks.
                values.put("collection_amount", alt.getRemarks());
                values.put("invoice_status", alt.getInvoiceStatus());
                values.put("invoice_balance", alt.getInvoiceBalance());
                values.put("invoice_paid_by_cash", alt.getCash());
                values.put("invoice_paid_by_cheque", alt.getCheque());
                values.put("period", alt.getTimePeriod());
                values.put("invoice_date", alt.getInvoiceDate());
                values.put("collection_date", alt.getCollectionDate());

                // Latitude and longitude are not part of the insert; only updateInvoice writes
                // them.
                db.insert("invoice", null, values);
                Log.e("Invoic", " Invoice ------ " + alt.getRetailerId());
                db.close();
            } else {
                //UPDATE
                updateInvoice(alt, false);
            }
        } catch (Exception ex) {//UPDATE

            // A failure anywhere in the insert path, including in getWritableDatabase, falls back
            // to an update by invoice_id. If no row has that id, the update changes nothing.
            updateInvoice(alt, false);
        }


    }

    /**
     * Overwrites the amounts, status, dates, remarks and location on the invoice's rows.
     * retailer_id, distributor_id and period keep the values they were inserted with.
     */
    public void updateInvoice(Invoice alt, boolean success) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("dsr_id", alt.getDsrId());
        values.put("invoice_amount", alt.getInvoiceAmount());
        values.put("collected_amount", alt.getCollectedAmount());
        values.put("invoice_status", alt.getInvoiceStatus());
        values.put("invoice_balance", alt.getInvoiceBalance());
        values.put("invoice_paid_by_cash", alt.getCash());
        values.put("invoice_paid_by_cheque", alt.getCheque());
        values.put("invoice_date", alt.getInvoiceDate());
        values.put("collection_date", alt.getCollectionDate());
        values.put("collection_amount", alt.getRemarks());
        values.put("latitude", alt.getLatitude());
        values.put("longitude", alt.getLongitude());

        // Matches on invoice_id alone, so every row that shares the id is changed. Matching zero
        // rows is not an error.
        db.update("invoice", values, "invoice_id=?", new String[]{alt.getInvoiceId()});

        Log.e("Upadet", " upda3");
        db.close();

    }


    /**
     * Reports whether at least one invoice row has the given invoice_id. A query failure counts as
     * not found.
     */
    public boolean invoiceExists(String alt) {

        boolean saved = false;
        String countQuery = "SELECT * FROM invoice where invoice_id = ?;";
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(countQuery, new String[]{alt});
            // moveToFirst is true only when the result has a row, which serves as the existence
            // test without counting rows.
            saved = cursor.moveToFirst();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        if (saved)
            return true;
        else return false;

    }

    /**
     * Reads every cheque row in table order. cheque_date is not copied onto the models, although
     * saveCheque stores it.
     */
    public ArrayList<Cheque> getAllCheques() {
        ArrayList<Cheque> list = new ArrayList<>();
        try {
            String selectQuery = "SELECT * FROM cheque; ";

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    Cheque model = new Cheque();
                    // getColumnIndexOrThrow throws IllegalArgumentException for a column missing
                    // from the result. The catch then returns the cheques read so far.
                    model.setInvoiceId(cursor.getString(cursor.getColumnIndexOrThrow("invoice_id")));
                    model.setChequeAmount(cursor.getString(cursor.getColumnIndexOrThrow("cheque_amount")));
                    model.setChequeNumber(cursor.getString(cursor.getColumnIndexOrThrow("cheque_number")));
                    model.setChequeBank(cursor.getString(cursor.getColumnIndexOrThrow("cheque_bank")));
                    model.setChequeImageUri(cursor.getString(cursor.getColumnIndexOrThrow("cheque_img_uri")));
                    model.setStatus(cursor.getString(cursor.getColumnIndexOrThrow("cheque_status")));
                    list.add(model);
                } while(cursor.moveToNext());
            }

            cursor.close();
            db.close();
            return list;
        } catch (Exception e) {
            Log.e("all_contact", "" + e);
            return list;
        }
    }

    /**
     * Returns the invoices whose collection_date equals the given text exactly, so the caller must
     * pass the same date format that was stored. Period, collection date, latitude and longitude
     * are not set on the models.
     */
    public ArrayList<Invoice> getInvoicesByCollectionDate(String date) {

        try {
            // Because the list is cleared first, an exception part-way through leaves it holding
            // only the rows read so far, and the catch returns that partial list.
            invoices.clear();
            String selectQuery = "SELECT * FROM invoice WHERE collection_date=? ;";
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{date});
            Log.e("Query", "DaycloseInvoice----" + selectQuery);
            if (cursor.moveToFirst()) {
                do {
                    Invoice invoice = new Invoice();

                    // id is the INTEGER primary key, read back as text.
                    invoice.setId(cursor.getString(cursor.getColumnIndexOrThrow("id")));
                    invoice.setInvoiceId(cursor.getString(cursor.getColumnIndexOrThrow("invoice_id")));
                    invoice.setRetailerId(cursor.getString(cursor.getColumnIndexOrThrow("retailer_id")));
                    invoice.setInvoiceAmount(cursor.getString(cursor.getColumnIndexOrThrow("invoice_amount")));
                    invoice.setDistributorId(cursor.getString(cursor.getColumnIndexOrThrow("distributor_id")));
                    invoice.setDsrId(cursor.getString(cursor.getColumnIndexOrThrow("dsr_id")));
                    invoice.setInvoiceBalance(cursor.getString(cursor.getColumnIndexOrThrow("invoice_balance")));
                    invoice.setInvoiceDate(cursor.getString(cursor.getColumnIndexOrThrow("invoice_date")));
                    invoice.setCollectedAmount(cursor.getString(cursor.getColumnIndexOrThrow("collected_amount")));
                    invoice.setInvoiceStatus(cursor.getString(cursor.getColumnIndexOrThrow("invoice_status")));
                    invoice.setCash(cursor.getString(cursor.getColumnIndexOrThrow("invoice_paid_by_cash")));
                    invoice.setCheque(cursor.getString(cursor.getColumnIndexOrThrow("invoice_paid_by_cheque")));
                    invoice.setRemarks(cursor.getString(cursor.getColumnIndexOrThrow("collection_amount")));
                    invoices.add(invoice);
                } while(cursor.moveToNext());
            }

            cursor.close();
            db.close();
            return invoices;
        } catch (Exception e) {
            Log.e("Exception", "" + e);
            return invoices;
        }
    }

    /**
     * Filters on exact text matches of both invoice_status and collection_date. Unlike the other
     * invoice readers, it also copies collection_date, latitude and longitude; it does not copy
     * period.
     */
    public ArrayList<Invoice> getInvoicesByStatusAndDate(String status, String date) {
        try {
            invoices.clear();
            String selectQuery = "SELECT * FROM invoice WHERE invoice_status=? and collection_date=? ";
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{status, date});
            Log.e("Query", "----" + selectQuery);

            if (cursor.moveToFirst()) {
                do {
                    Invoice invoice = new Invoice();

                    invoice.setId(cursor.getString(cursor.getColumnIndexOrThrow("id")));
                    invoice.setInvoiceId(cursor.getString(cursor.getColumnIndexOrThrow("invoice_id")));
                    invoice.setRetailerId(cursor.getString(cursor.getColumnIndexOrThrow("retailer_id")));
                    invoice.setInvoiceAmount(cursor.getString(cursor.getColumnIndexOrThrow("invoice_amount")));
                    invoice.setDistributorId(cursor.getString(cursor.getColumnIndexOrThrow("distributor_id")));
                    invoice.setDsrId(cursor.getString(cursor.getColumnIndexOrThrow("dsr_id")));
                    invoice.setInvoiceBalance(cursor.getString(cursor.getColumnIndexOrThrow("invoice_balance")));
                    invoice.setInvoiceDate(cursor.getString(cursor.getColumnIndexOrThrow("invoice_date")));
                    invoice.setCollectedAmount(cursor.getString(cursor.getColumnIndexOrThrow("collected_amount")));
                    invoice.setInvoiceStatus(cursor.getString(cursor.getColumnIndexOrThrow("invoice_status")));
                    invoice.setCash(cursor.getString(cursor.getColumnIndexOrThrow("invoice_paid_by_cash")));
                    invoice.setCheque(cursor.getString(cursor.getColumnIndexOrThrow("invoice_paid_by_cheque")));
                    invoice.setCollectionDate(cursor.getString(cursor.getColumnIndexOrThrow("collection_date")));
                    invoice.setRemarks(cursor.getString(cursor.getColumnIndexOrThrow("collection_amount")));

                    invoice.setLatitude(cursor.getString(cursor.getColumnIndexOrThrow("latitude")));
                    invoice.setLongitude(cursor.getString(cursor.getColumnIndexOrThrow("longitude")));
                    invoices.add(invoice);
                } while(cursor.moveToNext());
            }

            cursor.close();
            db.close();
            return invoices;
        } catch (Exception e) {
            Log.e("Exception in dB", "--------" + e);
            return invoices;
        }
    }


    /**
     * Returns every invoice row. Collection date and remarks are left unset on the models.
     */
    public ArrayList<Invoice> getAllInvoices() {
        try {
            // Latitude and longitude are not copied either, while period is.
            invoices.clear();
            String selectQuery = "SELECT * FROM invoice ;";

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    Invoice invoice = new Invoice();

                    invoice.setId(cursor.getString(cursor.getColumnIndexOrThrow("id")));
                    invoice.setInvoiceId(cursor.getString(cursor.getColumnIndexOrThrow("invoice_id")));
                    invoice.setRetailerId(cursor.getString(cursor.getColumnIndexOrThrow("retailer_id")));
                    invoice.setInvoiceAmount(cursor.getString(cursor.getColumnIndexOrThrow("invoice_amount")));
                    invoice.setDistributorId(cursor.getString(cursor.getColumnIndexOrThrow("distributor_id")));
                    invoice.setDsrId(cursor.getString(cursor.getColumnIndexOrThrow("dsr_id")));
                    invoice.setInvoiceBalance(cursor.getString(cursor.getColumnIndexOrThrow("invoice_balance")));
                    invoice.setInvoiceDate(cursor.getString(cursor.getColumnIndexOrThrow("invoice_date")));
                    invoice.setCollectedAmount(cursor.getString(cursor.getColumnIndexOrThrow("collected_amount")));
                    invoice.setInvoiceStatus(cursor.getString(cursor.getColumnIndexOrThrow("invoice_status")));
                    invoice.setCash(cursor.getString(cursor.getColumnIndexOrThrow("invoice_paid_by_cash")));
                    invoice.setTimePeriod(cursor.getString(cursor.getColumnIndexOrThrow("period")));
                    invoice.setCheque(cursor.getString(cursor.getColumnIndexOrThrow("invoice_paid_by_cheque")));
                    invoices.add(invoice);
                } while(cursor.moveToNext());
            }

            cursor.close();
            db.close();
            return invoices;
        } catch (Exception e) {
            Log.v("all_contact", "" + e);
            return invoices;
        }
    }

    /**
     * Returns the retailer's invoices that still carry a positive balance, newest invoice date
     * first. Period is copied, but remarks, collection date and location are not.
     */
    public ArrayList<Invoice> getOutstandingInvoicesByRetailer(String retailerId) {
        try {
            invoices.clear();
            // invoice_balance is TEXT, so the CAST makes the test numeric. "10.5" becomes 10.5 and
            // passes, while "0", "0.00" and non-numeric text become 0.0 and are left out.
            // date(invoice_date) gives NULL for text that SQLite cannot read as a date, and such
            // rows sort last under DESC.
            String selectQuery = "SELECT * FROM invoice WHERE retailer_id=? and CAST(invoice_balance AS REAL) > 0 ORDER BY date(invoice_date) DESC ";

            // This is the only query here that asks for a readable rather than a writable
            // database.
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{retailerId});


            if (cursor.moveToFirst()) {
                do {
                    Invoice invoice = new Invoice();

                    invoice.setId(cursor.getString(cursor.getColumnIndexOrThrow("id")));
                    invoice.setInvoiceId(cursor.getString(cursor.getColumnIndexOrThrow("invoice_id")));
                    invoice.setRetailerId(cursor.getString(cursor.getColumnIndexOrThrow("retailer_id")));
                    invoice.setInvoiceAmount(cursor.getString(cursor.getColumnIndexOrThrow("invoice_amount")));
                    invoice.setDistributorId(cursor.getString(cursor.getColumnIndexOrThrow("distributor_id")));
                    invoice.setDsrId(cursor.getString(cursor.getColumnIndexOrThrow("dsr_id")));
                    invoice.setInvoiceBalance(cursor.getString(cursor.getColumnIndexOrThrow("invoice_balance")));
                    invoice.setInvoiceDate(cursor.getString(cursor.getColumnIndexOrThrow("invoice_date")));
                    invoice.setCollectedAmount(cursor.getString(cursor.getColumnIndexOrThrow("collected_amount")));
                    invoice.setInvoiceStatus(cursor.getString(cursor.getColumnIndexOrThrow("invoice_status")));
                    invoice.setCash(cursor.getString(cursor.getColumnIndexOrThrow("invoice_paid_by_cash")));
                    invoice.setTimePeriod(cursor.getString(cursor.getColumnIndexOrThrow("period")));
                    invoice.setCheque(cursor.getString(cursor.getColumnIndexOrThrow("invoice_paid_by_cheque")));
                    invoices.add(invoice);

                } while(cursor.moveToNext());
            }

            cursor.close();
            db.close();
            return invoices;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("Exception", "" + e);
            return invoices;
        }
    }

    /**
     * Returns the cheques that match the invoice, status and date exactly. Status and date are not
     * copied onto the returned models. Unlike the invoice queries, it builds a new list on every
     * call.
     */
    public ArrayList<Cheque> getChequesByInvoice(String invoiceId, String status, String cheqDate) {
        ArrayList<Cheque> cheques = new ArrayList<>();
        try {
            String selectQuery = "SELECT * FROM cheque WHERE invoice_id=? and cheque_status=? and cheque_date=?";

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{invoiceId, status, cheqDate});
            if (cursor.moveToFirst()) {
                do {
                    Cheque model = new Cheque();
                    model.setInvoiceId(cursor.getString(cursor.getColumnIndexOrThrow("invoice_id")));
                    model.setChequeAmount(cursor.getString(cursor.getColumnIndexOrThrow("cheque_amount")));
                    model.setChequeNumber(cursor.getString(cursor.getColumnIndexOrThrow("cheque_number")));
                    model.setChequeBank(cursor.getString(cursor.getColumnIndexOrThrow("cheque_bank")));
                    model.setChequeImageUri(cursor.getString(cursor.getColumnIndexOrThrow("cheque_img_uri")));
                    cheques.add(model);
                } while(cursor.moveToNext());
            }

            cursor.close();
            db.close();
            return cheques;
        } catch (Exception e) {
            Log.v("all_contact", "" + e);
            return cheques;
        }

    }

    /**
     * Sums invoice_balance for the retailer as a decimal and returns it as text. For example,
     * balances "120.5" and "79.5" give "200.0". A null or unparsable balance throws, and the whole
     * result then becomes "0.0".
     */
    public String getTotalBalance(String id) {

        try {
            String selectQuery = "SELECT invoice_balance FROM invoice WHERE retailer_id=?";

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{id});
            // Starting from zero means a retailer with no invoice rows gets "0.0".
            BigDecimal totalBalance = BigDecimal.ZERO;
            if (cursor.moveToFirst()) {
                do {

                    // BigDecimal keeps the running sum exact in decimal, so "0.1" plus "0.2" is
                    // exactly 0.3. trim removes surrounding spaces, which the BigDecimal
                    // constructor would otherwise reject.
                    totalBalance = totalBalance.add(new BigDecimal(cursor.getString(cursor.getColumnIndexOrThrow("invoice_balance")).trim()));

                } while(cursor.moveToNext());
            }

            cursor.close();
            db.close();
            // The sum is converted to double only for output, which gives text such as "200.0". A
            // total of ten million or more prints in exponent form, for example "1.0E7", and long
            // fractions can be rounded.
            return String.valueOf(totalBalance.doubleValue());
        } catch (Exception e) {
            Log.v("all_contact", "" + e);
            e.printStackTrace();
            return "0.0";
        }
    }

    /**
     * Returns all invoices for the retailer, including those with zero balance, in no set order.
     * Period and remarks (the collected total) are filled, but collection date is not.
     */
    public ArrayList<Invoice> getInvoicesByRetailer(String id) {

        try {
            // Clears the same shared list that the other invoice queries return.
            invoices.clear();
            String selectQuery = "SELECT * FROM invoice WHERE retailer_id=?";

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{id});


            if (cursor.moveToFirst()) {
                do {
                    Invoice invoice = new Invoice();

                    invoice.setId(cursor.getString(cursor.getColumnIndexOrThrow("id")));
                    invoice.setInvoiceId(cursor.getString(cursor.getColumnIndexOrThrow("invoice_id")));
                    invoice.setRetailerId(cursor.getString(cursor.getColumnIndexOrThrow("retailer_id")));
                    invoice.setInvoiceAmount(cursor.getString(cursor.getColumnIndexOrThrow("invoice_amount")));
                    invoice.setDistributorId(cursor.getString(cursor.getColumnIndexOrThrow("distributor_id")));
                    invoice.setDsrId(cursor.getString(cursor.getColumnIndexOrThrow("dsr_id")));
                    invoice.setInvoiceBalance(cursor.getString(cursor.getColumnIndexOrThrow("invoice_balance")));
                    invoice.setInvoiceDate(cursor.getString(cursor.getColumnIndexOrThrow("invoice_date")));
                    invoice.setCollectedAmount(cursor.getString(cursor.getColumnIndexOrThrow("collected_amount")));
                    invoice.setInvoiceStatus(cursor.getString(cursor.getColumnIndexOrThrow("invoice_status")));
                    invoice.setCash(cursor.getString(cursor.getColumnIndexOrThrow("invoice_paid_by_cash")));
                    invoice.setTimePeriod(cursor.getString(cursor.getColumnIndexOrThrow("period")));
                    invoice.setRemarks(cursor.getString(cursor.getColumnIndexOrThrow("collection_amount")));
                    invoice.setCheque(cursor.getString(cursor.getColumnIndexOrThrow("invoice_paid_by_cheque")));
                    invoices.add(invoice);

                } while(cursor.moveToNext());
            }

            cursor.close();
            db.close();
            return invoices;
        } catch (Exception e) {
            Log.v("all_contact", "" + e);
            return invoices;
        }

    }

    /**
     * Returns, in no set order, the invoice_id of every invoice whose retailer_id equals the value
     * AppPrefs.getRid gives for the stored context. The list is new on every call.
     */
    public ArrayList<String> getInvoiceIds() {


        ArrayList<String> invoiceIds = new ArrayList<>();
        try {
            String selectQuery = "SELECT invoice_id FROM invoice WHERE retailer_id=?";

            SQLiteDatabase db = this.getWritableDatabase();
            // The filter value comes from AppPrefs rather than from a parameter, so this result
            // follows whatever value that lookup currently returns.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{AppPrefs.getRid(context)});

            if (cursor.moveToFirst()) {
                do {

                    invoiceIds.add(cursor.getString(cursor.getColumnIndexOrThrow("invoice_id")));

                } while(cursor.moveToNext());
            }

            cursor.close();
            db.close();
            return invoiceIds;
        } catch (Exception e) {
            Log.v("all_contact", "" + e);
            return invoiceIds;
        }

    }
}
