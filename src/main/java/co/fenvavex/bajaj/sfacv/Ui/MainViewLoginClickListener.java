/*
 * Checks the login form and starts the login task. An empty username is flagged first, and the
 * password is checked only once a username is present, so each tap marks at most one field with an
 * error.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.gps.AppConfig;

class MainViewLoginClickListener implements View.OnClickListener {
    final MainViewActivity mainViewActivity;

    MainViewLoginClickListener(MainViewActivity mainViewActivity) {
        this.mainViewActivity = mainViewActivity;
    }
    @Override
    public void onClick(View v) {
        String username = mainViewActivity.userNameInput.getText().toString();
        String password = mainViewActivity.passwordInput.getText().toString();

        if (TextUtils.isEmpty(username)) {
            mainViewActivity.userNameInput.setError("Enter Username");
        } else if (TextUtils.isEmpty(password)) {
            mainViewActivity.passwordInput.setError("Enter Password");
        } else {
            // Both fields lose focus before the task starts. The task receives the configured
            // login URL as its only argument.
            mainViewActivity.passwordInput.clearFocus();
            mainViewActivity.userNameInput.clearFocus();
            mainViewActivity.new LoginTask()
                    .execute(AppConfig.ApiEndpoints.loginUrl);
            Log.e("Login ", "Login :: " + AppConfig.ApiEndpoints.loginUrl);
        }
    }
}
