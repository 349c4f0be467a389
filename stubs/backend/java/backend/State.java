// Stand-in for the app's backend (used by tests and the start): the in-memory state, seeded from seed.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Every top-level array of seed.json is a table: rows are JsonObjects with an int "id" (except
 * link tables such as class_members). Other top-level objects (e.g. "app") are read with obj().
 * Rows are live: change them in place. A key "x_days" in any seed object becomes "x" = now + days
 * (epoch seconds) at load.
 */
public class State {
    public final JsonObject db;
    /** loginToken → admin id. */
    public final Map<String, Integer> tokens = new HashMap<>();
    /** phone → SMS code sent by Tool/telCode (used up by Tool/forgetPwd). */
    public final Map<String, String> codes = new HashMap<>();
    /** Uploaded image id → bytes, served at /uploads/ID.jpg (see Backend.uploadUrl). */
    public final Map<Integer, byte[]> uploads = new HashMap<>();
    private final Map<String, Integer> lastIds = new HashMap<>();

    public State(File seed) throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream(seed), "UTF-8")) {
            db = new JsonParser().parse(in).getAsJsonObject();
        }
        resolveDays(db, now());
    }

    private static void resolveDays(JsonElement e, long now) {
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) resolveDays(c, now);
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (Entry<String, JsonElement> en : new ArrayList<>(o.entrySet())) {
                String k = en.getKey();
                if (k.endsWith("_days")) {
                    o.remove(k);
                    o.addProperty(k.substring(0, k.length() - 5), now + Math.round(en.getValue().getAsDouble() * 86400));
                } else {
                    resolveDays(en.getValue(), now);
                }
            }
        }
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    public JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    public List<JsonObject> rows(String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : table(name)) list.add(e.getAsJsonObject());
        return list;
    }

    /** Rows of the school: its "school_id" equals school or its "school_ids" holds it. */
    public List<JsonObject> rows(String name, int school) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : rows(name)) if (inSchool(o, school)) list.add(o);
        return list;
    }

    public JsonObject byId(String name, int id) {
        for (JsonObject o : rows(name)) if (i(o, "id") == id) return o;
        return null;
    }

    /** A fresh id for the table, above every id it holds or has handed out. */
    public int nextId(String name) {
        int max = lastIds.containsKey(name) ? lastIds.get(name) : 0;
        for (JsonObject o : rows(name)) max = Math.max(max, i(o, "id"));
        lastIds.put(name, max + 1);
        return max + 1;
    }

    /** Gives the row a fresh id, appends it and returns it. */
    public JsonObject insert(String name, JsonObject row) {
        row.addProperty("id", nextId(name));
        table(name).add(row);
        return row;
    }

    public boolean delete(String name, int id) {
        JsonArray t = table(name);
        for (int k = 0; k < t.size(); k++) {
            if (i(t.get(k).getAsJsonObject(), "id") == id) {
                t.remove(k);
                return true;
            }
        }
        return false;
    }

    public JsonObject obj(String name) {
        return db.getAsJsonObject(name);
    }

    public JsonObject adminByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : byId("admins", id);
    }

    /** The schoolid header's school when the admin manages it, else the admin's first school. */
    public int schoolOf(JsonObject admin, String header) {
        if (admin == null) return 0;
        List<Integer> ids = ints(admin, "school_ids");
        try {
            int id = Integer.parseInt(header.trim());
            if (ids.contains(id)) return id;
        } catch (Exception ignored) {
        }
        return ids.isEmpty() ? 0 : ids.get(0);
    }

    /** The admin's schools as SchoolData rows. */
    public JsonArray schools(JsonObject admin) {
        JsonArray list = new JsonArray();
        for (int id : ints(admin, "school_ids")) {
            JsonObject s = byId("schools", id);
            if (s != null) list.add(s);
        }
        return list;
    }

    public static boolean inSchool(JsonObject o, int school) {
        return i(o, "school_id") == school || ints(o, "school_ids").contains(school);
    }

    public static int i(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    public static long l(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    public static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** An int array field ([] when absent). */
    public static List<Integer> ints(JsonObject o, String k) {
        List<Integer> list = new ArrayList<>();
        JsonElement e = o.get(k);
        if (e != null && e.isJsonArray()) for (JsonElement c : e.getAsJsonArray()) list.add(c.getAsInt());
        return list;
    }

    public static JsonArray array(List<? extends Number> values) {
        JsonArray a = new JsonArray();
        for (Number n : values) a.add(new JsonPrimitive(n));
        return a;
    }
}
