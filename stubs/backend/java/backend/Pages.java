// Stand-in for the app's backend (used by tests and the start): the web pages under /teaching/app/.
package backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

class Pages {
    private static final Map<String, String[]> PAGES = new HashMap<>();

    static {
        PAGES.put("agreement.html", new String[]{"用户协议", "使用本应用即表示您同意遵守本协议的各项条款。"});
        PAGES.put("policy.html", new String[]{"隐私政策", "我们仅在提供服务所必需的范围内收集和使用您的信息。"});
        PAGES.put("qq_set.html", new String[]{"QQ设置说明", "请填写机构的客服QQ号，学员可通过该QQ联系机构。"});
        PAGES.put("class_rule.html", new String[]{"班级规则", "班级有效期：普通模式以结课日期为准，自定义模式以开通后的月数计算。"});
        PAGES.put("lesson_detail.html", new String[]{"课程详情", "暂无课程详情。"});
    }

    /** The page, or null when there is none of that name. */
    static String html(Backend b, String name, String query) {
        String[] page = PAGES.get(name);
        if (page == null) return null;
        String heading = page[0], text = page[1];
        if (name.equals("lesson_detail.html") && query != null && query.matches("(.*&)?id=\\d+(&.*)?")) {
            int id = Integer.parseInt(query.replaceAll("(.*&)?id=(\\d+).*", "$2"));
            synchronized (b.state) {
                JsonObject l = b.state.byId("lessons", id);
                if (l == null) l = b.state.byId("zx_lessons", id);
                if (l != null) {
                    heading = State.s(l, "title");
                    text = State.s(l, "guige") + " " + State.s(l, "content");
                }
            }
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + esc(page[0]) + "</title></head><body>"
                + "<h1>" + esc(heading) + "</h1><p>" + esc(text) + "</p>"
                + "<script>if (window.CommonWebJs) { CommonWebJs.title(document.title); }</script>"
                + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
