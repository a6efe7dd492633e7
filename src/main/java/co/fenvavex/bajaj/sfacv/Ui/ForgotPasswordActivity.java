/*
 * Password reset screen. The submit button's listener leads to submit, which checks that the
 * mobile field is not empty and then runs an AsyncTask. The task posts the field as JSON to the
 * configured forgot-password endpoint and returns the raw response body. onPostExecute parses that
 * body as a JSON object with status and message: status 200 opens MainViewActivity and finishes,
 * and any other status shows the message. A progress dialog is shown before the request and
 * dismissed after it.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import app.gps.AmountFormatter;
import app.gps.AppConfig;

import co.fenvavex.bajaj.sfacv.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordActivity extends AppCompatActivity {

    /**
     * Holds the mobile number, and postJson reads its text when building the request body, so the
     * value sent is whatever the field holds at that moment.
     */
    private EditText mobileField;

    /**
     * Reads the whole stream line by line into one string, appending a newline after every line
     * including the last. The stream is closed in finally. On a read error the trace is printed
     * and the text read so far is returned, so a partial body looks the same as a full one.
     */
    private static String readStream(InputStream is) {
        // 8192-character buffer, and the reader uses the platform default charset.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is), 8192);
        StringBuilder sb = new StringBuilder();
        String data;
        try {

            while ((data = reader.readLine()) != null) {
                sb.append(data).append("\n");
            }
        } catch (IOException exception) {
            exception.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Empty input sets an inline error and focuses the field, and no request starts. Text made
     * only of spaces counts as not empty.
     */
    final void submit() {
        if (TextUtils.isEmpty(mobileField.getText().toString())) {
            mobileField.setError("Please enter your mobile number.");
            mobileField.requestFocus();
        } else {
            // Clearing the error removes a message left over from an earlier empty submit.
            mobileField.setError(null);
            new ForgotPasswordTask().execute(AppConfig.ApiEndpoints.forgotPasswordUrl);
        }
    }


    private class ForgotPasswordTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {

            AmountFormatter.showProgressDialog(ForgotPasswordActivity.this, "   Please wait..  ");


        }

        @Override
        protected String doInBackground(String... params) {
            // Only the first URL argument is used.
            String url = params[0];
            String res = postJson(url);

            return res;
        }

        @Override
        protected void onPostExecute(String result) {
            AmountFormatter.dismissProgressDialog(getApplicationContext());
            Log.d("response-server1", "Forgot password res ======= > " + result);
            if (result == null) {
                Toast.makeText(ForgotPasswordActivity.this,
                        "Server not responding..", Toast.LENGTH_SHORT).show();
                return;
            }
            String res = result.toString();
            AmountFormatter.dismissProgressDialog(getApplicationContext());
            // When postJson fails it returns an empty string rather than null. Parsing that string
            // throws JSONException, which shows the generic error toast.
            try {
                Log.e("FFFFFFFF", "responce ::::-------" + res.toString());
                JSONObject jarray = new JSONObject(res.toString());
                // getInt and getString throw JSONException when status or message is missing,
                // which also ends in the catch. Example: {"status":200,"message":"Sent"} opens
                // MainViewActivity, toasts " Sent" and finishes this screen.
                if (jarray.getInt("status") == 200) {
                    Intent intent = new Intent(ForgotPasswordActivity.this, MainViewActivity.class);
                    startActivity(intent);
                    Toast.makeText(ForgotPasswordActivity.this,
                            " " + jarray.getString("message"), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(ForgotPasswordActivity.this,
                            " " + jarray.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                Toast.makeText(
                        ForgotPasswordActivity.this,
                        "Something went wrong, please try after some time!",
                        Toast.LENGTH_SHORT).show();
                Log.e("MYAPP", "unexpected JSON exception", e);
                e.printStackTrace();
            }

        }

    }

    /**
     * Blocking POST of {"username": field text} with a JSON content type, called from the task's
     * background step. The body is returned whatever the HTTP status, because the status code is
     * only printed. Any exception, including network or encoding failure, gives an empty string.
     */
    public String postJson(String url) {
        String response = "";
        try {
            Log.e("Url", "URL : " + url);
            BasicHttpParams httpParams = new BasicHttpParams();
            HttpClient httpClient = new DefaultHttpClient(httpParams);
            HttpPost httpPost = new HttpPost(url);
            String json = "";
            httpPost.setHeader("Content-Type", "application/json");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("username", mobileField.getText().toString());
            json = jsonObject.toString();
            Log.e("jsonObject", "jsonObject : " + json);
            StringEntity se = new StringEntity(json);
            se.setContentEncoding("UTF-8");
            se.setContentType("application/json");
            httpPost.setEntity(se);


            Log.i("Http Post", httpPost.toString());
            HttpResponse httpResponse = httpClient.execute(httpPost);

            // The body is read before the status code, so a non-2xx reply still hands its body to
            // onPostExecute to parse.
            response = ForgotPasswordActivity.readStream(httpResponse.getEntity().getContent());
            System.out.println("res--  " + response);

            int code = httpResponse.getStatusLine().getStatusCode();
            System.out.println("code-- " + code);

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("InputStream", String.valueOf(e.getLocalizedMessage()));
            response = "";

        }
        Log.e("Login", "Response------" + response);
        return response;
    }


    /**
     * After the normal back handling, this starts MainViewActivity and finishes, so back leads to
     * the main screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(ForgotPasswordActivity.this, MainViewActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        mobileField = (EditText) findViewById(R.id.etUserName);


        findViewById(R.id.btn_submit).setOnClickListener(new ForgotPasswordSubmitListener(this));


    }
}
