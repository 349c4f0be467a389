// Stand-in for the app's backend (used by tests and the start): lessons, teachers (read side), resource library, upload.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.State.i;
import static backend.State.l;
import static backend.State.s;

/**
 * School lessons live in "lessons" (teachers by "teacher_ids", or a copied "teachers" list for
 * lessons taken from the library), library lessons in "zx_lessons" (teachers by "teacher_ids" in
 * "zx_teachers"), a school's imports in "zx_imports". Hours are kept per lesson in "chapters",
 * handouts in "lectures".
 */
public class CourseApi {
    private static final String[] LESSON_KEYS = {"id", "title", "cid", "photo_id", "photo", "market_price", "price",
            "guige", "content", "limits", "type_id", "flag", "source_from", "source_from_tag", "sort_id"};
    private static final String[] TEACHER_KEYS = {"id", "name", "content", "photo_id", "photo", "flag", "show",
            "sort_id", "tel", "updated_at"};
    private static final DateTimeFormatter DAY_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm");

    public static void register(Backend b) {
        State st = b.state;
        b.route("manage/Lesson/index", r -> lessonIndex(st, r));
        b.route("manage/Lesson/type_list", r -> types(st.rows("lesson_types", r.school)));
        b.route("manage/Lesson/info", r -> lessonInfo(st, r));
        b.route("manage/Lesson/edit", r -> lessonEdit(b, r));
        b.route("manage/Lesson/publish", r -> publish(st, r));
        b.route("manage/Lesson/recommend", r -> {
            JsonObject l = schoolLesson(st, r);
            if (l == null) return fail(400, "课程不存在");
            l.addProperty("flag", r.num("flag", 0) == 1 ? 1 : 0);
            return ok(null);
        });
        b.route("manage/Lesson/del", r -> {
            JsonObject l = schoolLesson(st, r);
            if (l == null) return fail(400, "课程不存在");
            st.delete("lessons", i(l, "id"));
            for (JsonObject m : st.rows("zx_imports")) if (i(m, "lesson_id") == i(l, "id")) st.delete("zx_imports", i(m, "id"));
            return ok(null);
        });
        b.route("manage/Lesson/class_hour", r -> classHours(st, r));
        b.route("manage/Lesson/lecture", r -> {
            JsonObject l = anyLesson(st, r);
            if (l == null) return fail(400, "课程不存在");
            JsonObject data = new JsonObject();
            data.addProperty("lesson_id", i(l, "id"));
            data.add("lectures", l.has("lectures") ? l.get("lectures").deepCopy() : new JsonArray());
            return ok(data);
        });
        b.route("manage/Lesson/exercise", r -> {
            JsonObject l = anyLesson(st, r);
            if (l == null) return fail(400, "课程不存在");
            JsonArray list = new JsonArray();
            for (JsonObject h : hours(l)) {
                if (i(h, "exercise") != 1) continue;
                JsonObject e = new JsonObject();
                e.addProperty("class_hour_id", i(h, "id"));
                e.addProperty("class_hour_title", s(h, "title"));
                list.add(e);
            }
            JsonObject data = new JsonObject();
            data.add("exercises", list);
            return ok(data);
        });
        b.route("manage/Teacher/index", r -> teacherIndex(st, r));
        b.route("manage/Teacher/info", r -> {
            JsonObject t = st.byId("teachers", r.num("id", 0));
            // The library's teachers, of its lessons and of the lessons copied from them, answer too.
            if (t == null || !State.inSchool(t, r.school)) t = st.byId("zx_teachers", r.num("id", 0));
            if (t == null) return fail(400, "讲师不存在");
            return ok(pick(t, TEACHER_KEYS));
        });
        b.route("manage/Zx/lessons", r -> zxLessons(st, r));
        b.route("manage/Zx/lesson_type_list", r -> types(st.rows("zx_lesson_types")));
        b.route("manage/Zx/add_to_school_lesson", r -> addToSchool(st, r));
        b.route("Tool/upload", r -> upload(b, r));
    }

    private static JsonObject pick(JsonObject row, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (row.has(k)) o.add(k, row.get(k).deepCopy());
        return o;
    }

