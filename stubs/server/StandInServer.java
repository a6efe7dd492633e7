/*
 * Stand-in for the app's servers, which are outside code that cannot be had: the SFA API
 * (AppConfig.cvApiUrl and coreUrl, served under /cv/), the loyalty API (AppConfig.loyaltyUrl and
 * AppUtils.baseUrl, under /api/), the three hard-coded pending_orders hosts (under /), the image
 * storage that ImageUploader uploads to (/cv/upload/, /cv/uploads/<name>) and the Firebase realtime
 * database the loyalty home reads its AppVersion node from (REST: /firebase/<path>.json).
 * Endpoints and fields follow shared/reference/server-api.md. It keeps what the app posts in memory
 * and answers reads from it, seeded from one data file (system property sfa.seed, default
 * stubs/server/seed.json). Run: java server.StandInServer [port [bind-address]].
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private JsonObject db;
    private final Map<String, List<JsonObject>> posted = new LinkedHashMap<String, List<JsonObject>>();
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private int counter;
    boolean verbose;

    private StandInServer(String host, int port) throws IOException {
        reset();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(host), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer("127.0.0.1", port);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** Base URL to put in the sfa.server system property. */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** Reloads the seed file and forgets everything posted since. */
    public synchronized void reset() {
        String path = System.getProperty("sfa.seed", "stubs/server/seed.json");
        try {
            db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + Paths.get(path).toAbsolutePath(), e);
        }
        posted.clear();
        files.clear();
        counter = 0;
        LocalDate today = LocalDate.now();
        for (JsonObject inv : list("invoices")) {
            if (inv.has("age_days")) {
                inv.addProperty("invoice_date", today.minusDays(inv.get("age_days").getAsLong()).toString());
            }
            if (!inv.has("collected_amount")) {
                inv.addProperty("collected_amount", 0);
            }
        }
        for (JsonObject bo : list("back_orders")) {
            if (bo.has("days_ago")) {
                bo.addProperty("order_date", today.minusDays(bo.get("days_ago").getAsLong()).format(DMY));
            }
        }
        JsonArray orders = new JsonArray();
        for (JsonObject raw : list("orders")) {
            LocalDate date = today.minusDays(raw.has("days_ago") ? raw.get("days_ago").getAsLong() : 0);
            orders.add(makeOrder(raw, str(raw, "dsr_id"), str(raw, "retailer_id"), 2, date, str(raw, "status")));
        }
        db.add("orders", orders);
        for (String table : Arrays.asList("collections", "sales_returns", "tracking", "redeems")) {
            if (!db.has(table)) {
                db.add(table, new JsonArray());
            }
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ------------------------------------------------------------------------------------------
    // In-process getters for tests. Plain JDK types (Map / List / String / Long / Double /
    // Boolean), because Robolectric tests load their own copy of Gson.

    /** Every object posted under a kind, in arrival order, each with "_path" added. Kinds: login,
     * reset_password, forgot_password, order, collection, retailer, sales_return,
     * back_order_cancel, pjp, tracking, upload, loyalty_login, verify_upc, point_collect,
     * clear_cart, like, redeem. */
    public synchronized List<Map<String, Object>> posted(String kind) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        List<JsonObject> items = posted.get(kind);
        if (items != null) {
            for (JsonObject o : items) {
                out.add(plainMap(o));
            }
        }
        return out;
    }

    /** The current rows of a stored table: users, retailers, localities, pjp, distributors, parts,
     * invoices, orders, back_orders, averages, targets, collections, sales_returns, tracking,
     * loyalty_users, loyalty_codes, gifts, redeems. */
    public synchronized List<Map<String, Object>> rows(String table) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (JsonObject o : list(table)) {
            out.add(plainMap(o));
        }
        return out;
    }

    /** Announces another release on app-version/ and the realtime database's AppVersion node, as a newer upload to the store would; reset() restores the seed's. */
    public synchronized void setAppVersion(int versionCode, String versionInfo) {
        JsonObject v = db.getAsJsonObject("app_version");
        v.addProperty("version_code", versionCode);
        v.addProperty("version_info", versionInfo);
    }

    /** Bytes stored by the upload endpoint under a name, or null. */
    public synchronized byte[] upload(String name) {
        return files.get(name);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StandInServer server = new StandInServer(args.length > 1 ? args[1] : "127.0.0.1", port);
        server.verbose = true;
        System.out.println("Stand-in server running; use -Dsfa.server=http://127.0.0.1:" + server.getPort() + "/");
    }

    // ------------------------------------------------------------------------------------------
    // HTTP plumbing

    /** One parsed request: path segments (without the cv/ or api/ prefix), merged parameters
     * (query and multipart text parts), JSON body, multipart file parts. */
    static final class Req {
        String method;
        List<String> seg = new ArrayList<String>();
        Map<String, String> params = new LinkedHashMap<String, String>();
        /** Raw bytes of every multipart part. */
        Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
        JsonElement json;
        String base;
        String path;

        String seg(int i) {
            return i < seg.size() ? seg.get(i) : "";
        }

        /** The segment after a key segment (dsr_id/42 -> "42"), else the query parameter. */
        String id(String key) {
            int i = seg.indexOf(key);
            if (i >= 0 && i + 1 < seg.size()) {
                return seg.get(i + 1).trim();
            }
            return p(key);
        }

        /** A parameter, or a member of a JSON object body, trimmed; "" when absent. */
        String p(String name) {
            String v = params.get(name);
            if (v == null && json != null && json.isJsonObject()) {
                v = str(json.getAsJsonObject(), name);
            }
            return v == null ? "" : v.trim();
        }

        /** The JSON held by a multipart/form part, else the JSON body. */
        JsonElement payload(String part) {
            String v = params.get(part);
            if (v != null && !v.trim().isEmpty()) {
                return JsonParser.parseString(v);
            }
            return json;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = parse(ex);
            if (verbose) {
                System.out.println(r.method + " " + ex.getRequestURI());
            }
            if (r.seg(0).equals("uploads") && r.method.equals("GET")) {
                byte[] data;
                synchronized (this) {
                    data = files.get(join(r.seg.subList(1, r.seg.size())));
                }
                if (data == null) {
                    send(ex, 404, msg(0, "No such upload"));
                } else {
                    sendBytes(ex, 200, guessType(r.seg.get(r.seg.size() - 1)), data);
                }
                return;
            }
            JsonElement body;
            synchronized (this) {
                body = route(r);
            }
            if (body == null) {
                send(ex, 404, msg(0, "Unknown endpoint " + r.path));
            } else {
                send(ex, 200, body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, msg(0, "Server error: " + e));
        } finally {
            ex.close();
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase();
        r.path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = "http://" + (host != null ? host : "127.0.0.1:" + getPort()) + "/";
        for (String s : r.path.split("/")) {
            if (!s.isEmpty()) {
                r.seg.add(s);
            }
        }
        if (!r.seg.isEmpty() && (r.seg.get(0).equals("cv") || r.seg.get(0).equals("api"))) {
            r.seg.remove(0);
        }
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.toLowerCase().startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) {
                parseMultipart(body, m.group(1), r.params, r.files);
            }
        } else if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{") || text.startsWith("[")) {
                r.json = JsonParser.parseString(text);
            }
        }
        return r;
    }

    private static void parseForm(String s, Map<String, String> out) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            out.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** Simple multipart/form-data reader: every part's raw bytes go to files; text parts (no file
     * name, no or a text/* content type) also go to params as strings. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params,
                                       Map<String, byte[]> files) {
        String s = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = s.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (s.startsWith("--", start)) {
                break;
            }
            if (s.startsWith("\r\n", start)) {
                start += 2;
            }
            int next = s.indexOf("\r\n" + delim, start);
            if (next < 0) {
                break;
            }
            String part = s.substring(start, next);
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd >= 0) {
                String headers = part.substring(0, headerEnd);
                byte[] content = part.substring(headerEnd + 4).getBytes(StandardCharsets.ISO_8859_1);
                String name = headerValue(headers, "(?:^|[;\\s])name=\"([^\"]*)\"");
                String fileName = headerValue(headers, "filename=\"([^\"]*)\"");
                String partType = headerValue(headers, "(?i)content-type:\\s*([^\\r\\n;]+)");
                String charset = headerValue(headers, "(?i)charset=\"?([\\w-]+)");
                if (name != null) {
                    files.put(name, content);
                    if (fileName == null && (partType == null || partType.toLowerCase().startsWith("text/"))) {
                        params.put(name, new String(content, charset != null && Charset.isSupported(charset)
                                ? Charset.forName(charset) : StandardCharsets.UTF_8));
                    }
                }
            }
            pos = next + 2;
        }
    }

    private static String headerValue(String headers, String regex) {
        Matcher m = Pattern.compile(regex).matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, JsonElement body) throws IOException {
        sendBytes(ex, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            ex.getResponseBody().write(data);
        }
    }

    private static String guessType(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : n.endsWith(".png") ? "image/png"
                : "application/octet-stream";
    }

    // ------------------------------------------------------------------------------------------
    // Routing (server-api.md ids in comments)

    private JsonElement route(Req r) {
        String s0 = r.seg(0);
        if (r.method.equals("POST")) {
            record(r);
        }
        switch (s0) {
            case "api-token-auth": return login(r);
            case "reset_password": return resetPassword(r);
            case "forgot_password": return forgotPassword(r);
            case "app-version": return db.get("app_version");
            // Any method reaches this case. A PUT, PATCH, POST or DELETE on a database path gets
            // the same answer as a GET and stores nothing, whereas the Firebase Realtime Database
            // REST interface writes or removes the node for those methods.
            case "firebase": return firebase(r);
            case "get_parts": return page(r, parts(r, false));
            case "get_associated_parts": return page(r, parts(r, true));
            case "get_retailer_orders": return orders(null, r.id("retailer_id"), null);
            case "get_retailer_outstanding": return invoices(null, r.id("retailer_id"));
            case "get_dsr_outstanding": return invoices(r.id("dsr_id"), null);
            case "get_distributor_for_retailer": return distributors(r.id("retailer_id"));
            case "get_distributor_focused_parts": return focusedParts(r);
            case "get_retailers": return retailers(r.id("dsr_id"));
            case "get_mtd_retailers": return mtdRetailers(r.id("dsr_id"));
            case "get_orders":
                return orders(r.id("dsr_id"), emptyToNull(r.p("retailer_id")), parseDate(r.p("modified_since")));
            case "place_order":
            case "day_close_order":
            case "retailer_place_order": return placeOrder(r);
            case "get-aws-info": return db.get("upload");
            case "upload": return upload(r);
            case "post_collection": return postCollection(r);
            case "add_retailer": return addRetailer(r);
            case "salesreturn": return salesReturn(r);
            case "get_retailer_invoice": return retailerInvoice(r);
            case "get_locality_parts": return localityParts(r.p("locality_id"));
            case "average-part-data": return averagePartData(r);
            case "back_orders": return cancelBackOrder(r);
            case "pending_orders": return backOrders(r.p("retailer_id"));
            case "report": return report(r);
            case "pjp_schedule": return pjpSchedule(r);
            case "get_schedule": return schedule(r.id("dsr_id"));
            case "dsr_dashboard_report": return dashboardRows(r.id("dsr_id"));
            case "dsr_average_orders": return page(r, averages(r.id("dsr_id")));
            case "get_dsr_target": return target(r.id("dsr_id"));
            case "get_stock": return stock();
            case "dsr_tracking": return tracking(r);
            case "user":
            case "transaction":
            case "gift": return loyalty(r);
            default: return null;
        }
    }

    private void record(Req r) {
        String s0 = r.seg(0);
        String kind;
        String part = null;
        switch (s0) {
            case "api-token-auth": kind = "login"; break;
            case "reset_password": kind = "reset_password"; break;
            case "forgot_password": kind = "forgot_password"; break;
            case "place_order": case "day_close_order": case "retailer_place_order": kind = "order"; break;
            case "post_collection": kind = "collection"; part = "uploadcollection"; break;
            case "add_retailer": kind = "retailer"; part = "retailer"; break;
            case "salesreturn": kind = "sales_return"; break;
            case "back_orders": kind = "back_order_cancel"; break;
            case "pjp_schedule": kind = "pjp"; break;
            case "dsr_tracking": kind = "tracking"; break;
            case "upload": kind = "upload"; break;
            default: kind = loyaltyKind(r.seg(1)); break;
        }
        if (kind == null) {
            return;
        }
        List<JsonObject> items = new ArrayList<JsonObject>();
        JsonElement payload = null;
        try {
            payload = part != null ? r.payload(part) : r.json;
        } catch (RuntimeException ignored) {
            // unparsable part: recorded as plain parameters below
        }
        if (payload != null) {
            items.addAll(objects(payload));
        } else {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, String> e : r.params.entrySet()) {
                o.addProperty(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, byte[]> e : r.files.entrySet()) {
                if (!r.params.containsKey(e.getKey())) {
                    o.addProperty(e.getKey() + ".size", e.getValue().length);
                }
            }
            items.add(o);
        }
        List<JsonObject> store = posted.get(kind);
        if (store == null) {
            store = new ArrayList<JsonObject>();
            posted.put(kind, store);
        }
        for (JsonObject o : items) {
            JsonObject copy = o.deepCopy();
            copy.addProperty("_path", r.path);
            store.add(copy);
        }
    }

    private static String loyaltyKind(String s1) {
        switch (s1) {
            case "authlogin": return "loyalty_login";
            case "verify_upc": return "verify_upc";
            case "pointcollect": return "point_collect";
            case "clearcart": return "clear_cart";
            case "updatestatus": return "like";
            case "redeem": return "redeem";
            default: return null;
        }
    }

    // ------------------------------------------------------------------------------------------
    // Users

    private JsonObject login(Req r) {
        JsonObject u = user(r.p("username"));
        if (u == null || !str(u, "password").equals(r.p("password")) || r.p("password").isEmpty()) {
            return obj("status", "0", "message", "You are not valid user");
        }
        if (!r.p("device_id").isEmpty()) {
            u.addProperty("device_id", r.p("device_id"));
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        u.addProperty("token", token);
        JsonObject out = obj("status", "1", "message", "Login successful", "token", token,
                "login_type", str(u, "type"), "Id", str(u, "Id"), "name", str(u, "name"));
        out.addProperty("reset_password", u.has("reset_password") && u.get("reset_password").getAsBoolean());
        out.add("mobile", u.has("mobile") ? u.get("mobile").deepCopy() : new JsonArray());
        return out;
    }

    private JsonObject resetPassword(Req r) {
        JsonObject u = user(r.p("username"));
        if (u == null) {
            return obj("status", 404, "message", "User not found");
        }
        if (r.p("password").length() < 5) {
            return obj("status", 400, "message", "Password must have at least 5 characters");
        }
        u.addProperty("password", r.p("password"));
        u.addProperty("reset_password", false);
        return obj("status", 200, "message", "Password changed successfully");
    }

    private JsonObject forgotPassword(Req r) {
        JsonObject u = user(r.p("username"));
        if (u == null) {
            return obj("status", 404, "message", "No user with this mobile number");
        }
        return obj("status", 200, "message", "Password reset details were sent to " + firstMobile(u));
    }

    /** A user by user name (any case) or by one of its mobile numbers. */
    private JsonObject user(String name) {
        if (name.isEmpty()) {
            return null;
        }
        for (JsonObject u : list("users")) {
            if (str(u, "username").equalsIgnoreCase(name)) {
                return u;
            }
        }
        for (JsonObject u : list("users")) {
            if (u.has("mobile") && u.get("mobile").toString().contains("\"" + name + "\"")) {
                return u;
            }
        }
        return null;
    }

    private static String firstMobile(JsonObject u) {
        return u.has("mobile") && u.getAsJsonArray("mobile").size() > 0
                ? u.getAsJsonArray("mobile").get(0).getAsString() : "";
    }

    // ------------------------------------------------------------------------------------------
    // Parts, retailers, distributors

    private List<JsonObject> parts(Req r, boolean associations) {
        String since = r.p("modified_since");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        List<JsonObject> all = new ArrayList<JsonObject>(list("parts"));
        all.sort((a, b) -> str(a, "datetime").compareTo(str(b, "datetime")));
        for (JsonObject p : all) {
            if (!since.isEmpty() && str(p, "datetime").compareTo(since) <= 0) {
                continue;
            }
            if (associations) {
                JsonObject o = obj("part_number", str(p, "part_number"), "datetime", str(p, "datetime"));
                o.add("associated_categories_str", p.has("associated_categories")
                        ? p.get("associated_categories").deepCopy() : new JsonArray());
                if (p.has("kit") && p.getAsJsonArray("kit").size() > 0) {
                    o.add("kit_part", p.get("kit").deepCopy());
                }
                rows.add(o);
            } else {
                rows.add(obj("part_number", str(p, "part_number"), "part_name", str(p, "part_name"),
                        "part_category", str(p, "part_category"), "part_products", str(p, "part_products"),
                        "mrp", str(p, "mrp"), "alternate_parts", str(p, "alternate_parts"),
                        "hsn_code", str(p, "hsn_code"), "datetime", str(p, "datetime")));
            }
        }
        return rows;
    }

    private JsonArray stock() {
        JsonArray out = new JsonArray();
        for (JsonObject p : list("parts")) {
            out.add(obj("part_number", str(p, "part_number"), "mrp", str(p, "mrp"),
                    "part_available_quantity", (int) num(p, "stock"), "part_transit_quantity", (int) num(p, "transit")));
        }
        return out;
    }

    private JsonObject part(String number) {
        return find("parts", "part_number", number);
    }

    private JsonArray retailers(String dsr) {
        JsonArray out = new JsonArray();
        for (JsonObject rt : list("retailers")) {
            if (str(rt, "dsr_id").equals(dsr)) {
                JsonObject o = new JsonObject();
                for (String k : Arrays.asList("retailer_Id", "retailer_name", "retailer_mobile", "retailer_email",
                        "retailer_address", "locality", "locality_id", "city", "state", "latitude", "longitude")) {
                    o.addProperty(k, str(rt, k));
                }
                out.add(o);
            }
        }
        return out;
    }

    private List<JsonObject> dsrRetailers(String dsr) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject rt : list("retailers")) {
            if (str(rt, "dsr_id").equals(dsr)) {
                out.add(rt);
            }
        }
        return out;
    }

    private JsonArray distributors(String rid) {
        JsonArray out = new JsonArray();
        for (JsonObject d : list("distributors")) {
            if (strings(d.get("retailer_ids")).contains(rid)) {
                out.add(obj("distributor_id", str(d, "distributor_id"), "distributor_name", str(d, "distributor_name"),
                        "distributor_email", str(d, "distributor_email"),
                        "distributor_phone_number", str(d, "distributor_phone_number"),
                        "distributor_mobile1", str(d, "distributor_mobile1")));
            }
        }
        return out;
    }

    /** Focus parts of the distributors serving a retailer (retailer_code) or a DSR's retailers
     * (dsr_code). */
    private JsonObject focusedParts(Req r) {
        Set<String> rids = new LinkedHashSet<String>();
        if (!r.p("retailer_code").isEmpty()) {
            rids.add(r.p("retailer_code"));
        }
        for (JsonObject rt : dsrRetailers(r.p("dsr_code"))) {
            rids.add(str(rt, "retailer_Id"));
        }
        Set<String> parts = new LinkedHashSet<String>();
        for (JsonObject d : list("distributors")) {
            List<String> served = strings(d.get("retailer_ids"));
            served.retainAll(rids);
            if (!served.isEmpty()) {
                parts.addAll(strings(d.get("focused_parts")));
            }
        }
        if (parts.isEmpty()) {
            return obj("status", 0, "message", "No focused parts");
        }
        JsonObject out = obj("status", 1, "message", "Focused parts");
        out.add("focused_part", array(parts));
        return out;
    }

    private JsonObject localityParts(String localityId) {
        JsonObject loc = find("localities", "locality_id", localityId);
        if (loc == null || strings(loc.get("parts")).isEmpty()) {
            return obj("status", 0, "message", "Locality parts not found");
        }
        JsonObject out = obj("status", 1, "message", "Locality parts");
        out.add("locality_part", loc.get("parts").deepCopy());
        return out;
    }

    private JsonObject addRetailer(Req r) {
        List<JsonObject> items = objects(r.payload("retailer"));
        if (items.isEmpty()) {
            return obj("status", 0, "message", "No retailer data");
        }
        for (JsonObject in : items) {
            if (str(in, "shop_name").trim().isEmpty()) {
                return obj("status", 0, "message", "Shop name is required");
            }
        }
        String dsrPath = r.id("dsr_id");
        JsonArray ids = new JsonArray();
        for (JsonObject in : items) {
            int max = 1000;
            for (JsonObject rt : list("retailers")) {
                try {
                    max = Math.max(max, Integer.parseInt(str(rt, "retailer_Id")));
                } catch (NumberFormatException ignored) {
                    // non-numeric codes do not take part in numbering
                }
            }
            String id = String.valueOf(max + 1);
            String localityName = str(in, "locality").trim();
            JsonObject loc = find("localities", "name", localityName);
            if (loc == null && !localityName.isEmpty()) {
                int maxLoc = 10;
                for (JsonObject l : list("localities")) {
                    maxLoc = Math.max(maxLoc, (int) num(l, "locality_id"));
                }
                loc = obj("locality_id", maxLoc + 1, "name", localityName);
                loc.add("parts", new JsonArray());
                db.getAsJsonArray("localities").add(loc);
            }
            StringBuilder address = new StringBuilder();
            for (String k : Arrays.asList("shop_number", "street", "town", "district", "pincode")) {
                if (!str(in, k).trim().isEmpty()) {
                    address.append(address.length() > 0 ? ", " : "").append(str(in, k).trim());
                }
            }
            String dsr = dsrPath.isEmpty() ? str(in, "dsr_id").trim() : dsrPath;
            JsonObject rt = obj("retailer_Id", id, "retailer_name", str(in, "shop_name").trim(),
                    "retailer_mobile", str(in, "mobile"), "retailer_email", str(in, "email"),
                    "retailer_address", address.toString(), "locality", localityName,
                    "locality_id", loc == null ? "" : str(loc, "locality_id"), "city", str(in, "town"),
                    "state", str(in, "state"), "latitude", str(in, "latitude"), "longitude", str(in, "longitude"),
                    "dsr_id", dsr, "created", LocalDate.now().toString());
            rt.add("form", in.deepCopy());
            db.getAsJsonArray("retailers").add(rt);
            ids.add(id);
        }
        JsonObject out = obj("status", 1, "message", items.size() == 1 ? "Retailer added successfully"
                : items.size() + " retailers added successfully");
        out.add("retailer_ids", ids);
        return out;
    }

    // ------------------------------------------------------------------------------------------
    // Orders and back orders

    private JsonObject placeOrder(Req r) {
        List<JsonObject> items = objects(r.json);
        if (items.isEmpty()) {
            return obj("status", "0", "message", "No order data");
        }
        boolean byRetailer = r.seg(0).equals("retailer_place_order") || r.seg(0).equals("day_close_order");
        List<JsonObject> made = new ArrayList<JsonObject>();
        for (JsonObject in : items) {
            String dsr = byRetailer ? str(in, "dsr_id").trim() : r.id("dsr_id");
            String rid = r.seg(0).equals("retailer_place_order") ? r.id("retailer_id") : str(in, "retailer_id").trim();
            if (rid.isEmpty()) {
                rid = str(in, "retailer_id").trim();
            }
            int placedBy = in.has("order_placed_by") ? (int) num(in, "order_placed_by") : (byRetailer ? 1 : 2);
            LocalDate date = parseDate(str(in, "date"));
            JsonObject order = makeOrder(in, dsr, rid, placedBy, date == null ? LocalDate.now() : date, "OPEN");
            if (str(order, "retailer_id").isEmpty()) {
                return obj("status", "0", "message", "Retailer is missing");
            }
            if (order.getAsJsonArray("order_details").size() == 0) {
                return obj("status", "0", "message", "Order has no items");
            }
            made.add(order);
        }
        JsonArray orders = db.getAsJsonArray("orders");
        for (JsonObject order : made) {
            for (int i = orders.size() - 1; i >= 0; i--) {
                if (str(orders.get(i).getAsJsonObject(), "order_id").equals(str(order, "order_id"))) {
                    orders.remove(i);
                }
            }
            orders.add(order);
        }
        JsonObject out = obj("status", "1", "message", "Order placed successfully");
        out.addProperty("order_id", str(made.get(made.size() - 1), "order_id"));
        return out;
    }

    /** An order in the stored (= served) form from any of the posted shapes. */
    private JsonObject makeOrder(JsonObject in, String dsr, String rid, int placedBy, LocalDate date, String status) {
        String id = str(in, "order_id");
        if (id.isEmpty()) {
            id = "O" + dsr + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (++counter);
        }
        String distributor = str(in, "distributor_id");
        if (distributor.isEmpty()) {
            JsonArray ds = distributors(rid);
            distributor = ds.size() > 0 ? str(ds.get(0).getAsJsonObject(), "distributor_id") : "";
        }
        boolean delivered = status.equals("SHIPPED");
        JsonArray lines = new JsonArray();
        double amount = 0;
        int quantity = 0;
        JsonArray inItems = in.has("order_items") && in.get("order_items").isJsonArray()
                ? in.getAsJsonArray("order_items") : new JsonArray();
        for (JsonElement e : inItems) {
            JsonObject it = e.getAsJsonObject();
            String number = str(it, "part_number").trim();
            int qty = (int) num(it, "qty");
            if (number.isEmpty() || qty <= 0) {
                continue;
            }
            JsonObject p = part(number);
            double mrp = p != null ? num(p, "mrp") : num(it, "unit_price");
            double total = num(it, "line_total") > 0 ? num(it, "line_total")
                    : num(it, "sub_total") > 0 ? num(it, "sub_total") : qty * mrp;
            JsonObject line = obj("part_id", number, "part_name", p != null ? str(p, "part_name") : number,
                    "quantity", qty, "delivered_quantity", delivered ? qty : 0, "mrp", fmt(mrp), "line_total", total);
            if (delivered) {
                line.addProperty("invoice_quantity", String.valueOf(qty));
                line.addProperty("invoice_line_total", fmt(total));
            }
            lines.add(line);
            amount += total;
            quantity += qty;
        }
        JsonObject order = obj("order_id", id, "retailer_id", rid, "dsr_id", dsr, "distributor_id", distributor,
                "order_date", date.format(DMY), "date", date.toString(), "status", status.isEmpty() ? "OPEN" : status,
                "amount", amount, "total_quantity", quantity, "quantity", String.valueOf(quantity),
                "shipment_status", delivered ? "Delivered" : "", "order_placed_by", placedBy,
                "modified", LocalDateTime.now().format(STAMP));
        if (!str(in, "cdms_order_number").isEmpty()) {
            order.addProperty("cdms_order_number", str(in, "cdms_order_number"));
        }
        for (String k : Arrays.asList("latitude", "longitude", "retailer_sign_url")) {
            if (in.has(k)) {
                order.addProperty(k, str(in, k));
            }
        }
        order.add("order_details", lines);
        return order;
    }

    /** Orders of a DSR (placed by it or for one of its retailers) and/or of a retailer, on or
     * after a date. */
    private JsonArray orders(String dsr, String rid, LocalDate since) {
        JsonArray out = new JsonArray();
        for (JsonObject o : list("orders")) {
            if (dsr != null && !ofDsr(o, dsr)) {
                continue;
            }
            if (rid != null && !str(o, "retailer_id").equals(rid)) {
                continue;
            }
            if (since != null && LocalDate.parse(str(o, "date")).isBefore(since)) {
                continue;
            }
            out.add(o.deepCopy());
        }
        return out;
    }

    private boolean ofDsr(JsonObject row, String dsr) {
        if (str(row, "dsr_id").trim().equals(dsr)) {
            return true;
        }
        JsonObject rt = find("retailers", "retailer_Id", str(row, "retailer_id").trim());
        return rt != null && str(rt, "dsr_id").equals(dsr);
    }

    private JsonArray backOrders(String rid) {
        JsonArray out = new JsonArray();
        for (JsonObject bo : list("back_orders")) {
            if (rid.isEmpty() || str(bo, "retailer_id").equals(rid)) {
                out.add(obj("retailer_id", str(bo, "retailer_id"), "part_number", str(bo, "part_number"),
                        "part_description", str(bo, "part_description"), "part_quantity", str(bo, "part_quantity"),
                        "order_date", str(bo, "order_date"), "order_id", str(bo, "order_id")));
            }
        }
        return out;
    }

    private JsonObject cancelBackOrder(Req r) {
        JsonArray all = db.getAsJsonArray("back_orders");
        for (int i = 0; i < all.size(); i++) {
            JsonObject bo = all.get(i).getAsJsonObject();
            if (str(bo, "retailer_id").equals(r.p("retailer_id")) && str(bo, "part_number").equals(r.p("part_number"))
                    && str(bo, "order_id").equals(r.p("order_id"))) {
                all.remove(i);
                return obj("status", 1, "message", "Back order cancelled");
            }
        }
        return obj("status", 0, "message", "Back order not found");
    }

    // ------------------------------------------------------------------------------------------
    // Invoices, collections, sales returns

    private JsonArray invoices(String dsr, String rid) {
        JsonArray out = new JsonArray();
        for (JsonObject inv : list("invoices")) {
            if ((rid != null && !str(inv, "retailer_id").equals(rid)) || (dsr != null && !ofDsr(inv, dsr))) {
                continue;
            }
            JsonObject o = obj("distributor_id", str(inv, "distributor_id"), "invoice_id", str(inv, "invoice_id"),
                    "outstanding", fmt(num(inv, "outstanding")), "invoice_date", str(inv, "invoice_date"),
                    "collected_amount", fmt(num(inv, "collected_amount")),
                    "balance", fmt(num(inv, "outstanding") - num(inv, "collected_amount")));
            if (dsr != null) {
                o.addProperty("retailer_id", str(inv, "retailer_id"));
            }
            out.add(o);
        }
        return out;
    }

    private JsonObject postCollection(Req r) {
        List<JsonObject> items = objects(r.payload("uploadcollection"));
        if (items.isEmpty()) {
            return obj("status", 0, "message", "No collection data");
        }
        List<double[]> amounts = new ArrayList<double[]>();
        Map<String, Double> pending = new HashMap<String, Double>();
        for (JsonObject in : items) {
            JsonObject inv = find("invoices", "invoice_id", str(in, "invoice_id").trim());
            if (inv == null) {
                return obj("status", 0, "message", "Invoice " + str(in, "invoice_id") + " not found");
            }
            double cheques = 0;
            if (in.has("cheque_details") && in.get("cheque_details").isJsonArray()) {
                for (JsonElement c : in.getAsJsonArray("cheque_details")) {
                    cheques += num(c.getAsJsonObject(), "cheque_amount");
                }
            }
            double amount = num(in, "collected_amount");
            if (amount <= 0) {
                amount = num(in, "collected_cash") + cheques;
            }
            if (amount <= 0) {
                return obj("status", 0, "message", "Enter the collected amount");
            }
            String key = str(inv, "invoice_id");
            double already = pending.containsKey(key) ? pending.get(key) : 0;
            double balance = num(inv, "outstanding") - num(inv, "collected_amount") - already;
            if (amount > balance + 0.005) {
                return obj("status", 0, "message", "Collected amount is more than the outstanding " + fmt(balance));
            }
            pending.put(key, already + amount);
            amounts.add(new double[] {amount, cheques});
        }
        for (int i = 0; i < items.size(); i++) {
            JsonObject in = items.get(i);
            JsonObject inv = find("invoices", "invoice_id", str(in, "invoice_id").trim());
            double amount = amounts.get(i)[0];
            inv.addProperty("collected_amount", num(inv, "collected_amount") + amount);
            LocalDate date = parseDate(str(in, "payment_date"));
            JsonObject c = obj("invoice_id", str(inv, "invoice_id"), "retailer_id", str(inv, "retailer_id"),
                    "dsr_id", str(in, "dsr_id").trim(), "amount", amount, "collected_cash", str(in, "collected_cash"),
                    "cheque_amount", amounts.get(i)[1], "payment_mode", str(in, "payment_mode"),
                    "payment_date", (date == null ? LocalDate.now() : date).toString(),
                    "latitude", str(in, "latitude"), "longitude", str(in, "longitude"));
            c.add("cheque_details", in.has("cheque_details") ? in.get("cheque_details").deepCopy() : new JsonArray());
            db.getAsJsonArray("collections").add(c);
        }
        return obj("status", 1, "message", "Collection saved successfully");
    }

    private JsonObject salesReturn(Req r) {
        List<JsonObject> items = objects(r.json);
        if (items.isEmpty()) {
            return obj("status", 0, "message", "No sales return data");
        }
        for (JsonObject in : items) {
            if (str(in, "part_number").trim().isEmpty()) {
                return obj("status", 0, "message", "Part number is required");
            }
        }
        for (JsonObject in : items) {
            JsonObject row = in.deepCopy();
            row.addProperty("dsr_id", r.id("dsr_id"));
            row.addProperty("date", LocalDate.now().toString());
            db.getAsJsonArray("sales_returns").add(row);
        }
        return obj("status", 1, "message", "Sales return submitted successfully");
    }

    private JsonObject retailerInvoice(Req r) {
        JsonArray ids = new JsonArray();
        for (JsonObject inv : list("invoices")) {
            if (str(inv, "retailer_id").equals(r.p("retailer_code")) && strings(inv.get("parts")).contains(r.p("part_number"))) {
                ids.add(str(inv, "invoice_id"));
            }
        }
        JsonObject out = ids.size() > 0 ? obj("status", 1, "message", "Invoices found")
                : obj("status", 0, "message", "No invoice found for this part");
        out.add("invoice_number", ids);
        return out;
    }

    // ------------------------------------------------------------------------------------------
    // PJP, targets, tracking, averages

    private JsonObject pjpSchedule(Req r) {
        String dsr = r.p("dsr_id");
        JsonElement details = r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject().get("pjp_location_details") : null;
        if (dsr.isEmpty() || details == null || !details.isJsonArray()) {
            return obj("status", "0", "message", "dsr_id and pjp_location_details are required");
        }
        JsonArray plan = db.getAsJsonArray("pjp");
        for (int i = plan.size() - 1; i >= 0; i--) {
            if (str(plan.get(i).getAsJsonObject(), "dsr_id").equals(dsr)) {
                plan.remove(i);
            }
        }
        for (JsonElement e : details.getAsJsonArray()) {
            JsonObject d = e.getAsJsonObject();
            plan.add(obj("dsr_id", dsr, "pjp_day", str(d, "pjp_day"), "locality_id", (int) num(d, "locality_id"),
                    "pjp_creation_date", r.p("pjp_creation_date")));
        }
        return obj("status", "1", "message", "PJP schedule saved");
    }

    private JsonArray schedule(String dsr) {
        JsonArray out = new JsonArray();
        for (JsonObject p : list("pjp")) {
            if (str(p, "dsr_id").equals(dsr)) {
                JsonObject loc = find("localities", "locality_id", str(p, "locality_id"));
                String name = loc == null ? "" : str(loc, "name");
                out.add(obj("dsr_id", dsr, "pjp_day", str(p, "pjp_day"), "locality_id", (int) num(p, "locality_id"),
                        "locality", name, "locality_name", name));
            }
        }
        return out;
    }

    private JsonObject target(String dsr) {
        JsonObject t = find("targets", "dsr_id", dsr);
        if (t == null) {
            return obj("status", 0, "message", "No target set");
        }
        return obj("status", 1, "message", "Target", "target", fmt(num(t, "target")),
                "ordered_amount", fmt(sales(dsr, null, monthStart(), LocalDate.now())));
    }

    private JsonObject tracking(Req r) {
        JsonObject row = r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject().deepCopy() : new JsonObject();
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            row.addProperty(e.getKey(), e.getValue());
        }
        row.addProperty("dsr_id", r.id("dsr_id"));
        row.addProperty("time", LocalDateTime.now().format(STAMP));
        db.getAsJsonArray("tracking").add(row);
        return obj("status", 1, "message", "Location updated");
    }

    private List<JsonObject> averages(String dsr) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject a : list("averages")) {
            if (ofDsr(a, dsr)) {
                rows.add(obj("retailer_id", str(a, "retailer_id"), "part_number", str(a, "part_number"),
                        "locality_average", (int) num(a, "locality_average"),
                        "retailer_average", (int) num(a, "retailer_average")));
            }
        }
        return rows;
    }

    private JsonObject averagePartData(Req r) {
        String rid = r.p("retailer_id");
        String number = r.p("part_number");
        JsonObject row = null;
        for (JsonObject a : list("averages")) {
            if (str(a, "retailer_id").equals(rid) && str(a, "part_number").equals(number)) {
                row = a;
            }
        }
        int mtd = 0;
        for (JsonObject o : list("orders")) {
            if (str(o, "retailer_id").equals(rid) && !LocalDate.parse(str(o, "date")).isBefore(monthStart())) {
                for (JsonElement l : o.getAsJsonArray("order_details")) {
                    if (str(l.getAsJsonObject(), "part_id").equals(number)) {
                        mtd += (int) num(l.getAsJsonObject(), "quantity");
                    }
                }
            }
        }
        return obj("status", 1, "message", row == null ? "No averages for this part" : "Part averages",
                "retailer_avg", row == null ? "0" : fmt(num(row, "retailer_average")),
                "area_avg", row == null ? "0" : fmt(num(row, "locality_average")),
                "mtd", String.valueOf(mtd),
                "ret_avg_six_month_qty", row == null ? "0" : fmt(num(row, "six_month_qty")));
    }

    /** Month-to-date order value and the monthly average of the three months before, per retailer. */
    private JsonArray mtdRetailers(String dsr) {
        JsonArray out = new JsonArray();
        LocalDate start = monthStart();
        for (JsonObject rt : dsrRetailers(dsr)) {
            String rid = str(rt, "retailer_Id");
            double avg = sales(null, rid, start.minusMonths(3), start.minusDays(1)) / 3;
            out.add(obj("retailer_code", rid, "retailer_mtd", round(sales(null, rid, start, LocalDate.now())),
                    "retailer_avg", round(avg)));
        }
        return out;
    }

    // ------------------------------------------------------------------------------------------
    // Reports: computed from stored orders, collections, retailers and targets

    private JsonObject report(Req r) {
        String dsr = r.seg(2).trim();
        LocalDate[] period = period(r);
        LocalDate from = period[0];
        LocalDate to = period[1];
        switch (r.seg(1)) {
            case "dsr-dashboard": {
                JsonObject out = obj("status", 1, "message", "Dashboard");
                out.addProperty("collection", fmt(collections(dsr, null, from, to)));
                out.addProperty("sales_value", fmt(sales(dsr, null, from, to)));
                Map<String, double[]> parts = partTotals(dsr, null, from, to);
                out.addProperty("billed_parts_count", String.valueOf(parts.size()));
                out.addProperty("mtd_performance", mtdPerformance(dsr));
                List<String[]> top = topRetailers(dsr, from, to);
                if (!top.isEmpty()) {
                    out.addProperty("top_retailer", top.get(0)[1]);
                }
                List<JsonObject> fresh = newRetailers(dsr, from, to);
                out.addProperty("new_retailer_enrolled_count", String.valueOf(fresh.size()));
                out.addProperty("zero_billed_retailer_count", String.valueOf(zeroBilled(dsr, from, to).size()));
                String byQty = topPart(parts, 0);
                if (byQty != null) {
                    out.add("top_selling_parts_qty", obj("part_number__part_number", byQty,
                            "quantity", fmt(parts.get(byQty)[0])));
                    String byValue = topPart(parts, 1);
                    out.add("top_selling_part_values", obj("part_number__part_number", byValue,
                            "total", fmt(parts.get(byValue)[1])));
                }
                JsonArray billed = new JsonArray();
                for (String p : parts.keySet()) {
                    billed.add(obj("part_number__part_number", p, "part_number__description", description(p)));
                }
                out.add("billed_parts", billed);
                JsonArray enrolled = new JsonArray();
                for (JsonObject rt : fresh) {
                    enrolled.add(obj("retailer_name", str(rt, "retailer_name"), "retailer_code", str(rt, "retailer_Id")));
                }
                out.add("new_retailer_enrolled", enrolled);
                return out;
            }
            case "top-retailers": {
                JsonArray list = new JsonArray();
                for (String[] t : topRetailers(dsr, from, to)) {
                    JsonObject rt = find("retailers", "retailer_Id", t[0]);
                    list.add(obj("retailer__mobile", str(rt, "retailer_mobile"), "retailer__retailer_name", t[1],
                            "retailer__retailer_code", t[0], "retailer__locality__name", str(rt, "locality")));
                }
                JsonObject out = obj("status", 1, "message", "Top retailers");
                out.add("retailer", list);
                return out;
            }
            case "zero-billed-retailers": {
                JsonArray list = new JsonArray();
                for (JsonObject rt : zeroBilled(dsr, from, to)) {
                    list.add(obj("mobile", str(rt, "retailer_mobile"), "retailer_name", str(rt, "retailer_name"),
                            "retailer_code", str(rt, "retailer_Id")));
                }
                JsonObject out = obj("status", 1, "message", "Zero billed retailers");
                out.add("retailer", list);
                return out;
            }
            case "top-selling-part":
            case "top-selling-part-value": {
                boolean byValue = r.seg(1).endsWith("value");
                Map<String, double[]> parts = partTotals(dsr, null, from, to);
                List<String> numbers = new ArrayList<String>(parts.keySet());
                int k = byValue ? 1 : 0;
                numbers.sort((a, b) -> Double.compare(parts.get(b)[k], parts.get(a)[k]));
                JsonArray list = new JsonArray();
                for (String p : numbers) {
                    list.add(obj(byValue ? "total" : "quantity", fmt(parts.get(p)[k]),
                            "part_number__part_number", p, "part_number__description", description(p)));
                }
                JsonObject out = obj("status", 1, "message", "Top selling parts");
                out.add(byValue ? "top_selling_parts_value" : "top_selling_parts", list);
                return out;
            }
            default:
                return null;
        }
    }

    /** Per-retailer rows for the month and the last three months. */
    private JsonArray dashboardRows(String dsr) {
        JsonArray out = new JsonArray();
        List<JsonObject> mine = dsrRetailers(dsr);
        LocalDate today = LocalDate.now();
        for (String type : Arrays.asList("month", "3 months")) {
            LocalDate from = type.equals("month") ? monthStart() : monthStart().minusMonths(2);
            JsonArray zero = new JsonArray();
            for (JsonObject rt : zeroBilled(dsr, from, today)) {
                zero.add(str(rt, "retailer_Id"));
            }
            JsonArray fresh = new JsonArray();
            for (JsonObject rt : newRetailers(dsr, from, today)) {
                fresh.add(str(rt, "retailer_Id"));
            }
            List<String[]> top = topRetailers(dsr, from, today);
            JsonArray topList = new JsonArray();
            for (String[] t : top) {
                topList.add(obj("id", t[0], "amount", round(sales(null, t[0], from, today))));
            }
            for (JsonObject rt : mine) {
                String rid = str(rt, "retailer_Id");
                Map<String, double[]> parts = partTotals(null, rid, from, today);
                JsonObject row = obj("retailer_id", rid, "report_type", type, "total_retailers", mine.size(),
                        "MTD performance", mtdPerformance(dsr), "sales_value", fmt(sales(null, rid, from, today)),
                        "collections", fmt(collections(null, rid, from, today)),
                        "BilledPartsCount", String.valueOf(parts.size()));
                String byQty = topPart(parts, 0);
                if (byQty != null) {
                    row.addProperty("top_selling_part_Qty", byQty);
                    row.addProperty("top_selling_part_value", topPart(parts, 1));
                }
                row.add("Billedparts", array(parts.keySet()));
                row.add("zero billed retailers", zero.deepCopy());
                row.add("new retailers", fresh.deepCopy());
                if (!top.isEmpty()) {
                    row.addProperty("top_retailer_name", top.get(0)[1]);
                }
                row.add("top_retailers", topList.deepCopy());
                out.add(row);
            }
        }
        return out;
    }

    private LocalDate[] period(Req r) {
        String duration = r.p("duration");
        LocalDate today = LocalDate.now();
        if (duration.equals("three")) {
            return new LocalDate[] {monthStart().minusMonths(2), today};
        }
        if (duration.equals("current") || !r.params.containsKey("duration")) {
            return new LocalDate[] {monthStart(), today};
        }
        LocalDate from = parseDate(r.p("from_date"));
        LocalDate to = parseDate(r.p("to_date"));
        return new LocalDate[] {from == null ? monthStart() : from, to == null ? today : to};
    }

    private static LocalDate monthStart() {
        return LocalDate.now().withDayOfMonth(1);
    }

    private List<JsonObject> ordersIn(String dsr, String rid, LocalDate from, LocalDate to) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : list("orders")) {
            LocalDate d = LocalDate.parse(str(o, "date"));
            if ((dsr == null || ofDsr(o, dsr)) && (rid == null || str(o, "retailer_id").equals(rid))
                    && !d.isBefore(from) && !d.isAfter(to)) {
                out.add(o);
            }
        }
        return out;
    }

    private double sales(String dsr, String rid, LocalDate from, LocalDate to) {
        double sum = 0;
        for (JsonObject o : ordersIn(dsr, rid, from, to)) {
            sum += num(o, "amount");
        }
        return sum;
    }

    private double collections(String dsr, String rid, LocalDate from, LocalDate to) {
        double sum = 0;
        for (JsonObject c : list("collections")) {
            LocalDate d = LocalDate.parse(str(c, "payment_date"));
            if ((dsr == null || ofDsr(c, dsr)) && (rid == null || str(c, "retailer_id").equals(rid))
                    && !d.isBefore(from) && !d.isAfter(to)) {
                sum += num(c, "amount");
            }
        }
        return sum;
    }

    /** part number -> {quantity, value}, in first-billed order. */
    private Map<String, double[]> partTotals(String dsr, String rid, LocalDate from, LocalDate to) {
        Map<String, double[]> totals = new LinkedHashMap<String, double[]>();
        for (JsonObject o : ordersIn(dsr, rid, from, to)) {
            for (JsonElement e : o.getAsJsonArray("order_details")) {
                JsonObject l = e.getAsJsonObject();
                double[] t = totals.get(str(l, "part_id"));
                if (t == null) {
                    t = new double[2];
                    totals.put(str(l, "part_id"), t);
                }
                t[0] += num(l, "quantity");
                t[1] += num(l, "line_total");
            }
        }
        return totals;
    }

    private static String topPart(Map<String, double[]> totals, int k) {
        String best = null;
        for (Map.Entry<String, double[]> e : totals.entrySet()) {
            if (best == null || e.getValue()[k] > totals.get(best)[k]) {
                best = e.getKey();
            }
        }
        return best;
    }

    /** {retailer id, name} of the DSR's retailers with sales in the period, biggest first. */
    private List<String[]> topRetailers(String dsr, LocalDate from, LocalDate to) {
        List<String[]> out = new ArrayList<String[]>();
        final Map<String, Double> value = new HashMap<String, Double>();
        for (JsonObject rt : dsrRetailers(dsr)) {
            double v = sales(null, str(rt, "retailer_Id"), from, to);
            if (v > 0) {
                value.put(str(rt, "retailer_Id"), v);
                out.add(new String[] {str(rt, "retailer_Id"), str(rt, "retailer_name")});
            }
        }
        out.sort((a, b) -> Double.compare(value.get(b[0]), value.get(a[0])));
        return out;
    }

    private List<JsonObject> zeroBilled(String dsr, LocalDate from, LocalDate to) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject rt : dsrRetailers(dsr)) {
            if (ordersIn(null, str(rt, "retailer_Id"), from, to).isEmpty()) {
                out.add(rt);
            }
        }
        return out;
    }

    private List<JsonObject> newRetailers(String dsr, LocalDate from, LocalDate to) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject rt : dsrRetailers(dsr)) {
            LocalDate created = parseDate(str(rt, "created"));
            if (created != null && !created.isBefore(from) && !created.isAfter(to)) {
                out.add(rt);
            }
        }
        return out;
    }

    private String mtdPerformance(String dsr) {
        JsonObject t = find("targets", "dsr_id", dsr);
        double target = t == null ? 0 : num(t, "target");
        double done = sales(dsr, null, monthStart(), LocalDate.now());
        return target <= 0 ? "0%" : fmt(round(done * 100 / target)) + "%";
    }

    private String description(String number) {
        JsonObject p = part(number);
        return p == null ? "" : str(p, "part_name");
    }

    // ------------------------------------------------------------------------------------------
    // Uploads

    private JsonObject upload(Req r) {
        JsonObject keys = db.getAsJsonObject("upload");
        if (!r.p("key").equals(str(keys, "key")) || !r.p("secret").equals(str(keys, "secret"))) {
            return obj("status", 0, "message", "Invalid upload credentials");
        }
        byte[] data = r.files.get("file");
        String name = r.p("name");
        while (name.startsWith("/")) {
            name = name.substring(1);
        }
        if (data == null || name.isEmpty() || name.contains("..")) {
            return obj("status", 0, "message", "name and file are required");
        }
        files.put(name, data);
        return obj("status", 1, "message", "Uploaded", "url", r.base + "cv/uploads/" + name);
    }

    // ------------------------------------------------------------------------------------------
    // Loyalty (and the listeners of absent loyalty classes)

    private JsonObject loyalty(Req r) {
        switch (r.seg(1)) {
            case "authlogin": {                                        // user/authlogin/{user}/{type}/{regId}
                JsonObject u = loyaltyUser(r.seg(2));
                if (u == null) {
                    return obj("status", false, "message", "User not registered");
                }
                u.addProperty("reg_id", r.seg(4));
                return obj("status", true, "message", "Login successful", "mobile_no", str(u, "mobile_no"),
                        "user_type", str(u, "user_type"), "name", str(u, "name"), "totalpoints", fmt(num(u, "points")));
            }
            case "totalpoints": {
                JsonObject u = loyaltyUser(r.p("mobile_no"));
                return u == null ? obj("status", false, "message", "User not registered")
                        : obj("status", true, "message", "Total points", "totalpoints", fmt(num(u, "points")));
            }
            case "verify_upc": {
                JsonArray results = new JsonArray();
                for (String code : r.p("upc").split(",")) {
                    if (code.trim().isEmpty()) {
                        continue;
                    }
                    JsonObject c = find("loyalty_codes", "upc", code.trim());
                    String state = c == null ? "0" : c.get("used").getAsBoolean() ? "2" : "1";
                    results.add(obj("upc", code.trim(), "points", c == null ? "0" : fmt(num(c, "points")),
                            "status_used", state, "message", state.equals("1") ? "Valid code"
                                    : state.equals("2") ? "Code " + code.trim() + " is already used" : "Code " + code.trim() + " is not valid"));
                }
                JsonObject out = obj("status", results.size() > 0, "message", results.size() > 0 ? "Checked" : "No code sent");
                out.add("upc", results);
                return out;
            }
            case "pointcollect": {
                JsonObject u = loyaltyUser(r.p("mobile_no"));
                if (u == null) {
                    return obj("status", false, "message", "User not registered");
                }
                int added = 0;
                JsonArray collected = new JsonArray();
                for (String code : r.p("upc").split(",")) {
                    JsonObject c = find("loyalty_codes", "upc", code.trim());
                    if (c != null && !c.get("used").getAsBoolean()) {
                        c.addProperty("used", true);
                        c.addProperty("used_by", str(u, "mobile_no"));
                        added += (int) num(c, "points");
                        collected.add(code.trim());
                    }
                }
                if (collected.size() == 0) {
                    return obj("status", false, "message", "No valid code to collect");
                }
                u.addProperty("points", num(u, "points") + added);
                JsonObject out = obj("status", true, "message", added + " points added",
                        "points_added", added, "totalpoints", fmt(num(u, "points")));
                out.add("upc", collected);
                return out;
            }
            case "clearcart": {                                        // the scanned codes not yet collected
                if (loyaltyUser(r.p("mobile_no")) == null) {
                    return obj("status", false, "message", "User not registered");
                }
                int codes = r.p("upc").isEmpty() ? 0 : r.p("upc").split(",").length;
                return obj("status", true, "message", codes + " codes removed from the cart");
            }
            case "giftlist": {
                JsonObject u = loyaltyUser(r.p("mobile_no"));
                List<String> liked = u == null ? Collections.<String>emptyList() : strings(u.get("liked"));
                String category = r.p("category").replace(" ", "");
                JsonArray list = new JsonArray();
                for (JsonObject g : list("gifts")) {
                    if (category.isEmpty() || category.equalsIgnoreCase("All") || str(g, "category").equalsIgnoreCase(category)) {
                        JsonObject o = g.deepCopy();
                        o.addProperty("points", fmt(num(g, "points")));
                        o.addProperty("status", liked.contains(str(g, "code")) ? "1" : "0");
                        list.add(o);
                    }
                }
                JsonObject out = obj("status", list.size() > 0, "message", list.size() > 0 ? "Gifts" : "No gifts in this category");
                out.add("gifts", list);
                return out;
            }
            case "updatestatus": {                                     // like "1" / unlike "3"
                JsonObject u = loyaltyUser(r.p("mobile_no"));
                String code = r.p("code");
                JsonObject g = find("gifts", "code", code);
                if (u == null || g == null) {
                    return obj("status", false, "message", u == null ? "User not registered" : "Unknown gift " + code);
                }
                List<String> liked = strings(u.get("liked"));
                liked.remove(code);
                if (r.p("status").equals("1")) {
                    liked.add(code);
                }
                u.add("liked", array(liked));
                return obj("status", true, "message", r.p("status").equals("1") ? "Added to wishlist" : "Removed from wishlist");
            }
            case "redeem": {
                JsonObject u = loyaltyUser(r.p("mobile_no"));
                String code = r.p("code");
                JsonObject g = find("gifts", "code", code);
                if (u == null || g == null) {
                    return obj("status", false, "message", u == null ? "User not registered" : "Unknown gift " + code);
                }
                if (num(u, "points") < num(g, "points")) {
                    return obj("status", false, "message", "Not enough points to redeem " + str(g, "name"));
                }
                u.addProperty("points", num(u, "points") - num(g, "points"));
                db.getAsJsonArray("redeems").add(obj("mobile_no", str(u, "mobile_no"), "code", code,
                        "points", num(g, "points"), "date", LocalDate.now().toString()));
                return obj("status", true, "message", str(g, "name") + " redeemed", "totalpoints", fmt(num(u, "points")));
            }
            default:
                return null;
        }
    }

    /** The realtime database node at the path: AppVersion announces the release app-version/ does. */
    private JsonElement firebase(Req r) {
        // Only the exact path AppVersion.json yields data here, and any query parameters are
        // ignored. Every other path answers JSON null, which the real REST interface gives only
        // for a node that holds nothing; whatever else the real database stores is never served.
        if (!join(r.seg).equals("firebase/AppVersion.json")) {
            return JsonNull.INSTANCE;
        }
        JsonObject v = db.getAsJsonObject("app_version");
        return obj("versionCode", (int) num(v, "version_code"), "versionMessage", str(v, "version_info"),
                "versionName", str(v, "version_name"));
    }

    /** A loyalty user by mobile number, or by an SFA user name whose mobile is registered. */
    private JsonObject loyaltyUser(String id) {
        JsonObject u = find("loyalty_users", "mobile_no", id);
        if (u == null && !id.isEmpty()) {
            JsonObject sfa = user(id);
            if (sfa != null) {
                u = find("loyalty_users", "mobile_no", firstMobile(sfa));
            }
        }
        return u;
    }

    // ------------------------------------------------------------------------------------------
    // JSON helpers

    private List<JsonObject> list(String table) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        if (db.has(table) && db.get(table).isJsonArray()) {
            for (JsonElement e : db.getAsJsonArray(table)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private JsonObject find(String table, String key, String value) {
        for (JsonObject o : list(table)) {
            if (str(o, key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static List<JsonObject> objects(JsonElement e) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        if (e != null && e.isJsonObject()) {
            out.add(e.getAsJsonObject());
        } else if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (x.isJsonObject()) {
                    out.add(x.getAsJsonObject());
                }
            }
        }
        return out;
    }

    static String str(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) {
            return "";
        }
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double num(JsonObject o, String k) {
        try {
            return Double.parseDouble(str(o, k).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<String>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(x.getAsString());
            }
        }
        return out;
    }

    private static JsonArray array(Iterable<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) {
            a.add(v);
        }
        return a;
    }

    /** A JSON object from name/value pairs (String, Number, Boolean or JsonElement values). */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) kv[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) kv[i], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) kv[i], (Boolean) v);
            } else {
                o.addProperty((String) kv[i], v == null ? "" : v.toString());
            }
        }
        return o;
    }

    private static JsonObject msg(int status, String message) {
        return obj("status", status, "message", message);
    }

    private static JsonArray page(Req r, List<JsonObject> rows) {
        int offset = 0;
        int limit = rows.size();
        try {
            offset = r.p("offset").isEmpty() ? 0 : Integer.parseInt(r.p("offset"));
            limit = r.p("limit").isEmpty() ? rows.size() : Integer.parseInt(r.p("limit"));
        } catch (NumberFormatException ignored) {
            // bad paging values: whole list
        }
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, offset); i < rows.size() && i < (long) offset + limit; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    /** yyyy-MM-dd... or dd-MM-yyyy... (time part ignored), else null. */
    static LocalDate parseDate(String s) {
        s = s == null ? "" : s.trim();
        try {
            if (s.matches("^\\d{4}-\\d{2}-\\d{2}.*")) {
                return LocalDate.parse(s.substring(0, 10));
            }
            if (s.matches("^\\d{2}-\\d{2}-\\d{4}.*")) {
                return LocalDate.parse(s.substring(0, 10), DMY);
            }
        } catch (RuntimeException ignored) {
            // not a date
        }
        return null;
    }

    private static String emptyToNull(String s) {
        return s.isEmpty() ? null : s;
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** 1500.0 -> "1500", 12.5 -> "12.5". */
    private static String fmt(double v) {
        double r = round(v);
        return r == Math.rint(r) ? String.valueOf((long) r) : String.valueOf(r);
    }

    private static String join(List<String> parts) {
        StringBuilder b = new StringBuilder();
        for (String p : parts) {
            b.append(b.length() > 0 ? "/" : "").append(p);
        }
        return b.toString();
    }

    private static Map<String, Object> plainMap(JsonObject o) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            m.put(e.getKey(), plain(e.getValue()));
        }
        return m;
    }

    private static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            return plainMap(e.getAsJsonObject());
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<Object>();
            for (JsonElement x : e.getAsJsonArray()) {
                l.add(plain(x));
            }
            return l;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            double d = p.getAsDouble();
            return d == Math.rint(d) && Math.abs(d) < 1e15 ? (Object) (long) d : (Object) d;
        }
        return p.getAsString();
    }
}
