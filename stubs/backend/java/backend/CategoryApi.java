// Stand-in for the app's backend (used by tests and the start): lesson and major categories, teacher edits, school info.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map.Entry;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.State.i;
import static backend.State.s;

/** Categories are rows {id, school_id, fid, name} of lesson_types / major_types: a per-school tree of 3 levels. */
public class CategoryApi {

    public static void register(Backend b) {
        State st = b.state;
        b.route("manage/Lesson/create_type", r -> create(st, r, "lesson_types"));
        b.route("manage/Lesson/edit_type", r -> edit(st, r, "lesson_types"));
        b.route("manage/Lesson/delete_type", r -> deleteLessonType(st, r));
        b.route("manage/Major/type_list", r -> {
            JsonObject data = new JsonObject();
            data.add("types", tree(st.rows("major_types", r.school), 0));
            return ok(data);
        });
        b.route("manage/Major/create_type", r -> create(st, r, "major_types"));
        b.route("manage/Major/edit_type", r -> edit(st, r, "major_types"));
        b.route("manage/Major/delete_type", r -> deleteMajorType(st, r));
        b.route("manage/Teacher/delete", r -> deleteTeachers(st, r));
        b.route("manage/Teacher/edit", r -> editTeachers(b, r));
        b.route("manage/School/info", r -> ok(st.byId("schools", r.school)));
        b.route("manage/School/edit", r -> editSchool(b, r));
    }

