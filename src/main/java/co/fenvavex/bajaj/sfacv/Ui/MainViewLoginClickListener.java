package co.fenvavex.bajaj.sfacv.Ui;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.gps.AppConfig;

/**
 * Checks that both fields are filled and then starts login; only the first empty field is flagged.
 */
class MainViewLoginClickListener implements View.OnClickListener {
    final MainViewActivity mainViewActivity;

    MainViewLoginClickListener(MainViewActivity mainViewActivity) {
        this.mainViewActivity = mainViewActivity;
    }
    @Override
    public void onClick(View v) {
        String username = mainViewActivity.usernameEdit.getText().toString();
        String password = mainViewActivity.passwordEdit.getText().toString();

        if (TextUtils.isEmpty(username)) {
            mainViewActivity.usernameEdit.setError("Enter Username");
        } else if (TextUtils.isEmpty(password)) {
            mainViewActivity.passwordEdit.setError("Enter Password");
        } else {
            // Focus is cleared before the task starts, so neither field keeps focus during login.
            mainViewActivity.passwordEdit.clearFocus();
            mainViewActivity.usernameEdit.clearFocus();
            mainViewActivity.new LoginTask()
                    .execute(AppConfig.ApiEndpoints.loginUrl);
            Log.e("Login ", "Login :: " + AppConfig.ApiEndpoints.loginUrl);
        }
    }
}
