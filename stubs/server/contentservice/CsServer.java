// Replacement for the content service (CS): keeps the files and avatars posted to it and serves
// them back. POST /cs/v0.1/upload?dentryId=X stores a file, GET /cs/v0.1/download?dentryId=X[&size=N]
// returns it; POST or GET /cs/v0.1/static/avatar/{uid} stores or returns a user's avatar.
// POST /cs/v0.1/upload without a dentryId makes a new dentry of the bytes posted (answering its id,
// name, path, md5 and size); with an md5 and no bytes (a quick upload) it makes one of the bytes kept
// under that md5, or answers 400 when none are. It starts with the icons of the page server's starting
// shortcut items (dentries shortcut-settings and shortcut-about, one-colour placeholders).
package contentservice;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import emotionserver.EmotionServer;
import localserver.LocalServer;

public class CsServer implements LocalServer.Replacement {
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** md5 -> a dentry id holding those bytes */
    private final Map<String, String> byMd5 = new ConcurrentHashMap<>();

    public CsServer() throws IOException {
        for (String icon : new String[]{"shortcut-settings", "shortcut-about"}) {
            files.put("dentry:" + icon, EmotionServer.png(icon));
        }
    }

    @Override
    public void register(LocalServer server) {
        server.route("/cs/", this::handle);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String key;
        if (path.startsWith("/cs/v0.1/static/avatar/")) {
            key = "avatar:" + path.substring("/cs/v0.1/static/avatar/".length());
        } else if (path.equals("/cs/v0.1/upload") || path.equals("/cs/v0.1/download")) {
            key = "dentry:" + query(ex, "dentryId");
        } else {
            LocalServer.send(ex, 404, "{\"code\":\"CS/NOT_FOUND\"}");
            return;
        }
        if ("POST".equals(ex.getRequestMethod()) && key.equals("dentry:")) {
            byte[] data = bytes(ex.getRequestBody());
            String md5 = data.length == 0 ? query(ex, "md5") : md5(data);
            if (data.length == 0) {
                String id = byMd5.get(md5);
                data = id == null ? null : files.get("dentry:" + id);
            }
            if (data == null) {
                LocalServer.send(ex, 400, "{\"code\":\"CS/FILE_NOT_EXIST\",\"message\":\"no file with that md5\"}");
                return;
            }
            String id = java.util.UUID.randomUUID().toString();
            files.put("dentry:" + id, data);
            byMd5.put(md5, id);
            LocalServer.send(ex, 200, "{\"dentry_id\":\"" + id + "\",\"name\":\"" + query(ex, "name") + "\",\"path\":\""
                    + query(ex, "path") + "\",\"md5\":\"" + md5 + "\",\"size\":" + data.length + "}");
            return;
        }
        if ("POST".equals(ex.getRequestMethod())) {
            files.put(key, bytes(ex.getRequestBody()));
            LocalServer.send(ex, 200, "{\"dentry_id\":\"" + key.substring(key.indexOf(':') + 1) + "\"}");
            return;
        }
        byte[] data = files.get(key);
        if (data == null) {
            LocalServer.send(ex, 404, "{\"code\":\"CS/FILE_NOT_FOUND\"}");
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static String query(HttpExchange ex, String name) throws IOException {
        return LocalServer.query(ex).getOrDefault(name, "");
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] bytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
