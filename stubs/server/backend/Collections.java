// Stand-in for the app's backend (tests only): a doctor's collected news, videos and meetings (toggled), listed.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class Collections {
    static final int PAGE_SIZE = 10;

    static void register(BackendServer s) {
        final State st = s.state;
        s.on("/app/collection/add.json", req -> toggle(st, req));
        s.on("/app/collection/listinfo.json", req -> news(st, req));
        s.on("/app/collection/listvideo.json", req -> videos(st, req));
    }

    /** One of videoid, titleid (news) or meetingid: collected when it was not, uncollected when it was. */
    static Obj toggle(State st, Req req) {
        Doctor d = req.doctor();
        if (d == null) {
            return Obj.reply("1", Req.RELOGIN);
        }
        String kind;
        String id;
        boolean known;
        if (!req.p("titleid", "").isEmpty()) {
            kind = "news";
            id = req.p("titleid").trim();
            known = Refs.find(st.seedList("news"), "uid", id) != null;
        } else if (!req.p("videoid", "").isEmpty()) {
            kind = "video";
            id = req.p("videoid").trim();
            known = Refs.find(st.seedList("videos"), "videoId", id) != null;
        } else if (!req.p("meetingid", "").isEmpty()) {
            kind = "meeting";
            id = req.p("meetingid").trim();
            known = false;
            for (Obj m : st.meetings) {
                known |= id.equals(m.s("uid"));
            }
        } else {
            return Obj.reply("1", "请选择要收藏的内容");
        }
        if (!known) {
            return Obj.reply("1", "收藏的内容不存在");
        }
        String key = State.collectKey(kind, id);
        if (st.collected(d).remove(key)) {
            st.collectionIds.remove(d.id + "/" + key);
            return Obj.reply("0", "已取消收藏").with("data", Obj.of("shou", "0"));
        }
        st.collected(d).add(key);
        st.collectionIds.put(d.id + "/" + key, st.nextId("collection"));
        return Obj.reply("0", "收藏成功").with("data", Obj.of("shou", "1"));
    }

    /** The ids of the doctor's collected items of a kind, the latest collected first. */
    private static List<String> ids(State st, Doctor d, String kind) {
        List<String> out = new ArrayList<>();
        for (String key : st.collected(d)) {
            if (key.startsWith(kind + ":")) {
                out.add(0, key.substring(kind.length() + 1));
            }
        }
        return out;
    }

    /** Collected news, PAGE_SIZE a page when "page" is sent, all of them when not. */
    static Obj news(State st, Req req) {
        Doctor d = req.doctor();
        if (d == null) {
            return Obj.reply("1", Req.RELOGIN);
        }
        List<Obj> all = new ArrayList<>();
        for (String uid : ids(st, d, "news")) {
            JsonObject n = Refs.find(st.seedList("news"), "uid", uid);
            all.add(Obj.of("uid", uid, "collectionId",
                    String.valueOf(st.collectionIds.get(d.id + "/" + State.collectKey("news", uid))),
                    "title", Refs.str(n, "title"), "createTime", Refs.str(n, "createTime"),
                    "image", Refs.str(n, "image")));
        }
        List<Obj> data = all;
        if (req.p("page") != null) {
            int page = Math.max(1, req.pInt("page", 1));
            int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
            data = new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
        }
        return Obj.reply("0", "成功").with("data", data);
    }

    static Obj videos(State st, Req req) {
        Doctor d = req.doctor();
        if (d == null) {
            return Obj.reply("1", Req.RELOGIN);
        }
        List<Obj> data = new ArrayList<>();
        for (String id : ids(st, d, "video")) {
            data.add(Videos.row(st, d, Refs.find(st.seedList("videos"), "videoId", id)));
        }
        return Obj.reply("0", "成功").with("data", data);
    }
}
