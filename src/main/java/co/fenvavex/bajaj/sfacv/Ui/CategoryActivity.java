package co.fenvavex.bajaj.sfacv.Ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import co.fenvavex.bajaj.sfacv.R;

/**
 * Category browser opened by the cart's "add item": the category list (Items_Main_Fragments)
 * fills the parts list beside it (Items_Child_Fragments, R.id.fragment2), and picking a part
 * opens the parts search.
 */
public class CategoryActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category);

		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
