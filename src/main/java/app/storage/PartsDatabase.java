/*
 * Keeps a local SQLite store of a parts catalogue, with side tables for stock, per-retailer
 * averages, kit contents, aliases and locality links, and turns rows back into Product, Stock and
 * PartKit objects. Writers such as saveParts, saveStock and savePartAverages upsert by checking
 * for an existing row and then inserting or updating, because no table declares a key. Readers
 * build each Product from a categoryParts row, then overlay alias, averages and stock, and a
 * non-empty stock price replaces the catalogue price. Most readers share the database field, which
 * other methods may close, so they reopen it first.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import app.api.PartsAverage;
import app.model.PartKit;
import app.model.Product;
import app.model.StringPair;
import app.model.Stock;

import java.util.ArrayList;
import java.util.List;

public class PartsDatabase extends SQLiteOpenHelper {

    /**
     * The shared handle used by most queries and by saveKits, saveStock and updateStock. Methods
     * that call isOpen on it need it to hold a database first, through openReadable, openWritable
     * or an earlier method that assigns it. SQLiteOpenHelper hands out one cached database, so a
     * close in saveParts, getProductList or similar also closes this handle. That is why readers
     * reopen it when isOpen is false.
     */
    SQLiteDatabase database = null;
    Context context;
    /**
     * True when the stored app type equals "dsr", ignoring case. It selects the narrower search
     * queries in searchParts and skips alias loading in getPartsByLocality. searchParts refreshes
     * it on every call; other readers use whatever value was last set.
     */
    boolean dsrMode = true;
    private ArrayList<StringPair> listeners = new ArrayList<>();

    public PartsDatabase(Context context) {
        // Version 2 of "parts.db": a device holding version 1 runs onUpgrade once, and a fresh
        // install runs onCreate, which already builds every table.
        super(context, "parts.db", null, 2);
        this.context = context;
        dsrMode = AppPrefs.getType(context).equalsIgnoreCase("dsr");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The catalogue table. Every column except focus_part, part_type, kit_part and
        // product_index is TEXT, so prices and quantities are stored and returned as strings. No
        // column is a key, so duplicate Ids can exist, and most readers collapse them with GROUP
        // BY Id.
        String CREATE_TABLE_PRODUCTS = "CREATE TABLE categoryParts(Id  TEXT,proName TEXT,proModel TEXT, product_quantity_avail TEXT, proSubCategory TEXT,proCategory TEXT, proUnitPrice TEXT, product_sub_total TEXT,focus_part INT,product_moq TEXT,associate_ids TEXT,part_type INT,alias_name TEXT,alternative_part TEXT,product_locality TEXT,HSN TEXT,kit_part INT,product_index INTEGER,product_quantity TEXT );";

        // Holds one row per part and retailer pair; savePartAverages and loadAverages both match
        // on Id and retailer_id together.
        String CREATE_TABLE_PARTS_AVG = "CREATE TABLE parts_avg_track(Id  TEXT ,retailer_id TEXT,area_avg TEXT, six_month_avg TEXT );";

        // Id is the part the kit belongs to and kit_part_id is one of its components, so one part
        // may own many rows here.
        String CREATE_TABLE_PARTS_KITS = "CREATE TABLE partsKit(Id  TEXT ,kit_part_id TEXT,proName TEXT, product_quantity INT, proUnitPrice TEXT );";

        // A per-part stock overlay: when its proUnitPrice is not empty, it replaces the catalogue
        // price in the readers, and transit_stock feeds the product's transit stock.
        String CREATE_TABLE_PARTS_STOCK = "CREATE TABLE partsStock(Id  TEXT,product_quantity_avail TEXT, transit_stock INT, proUnitPrice TEXT );";

        String CREATE_TABLE_PARTS_ALIAS = "CREATE TABLE partsAlias(Id  TEXT,alias_name TEXT );";

        // Links a locality to part Ids; insertLocality writes one row per Id and
        // getPartsByLocality reads them through a subquery.
        String CREATE_PARTS_LOCALITY = "CREATE TABLE partsLocality(product_locality_id  INT,Id TEXT );";

        db.execSQL(CREATE_TABLE_PRODUCTS);
        db.execSQL(CREATE_TABLE_PARTS_AVG);
        db.execSQL(CREATE_TABLE_PARTS_KITS);
        db.execSQL(CREATE_TABLE_PARTS_STOCK);
        db.execSQL(CREATE_TABLE_PARTS_ALIAS);

        db.execSQL(CREATE_PARTS_LOCALITY);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the step to version 2 is handled: it adds the partsLocality table, which onCreate
        // also creates for fresh installs, so both paths end with the same six tables.
        if (newVersion == 2) {
            String CREATE_PARTS_LOCALITY = "CREATE TABLE partsLocality(product_locality_id  INT,Id TEXT );";
            db.execSQL(CREATE_PARTS_LOCALITY);
        }
    }

    /**
     * Returns the focus parts (focus_part = 1) of one model and category, filled with averages,
     * alias and stock. On an exception it returns the rows built so far, so the list may be
     * partial but is not null.
     */
    public ArrayList<Product> getPartsByCategory(String model, String category) {

        ArrayList<Product> productList = new ArrayList<>();

        try {
            productList.clear();

            if (!database.isOpen()) {
                database = getReadableDatabase();
            }

            String selectQuery = "SELECT * FROM categoryParts where proModel = ?" +
                    " and  proCategory = ? and  focus_part = 1;  ";

            Cursor cursor = database.rawQuery(selectQuery, new String[]{model, category});

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    Product product = new Product();
                    product.setId(cursor.getString(cursor.getColumnIndexOrThrow("Id")));
                    product.setName(cursor.getString(cursor.getColumnIndexOrThrow("proName")));
                    product.setUnitPrice(cursor.getString(cursor.getColumnIndexOrThrow("proUnitPrice")));
                    product.setQuantity(cursor.getString(cursor.getColumnIndexOrThrow("product_quantity")));
                    product.setSubTotal(cursor.getString(cursor.getColumnIndexOrThrow("product_sub_total")));
                    product.setCategory(cursor.getString(cursor.getColumnIndexOrThrow("proCategory")));
                    product.setModel(cursor.getString(cursor.getColumnIndexOrThrow("proModel")));
                    product.setQuantityAvail(cursor.getString(cursor.getColumnIndexOrThrow("product_quantity_avail")));
                    product.setSubCategory(cursor.getString(cursor.getColumnIndexOrThrow("proSubCategory")));
                    product.setFocusPart(cursor.getInt(cursor.getColumnIndexOrThrow("focus_part")) > 0);
                    product.setAssociatePartsIds(cursor.getString(cursor.getColumnIndexOrThrow("associate_ids")));
                    product.setType(cursor.getInt(cursor.getColumnIndexOrThrow("part_type")));
                    product.setKitParts(cursor.getInt(cursor.getColumnIndexOrThrow("kit_part")) > 0);
                    product.setHsnNumber(cursor.getString(cursor.getColumnIndexOrThrow("HSN")));
                    // loadAverages fills the area and six-month averages for the retailer id held
                    // in AppPrefs; a part with no row for that retailer keeps whatever a new
                    // Product holds in those fields.
                    loadAverages(product);
                    product.setAlternativePart(cursor.getString(cursor.getColumnIndexOrThrow("alternative_part")));
                    product.setAliasName(getAliasName(product.getId()));
                    Stock stockAvl = getStock(product.getId());
                    // The stock row decides availability. A non-empty stock quantity replaces the
                    // catalogue quantity set above; otherwise availability becomes "NA", not the
                    // catalogue value. Example: stock quantity "" gives "NA", and "7" gives "7".
                    product.setQuantityAvail(!TextUtils.isEmpty(stockAvl.getStock()) ? stockAvl.getStock() : "NA");
                    // Price uses the opposite fallback: a non-empty stock price wins, otherwise
                    // the catalogue proUnitPrice is read again. Example: stock price "" keeps
                    // catalogue "450", and stock "480" gives "480".
                    product.setUnitPrice(!TextUtils.isEmpty(stockAvl.getUnitPrice()) ? stockAvl.getUnitPrice() : cursor.getString(cursor.getColumnIndexOrThrow("proUnitPrice")));

                    // Stock's quantity holds the transit_stock column that getStock reads.
                    product.setTransitStock(stockAvl.getQuantity());

                    productList.add(product);
                } while (cursor.moveToNext());
            }
            cursor.close();
            return productList;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("all_contact", "" + e);
        }
        return productList;
    }

    /**
     * Returns one page of catalogue parts whose Ids are not in the list from OrderHistoryDb, 20
     * rows per call. limitPage is a row offset, not a page number: 0 gives rows 1–20, 20 gives
     * rows 21–40, and 1 would give rows 2–21.
     */
    public ArrayList<Product> getMasterParts(int limitPage) {

        ArrayList<Product> productList = new ArrayList<>();

        try {
            // The order ids text goes directly inside NOT IN ( ), so it must already form an SQL
            // value list. GROUP BY Id keeps one row per Id before LIMIT and OFFSET apply, so
            // duplicate Ids do not use up page slots.
            String selectQuery = "SELECT * FROM categoryParts WHERE Id NOT IN ("
                    + new OrderHistoryDb(context).getOrderIds() + ")  GROUP BY Id LIMIT 20 OFFSET " + limitPage + ";";

            Log.e("getAllFocusParts", "Query :: " + selectQuery);

            if (!database.isOpen()) {
                database = getReadableDatabase();
            }

            Cursor cursor = database.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    Product product = new Product();
                    product.setId(cursor.getString(cursor.getColumnIndexOrThrow("Id")));
                    product.setName(cursor.getString(cursor.getColumnIndexOrThrow("proName")));
                    product.setCategory(cursor.getString(cursor.getColumnIndexOrThrow("proCategory")));
                    product.setModel(cursor.getString(cursor.getColumnIndexOrThrow("proModel")));
                    product.setSubCategory(cursor.getString(cursor.getColumnIndexOrThrow("proSubCategory")));
                    product.setUnitPrice(cursor.getString(cursor.getColumnIndexOrThrow("proUnitPrice")));
                    product.setQuantity(cursor.getString(cursor.getColumnIndexOrThrow("product_quantity")));
                    product.setSubTotal(cursor.getString(cursor.getColumnIndexOrThrow("product_sub_total")));
                    product.setQuantityAvail(cursor.getString(cursor.getColumnIndexOrThrow("product_quantity_avail")));
                    product.setProductMoq(cursor.getString(cursor.getColumnIndexOrThrow("product_moq")));
                    product.setFocusPart(cursor.getInt(cursor.getColumnIndexOrThrow("focus_part"))>0);
                    product.setAssociatePartsIds(cursor.getString(cursor.getColumnIndexOrThrow("associate_ids")));
                    product.setType(cursor.getInt(cursor.getColumnIndexOrThrow("part_type")));
                    product.setAlternativePart(cursor.getString(cursor.getColumnIndexOrThrow("alternative_part")));
                    product.setKitParts(cursor.getInt(cursor.getColumnIndexOrThrow("kit_part")) > 0);
                    product.setHsnNumber(cursor.getString(cursor.getColumnIndexOrThrow("HSN")));

                    product.setAliasName(getAliasName(product.getId()));
                    // getStock returns an empty Stock when the part has no stock row, so this
                    // branch also runs for parts without stock, and their availability becomes
                    // "NA".
                    Stock stockAvl = getStock(product.getId());
                    // The stock-found branch applies the usual "NA" and price fallbacks; the else
                    // branch keeps the catalogue quantity read above and only sets the catalogue
                    // price.
                    if (stockAvl != null) {

                        product.setQuantityAvail(!TextUtils.isEmpty(stockAvl.getStock()) ? stockAvl.getStock() : "NA");
                        product.setUnitPrice(TextUtils.isEmpty(stockAvl.getUnitPrice())
                                ? cursor.getString(cursor.getColumnIndexOrThrow("proUnitPrice"))
                                : stockAvl.getUnitPrice());
                    } else {
                        product.setUnitPrice(cursor.getString(cursor.getColumnIndexOrThrow("proUnitPrice")));
                    }
                    product.setTransitStock(stockAvl.getQuantity());
                    productList.add(product);
                } while (cursor.moveToNext());
            }
            Log.e("Cursor", "getAllMasterParts" + " List Cou  Count ::: " + productList.size());
            cursor.close();
            return productList;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception ", "" + e);
        }
        return productList;
    }

    /**
     * Uses the same paging as getMasterParts, limited to rows with focus_part = 1. limit is a row
     * offset, and each call returns at most 20 rows, so a caller moves forward in steps of 20.
     */
    public ArrayList<Product> getFocusPartsPage(int limit) {

        ArrayList<Product> productList = new ArrayList<>();

        try {
            String selectQuery = "SELECT * FROM categoryParts WHERE focus_part = 1  AND Id NOT IN ("
                    + new OrderHistoryDb(context).getOrderIds() + ")  GROUP BY Id "
                    + "LIMIT 20 OFFSET " + limit + ";";

            Log.e("getAllFocusParts", "Query :: " + selectQuery);

            if (!database.isOpen()) {
                database = getReadableDatabase();
            }

            Cursor cursor = database.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    Product product = new Product();
                    product.setId(cursor.getString(cursor.getColumnIndexOrThrow("Id")));
                    product.setName(cursor.getString(cursor.getColumnIndexOrThrow("proName")));
                    product.setCategory(cursor.getString(cursor.getColumnIndexOrThrow("proCategory")));
                    product.setModel(cursor.getString(cursor.getColumnIndexOrThrow("proModel")));
                    product.setSubCategory(cursor.getString(cursor.getColumnIndexOrThrow("proSubCategory")));
                    product.setUnitPrice(cursor.getString(cursor.getColumnIndexOrThrow("proUnitPrice")));
                    product.setQuantity(cursor.getString(cursor.getColumnIndexOrThrow("product_quantity")));
                    product.setSubTotal(cursor.getString(cursor.getColumnIndexOrThrow("product_sub_total")));
                    product.setQuantityAvail(cursor.getString(cursor.getColumnIndexOrThrow("product_quantity_avail")));
                    product.setProductMoq(cursor.getString(cursor.getColumnIndexOrThrow("product_moq")));
                    product.setFocusPart(cursor.getInt(cursor.getColumnIndexOrThrow("focus_part"))>0);
                    product.setAssociatePartsIds(cursor.getString(cursor.getColumnIndexOrThrow("associate_ids")));
                    product.setType(cursor.getInt(cursor.getColumnIndexOrThrow("part_type")));
                    product.setKitParts(cursor.getInt(cursor.getColumnIndexOrThrow("kit_part")) > 0);
                    product.setHsnNumber(cursor.getString(cursor.getColumnIndexOrThrow("HSN")));
                    product.setAlternativePart(cursor.getString(cursor.getColumnIndexOrThrow("alternative_part")));
                    product.setAliasName(getAliasName(product.getId()));
                    Stock stockAvl = getStock(product.getId());
                    // unit takes the stock price when it is not empty, otherwise the catalogue
                    // price, and the product's price is set once after the branch.
                    String unit;
                    if (stockAvl != null) {

                        product.setQuantityAvail(!TextUtils.isEmpty(stockAvl.getStock()) ? stockAvl.getStock() : "NA");

                        unit = !TextUtils.isEmpty(stockAvl.getUnitPrice()) ? stockAvl.getUnitPrice() : cursor.getString(cursor.getColumnIndexOrThrow("proUnitPrice"));
                    } else {
                        unit = cursor.getString(cursor.getColumnIndexOrThrow("proUnitPrice"));
                    }
                    product.setUnitPrice(unit);
                    product.setTransitStock(stockAvl.getQuantity());

                    productList.add(product);
                } while (cursor.moveToNext());
            }
            Log.e("Cursor", "getAllFocusParts" + " List Cou  Count ::: " + productList.size());
            cursor.close();
            return productList;
        } catch (Exception e) {
            Log.e("Exception ", "" + e);
        }
        return productList;
    }

    /**
     * Goes through queryParts, so alias and stock are overlaid but averages are not loaded.
     * sqlEscapeString wraps the name in single quotes and doubles any quote inside, so Brake's
     * becomes 'Brake''s' and the literal stays one SQL string.
     */
    public List<Product> getPartsByCategory(String categoryName) {

        String selectQuery = "Select * from categoryParts WHERE proCategory=" + DatabaseUtils.sqlEscapeString(categoryName) + " GROUP BY Id;";
        List<Product> queryResultList = queryParts(selectQuery);

        return queryResultList;
    }

    /**
     * Returns the distinct non-null categories, one string per group. It assigns the shared handle
     * from getReadableDatabase itself, so it does not need an earlier open.
     */
    public ArrayList<String> getCategories() {
        ArrayList<String> categoryList = new ArrayList<>();

        try {
            categoryList.clear();
            String selectQuery = "SELECT proCategory FROM categoryParts WHERE proCategory IS NOT NULL  GROUP BY proCategory;";

            database = getReadableDatabase();
            Cursor cursor = database.rawQuery(selectQuery, null);
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    String categoryRow = cursor.getString(cursor.getColumnIndexOrThrow("proCategory"));
                    categoryList.add(categoryRow);
                } while (cursor.moveToNext());
            }
            cursor.close();
            return categoryList;
        } catch (Exception e) {
            Log.e("Exception", "getAllCategory --- " + e);
        }
        return categoryList;
    }

    /**
     * Runs a free-text search over the catalogue. dsrMode and searchById pick the query, and the
     * arguments array must match the number of ? marks in it: four in either non-dsr query (the
     * alias subquery adds one), three in the dsr id query and two in the dsr name query.
     */
    public ArrayList<Product> searchParts(String nameId, boolean searchById) {

        ArrayList<Product> productList = new ArrayList<>();
        try {
            // Re-read here so that a change of app type made since construction takes effect for
            // this search.
            dsrMode = AppPrefs.getType(context).equalsIgnoreCase("dsr");

            productList.clear();
            if (!database.isOpen()) {
                database = getReadableDatabase();
            }
            // search text is bound as an argument, never concatenated into the SQL
            String like = "%" + nameId + "%";
            String selectQuery;
            String[] selectionArgs;
            if (!dsrMode) {
                String r = "SELECT Id FROM partsAlias WHERE alias_name like ?";
                // Id search returns at most 10 rows ordered by Id and also matches name and HSN.
                // Name search allows 100 rows and, outside dsr mode, also matches category and any
                // alias containing the text.
                if (searchById) {
                    selectQuery = "SELECT * FROM categoryParts where Id like ? or proName like ? or HSN like ? or Id IN ( "
                            + r + " )   GROUP BY Id ORDER BY Id LIMIT 10 ";
                } else {
                    selectQuery = "SELECT * FROM categoryParts where proName like ? or HSN like ? or Id IN ( "
                            + r + " )  or proCategory like   ? GROUP BY Id LIMIT 100 ";
                }
                // Placeholder order is Id, proName, HSN, alias for the id query, and proName, HSN,
                // alias, proCategory for the name query. Each placeholder gets the same pattern.
                selectionArgs = new String[]{like, like, like, like};
            } else {
                if (searchById) {
                    selectQuery = "SELECT * FROM categoryParts where Id like ? or HSN like ? or proName like ? GROUP BY Id ORDER BY Id LIMIT 10 ";
                    selectionArgs = new String[]{like, like, like};
                } else {
                    selectQuery = "SELECT * FROM categoryParts where proName like ? OR HSN like ? GROUP BY Id LIMIT 100 ";
                    // The HSN pattern here needs a space just before the text. For nameId "84" it
                    // is "% 84%", which matches "12 845" but not "1284".
                    selectionArgs = new String[]{like, "% " + nameId + "%"};
                }
            }

            Log.e("Qry", " -= -=-= -=- " + selectQuery);
            // selectionArgs was set in every branch above to match its query, so the binding lines
            // up with the ? marks.
            Cursor cursor = database.rawQuery(selectQuery, selectionArgs);

            if (cursor.moveToFirst()) {
                do {
                    Product product = new Product();
                    product.setId(cursor.getString(cursor.getColumnIndexOrThrow("Id")));
                    product.setName(cursor.getString(cursor.getColumnIndexOrThrow("proName")));
                    product.setUnitPrice(cursor.getString(cursor.getColumnIndexOrThrow("proUnitPrice")));
                    product.setQuantity(cursor.getString(cursor.getColumnIndexOrThrow("product_quantity")));
                    product.setSubTotal(cursor.getString(cursor.getColumnIndexOrThrow("product_sub_total")));
                    product.setCategory(cursor.getString(cursor.getColumnIndexOrThrow("proCategory")));
                    product.setModel(cursor.getString(cursor.getColumnIndexOrThrow("proModel")));
                    product.setQuantityAvail(cursor.getString(cursor.getColumnIndexOrThrow("product_quantity_avail")));
                    product.setSubCategory(cursor.getString(cursor.getColumnIndexOrThrow("proSubCategory")));
                    product.setFocusPart(cursor.getInt(cursor.getColumnIndexOrThrow("focus_part")) > 0);
                    product.setAssociatePartsIds(cursor.getString(cursor.getColumnIndexOrThrow("associate_ids")));
                    product.setType(cursor.getInt(cursor.getColumnIndexOrThrow("part_type")));
                    product.setAlternativePart(cursor.getString(cursor.getColumnIndexOrThrow("alternative_part")));
                    product.setKitParts(cursor.getInt(cursor.getColumnIndexOrThrow("kit_part")) > 0);
                    product.setHsnNumber(cursor.getString(cursor.getColumnIndexOrThrow("HSN")));
                    loadAverages(product);

                    Log.e("product", "product" + "-----" + product);

                    product.setAliasName(getAliasName(product.getId()));
                    Stock stockAvl = getStock(product.getId());
                    product.setQuantityAvail(!TextUtils.isEmpty(stockAvl.getStock()) ? stockAvl.getStock() : "NA");
                    product.setUnitPrice(!TextUtils.isEmpty(stockAvl.getUnitPrice()) ? stockAvl.getUnitPrice() : cursor.getString(cursor.getColumnIndexOrThrow("proUnitPrice")));
                    product.setTransitStock(stockAvl.getQuantity());
                    productList.add(product);
                } while (cursor.moveToNext());
            }
            cursor.close();
            return productList;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", "" + e);
        }
        return productList;
    }

    /**
     * The parameter is compared with the Id column. getReadableDatabase returns the helper's
     * cached database, so inside saveParts this check reads the same connection that is being
     * written.
     */
    public boolean partExists(String partName) {
        String countQuery = "SELECT * FROM categoryParts where Id = ?;";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[]{partName});

        if (cursor.moveToFirst()) {
            cursor.close();
            return true;
        }
        cursor.close();

        return false;
    }

    /**
     * Lists the plain catalogue, 10 rows per call, with currentPg used as the row offset: 0 gives
     * rows 1–10 and 10 gives rows 11–20. Unlike the other list readers, it returns null on an
     * exception, so callers must test for null.
     */
    public ArrayList<Product> getProductList(int currentPg) {
        try {
            ArrayList<Product> productList = new ArrayList<>();

            String selectQuery = "SELECT * FROM categoryParts GROUP BY Id LIMIT 10 OFFSET " + currentPg + ";";

            Log.e("getProductList", "Query :: " + selectQuery);

            SQLiteDatabase database = this.getReadableDatabase();
            Cursor cursor = database.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    Product product = new Product();
                    product.setId(cursor.getString(cursor.getColumnIndexOrThrow("Id")));
                    product.setName(cursor.getString(cursor.getColumnIndexOrThrow("proName")));
                    product.setUnitPrice(cursor.getString(cursor.getColumnIndexOrThrow("proUnitPrice")));
                    product.setQuantity(cursor.getString(cursor.getColumnIndexOrThrow("product_quantity")));
                    product.setSubTotal(cursor.getString(cursor.getColumnIndexOrThrow("product_sub_total")));
                    product.setCategory(cursor.getString(cursor.getColumnIndexOrThrow("proCategory")));
                    product.setModel(cursor.getString(cursor.getColumnIndexOrThrow("proModel")));
                    product.setSubCategory(cursor.getString(cursor.getColumnIndexOrThrow("proSubCategory")));
                    product.setProductMoq(cursor.getString(cursor.getColumnIndexOrThrow("product_moq")));
                    product.setType(cursor.getInt(cursor.getColumnIndexOrThrow("part_type")));
                    product.setAlternativePart(cursor.getString(cursor.getColumnIndexOrThrow("alternative_part")));
                    product.setKitParts(cursor.getInt(cursor.getColumnIndexOrThrow("kit_part")) > 0);
                    product.setHsnNumber(cursor.getString(cursor.getColumnIndexOrThrow("HSN")));

                    Stock stockAvl = getStock(product.getId());
                    Log.d("Stock", "Stock" + " --- " + stockAvl.toString());

                    product.setQuantityAvail(TextUtils.isEmpty(stockAvl.getStock()) ? "NA" : stockAvl.getStock());
                    product.setUnitPrice((TextUtils.isEmpty(stockAvl.getUnitPrice())
                            ? cursor.getString(cursor.getColumnIndexOrThrow("proUnitPrice"))
                            : stockAvl.getUnitPrice()));
                    product.setTransitStock(stockAvl.getQuantity());
                    productList.add(product);
                } while (cursor.moveToNext());
            }
            Log.e("Cursor", "getProductList" + " List Cou  Count ::: " + productList.size());
            cursor.close();
            // This is the helper's cached database, the same one the field may hold, so closing it
            // forces later readers to reopen through their isOpen checks.
            database.close();

            return productList;

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception ", "" + e);
        }
        return null;
    }

    /**
     * Runs a paged search, 10 rows per call from row offset limitPage, so 10 gives rows 11–20. It
     * ignores dsrMode and HSN. Both query shapes have exactly three ? marks (Id, name, alias or
     * name, alias, category), which match the three copies of the pattern bound below.
     */
    public ArrayList<Product> searchPartsPage(String nameId, boolean searchById, int limitPage) {

        ArrayList<Product> productList = new ArrayList<>();
        try {

            productList.clear();
            if (!database.isOpen()) {
                database = getReadableDatabase();
            }
            // search text is bound as an argument, never concatenated into the SQL
            String like = "%" + nameId + "%";
            String selectQuery;

            String r = "SELECT Id FROM partsAlias WHERE alias_name like ?";

            if (searchById) {
                selectQuery = "SELECT * FROM categoryParts where Id like ? or proName like ? or Id IN ( "
                        + r + " )   GROUP BY Id ORDER BY Id LIMIT 10  OFFSET " + limitPage + ";";
            } else {
                selectQuery = "SELECT * FROM categoryParts where proName like ? or Id IN ( "
                        + r + " )  or proCategory like   ? GROUP BY Id LIMIT 10  OFFSET " + limitPage + ";";
            }

            Log.e("Qry", " -= -=-= -=- " + selectQuery);
            Cursor cursor = database.rawQuery(selectQuery, new String[]{like, like, like});

            if (cursor.moveToFirst()) {
                do {
                    Product product = new Product();
                    product.setId(cursor.getString(cursor.getColumnIndexOrThrow("Id")));
                    product.setName(cursor.getString(cursor.getColumnIndexOrThrow("proName")));
                    product.setCategory(cursor.getString(cursor.getColumnIndexOrThrow("proCategory")));
                    product.setModel(cursor.getString(cursor.getColumnIndexOrThrow("proModel")));
                    product.setSubCategory(cursor.getString(cursor.getColumnIndexOrThrow("proSubCategory")));
                    product.setUnitPrice(cursor.getString(cursor.getColumnIndexOrThrow("proUnitPrice")));

                    // Only name, category, model, subcategory, price and HSN come from the row
                    // here; quantity, subtotal, flags and type stay as a new Product holds them.
                    loadAverages(product);

                    product.setHsnNumber(cursor.getString(cursor.getColumnIndexOrThrow("HSN")));

                    product.setAliasName(getAliasName(product.getId()));
                    Stock stockAvl = getStock(product.getId());
                    product.setQuantityAvail(!TextUtils.isEmpty(stockAvl.getStock()) ? stockAvl.getStock() : "NA");
                    product.setUnitPrice(!TextUtils.isEmpty(stockAvl.getUnitPrice()) ? stockAvl.getUnitPrice() : cursor.getString(cursor.getColumnIndexOrThrow("proUnitPrice")));
                    product.setTransitStock(stockAvl.getQuantity());
                    Log.e("product", "product" + "-----" + product);

                    productList.add(product);
                } while (cursor.moveToNext());
            }
            cursor.close();
            return productList;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", "" + e);
        }
        return productList;
    }

    /**
     * Closes only the shared handle, but that is the helper's single cached database, so
     * afterwards every method that checks isOpen opens it again.
     */
    public void closeDatabase() {
        if (database != null) {
            database.close();
        }
    }

    /**
     * Marks one part by setting product_index to 1; resetProductFields sets it back to 0 on every
     * row. The handle is opened only when the field is null.
     */
    public void updateProductIndex(Product product) {
        try {
            ContentValues values = new ContentValues();
            values.put("product_index", 1);

            if (database == null) {
                database = this.getWritableDatabase();
            }

            String selection = "Id=?";
            String[] selectionArgs = {product.getId()};
            database.update("categoryParts", values, selection, selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites every catalogue column except product_index, alias_name and product_locality on
     * the rows with the product's Id. When no row has that Id, nothing is written, so new parts
     * must go through saveParts.
     */
    public void updatePart(Product product) {
        ContentValues values = new ContentValues();
        values.put("Id", product.getId());
        values.put("proName", product.getName());
        values.put("proModel", product.getModel());
        values.put("proSubCategory", product.getSubCategory());
        values.put("proCategory", product.getCategory());
        values.put("proUnitPrice", product.getUnitPrice());
        values.put("product_sub_total", product.getSubTotal());
        values.put("product_quantity", product.getQuantity());
        values.put("product_moq", product.getProductMoq());
        values.put("product_quantity_avail", product.getQuantityAvail());
        values.put("alternative_part", product.getAlternativePart());
        // Booleans are stored as 1 or 0 in the INT columns, and readers treat any value above 0 as
        // true.
        values.put("kit_part", product.isKitParts() ? 1 : 0);
        values.put("associate_ids", product.getAssociatePartsIds());
        values.put("HSN", product.getHsnNumber());
        values.put("part_type", product.getType());
        values.put("focus_part", product.isFocusPart() ? 1 : 0);

        if (database == null || !database.isOpen()) {
            database = this.getWritableDatabase();
        }

        String selection = "Id=?";
        String[] selectionArgs = {product.getId()};
        database.update("categoryParts", values, selection, selectionArgs);
    }

    /**
     * Updates only an existing partsStock row with a matching part number and writes nothing when
     * there is none; saveStock calls it only after stockExists has found the row.
     */
    public void updateStock(app.api.Stock stock) {
        try {
            ContentValues values = new ContentValues();
            values.put("Id", stock.getPartNumber());
            values.put("proUnitPrice", stock.getMrp());
            values.put("product_quantity_avail", stock.getAvailableQuantity());
            values.put("transit_stock", stock.getTransitQuantity());

            String selection = "Id=?";
            String[] selectionArgs = {stock.getPartNumber()};

            database = getWritableDatabase();
            database.update("partsStock", values, selection, selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty Stock when partsStock has no row for the Id, so its fields keep the values
     * of a new Stock and callers fall back to catalogue values. It returns null only if the lookup
     * throws. When several rows share the Id, the first one returned is used.
     */
    public Stock getStock(String partId) {
        try {
            if (!database.isOpen()) {
                database = getWritableDatabase();
            }

            Stock stock = new Stock();

            String selectQuery = "SELECT * FROM partsStock where Id = ? ;";

            Cursor cursor = database.rawQuery(selectQuery, new String[]{partId});

            if (cursor.moveToFirst()) {
                stock.setId(cursor.getString(cursor.getColumnIndexOrThrow("Id")));
                stock.setUnitPrice(cursor.getString(cursor.getColumnIndexOrThrow("proUnitPrice")));
                stock.setStock(cursor.getString(cursor.getColumnIndexOrThrow("product_quantity_avail")));
                stock.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("transit_stock")));
                cursor.close();
            }

            return stock;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("getStockAvlForPart", "" + e);
        }
        return null;
    }

    /**
     * Adds one partsLocality row per product id, all with the same locality. Earlier rows are
     * never removed, so repeating a call adds duplicates, which getPartsByLocality absorbs through
     * IN and GROUP BY.
     */
    public void insertLocality(String locality, ArrayList<String> productIds) {
        SQLiteDatabase database = getWritableDatabase();
        for (int i = 0; i < productIds.size(); i++) {

            ContentValues values = new ContentValues();
            values.put("product_locality_id", locality);
            values.put("Id", productIds.get(i));
            database.insert("partsLocality", null, values);
        }

        database.close();
    }

    /**
     * Upserts each product by Id, with partExists choosing between insert and update. A failure on
     * one product is caught inside the loop, so the remaining products are still written. The
     * cached database is closed at the end.
     */
    public void saveParts(ArrayList<Product> productList) {
        SQLiteDatabase database = getWritableDatabase();

        Log.e("SQLiteDatabase", "Start inserting" + "--------------");

        for (int i = 0; i < productList.size(); i++) {

            try {
                Product product = productList.get(i);

                ContentValues values = new ContentValues();
                values.put("Id", product.getId());
                values.put("proName", product.getName());
                values.put("proModel", product.getModel());
                values.put("proSubCategory", product.getSubCategory());
                values.put("proCategory", product.getCategory());
                values.put("proUnitPrice", product.getUnitPrice());
                values.put("product_sub_total", product.getSubTotal());
                values.put("product_quantity", product.getQuantity());
                values.put("product_moq", product.getProductMoq());
                values.put("product_quantity_avail", product.getQuantityAvail());
                values.put("associate_ids", product.getAssociatePartsIds());
                values.put("part_type", product.getType());
                values.put("alternative_part", product.getAlternativePart());
                values.put("kit_part", product.isKitParts() ? 1 : 0);
                values.put("focus_part", product.isFocusPart() ? 1 : 0);
                values.put("HSN", product.getHsnNumber());

                // Insert and update write the same columns. On insert, product_index, alias_name
                // and product_locality start as NULL; on update, they keep their stored values.
                if (!partExists(product.getId())) {
                    database.insert("categoryParts", null, values);
                } else {
                    String where = "Id=?";

                    String[] whereArgs = {product.getId()};
                    database.update("categoryParts", values, where, whereArgs);
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }

        Log.e("SQLiteDatabase", "Close inserting" + "--------------");
        database.close();
    }

    /**
     * Upserts averages keyed by part number and retailer id together, so one part can hold a
     * separate row for each retailer. The open handle is passed to partAverageExists so the check
     * and the write use the same database, which is closed after the loop.
     */
    public void savePartAverages(List<PartsAverage> partsAverageList) {
        SQLiteDatabase database = getWritableDatabase();

        for (int i = 0; i < partsAverageList.size(); i++) {
            PartsAverage avg = partsAverageList.get(i);
            Log.e("PartsAvg", "PartsAvg" + "---" + avg);
            if (!partAverageExists(avg, database)) {
                try {

                    Log.e("Inert", "Inert" + "--" + avg.toString());
                    ContentValues values = new ContentValues();
                    values.put("Id", avg.getPartNumber());
                    values.put("retailer_id", avg.getRetailerId());
                    values.put("area_avg", avg.getLocalityAverage());
                    values.put("six_month_avg", avg.getRetailerAverage());
                    database.insert("parts_avg_track", null, values);

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Exception", "Insert Part avg " + e.toString());
                }
            } else {
                try {
                    Log.e("InUpdate", "InUpdate" + "--" + avg.toString());
                    ContentValues values = new ContentValues();
                    values.put("Id", avg.getPartNumber());
                    values.put("retailer_id", avg.getRetailerId());
                    values.put("area_avg", avg.getLocalityAverage());
                    values.put("six_month_avg", avg.getRetailerAverage());


                    String where = "Id=? and retailer_id=?";
                    String[] whereArgs = {avg.getPartNumber(), avg.getRetailerId()};
                    // r is the number of rows changed; a value above 1 means duplicate rows for
                    // this pair existed, and all of them were overwritten.
                    int r = database.update("parts_avg_track", values, where, whereArgs);
                    Log.e("Return", "DB Update re" + r);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Exception", "Nor Able to Update " + e.toString());
                }
            }
        }
        database.close();
    }

    /**
     * Replaces the kit rows for partId: existing rows with that Id are deleted first, so calling
     * twice does not double the list. Each new row takes its Id from the PartKit's getPartId, not
     * from the argument.
     */
    public void saveKits(List<PartKit> kitList, String partId) {
        try {
            if (database == null || !database.isOpen()) {
                database = this.getWritableDatabase();
            }

            // kitExists and deleteKit both use the shared handle opened just above.
            if (kitExists(partId)) {
                Log.e("KKKKKK", "KKKKKKKKKKKKK  : delete : " + partId);
                deleteKit(partId);
            }
            Log.e("KKKKKK", "KKKKKKKKKKKKK  KitList : " + kitList.toString());
            for (int i = 0; i < kitList.size(); i++) {
                PartKit partKit = kitList.get(i);

                ContentValues values = new ContentValues();

                values.put("Id", partKit.getPartId());
                values.put("proName", partKit.getKitPartName());
                values.put("kit_part_id", partKit.getKitPartId());
                values.put("product_quantity", partKit.getKitPartQty());
                values.put("proUnitPrice", partKit.getMrp());

                database.insert("partsKit", null, values);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Upserts stock per part number. Each pass reassigns the shared handle, checks with
     * stockExists, then inserts or calls updateStock and closes. Because the helper caches one
     * database, the next pass reopens it. When the list is not empty, the shared handle is left
     * closed.
     */
    public void saveStock(List<app.api.Stock> stockList) {
        try {
            for (int i = 0; i < stockList.size(); i++) {
                database = this.getWritableDatabase();

                if (!stockExists(stockList.get(i).getPartNumber())) {

                    ContentValues values = new ContentValues();
                    values.put("Id", stockList.get(i).getPartNumber());
                    values.put("proUnitPrice", stockList.get(i).getMrp());
                    values.put("product_quantity_avail", stockList.get(i).getAvailableQuantity());
                    values.put("transit_stock", stockList.get(i).getTransitQuantity());

                    database.insert("partsStock", null, values);

                } else {

                    updateStock(stockList.get(i));
                }
                // This close is inside the loop, so each part's write finishes before the next
                // pass reopens the database.
                database.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every kit row for the part; the handle is opened only when the field is null.
     */
    public void deleteKit(String partid) {
        try {
            if (database == null) {
                database = this.getWritableDatabase();
            }

            database.delete("partsKit", "Id = ? ", new String[]{partid});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes the alias of an existing partsAlias row. With no row for partId, the update affects
     * zero rows, so a part's first alias must come from insertAlias.
     */
    public void updateAlias(String partId, String alias) {

        try {
            SQLiteDatabase sqLiteDatabase = getReadableDatabase();
            ContentValues values = new ContentValues();
            values.put("alias_name", alias);

            String selection = "Id=?";
            String[] selectionArgs = {partId};

            sqLiteDatabase.update("partsAlias", values, selection, selectionArgs);

        } catch (Exception e) {

        }

    }

    /**
     * Sets focus_part to 1 for each id without clearing any others, so call resetFocusParts first
     * to make the flagged set equal this list. Ids with no catalogue row change nothing, and a
     * failure on one id does not stop the rest.
     */
    public void markFocusParts(List<String> focusPartIds) {

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();

        for (int i = 0; i < focusPartIds.size(); i++) {

            try {
                ContentValues values = new ContentValues();
                values.put("focus_part", 1);

                String selection = "Id=?";
                String[] selectionArgs = {focusPartIds.get(i)};

                sqLiteDatabase.update("categoryParts", values, selection, selectionArgs);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sqLiteDatabase.close();
    }

    /**
     * Always inserts, even when the part already has an alias; getAliasName reads only the first
     * row its query returns.
     */
    public void insertAlias(String partId, String partNames) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("Id", partId);
        values.put("alias_name", partNames);

        sqLiteDatabase.insert("partsAlias", null, values);
        sqLiteDatabase.close();
    }

    /**
     * Returns true when at least one kit row exists for the part. The handle is opened only when
     * the field is null.
     */
    public boolean kitExists(String partId) {
        if (database == null) {
            database = this.getReadableDatabase();
        }

        String countQuery = "SELECT * FROM partsKit where Id = ?;";

        Cursor cursor = database.rawQuery(countQuery, new String[]{partId});

        if (cursor.moveToFirst()) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * Reassigns the shared handle on every call, which also reopens it after saveStock closed it
     * at the end of its previous pass.
     */
    public boolean stockExists(String partId) {
        try {
            database = getReadableDatabase();

            String selectQuery = "SELECT * FROM partsStock where Id = ?;";

            Cursor cursor = database.rawQuery(selectQuery, new String[]{partId});
            if (cursor.moveToFirst()) {
                cursor.close();
                return true;
            }
            cursor.close();
            return false;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Clears focus_part on every catalogue row (there is no selection), ready for markFocusParts
     * to set a new list.
     */
    public void resetFocusParts() {
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();

        ContentValues values = new ContentValues();
        values.put("focus_part", 0);

        String selection = null;
        String[] selectionArgs = null;

        sqLiteDatabase.update("categoryParts", values, selection, selectionArgs);
        sqLiteDatabase.close();
    }

    /**
     * Returns the first matching row as a Product filled with averages, alias and stock, or null
     * when the Id has no row or the lookup throws.
     */
    public Product getPartById(String id) {

        try {
            if (!database.isOpen()) {
                database = getReadableDatabase();
            }
            String selectQuery = "SELECT * FROM categoryParts where Id = ? GROUP BY Id ;";

            Cursor cursor = database.rawQuery(selectQuery, new String[]{id});
            if (cursor.moveToFirst()) {

                Product product = new Product();

                product.setId(cursor.getString(cursor.getColumnIndexOrThrow("Id")));
                product.setName(cursor.getString(cursor.getColumnIndexOrThrow("proName")));
                product.setUnitPrice(cursor.getString(cursor.getColumnIndexOrThrow("proUnitPrice")));
                product.setQuantity(cursor.getString(cursor.getColumnIndexOrThrow("product_quantity")));
                product.setSubTotal(cursor.getString(cursor.getColumnIndexOrThrow("product_sub_total")));
                product.setCategory(cursor.getString(cursor.getColumnIndexOrThrow("proCategory")));
                product.setModel(cursor.getString(cursor.getColumnIndexOrThrow("proModel")));
                product.setQuantityAvail(cursor.getString(cursor.getColumnIndexOrThrow("product_quantity_avail")));
                product.setSubCategory(cursor.getString(cursor.getColumnIndexOrThrow("proSubCategory")));
                product.setFocusPart(cursor.getInt(cursor.getColumnIndexOrThrow("focus_part")) > 0);
                product.setAssociatePartsIds(cursor.getString(cursor.getColumnIndexOrThrow("associate_ids")));
                product.setType(cursor.getInt(cursor.getColumnIndexOrThrow("part_type")));
                product.setKitParts(cursor.getInt(cursor.getColumnIndexOrThrow("kit_part")) > 0);
                product.setHsnNumber(cursor.getString(cursor.getColumnIndexOrThrow("HSN")));
                loadAverages(product);

                product.setAlternativePart(cursor.getString(cursor.getColumnIndexOrThrow("alternative_part")));

                product.setAliasName(getAliasName(product.getId()));
                Stock stockAvl = getStock(product.getId());
                product.setQuantityAvail(!TextUtils.isEmpty(stockAvl.getStock()) ? stockAvl.getStock() : "NA");
                product.setUnitPrice(!TextUtils.isEmpty(stockAvl.getUnitPrice()) ? stockAvl.getUnitPrice() : cursor.getString(cursor.getColumnIndexOrThrow("proUnitPrice")));

                product.setTransitStock(stockAvl.getQuantity());

                return product;
            }
            cursor.close();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("all_contact", "" + e);
        }
        return null;
    }

    /**
     * Builds a list headed by the part with this Id, flagged as main, when its part_type is 2. The
     * main part is followed by the parts named in its associate_ids that are not in the order
     * history, each flagged as not main. If the part is missing or has another type, the list is
     * empty.
     */
    public ArrayList<Product> getModelParts(String partId) {
        ArrayList<Product> productList = new ArrayList<>();

        try {
            String selectQuery = "SELECT * FROM categoryParts where Id = ? and part_type = 2 ;";

            Log.e("Query", "Select Query --" + selectQuery);

            if (!database.isOpen()) {
                database = getReadableDatabase();
            }

            Cursor cursor = database.rawQuery(selectQuery, new String[]{partId});
            // The order ids are fetched once, before any row is read, and reused in the associate
            // query below.
            String orderIds = new OrderHistoryDb(context).getOrderIds();

            // the main part first, then its associated parts that are not already ordered
            if (cursor.moveToFirst()) {
                Product product = new Product();

                product.setId(cursor.getString(cursor.getColumnIndexOrThrow("Id")));
                product.setName(cursor.getString(cursor.getColumnIndexOrThrow("proName")));
                product.setUnitPrice(cursor.getString(cursor.getColumnIndexOrThrow("proUnitPrice")));
                product.setQuantity(cursor.getString(cursor.getColumnIndexOrThrow("product_quantity")));
                product.setSubTotal(cursor.getString(cursor.getColumnIndexOrThrow("product_sub_total")));
                product.setCategory(cursor.getString(cursor.getColumnIndexOrThrow("proCategory")));
                product.setQuantityAvail(cursor.getString(cursor.getColumnIndexOrThrow("product_quantity_avail")));
                product.setModel(cursor.getString(cursor.getColumnIndexOrThrow("proModel")));
                product.setSubCategory(cursor.getString(cursor.getColumnIndexOrThrow("proSubCategory")));
                product.setAssociatePartsIds(cursor.getString(cursor.getColumnIndexOrThrow("associate_ids")));
                product.setType(cursor.getInt(cursor.getColumnIndexOrThrow("part_type")));
                product.setAlternativePart(cursor.getString(cursor.getColumnIndexOrThrow("alternative_part")));
                product.setKitParts(cursor.getInt(cursor.getColumnIndexOrThrow("kit_part")) > 0);
                product.setHsnNumber(cursor.getString(cursor.getColumnIndexOrThrow("HSN")));
                product.setMainPart(true);
                product.setAliasName(getAliasName(product.getId()));
                String associateIds = product.getAssociatePartsIds();
                productList.add(product);

                // The associate_ids text goes inside IN ( ) as it is, and the order ids go inside
                // NOT IN ( ) the same way, so both must already form SQL value lists.
                String query_associate_parts = "SELECT  * FROM categoryParts WHERE Id IN ( " + associateIds
                        + " )  AND Id NOT IN ( " + orderIds + " )  GROUP BY Id;";

                Log.e("Query ", "SSSSSSS " + query_associate_parts);
                Cursor cursor_associate_parts = database.rawQuery(query_associate_parts, null);

                if (cursor_associate_parts.moveToFirst()) {
                    do {
                        product = new Product();
                        product.setId(cursor_associate_parts.getString(cursor_associate_parts.getColumnIndexOrThrow("Id")));
                        product.setName(cursor_associate_parts.getString(cursor_associate_parts.getColumnIndexOrThrow("proName")));
                        product.setUnitPrice(cursor_associate_parts.getString(cursor_associate_parts.getColumnIndexOrThrow("proUnitPrice")));
                        product.setQuantity(cursor_associate_parts.getString(cursor_associate_parts.getColumnIndexOrThrow("product_quantity")));
                        product.setSubTotal(cursor_associate_parts.getString(cursor_associate_parts.getColumnIndexOrThrow("product_sub_total")));
                        product.setCategory(cursor_associate_parts.getString(cursor_associate_parts.getColumnIndexOrThrow("proCategory")));
                        product.setQuantityAvail(cursor_associate_parts.getString(cursor_associate_parts.getColumnIndexOrThrow("product_quantity_avail")));
                        product.setModel(cursor_associate_parts.getString(cursor_associate_parts.getColumnIndexOrThrow("proModel")));
                        product.setSubCategory(cursor_associate_parts.getString(cursor_associate_parts.getColumnIndexOrThrow("proSubCategory")));
                        product.setAssociatePartsIds(cursor_associate_parts.getString(cursor_associate_parts.getColumnIndexOrThrow("associate_ids")));
                        product.setType(cursor_associate_parts.getInt(cursor_associate_parts.getColumnIndexOrThrow("part_type")));
                        product.setAlternativePart(cursor_associate_parts.getString(cursor.getColumnIndexOrThrow("alternative_part")));
                        product.setKitParts(cursor_associate_parts.getInt(cursor.getColumnIndexOrThrow("kit_part")) > 0);
                        product.setHsnNumber(cursor_associate_parts.getString(cursor_associate_parts.getColumnIndexOrThrow("HSN")));
                        product.setMainPart(false);

                        product.setAliasName(getAliasName(product.getId()));
                        // contains relies on Product's equals; the main part is already in the
                        // list, so an associate equal to it is not added twice.
                        if (!productList.contains(product)) {
                            productList.add(product);
                        }
                    } while (cursor_associate_parts.moveToNext());
                }
            }
            cursor.close();
            return productList;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", "getModelFromCategory -- " + e);
        }
        return productList;
    }

    /**
     * Returns "id,\nname" strings for ordered parts of part_type 2. A part is left out when its Id
     * appears as text in the associate_ids of any earlier row. The check is a substring match on
     * the joined lists, so an Id "12" is skipped when an earlier list contains "123".
     */
    public ArrayList<String> getPartNamesWithAssociates() {
        ArrayList<String> productList = new ArrayList<>();

        try {
            productList.clear();
            StringBuilder associateIds = new StringBuilder();
            String orderIds = new OrderHistoryDb(context).getOrderIds();
            String selectQuery = "SELECT Id,proName,associate_ids FROM categoryParts Where part_type = 2  AND Id IN ("
                    + orderIds + ") GROUP BY Id ;";
            database = getReadableDatabase();
            Cursor cursor = database.rawQuery(selectQuery, null);
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    String partId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
                    String categoryRow = partId + ",\n" + cursor.getString(cursor.getColumnIndexOrThrow("proName"));
                    if (!associateIds.toString().contains(partId)) {
                        productList.add(categoryRow);
                    }
                    // Associates are appended only after this row's own check, so a row's list
                    // hides only later rows, never the row itself.
                    associateIds.append(cursor.getString(cursor.getColumnIndexOrThrow("associate_ids")));
                } while (cursor.moveToNext());
            }
            cursor.close();
            return productList;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", "getAllCategory --- " + e);
        }
        return productList;
    }

    /**
     * Returns all kit rows for the part in query order, or an empty list when there are none or
     * the query throws.
     */
    public ArrayList<PartKit> getKits(String partId) {
        ArrayList<PartKit> kitList = new ArrayList<>();
        try {
            if (database == null) {
                database = this.getReadableDatabase();
            }

            String selectQuery = "SELECT * FROM partsKit where Id = ?;";

            Cursor cursor = database.rawQuery(selectQuery, new String[]{partId});

            if (cursor.moveToFirst()) {
                do {
                    PartKit partKit = new PartKit();

                    partKit.setKitPartId(cursor.getString(cursor.getColumnIndexOrThrow("kit_part_id")));
                    partKit.setPartId(cursor.getString(cursor.getColumnIndexOrThrow("Id")));
                    partKit.setKitPartName(cursor.getString(cursor.getColumnIndexOrThrow("proName")));
                    partKit.setKitPartQty(cursor.getInt(cursor.getColumnIndexOrThrow("product_quantity")));
                    partKit.setMrp(cursor.getString(cursor.getColumnIndexOrThrow("proUnitPrice")));
                    kitList.add(partKit);
                } while (cursor.moveToNext());
            }

            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return kitList;
    }

    /**
     * Clears the per-order fields on every catalogue row: subtotal and quantity become empty
     * strings and product_index becomes 0, which undoes updateProductIndex.
     */
    public void resetProductFields() {

        try {
            SQLiteDatabase sqLiteDatabase = getReadableDatabase();
            Log.e("Reset", "Re------3---set");
            ContentValues values = new ContentValues();
            values.put("product_sub_total", "");
            values.put("product_quantity", "");
            values.put("product_index", 0);

            sqLiteDatabase.update("categoryParts", values, null, null);
            sqLiteDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the part's name, or an empty string when no row exists or the query throws.
     */
    public String getPartName(String partId) {
        SQLiteDatabase database = getReadableDatabase();

        try {
            String selectQuery = "SELECT proName FROM categoryParts where Id = ? GROUP BY Id ;";
            Log.e("selectQuery", "selectQuery :: " + selectQuery);

            Cursor cursor = database.rawQuery(selectQuery, new String[]{partId});

            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("proName"));
            }
            cursor.close();
            database.close();
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            database.close();
            Log.e("Exception", "getModelFromCategory -- " + e);
            return "";
        }
    }

    /**
     * Reads the first alias row for the Id and returns null when there is none or on error. It
     * calls getReadableDatabase directly, so it works while the database field is closed.
     */
    public String getAliasName(String id) {

        String alias = null;
        try {

            String selectQuery = "SELECT * FROM partsAlias where Id = ? ;";

            Cursor cursor = getReadableDatabase().rawQuery(selectQuery, new String[]{id});
            if (cursor.moveToFirst()) {
                alias = cursor.getString(cursor.getColumnIndexOrThrow("alias_name"));
            }
            cursor.close();
            return alias;
        } catch (Exception e) {
            Log.e("Exception", "getAlasNameFromPartId -- " + e);
        }
        return null;
    }

    /**
     * Uses the database passed in, not the field, so savePartAverages can check and write on one
     * handle before closing it.
     */
    public boolean partAverageExists(PartsAverage avg, SQLiteDatabase database) {
        String countQuery = "SELECT * FROM parts_avg_track where Id = ?"
                + " and retailer_id = ?;";

        Cursor cursor = database.rawQuery(countQuery, new String[]{avg.getPartNumber(), avg.getRetailerId()});

        if (cursor.moveToFirst()) {
            cursor.close();
            return true;
        }
        cursor.close();

        return false;
    }

    /**
     * Lists every partsStock row with its id, price and quantity; transit stock is not read here.
     * Returns null on an exception.
     */
    public ArrayList<Stock> getAllStock() {
        try {
            ArrayList<Stock> stockArrayList = new ArrayList<>();
            SQLiteDatabase sqLiteDatabase = getWritableDatabase();

            String selectQuery = "SELECT * FROM partsStock;";

            Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {

                do {

                    Stock stock = new Stock();
                    stock.setId(cursor.getString(cursor.getColumnIndexOrThrow("Id")));
                    stock.setUnitPrice(cursor.getString(cursor.getColumnIndexOrThrow("proUnitPrice")));
                    stock.setStock(cursor.getString(cursor.getColumnIndexOrThrow("product_quantity_avail")));

                    stockArrayList.add(stock);
                } while (cursor.moveToNext());
            }

            cursor.close();
            sqLiteDatabase.close();
            return stockArrayList;

        } catch (Exception e) {
            Log.e("getStockAvlForPart", "" + e);
        }
        return null;
    }

    /**
     * Deletes all stock rows. Until saveStock writes new rows, readers show "NA" availability and
     * the catalogue price for every part.
     */
    public void clearStock() {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        sqLiteDatabase.delete("partsStock", null, null);
        sqLiteDatabase.close();
    }

    /**
     * Runs the given SQL unchanged with no arguments, so the caller must escape any values, as
     * getPartsByCategory does. The result must include every categoryParts column read below;
     * otherwise getColumnIndexOrThrow throws and the rows built so far are returned.
     */
    public List<Product> queryParts(String query) {
        List<Product> productList = new ArrayList<>();
        try {

            if (!database.isOpen()) {
                database = getReadableDatabase();
            }
            Cursor cursor = database.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                do {
                    Product product = new Product();
                    product.setId(cursor.getString(cursor.getColumnIndexOrThrow("Id")));
                    product.setName(cursor.getString(cursor.getColumnIndexOrThrow("proName")));
                    product.setUnitPrice(cursor.getString(cursor.getColumnIndexOrThrow("proUnitPrice")));
                    product.setQuantity(cursor.getString(cursor.getColumnIndexOrThrow("product_quantity")));
                    product.setSubTotal(cursor.getString(cursor.getColumnIndexOrThrow("product_sub_total")));
                    product.setCategory(cursor.getString(cursor.getColumnIndexOrThrow("proCategory")));
                    product.setModel(cursor.getString(cursor.getColumnIndexOrThrow("proModel")));
                    product.setQuantityAvail(cursor.getString(cursor.getColumnIndexOrThrow("product_quantity_avail")));
                    product.setSubCategory(cursor.getString(cursor.getColumnIndexOrThrow("proSubCategory")));
                    product.setFocusPart(cursor.getInt(cursor.getColumnIndexOrThrow("focus_part")) > 0);
                    product.setAssociatePartsIds(cursor.getString(cursor.getColumnIndexOrThrow("associate_ids")));
                    product.setType(cursor.getInt(cursor.getColumnIndexOrThrow("part_type")));
                    product.setKitParts(cursor.getInt(cursor.getColumnIndexOrThrow("kit_part")) > 0);
                    product.setHsnNumber(cursor.getString(cursor.getColumnIndexOrThrow("HSN")));

                    product.setAlternativePart(cursor.getString(cursor.getColumnIndexOrThrow("alternative_part")));

                    product.setAliasName(getAliasName(product.getId()));
                    Stock stockAvl = getStock(product.getId());
                    product.setQuantityAvail(!TextUtils.isEmpty(stockAvl.getStock()) ? stockAvl.getStock() : "NA");
                    product.setUnitPrice(!TextUtils.isEmpty(stockAvl.getUnitPrice()) ? stockAvl.getUnitPrice() : cursor.getString(cursor.getColumnIndexOrThrow("proUnitPrice")));
                    product.setTransitStock(stockAvl.getQuantity());
                    productList.add(product);
                } while (cursor.moveToNext());
            }
            cursor.close();
            return productList;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("all_contact", "" + e);
        }
        return productList;
    }

    /**
     * Updates only part_type, kit_part and associate_ids for each product by Id. A failure on one
     * row is caught so the rest continue, and the cached database is closed at the end.
     */
    public void updatePartTypes(ArrayList<Product> productList) {
        SQLiteDatabase database = getWritableDatabase();

        for (int i = 0; i < productList.size(); i++) {
            try {
                Product product = productList.get(i);

                ContentValues values = new ContentValues();
                values.put("part_type", product.getType());
                values.put("kit_part", product.isKitParts() ? 1 : 0);
                values.put("associate_ids", product.getAssociatePartsIds());

                String where = "Id=?";

                String[] whereArgs = {product.getId()};
                database.update("categoryParts", values, where, whereArgs);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        database.close();
    }

    /**
     * Fills products the same way as getPartById but returns a list, which is empty when the Id
     * has no row.
     */
    public ArrayList<Product> getPartsById(String partId) {

        ArrayList<Product> productList = new ArrayList<>();

        try {
            productList.clear();

            if (!database.isOpen()) {
                database = getReadableDatabase();
            }

            String selectQuery = "SELECT * FROM categoryParts where Id = ? GROUP BY Id ;";

            Cursor cursor = database.rawQuery(selectQuery, new String[]{partId});

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    Product product = new Product();
                    product.setId(cursor.getString(cursor.getColumnIndexOrThrow("Id")));
                    product.setName(cursor.getString(cursor.getColumnIndexOrThrow("proName")));
                    product.setUnitPrice(cursor.getString(cursor.getColumnIndexOrThrow("proUnitPrice")));
                    product.setQuantity(cursor.getString(cursor.getColumnIndexOrThrow("product_quantity")));
                    product.setSubTotal(cursor.getString(cursor.getColumnIndexOrThrow("product_sub_total")));
                    product.setCategory(cursor.getString(cursor.getColumnIndexOrThrow("proCategory")));
                    product.setModel(cursor.getString(cursor.getColumnIndexOrThrow("proModel")));
                    product.setQuantityAvail(cursor.getString(cursor.getColumnIndexOrThrow("product_quantity_avail")));
                    product.setSubCategory(cursor.getString(cursor.getColumnIndexOrThrow("proSubCategory")));
                    product.setFocusPart(cursor.getInt(cursor.getColumnIndexOrThrow("focus_part")) > 0);
                    product.setAssociatePartsIds(cursor.getString(cursor.getColumnIndexOrThrow("associate_ids")));
                    product.setType(cursor.getInt(cursor.getColumnIndexOrThrow("part_type")));
                    product.setKitParts(cursor.getInt(cursor.getColumnIndexOrThrow("kit_part")) > 0);
                    product.setHsnNumber(cursor.getString(cursor.getColumnIndexOrThrow("HSN")));
                    loadAverages(product);
                    product.setAlternativePart(cursor.getString(cursor.getColumnIndexOrThrow("alternative_part")));
                    product.setAliasName(getAliasName(product.getId()));
                    Stock stockAvl = getStock(product.getId());
                    product.setQuantityAvail(!TextUtils.isEmpty(stockAvl.getStock()) ? stockAvl.getStock() : "NA");
                    product.setUnitPrice(!TextUtils.isEmpty(stockAvl.getUnitPrice()) ? stockAvl.getUnitPrice() : cursor.getString(cursor.getColumnIndexOrThrow("proUnitPrice")));
                    product.setTransitStock(stockAvl.getQuantity());
                    productList.add(product);
                } while (cursor.moveToNext());
            }
            cursor.close();
            return productList;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("all_contact", "" + e);
        }
        return productList;
    }

    /**
     * Matches the retailer id from AppPrefs, converted to a string for binding. When several rows
     * match, each overwrites the previous values, so the last row's averages remain. Returns the
     * same Product it was given, changed in place.
     */
    public Product loadAverages(Product product) {
        try {
            String query = "SELECT * FROM parts_avg_track where Id = ?"
                    + " and  retailer_id = ?;";

            Cursor cursor = getReadableDatabase().rawQuery(query,
                    new String[]{product.getId(), String.valueOf(AppPrefs.getRid(context))});

            if (cursor.moveToFirst()) {
                do {
                    product.setAreaAvg(cursor.getString(cursor.getColumnIndexOrThrow("area_avg")));
                    product.setSixMonthAvg(cursor.getString(cursor.getColumnIndexOrThrow("six_month_avg")));
                    Log.e("GetAvg", "product" + " -- " + product.toString());
                } while (cursor.moveToNext());
            }
            cursor.close();
            return product;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception -- ", "getAvg" + " -- - -" + e);
        }
        return product;
    }

    /**
     * GROUP BY Id together with Id = ? yields at most one row, so the loop runs at most once.
     * Returns null when the Id is missing or on error.
     */
    public Product getPart(String partID) {
        Product product = null;
        try {
            String selectQuery = "SELECT  * FROM categoryParts WHERE Id=?  GROUP BY Id;";

            if (!database.isOpen()) {
                database = getReadableDatabase();
            }
            Cursor cursor = database.rawQuery(selectQuery, new String[]{partID});

            if (cursor.moveToFirst()) {
                do {
                    product = new Product();
                    product.setId(cursor.getString(cursor.getColumnIndexOrThrow("Id")));
                    product.setName(cursor.getString(cursor.getColumnIndexOrThrow("proName")));
                    product.setUnitPrice(cursor.getString(cursor.getColumnIndexOrThrow("proUnitPrice")));
                    product.setQuantity(cursor.getString(cursor.getColumnIndexOrThrow("product_quantity")));
                    product.setSubTotal(cursor.getString(cursor.getColumnIndexOrThrow("product_sub_total")));
                    product.setCategory(cursor.getString(cursor.getColumnIndexOrThrow("proCategory")));
                    product.setQuantityAvail(cursor.getString(cursor.getColumnIndexOrThrow("product_quantity_avail")));
                    product.setModel(cursor.getString(cursor.getColumnIndexOrThrow("proModel")));
                    product.setSubCategory(cursor.getString(cursor.getColumnIndexOrThrow("proSubCategory")));
                    product.setProductMoq(cursor.getString(cursor.getColumnIndexOrThrow("product_moq")));
                    product.setFocusPart(cursor.getInt(cursor.getColumnIndexOrThrow("focus_part")) > 0);
                    product.setAssociatePartsIds(cursor.getString(cursor.getColumnIndexOrThrow("associate_ids")));
                    product.setType(cursor.getInt(cursor.getColumnIndexOrThrow("part_type")));
                    product.setAlternativePart(cursor.getString(cursor.getColumnIndexOrThrow("alternative_part")));
                    product.setKitParts(cursor.getInt(cursor.getColumnIndexOrThrow("kit_part")) > 0);
                    product.setHsnNumber(cursor.getString(cursor.getColumnIndexOrThrow("HSN")));
                    product.setMainPart(true);
                    product.setAliasName(getAliasName(product.getId()));
                    Stock stockAvl = getStock(product.getId());
                    product.setQuantityAvail(!TextUtils.isEmpty(stockAvl.getStock()) ? stockAvl.getStock() : "NA");
                    product.setUnitPrice(!TextUtils.isEmpty(stockAvl.getUnitPrice()) ? stockAvl.getUnitPrice() : cursor.getString(cursor.getColumnIndexOrThrow("proUnitPrice")));
                    product.setMainPart(false);
                    product.setTransitStock(stockAvl.getQuantity());
                } while (cursor.moveToNext());
            }
            cursor.close();
            return product;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", "getModelFromCategory -- " + e);
        }
        return null;
    }

    /**
     * Assigns the shared handle; call this or openWritable before methods that test
     * database.isOpen.
     */
    public void openReadable() {
        database = getReadableDatabase();
    }

    public void openWritable() {
        database = getWritableDatabase();

    }

    /**
     * Counts all rows without grouping, so duplicate Ids each count once; returns 0 when the
     * cursor has no row.
     */
    public int countParts() {
        String selectQuery = "SELECT count(*) FROM categoryParts";
        SQLiteDatabase database = getWritableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);
        int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        Log.e("Count", "Count :: " + count);
        return count;
    }

    /**
     * Returns the parts linked to the locality through partsLocality, with the locality bound once
     * in the subquery. Aliases are loaded only when dsrMode is false, using the value set at
     * construction or by the last searchParts call.
     */
    public ArrayList<Product> getPartsByLocality(String locality) {
        ArrayList<Product> productList = new ArrayList<>();

        try {

            String l = " SELECT Id FROM partsLocality Where product_locality_id=?";
            String selectQuery = "SELECT * FROM categoryParts Where  Id IN (" + l + ")  GROUP BY Id ;";


            Log.e("getAllFocusParts", "Query :: " + selectQuery);

            if (!database.isOpen()) {
                database = getReadableDatabase();
            }

            Cursor cursor = database.rawQuery(selectQuery, new String[]{locality});

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    Product product = new Product();
                    product.setId(cursor.getString(cursor.getColumnIndexOrThrow("Id")));
                    product.setName(cursor.getString(cursor.getColumnIndexOrThrow("proName")));
                    product.setCategory(cursor.getString(cursor.getColumnIndexOrThrow("proCategory")));
                    product.setModel(cursor.getString(cursor.getColumnIndexOrThrow("proModel")));
                    product.setSubCategory(cursor.getString(cursor.getColumnIndexOrThrow("proSubCategory")));
                    product.setUnitPrice(cursor.getString(cursor.getColumnIndexOrThrow("proUnitPrice")));
                    product.setQuantity(cursor.getString(cursor.getColumnIndexOrThrow("product_quantity")));
                    product.setSubTotal(cursor.getString(cursor.getColumnIndexOrThrow("product_sub_total")));
                    product.setQuantityAvail(cursor.getString(cursor.getColumnIndexOrThrow("product_quantity_avail")));
                    product.setProductMoq(cursor.getString(cursor.getColumnIndexOrThrow("product_moq")));
                    product.setFocusPart(cursor.getInt(cursor.getColumnIndexOrThrow("focus_part")) > 0);
                    product.setAssociatePartsIds(cursor.getString(cursor.getColumnIndexOrThrow("associate_ids")));
                    product.setType(cursor.getInt(cursor.getColumnIndexOrThrow("part_type")));

                    product.setAlternativePart(cursor.getString(cursor.getColumnIndexOrThrow("alternative_part")));
                    product.setKitParts(cursor.getInt(cursor.getColumnIndexOrThrow("kit_part")) > 0);
                    product.setHsnNumber(cursor.getString(cursor.getColumnIndexOrThrow("HSN")));

                    if (!dsrMode) {
                        product.setAliasName(getAliasName(product.getId()));
                    }
                    Stock stockAvl = getStock(product.getId());
                    if (stockAvl != null) {

                        product.setQuantityAvail(!TextUtils.isEmpty(stockAvl.getStock()) ? stockAvl.getStock() : "NA");
                        product.setUnitPrice(TextUtils.isEmpty(stockAvl.getUnitPrice())
                                ? cursor.getString(cursor.getColumnIndexOrThrow("proUnitPrice"))
                                : stockAvl.getUnitPrice());
                    } else {
                        product.setUnitPrice(cursor.getString(cursor.getColumnIndexOrThrow("proUnitPrice")));
                    }
                    product.setTransitStock(stockAvl.getQuantity());
                    productList.add(product);
                } while (cursor.moveToNext());
            }
            Log.e("Cursor", "getAllMasterParts" + " List Cou  Count ::: " + productList.size());
            cursor.close();
            return productList;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception ", "" + e);
        }
        return productList;
    }
}
