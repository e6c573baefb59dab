// Stand-in for the app's backend (tests only): news by module from /seed.json, the article page, system notices.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class News {
    static final int PAGE_SIZE = 10;

    static void register(BackendServer s) {
        final State st = s.state;
        s.on("/app/information/list.json", req -> list(st, req));
        s.on("/app/information/show.json", req -> page(st, req.p("uid", "")));
        s.on("/app/information/fxshow.json", req -> page(st, req.p("uid", "")));
        s.on("/app/notice/list.json", req -> notices(st, req));
    }

    /** Newest first. */
    private static List<JsonObject> byTime(Iterable<JsonElement> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list) {
            out.add(e.getAsJsonObject());
        }
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Refs.str(b, "createTime").compareTo(Refs.str(a, "createTime"));
            }
        });
        return out;
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = Math.min(all.size(), (Math.max(1, page) - 1) * PAGE_SIZE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    /** The news of module typeId whose title contains title, page by page. */
    static Obj list(State st, Req req) {
        Doctor d = req.doctor();
        if (d == null) {
            return Obj.reply("1", Req.RELOGIN);
        }
        String typeId = req.p("typeId", "").trim();
        String title = req.p("title", "").trim();
        List<Obj> found = new ArrayList<>();
        for (JsonObject n : byTime(st.seedList("news"))) {
            if (Refs.str(n, "typeId").equals(typeId) && Refs.str(n, "title").contains(title)) {
                String uid = Refs.str(n, "uid");
                found.add(Obj.of("uid", uid, "title", Refs.str(n, "title"), "image", Refs.str(n, "image"),
                        "createTime", Refs.str(n, "createTime"),
                        "shou", st.isCollected(d, "news", uid) ? "1" : "0"));
            }
        }
        return Obj.reply("0", "成功").with("pageCount", (found.size() + PAGE_SIZE - 1) / PAGE_SIZE)
                .with("data", page(found, req.pInt("page", 1)));
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The article as a small page. */
    static String page(State st, String uid) {
        JsonObject n = Refs.find(st.seedList("news"), "uid", uid.trim());
        String head = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">";
        if (n == null) {
            return head + "<title>资讯</title></head><body><p>该资讯不存在或已删除</p></body></html>";
        }
        String title = esc(Refs.str(n, "title"));
        JsonObject module = Refs.find(st.seedList("newsModules"), "typeId", Refs.str(n, "typeId"));
        return head + "<title>" + title + "</title></head><body><h2>" + title + "</h2><p class=\"meta\">"
                + (module == null ? "" : esc(Refs.str(module, "typeName")) + " ") + esc(Refs.str(n, "createTime"))
                + "</p>" + Refs.str(n, "content") + "</body></html>";
    }

    /** System notices of /seed.json, newest first, page by page. */
    static Obj notices(State st, Req req) {
        if (req.doctor() == null) {
            return Obj.reply("1", Req.RELOGIN);
        }
        List<Obj> data = new ArrayList<>();
        for (JsonObject n : page(byTime(st.seedList("notices")), req.pInt("page", 1))) {
            data.add(Obj.of("uid", Refs.str(n, "uid"), "title", Refs.str(n, "title"),
                    "content", Refs.str(n, "content"), "createTime", Refs.str(n, "createTime")));
        }
        return Obj.reply("0000", "成功").with("data", data);
    }
}
