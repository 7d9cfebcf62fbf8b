// Replacement for the emotion mall server (/emotion/v0.3): categories, packages, their emotions and
// files (package zips built from each package's smiley.xml and placeholder pictures), favourites,
// orders and the owner check. Free packages are open to all; a paid one needs a paid order, a
// VIP-only one answers IME/VIP_REQUIRED (no user is VIP here).
package emotionserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import localserver.LocalServer;

public class EmotionServer implements LocalServer.Replacement {
    public static final String PREFIX = "/emotion/v0.3";

    private static final Map<String, JSONObject> CATEGORIES = new LinkedHashMap<>();
    private static final Map<String, JSONObject> PACKAGES = new LinkedHashMap<>();
    private static final List<String> FAVOURITES = new ArrayList<>();
    /** order id -> {order_id, pkg_id, status} */
    private static final Map<String, JSONObject> ORDERS = new LinkedHashMap<>();
    private static volatile int sZipRequests;
    private static volatile boolean sPayNewOrders;

    static {
        try {
            reset();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** the catalogue the server starts with: 2 categories, a free, a paid (cash), an e-money and a VIP-only package, 11 more free ones */
    public static synchronized void reset() throws JSONException {
        CATEGORIES.clear();
        PACKAGES.clear();
        FAVOURITES.clear();
        ORDERS.clear();
        sZipRequests = 0;
        sPayNewOrders = false;
        category("animal", "Animals");
        category("face", "Faces");
        pkg("bee", "animal", "Bee", 0, "", null, 4);
        pkg("cat", "animal", "Cat", 6, "CHANNEL_CASH", null, 4);
        pkg("star", "face", "Star", 0, "", "VIP", 2);
        pkg("coin", "face", "Coin", 5, "CHANNEL_EMONEY", null, 2);
        for (int i = 1; i <= 11; i++) {
            pkg(String.format("face%02d", i), "face", "Face " + i, 0, "", null, 2);
        }
    }

    private static void category(String id, String name) throws JSONException {
        CATEGORIES.put(id, new JSONObject().put("category_id", id).put("name", name));
    }

    private static void pkg(String id, String category, String name, float price, String payType, String privilege, int emotions) throws JSONException {
        JSONObject p = new JSONObject().put("pkg_id", id).put("pkg_name", name).put("type", "0")
                .put("label", "GIF").put("intro", name + " emotions").put("version", 1).put("smiley_ext", "png")
                .put("price", price).put("category_id", category).put("author", "Studio").put("pay_type", payType)
                .put("emotions", emotions);
        if (privilege != null) {
            p.put("privileges", new JSONArray().put(new JSONObject().put("name", privilege)
                    .put("ext", new JSONObject().put("level", 1))));
        }
        PACKAGES.put(id, p);
    }

    /** test hook: the payment of an order went through (the payment stand-in itself never pays) */
    public static synchronized void payOrdersOf(String pkgId) throws JSONException {
        for (JSONObject order : ORDERS.values()) {
            if (order.getString("pkg_id").equals(pkgId)) {
                order.put("status", true);
            }
        }
    }

    /** test hook: orders made from now on are paid (the user pays through a payment gateway that goes through) */
    public static void payNewOrders(boolean paid) {
        sPayNewOrders = paid;
    }

    public static synchronized List<String> favourites() {
        return new ArrayList<>(FAVOURITES);
    }

    public static synchronized int orderCount() {
        return ORDERS.size();
    }

    public static int zipRequests() {
        return sZipRequests;
    }

    /** the zip of a package, as GET /packages/{id}/files/zip answers it */
    public static byte[] zipOf(String pkgId) throws IOException, JSONException {
        return buildZip(PACKAGES.get(pkgId));
    }

    @Override
    public void register(LocalServer server) {
        server.route(PREFIX + "/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                LocalServer.send(exchange, 500, "{\"code\":\"IME/INTERNAL\",\"message\":\"" + e.getClass().getSimpleName() + "\"}");
            }
        });
    }

