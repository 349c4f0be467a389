// Stand-in for the app's backend (used by tests and the start): search and teaching-affairs endpoints.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Backend.fail;
import static backend.Backend.inRange;
import static backend.Backend.match;
import static backend.Backend.ok;
import static backend.Backend.pageData;
import static backend.State.i;
import static backend.State.ints;
import static backend.State.l;
import static backend.State.s;

public class EduApi {
    /** Prefix types: type, table, field shown as the suggestion. */
    private static final String[][] PREFIX = {
            {"teacher", "teachers", "name"}, {"school_lesson", "lessons", "title"},
            {"student_uname", "students", "uname"}, {"student_tel", "students", "tel"},
            {"operator_uname", "admins", "nickname"}, {"class_name", "classes", "name"},
            {"head_teacher", "classes", "head_teacher"}, {"major", "majors", "title"}};
    private static final int PREFIX_MAX = 20;

    public static void register(Backend b) {
        State st = b.state;
        b.route("manage/Index/prefix_search", r -> prefixSearch(st, r));
        b.route("manage/Student/index", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject s : st.rows("students", r.school)) if (fits(s, r)) rows.add(student(st, s, r.school));
            return ok(pageData("students", rows, r));
        });
        b.route("manage/Student/edit", r -> studentEdit(st, r));
        b.route("manage/Student/get_by_tel", r -> byTel(st, r));
        b.route("manage/Student/set_student_school", r -> setSchool(st, r));
        b.route("manage/Student/search_for_add_class_student", r -> {
            JsonObject c = classOf(st, r, "class_id");
            if (c == null) return fail(400, "班级不存在");
            List<Integer> in = members(st, i(c, "id"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject s : st.rows("students", r.school)) {
                if (!in.contains(i(s, "id")) && fits(s, r)) rows.add(student(st, s, r.school));
            }
            return ok(pageData("students", rows, r));
        });
        b.route("manage/SchoolClass/index", r -> classIndex(st, r));
        b.route("manage/SchoolClass/types", r -> {
            JsonArray types = new JsonArray();
            for (JsonObject t : st.rows("class_types", r.school)) types.add(pick(t, "id", "title"));
            JsonObject data = new JsonObject();
            data.add("types", types);
            return ok(data);
        });
        b.route("manage/SchoolClass/info", r -> classInfo(st, r));
        b.route("manage/SchoolClass/students", r -> {
            JsonObject c = classOf(st, r, "class_id");
            if (c == null) return fail(400, "班级不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : st.rows("class_members")) {
                JsonObject s = i(m, "class_id") == i(c, "id") ? st.byId("students", i(m, "student_id")) : null;
                if (s == null || !fits(s, r)) continue;
                JsonObject o = student(st, s, r.school);
                o.addProperty("v_grate", i(m, "v_grate"));
                o.addProperty("e_grate", i(m, "e_grate"));
                rows.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("students", Backend.page(rows, r));
            return ok(data);
        });
        b.route("manage/SchoolClass/remove_student", r -> {
            JsonObject c = classOf(st, r, "class_id");
            if (c == null) return fail(400, "班级不存在");
            List<Integer> ids = r.ids("ids");
            JsonArray removed = new JsonArray(), t = st.table("class_members");
            for (int k = t.size() - 1; k >= 0; k--) {
                JsonObject m = t.get(k).getAsJsonObject();
                if (i(m, "class_id") == i(c, "id") && ids.contains(i(m, "student_id"))) {
                    t.remove(k);
                    removed.add(i(m, "student_id"));
                }
            }
            return ok(idsData(removed));
        });
        b.route("manage/SchoolClass/add_student", r -> {
            JsonObject c = classOf(st, r, "class_id");
            if (c == null) return fail(400, "班级不存在");
            List<Integer> in = members(st, i(c, "id"));
            JsonArray added = new JsonArray();
            for (int id : r.ids("ids")) {
                JsonObject s = st.byId("students", id);
                if (s == null || !State.inSchool(s, r.school) || in.contains(id)) continue;
                JsonObject m = new JsonObject();
                m.addProperty("class_id", i(c, "id"));
                m.addProperty("student_id", id);
                m.addProperty("v_grate", 0);
                m.addProperty("e_grate", 0);
                st.table("class_members").add(m);
                in.add(id);
                added.add(id);
            }
            return ok(idsData(added));
        });
        b.route("manage/School/open_lesson_record", r -> openRecords(st, r));
        b.route("manage/School/cancel_give", r -> {
            JsonObject rec = st.byId("open_records", r.num("rid", 0));
            if (rec == null || !State.inSchool(rec, r.school) || i(rec, "order_id") != r.num("order_id", 0)) {
                return fail(400, "记录不存在");
            }
            st.delete("open_records", i(rec, "id"));
            return ok(null);
        });
    }

    private static JsonObject pick(JsonObject row, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, row.get(k));
        return o;
    }

    private static JsonObject idsData(JsonArray ids) {
        JsonObject data = new JsonObject();
        data.add("ids", ids);
        return data;
    }

    /** The class named by the field when it belongs to the current school, else null. */
    private static JsonObject classOf(State st, Req r, String key) {
        JsonObject c = st.byId("classes", r.num(key, 0));
        return c != null && State.inSchool(c, r.school) ? c : null;
    }

    private static List<Integer> members(State st, int classId) {
        List<Integer> ids = new ArrayList<>();
        for (JsonObject m : st.rows("class_members")) if (i(m, "class_id") == classId) ids.add(i(m, "student_id"));
        return ids;
    }

    /** Whether the student matches search_value (name, nickname or phone) and the registe_time / registe_from screen. */
    private static boolean fits(JsonObject s, Req r) {
        String q = r.str("search_value"), from = r.screen("registe_from");
        return (match(s(s, "uname"), q) || match(s(s, "nickname"), q) || match(s(s, "tel"), q))
                && inRange(r.screen("registe_time"), l(s, "reg_time"))
                && (from.isEmpty() || from.equals(s(s, "registe_from")));
    }

    /** A StudentData row; lesson_count = distinct lessons opened to the student in the school. */
    private static JsonObject student(State st, JsonObject s, int school) {
        JsonObject o = pick(s, "id", "uname", "tel", "nickname", "reg_time", "remark", "identify", "platform");
        Set<Integer> lessons = new HashSet<>();
        for (JsonObject rec : st.rows("open_records", school)) {
            if (i(rec, "student_id") == i(s, "id")) lessons.addAll(ints(rec, "lesson_ids"));
        }
        o.addProperty("lesson_count", lessons.size());
        o.addProperty("v_grate", 0);
        o.addProperty("e_grate", 0);
        return o;
    }

    private static JsonObject prefixSearch(State st, Req r) {
        String q = r.str("search_value");
        List<String> types = Arrays.asList(r.str("search_type").split(","));
        int in = r.num("class_id", 0);
        List<Integer> inIds = members(st, in), outIds = members(st, r.num("not_in_class_id", 0));
        JsonArray prefix = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (String[] p : PREFIX) {
            if (q.isEmpty() || !r.str("search_type").isEmpty() && !types.contains(p[0])) continue;
            for (JsonObject row : prefixRows(st, r.school, p[1])) {
                int id = i(row, "id");
                String title = s(row, p[2]);
                if (p[1].equals("students") && (in > 0 && !inIds.contains(id) || outIds.contains(id))) continue;
                if (title.isEmpty() || !title.contains(q) || !seen.add(p[0] + "\n" + title) || prefix.size() >= PREFIX_MAX) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", id);
                o.addProperty("title", title);
                o.addProperty("type", p[0]);
                prefix.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("prefix", prefix);
        return ok(data);
    }

    /**
     * The school's rows of the table; for "admins" the operators of its open-lesson records. The resource library's
     * lessons and their teachers follow the school's own, so that the library screen can search for them.
     */
    private static List<JsonObject> prefixRows(State st, int school, String table) {
        if (table.equals("lessons") || table.equals("teachers")) {
            List<JsonObject> list = st.rows(table, school);
            for (JsonObject l : st.rows("zx_lessons")) {
                if (table.equals("lessons")) list.add(l);
                else for (JsonElement t : CourseApi.teachers(st, l)) list.add(t.getAsJsonObject());
            }
            return list;
        }
        if (!table.equals("admins")) return st.rows(table, school);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject rec : st.rows("open_records", school)) {
            JsonObject a = st.byId("admins", i(rec, "operater_id"));
            if (a != null && !list.contains(a)) list.add(a);
        }
        return list;
    }

    private static JsonObject studentEdit(State st, Req r) {
        JsonObject s = st.byId("students", r.num("id", 0));
        if (s == null || !State.inSchool(s, r.school)) return fail(400, "学员不存在");
        switch (r.str("edit_type")) {
            case "edit_uname":
                if (r.str("uname").isEmpty()) return fail(400, "请输入真实姓名");
                s.addProperty("uname", r.str("uname"));
                return ok(null);
            case "reset_pwd":
                String tel = s(s, "tel");
                s.addProperty("pwd", tel.substring(Math.max(0, tel.length() - 6)));
                return ok(null);
            default:
                return fail(400, "参数错误");
        }
    }

    /** Students with exactly this phone in any of the admin's schools, each with all its schools; none → []. */
    private static JsonObject byTel(State st, Req r) {
        List<Integer> mine = ints(r.admin, "school_ids");
        JsonArray students = new JsonArray();
        for (JsonObject s : st.rows("students")) {
            if (!s(s, "tel").equals(r.str("tel")) || Collections.disjoint(ints(s, "school_ids"), mine)) continue;
            JsonObject o = student(st, s, r.school);
            JsonArray schools = new JsonArray();
            for (int id : ints(s, "school_ids")) {
                JsonObject school = st.byId("schools", id);
                if (school != null) schools.add(school);
            }
            o.add("schools", schools);
            students.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("students", students);
        return ok(data);
    }

    /**
     * modify_data {"studentId":{"schoolId":0,…}}: the student's schools among the admin's become the
     * key set (schools the admin does not manage stay). One result per student.
     */
    private static JsonObject setSchool(State st, Req r) {
        JsonObject modify;
        try {
            modify = new JsonParser().parse(r.str("modify_data")).getAsJsonObject();
        } catch (Exception e) {
            return fail(400, "参数错误");
        }
        List<Integer> mine = ints(r.admin, "school_ids");
        JsonArray results = new JsonArray();
        for (Map.Entry<String, JsonElement> en : modify.entrySet()) {
            int id = 0;
            boolean saved = false;
            try {
                id = Integer.parseInt(en.getKey().trim());
                JsonObject s = st.byId("students", id);
                if (s != null && !Collections.disjoint(ints(s, "school_ids"), mine)) {
                    List<Integer> ids = new ArrayList<>();
                    for (int sc : ints(s, "school_ids")) if (!mine.contains(sc)) ids.add(sc);
                    for (Map.Entry<String, JsonElement> sc : en.getValue().getAsJsonObject().entrySet()) {
                        int sid = Integer.parseInt(sc.getKey().trim());
                        if (mine.contains(sid) && !ids.contains(sid)) ids.add(sid);
                    }
                    s.add("school_ids", State.array(ids));
                    saved = true;
                }
            } catch (Exception ignored) {
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("status", saved ? "succeed" : "failed");
            results.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("results", results);
        return ok(data);
    }

    private static String typeName(State st, JsonObject c) {
        JsonObject t = st.byId("class_types", i(c, "type_id"));
        return t == null ? "" : s(t, "title");
    }

    /** status 0 all, 1 ongoing (not past end_time), 2 ended; screen class_type, class_open (start range). */
    private static JsonObject classIndex(State st, Req r) {
        int status = r.num("status", 0);
        String type = r.screen("class_type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : st.rows("classes", r.school)) {
            int cs = l(c, "end_time") >= State.now() ? 1 : 2;
            if (status != 0 && status != cs || !match(s(c, "name"), r.str("search_value"))
                    || !type.isEmpty() && !type.equals(s(c, "type_id")) || !inRange(r.screen("class_open"), l(c, "start_time"))) continue;
            JsonObject o = pick(c, "id", "name", "head_teacher", "type_id", "learn_rate", "start_time", "end_time");
            o.addProperty("student_counts", members(st, i(c, "id")).size());
            o.addProperty("type_name", typeName(st, c));
            o.addProperty("status", cs);
            rows.add(o);
        }
        return ok(pageData("classes", rows, r));
    }

    private static JsonObject classInfo(State st, Req r) {
        JsonObject c = classOf(st, r, "id");
        if (c == null) return fail(400, "班级不存在");
        JsonObject major = st.byId("majors", i(c, "major_id"));
        JsonArray lessons = new JsonArray();
        for (int id : ints(c, "lesson_ids")) {
            JsonObject lesson = st.byId("lessons", id);
            if (lesson != null) lessons.add(pick(lesson, "id", "title", "cid"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("class_id", i(c, "id"));
        data.addProperty("class_name", s(c, "name"));
        data.addProperty("class_mode", i(c, "class_mode"));
        data.addProperty("class_num", i(c, "class_num"));
        data.addProperty("class_qq", s(c, "class_qq"));
        data.addProperty("class_major_name", major == null ? "" : s(major, "title"));
        data.addProperty("class_type_name", typeName(st, c));
        data.addProperty("class_start_time", l(c, "start_time"));
        data.addProperty("class_end_time", l(c, "end_time"));
        data.addProperty("class_head_teacher_name", s(c, "head_teacher"));
        data.add("class_lessons", lessons);
        return ok(data);
    }

    /** The school's records, newest first; search operator, student name/phone, lesson titles; screen is_class_open, open_lesson_time. */
    private static JsonObject openRecords(State st, Req r) {
        String q = r.str("search_value"), open = r.screen("is_class_open");
        List<JsonObject> recs = st.rows("open_records", r.school);
        recs.sort((a, b) -> Long.compare(l(b, "open_time"), l(a, "open_time")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject rec : recs) {
            JsonObject s = st.byId("students", i(rec, "student_id"));
            JsonObject c = st.byId("classes", i(rec, "class_id"));
            JsonObject a = st.byId("admins", i(rec, "operater_id"));
            List<String> titles = new ArrayList<>();
            for (int id : ints(rec, "lesson_ids")) {
                JsonObject lesson = st.byId("lessons", id);
                if (lesson != null) titles.add(s(lesson, "title"));
            }
            JsonObject o = pick(rec, "id", "order_id", "class_id", "open_time", "operater_id");
            o.addProperty("uname", s == null ? "" : s(s, "uname"));
            o.addProperty("tel", s == null ? "" : s(s, "tel"));
            o.addProperty("class_name", c == null ? "" : s(c, "name"));
            o.addProperty("lessons", String.join("、", titles));
            o.addProperty("operater_name", a == null ? "" : s(a, "nickname"));
            boolean found = match(s(o, "operater_name"), q) || match(s(o, "uname"), q) || match(s(o, "tel"), q) || match(s(o, "lessons"), q);
            if (found && (open.isEmpty() || open.equals("1") == i(rec, "class_id") > 0)
                    && inRange(r.screen("open_lesson_time"), l(rec, "open_time"))) rows.add(o);
        }
        return ok(pageData("records", rows, r));
    }
}