    // ---- categories ----

    private static JsonObject types(List<JsonObject> types) {
        JsonObject data = new JsonObject();
        data.add("types", tree(types, 0));
        return ok(data);
    }

    /** The nodes under fid as LessonTypeData, each with a "more" array (never null). */
    private static JsonArray tree(List<JsonObject> types, int fid) {
        JsonArray list = new JsonArray();
        for (JsonObject t : types) {
            if (i(t, "fid") != fid) continue;
            JsonObject o = pick(t, "fid", "id", "name");
            o.add("more", tree(types, i(t, "id")));
            list.add(o);
        }
        return list;
    }

    /** Ids from the root down to the type (empty when it is not among types). */
    private static List<Integer> path(List<JsonObject> types, int id) {
        List<Integer> p = new ArrayList<>();
        for (int n = 0; id != 0 && n <= types.size(); n++) {
            JsonObject t = null;
            for (JsonObject o : types) if (i(o, "id") == id) t = o;
            if (t == null) break;
            p.add(0, id);
            id = i(t, "fid");
        }
        return p;
    }

    /** Whether the type lies at or under the last id of a screen path "[id1,id2]" (an empty path holds all). */
    private static boolean under(List<JsonObject> types, int typeId, String screenPath) {
        String[] ids = screenPath.replaceAll("[^\\d,]", "").split(",");
        String last = ids[ids.length - 1];
        return last.isEmpty() || path(types, typeId).contains(Integer.parseInt(last));
    }

    private static String typeName(List<JsonObject> types, int id) {
        for (JsonObject t : types) if (i(t, "id") == id) return s(t, "name");
        return "";
    }

    // ---- lessons ----

    private static JsonObject schoolLesson(State st, Req r) {
        JsonObject l = st.byId("lessons", r.num("id", 0));
        return l != null && State.inSchool(l, r.school) ? l : null;
    }

    /** A library lesson when request_from is "zx", else a lesson of the school. */
    private static JsonObject anyLesson(State st, Req r) {
        return r.str("request_from").equals("zx") ? st.byId("zx_lessons", r.num("id", 0)) : schoolLesson(st, r);
    }

    private static List<JsonObject> lessonTypes(State st, JsonObject l) {
        return l.has("school_id") ? st.rows("lesson_types", i(l, "school_id")) : st.rows("zx_lesson_types");
    }

    static JsonArray teachers(State st, JsonObject l) {
        if (l.has("teachers")) return l.getAsJsonArray("teachers").deepCopy();
        JsonArray list = new JsonArray();
        for (int id : State.ints(l, "teacher_ids")) {
            JsonObject t = st.byId(l.has("school_id") ? "teachers" : "zx_teachers", id);
            if (t != null) list.add(pick(t, TEACHER_KEYS));
        }
        return list;
    }

    private static String auditWord(int tag) {
        return tag == 1 ? "未审核" : tag == 2 ? "审核中" : tag == 3 ? "已通过" : tag == 6 ? "未通过" : "";
    }

    private static String statusWord(int tag) {
        return tag == 4 ? "未发布" : tag == 5 ? "已发布" : tag == 7 ? "平台已下架" : "";
    }

    /** A school or library lesson as LessonData. */
    private static JsonObject lessonData(State st, JsonObject l) {
        JsonObject o = pick(l, LESSON_KEYS);
        o.add("teachers", teachers(st, l));
        o.addProperty("type_name", typeName(lessonTypes(st, l), i(l, "type_id")));
        if (!l.has("school_id")) {
            o.addProperty("source_from", "示例平台");
            o.addProperty("source_from_tag", "zx");
            return o;
        }
        int audit = i(l, "audit_status_tag"), status = i(l, "lesson_status_tag");
        o.addProperty("audit_status_tag", audit);
        o.addProperty("audit_status", auditWord(audit));
        o.addProperty("lesson_status_tag", status);
        o.addProperty("lesson_status", statusWord(status));
        Set<Integer> buyers = new HashSet<>();
        for (JsonObject rec : st.rows("open_records", i(l, "school_id"))) {
            if (State.ints(rec, "lesson_ids").contains(i(l, "id"))) buyers.add(i(rec, "student_id"));
        }
        o.addProperty("buyer_count", buyers.size());
        return o;
    }

