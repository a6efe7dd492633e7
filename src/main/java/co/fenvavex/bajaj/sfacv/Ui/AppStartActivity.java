/*
 * Routes app launch using the user type stored in AppPrefs: an empty or null type opens
 * MainViewActivity, "dsr" in any letter case opens Desh_board_view, and any other value opens
 * RetailerDashBoardView.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.storage.AppPrefs;
import co.fenvavex.bajaj.sfacv.R;

public class AppStartActivity extends android.support.v7.app.AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deshboard_view);
		Intent k = null;
        String type=AppPrefs.getType(AppStartActivity.this);
        if (!TextUtils.isEmpty(type) ){
            if(type.equalsIgnoreCase("dsr")){
                k=new Intent(AppStartActivity.this, Desh_board_view.class);
            }
            else{
                k=new Intent(AppStartActivity.this, RetailerDashBoardView.class);
            }
        }
        else {
            k=new Intent(AppStartActivity.this, MainViewActivity.class);
        }
        startActivity(k);
		// finish() removes this launch screen, so pressing Back on the chosen screen does not
		// return here.
		finish();
	}

}
