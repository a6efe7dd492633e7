/*
 * Holds order numbers per order type in one table and reports the highest number used so far for a
 * given type.
 */
package app.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class OrderNumberDatabase extends SQLiteOpenHelper {


    private ArrayList<Object> list = new ArrayList<>();

    public OrderNumberDatabase(Context context) {
        super(context, "final_order_number_list", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String CREATE_STUDENT_TABLE = "CREATE TABLE order_numberwise_data("
                + "order_number INT,"
                + "retailer_id TEXT,"
                + "qty TEXT,"
                + "price TEXT,"
                + "order_date TEXT,"
                + "order_type TEXT,"
                + "order_time TEXT,"
                + "order_status TEXT );";

        sqLiteDatabase.execSQL(CREATE_STUDENT_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Drops the table only when the target version is 1, then recreates it empty.
        if (i1 == 1) {
            String DROP_STUDENT_TABLE = "DROP TABLE IF EXISTS order_numberwise_data";
            sqLiteDatabase.execSQL(DROP_STUDENT_TABLE);
        }
        onCreate(sqLiteDatabase);
    }

    /**
     * Returns the largest order_number among the rows with the given order_type. For example, it
     * returns 7 when that type has rows numbered 3 and 7. Any exception gives 0.
     */
    public int getMaxOrderNumber(String type) {
        try {

            String countQuery = "SELECT MAX (order_number) FROM order_numberwise_data WHERE order_type = ?";
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(countQuery, new String[]{type});
            // An aggregate query always returns one row, so moveToFirst succeeds even when no row
            // matches and MAX is NULL.
            cursor.moveToFirst();
            int maxid = cursor.getInt(0);
            cursor.close();
            db.close();
            return maxid;
        } catch (Exception ex) {
            return 0;
        }

    }
}
