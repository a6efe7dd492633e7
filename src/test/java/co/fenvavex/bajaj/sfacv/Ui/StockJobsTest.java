/*
 * Tests the distributor stock list. 25 parts are saved to PartsDatabase, and the list loads 10
 * rows first, then more pages while it is scrolled, up to 25. The sync icon downloads stock
 * quantities, and searches of three or more characters filter the list and still page. A scan
 * result becomes the search text. A second test hands deliver a reply that is not a list and
 * checks the failure toast and the part-download flag.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import app.model.Product;
import app.storage.AppPrefs;
import app.storage.PartsDatabase;
import co.fenvavex.bajaj.sfacv.R;
import co.fenvavex.bajaj.sfacv.loyalty.activity.Qrscanner;

import com.google.zxing.integration.android.IntentIntegrator;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTestBase;

/** Distributor stock list, paging, search, refresh, scan. */
public class StockJobsTest extends AppTestBase {

	/**
	 * Adds a part with the given id and name and a unit price of "100".
	 */
	private static void part(ArrayList<Product> list, String id, String name) {
		Product p = new Product();
		p.setId(id);
		p.setName(name);
		p.setUnitPrice("100");
		list.add(p);
	}

	private static int rows(StockActivity a) {
		return ((RecyclerView) a.findViewById(R.id.rvStock)).getAdapter().getItemCount();
	}

	private static String availableQty(StockActivity a, int position) {
		RecyclerView rv = (RecyclerView) a.findViewById(R.id.rvStock);
		RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
		// Returns "" when the row at that position is not laid out, so waits on it keep polling
		// instead of throwing.
		return holder == null ? "" : ((TextView) holder.itemView.findViewById(R.id.tvAvlQty)).getText().toString();
	}

	/** Scrolls to the end until the list holds the given number of rows. */
	private static void scrollUntil(StockActivity a, int count) {
		RecyclerView rv = (RecyclerView) a.findViewById(R.id.rvStock);
		// Each check scrolls 5000 pixels further down to load the next page, until the row count
		// equals count.
		waitFor(() -> {
			rv.scrollBy(0, 5000);
			return rows(a) == count;
		});
	}

	@Test
	public void stockPagesSearchesRefreshesAndScans() {
		Context ctx = RuntimeEnvironment.getApplication();
		// The part master the sync stores (the seeded parts) plus more, so there are three pages.
		ArrayList<Product> master = new ArrayList<Product>();
		// 7 named parts plus 18 fillers, ZX010 to ZX027, make 25 parts, which page as 10, 20 and
		// 25 rows.
		String[][] seeded = {{"JA521001", "Clutch Plate"}, {"JA521002", "Brake Shoe Set"}, {"JB101010", "Chain Sprocket Kit"},
				{"JB101011", "Drive Chain"}, {"JB101012", "Rear Sprocket"}, {"JF400100", "Head Lamp Assembly (old)"},
				{"JF400200", "Head Lamp Assembly"}};
		for (String[] s : seeded) {
			part(master, s[0], s[1]);
		}
		for (int i = 10; i < 28; i++) {
			part(master, "ZX0" + i, "Filler " + i);
		}
		new PartsDatabase(ctx).saveParts(master);

		StockActivity a = Robolectric.buildActivity(StockActivity.class).setup().get();
		waitFor(() -> rows(a) >= 10);
		RecyclerView rv = (RecyclerView) a.findViewById(R.id.rvStock);
		scrollUntil(a, 25);

		// Refresh downloads the stock and reloads the list.
		rv.scrollToPosition(0);
		// The first row shows "NA" until stock is downloaded; after the sync icon it shows 40.
		waitFor(() -> "NA".equals(availableQty(a, 0)));
		a.findViewById(R.id.ivSync).performClick();
		waitFor(() -> "40".equals(availableQty(a, 0)));
		// Paging goes on after the reload, through a search and after it is cleared.
		scrollUntil(a, 25);
		EditText search = (EditText) a.findViewById(R.id.etSearchStock);
		// "Filler" matches the 18 fillers, shown as 10 rows and then 18 after scrolling. Clearing
		// the search starts again at 10 and pages to 25.
		search.setText("Filler");
		waitFor(() -> rows(a) == 10);
		scrollUntil(a, 18);
		search.setText("");
		waitFor(() -> rows(a) == 10);
		scrollUntil(a, 25);

		// Three or more characters search.
		search.setText("Chain");
		// "Chain" matches two names: Chain Sprocket Kit and Drive Chain.
		waitFor(() -> rows(a) == 2);

		// A scanned code is searched.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		a.findViewById(R.id.ivScan).performClick();
		Intent scan = shadowOf(a).getNextStartedActivity();
		assertEquals(Qrscanner.class.getName(), scan.getComponent().getClassName());
		shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "JF400200"));
		waitFor(() -> rows(a) == 1);
		assertEquals("JF400200", search.getText().toString());
	}

	@Test
	public void aStockReplyThatIsNoListIsReportedAndNothingCountsAsDownloaded() {
		StockActivity a = Robolectric.buildActivity(StockActivity.class).setup().get();
		// A reply that is a JSON object rather than a list must raise the server-failure toast and
		// leave getPartDownload false.
		a.deliver("{\"status\":0}", 1);
		waitFor(() -> "Part Update Failed. Server is not responding".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(AppPrefs.getPartDownload(a));
	}
}