    /** The nodes under fid as {fid, id, name, more}, more never null. */
    private static JsonArray tree(List<JsonObject> rows, int fid) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) if (i(o, "fid") == fid) a.add(node(rows, o));
        return a;
    }

    private static JsonObject node(List<JsonObject> rows, JsonObject o) {
        JsonObject n = new JsonObject();
        n.addProperty("fid", i(o, "fid"));
        n.addProperty("id", i(o, "id"));
        n.addProperty("name", s(o, "name"));
        n.add("more", tree(rows, i(o, "id")));
        return n;
    }

    private static JsonObject find(List<JsonObject> rows, int id) {
        for (JsonObject o : rows) if (i(o, "id") == id) return o;
        return null;
    }

    /** The id and every id below it. */
    private static List<Integer> subtree(List<JsonObject> rows, int id) {
        List<Integer> ids = new ArrayList<>();
        ids.add(id);
        for (int k = 0; k < ids.size(); k++) for (JsonObject o : rows) if (i(o, "fid") == ids.get(k)) ids.add(i(o, "id"));
        return ids;
    }

    private static JsonObject create(State st, Req r, String table) {
        List<JsonObject> rows = st.rows(table, r.school);
        String title = r.str("title");
        int fid = r.num("fid", 0);
        if (title.isEmpty()) return fail(400, "请输入分类名称");
        int level = 1;
        for (JsonObject p = find(rows, fid); p != null; p = find(rows, i(p, "fid"))) level++;
        if (fid != 0 && level == 1) return fail(400, "上级分类不存在");
        if (level > 3) return fail(400, "最多只能添加三级分类");
        JsonObject row = new JsonObject();
        row.addProperty("school_id", r.school);
        row.addProperty("fid", fid);
        row.addProperty("name", title);
        st.insert(table, row);
        return ok(node(st.rows(table, r.school), row));
    }

    private static JsonObject edit(State st, Req r, String table) {
        List<JsonObject> rows = st.rows(table, r.school);
        JsonObject row = find(rows, r.num("id", 0));
        if (row == null) return fail(400, "分类不存在");
        if (r.str("title").isEmpty()) return fail(400, "请输入分类名称");
        row.addProperty("name", r.str("title"));
        return ok(node(rows, row));
    }

    /** Each requested category goes with all below it, unless a lesson of the school uses one of them. */
    private static JsonObject deleteLessonType(State st, Req r) {
        JsonArray result = new JsonArray();
        List<Integer> removed = new ArrayList<>();
        for (int id : r.ids("ids")) {
            List<JsonObject> rows = st.rows("lesson_types", r.school);
            JsonObject row = find(rows, id);
            JsonObject res = new JsonObject();
            res.addProperty("id", id);
            res.addProperty("title", row == null ? "" : s(row, "name"));
            String reason = row == null ? "分类不存在" : "";
            if (row != null) {
                List<Integer> ids = subtree(rows, id);
                for (JsonObject l : st.rows("lessons", r.school)) {
                    if (reason.isEmpty() && ids.contains(i(l, "type_id"))) reason = "课程《" + s(l, "title") + "》正在使用该分类,无法删除";
                }
                if (reason.isEmpty()) {
                    for (int k : ids) st.delete("lesson_types", k);
                    removed.addAll(ids);
                }
            }
            res.addProperty("del_status", reason.isEmpty() ? 1 : 0);
            res.addProperty("reason", reason);
            result.add(res);
        }
        JsonObject data = new JsonObject();
        data.add("result", result);
        data.add("ids", State.array(removed));
        return ok(data);
    }

    /** Removes each requested category with all below it; majors of a removed category lose it. */
    private static JsonObject deleteMajorType(State st, Req r) {
        List<Integer> removed = new ArrayList<>();
        for (int id : r.ids("ids")) {
            List<JsonObject> rows = st.rows("major_types", r.school);
            if (find(rows, id) == null) continue;
            for (int k : subtree(rows, id)) {
                st.delete("major_types", k);
                removed.add(k);
            }
        }
        for (JsonObject m : st.rows("majors", r.school)) if (removed.contains(i(m, "type_id"))) m.addProperty("type_id", 0);
        JsonObject data = new JsonObject();
        data.add("ids", State.array(removed));
        return ok(data);
    }

    /** Removes the school's teachers and drops them from its lessons. */
    private static JsonObject deleteTeachers(State st, Req r) {
        List<Integer> removed = new ArrayList<>();
        for (int id : r.ids("ids")) {
            JsonObject t = st.byId("teachers", id);
            if (t != null && State.inSchool(t, r.school) && st.delete("teachers", id)) removed.add(id);
        }
        for (JsonObject l : st.rows("lessons", r.school)) {
            List<Integer> ids = State.ints(l, "teacher_ids");
            if (ids.removeAll(removed)) l.add("teacher_ids", State.array(ids));
        }
        JsonObject data = new JsonObject();
        data.add("ids", State.array(removed));
        return ok(data);
    }

    /**
     * edit_type 1 sets sort_id and 2 the show flag from values {"teacherId": value}; 3 sets one teacher's
     * info from values {id, name, content, phone, photo (image id), sort_id}. Replies ids = the ids that failed.
     */
    private static JsonObject editTeachers(Backend b, Req r) {
        State st = b.state;
        int type = r.num("edit_type", 0);
        if (type < 1 || type > 3) return fail(400, "编辑类型错误");
        JsonObject values;
        try {
            values = new JsonParser().parse(r.str("values")).getAsJsonObject();
        } catch (Exception e) {
            return fail(400, "参数错误");
        }
        List<Integer> failed = new ArrayList<>();
        long now = State.now();
        if (type == 3) {
            int id = i(values, "id");
            JsonObject t = st.byId("teachers", id);
            int photo = i(values, "photo");
            boolean newPhoto = t != null && photo != i(t, "photo_id");
            if (t == null || !State.inSchool(t, r.school) || newPhoto && photo > 0 && !st.uploads.containsKey(photo)) {
                failed.add(id);
            } else {
                for (String k : new String[]{"name", "content", "phone"}) {
                    if (values.has(k) && !values.get(k).isJsonNull()) t.addProperty(k.equals("phone") ? "tel" : k, s(values, k));
                }
                if (values.has("sort_id")) t.addProperty("sort_id", i(values, "sort_id"));
                if (newPhoto) {
                    t.addProperty("photo_id", photo);
                    t.addProperty("photo", photo > 0 ? b.uploadUrl(photo) : "");
                }
                t.addProperty("updated_at", now);
            }
        } else {
            for (Entry<String, JsonElement> e : values.entrySet()) {
                int id = -1;
                JsonObject t = null;
                try {
                    id = Integer.parseInt(e.getKey());
                    t = st.byId("teachers", id);
                    if (t != null && State.inSchool(t, r.school)) t.addProperty(type == 1 ? "sort_id" : "show", e.getValue().getAsInt());
                    else t = null;
                } catch (Exception ignored) {
                }
                if (t == null) failed.add(id);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("edit_type", type);
        data.add("ids", State.array(failed));
        data.addProperty("time", now);
        return ok(data);
    }

    /** Sets the current school's QQ, address, phone and logo (an uploaded image id, 0 for none). */
    private static JsonObject editSchool(Backend b, Req r) {
        JsonObject school = b.state.byId("schools", r.school);
        if (school == null) return fail(400, "机构不存在");
        String tel = r.str("tel"), address = r.str("address");
        int photo = r.num("photo", 0);
        if (tel.isEmpty()) return fail(400, "请输入电话");
        if (address.isEmpty()) return fail(400, "请输入地址");
        if (!tel.matches("\\d+(-\\d+)?")) return fail(400, "电话输入不合法");
        if (photo != i(school, "photo")) {
            if (photo > 0 && !b.state.uploads.containsKey(photo)) return fail(400, "图片不存在");
            school.addProperty("photo", photo);
            school.addProperty("photo_url", photo > 0 ? b.uploadUrl(photo) : "");
        }
        school.addProperty("qq", r.str("qq"));
        school.addProperty("address", address);
        school.addProperty("tel", tel);
        JsonObject data = new JsonObject();
        data.addProperty("school_id", r.school);
        return ok(data);
    }
}