    private static boolean taught(State st, JsonObject l, String search) {
        if (Backend.match(s(l, "title"), search)) return true;
        for (JsonElement t : teachers(st, l)) if (!search.isEmpty() && s(t.getAsJsonObject(), "name").contains(search)) return true;
        return false;
    }

    private static JsonObject lessonIndex(State st, Req r) {
        String search = r.str("search_value"), types = r.screen("lesson_types"), cid = r.screen("lesson_cid");
        String status = r.screen("lesson_status"), from = r.screen("lesson_from");
        List<JsonObject> typeRows = st.rows("lesson_types", r.school);
        List<JsonObject> lessons = st.rows("lessons", r.school);
        lessons.sort(Comparator.comparingInt((JsonObject l) -> i(l, "sort_id")).thenComparingInt(l -> i(l, "id")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : lessons) {
            if (!taught(st, l, search) || !under(typeRows, i(l, "type_id"), types)) continue;
            if (!cid.isEmpty() && !cid.equals(s(l, "cid"))) continue;
            if (status.matches("[1236]") && !status.equals(s(l, "audit_status_tag"))) continue;
            if (status.matches("[457]") && !status.equals(s(l, "lesson_status_tag"))) continue;
            if (!from.isEmpty() && !s(l, "source_from_tag").equals(from.equals("1") ? "zx" : "local")) continue;
            rows.add(lessonData(st, l));
        }
        return ok(Backend.pageData("lessons", rows, r));
    }

    private static JsonObject lessonInfo(State st, Req r) {
        JsonObject l = anyLesson(st, r);
        if (l == null) return fail(400, "课程不存在");
        JsonObject o = lessonData(st, l);
        o.addProperty("md_url", s(l, "md_url"));
        o.addProperty("mdpwd", s(l, "mdpwd"));
        if (r.num("without_types", 0) != 1) {
            List<Integer> p = path(lessonTypes(st, l), i(l, "type_id"));
            String[] keys = {"types_first", "types_second", "types_third"};
            for (int k = 0; k < keys.length; k++) o.addProperty(keys[k], k < p.size() ? p.get(k) : -1);
        }
        return ok(o);
    }

    private static JsonObject lessonEdit(Backend b, Req r) {
        State st = b.state;
        JsonObject l = schoolLesson(st, r);
        if (l == null) return fail(400, "课程不存在");
        int type = r.num("type_id", 0), photo = r.num("photo", 0);
        if (path(st.rows("lesson_types", r.school), type).isEmpty()) return fail(400, "请选择课程分类");
        if (photo > 0 && !st.uploads.containsKey(photo)) return fail(400, "课程封面不存在");
        l.addProperty("type_id", type);
        l.addProperty("market_price", r.dbl("market_price", 0));
        l.addProperty("price", r.dbl("price", 0));
        l.addProperty("limits", r.num("limits", 0));
        for (String k : new String[]{"title", "md_url", "mdpwd", "guige"}) if (!r.str(k).isEmpty()) l.addProperty(k, r.str(k));
        // A lesson from the library keeps its copied teachers: its short form sends their ids back unchanged.
        if (!r.str("teacher_ids").isEmpty() && !l.has("teachers")) {
            List<Integer> ids = new ArrayList<>();
            for (int id : r.ids("teacher_ids")) {
                JsonObject t = st.byId("teachers", id);
                if (t != null && State.inSchool(t, r.school) && !ids.contains(id)) ids.add(id);
            }
            l.add("teacher_ids", State.array(ids));
            l.remove("teachers");
        }
        if (photo > 0) {
            l.addProperty("photo_id", photo);
            l.addProperty("photo", b.uploadUrl(photo));
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", i(l, "id"));
        return ok(data);
    }

    private static JsonObject publish(State st, Req r) {
        JsonObject l = schoolLesson(st, r);
        if (l == null) return fail(400, "课程不存在");
        if (i(l, "audit_status_tag") != 3) return fail(400, "课程未通过审核,不能发布");
        if (i(l, "lesson_status_tag") == 7) return fail(400, "课程已被平台下架");
        l.addProperty("lesson_status_tag", r.num("publish", 0) == 1 ? 5 : 4);
        return ok(null);
    }

    /** Every hour of the lesson, chapter by chapter. */
    private static List<JsonObject> hours(JsonObject l) {
        List<JsonObject> list = new ArrayList<>();
        if (l.has("chapters")) {
            for (JsonElement c : l.getAsJsonArray("chapters")) {
                for (JsonElement h : c.getAsJsonObject().getAsJsonArray("items")) list.add(h.getAsJsonObject());
            }
        }
        return list;
    }

    /** A class hour as ClassHourItem: video length for recorded lessons, time and state for live ones. */
    private static JsonObject hour(JsonObject h, boolean live, int chapter) {
        JsonObject o = pick(h, "id", "title", "video_id");
        o.addProperty("map_chapter_id", chapter);
        o.addProperty("fid", chapter);
        long start = l(h, "live_time_start"), end = l(h, "live_time_end"), now = State.now();
        if (live) {
            ZoneId zone = ZoneId.systemDefault();
            o.addProperty("video_time", "");
            o.addProperty("live_time", DAY_TIME.format(Instant.ofEpochSecond(start).atZone(zone)) + "-"
                    + TIME.format(Instant.ofEpochSecond(end).atZone(zone)));
            o.addProperty("live_status", now < start ? 0 : now <= end ? 1 : i(h, "live_status") == 3 ? 3 : 2);
        } else {
            o.addProperty("video_time", s(h, "video_time"));
            o.addProperty("live_time", "");
            o.addProperty("live_status", -1);
        }
        o.addProperty("live_time_start", start);
        o.addProperty("live_time_end", end);
        return o;
    }

    private static JsonObject classHours(State st, Req r) {
        JsonObject l = anyLesson(st, r);
        if (l == null) return fail(400, "课程不存在");
        boolean live = i(l, "cid") == 52, flat = r.num("without_chapter", 0) == 1;
        JsonArray groups = new JsonArray();
        JsonObject all = new JsonObject();
        all.addProperty("chapter_id", -1);
        all.addProperty("chapter_name", "");
        all.add("items", new JsonArray());
        if (flat) groups.add(all);
        if (l.has("chapters")) {
            for (JsonElement e : l.getAsJsonArray("chapters")) {
                JsonObject c = e.getAsJsonObject(), g = pick(c, "chapter_id", "chapter_name");
                JsonArray items = flat ? all.getAsJsonArray("items") : new JsonArray();
                for (JsonElement h : c.getAsJsonArray("items")) items.add(hour(h.getAsJsonObject(), live, i(c, "chapter_id")));
                g.add("items", items);
                if (!flat) groups.add(g);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("lesson_id", i(l, "id"));
        data.add("class_hours", groups);
        return ok(data);
    }

    // ---- teachers ----

    private static JsonObject teacherIndex(State st, Req r) {
        String search = r.str("search_value");
        String field = r.str("sort_field").matches("id|sort_id|show|updated_at") ? r.str("sort_field") : "sort_id";
        Comparator<JsonObject> order = Comparator.comparingLong((JsonObject t) -> l(t, field)).thenComparingInt(t -> i(t, "id"));
        List<JsonObject> teachers = st.rows("teachers", r.school);
        teachers.sort(r.str("sort_index").equalsIgnoreCase("desc") ? order.reversed() : order);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : teachers) {
            if (Backend.match(s(t, "name"), search) || Backend.match(s(t, "tel"), search)) rows.add(pick(t, TEACHER_KEYS));
        }
        return ok(Backend.pageData("teachers", rows, r));
    }

    // ---- resource library ----

    private static JsonObject importOf(State st, int school, int zxId) {
        for (JsonObject m : st.rows("zx_imports", school)) if (i(m, "zx_id") == zxId) return m;
        return null;
    }

    private static JsonObject zxLessons(State st, Req r) {
        String search = r.str("search_value"), types = r.screen("lesson_types"), cid = r.screen("lesson_cid");
        String status = r.screen("lesson_status");
        List<JsonObject> typeRows = st.rows("zx_lesson_types");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : st.rows("zx_lessons")) {
            JsonObject m = importOf(st, r.school, i(l, "id"));
            if (!taught(st, l, search) || !under(typeRows, i(l, "type_id"), types)) continue;
            if (!cid.isEmpty() && !cid.equals(s(l, "cid"))) continue;
            if (status.equals("8") && m == null || status.equals("9") && m != null) continue;
            JsonObject o = lessonData(st, l);
            o.addProperty("state", m == null ? 0 : 1);
            o.addProperty("operater", m == null ? "" : s(m, "operater"));
            o.addProperty("updated_at", l(m == null ? l : m, "updated_at"));
            rows.add(o);
        }
        return ok(Backend.pageData("lessons", rows, r));
    }

    private static JsonObject addToSchool(State st, Req r) {
        JsonObject z = st.byId("zx_lessons", r.num("id", 0));
        if (z == null) return fail(400, "资源课程不存在");
        if (importOf(st, r.school, i(z, "id")) != null) return fail(400, "该课程已导入");
        int type = r.num("school_lesson_type", 0);
        if (path(st.rows("lesson_types", r.school), type).isEmpty()) return fail(400, "请选择分类");
        if (r.dbl("price", -1) < 0) return fail(400, "价格输入有误");
        int sort = 0;
        for (JsonObject l : st.rows("lessons", r.school)) sort = Math.max(sort, i(l, "sort_id"));
        JsonObject l = pick(z, "title", "cid", "market_price", "limits", "photo_id", "photo", "guige", "content",
                "chapters", "lectures");
        l.add("teachers", teachers(st, z));
        l.addProperty("school_id", r.school);
        l.addProperty("type_id", type);
        l.addProperty("price", r.dbl("price", 0));
        l.add("teacher_ids", new JsonArray());
        l.addProperty("audit_status_tag", 3);
        l.addProperty("lesson_status_tag", r.num("to_publish", 0) == 1 ? 5 : 4);
        l.addProperty("flag", 0);
        l.addProperty("source_from_tag", "zx");
        l.addProperty("source_from", "示例平台");
        l.addProperty("zx_id", i(z, "id"));
        l.addProperty("sort_id", sort + 1);
        l.addProperty("md_url", "");
        l.addProperty("mdpwd", "");
        st.insert("lessons", l);
        JsonObject m = new JsonObject();
        m.addProperty("school_id", r.school);
        m.addProperty("zx_id", i(z, "id"));
        m.addProperty("lesson_id", i(l, "id"));
        m.addProperty("operater", s(r.admin, "nickname").isEmpty() ? s(r.admin, "uname") : s(r.admin, "nickname"));
        m.addProperty("updated_at", State.now());
        st.insert("zx_imports", m);
        JsonObject data = new JsonObject();
        data.addProperty("id", i(l, "id"));
        data.addProperty("slid", i(m, "id"));
        return ok(data);
    }

    // ---- upload ----

    private static JsonObject upload(Backend b, Req r) {
        if (r.files.isEmpty()) return fail(400, "请选择图片");
        JsonArray success = new JsonArray(), errors = new JsonArray();
        for (Req.Part p : r.files) {
            boolean image = (p.type != null && p.type.startsWith("image/")) || p.filename.matches("(?i).*\\.(jpe?g|png|gif|webp|bmp)");
            if (p.bytes.length == 0 || !image) {
                JsonObject e = new JsonObject();
                e.addProperty("name", p.filename);
                e.addProperty("message", p.bytes.length == 0 ? "文件为空" : "只能上传图片");
                errors.add(e);
                continue;
            }
            int id = b.state.uploads.isEmpty() ? 1 : Collections.max(b.state.uploads.keySet()) + 1;
            b.state.uploads.put(id, p.bytes);
            JsonObject o = new JsonObject();
            o.addProperty("name", p.filename);
            o.addProperty("status", 1);
            o.addProperty("url", b.uploadUrl(id));
            o.addProperty("id", id);
            success.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("success", success);
        data.add("errors", errors);
        return ok(data);
    }
}