    /** a new order for the package, or null when a paid one exists */
    private static synchronized String pay(String pkgId) throws JSONException {
        for (JSONObject order : ORDERS.values()) {
            if (order.getString("pkg_id").equals(pkgId) && order.getBoolean("status")) {
                return null;
            }
        }
        String orderId = UUID.randomUUID().toString();
        ORDERS.put(orderId, new JSONObject().put("order_id", orderId).put("pkg_id", pkgId).put("status", sPayNewOrders));
        return orderId;
    }

    /** why the user may not use the package, or null when it is free to use */
    private static synchronized String denial(String pkgId) throws JSONException {
        JSONObject p = PACKAGES.get(pkgId);
        if (p == null) {
            return "IME/PACKAGE_NOT_FOUND";
        }
        if (p.has("privileges")) {
            return "IME/VIP_REQUIRED";
        }
        if (p.getDouble("price") > 0) {
            for (JSONObject order : ORDERS.values()) {
                if (order.getString("pkg_id").equals(pkgId) && order.getBoolean("status")) {
                    return null;
                }
            }
            return "IME/BILL_REQUIRED";
        }
        return null;
    }

    private static void handle(HttpExchange exchange) throws IOException, JSONException {
        String path = exchange.getRequestURI().getPath().substring(PREFIX.length());
        Map<String, String> query = LocalServer.query(exchange);
        String method = exchange.getRequestMethod();
        String[] parts = path.substring(1).split("/");
        synchronized (EmotionServer.class) {
            if (path.equals("/categories")) {
                JSONArray items = new JSONArray(CATEGORIES.values());
                LocalServer.send(exchange, 200, new JSONObject().put("total", items.length()).put("items", items).toString());
                return;
            }
            if (path.equals("/packages") && method.equals("GET")) {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject p : PACKAGES.values()) {
                    String category = query.get("category_id");
                    if (category == null || category.isEmpty() || category.equals(p.getString("category_id"))) {
                        list.add(p);
                    }
                }
                int offset = Integer.parseInt(query.getOrDefault("$offset", "0"));
                int limit = Integer.parseInt(query.getOrDefault("$limit", "10"));
                JSONArray items = new JSONArray();
                for (int i = offset; i < list.size() && i < offset + limit; i++) {
                    items.put(list.get(i));
                }
                LocalServer.send(exchange, 200, new JSONObject().put("total", list.size()).put("items", items).toString());
                return;
            }
            if (path.equals("/packages/owner")) {
                JSONArray ids = new JSONObject(LocalServer.body(exchange)).getJSONArray("pkg_ids");
                JSONObject answer = new JSONObject();
                for (int i = 0; i < ids.length(); i++) {
                    String denial = denial(ids.getString(i));
                    if (denial != null) {
                        answer.put(ids.getString(i), denial);
                    }
                }
                LocalServer.send(exchange, 200, answer.toString());
                return;
            }
            if (path.equals("/emot")) {
                sendBytes(exchange, 200, "image/png", png(query.get("code")));
                return;
            }
            if (path.equals("/fav/emotions") && method.equals("GET")) {
                int offset = Integer.parseInt(query.getOrDefault("$offset", "0"));
                int limit = Integer.parseInt(query.getOrDefault("$limit", "100"));
                JSONArray items = new JSONArray();
                for (int i = offset; i < FAVOURITES.size() && i < offset + limit; i++) {
                    items.put(FAVOURITES.get(i));
                }
                LocalServer.send(exchange, 200, new JSONObject().put("items", items).toString());
                return;
            }
            if (path.equals("/fav/emotions") && method.equals("POST")) {
                String code = new JSONObject(LocalServer.body(exchange)).optString("code");
                String pkgId = code.matches("\\[\\w+:\\w+\\]") ? code.substring(1, code.indexOf(':')) : "";
                String denial = denial(pkgId);
                if (denial != null) {
                    LocalServer.send(exchange, 403, new JSONObject().put("code", denial).put("message", denial).toString());
                } else if (FAVOURITES.contains(code)) {
                    LocalServer.send(exchange, 400, new JSONObject().put("code", "IME/EMOT_DUPLICATE").put("message", "duplicate").toString());
                } else {
                    FAVOURITES.add(0, code);
                    LocalServer.send(exchange, 201, new JSONObject().put("code", code).toString());
                }
                return;
            }
            if (path.equals("/fav/emotions/actions/delete")) {
                JSONArray codes = new JSONObject(LocalServer.body(exchange)).getJSONArray("codes");
                for (int i = 0; i < codes.length(); i++) {
                    FAVOURITES.remove(codes.getString(i));
                }
                LocalServer.send(exchange, 200, "{}");
                return;
            }
            if (path.equals("/orders") && method.equals("PATCH")) {
                JSONArray ids = new JSONObject(LocalServer.body(exchange)).getJSONArray("pkg_ids");
                JSONArray items = new JSONArray();
                for (int i = 0; i < ids.length(); i++) {
                    // the order that counts: a paid one, else the newest
                    JSONObject counts = null;
                    for (JSONObject order : ORDERS.values()) {
                        if (order.getString("pkg_id").equals(ids.getString(i)) && (counts == null || !counts.getBoolean("status"))) {
                            counts = order;
                        }
                    }
                    if (counts != null) {
                        items.put(counts);
                    }
                }
                LocalServer.send(exchange, 200, new JSONObject().put("items", items).toString());
                return;
            }
            if (parts.length >= 2 && parts[0].equals("packages")) {
                JSONObject p = PACKAGES.get(parts[1]);
                if (p == null) {
                    LocalServer.send(exchange, 404, new JSONObject().put("code", "IME/PACKAGE_NOT_FOUND").put("message", "not found").toString());
                    return;
                }
                if (parts.length == 2) {
                    LocalServer.send(exchange, 200, p.toString());
                } else if (parts[2].equals("emotions")) {
                    JSONArray items = new JSONArray();
                    for (int i = 1; i <= p.getInt("emotions"); i++) {
                        items.put("[" + parts[1] + ":" + String.format("%03d", i) + "]");
                    }
                    LocalServer.send(exchange, 200, new JSONObject().put("items", items).toString());
                } else if (parts[2].equals("actions") && parts.length == 4 && parts[3].equals("order")) {
                    String orderId = pay(parts[1]);
                    if (orderId == null) {
                        LocalServer.send(exchange, 400, new JSONObject().put("code", "IME/PACKAGE_GRANTED").put("message", "granted").toString());
                    } else {
                        LocalServer.send(exchange, 201, new JSONObject().put("pay_params", new JSONObject()
                                .put("order_id", orderId).put("amount", p.getDouble("price")).toString()).toString());
                    }
                } else if (parts[2].equals("files") && parts.length == 4) {
                    if (parts[3].equals("zip")) {
                        sZipRequests++;
                        String denial = denial(parts[1]);
                        if (denial != null) {
                            // an error answer without a length, as the download thread expects
                            byte[] body = new JSONObject().put("code", denial).put("message", denial).toString().getBytes(StandardCharsets.UTF_8);
                            exchange.getResponseHeaders().set("Content-Type", "application/json");
                            exchange.sendResponseHeaders(403, 0);
                            try (OutputStream out = exchange.getResponseBody()) {
                                out.write(body);
                            }
                            return;
                        }
                        sendRange(exchange, buildZip(p));
                    } else {
                        sendBytes(exchange, 200, "image/png", png(parts[1] + "/" + parts[3]));
                    }
                } else {
                    LocalServer.send(exchange, 404, "{}");
                }
                return;
            }
        }
        LocalServer.send(exchange, 404, "{}");
    }

    private static void sendBytes(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** the whole file, or from the asked "bytes=N-" on (206); nothing left after N is 416 */
    private static void sendRange(HttpExchange exchange, byte[] bytes) throws IOException {
        String range = exchange.getRequestHeaders().getFirst("Range");
        int start = range != null && range.startsWith("bytes=") ? Integer.parseInt(range.substring(6, range.indexOf('-'))) : 0;
        exchange.getResponseHeaders().set("Content-Type", "application/zip");
        if (start >= bytes.length) {
            exchange.sendResponseHeaders(416, -1);
            exchange.close();
            return;
        }
        if (start > 0) {
            exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + (bytes.length - 1) + "/" + bytes.length);
        }
        exchange.sendResponseHeaders(start > 0 ? 206 : 200, bytes.length - start);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes, start, bytes.length - start);
        }
    }

    /** a package zip: smiley.xml (group, smileys, i18n) and a placeholder picture per file it names */
    private static byte[] buildZip(JSONObject p) throws IOException, JSONException {
        String id = p.getString("pkg_id");
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<group id=\"").append(id)
                .append("\" name=\"").append(p.getString("pkg_name")).append("\" type=\"0\" version=\"").append(p.getInt("version"))
                .append("\" intro=\"").append(p.getString("intro")).append("\" label=\"GIF\" banner=\"banner.png\" cover=\"cover.png\"")
                .append(" normal_img=\"cover.png\" selected_img=\"cover.png\" category_id=\"").append(p.getString("category_id"))
                .append("\" pay_type=\"").append(p.getString("pay_type")).append("\" price=\"").append(p.getDouble("price"))
                .append("\" smiley_ext=\"png\" thumb_ext=\"png\">\n");
        for (int i = 1; i <= p.getInt("emotions"); i++) {
            String e = String.format("%03d", i);
            xml.append("  <smiley id=\"").append(e).append("\" file=\"").append(e).append("\" thumbnail=\"").append(e).append("\"/>\n");
        }
        xml.append("  <i18n>\n    <def>\n      <message id=\"name\">").append(p.getString("pkg_name"))
                .append("</message>\n      <message id=\"intro\">").append(p.getString("intro"))
                .append("</message>\n      <message id=\"label\">GIF</message>\n    </def>\n  </i18n>\n</group>\n");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            entry(zip, "smiley.xml", xml.toString().getBytes(StandardCharsets.UTF_8));
            entry(zip, "banner.png", png(id + "/banner"));
            entry(zip, "cover.png", png(id + "/cover"));
            for (int i = 1; i <= p.getInt("emotions"); i++) {
                String e = String.format("%03d", i);
                entry(zip, "res/" + e + ".png", png(id + ":" + e));
                entry(zip, "thumbnail_res/" + e + ".png", png(id + ":" + e + "/thumb"));
            }
        }
        return bytes.toByteArray();
    }

    private static void entry(ZipOutputStream zip, String name, byte[] data) throws IOException {
        ZipEntry entry = new ZipEntry(name);
        // a fixed time, so the package's zip is the same bytes on every request (a resumed download joins two)
        entry.setTime(0);
        zip.putNextEntry(entry);
        zip.write(data);
        zip.closeEntry();
    }

    /** a 16x16 one-colour PNG, its colour taken from the name so pictures tell apart */
    public static byte[] png(String name) throws IOException {
        int rgb = (name == null ? 0 : name.hashCode()) & 0xFFFFFF | 0x404040;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 16; y++) {
            raw.write(0);
            for (int x = 0; x < 16; x++) {
                raw.write(rgb >> 16 & 0xFF);
                raw.write(rgb >> 8 & 0xFF);
                raw.write(rgb & 0xFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        ihdr.write(new byte[]{0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(idat, new Deflater())) {
            deflate.write(raw.toByteArray());
        }
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (data.length >> 24), (byte) (data.length >> 16), (byte) (data.length >> 8), (byte) data.length});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }
}
