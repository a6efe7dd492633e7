/*
 * Static helpers shared across the app: string preferences kept in one private SharedPreferences
 * file, a long toast built from a custom layout, and app-wide settings such as the API base URL.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import co.fenvavex.bajaj.sfacv.R;

@SuppressLint("SimpleDateFormat")
public class AppUtils {
    static String dateFormats[] = {"dd/MM/yyyy", "dd-MMM-yy", "M-d-y"};
    /**
     * Set once when the class loads, from the two strings handed to the config helper.
     */
    public static String baseUrl = app.gps.AppConfig.serverUrl("https://loyalty-api.example/api/", "api/");
    public static Bitmap placeholderBitmap = null;
    static int compressQuality = 100;
    public static Boolean debugMode = false;

    public static String getPreference(Context _context, String _key) {
        SharedPreferences prefs = _context.getSharedPreferences("FirstWebDevelopement_pref", Context.MODE_PRIVATE);
        // A missing key reads as the string "0", so callers cannot tell an unset key from a stored
        // "0".
        return prefs.getString(_key,"0");
    }

    public static void showToast(Activity activity, String message) {
        // Inflated without a parent because the toast owns the view; the message goes into that
        // layout's text view.
        View view = activity.getLayoutInflater().inflate(R.layout.custom_toast, null);
        TextView tvmessage = (TextView) view.findViewById(R.id.custom_toast_message);
        tvmessage.setText(message);
        Toast toast = new Toast(activity);
        toast.setDuration(Toast.LENGTH_LONG);
        // Anchored to the bottom of the screen, 220 pixels up.
        toast.setGravity(Gravity.BOTTOM, 0, 220);
        toast.setView(view);
        toast.show();
    }

    public static void setPreference(Context _context, String _key, String _value) {
        SharedPreferences prefs = _context.getSharedPreferences("FirstWebDevelopement_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(_key,_value);
        // commit writes synchronously on the calling thread, so the value is stored before this
        // method returns.
        editor.commit();
    }
}
