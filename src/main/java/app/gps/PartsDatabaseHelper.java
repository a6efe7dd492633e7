/*
 * Provides a read-only SQLite handle to the app's parts.db, seeding the file from the bundled
 * asset the first time it is missing. getDatabase checks the database path and calls copyDatabase
 * only when no file exists there, so later calls open whatever file is already present.
 */
package app.gps;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.model.Product;
import app.storage.PartsDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class PartsDatabaseHelper {

    private Context context;

    public PartsDatabaseHelper(Context context) {
        this.context = context;

    }

    private void copyDatabase(File dbFile)
            throws IOException {
        InputStream myInput = context.getAssets().open("parts.db");

        // Before the copy, PartsDatabase is opened writable, saves one empty Product and is
        // closed; the asset bytes are written only after that.
        PartsDatabase partsDatabase = new PartsDatabase(context);
        partsDatabase.openWritable();
        ArrayList<Product> productList =  new ArrayList<Product>();

        productList.add(new Product());
        partsDatabase.saveParts(productList);
        partsDatabase.closeDatabase();
        Log.e("dbpath", "P---------------------- DBProduct ");


        // Open the empty db as the output stream
        FileOutputStream myOutput = new FileOutputStream(dbFile);

        // Transfer bytes from the input file to the output file
        byte[] buffer = new byte[1024];
        int length;
        // Copies in 1024-byte chunks until read returns -1 at the end of the asset.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        myOutput.flush();
        myOutput.close();
        myInput.close();

    }

    public SQLiteDatabase getDatabase() {
        File dbFile = context.getDatabasePath("parts.db");
        Log.e("dbpath", "P----------------------"+dbFile.getAbsolutePath());
        if (!dbFile.exists()) {
            try {
                Log.e("dbpath", "P----------------------Notttttt exists ");
                copyDatabase(dbFile);
            } catch (IOException e) {
                e.printStackTrace();
                // An I/O failure while seeding is rethrown unchecked, so callers of getDatabase
                // see it as a RuntimeException.
                throw new RuntimeException("Error creating source database", e);
            }
        }else{
            Log.e("dbpath", "P---------------------- exists ");
        }

        // Opened with OPEN_READONLY, so writes through this handle fail.
        return SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }
}
