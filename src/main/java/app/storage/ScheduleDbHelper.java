/*
 * Keeps day-by-day schedule entries in an SQLite database named "getSchedule", version 1. onCreate
 * makes two tables, but every read and write here goes to "pjpmaster", one row per day and
 * locality with an auto-increment _scheduleId, so duplicate entries are allowed. saveSchedule and
 * addSchedule insert rows, the three readers each return a different subset of columns, and
 * clearSchedules and deleteScheduleDay remove rows. Each method opens the database and closes it
 * before returning.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.model.Schedule;

import java.util.ArrayList;

public class ScheduleDbHelper extends SQLiteOpenHelper {

    /**
     * Table creation waits for the first getWritableDatabase call.
     */
    public ScheduleDbHelper(Context context) {
        super(context, "getSchedule", null, 1);
    }

    /**
     * Deletes all rows of pjpmaster; scheduleMaster is left as it is.
     */
    public void clearSchedules() {

        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("pjpmaster", null, null);
        db.close();
    }

    /**
     * Writes day, locality name, locality id and status only, so _dsrId and _scheduleTime stay
     * NULL for rows added here, and getAllSchedules then reads a null time for them. Errors are
     * logged and swallowed, and the caller gets no result.
     */
    public void saveSchedule(Schedule schedule) {
        try {
            Log.e("Get DB", "--" + schedule.toString());
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("_scheduleDay", schedule.getDay());
            values.put("_localityname",schedule.getArea());
            values.put("_localityid", schedule.getAreaCode());
            values.put("_status", schedule.getStatus());

            db.insert("pjpmaster", null, values);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Error", "Insert DB" + e);
        }

    }

    /**
     * Removes every row whose _scheduleDay equals day, passed as a bound parameter. It returns
     * true even when no row matched; only an exception gives false.
     */
    public boolean deleteScheduleDay(String day) {
        try {
            Log.e("Day", "----" + day);
            SQLiteDatabase db = this.getWritableDatabase();
            String selectQuery = "SELECT * FROM pjpmaster Where _scheduleDay =?";

            // This count is taken before the delete and is only logged.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{day});
            Log.e("Get Day", "--" + cursor.getCount());
            String delQuery = "DELETE FROM pjpmaster WHERE _scheduleDay=?";

            db.execSQL(delQuery, new Object[]{day});

            String selectQuery1 = "SELECT * FROM pjpmaster Where _scheduleDay ='" + day + "'";
            db.rawQuery(selectQuery, new String[]{day});
            Log.e("Get Day1", "--" + cursor.getCount());
            db.close();
            return true;
        } catch (Exception e) {
            Log.e("Exception", "deleteAreaDayWise - " + e);
        }
        return false;
    }
    /**
     * Builds one Schedule per row with day, area, area code and time; status and dsr id are not
     * read. An empty table gives an empty list, but an exception gives null, so callers must check
     * for null.
     */
    public ArrayList<Schedule> getAllSchedules() {
        try {
            ArrayList<Schedule> schedules = new ArrayList<>();
            SQLiteDatabase db = this.getWritableDatabase();
            String selectQuery = "SELECT * FROM pjpmaster";
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    Schedule schedule = new Schedule();
                    schedule.setDay(cursor.getString(cursor.getColumnIndexOrThrow("_scheduleDay")));
                    schedule.setArea(cursor.getString(cursor.getColumnIndexOrThrow("_localityname")));
                    schedule.setAreaCode(cursor.getString(cursor.getColumnIndexOrThrow("_localityid")));
                    schedule.setTime(cursor.getString(cursor.getColumnIndexOrThrow("_scheduleTime")));
                    schedules.add(schedule);
                } while (cursor.moveToNext());
            }

            cursor.close();
            db.close();
            return schedules;
        }catch (Exception e){
            Log.e("all_contact",""+e);
        }
        return null;

    }

    /**
     * Returns only the locality ids for the given day, leaving the other fields of each Schedule
     * unset; null on exception.
     */
    public ArrayList<Schedule> getSchedulesByDay(String day) {
        try {
            ArrayList<Schedule> schedules = new ArrayList<>();
            Log.e("Day", "DB---" + day);
            String selectQuery = "SELECT * FROM pjpmaster Where _scheduleDay =?";
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{day});

            if (cursor.moveToFirst()) {
                do {
                    Schedule schedule = new Schedule();
                    schedule.setAreaCode(cursor.getString(cursor.getColumnIndexOrThrow("_localityid")));
                    schedules.add(schedule);
                    Log.e("Schedule", "--" + schedule.toString());
                } while (cursor.moveToNext());
            }

            cursor.close();
            db.close();
            return schedules;
        } catch (Exception e) {
            Log.e("all_contact", "" + e);
        }
        return null;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL("CREATE TABLE scheduleMaster(_scheduleId INTEGER PRIMARY KEY   AUTOINCREMENT,_retailerId TEXT,_retailerName TEXT,_retailerAdd TEXT,_retailerLatitude TEXT, _retailerLongitude TEXT,_scheduleTime TEXT );");
        // Column names here must match those used in the ContentValues and cursor lookups;
        // getColumnIndexOrThrow throws on any mismatch, and the readers then return null.
        db.execSQL("CREATE TABLE pjpmaster(_scheduleId INTEGER PRIMARY KEY   AUTOINCREMENT,_dsrId TEXT,_scheduleDay TEXT,_localityname TEXT,_scheduleTime TEXT,_localityid TEXT,_status TEXT );");


    }

    /**
     * Android calls this only when the constructor's version exceeds the stored one; the
     * scheduleMaster drop runs only when that new version is 1, and onCreate runs after it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion == 1) {
            db.execSQL("DROP TABLE IF EXISTS scheduleMaster");
        }


        onCreate(db);

    }


    /**
     * Same insert as saveSchedule but also stores dsr id and time, and returns the outcome: true
     * means no exception occurred, without checking the row id that insert returns.
     */
    public boolean addSchedule(Schedule schedule) {
        try {
            Log.e("Get DB", "--" + schedule.toString());
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("_dsrId", schedule.getDsrId());
            values.put("_scheduleDay", schedule.getDay());
            values.put("_localityname", schedule.getArea());
            values.put("_localityid", schedule.getAreaCode());
            values.put("_scheduleTime", schedule.getTime());
            values.put("_status",schedule.getStatus());

            db.insert("pjpmaster", null, values);
            db.close();
            return true;
        }catch (Exception e){
            e.printStackTrace();
            Log.e("Error","Insert DB"+e);
            return false;
        }

    }

    /**
     * Like getAllSchedules but reads day, area and time only, leaving the area code unset; null on
     * exception.
     */
    public ArrayList<Schedule> getScheduleSummaries() {

        try {
            ArrayList<Schedule> schedules = new ArrayList<>();
            SQLiteDatabase db = this.getWritableDatabase();
            String selectQuery = "SELECT * FROM pjpmaster";
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    Schedule schedule = new Schedule();
                    schedule.setDay(cursor.getString(cursor.getColumnIndexOrThrow("_scheduleDay")));
                    schedule.setArea(cursor.getString(cursor.getColumnIndexOrThrow("_localityname")));
                    schedule.setTime(cursor.getString(cursor.getColumnIndexOrThrow("_scheduleTime")));
                    schedules.add(schedule);
                } while (cursor.moveToNext());
            }

            cursor.close();
            db.close();
            return schedules;
        }catch (Exception e){
            Log.e("all_contact",""+e);
        }
        return null;

    }
}
