/*
 * Click listener on the login screen that opens the forgot-password screen as a new activity on
 * top of it.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.Intent;
import android.view.View;

class ForgotPasswordClickListener implements View.OnClickListener {
    final MainViewActivity mainViewActivity;

    ForgotPasswordClickListener(MainViewActivity mainViewActivity) {
        this.mainViewActivity = mainViewActivity;
    }
    @Override
    public void onClick(View view) {
        mainViewActivity.startActivity(new Intent(mainViewActivity, ForgotPasswordActivity.class));
    }
}
