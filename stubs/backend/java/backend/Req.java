// Stand-in for the app's backend (used by tests and the start): one parsed API request.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Req {
    /** Path under /index.php/, e.g. "manage/Home/login". */
    public final String path;
    public final String method;
    public final Headers headers;
    /** Query, form-urlencoded and multipart text fields. */
    public final Map<String, String> params = new LinkedHashMap<>();
    /** Multipart file parts. */
    public final List<Part> files = new ArrayList<>();
    /** The logged-in admin (null on open paths without a valid token). */
    public JsonObject admin;
    /** The current school id: the schoolid header if the admin manages it, else the admin's first school. */
    public int school;

    public static class Part {
        public String name, filename, type;
        public byte[] bytes;
    }

    Req(HttpExchange ex, String path) throws IOException {
        this.path = path;
        this.method = ex.getRequestMethod();
        this.headers = ex.getRequestHeaders();
        parseForm(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = headers.getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (m.find()) parseMultipart(body, m.group(1));
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private void parseForm(String s) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] sep = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length + 2;   // skip the CRLF after the delimiter (or "--" at the end)
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int head = indexOf(body, sep, start);
            if (head > 0 && head < next) {
                String h = new String(body, start, head - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
                String name = find(h, "name=\"([^\"]*)\"");
                String filename = find(h, "filename=\"([^\"]*)\"");
                if (filename == null) {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                } else {
                    Part p = new Part();
                    p.name = name;
                    p.filename = filename;
                    p.type = find(h, "(?i)Content-Type:\\s*([^\\r\\n]+)");
                    p.bytes = content;
                    files.add(p);
                }
            }
            at = next;
        }
    }

    private static String find(String s, String regex) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int k = from; k <= hay.length - needle.length; k++) {
            for (int j = 0; j < needle.length; j++) if (hay[k + j] != needle[j]) continue outer;
            return k;
        }
        return -1;
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    public boolean has(String k) {
        return params.containsKey(k);
    }

    /** The field, "" when absent. */
    public String str(String k) {
        String v = params.get(k);
        return v == null ? "" : v.trim();
    }

    /** The field as an int ("12.0" gives 12), def when absent or not a number. */
    public int num(String k, int def) {
        return (int) dbl(k, def);
    }

    public double dbl(String k, double def) {
        try {
            return Double.parseDouble(params.get(k).trim());
        } catch (Exception e) {
            return def;
        }
    }

    /** A comma-joined id list ("3,7"). */
    public List<Integer> ids(String k) {
        List<Integer> list = new ArrayList<>();
        for (String s : str(k).split(",")) {
            try {
                list.add(Integer.parseInt(s.trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        return list;
    }

    /** The 1-based page (at least 1). */
    public int page() {
        return Math.max(1, num("page", 1));
    }

    public int pagesize() {
        int n = num("pagesize", 12);
        return n > 0 ? n : 12;
    }

    /** The "screen" field (a JSON object of key → string), empty when absent or malformed. */
    public JsonObject screen() {
        try {
            JsonElement e = new JsonParser().parse(str("screen"));
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (Exception ignored) {
        }
        return new JsonObject();
    }

    /** One screen value as a string, "" when absent. */
    public String screen(String key) {
        JsonElement e = screen().get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }
}
