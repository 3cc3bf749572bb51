// A stand-in for the app's backend, for runs and tests: the HTTP frame (form, multipart and AES bodies, dispatch, files).
package stubserver;

import com.dalmevik.splife.common.AesEncryptConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A small working replacement for the app's backend. It binds 127.0.0.1, keeps all state in
 * memory and answers the app's form posts, uploads, encrypted point/door requests and the pay
 * GETs, each from what earlier requests stored.
 */
public class StandInServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Router router = new Router();
    private final Map<String, Map<String, String>> lastRequests = new java.util.HashMap<>();

    private StandInServer(int port) throws IOException {
        store = new Store();
        new AccountApi(store).register(router);
        new CommunityApi(store).register(router);
        new NoticeApi(store).register(router);
        new PayApi(store).register(router);
        new RepairApi(store).register(router);
        new PointApi(store).register(router);
        new DoorApi(store).register(router);
        new ApplyApi(store).register(router);
        new InspectApi(store).register(router);
        new LifeApi(store).register(router);
        new InviteApi(store).register(router);
        new AgentApi(store).register(router);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newFixedThreadPool(4, task -> {
            Thread th = new Thread(task, "stand-in-server");
            th.setDaemon(true);
            return th;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        store.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Binds 127.0.0.1:port (0 = any free port), loads community.json and starts serving. */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not bind 127.0.0.1:" + port, e);
        }
    }

    /** "http://127.0.0.1:PORT/". */
    public String baseUrl() {
        return store.baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last code GetCode ("v001") sent to this phone, or null. For tests: a phone would receive it. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.lastSent.get(phone);
        }
    }

    /** The fields of the last request of this action, or null. For tests: what the app sent. */
    public Map<String, String> lastRequest(String action) {
        synchronized (store) {
            return lastRequests.get(action);
        }
    }

    // ---- request handling ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String rawPath = ex.getRequestURI().getRawPath();
            String decodedPath = URLDecoder.decode(rawPath == null ? "/" : rawPath, StandardCharsets.UTF_8)
                    .replaceAll("/{2,}", "/");
            if (decodedPath.endsWith("?")) decodedPath = decodedPath.substring(0, decodedPath.length() - 1);
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            Req r = new Req(method, decodedPath.toLowerCase(Locale.ROOT));
            readForm(ex.getRequestURI().getRawQuery(), r.fields);

            if ("GET".equals(method) || "HEAD".equals(method)) {
                Store.StoredFile f;
                synchronized (store) {
                    f = store.files.get(decodedPath.replaceFirst("^/+", ""));
                }
                // The seeded pictures (banners, shops, logos) are drawn on request.
                if (f == null && decodedPath.startsWith("/seed/")) f = new Store.StoredFile(DoorApi.codeImage(decodedPath), "image/png");
                if (f != null) {
                    send(ex, 200, f.type, f.bytes);
                    return;
                }
                if (!r.has("action")) {
                    send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                    return;
                }
            } else {
                byte[] body = readAll(ex.getRequestBody());
                String ctype = ex.getRequestHeaders().getFirst("Content-Type");
                if (ctype != null && ctype.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                    Multipart.parse(body, ctype, r);
                } else {
                    Map<String, String> form = new java.util.LinkedHashMap<>();
                    readForm(new String(body, StandardCharsets.UTF_8), form);
                    r.fields.putAll(form);
                }
            }

            String action = r.str("action");
            if (action.isEmpty() && r.has("data") && r.file().equals("point.ashx")) {
                try {
                    action = openSealed(r);
                } catch (Exception unreadable) {
                    byte[] body = GSON.toJson(Api.fail("请求数据无法解析")).getBytes(StandardCharsets.UTF_8);
                    send(ex, 200, "application/json; charset=utf-8", body);
                    return;
                }
            }
            if (action.isEmpty() && r.path.startsWith("/apis/")) action = r.file();
            Object answer;
            Router.Handler h = router.find(action, r);
            if (h == null) {
                answer = Api.fail("未知的请求");
            } else {
                synchronized (store) {
                    lastRequests.put(action, r.fields);
                    answer = h.handle(r);
                }
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            System.err.println("[stand-in server] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " failed");
            e.printStackTrace();
            String body = GSON.toJson(Api.fail("服务器内部错误"));
            send(ex, 500, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    /** Reads "a=1&b=x" (URL-encoded, UTF-8) into the map; a later value of a name replaces an earlier one. */
    static void readForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /**
     * The point and door-pass calls post one field "data": AES/CBC/PKCS5 of a JSON text (Base64),
     * or the JSON itself when the app could not encrypt. Its "action" picks the handler; its
     * inner "data" (a JSON text or an object) and its other keys become the request's fields.
     */
    private static String openSealed(Req r) throws Exception {
        String sealed = r.str("data").trim();
        JsonObject json;
        try {
            json = JsonParser.parseString(sealed).getAsJsonObject();
        } catch (RuntimeException notJson) {
            json = JsonParser.parseString(decrypt(sealed)).getAsJsonObject();
        }
        r.fields.remove("data");
        String action = "";
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            String k = e.getKey();
            JsonElement v = e.getValue();
            if (k.equalsIgnoreCase("action")) {
                action = v.isJsonNull() ? "" : v.getAsString();
            } else if (k.equalsIgnoreCase("data")) {
                JsonElement inner = v;
                if (v.isJsonPrimitive()) {
                    String text = v.getAsString().trim();
                    inner = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
                }
                if (inner.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> f : inner.getAsJsonObject().entrySet()) {
                        r.fields.put(f.getKey(), text(f.getValue()));
                    }
                }
            } else {
                r.fields.put(k, text(v));
            }
        }
        r.fields.put("action", action);
        return action;
    }

    private static String text(JsonElement v) {
        if (v == null || v.isJsonNull()) return "";
        return v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    static String decrypt(String base64) throws Exception {
        byte[] key = AesEncryptConfig.AesKeyCode.getBytes(StandardCharsets.UTF_8);
        byte[] iv = AesEncryptConfig.ivcode.getBytes(StandardCharsets.UTF_8);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] raw = Base64.getMimeDecoder().decode(base64.replace(' ', '+'));
        return new String(c.doFinal(raw), StandardCharsets.UTF_8);
    }
}
