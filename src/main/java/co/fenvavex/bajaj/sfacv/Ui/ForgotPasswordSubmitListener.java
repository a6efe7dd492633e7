package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

/**
 * Submit button of the forgot-password screen: checks the mobile number and sends the request.
 */
class ForgotPasswordSubmitListener implements View.OnClickListener {
    final ForgotPasswordActivity forgotPasswordActivity;

    ForgotPasswordSubmitListener(ForgotPasswordActivity forgotPasswordActivity) {
        this.forgotPasswordActivity = forgotPasswordActivity;
    }
    @Override
    public void onClick(View view) {
        // The activity's submit() does all the work; this listener holds only the activity and
        // forwards the tap.
        forgotPasswordActivity.submit();
    }
}
