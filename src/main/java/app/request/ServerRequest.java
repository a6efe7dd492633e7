/*
 * Sends an OkHttp request on an AsyncTask after a connectivity check and hands the body string to
 * a ResultCallback. fetch and fetchWithDialog each wrap the request in an action for a fresh
 * NetworkErrorHandler, which runs it when online or shows a retry dialog otherwise. RequestTask
 * shows an optional loading dialog, runs the call off the main thread and, on an empty body,
 * starts a fresh task until the shared retry count reaches its limit. setResultCallback should be
 * called before fetching; without a callback every final result opens a server-error dialog
 * instead.
 */
package app.request;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import co.fenvavex.bajaj.sfacv.R;

import com.google.firebase.crash.FirebaseCrash;

import app.callback.ResultCallback;

import okhttp3.Request;
import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

public class ServerRequest {

    /**
     * Static, so the last Activity passed to fetch is held for every instance; the server-error
     * dialog is built on it rather than on the task's own activity, so it must be set before that
     * dialog is needed.
     */
    public static Context appContext;
    private final int maxRetries = 5;
    /**
     * Shared by all tasks of this instance and incremented at the start of each doInBackground.
     * With maxRetries 5, an empty result on attempts 1 to 4 starts another task; on attempt 5 the
     * count is 5, 5 < 5 fails, and the empty string goes on to the callback. Nothing here resets
     * it, so later requests on the same instance share what budget remains.
     */
    private int retryCount = 0;
    public Dialog loadingDialog;
    private ResultCallback resultCallback;
    /**
     * Defaults to true; fetchWithDialog can change it, and the flag stays as last set for later
     * tasks, including retries.
     */
    private boolean showLoading = true;

    /**
     * Stores the activity in both static contexts, then runs a CameraTaskAction through a new
     * NetworkErrorHandler; synchronized guards only this setup, as the request itself runs later
     * on the AsyncTask.
     */
    public synchronized void fetch(Activity activity, Request body) {
        appContext = activity;
        NetworkUtils.appContext = activity;
        NetworkErrorHandler errorHandler = new NetworkErrorHandler();
        errorHandler.setCallback(new CameraTaskAction(this, activity, body));
        errorHandler.checkNetwork(activity);
    }

    /**
     * Like fetch but sets the loading flag and uses TaskAction, which skips the second
     * connectivity check and leaves both static contexts untouched.
     */
    public synchronized void fetchWithDialog(Activity activity, Request body,
                                             boolean showLoading) {
        this.showLoading = showLoading;
        NetworkErrorHandler errorHandler = new NetworkErrorHandler();
        errorHandler.setCallback(new TaskAction(this, activity, body));
        errorHandler.checkNetwork(activity);
    }

    /**
     * Inner AsyncTask that reads and writes the outer retryCount, loadingDialog and
     * resultCallback; execute is passed an empty array because the request comes from the body
     * field.
     */
    class RequestTask extends AsyncTask<String, Void, String> {
        Activity activity;
        ProgressDialog languageLoading;
        Dialog taskDialog;
        Request body;

        public RequestTask(Activity activity, Request requestBody) {
            this.activity = activity;
            body = requestBody;
        }

        @Override
        protected String doInBackground(String... uri) {
            String responseString = "";
            try {
                // Counted before the call, so an attempt that throws still uses up one try.
                retryCount += 1;
                OkHttpClient okHttpClient = new OkHttpClient();
                // Each attempt builds its own client with 120-second connect, read and write
                // timeouts.
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                httpClient.connectTimeout(120, TimeUnit.SECONDS);
                httpClient.readTimeout(120, TimeUnit.SECONDS);
                httpClient.writeTimeout(120, TimeUnit.SECONDS);
                okHttpClient = httpClient.build();
                // execute() blocks on this background thread, and the body is read fully as a
                // string whatever the HTTP status.
                responseString = okHttpClient.newCall(body).execute().body().string();
            } catch (Exception e) {
                // Any failure, such as a timeout, is reported and turned into an empty string, so
                // onPostExecute treats it like an empty body and may retry.
                e.printStackTrace();
                Exception e_temp = new Exception(e.toString());
                FirebaseCrash.report(e_temp);
                responseString = "";
            }
            return responseString;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("TAG", "res-" + result);
            try {
                // An empty response is retried until the retry limit is reached
                if (result.length() <= 0 && retryCount < maxRetries) {
                    // A new task is needed because an AsyncTask instance runs only once; its
                    // onPreExecute opens its own loading dialog before this task's finally closes
                    // the old one.
                    new RequestTask(activity, body).execute(new String[0]);
                } else {
                    // A non-empty result, or an empty one once the tries are used up, goes to the
                    // callback, and return skips the error dialog while finally still runs.
                    if (resultCallback != null) {
                        resultCallback.onResult(result);
                        return;
                    }
                    // Reached only without a callback, so even a successful body ends in this
                    // non-cancelable server-error dialog.
                    Dialog mDialog = new Dialog(appContext);
                    mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    mDialog.setContentView(R.layout.layout_unexpected_error_dialog);
                    mDialog.setCancelable(false);
                    ((TextView) mDialog.findViewById(R.id.txtMessage)).setText(
                            appContext.getString(R.string.servererror));
                    Button retryButton = (Button) mDialog
                            .findViewById(R.id.btnSerErrTrytoConnect);
                    Button supportButton = (Button) mDialog
                            .findViewById(R.id.btnSupportEmail);
                    // The retry button is relabelled and only closes the dialog; nothing is
                    // resent.
                    retryButton.setText("Ok");
                    supportButton.setOnClickListener(new SupportEmailListener(this));
                    retryButton.setOnClickListener(
                            new DismissClickListener(this, mDialog));
                    mDialog.show();
                }
            } catch (Exception e) {
                // An exception while handling the result, such as one thrown by the callback, is
                // reported and triggers another request while tries remain, even though a response
                // had arrived.
                Exception e_temp = new Exception(e.toString());
                FirebaseCrash.report(e_temp);
                e.printStackTrace();
                if (retryCount < maxRetries) {
                    new RequestTask(activity, body).execute(new String[0]);
                }
            } finally {
                // Runs whatever happened, closing only this task's own dialogs.
                if (languageLoading != null) {
                    languageLoading.dismiss();
                }

                if (taskDialog != null && taskDialog.isShowing()) {
                    taskDialog.dismiss();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (showLoading) {
                // Stored both on the outer instance and on the task, so each task closes its own
                // dialog even after a retry has replaced loadingDialog.
                loadingDialog = new Dialog(activity);
                loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                loadingDialog.setContentView(R.layout.custom);
                // A zero color is fully transparent, so only the custom layout's content shows.
                loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                loadingDialog.show();
                taskDialog = loadingDialog;
            }
        }
    }

    /**
     * onPostExecute reads this only when a task finishes; null means the server-error dialog is
     * shown instead.
     */
    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }
}
