package co.fenvavex.bajaj.sfacv.loyalty.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.Spinner;

import app.gps.AppConfig;
import app.request.ServerRequest;
import app.upc.UpcController;
import app.util.AppUtils;

import co.fenvavex.bajaj.sfacv.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Gift catalogue: picking a category lists its gifts, each of which can be liked or redeemed.
 */
public class Mygifts extends AppCompatActivity {

	/**
	 * Parallel lists, one entry per gift of the chosen category.
	 */
	List<String> giftIds = new ArrayList<String>();
	List<String> giftNames = new ArrayList<String>();
	List<String> giftImages = new ArrayList<String>();
	List<String> giftPoints = new ArrayList<String>();
	List<String> giftDescriptions = new ArrayList<String>();
	List<String> giftCategories = new ArrayList<String>();
	List<String> giftCodes = new ArrayList<String>();
	List<String> giftStatuses = new ArrayList<String>();

	UpcController controller;
	/**
	 * The category last asked for; replies for any other are dropped.
	 */
	String category;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mygifts);

		findViewById(R.id.iv_back).setOnClickListener(new FinishClickListener(this));

		ListView giftList = (ListView) findViewById(R.id.lvGifts);
		// The adapter is handed four of the eight lists (codes, names, points, statuses); the
		// others are not shown in the rows.
		controller = new UpcController(this, giftCodes, giftNames, giftPoints, giftStatuses);
		giftList.setAdapter(controller);

		// Selecting a category (the first one on start) loads its gifts.
		Spinner categorySpinner = (Spinner) findViewById(R.id.spGiftCategory);
		// The listener is given this activity so that a selection can start a load through
		// getData.
		categorySpinner.setOnItemSelectedListener(new GiftSpinnerListener(this));
	}

	/**
	 * Fetches the gifts of one category; GiftListListener fills the lists.
	 */
	void getData(String category) {
		JSONObject object = new JSONObject();
		// A failed put is only logged; the request is still sent with whatever fields were set.
		try {
			object.put("mobile_no", AppUtils.getPreference(getApplicationContext(), "mobile_no"));
			object.put("category", category);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Stored before sending, so a reply for an earlier category no longer matches and is
		// dropped.
		this.category = category;
		// The lists were just cleared, so the old rows go at once.
		controller.notifyDataSetChanged();

		ServerRequest serverRequests = new ServerRequest();
		// The listener keeps the category it was sent for, so that it can compare it with
		// this.category when the reply arrives.
		serverRequests.setResultCallback(new GiftListListener(this, category));
		serverRequests.fetch(this, MainActivity.post(AppConfig.loyaltyUrl + "gift/giftlist", object));
	}
}
