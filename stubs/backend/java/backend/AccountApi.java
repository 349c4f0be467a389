// Stand-in for the app's backend (used by tests and the start): account and home endpoints.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.State.i;
import static backend.State.s;

public class AccountApi {
    private static final Random RANDOM = new Random();

    public static void register(Backend b) {
        State st = b.state;
        b.openRoute("manage/Home/login", r -> login(st, r));
        b.openRoute("Tool/telCode", r -> telCode(st, r));
        b.openRoute("Tool/forgetPwd", r -> forgetPwd(st, r));
        b.openRoute("manage/Home/app", r -> {
            JsonObject data = new JsonObject();
            data.add("android", st.obj("app"));
            return ok(data);
        });
        b.route("manage/Index/menus", r -> {
            JsonObject data = new JsonObject();
            data.add("menus", st.table("menus"));
            return ok(data);
        });
        b.route("manage/Index/schools", r -> schools(st, r));
        b.route("manage/Index/data", r -> indexData(st, r));
    }

    private static JsonObject adminByPhone(State st, String phone) {
        for (JsonObject a : st.rows("admins")) if (s(a, "tel").equals(phone)) return a;
        return null;
    }

    private static JsonObject login(State st, Req r) {
        String account = r.str("tel");
        JsonObject admin = null;
        for (JsonObject a : st.rows("admins")) {
            if (!account.isEmpty() && (account.equals(s(a, "uname")) || account.equals(s(a, "tel")))) admin = a;
        }
        if (admin == null || !s(admin, "pwd").equals(r.str("pwd"))) return fail(400, "账号或密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(token, i(admin, "id"));
        JsonObject user = new JsonObject();
        for (String k : new String[]{"tel", "uname", "nickname", "photo", "head_img"}) user.addProperty(k, s(admin, k));
        user.addProperty("id", s(admin, "id"));
        user.addProperty("token", token);
        List<Integer> ids = State.ints(admin, "school_ids");
        int want = r.num("default_school_id", -1);
        JsonObject data = new JsonObject();
        data.add("schools", st.schools(admin));
        data.add("user", user);
        data.addProperty("school_id", ids.contains(want) ? want : ids.isEmpty() ? 0 : ids.get(0));
        return ok(data);
    }

    private static JsonObject telCode(State st, Req r) {
        String phone = r.str("phone");
        if (!phone.matches("1\\d{10}")) return fail(400, "请输入正确的手机号");
        if (adminByPhone(st, phone) == null) return fail(400, "该手机号未注册");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        st.codes.put(phone, code);
        return ok(null);
    }

    private static JsonObject forgetPwd(State st, Req r) {
        String phone = r.str("phone"), code = r.str("code"), pwd = r.str("new_pwd");
        JsonObject admin = adminByPhone(st, phone);
        if (admin == null) return fail(400, "该手机号未注册");
        if (code.isEmpty() || !code.equals(st.codes.get(phone))) return fail(400, "验证码错误");
        if (pwd.isEmpty()) return fail(400, "请输入新密码");
        st.codes.remove(phone);
        admin.addProperty("pwd", pwd);
        return ok(null);
    }

    private static JsonObject schools(State st, Req r) {
        int want = r.num("default_school_id", -1);
        boolean valid = State.ints(r.admin, "school_ids").contains(want);
        if (valid) r.admin.addProperty("default_school_id", want);
        JsonObject data = new JsonObject();
        data.addProperty("school_id", String.valueOf(valid ? want : r.school));
        data.add("schools", st.schools(r.admin));
        return ok(data);
    }

    private static JsonObject indexData(State st, Req r) {
        List<JsonObject> students = st.rows("students", r.school);
        List<JsonObject> lessons = st.rows("lessons", r.school);
        List<JsonObject> classes = st.rows("classes", r.school);
        long now = State.now();
        int live = 0, ongoing = 0;
        for (JsonObject l : lessons) if (i(l, "cid") == 52) live++;
        for (JsonObject c : classes) if (State.l(c, "end_time") >= now) ongoing++;

        // New students per calendar month over the last echarts_type days (at most 12 months), oldest first.
        int days = r.num("echarts_type", 180);
        long from = now - (days > 0 ? days : 180) * 86400L;
        ZoneId zone = ZoneId.systemDefault();
        YearMonth end = YearMonth.now(zone);
        YearMonth m = YearMonth.from(Instant.ofEpochSecond(from).atZone(zone));
        if (m.isBefore(end.minusMonths(11))) m = end.minusMonths(11);
        JsonArray keys = new JsonArray();
        JsonObject map = new JsonObject();
        for (; !m.isAfter(end); m = m.plusMonths(1)) {
            long a = Math.max(from, m.atDay(1).atStartOfDay(zone).toEpochSecond());
            long b = m.plusMonths(1).atDay(1).atStartOfDay(zone).toEpochSecond();
            int n = 0;
            for (JsonObject s : students) {
                long t = State.l(s, "reg_time");
                if (t >= a && t < b && t <= now) n++;
            }
            keys.add(m.getMonthValue());
            map.addProperty(String.valueOf(m.getMonthValue()), n);
        }
        JsonObject echarts = new JsonObject();
        echarts.add("map", map);
        echarts.add("keys", keys);

        JsonObject data = new JsonObject();
        data.add("echarts", echarts);
        data.addProperty("school_id", r.school);
        data.addProperty("all_user", students.size());
        data.addProperty("all_lesson", lessons.size());
        data.addProperty("live_lesson", live);
        data.addProperty("record_lesson", lessons.size() - live);
        data.addProperty("all_class", classes.size());
        data.addProperty("class_num", ongoing);
        data.addProperty("user_qa", 0);
        data.addProperty("all_user_qa", 0);
        return ok(data);
    }
}
