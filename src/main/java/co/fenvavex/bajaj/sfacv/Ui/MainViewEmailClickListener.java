/*
 * On click, reads the text currently shown in the email view of the login screen and passes it to
 * the activity's feedback email method.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;
import android.widget.TextView;

import co.fenvavex.bajaj.sfacv.R;

class MainViewEmailClickListener implements View.OnClickListener
{
    final MainViewActivity mainViewActivity;

    MainViewEmailClickListener(MainViewActivity mainViewActivity) {
        this.mainViewActivity = mainViewActivity;
    }
    @Override
    public void onClick(View v) {
        String mStoreName = "";
        // The view is looked up on every click, so the text shown at that moment is the one sent.
        TextView textView = (TextView) mainViewActivity.findViewById(R.id.tv_email);
        mStoreName = textView.getText().toString();
        mainViewActivity.sendFeedbackEmail(mStoreName);
    }
}
