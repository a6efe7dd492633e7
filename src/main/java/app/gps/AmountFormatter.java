package app.gps;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Static screen helpers: the shared progress dialog, connectivity checks, amount text, dp to px
 * and scaled bitmap loading.
 */
public class AmountFormatter {

    /**
     * The one progress dialog on screen. It is kept here because most hide calls pass the
     * application context, which cannot lead back to the dialog's activity.
     */
    private static ProgressDialog progressDialog;

    /**
     * Replaces any dialog still showing. Back closes it, so a message shown this way (for example
     * "No Internet") does not lock the screen.
     */
    public static void showProgress(Activity activity, String message) {
        // Dismisses and forgets the previous dialog before the field is replaced, so at most one
        // dialog is referenced and none is left on screen with no way to close it.
        hideProgress(activity);
        // A null or finishing activity gets no dialog, and the field stays null after the hide
        // above.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        try {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(message);
            // Back closes it, but a touch outside does not, so stray taps during a request leave
            // the message up.
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            // A dialog whose show() threw is forgotten, so later hide calls do not try to dismiss
            // it.
            progressDialog = null;
        }
    }

    public static void showProgressDialog(Activity activity, String message) {
        showProgress(activity, message);
    }

    public static void showDialog(Activity activity, String message) {
        showProgress(activity, message);
    }

    /**
     * Shows the message in the progress dialog; the request's callback hides it.
     */
    public static void showMessage(Activity activity, String message) {
        showProgress(activity, message);
    }

    /**
     * The context is not used; whatever dialog is showing is closed. Errors (for example a
     * window already gone with its activity) are ignored.
     */
    public static void hideProgress(Context context) {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared even when dismiss threw, so the next show starts from nothing.
        progressDialog = null;
    }

    public static void hideProgressDialog(Context context) {
        hideProgress(context);
    }

    public static void dismissProgress(Context context) {
        hideProgress(context);
    }

    public static void dismissProgressDialog(Context context) {
        hideProgress(context);
    }

    public static void dismissDialog(Context context) {
        hideProgress(context);
    }

    /**
     * True when the active network is connected. A null context counts as offline.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isInternetAvailable(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * Stricter than isNetworkAvailable: a network must be up and the app's server must accept a
     * TCP connection. The probe runs on its own thread, because Android forbids network access
     * on the UI thread where this is called, and the caller waits at most about two seconds.
     */
    public static boolean isInternetReachable(Context context) {
        if (!isNetworkAvailable(context)) {
            return false;
        }
        try {
            URL server = new URL(AppConfig.cvApiUrl);
            final String host = server.getHost();
            // getPort() is -1 when the URL names no port. The scheme default then applies: 443 for
            // https, 80 for http.
            final int port = server.getPort() != -1 ? server.getPort() : server.getDefaultPort();
            // The flag is written on the probe thread and read here after join, so the write has
            // to be visible across threads.
            final AtomicBoolean reached = new AtomicBoolean(false);
            Thread probe = new Thread(new Runnable() {
                @Override
                public void run() {
                    Socket socket = new Socket();
                    try {
                        // The 1500 ms connect limit is below the 2000 ms wait, so a probe that
                        // times out normally reports before the caller gives up.
                        socket.connect(new InetSocketAddress(host, port), 1500);
                        reached.set(true);
                    } catch (Exception e) {
                        reached.set(false);
                    } finally {
                        try {
                            socket.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
            });
            probe.start();
            // If the probe is still running after two seconds, reached is still false and the
            // server counts as unreachable. The thread keeps going until its own socket times out.
            probe.join(2000);
            return reached.get();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Two decimals, no grouping, so the text can be parsed back (OrderViewActivity posts the
     * shown total). Commas and spaces in the input are dropped; empty input gives "0.00" and text
     * that is not a number comes back unchanged.
     */
    public static String format(String amount) {
        if (amount == null || amount.trim().length() == 0) {
            return "0.00";
        }
        try {
            // The string is parsed exactly and rounded half up. For example "1,234.5" gives
            // "1234.50" and "2.005" gives "2.01".
            return new BigDecimal(amount.replaceAll("[,\\s]", ""))
                    .setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    public static String formatAmount(String amount) {
        return format(amount);
    }

    public static int toPixels(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel instead of truncating. For example 3 dp at
        // density 1.5 is 4.5, which becomes 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Decodes the file at a power-of-two sample size that keeps it at least width x height.
     * Returns null if the file cannot be decoded.
     */
    public static Bitmap decodeScaledBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the image size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // A zero or negative target keeps sample size 1, which decodes the full image.
        if (width > 0 && height > 0) {
            // The sample size doubles while half of the current result still covers the target.
            // For example 4000 x 3000 into 96 x 64 stops at 32, which decodes about 125 x 93.
            while (options.outWidth / (sampleSize * 2) >= width
                    && options.outHeight / (sampleSize * 2) >= height) {
                sampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
