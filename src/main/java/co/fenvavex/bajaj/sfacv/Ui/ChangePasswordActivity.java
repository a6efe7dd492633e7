package co.fenvavex.bajaj.sfacv.Ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.gps.AmountFormatter;
import app.storage.AppPrefs;
import co.fenvavex.bajaj.sfacv.R;
import android.text.TextUtils;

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

public class ChangePasswordActivity extends AppCompatActivity {
	
	private EditText newPassword, confirmPassword;
	TextView messageView;
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		startActivity(new Intent(this, MainViewActivity.class));
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		
		newPassword = (EditText) findViewById(R.id.etNewPass);
		confirmPassword = (EditText) findViewById(R.id.etConfirmNewPass);
		messageView = (TextView) findViewById(R.id.tv_msg);
		
		Button changePassButton = (Button) findViewById(R.id.btnChangePass);
		changePassButton.setOnClickListener(new ChangePasswordClickListener(this));
	}

	final boolean validatePasswords() {
		boolean validationError = false;
		if (TextUtils.isEmpty(newPassword.getText().toString())) {
			validationError = true;
			newPassword.setError("Enter password");
		} else if (newPassword.getText().toString().length() < 5) {
			validationError = true;
			newPassword.setError("Password is too short");

		} else if (!newPassword.getText().toString()
				.equals(confirmPassword.getText().toString())) {

			validationError = true;
			confirmPassword.setError("confirm Password not match");
		}
		return !validationError;
	}	

	class ResetPasswordTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... creds) {

			String data = postPasswordRequest(creds[0]);
			return data;
		}

		@Override
		protected void onPostExecute(String result) {
			AmountFormatter.hideProgress(getApplicationContext());

			Log.d("response-server1", "Login res ======= > " + result);

			if (result == null) {
				Toast.makeText(ChangePasswordActivity.this,
						"Server not responding..", Toast.LENGTH_SHORT).show();
				return;
			}

			String response;
			response = result.toString();
			AmountFormatter.hideProgress(getApplicationContext());

			try {
				Log.e("FFFFFFFF",
						"responce ::::-------" + response.toString());
				JSONObject object = new JSONObject(response.toString());
				if (object.getInt("status") == 200) {
					AppPrefs.setBoolean2(getApplicationContext(),
							"RESET_PASSWORD", false);
					if (AppPrefs.getType(ChangePasswordActivity.this)
							.equalsIgnoreCase("dsr")) {
						startActivity(new Intent(ChangePasswordActivity.this,
								Desh_board_view.class));
						finish();
					} else {
						startActivity(new Intent(ChangePasswordActivity.this,
								RetailerDashBoardView.class));
						finish();
					}
				} else {
					Toast.makeText(ChangePasswordActivity.this,
							" " + object.getString("message"), Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				Toast.makeText(ChangePasswordActivity.this,
						"Login failed..", Toast.LENGTH_SHORT).show();
				Log.e("MYAPP", "unexpected JSON exception", e);
			}
		}

		@Override
		protected void onPreExecute() {
			AmountFormatter.showProgress(
					ChangePasswordActivity.this,
					"   Please wait you are signing..  ");

		}

	}

	public String postPasswordRequest(String url) {
		InputStream inputStream = null;
		String result = "";
		try {
			BasicHttpParams params = new BasicHttpParams();
			HttpClient httpclient = new DefaultHttpClient(params);
			HttpPost httpPost = new HttpPost(url);

			httpPost.setHeader("Content-Type", "application/json");

			JSONObject jsonObject = new JSONObject();
			jsonObject.put("password", newPassword.getText().toString());
			jsonObject.put("username", AppPrefs.getString2(this, "USER_NAME"));
			String json = jsonObject.toString();
			StringEntity se = new StringEntity(json);
			se.setContentEncoding("UTF-8");
			se.setContentType("application/json");

			httpPost.setEntity(se);
			Log.i("Http Post", httpPost.toString());
			HttpResponse httpResponse = httpclient.execute(httpPost);
			inputStream = httpResponse.getEntity().getContent();
			result = readStream(inputStream);
			System.out.println("res--  " + result);
			String code = String.valueOf(httpResponse.getStatusLine()
					.getStatusCode());
			System.out.println("code-- " + code);

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("InputStream", String.valueOf(e.getLocalizedMessage()));
			result = "";
		}
		Log.e("Login", "Response------" + result);
		return result;
	}

	private static String readStream(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is),
				8192);
		String line = null;
		StringBuilder sb = new StringBuilder();
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line).append("\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

}
