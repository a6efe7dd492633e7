/*
 * Tests the app's local stores under Robolectric: parts search in PartsDatabase, the cart in
 * OrderHistoryDb and the order history in OrderHistoryDb2. Each cart test sets the user type, and
 * the retailer or dealer id, through AppPrefs before it opens a store. The part helper fixes
 * price, quantity and category, so only id and name differ between parts. The history test saves
 * the same order twice, the second time with a higher delivered quantity, and checks that the
 * figures are replaced rather than duplicated.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import app.api.Order;
import app.model.Cart;
import app.model.OrderHistoryItem;
import app.model.Product;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import testsupport.AppRunner;

/** The storage rules the ordering jobs rest on: parts search, the cart and the order history. */
@RunWith(AppRunner.class)
public class StorageRulesTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Price 25, quantity 0 and category ENGINE are the same for every part built here.
	 */
	private static Product part(String id, String name) {
		Product p = new Product();
		p.setId(id);
		p.setName(name);
		p.setUnitPrice("25");
		p.setQuantity("0");
		p.setCategory("ENGINE");
		return p;
	}

	@Test
	public void partsSearch_findsByIdAndByName() {
		AppPrefs.setType(context, "dsr");
		PartsDatabase db = new PartsDatabase(context);
		ArrayList<Product> parts = new ArrayList<>();
		parts.add(part("JA101", "CLUTCH PLATE"));
		parts.add(part("JB202", "BRAKE SHOE"));
		db.saveParts(parts);

		// The search runs on a second instance opened with openReadable, after saveParts has
		// written through the first.
		PartsDatabase search = new PartsDatabase(context);
		search.openReadable();
		// The true flag searches by id, and the partial id "JB2" matches only JB202.
		List<Product> byId = search.searchParts("JB2", true);
		assertEquals(1, byId.size());
		assertEquals("BRAKE SHOE", byId.get(0).getName());
		// The false flag searches by name, and "CLUTCH" matches only CLUTCH PLATE.
		List<Product> byName = search.searchParts("CLUTCH", false);
		assertEquals(1, byName.size());
		assertEquals("JA101", byName.get(0).getId());
		// No match gives an empty list, not null.
		assertTrue(search.searchParts("NOPE", false).isEmpty());
	}

	@Test
	public void cart_addChangeQuantityReadBack() {
		AppPrefs.setType(context, "dsr");
		AppPrefs.setRid(context, "R1");
		OrderHistoryDb cart = new OrderHistoryDb(context);
		Product p = part("JA101", "CLUTCH PLATE");
		p.setQuantity("2");
		assertTrue(cart.insertItem(p, "ORD1", "R1", "D1", "pending"));
		assertTrue(cart.itemExists("JA101"));

		Cart line = cart.getAllItems().get(0);
		line.setOrderItemQty("5");
		// The quantity is changed on the line that was read back and then written with
		// updateQuantity; the reread holds one line with quantity 5, so the line was replaced, not
		// added.
		cart.updateQuantity(line, "R1");
		ArrayList<Cart> items = cart.getAllItems();
		assertEquals(1, items.size());
		assertEquals("5", items.get(0).getOrderItemQty());
		// getItemCount counts lines, not units: one line of quantity 5 gives 1.
		assertEquals(1, cart.getItemCount());

		cart.deleteItem("JA101");
		assertEquals(0, cart.getItemCount());
	}

	@Test
	public void cart_aRetailersLineReplacedByAKitStaysInTheirCartAsAKit() {
		// The user is a retailer with dealer D1 here, not a DSR as in the test above.
		AppPrefs.setType(context, "retailer");
		AppPrefs.setDid(context, "D1");
		OrderHistoryDb cart = new OrderHistoryDb(context);
		Product p = part("JA101", "CLUTCH PLATE");
		p.setQuantity("2");
		cart.insertItem(p, "ORD1", "R1", "D1", "pending");
		Product kit = part("JA102", "CLUTCH KIT");
		kit.setKitParts(true);
		// updateItem swaps the line's product for the kit, so the only line left carries JA102 and
		// its kit flag.
		cart.updateItem(cart.getAllItems().get(0), kit);

		ArrayList<Cart> items = cart.getAllItems();
		assertEquals(1, items.size());
		assertEquals("JA102", items.get(0).getProductId());
		assertTrue(items.get(0).getKitPart());
	}

	@Test
	public void orderHistory_keepsFractionalTotals_andTakesTheServersNewDeliveredQuantities() {
		OrderHistoryDb2 history = new OrderHistoryDb2(context);
		// Order O1 has one line: 3 at mrp 4.25 gives a line_total of 12.75, a fraction that must
		// survive storage.
		String placed = "[{\"order_id\":\"O1\",\"retailer_id\":\"R1\",\"status\":\"OPEN\",\"order_details\":[{\"part_id\":\"JA101\","
				+ "\"part_name\":\"CLUTCH PLATE\",\"quantity\":3,\"delivered_quantity\":0,\"mrp\":\"4.25\",\"line_total\":12.75}]}]";
		history.saveOrders(Arrays.asList(new Gson().fromJson(placed, Order[].class)));
		// The same order arrives again with delivered_quantity 2, as it would after shipping.
		String shipped = placed.replace("\"delivered_quantity\":0", "\"delivered_quantity\":2");
		history.saveOrders(Arrays.asList(new Gson().fromJson(shipped, Order[].class)));

		ArrayList<OrderHistoryItem> items = history.getOrderItems("O1");
		// Saving the order a second time still leaves one line, so it was not stored twice.
		assertEquals(1, items.size());
		assertEquals("12.75", items.get(0).getOrderItemSubtotal());
		assertEquals("2", items.get(0).getTax()); // the delivered quantity
	}
}
