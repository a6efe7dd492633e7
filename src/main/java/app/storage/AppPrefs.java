/*
 * Reads and writes single values in one app-private shared-preferences file named "AOP_PREFS",
 * each getter and setter opening that file itself through the Context it is given. Fixed keys
 * cover the current ids, distributor and retailer names, the selected retailer, order state and a
 * set of download and sync flags, while the generic getString2/getInt2/getBoolean2 and
 * setString/setInt/setBoolean work with any key. Every helper shares the same file and key names,
 * so a value written by one is seen by all others. A key must therefore keep one type: reading it
 * with a getter of another type throws ClassCastException. clear2 resets everything to the
 * getters' defaults.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds no state: every method is static and works only through the preferences file, so a
 * non-null Context must be passed on each call or the first call on it throws
 * NullPointerException.
 */
public class AppPrefs {

    /**
     * Returns null, not an empty string, until setDsrId has stored a value or after clear2, so
     * callers must null-check before using it as an id.
     */
    public static String getDsrId(Context context) {
        return context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).getString("pref_dsrid", null);
    }

    public static String getDid(Context context) {
        return context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).getString("pref_did", null);
    }
    public static String getRid(Context context) {
        return context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).getString("pref_rid", null);
    }
    public static String getRetailerName(Context context) {
        return context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).getString("pref_retailer_name", null);
    }
    /**
     * Unlike most fixed string getters this one defaults to an empty string, so an unset type can
     * be compared without a null check.
     */
    public static String getType(Context context) {
        return context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).getString("pref_type", "");
    }

    public static String getDistributorName(Context context) {
        return context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).getString("pref_distributorName", null);
    }

    public static String getDate(Context context) {
        return context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).getString("date", null);
    }

    /**
     * Defaults to false on a fresh install or after clear2; setOrder writes the same "order" key.
     */
    public static boolean getOrder(Context context) {
        return context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).getBoolean("order", false);
    }

    /**
     * The key "setBackOrderDownload" is read here and written by setBackOrderDownload, so the two
     * strings must stay identical.
     */
    public static boolean getBackOrderDownload(Context context) {
        return context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).getBoolean("setBackOrderDownload", false);
    }
    public static boolean getPjpDownload(Context context) {
        return context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).getBoolean("isPJPDownload", false);
    }


    public static boolean getOutstandingDownload(Context context) {
        return context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).getBoolean("isOutstandingDownload", false);
    }

    public static boolean getPartDownload(Context context) {
        return context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).getBoolean("is_part_download", false);
    }

    public static boolean getStockUpdate(Context context) {
        return context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).getBoolean("is_stock_update", false);
    }

    public static boolean getRetailer(Context context) {
        return context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).getBoolean("retailer", false);
    }


    /**
     * Stored as a String even though the key reads like a flag; setHistoryPage is its fixed
     * writer, and null comes back when it is unset.
     */
    public static String getHistoryPage(Context context) {
        return context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).getString("is_history_page", null);
    }

    /**
     * Defaults to 1, not 0: a fresh install returns 1, setAssociate(ctx, 3) makes it return 3, and
     * clear2 brings it back to 1.
     */
    public static int getAssociate(Context context){
        return context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).getInt("Associate", 1);
    }
    /**
     * Returns 0 when unset, which is also the first position, so an unset value cannot be told
     * apart from position 0.
     */
    public static int getRetailerPosition(Context context) {
        return context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).getInt("RetailerPosition", 0);
    }
    public static String getOrderId(Context context) {
        return context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).getString("orderId", "");
    }
    public static String getPjpSync(Context context) {
        return context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).getString("pjpSync", null);
    }

    public static String getOrderDate(Context context) {
        return context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).getString("order_date", null);
    }
    /**
     * Generic reader for any string key, defaulting to "" where the fixed getters default to null:
     * after clear2, getDsrId returns null but getString2(ctx, "pref_dsrid") returns "". A key
     * holding a boolean or int, such as "order", throws ClassCastException here.
     */
    public static String getString2(Context context, String key) {
        return context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * Returns 0 for a missing key, whereas getAssociate reads "Associate" with default 1, so the
     * two disagree on an unset value.
     */
    public static int getInt2(Context context, String key) {
        return context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).getInt(key, 0);
    }

    /**
     * Missing keys give false. Keys written only by setters without a fixed getter, such as
     * "isPartsAvgDownload" and "isReportDownload", are readable in this class only through this
     * method.
     */
    public static boolean getBoolean2(Context context, String key) {
        return context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static boolean getFocusPartDownload(Context context) {
        return context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).getBoolean("isFocusPartDownload", false);
    }

    /**
     * Every setter follows the same steps: open the file, take a fresh Editor, put one value and
     * commit. commit() writes to disk synchronously on the calling thread before returning, and
     * its boolean result is discarded here.
     */
    public static void setInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Passing null as value removes the key, as SharedPreferences defines, so the matching getter
     * then returns its default.
     */
    public static void setString(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Writes exactly as setBoolean2 does; either may be used for the same key.
     */
    public static void setBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Writes the "retailer" key that getRetailer reads.
     */
    public static void setRetailer(Context context, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).edit();
        editor.putBoolean("retailer", value);
        editor.commit();
    }


    public static void setAssociate(Context context, int value){
        SharedPreferences.Editor editor = context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).edit();
        editor.putInt("Associate", value);
        editor.commit();
    }

    public static void setRetailerName(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).edit();
        editor.putString("pref_retailer_name", value);
        editor.commit();
    }

    public static void setBoolean2(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
    /**
     * Stored as given, with no format check; getOrderDate returns the same string.
     */
    public static void setOrderDate(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).edit();
        editor.putString("order_date", value);
        editor.commit();
    }

    public static void setOrder(Context context, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).edit();
        editor.putBoolean("order", value);
        editor.commit();
    }

    public static void setFocusPartDownload(Context context, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isFocusPartDownload", value);
        editor.commit();
    }

    public static void setBackOrderDownload(Context context, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).edit();
        editor.putBoolean("setBackOrderDownload", value);
        editor.commit();
    }
    public static void setStockUpdate(Context context, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).edit();
        editor.putBoolean("is_stock_update", value);
        editor.commit();
    }

    public static void setPartDownload(Context context, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).edit();
         editor.putBoolean("is_part_download", value);
        editor.commit();
    }

    /**
     * "isPartsAvgDownload" has no fixed getter; read it back with getBoolean2.
     */
    public static void setPartsAvgDownload(Context context, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isPartsAvgDownload", value);
        editor.commit();
    }

    public static void setOutstandingDownload(Context context, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isOutstandingDownload", value);
        editor.commit();
    }

    public static void setPjpDownload(Context context, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isPJPDownload", value);
        editor.commit();
    }

    /**
     * "isReportDownload" likewise is read back only through getBoolean2.
     */
    public static void setReportDownload(Context context, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isReportDownload", value);
        editor.commit();
    }

    public static void setRid(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).edit();
        editor.putString("pref_rid", value);
        editor.commit();
    }

    public static void setDid(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).edit();
        editor.putString("pref_did", value);
        editor.commit();
    }

    public static void setRetailerPosition(Context context, int position) {
        SharedPreferences.Editor editor = context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).edit();
        editor.putInt("RetailerPosition", position);
        editor.commit();
    }
    /**
     * "CalDate" has no fixed getter; getString2 reads it, returning "" when it is unset.
     */
    public static void setCalDate(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).edit();
        editor.putString("CalDate", value);
        editor.commit();
    }
    public static void setDsrId(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).edit();
        editor.putString("pref_dsrid", value);
        editor.commit();
    }

    public static void setHistoryPage(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).edit();
        editor.putString("is_history_page", value);
        editor.commit();
    }

    public static void setDistributorName(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).edit();
        editor.putString("pref_distributorName", value);
        editor.commit();
    }

    public static void setDate(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).edit();
        editor.putString("date", value);
        editor.commit();
    }

    public static void setType(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).edit();
        editor.putString("pref_type", value);
        editor.commit();
    }

    public static void setOrderId(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).edit();
        editor.putString("orderId", value);
        editor.commit();
    }

    public static void setPjpSync(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).edit();
        editor.putString("pjpSync", value);
        editor.commit();
    }

    /**
     * Stores under the key "AOP_PREFS_String"; getString2 reads it back.
     */
    public static void setAopPrefsString(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).edit();
        editor.putString("AOP_PREFS_String", value);
        editor.commit();
    }

    /**
     * Removes every key in the file in one commit, ids, names, positions and all download flags
     * included, after which each getter returns its own default (null, "", false, 0, or 1 for
     * Associate).
     */
    public static void clear2(Context context) {
        context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE)
                .edit()
                .clear()
                .commit();
    }


}
