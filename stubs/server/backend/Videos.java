// Stand-in for the app's backend (tests only): public videos (home list, by type, search), the video page, the app version.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Videos {
    static final int SEARCH_PAGE_SIZE = 5;

    static void register(BackendServer s) {
        final State st = s.state;
        s.on("/app/pubvideo/list.json", req -> home(st, req));
        s.on("/app/pubvideo/morelist.json", req -> byType(st, req));
        s.on("/app/pubvideo/searchList.json", req -> search(st, req));
        s.on("/app/pubvideo/look.json", req -> page(st, req.p("videoId", "").trim()));
        s.on("/app/android/list.json", req -> Obj.reply("0", "成功").with("data", st.seed.get("appVersion")));
    }

    /** The seed's videos whose name contains the text and, when typeId is not null, of that type; newest first. */
    static List<JsonObject> find(State st, String typeId, String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.seedList("videos")) {
            JsonObject v = e.getAsJsonObject();
            if ((typeId == null || Refs.str(v, "videoTypeId").equals(typeId))
                    && Refs.str(v, "videoName").contains(name)) {
                out.add(v);
            }
        }
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Refs.str(b, "createTime").compareTo(Refs.str(a, "createTime"));
            }
        });
        return out;
    }

    /** A video as the list beans read it, videoShou 1 when the doctor collected it. */
    static Obj row(State st, Doctor d, JsonObject v) {
        Obj o = new Obj();
        for (String key : new String[]{"videoId", "videoTypeId", "videoCount", "videoRecommend"}) {
            o.put(key, v.get(key).getAsInt());
        }
        for (String key : new String[]{"videoName", "videoContent", "videoSpeaker", "videoUnit", "videoImages",
                "videoPath", "createTime"}) {
            o.put(key, Refs.str(v, key));
        }
        o.put("videoShou", st.isCollected(d, "video", Refs.str(v, "videoId")) ? 1 : 0);
        return o;
    }

    /** The home list: the recommended videos. */
    static Obj home(State st, Req req) {
        Doctor d = req.doctor();
        if (d == null) {
            return Obj.reply("1", Req.RELOGIN);
        }
        List<Obj> data = new ArrayList<>();
        for (JsonObject v : find(st, null, "")) {
            if (v.get("videoRecommend").getAsInt() == 1) {
                data.add(row(st, d, v));
            }
        }
        return Obj.reply("0", "成功").with("data", data);
    }

    /** The videos of one type whose name contains videoName, as one group titled with the type. */
    static Obj byType(State st, Req req) {
        Doctor d = req.doctor();
        if (d == null) {
            return Obj.reply("1", Req.RELOGIN);
        }
        String typeId = req.p("videoTypeId", "").trim();
        JsonObject type = Refs.find(st.seedList("videoTypes"), "videoTypeId", typeId);
        if (type == null) {
            return Obj.reply("1", "视频分类不存在");
        }
        List<Obj> list = new ArrayList<>();
        for (JsonObject v : find(st, typeId, req.p("videoName", "").trim())) {
            list.add(row(st, d, v));
        }
        List<Obj> data = new ArrayList<>();
        if (!list.isEmpty()) {
            data.add(Obj.of("videoTypeName", Refs.str(type, "videoTypeName"), "list", list));
        }
        return Obj.reply("0000", list.isEmpty() ? "暂无相关视频" : "成功").with("data", data);
    }

    /** All videos whose name contains videoName, SEARCH_PAGE_SIZE a page, in one group. */
    static Obj search(State st, Req req) {
        Doctor d = req.doctor();
        if (d == null) {
            return Obj.reply("1", Req.RELOGIN);
        }
        List<JsonObject> found = find(st, null, req.p("videoName", "").trim());
        int page = Math.max(1, req.pInt("page", 1));
        int from = Math.min(found.size(), (page - 1) * SEARCH_PAGE_SIZE);
        List<Obj> list = new ArrayList<>();
        for (JsonObject v : found.subList(from, Math.min(found.size(), from + SEARCH_PAGE_SIZE))) {
            list.add(row(st, d, v));
        }
        List<Obj> data = new ArrayList<>();
        data.add(Obj.of("list", list));
        return Obj.reply("0000", list.isEmpty() ? "暂无相关视频" : "成功").with("data", data);
    }

    /** The video page: its player, name, speaker and description. */
    static String page(State st, String videoId) {
        JsonObject v = Refs.find(st.seedList("videos"), "videoId", videoId);
        if (v == null) {
            return Meetings.page("视频详情", "<p>视频不存在</p>");
        }
        String name = Refs.str(v, "videoName");
        return Meetings.page(name, "<video controls style=\"width:100%\" src=\""
                + Meetings.esc(Meetings.FILES + Refs.str(v, "videoPath")) + "\" poster=\""
                + Meetings.esc(Meetings.FILES + Refs.str(v, "videoImages")) + "\"></video>"
                + "<h2>" + Meetings.esc(name) + "</h2>"
                + "<p>主讲人：" + Meetings.esc(Refs.str(v, "videoSpeaker")) + " "
                + Meetings.esc(Refs.str(v, "videoUnit")) + "</p>"
                + "<p>" + Meetings.esc(Refs.str(v, "createTime")) + " · 播放" + v.get("videoCount").getAsInt() + "次</p>"
                + "<p>" + Meetings.esc(Refs.str(v, "videoContent")) + "</p>");
    }
}
