/*
 * On click, checks the password fields through the activity's validation. Only when that check
 * passes does it start the reset-password task against the configured reset URL.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

import app.gps.AppConfig;

class ChangePasswordClickListener implements View.OnClickListener
{
    final ChangePasswordActivity changePasswordActivity;

    ChangePasswordClickListener(ChangePasswordActivity changePasswordActivity) {
        this.changePasswordActivity = changePasswordActivity;
    }
    @Override
    public void onClick(View v) {
        boolean validation = changePasswordActivity.validatePasswords();
        if (validation) {
            changePasswordActivity.new ResetPasswordTask()
                    .execute(AppConfig.ApiEndpoints.resetPasswordUrl);
        }
    }
}
