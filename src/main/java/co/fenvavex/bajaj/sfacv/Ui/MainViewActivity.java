/*
 * Login screen: it checks connectivity and GPS, requests runtime permissions and prepares the
 * local parts database in the background. LoginTask posts the entered user name, password and
 * device ID as JSON to the login URL. The reply's status and login_type decide whether the user
 * sees an error, a password-change screen or one of two dashboards. IDs, names and the login type
 * are saved through AppPrefs before the screen finishes. A ConnectivityReceiver registered in
 * onStart and unregistered in onStop keeps the offline banner and the sign-in button in step with
 * the network. On each resume it starts push registration if no registration ID is stored, and
 * asks the server whether an app update exists.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.gps.AmountFormatter;
import app.gps.BasePermissionActivity;
import app.gps.PartsDatabaseHelper;
import app.storage.AppPrefs;
import co.fenvavex.bajaj.sfacv.API.ApiClient;
import co.fenvavex.bajaj.sfacv.R;
import co.fenvavex.bajaj.sfacv.notifications.PushRegistration;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainViewActivity extends BasePermissionActivity {

    /**
     * Created in onCreate so that onStart can register it; it is registered only between onStart
     * and onStop.
     */
    private ConnectivityReceiver connectivityReceiver;
    /**
     * Set only by initPushNotification and kept while registration runs.
     */
    private PushRegistration pushRegistration;
    EditText userNameInput, passwordInput;
    TextView messageText;
    Button signInButton;
    LinearLayout internetLayout;
    TextView internetStatusText;
    private TextView versionText;
    final String classTag = "JsonParser.java";
    /**
     * These login values are static, so every instance shares them and they outlive the activity
     * for the life of the process; each successful login overwrites them. Within this class
     * authToken is held only in this field and is not written to AppPrefs.
     */
    static String requestJson = "";
    static String userId = "";
    static String authToken = "";
    static String loginStatus = "";
    static String retailerId = "";
    String loginType = "";
    /**
     * Last state applied by checkInternetConnection; it starts false so the first connected check
     * hides the banner and enables sign-in.
     */
    private boolean networkConnected = false;

    // constructor
    public MainViewActivity() {

    }

    /**
     * Runs on LoginTask's background thread and blocks until the server answers. It builds a JSON
     * body with username, password and device_id, posts it with a JSON content type and returns
     * the response body as text whatever the HTTP status. Any exception, such as no network or a
     * JSON error, is logged and yields an empty string.
     */
    public String postLoginRequest(String url) {
        InputStream inputStream = null;
        String result = "";
        try {
            // 1. create HttpClient
            BasicHttpParams httpParameters = new BasicHttpParams();
            HttpClient httpclient = new DefaultHttpClient(
                    httpParameters);

            HttpPost httpPost = new HttpPost(url);
            // 2. make POST request to the given URL

            httpPost.setHeader("Content-Type", "application/json");

            // ********* Device ID code **************//
            String device_id = Settings.Secure.getString(
                    getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            // The device ID comes from the platform's ANDROID_ID setting.
            JSONObject js = new JSONObject();

            // here i add key and value

            js.put("username", userNameInput.getText().toString());
            js.put("password", passwordInput.getText().toString());
            js.put("device_id", device_id);

            // The serialized body is kept in the static requestJson as well as posted.
            requestJson = js.toString();
            Log.e("jason Object", "login request for " + userNameInput.getText().toString());

            StringEntity se = new StringEntity(requestJson);
            se.setContentEncoding("UTF-8");
            se.setContentType("application/json");
            httpPost.setEntity(se);
            Log.i("Http Post", httpPost.toString());
            // This call blocks; a connection failure throws, and the catch below turns that into
            // an empty result.
            HttpResponse httpResponse = httpclient.execute(httpPost);
            inputStream = httpResponse.getEntity().getContent();

            result = readStream(inputStream);
            // The status code is only printed, so an error reply still returns its body to the
            // caller.
            int code = httpResponse.getStatusLine().getStatusCode();
            System.out.println("code-- " + code);
        } catch (Exception e) {
            Log.e("InputStream", String.valueOf(e.getLocalizedMessage()));
            result = "";
        }

        // return result
        return result;
    }

    /**
     * Reads the stream line by line into one string and appends a newline after each line, so a
     * one-line reply x comes back as x followed by a newline. An IOException mid-read is printed
     * and the text read so far is returned. The stream is closed in finally in both cases, so the
     * caller must not reuse it.
     */
    private static String readStream(InputStream inputStream) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                inputStream), 8192);
        StringBuilder sb = new StringBuilder();

        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Posts the login on a background thread and handles the reply on the UI thread; execute takes
     * the login URL as its only argument.
     */
    class LoginTask extends AsyncTask<String, Void, String> {

        /**
         * Field initializers run on the UI thread when the task is constructed, so these hold the
         * inputs as they were when sign-in was pressed; they are used only for logging.
         */
        String userName = userNameInput.getText().toString();
        String password = passwordInput.getText().toString();

        @Override
        protected void onPreExecute() {
            // The progress dialog stays up until onPostExecute dismisses it.
            AmountFormatter.showDialog(MainViewActivity.this, "   Please wait you are signing..  ");
        }

        @Override
        protected String doInBackground(String... arg0) {
            Log.d("User", userName);
            Log.d("pass", "********");
            String abc = postLoginRequest(arg0[0]);
            return abc;
        }

        @Override
        protected void onPostExecute(String responce) {

            if(responce == null){
                Toast.makeText(MainViewActivity.this, "Login failed..", Toast.LENGTH_SHORT).show();
                return;
            }
            final String a1 = responce.toString();
            // The dialog is dismissed before parsing, so it is gone whichever branch follows,
            // including the error toast.
            AmountFormatter.dismissDialog(getApplicationContext());
            try {
                // An empty reply from postLoginRequest is not valid JSON, so it throws here and
                // ends in the outer catch's toast; a reply with no status key ends the same way.
                JSONObject jObj = new JSONObject(a1.toString());
                loginStatus = jObj.getString("status");
                Log.d("response-server", loginStatus);
                // Only status 0 and status 1 are handled; any other status just closes the dialog
                // and leaves the form as it is.
                if (loginStatus.equals("0")) {
                    messageText.setVisibility(View.VISIBLE);
                    messageText.setText("You are not valid user");
                }
                if (loginStatus.equals("1")) {
                    // getString throws if token, login_type or Id is missing, so a status-1 reply
                    // without them falls to the outer catch, keeping any prefs already written.
                    authToken = jObj.getString("token");

                    // Collecting the key to know whether this is DSR or RETAILER
                    loginType = jObj.getString("login_type");
                    // login_type is saved before branching; a value other than dsr or retailer is
                    // saved but starts no screen.
                    AppPrefs.setType(getApplicationContext(), loginType);
                    // Collecting the ID to store on local
                    userId = jObj.getString("Id");
                    // name is optional here, but the dsr branch reads it again with getString, so
                    // a dsr reply without name throws into the outer catch after the DSR ID has
                    // been saved.
                    if(jObj.has("name")) {
                        AppPrefs.setString(getApplicationContext(), "username", jObj.getString("name"));
                    }
                    AppPrefs.setString(getApplicationContext(), "USER_NAME", userNameInput.getText().toString());
                    if ((loginType.equals("dsr"))) {
                        AppPrefs.setDsrId(getApplicationContext(), userId);
                        AppPrefs.setString(getApplicationContext(), "username", jObj.getString("name"));
                        Log.e("ID", "DSRInsert" + userId);

                        try {
                            Intent in = null;
                            // When reset_password is present it must be boolean-like, otherwise
                            // getBoolean throws and the catch below shows a toast. A true value
                            // sets RESET_PASSWORD and sends the user to ChangePasswordActivity
                            // instead of the dashboard.
                            if(jObj.has("reset_password") && jObj.getBoolean("reset_password")){
                                AppPrefs.setBoolean2(getApplicationContext(), "RESET_PASSWORD", true);
                                AppPrefs.setString(getApplicationContext(), "USER_NAME", userNameInput.getText().toString());
                                in = new Intent(getApplicationContext(),
                                        ChangePasswordActivity.class);
                            }else{
                                in = new Intent(getApplicationContext(),
                                        Desh_board_view.class);

                            }
                            // Either target screen receives the typed user name and password as
                            // extras.
                            in.putExtra("email", userNameInput.getText().toString());
                            in.putExtra("pass", passwordInput.getText().toString());
                            startActivity(in);
                            // finish removes the login screen, so Back from the next screen does
                            // not return here.
                            finish();

                        } catch (JSONException e) {
                            Log.e("MYAPP", "unexpected JSON exception", e);
                            Toast.makeText(MainViewActivity.this,
                                    "Login failed. Server Is not Responding..!",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    if ((loginType.equals("retailer"))) {

                        // This reads the same Id key as userId and stores it separately as the
                        // retailer ID.
                        retailerId = jObj.getString("Id");
                        Log.e("ID", "RetailerInsert" + "=============>"
                                + retailerId);
                        AppPrefs.setRid(getApplicationContext(), retailerId);
                        AppPrefs.setString(getApplicationContext(), "USER_NAME", userNameInput.getText().toString());
                        try {
                            JSONArray mobile = null;

                            // mobile is optional; when present, its first entry is saved as
                            // RETAILER_MOBILE. An empty or non-array value throws, the error is
                            // only printed, and login carries on without the number.
                            if(jObj.has("mobile")) {
                                mobile = jObj.getJSONArray("mobile");
                                AppPrefs.setString(getApplicationContext(), "RETAILER_MOBILE", mobile.getString(0));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            Intent in = null;
                            // Same reset_password rule as the dsr branch, leading to either
                            // ChangePasswordActivity or RetailerDashBoardView.
                            if(jObj.has("reset_password") && jObj.getBoolean("reset_password")){
                                AppPrefs.setBoolean2(getApplicationContext(), "RESET_PASSWORD", true);
                                AppPrefs.setString(getApplicationContext(), "USER_NAME", userNameInput.getText().toString());
                                in = new Intent(getApplicationContext(),
                                        ChangePasswordActivity.class);
                            }else{

                                in = new Intent(getApplicationContext(),
                                        RetailerDashBoardView.class);

                            }
                            in.putExtra("email", userNameInput.getText().toString());
                            in.putExtra("pass", passwordInput.getText().toString());
                            startActivity(in);
                            finish();
                        } catch (JSONException e) {
                            Log.e("MYAPP", "unexpected JSON exception", e);
                            Toast.makeText(MainViewActivity.this,
                                    "Login failed. Server Is not Responding..!",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            } catch (JSONException e) {
                Toast.makeText(MainViewActivity.this,
                        "Login failed. Server Is not Responding..!",
                        Toast.LENGTH_SHORT).show();
                Log.e("MYAPP", "unexpected JSON exception", e);
            }
        }
    }

    /**
     * Returns true as soon as any network from getAllNetworkInfo is CONNECTED; a null manager or
     * list counts as offline. The banner and button change only when the state moves from
     * disconnected to connected, while the offline state is reapplied on every call. The views
     * must already be found, which holds for both callers, onStart and the receiver.
     */
    private boolean checkInternetConnection(Context context) {
        ConnectivityManager conMgr =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (conMgr != null) {
            NetworkInfo[] activeNetworks = conMgr.getAllNetworkInfo();

            if (activeNetworks != null)
                for (int i = 0; i < activeNetworks.length; i++) {
                    if (activeNetworks[i].getState() ==
                            NetworkInfo.State.CONNECTED) {
                        if (networkConnected == false) {
                            internetLayout.setVisibility(View.GONE);
                            signInButton.setEnabled(true);
                            networkConnected = true;
                        }
                        return true;
                    }
                }
        }
        internetLayout.setVisibility(View.VISIBLE);
        internetStatusText.setText("You are not connected to Internet!");
        signInButton.setEnabled(false);
        networkConnected = false;
        return false;
    }

    /*** A call-back for when the user presses the back button. */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Asks before calling a fixed number, and setCancelable(false) leaves only the two buttons to
     * close the dialog. The button labelled Cancel is the positive one and only closes the dialog.
     * The button labelled Continue is the negative one and starts ACTION_CALL, which needs the
     * CALL_PHONE permission requested in onCreate.
     */
    public void showCallDialog() {

        final BigInteger aa = new BigInteger("5550100100");
        AlertDialog.Builder builder = new AlertDialog.Builder(MainViewActivity.this);
        builder.setMessage("Calling Number " + aa + "\n" + "Do you want to continue")
                .setCancelable(false)
                .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .setNegativeButton("Continue", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        Intent k = new Intent(Intent.ACTION_CALL);
                        String p = "tel:" + aa;
                        k.setData(Uri.parse(p));
                        startActivity(k);
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_view);
        versionText = (TextView) findViewById(R.id.tv_ver);
        try {
            String version = "Version  1.2.2";
            versionText.setText(version);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shows a dialog pointing to location settings when the GPS provider is off.
        checkGpsEnabled();
        // Must exist before onStart runs, because onStart registers it.
        connectivityReceiver = new ConnectivityReceiver();

        String[] perms = {
                Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,};

        // The base class handles the request; it receives request code 20 along with the
        // R.string.accept resource.
        super.requestAppPermissions(perms, R.string.accept, 20);
        internetStatusText = (TextView) findViewById(R.id.tv_internt_tab);

        userNameInput = (EditText) findViewById(R.id.etUserName);
        passwordInput = (EditText) findViewById(R.id.etPass);
        signInButton = (Button) findViewById(R.id.btnSingIn);
        internetLayout = (LinearLayout) findViewById(R.id.ll_internet);

        // finish replaces the login screen with ForgotPasswordActivity, so Back from there does
        // not return to this form.
        findViewById(R.id.tvForgotPassword).setOnClickListener(
                new View.OnClickListener() {

                    public void onClick(View v) {
                        Intent i = new Intent(MainViewActivity.this, ForgotPasswordActivity.class);
                        startActivity(i);
                        finish();

                    }
                });

        messageText = (TextView) findViewById(R.id.tv_msg);
        findViewById(R.id.btnSingIn).setOnClickListener(
                new View.OnClickListener() {

                    public void onClick(View v) {

                        hideKeyboard();
                        // Both fields must be non-empty, otherwise a dialog is shown instead of
                        // posting. A new LoginTask is made on each press, since an AsyncTask can
                        // be executed only once.
                        if (TextUtils.isEmpty(userNameInput.getText().toString()) || TextUtils.isEmpty(passwordInput.getText().toString())) {
                            AmountFormatter.showDialog(MainViewActivity.this, "Please enter the valid details");
                        } else {

                            new LoginTask().execute(AppUrl.LOGIN_ACTION);

                        }

                    }
                });

        // Runs the app update check only when a network is available; otherwise it shows a No
        // Internet dialog.
        findViewById(R.id.imv_ph_nm).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean status = AmountFormatter.isNetworkAvailable(MainViewActivity.this);
                if (status) {
                    checkForAppUpdate();
                } else {
                    AmountFormatter.showDialog(MainViewActivity.this, "No Internet");
                }
            }
        });

        // Opens an email chooser addressed to the feedback address.
        findViewById(R.id.imv_email).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendFeedbackEmail(AppUrl.APP_FEEDBACK_Email);
            }
        });

        // Runs each time this screen is created, so the parts timestamps are rewritten each time.
        new DatabaseSetupTask().execute();

    }

    /**
     * Prepares the parts database off the UI thread while a progress dialog shows. On success both
     * parts timestamps are set to the same fixed value; on any exception both are stored as empty
     * strings.
     */
    public class DatabaseSetupTask extends AsyncTask<String, String, String> {
        final String logTag = "AsyncTaskParseJson.java";

        @Override
        protected void onPreExecute() {
            hideKeyboard();
            AmountFormatter.showDialog(MainViewActivity.this, "configuring Database... ");
        }

        @Override
        protected String doInBackground(String... arg0) {
            try {
                // Only the call matters here; its return value is not kept.
                new PartsDatabaseHelper(MainViewActivity.this).getDatabase();
                String timeStamp = "2018-01-23";
                AppPrefs.setString(getApplicationContext(), "TIMESTAMP_PARTS", timeStamp);
                String timeStampAssParts = "2018-01-23";
                AppPrefs.setString(getApplicationContext(), "TIMESTAMP_ASSOCIATE_PARTS", timeStampAssParts);
            } catch (Exception E) {
                E.printStackTrace();
                AppPrefs.setString(getApplicationContext(), "TIMESTAMP_PARTS", "");
                AppPrefs.setString(getApplicationContext(), "TIMESTAMP_ASSOCIATE_PARTS", "");
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Dismisses the dialog opened in onPreExecute, whatever doInBackground did.
            AmountFormatter.dismissDialog(getApplicationContext());
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode) {

    }

    /**
     * While registered, it rechecks connectivity on each CONNECTIVITY_CHANGE broadcast, updating
     * the banner and the sign-in button.
     */
    private class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkInternetConnection(context);
        }
    }

    /**
     * Push registration starts only while no gcm_reg_id is stored and a network is available, and
     * the waiting dialog is shown after registration begins. The update check runs on every
     * resume, with or without a network.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(AppPrefs.getString2(this, "gcm_reg_id"))) {
            boolean check = AmountFormatter.isNetworkAvailable(this);
            if (check) {
                initPushNotification();
                AmountFormatter.showDialog(this, "Waiting for Push notification registration Key.. ");
            } else {
                Toast.makeText(this, "No Internet", Toast.LENGTH_SHORT).show();
            }
        }

        checkForAppUpdate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered on each start, as onStop unregisters it; the banner is brought up to date.
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(connectivityReceiver, filter);
        checkInternetConnection(this);
    }

    /**
     * unregisterReceiver throws if the receiver is not registered, so that error is logged instead
     * of crashing the activity.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            unregisterReceiver(connectivityReceiver);
        } catch (Exception e) {
            Log.e("Exception--", "" + e);
        }
    }

    /**
     * Keeps the registration object in a field and passes a MainViewGcmListener bound to this
     * activity to receive the result.
     */
    private void initPushNotification() {
        String senderId = "YOUR_GCM_SENDER_ID";
        pushRegistration = new PushRegistration(this, senderId);
        pushRegistration.register(new MainViewGcmListener(this));
    }

    /**
     * Returns whether the GPS provider is enabled. When it is off, it also shows a dialog whose
     * Settings and Cancel buttons are handled by MainViewLocationSettingsListener and
     * MainViewCancelListener2.
     */
    public boolean checkGpsEnabled() {
        String locationProvider = LocationManager.GPS_PROVIDER;
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gpsStatus = locationManager.isProviderEnabled(locationProvider);

        if (!gpsStatus) {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainViewActivity.this);
            builder.setTitle("GPS is settings");
            builder.setMessage("GPS is not enabled. Do you want to go to settings menu?");
            builder.setPositiveButton("Settings", new MainViewLocationSettingsListener(this));
            builder.setNegativeButton("Cancel", new MainViewCancelListener2(this));
            builder.show();
        }
        return gpsStatus;
    }

    /**
     * Builds an ACTION_SEND intent with the given address as the only recipient, a subject naming
     * the app and an empty body, then lets the user pick the mail app from a chooser.
     */
    public void sendFeedbackEmail(String email) {
        String to = email;
        String[] recipients = new String[]{to};
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

        emailIntent.setType("plain/text");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, " Feedback from " + getResources().getString(R.string.app_name));
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
        startActivity(Intent.createChooser(emailIntent,
                "Email:"));
    }

    /**
     * Uses the focused view's window token; with no focused view, nothing happens.
     */
    private void hideKeyboard() {
        View view = getCurrentFocus();

        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * getInstance is called before getService, and the reply goes to a MainViewStatusCallback
     * holding this activity.
     */
    private void checkForAppUpdate() {
        ApiClient.getInstance();
        ApiClient.getService().checkAppUpdate(new MainViewStatusCallback(this));
    }

    /**
     * Shows the update dialog with res appended as HTML after the fixed text, so res may carry
     * markup such as line breaks. Update opens AppUrl.BASE_APPLICATION_URL with ACTION_VIEW and
     * shows a toast if no app can open it, while Discard only closes the dialog. Any exception
     * while building or showing the dialog is printed, and no dialog appears.
     */
    void showUpdateDialog(String res) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainViewActivity.this);
            builder.setTitle("Update Notification");
            String message = "New App is available on playstore, Please update your App. New Version having following update :  <br></br>" + res;
            // The fromHtml overload that takes a flag exists only from Android N on; older
            // versions use the one-argument form.
            builder.setMessage(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(message));
            builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(AppUrl.BASE_APPLICATION_URL));
                    try {
                        startActivity(i);
                    } catch (ActivityNotFoundException ae) {
                        Toast.makeText(getApplicationContext(), "No Application found", Toast.LENGTH_SHORT).show();
                    }
                }
            })
                    .setNegativeButton("Discard", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
