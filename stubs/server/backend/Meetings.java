// Stand-in for the app's backend (tests only): meetings (lists, details, follows, sign-ups, publishing) and their pages.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class Meetings {
    static final int PAGE_SIZE = 10;
    /** Where the app loads files from; the pages show images the same way. */
    static final String FILES = "http://files.bone-app.example/";

    static void register(BackendServer s) {
        final State st = s.state;
        seed(st);
        s.on("/app/meeting/list.json", req -> list(st, req));
        s.on("/app/meeting/show.json", req -> show(st, req));
        s.on("/app/meeting/baom.json", req -> follow(st, req));
        s.on("/app/meeting/apply.json", req -> signedUp(st, req));
        s.on("/app/meeting/mymeet.json", req -> followed(st, req));
        s.on("/app/meeting/organization.json", req -> organised(st, req));
        s.on("/app/meeting/delete.json", req -> delete(st, req));
        s.on("/app/meeting/save.json", req -> save(st, req));
        // Pages: a meeting, as its H5 detail, its organiser's view and its shared link; its live rooms.
        s.on("/app/meeting/type_show.json", req -> meetingPage(find(st, req.p("uid"))));
        s.on("/app/meeting/organization_show.json", req -> meetingPage(find(st, req.p("uid"))));
        s.on("/app/meeting/fxorganization_show.json", req -> meetingPage(find(st, req.p("uid"))));
        s.on("/app/liveroom/list.json", req -> roomsPage(find(st, req.p("meetingid"))));
        s.on("/app/liveroom/fxlist.json", req -> roomsPage(find(st, req.p("meetingid"))));
        s.on("/app/liveroom/listroom.json", req -> roomPage(st, req.p("roomId", "")));
    }

    /** The seed's meetings, kept as published by nobody (doctorId 0). */
    static void seed(State st) {
        int max = 0;
        for (JsonElement e : st.seedList("meetings")) {
            JsonObject j = e.getAsJsonObject();
            Obj m = new Obj();
            for (String key : j.keySet()) {
                if (!key.equals("price") && !key.equals("rooms")) {
                    m.put(key, Refs.str(j, key));
                }
            }
            m.put("price", j.has("price") ? j.get("price").getAsDouble() : 0d);
            List<Obj> rooms = new ArrayList<>();
            if (j.has("rooms")) {
                for (JsonElement r : j.getAsJsonArray("rooms")) {
                    JsonObject room = r.getAsJsonObject();
                    rooms.add(Obj.of("roomId", Refs.str(room, "roomId"), "roomName", Refs.str(room, "roomName"),
                            "roomTime", Refs.str(room, "roomTime"), "liveState", Refs.str(room, "liveState")));
                }
            }
            m.put("rooms", rooms);
            m.put("images", new ArrayList<String>());
            m.put("doctorId", 0);
            st.meetings.add(m);
            max = Math.max(max, m.i("uid"));
        }
        for (int i = 0; i < max; i++) {
            st.nextId("meeting");
        }
    }

    static Obj find(State st, String uid) {
        for (Obj m : st.meetings) {
            if (m.s("uid").equals(uid)) {
                return m;
            }
        }
        return null;
    }

    /** Doctors with an order for the meeting, in the order they signed up. */
    static List<Doctor> signUps(State st, String uid) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (Obj o : st.orders) {
            if (o.s("meetingId").equals(uid)) {
                ids.add(o.i("doctorId"));
            }
        }
        List<Doctor> out = new ArrayList<>();
        for (Integer id : ids) {
            if (st.doctors.containsKey(id)) {
                out.add(st.doctors.get(id));
            }
        }
        return out;
    }

    static Set<String> follows(State st, Doctor d) {
        Set<String> set = st.meetingFollows.get(d.id);
        if (set == null) {
            set = new LinkedHashSet<>();
            st.meetingFollows.put(d.id, set);
        }
        return set;
    }

    /** A meeting as SetUpMeetingBean.DataBean reads it; count is the number signed up. */
    static Obj row(State st, Obj m) {
        Obj o = new Obj();
        for (String key : new String[]{"uid", "meetingName", "meetingModel", "image", "live", "payState", "switchState",
                "specialAllow", "meetShow", "status", "beginTime", "site", "speakerUser", "createUser"}) {
            o.put(key, m.s(key));
        }
        o.put("content", m.s("desc"));
        o.put("count", signUps(st, m.s("uid")).size());
        return o;
    }

    /** Newest first. */
    static List<Obj> newestFirst(List<Obj> list) {
        List<Obj> out = new ArrayList<>(list);
        Collections.sort(out, new Comparator<Obj>() {
            @Override
            public int compare(Obj a, Obj b) {
                return b.i("uid") - a.i("uid");
            }
        });
        return out;
    }

    /** Academic (meetingModel 0) or training (1) meetings whose name holds meetingName, page by page. */
    static Obj list(State st, Req req) {
        if (req.doctor() == null) {
            return Obj.reply("1", Req.RELOGIN);
        }
        String model = req.p("meetingModel", "0").trim();
        String name = req.p("meetingName", "").trim();
        List<Obj> found = new ArrayList<>();
        for (Obj m : newestFirst(st.meetings)) {
            if ("1".equals(m.s("status")) && model.equals(m.s("meetingModel")) && m.s("meetingName").contains(name)) {
                found.add(row(st, m));
            }
        }
        int page = Math.max(1, req.pInt("page", 1));
        int from = Math.min(found.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(found.size(), from + PAGE_SIZE);
        return Obj.reply("0", "成功").with("data", new ArrayList<>(found.subList(from, to)));
    }

    static Obj show(State st, Req req) {
        Doctor d = req.doctor();
        if (d == null) {
            return Obj.reply("1", Req.RELOGIN);
        }
        Obj m = find(st, req.p("uid", ""));
        if (m == null) {
            return Obj.reply("1", "会议不存在");
        }
        int followers = 0;
        for (Set<String> set : st.meetingFollows.values()) {
            followers += set.contains(m.s("uid")) ? 1 : 0;
        }
        List<Obj> doctors = new ArrayList<>();
        for (Doctor o : signUps(st, m.s("uid"))) {
            doctors.add(Obj.of("doctorName", o.nickname(), "portrait", o.portrait));
        }
        return Obj.reply("0", "成功").with("data", Obj.of("uid", m.s("uid"), "meetingName", m.s("meetingName"),
                "doctorName", m.s("createUser"), "time", m.s("beginTime"), "site", m.s("site"),
                "stats", follows(st, d).contains(m.s("uid")) ? "1" : "0", "count", followers,
                "newcontent", body(m), "doctor", doctors, "liveList", m.get("rooms")));
    }

    /** Follows the meeting, or unfollows it when followed; data 1 followed, 0 not. */
    static Obj follow(State st, Req req) {
        Doctor d = req.doctor();
        if (d == null) {
            return Obj.reply(1, Req.RELOGIN).with("data", 0);
        }
        Obj m = find(st, req.p("meetingId", ""));
        if (m == null) {
            return Obj.reply(1, "会议不存在").with("data", 0);
        }
        Set<String> set = follows(st, d);
        if (set.remove(m.s("uid"))) {
            return Obj.reply(0, "已取消关注").with("data", 0);
        }
        set.add(m.s("uid"));
        return Obj.reply(0, "关注成功").with("data", 1);
    }

    static Obj signedUp(State st, Req req) {
        if (req.doctor() == null) {
            return Obj.reply("1", Req.RELOGIN);
        }
        Obj m = find(st, req.p("meetingid", ""));
        if (m == null) {
            return Obj.reply("1", "会议不存在");
        }
        List<Obj> doctors = new ArrayList<>();
        for (Doctor o : signUps(st, m.s("uid"))) {
            doctors.add(Obj.of("doctorName", o.nickname(), "hosptialName", o.hospitalName, "portrait", o.portrait));
        }
        return Obj.reply("0", "成功").with("data", Obj.of("doctor", doctors));
    }

    /** The meetings the doctor follows whose name holds meetingName. */
    static Obj followed(State st, Req req) {
        Doctor d = req.doctor();
        if (d == null) {
            return Obj.reply("1", Req.RELOGIN);
        }
        String name = req.p("meetingName", "").trim();
        List<Obj> data = new ArrayList<>();
        for (String uid : follows(st, d)) {
            Obj m = find(st, uid);
            if (m != null && m.s("meetingName").contains(name)) {
                data.add(row(st, m));
            }
        }
        return Obj.reply("0", "成功").with("data", data);
    }

    static Obj organised(State st, Req req) {
        Doctor d = req.doctor();
        if (d == null) {
            return Obj.reply("1", Req.RELOGIN);
        }
        List<Obj> data = new ArrayList<>();
        for (Obj m : newestFirst(st.mine(st.meetings, d))) {
            data.add(row(st, m));
        }
        return Obj.reply("0", "成功").with("data", data);
    }

    static Obj delete(State st, Req req) {
        Doctor d = req.doctor();
        if (d == null) {
            return Obj.reply("1", Req.RELOGIN);
        }
        Obj m = find(st, req.p("uid", ""));
        if (m == null) {
            return Obj.reply("1", "会议不存在");
        }
        if (m.i("doctorId") != d.id) {
            return Obj.reply("1", "只能删除自己组织的会议");
        }
        st.meetings.remove(m);
        for (Set<String> set : st.meetingFollows.values()) {
            set.remove(m.s("uid"));
        }
        return Obj.reply("0", "删除成功");
    }

    /** Publishes a meeting of the certified doctor; image is the uploaded paths, comma separated. */
    static Obj save(State st, Req req) {
        Doctor d = req.doctor();
        if (d == null) {
            return Obj.reply("1", Req.RELOGIN);
        }
        if (!"1".equals(d.status)) {
            return Obj.reply("1", "请先到个人中心进行认证！");
        }
        String name = req.p("meetingName", "").trim();
        String begin = req.p("beginTime", "").trim();
        String site = req.p("site", "").trim();
        String speaker = req.p("speakerUser", "").trim();
        if (name.isEmpty()) {
            return Obj.reply("1", "请输入您的会议标题");
        } else if (begin.isEmpty()) {
            return Obj.reply("1", "请输入会议开始的时间");
        } else if (site.isEmpty()) {
            return Obj.reply("1", "请输入会议地址");
        } else if (speaker.isEmpty()) {
            return Obj.reply("1", "请输入主讲人");
        }
        List<String> images = new ArrayList<>();
        for (String path : req.p("image", "").split(",")) {
            if (!path.trim().isEmpty()) {
                images.add(path.trim());
            }
        }
        String desc = req.p("content", "").trim();
        Obj m = Obj.of("uid", String.valueOf(st.nextId("meeting")), "meetingName", name, "meetingModel", "0",
                "desc", desc, "content", desc.isEmpty() ? "" : "<p>" + esc(desc) + "</p>",
                "image", images.isEmpty() ? "" : images.get(0), "images", images, "beginTime", begin, "site", site,
                "speakerUser", speaker, "createUser", d.nickname(), "live", "0", "payState", "0", "switchState", "0",
                "specialAllow", "0", "meetShow", "0", "status", "1", "price", 0d, "rooms", new ArrayList<Obj>(),
                "doctorId", d.id);
        st.meetings.add(m);
        return Obj.reply("0", "发布成功");
    }

    /** The meeting's HTML body with its pictures. */
    @SuppressWarnings("unchecked")
    static String body(Obj m) {
        StringBuilder sb = new StringBuilder(m.s("content"));
        for (String path : (List<String>) m.get("images")) {
            sb.append("<p><img src=\"").append(esc(FILES + path)).append("\" style=\"width:100%\"></p>");
        }
        return sb.toString();
    }

    static String meetingPage(Obj m) {
        if (m == null) {
            return page("会议详情", "<p>会议不存在</p>");
        }
        return page(m.s("meetingName"), "<h2>" + esc(m.s("meetingName")) + "</h2>"
                + "<p>主办方：" + esc(m.s("createUser")) + "</p>"
                + "<p>主讲人：" + esc(m.s("speakerUser")) + "</p>"
                + "<p>时间：" + esc(m.s("beginTime")) + "</p>"
                + "<p>地点：" + esc(m.s("site")) + "</p>"
                + "<div>" + body(m) + "</div>");
    }

    @SuppressWarnings("unchecked")
    static String roomsPage(Obj m) {
        if (m == null) {
            return page("直播", "<p>会议不存在</p>");
        }
        StringBuilder sb = new StringBuilder("<h2>" + esc(m.s("meetingName")) + "</h2><ul>");
        for (Obj r : (List<Obj>) m.get("rooms")) {
            sb.append("<li><a href=\"listroom.json?roomId=").append(esc(r.s("roomId"))).append("\">")
                    .append(esc(r.s("roomName"))).append("</a> ").append(esc(r.s("roomTime"))).append(" ")
                    .append("0".equals(r.s("liveState")) ? "回放" : "直播中").append("</li>");
        }
        if (((List<Obj>) m.get("rooms")).isEmpty()) {
            sb.append("<li>暂无直播</li>");
        }
        return page(m.s("meetingName"), sb.append("</ul>").toString());
    }

    @SuppressWarnings("unchecked")
    static String roomPage(State st, String roomId) {
        for (Obj m : st.meetings) {
            for (Obj r : (List<Obj>) m.get("rooms")) {
                if (r.s("roomId").equals(roomId)) {
                    return page(r.s("roomName"), "<h2>" + esc(r.s("roomName")) + "</h2>"
                            + "<p>" + esc(m.s("meetingName")) + "</p>"
                            + "<p>直播时间：" + esc(r.s("roomTime")) + "</p>"
                            + "<p>" + ("0".equals(r.s("liveState")) ? "回放" : "直播中") + "</p>"
                            + "<video controls style=\"width:100%\" src=\"" + FILES + "upload/live/"
                            + esc(roomId) + ".m3u8\"></video>");
                }
            }
        }
        return page("直播详情", "<p>直播间不存在</p>");
    }

    /** A small HTML page; title is what a page-titled screen shows. */
    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(title) + "</title></head><body>" + body + "</body></html>";
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }
}
