/*
 * Click listener whose only action is to ask the login screen to show its call dialog.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

class MainViewRefreshClickListener implements View.OnClickListener {
   final MainViewActivity mainViewActivity;
    MainViewRefreshClickListener(MainViewActivity mainViewActivity)
    {
        this.mainViewActivity = mainViewActivity;
    }

    @Override
    public void onClick(View v) {
       mainViewActivity.showCallDialog();
    }
}
