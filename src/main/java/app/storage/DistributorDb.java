/*
 * Keeps a local SQLite table of distributor rows, each written from and read back into a
 * Collection model object. Every method opens the helper's writable database, runs one statement
 * and closes it again, so calls never share an open connection. Rows are added by
 * insertDistributor, listed in column order by getAllDistributors, looked up by id in
 * getDistributorName and all removed by clearDistributors.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.model.Collection;

import java.util.ArrayList;

public class DistributorDb extends SQLiteOpenHelper {

    /**
     * The database file name and schema version 1 are fixed here; raising the version is what
     * makes SQLiteOpenHelper call onUpgrade.
     */
    public DistributorDb(Context context) {
        super(context, "Distributor", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL("CREATE TABLE distributor_master(_DISTRIBUTORId TEXT  ,_DISTRIBUTORName TEXT,_DISTRIBUTORAdd TEXT,_DISTRIBUTORPhno TEXT, _DISTRIBUTORMobileNo TEXT, _DISTRIBUTOREmail TEXT );");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // When the target version is 1 the table is dropped before onCreate rebuilds it, so every
        // stored distributor row is lost.
        if (newVersion == 1) {
            db.execSQL("DROP TABLE IF EXISTS distributor_master");
        }
        onCreate(db);
    }

    public void insertDistributor(Collection collection) {

        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            // Collection fields map to columns in this order: dsrId, retailerId, date, amount,
            // remarks, mode. getAllDistributors reads them back by the same positions, so both
            // lists must change together.
            values.put("_DISTRIBUTORId", collection.getDsrId());
            values.put("_DISTRIBUTORName", collection.getRetailerId());
            values.put("_DISTRIBUTORAdd", collection.getDate());

            values.put("_DISTRIBUTORPhno", collection.getAmount());
            values.put("_DISTRIBUTORMobileNo", collection.getRemarks());
            values.put("_DISTRIBUTOREmail", collection.getMode());

            db.insert("distributor_master", null, values);

            db.close(); // Closing database connection
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Error", "Insert DB" + e);
        }

    }

    public ArrayList<Collection> getAllDistributors() {

        try {
            ArrayList<Collection> DistributorList = new ArrayList<>();

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery("SELECT * FROM distributor_master", null);
            // SELECT * returns columns in CREATE TABLE order, so index 0 is _DISTRIBUTORId and 5
            // is _DISTRIBUTOREmail; an empty table skips the loop and yields an empty list.
            if (cursor.moveToFirst()) {
                do {
                    Collection orderHistory = new Collection();
                    orderHistory.setDsrId(cursor.getString(0));
                    orderHistory.setRetailerId(cursor.getString(1));
                    orderHistory.setDate(cursor.getString(2));
                    orderHistory.setAmount(cursor.getString(3));
                    orderHistory.setRemarks(cursor.getString(4));
                    orderHistory.setMode(cursor.getString(5));
                    DistributorList.add(orderHistory);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();

            return DistributorList;
        } catch (Exception e) {
            Log.v("all_contact", e + "");
        }


        // Null comes back only when opening or reading the database threw, so callers must tell
        // null apart from an empty list.
        return null;
    }

    public String getDistributorName(String Name) {

        try {
            String query = "SELECT _DISTRIBUTORName  FROM distributor_master Where _DISTRIBUTORId = ?";
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(Name)});
            String name = "";

            // Each matching row overwrites name, so with duplicate ids the last row read wins; no
            // match leaves the empty string, while an exception gives null.
            if (cursor.moveToFirst()) {
                do {
                    name = cursor.getString(cursor.getColumnIndexOrThrow("_DISTRIBUTORName"));
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
            return name;
        } catch (Exception e) {
            Log.v("all_contact", e + "");
        }

        return null;
    }

    public void clearDistributors() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row but keeps the table.
        db.delete("distributor_master", null, null);
        db.close();
    }

}
