/*
 * A mutable cart line for a retailer: identifiers, name, quantity, prices, insertion date,
 * location and kit or alternate-part details, all Strings except type and kitPart. Values go in
 * through setters and come out through getters, but latitude, longitude, plateId and type have
 * neither and appear only in toString. orderItemId and status are read-only here, and kitIdsId is
 * write-only.
 */
package app.model;

public class Cart {
	/**
	 * Labels keep underscore-prefixed names such as _order_item_qty, so the printed text differs
	 * from the field names declared below.
	 */
	@Override
	public String toString() {
		return "Cart{" +
				"_order_item_id='" + orderItemId + '\'' +
				", _retailer_id='" + retailerId + '\'' +
				", productId='" + productId + '\'' +
				", _order_item_Name='" + orderItemName + '\'' +
				", _order_item_qty='" + orderItemQty + '\'' +
				", _order_item_subtotal='" + orderItemSubtotal + '\'' +
				", _order_item_unitprice='" + orderItemUnitprice + '\'' +
				", _order_item_insert_date='" + orderItemInsertDate + '\'' +
				", latitude='" + latitude + '\'' +
				", longitude='" + longitude + '\'' +
				", plateId='" + plateId + '\'' +
				", associatePartsIds='" + associatePartsIds + '\'' +
				", kitIdsId='" + kitIdsId + '\'' +
				", type=" + type +
				", kitPart=" + kitPart +
				", alternatePart='" + alternatePart + '\'' +
				", status='" + status + '\'' +
				'}';
	}

	private String orderItemId;
	private String retailerId;
	private String productId;
	private String orderItemName;
	/**
	 * Quantity, subtotal and unit price are separate Strings; nothing here derives one from the
	 * others, so a subtotal must be parsed and kept in step by the caller.
	 */
	private String orderItemQty;
	private String orderItemSubtotal;
	private String orderItemUnitprice;
	private String orderItemInsertDate;
	private String latitude;
	private String longitude;
	private String plateId;
	private String associatePartsIds;
	private String kitIdsId;
	/**
	 * Primitive int with no accessor; it defaults to 0 and is shown only by toString.
	 */
	private int type;

	public String getAlternatePart() {
		return alternatePart;
	}

	public void setAlternatePart(String alternatePart) {
		this.alternatePart = alternatePart;
	}

	/**
	 * Read through getKitPart rather than isKitPart; it stays false until setKitPart is called.
	 */
	private boolean kitPart;

	public void setKitPart(boolean kitPart) {
		this.kitPart = kitPart;
	}

	public String getAssociatePartsIds() {
		return associatePartsIds;
	}

	public void setAssociatePartsIds(String associatePartsIds) {
		this.associatePartsIds = associatePartsIds;
	}

	public String getProductId() {
		return productId;
	}

	public void setKitIdsId(String kitIdsId) {
		this.kitIdsId = kitIdsId;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Initialised to a non-null value, so getAlternatePart returns null only if setAlternatePart
	 * was passed null.
	 */
	private String alternatePart = "";
	/**
	 * Readable through getStatus, but no setter exists in this class, so it stays null for objects
	 * filled only through these setters.
	 */
	private String status;

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getOrderItemName() {
		return orderItemName;
	}

	public void setOrderItemName(String orderItemName) {
		this.orderItemName = orderItemName;
	}

	public String getOrderItemId() {
		return orderItemId;
	}

	public void setOrderItemInsertDate(String orderItemInsertDate) {
		this.orderItemInsertDate = orderItemInsertDate;
	}

	public String getOrderItemInsertDate() {
		return orderItemInsertDate;
	}

	public void setOrderItemQty(String orderItemQty) {
		this.orderItemQty = orderItemQty;
	}

	public String getOrderItemQty() {
		return orderItemQty;
	}

	public void setOrderItemSubtotal(String orderItemSubtotal) {
		this.orderItemSubtotal = orderItemSubtotal;
	}

	public String getOrderItemSubtotal() {
		return orderItemSubtotal;
	}

	public void setOrderItemUnitprice(String orderItemUnitprice) {
		this.orderItemUnitprice = orderItemUnitprice;
	}

	public String getOrderItemUnitprice() {
		return orderItemUnitprice;
	}

	public void setRetailerId(String retailerId) {
		this.retailerId = retailerId;
	}

	public String getRetailerId() {
		return retailerId;
	}

	public boolean getKitPart() {
		return kitPart;
	}

	/**
	 * A problem reported for this line, shown by the cart in red. Nothing sets it yet.
	 */
	private String errorMessage;

	public String getErrorMessage() {
		return errorMessage;
	}
}
