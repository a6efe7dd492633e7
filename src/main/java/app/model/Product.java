/*
 * Holds one part's catalogue and order-line data as a mutable bean, with names, categories,
 * prices, quantities and averages kept as strings, ints for type and transit stock, and booleans
 * for flags. Identity rests on id alone: equals and hashCode read only id, so two instances with
 * the same id match even when their quantities or prices differ. Callers fill it through setters
 * or, for package-private fields, directly from other app.model classes. Nothing here parses or
 * computes the numeric strings, so any arithmetic happens in callers.
 */
package app.model;

public class Product {
    private String id;
    private String name;
    private String model;
    private String subCategory;
    private String category;
    private String unitPrice;
    /**
     * subTotal and quantity start as empty strings rather than null, so reading them before any
     * set gives ""; remarks, by contrast, starts as null.
     */
    private String subTotal = "";
    private String quantity = "";
    private String quantityAvail;
    private String productMoq;
    private String locality;
    private String remarks = null;
    private String hsnNumber;
    /**
     * Package-private fields from here on can be read and written directly by other classes in
     * app.model, bypassing any setter.
     */
    int productIndex = 0;

    /**
     * type defaults to 1 rather than 0; setType overwrites it with any int, with no range check.
     */
    int type = 1;
    int transitStock;
    String areaAvg = "";
    String sixMonthAvg="";
    String associatePartsIds;
    String plateId;
    String aliasName;
    /**
     * add, focusPart and mainPart start false, as do kitParts, approved and selected, which are
     * unset booleans.
     */
    boolean add=false;
    boolean focusPart=false;
    boolean mainPart=false;
    private boolean approved;
    private boolean selected;

    boolean kitParts;
    /**
     * alternativePart and extraInfo start as "", so their getters return empty text rather than
     * null until a caller sets null.
     */
    private String alternativePart="";
    private String extraInfo = "";

    public String getAliasName() {
        return aliasName;
    }

    public void setTransitStock(int transitStock) {
        this.transitStock = transitStock;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public void setFocusPart(boolean focusPart) {
        this.focusPart = focusPart;
    }

    public String getAlternativePart() {
        return alternativePart;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAlternativePart(String alternativePart) {
        this.alternativePart = alternativePart;
    }

    public void setMainPart(boolean mainPart) {
        this.mainPart = mainPart;
    }

    public String getAreaAvg() {
        return areaAvg;
    }

    public void setAreaAvg(String areaAvg) {
        this.areaAvg = areaAvg;
    }

    public void setKitParts(boolean kitParts) {
        this.kitParts = kitParts;
    }

    public String getAssociatePartsIds() {
        return associatePartsIds;
    }

    public void setAssociatePartsIds(String associatePartsIds) {
        this.associatePartsIds = associatePartsIds;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain Product, even with the same id.
        if (o == null || Product.class != o.getClass()) return false;
        Product product = (Product) o;
        // id must be non-null here, since a null id throws NullPointerException; only id is
        // compared, so products with id "P1" and quantities "2" and "5" are equal.
        return id.equals(product.id);
    }

    public String getHsnNumber() {
        return hsnNumber;
    }

    public void setHsnNumber(String hsnNumber) {
        this.hsnNumber = hsnNumber;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only id, so a HashSet already holding a "P1" product with
        // quantity "2" treats a "P1" product with quantity "5" as a duplicate; a null id throws
        // NullPointerException here too.
        return id.hashCode();
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlateId() {
        return plateId;
    }

    public void setProductMoq(String productMoq) {
        this.productMoq = productMoq;
    }

    public String getProductMoq() {
        return productMoq;
    }

    /**
     * Setting null replaces the empty-string default, after which getQuantity returns null.
     */
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantityAvail(String quantityAvail) {
        this.quantityAvail = quantityAvail;
    }

    public String getQuantityAvail() {
        return quantityAvail;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setSixMonthAvg(String sixMonthAvg) {
        this.sixMonthAvg = sixMonthAvg;
    }

    public String getSixMonthAvg() {
        return sixMonthAvg;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    public String getSubTotal() {
        return subTotal;
    }

    /**
     * Stored as given with no parsing, so a non-numeric price is accepted and only fails where a
     * caller converts it.
     */
    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public int getTransitStock() {
        return transitStock;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        // Lists most fields but leaves out remarks, approved, selected and extraInfo, and labels
        // the add flag isAdd; null fields print as the text null through string concatenation.
        return "Product{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", model='" + model + '\'' +
                ", subCategory='" + subCategory + '\'' +
                ", category='" + category + '\'' +
                ", unitPrice='" + unitPrice + '\'' +
                ", subTotal='" + subTotal + '\'' +
                ", quantity='" + quantity + '\'' +
                ", quantityAvail='" + quantityAvail + '\'' +
                ", productMoq='" + productMoq + '\'' +
                ", locality='" + locality + '\'' +
                ", productIndex=" + productIndex +
                ", type=" + type +
                ", transitStock=" + transitStock +
                ", areaAvg='" + areaAvg + '\'' +
                ", sixMonthAvg='" + sixMonthAvg + '\'' +
                ", associatePartsIds='" + associatePartsIds + '\'' +
                ", plateId='" + plateId + '\'' +
                ", aliasName='" + aliasName + '\'' +
                ", isAdd=" + add +
                ", isFocusPart=" + focusPart +
                ", isMainPart=" + mainPart +
                ", kitParts=" + kitParts +
                ", hsnNumber='" + hsnNumber + '\'' +
                ", alternativePart='" + alternativePart + '\'' +
                '}';
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public boolean isFocusPart() {
        return focusPart;
    }

    public boolean isKitParts() {
        return kitParts;
    }

    public boolean isMainPart() {
        return mainPart;
    }

    public boolean isApproved() {
        return approved;
    }

    public boolean isSelected() {
        return selected;
    }
}
