// Stand-in for the app's backend (used by tests and the start): server, router and shared helpers.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * API paths live under /index.php/, web pages under /teaching/app/, uploaded images under
 * /uploads/ID.jpg. Every API reply is HTTP 200 with {"code","msg","data","secure":false}.
 */
public class Backend {
    /**
     * Areas: each class backend.NAME that exists has {@code public static void register(Backend b)},
     * called once at construction; it registers its paths with route(...) (token needed) or
     * openRoute(...) (no token). A new area adds its name here.
     */
    static final String[] AREAS = {"AccountApi", "EduApi", "CourseApi", "CategoryApi"};

    public interface Handler {
        /** Returns the envelope, made with ok(...) or fail(...). */
        JsonObject handle(Req r) throws Exception;
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final State state;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private HttpServer server;

    public Backend(File seed) throws IOException {
        state = new State(seed);
        for (String area : AREAS) {
            Class<?> c;
            try {
                c = Class.forName("backend." + area);
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                c.getMethod("register", Backend.class).invoke(null, this);
            } catch (Exception e) {
                throw new IllegalStateException("register " + area, e);
            }
        }
    }

    /** Starts on 127.0.0.1 with the seed at stubs/backend/seed.json (from the project's root). */
    public static Backend start() throws IOException {
        return start(new File("stubs/backend/seed.json"));
    }

    public static Backend start(File seed) throws IOException {
        Backend b = new Backend(seed);
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        b.server.createContext("/", b::serve);
        b.server.start();
        return b;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Registers a path under /index.php/ (e.g. "manage/Student/index") that needs a valid loginToken. */
    public void route(String path, Handler h) {
        routes.put(path, h);
    }

    /** Registers a path that answers without a token (r.admin is set if a valid one is sent). */
    public void openRoute(String path, Handler h) {
        routes.put(path, h);
        open.add(path);
    }

    /** The absolute URL of an uploaded image kept in state.uploads. */
    public String uploadUrl(int id) {
        return baseUrl() + "/uploads/" + id + ".jpg";
    }

    public static JsonObject ok(Object data) {
        return envelope(200, "ok", data == null ? null : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
    }

    public static JsonObject fail(int code, String msg) {
        return envelope(code, msg, null);
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        o.addProperty("secure", false);
        return o;
    }

    /** The rows of the requested 1-based page (page, pagesize fields). */
    public static JsonArray page(List<JsonObject> rows, Req r) {
        JsonArray a = new JsonArray();
        int from = (r.page() - 1) * r.pagesize();
        for (int k = from; k < rows.size() && k < from + r.pagesize(); k++) a.add(rows.get(k));
        return a;
    }

    /** {key: page of rows, counts, page, pagesize}. */
    public static JsonObject pageData(String key, List<JsonObject> rows, Req r) {
        JsonObject o = new JsonObject();
        o.add(key, page(rows, r));
        o.addProperty("counts", rows.size());
        o.addProperty("page", r.page());
        o.addProperty("pagesize", r.pagesize());
        return o;
    }

    /** Whether t lies in a "[startSec,endSec]" range (0 = open side); an empty range holds all. */
    public static boolean inRange(String range, long t) {
        String s = range == null ? "" : range.replaceAll("[\\[\\]\"\\s]", "");
        if (s.isEmpty()) return true;
        String[] p = s.split(",");
        long a = p.length > 0 && !p[0].isEmpty() ? (long) Double.parseDouble(p[0]) : 0;
        long b = p.length > 1 && !p[1].isEmpty() ? (long) Double.parseDouble(p[1]) : 0;
        return (a == 0 || t >= a) && (b == 0 || t <= b);
    }

    /** Whether text contains the search (an empty search matches everything). */
    public static boolean match(String text, String search) {
        return search == null || search.isEmpty() || (text != null && text.contains(search));
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/index.php/")) {
                send(ex, "application/json; charset=utf-8", GSON.toJson(api(ex, path.substring(11).replaceAll("/+$", ""))).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/teaching/app/")) {
                String html = Pages.html(this, path.substring(14), ex.getRequestURI().getRawQuery());
                if (html == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (path.matches("/uploads/\\d+\\.jpg")) {
                byte[] img;
                synchronized (state) {
                    img = state.uploads.get(Integer.parseInt(path.replaceAll("\\D", "")));
                }
                if (img == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, "image/jpeg", img);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject api(HttpExchange ex, String path) throws IOException {
        Req r = new Req(ex, path);
        Handler h = routes.get(path);
        if (h == null) return fail(404, "接口不存在: " + path);
        synchronized (state) {
            String token = r.header("loginToken");
            r.admin = state.adminByToken(token != null ? token : r.params.get("loginToken"));
            if (r.admin == null && !open.contains(path)) return fail(100, "登录已过期,请重新登录");
            r.school = state.schoolOf(r.admin, r.header("schoolid"));
            try {
                return h.handle(r);
            } catch (Exception e) {
                e.printStackTrace();
                return fail(500, "服务器错误: " + e);
            }
        }
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        send(ex, 200, type, body);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        Backend b = args.length > 0 ? start(new File(args[0])) : start();
        System.out.println(b.baseUrl());
    }
}
