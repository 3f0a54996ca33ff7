// Stand-in for the app's mall server, an outside server that can't be had here: a small working
// replacement on the JDK's HTTP server, written from the app's calls, with its state in memory and
// its seed in stubs/server/seed.json. Not the real server's code.
package mallserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Answers both prefixes (/mall-portal, /mall-search) with the app's envelope {code, msg, data}
 * and HTTP 200, knows the member by the Authorization and userId headers, serves the images of
 * stubs/server/images and the files it was sent, and prints each SMS code it makes (the stand-in
 * for the SMS gateway). Each area of the app registers its endpoints from its own class.
 */
public class MallServer {

    /** One endpoint: answers a JsonObject (the envelope, or a foreign API's JSON) or a {@link Raw}. */
    public interface Route {
        Object handle(Req req);
    }

    /** A body that is not JSON: a page or an image. */
    public static class Raw {
        final String type;
        final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** Thrown by a route to answer an envelope with a code other than 200. */
    public static class Refusal extends RuntimeException {
        final int code;

        public Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final String[] PREFIXES = {"/mall-portal", "/mall-search"};

    private final File dir;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Raw> uploads = new HashMap<>();
    private final Map<String, String> authCodes = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Random random = new Random();
    private HttpServer http;
    private String root;
    /** The state: the seed's tables, changed by the requests. */
    JsonObject db;

    public MallServer(File dir) {
        this.dir = dir;
        Sso.install(this);
        Home.install(this);
        Checkout.install(this);
        Orders.install(this);
        Found.install(this);
        Mine.install(this);
        Points.install(this);
        Wallet.install(this);
        Vip.install(this);
        routes.put("/stub/reset", r -> {
            reset();
            return ok("ok", null);
        });
        // the phone's inbox, for tests: the last code made for the phone
        routes.put("/stub/sms", r -> ok("ok", authCodes.get(r.param("telephone"))));
        // for tests: the state as it is now, or one table (or value) of it replaced by the posted JSON
        routes.put("/stub/db", r -> {
            if (r.param("table") != null) db.add(r.param("table"), new JsonParser().parse(r.need("json")));
            return ok("ok", db);
        });
    }

    /** Starts on the port (0 for a free one) of this machine's loopback and loads the seed. */
    public MallServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        root = "http://127.0.0.1:" + http.getAddress().getPort();
        reset();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The address the app's settings point at, such as http://127.0.0.1:8080. */
    public String root() {
        return root;
    }

    /** Puts the state back to the seed: members, sessions, codes and sent files as at the start. */
    public synchronized void reset() {
        try {
            String seed = new String(Files.readAllBytes(new File(dir, "seed.json").toPath()), StandardCharsets.UTF_8);
            db = new JsonParser().parse(seed.replace("${root}", root)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        sessions.clear();
        authCodes.clear();
        uploads.clear();
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    // ---------------------------------------------------------------- state helpers

    public JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    /** The first row of the table whose key holds value (compared as text), or null. */
    public JsonObject find(String table, String key, Object value) {
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(key) && !row.get(key).isJsonNull() && row.get(key).getAsString().equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    /** Every row of the table whose key holds value. */
    public List<JsonObject> where(String table, String key, Object value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(key) && !row.get(key).isJsonNull() && row.get(key).getAsString().equals(String.valueOf(value))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** One more than the highest value of the key in the table. */
    public int nextId(String table, String key) {
        int max = 0;
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(key)) max = Math.max(max, row.get(key).getAsInt());
        }
        return max + 1;
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The rows of one page, page counted from first (0 or 1); past the end an empty list. */
    public static JsonArray page(List<? extends JsonElement> rows, int page, int size, int first) {
        JsonArray out = new JsonArray();
        int from = (page - first) * size;
        for (int i = Math.max(from, 0); i < rows.size() && i < from + size; i++) out.add(rows.get(i));
        return out;
    }

    // ---------------------------------------------------------------- envelopes

    public static JsonObject ok(String msg, Object data) {
        JsonObject env = new JsonObject();
        env.addProperty("code", 200);
        env.addProperty("msg", msg);
        env.add("data", data instanceof JsonElement ? (JsonElement) data : new Gson().toJsonTree(data));
        return env;
    }

    public static JsonObject ok(Object data) {
        return ok("操作成功", data);
    }

    public static Refusal refuse(String msg) {
        return new Refusal(500, msg);
    }

    // ---------------------------------------------------------------- members and codes

    /** Makes a session for the member: the token that /sso/login answers. */
    public String login(int memberId) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(token, memberId);
        return token;
    }

    public void logout(String token) {
        sessions.remove(token);
    }

    /** Makes an SMS code for the phone and prints it, as the SMS gateway would send it. */
    public String makeAuthCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        authCodes.put(phone, code);
        System.out.println("[mall stand-in] SMS code for " + phone + ": " + code);
        return code;
    }

    /** Checks and uses up the code made for the phone; refuses a missing or wrong one. */
    public void useAuthCode(String phone, String code) {
        if (code == null || !code.equals(authCodes.get(phone))) throw refuse("验证码错误或已失效");
        authCodes.remove(phone);
    }

    /** Keeps a sent file and answers the address it is served at. */
    public String keepUpload(String name, String type, byte[] bytes) {
        String key = uploads.size() + 1 + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(key, new Raw(type, bytes));
        return root + "/uploads/" + key;
    }

    // ---------------------------------------------------------------- the request

    /** One request: its parameters (query, form or multipart), files, headers and member. */
    public class Req {
        public final String path;
        final HttpExchange exchange;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        /** Each file part: its name, then the file's name, type and bytes. */
        public final Map<String, List<Object[]>> files = new LinkedHashMap<>();

        Req(String path, HttpExchange exchange) throws IOException {
            this.path = path;
            this.exchange = exchange;
            parseForm(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        public String param(String name) {
            List<String> values = params.get(name);
            return values == null ? null : values.get(0);
        }

        public String param(String name, String fallback) {
            String value = param(name);
            return value == null ? fallback : value;
        }

        public int intParam(String name, int fallback) {
            String value = param(name);
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        }

        /** The parameter, or a refusal naming it when it is missing or empty. */
        public String need(String name) {
            String value = param(name);
            if (value == null || value.isEmpty()) throw refuse("缺少参数 " + name);
            return value;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The token of the Authorization header, without the "Bearer " head. */
        public String token() {
            String auth = header("Authorization");
            return auth == null ? "" : auth.replaceFirst("^Bearer ", "");
        }

        /**
         * The member whose session the Authorization header names (and whom the userId header,
         * when sent, names too); otherwise a refusal with code 401.
         */
        public JsonObject member() {
            Integer id = sessions.get(token());
            String userId = header("userId");
            if (id == null || (userId != null && !userId.equals(String.valueOf(id)))) {
                throw new Refusal(401, "登录已失效，请重新登录");
            }
            return find("members", "memberId", id);
        }

        private void parseForm(String text) throws IOException {
            if (text == null || text.isEmpty()) return;
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary.replace("\"", ""))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                String name = attribute(head, "name");
                String fileName = attribute(head, "filename");
                if (name == null) continue;
                if (fileName == null) {
                    params.computeIfAbsent(name, k -> new ArrayList<>())
                            .add(new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                } else {
                    String type = "application/octet-stream";
                    for (String line : head.split("\r\n")) {
                        if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
                    }
                    files.computeIfAbsent(name, k -> new ArrayList<>())
                            .add(new Object[]{fileName, type, content.getBytes(StandardCharsets.ISO_8859_1)});
                }
            }
        }

        private String attribute(String head, String name) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }
    }

    // ---------------------------------------------------------------- serving

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            for (String prefix : PREFIXES) {
                if (path.startsWith(prefix + "/")) path = path.substring(prefix.length());
            }
            Object answer;
            if (path.startsWith("/images/") || path.startsWith("/uploads/")) {
                answer = file(path);
            } else {
                Route route = routes.get(path);
                if (route == null) {
                    send(exchange, 404, "text/plain", ("no such endpoint " + path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                Req req = new Req(path, exchange);
                try {
                    synchronized (this) {
                        answer = route.handle(req);
                    }
                } catch (Refusal refusal) {
                    JsonObject env = new JsonObject();
                    env.addProperty("code", refusal.code);
                    env.addProperty("msg", refusal.getMessage());
                    answer = env;
                }
            }
            if (answer == null) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else if (answer instanceof Raw) {
                send(exchange, 200, ((Raw) answer).type, ((Raw) answer).bytes);
            } else {
                send(exchange, 200, "application/json;charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Raw file(String path) throws IOException {
        if (path.startsWith("/uploads/")) return uploads.get(path.substring(9));
        File image = new File(new File(dir, "images"), path.substring(8));
        if (!image.isFile() || path.contains("..")) return null;
        return new Raw(path.endsWith(".png") ? "image/png" : "image/jpeg", Files.readAllBytes(image.toPath()));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** Starts the server on the port given (8080 without one) until the process ends. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dir = new File(System.getProperty("mallserver.dir", "stubs/server"));
        MallServer server = new MallServer(dir).start(port);
        System.out.println("[mall stand-in] serving " + server.root() + " (-Dsjxd.server=" + server.root() + ")");
    }
}
