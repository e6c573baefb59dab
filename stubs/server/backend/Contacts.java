// Stand-in for the app's backend (tests only): doctors finding each other, friend requests, friends, chat groups.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Contacts {
    static final int DOCTOR_PAGE_SIZE = 10;

    static void register(BackendServer s) {
        final State st = s.state;
        // Chat contacts: friends and the doctor's patients ("0000").
        s.on("/app/doctorhuanxin/freindlist.json", req -> friendContacts(st, req));
        s.on("/app/doctorhuanxin/patientlist.json", req -> patientContacts(st, req));
        // Finding doctors and asking them ("0000").
        s.on("/app/userpatienthuanxin/list.json", req -> locations(st, req));
        s.on("/app/userpatienthuanxin/doclist.json", req -> findDoctors(st, req));
        s.on("/app/doctorhuanxin/addHuan.json", req -> {
            Doctor me = req.doctor();
            Doctor to = byChatId(st, req.p("doctorhuanId", ""));
            return me == null ? Obj.reply("1", Req.RELOGIN) : ask(st, me, to, req.p("content", ""), "0000", "1");
        });
        s.on("/app/goodfriend/lookdoctor.json", req -> lookDoctor(st, req));
        s.on("/app/userpatienthuanxin/deletefriend.json", req -> deleteFriend(st, req));
        // Friends by phone, requests, friends list and card ("0").
        s.on("/app/doctor/friends_phone.json", req -> byPhone(st, req));
        s.on("/app/doctor/friends_is.json", req -> {
            Doctor me = req.doctor();
            if (me == null) {
                return Obj.reply("1", Req.RELOGIN);
            }
            Doctor other = st.doctors.get(parse(req.p("friendid")));
            if (other == null) {
                return Obj.reply("1", "该医生不存在");
            }
            return Obj.reply("0", "成功").with("icon_green", areFriends(st, me, other) ? "yes" : "no");
        });
        s.on("/app/doctor/friends_apply.json", req -> {
            Doctor me = req.doctor();
            Doctor to = st.doctors.get(parse(req.p("inviteid")));
            return me == null ? Obj.reply("1", Req.RELOGIN) : ask(st, me, to, "", "0", "1");
        });
        s.on("/app/goodfriend/addlist.json", req -> requests(st, req));
        s.on("/app/goodfriend/add.json", req -> accept(st, req));
        s.on("/app/goodfriend/delete.json", req -> refuse(st, req));
        s.on("/app/doctor/friends.json", req -> friendsList(st, req));
        s.on("/app/doctor/doctor_card.json", req -> {
            if (req.doctor() == null) {
                return Obj.reply("1", Req.RELOGIN);
            }
            Doctor d = st.doctors.get(parse(req.p("doctorId")));
            return d == null ? Obj.reply("1", "该医生不存在") : Obj.reply("0", "成功").with("data", d.profile());
        });
        // Chat groups ("0000").
        s.on("/app/doctorhuanxin/doctorlist.json", req -> groupCandidates(st, req));
        s.on("/app/chatgroups/mygroup.json", req -> myGroups(st, req));
        s.on("/app/chatgroups/add.json", req -> createGroup(st, req));
        s.on("/app/chatgroups/groupinfo.json", req -> groupInfo(st, req));
        s.on("/app/chatgroups/addgroup.json", req -> addMembers(st, req));
        s.on("/app/chatgroups/deletegroup.json", req -> removeMember(st, req));
        s.on("/app/chatgroups/delete.json", req -> dissolve(st, req));
        s.on("/app/chatgroups/leavegroup.json", req -> leave(st, req));
    }

    static int parse(String s) {
        try {
            return s == null ? -1 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static Doctor byChatId(State st, String chatId) {
        for (Doctor d : st.doctors.values()) {
            if (d.hxId.equals(chatId)) {
                return d;
            }
        }
        return null;
    }

    static Set<Integer> friendIds(State st, Doctor d) {
        Set<Integer> set = st.friends.get(d.id);
        if (set == null) {
            set = new HashSet<>();
            st.friends.put(d.id, set);
        }
        return set;
    }

    static boolean areFriends(State st, Doctor a, Doctor b) {
        return friendIds(st, a).contains(b.id);
    }

    /** The doctor's friends in the order they became friends. */
    static List<Doctor> friendsOf(State st, Doctor d) {
        List<Doctor> out = new ArrayList<>();
        for (Doctor f : st.doctors.values()) {
            if (areFriends(st, d, f)) {
                out.add(f);
            }
        }
        return out;
    }

    static String specialties(Doctor d) {
        StringBuilder sb = new StringBuilder();
        for (Obj o : d.specialty) {
            sb.append(sb.length() > 0 ? "," : "").append(o.s("specialtyName"));
        }
        return sb.toString();
    }

    /** Age in years from a birth date starting with the year ("1985-03-07"), or "" when unknown. */
    static String age(Doctor d) {
        int year = d.birth.length() >= 4 ? parse(d.birth.substring(0, 4)) : -1;
        return year <= 0 ? "" : String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - year);
    }

    static Obj pending(State st, Doctor from, Doctor to) {
        for (Obj r : st.friendRequests) {
            if (r.i("fromId") == from.id && r.i("toId") == to.id) {
                return r;
            }
        }
        return null;
    }

    static Obj friendContacts(State st, Req req) {
        Doctor me = req.doctor();
        if (me == null) {
            return Obj.reply("1", Req.RELOGIN);
        }
        List<Obj> data = new ArrayList<>();
        for (Doctor f : friendsOf(st, me)) {
            data.add(Obj.of("userId", f.hxId, "name", f.nickname(), "portrait", f.portrait));
        }
        return Obj.reply("0000", data.isEmpty() ? "暂无好友" : "成功").with("data", data);
    }

    /** A patient case's chat id: "patient" and its number. */
    static String patientChatId(Obj p) {
        String id = p.s("hospnumId");
        return "patient" + (id == null ? p.s("uid") : id);
    }

    static Obj patientContacts(State st, Req req) {
        Doctor me = req.doctor();
        if (me == null) {
            return Obj.reply("1", Req.RELOGIN);
        }
        List<Obj> data = new ArrayList<>();
        for (Obj p : st.mine(st.patients, me)) {
            String name = p.s("patientName");
            data.add(Obj.of("userId", patientChatId(p), "name", name == null ? "" : name, "portrait", ""));
        }
        return Obj.reply("0000", data.isEmpty() ? "暂无患者" : "成功").with("data", data);
    }

    /** Provinces > cities > counties > hospitals > departments; a department's id names its hospital too. */
    static Obj locations(State st, Req req) {
        if (req.doctor() == null) {
            return Obj.reply("1", Req.RELOGIN);
        }
        List<Obj> provinces = new ArrayList<>();
        for (JsonElement pe : st.seedList("districts")) {
            JsonObject prov = pe.getAsJsonObject();
            List<Obj> cities = new ArrayList<>();
            for (JsonElement ce : children(prov)) {
                JsonObject city = ce.getAsJsonObject();
                List<Obj> counties = new ArrayList<>();
                for (JsonElement ke : children(city)) {
                    JsonObject county = ke.getAsJsonObject();
                    counties.add(Obj.of("countyName", Refs.str(county, "districtName"),
                            "hosp", hospitalsOf(st, Refs.str(county, "districtId"))));
                }
                cities.add(Obj.of("cityName", Refs.str(city, "districtName"), "county", counties));
            }
            provinces.add(Obj.of("provinceName", Refs.str(prov, "districtName"), "city", cities));
        }
        return Obj.reply("0000", "成功").with("data", provinces);
    }

    private static JsonArray children(JsonObject node) {
        return node.has("children") ? node.getAsJsonArray("children") : new JsonArray();
    }

    private static List<Obj> hospitalsOf(State st, String countyId) {
        List<Obj> out = new ArrayList<>();
        for (JsonElement he : st.seedList("hospitals")) {
            JsonObject h = he.getAsJsonObject();
            if (!Refs.str(h, "countyId").equals(countyId)) {
                continue;
            }
            String hospitalId = Refs.str(h, "hospitalId");
            List<Obj> depts = new ArrayList<>();
            for (JsonElement id : h.getAsJsonArray("depts")) {
                JsonObject dept = Refs.find(st.seedList("departments"), "deptId", id.getAsString());
                depts.add(Obj.of("deptId", hospitalId + "_" + id.getAsString(), "deptName", Refs.str(dept, "deptName")));
            }
            out.add(Obj.of("hospName", Refs.str(h, "hospitalName"), "dept", depts));
        }
        return out;
    }

    /** Other doctors whose name contains doctorName and, when deptId is sent, who work there; page by page. */
    static Obj findDoctors(State st, Req req) {
        Doctor me = req.doctor();
        if (me == null) {
            return Obj.reply("1", Req.RELOGIN);
        }
        String name = req.p("doctorName", "").trim();
        String dept = req.p("deptId", "").trim();
        List<Obj> found = new ArrayList<>();
        for (Doctor d : st.doctors.values()) {
            boolean inDept = dept.isEmpty() || (dept.contains("_")
                    ? dept.equals(d.hospitalId + "_" + d.deptId) : dept.equals(d.deptId));
            if (d.id == me.id || !d.nickname().contains(name) || !inDept) {
                continue;
            }
            found.add(Obj.of("doctorhuanId", d.hxId, "doctorName", d.nickname(), "portrait", d.portrait,
                    "gender", d.gender, "birthtime", age(d), "titleName", d.titleName, "deptName", d.deptName,
                    "hosptialName", d.hospitalName, "specialtyName", specialties(d), "content", d.content,
                    "isfriend", areFriends(st, me, d) ? "1" : "0"));
        }
        int page = Math.max(1, req.pInt("page", 1));
        int from = Math.min(found.size(), (page - 1) * DOCTOR_PAGE_SIZE);
        int to = Math.min(found.size(), from + DOCTOR_PAGE_SIZE);
        String message = from < to ? "成功" : page == 1 ? "暂无符合条件的医生" : "没有更多医生了";
        return Obj.reply("0000", message).with("data", new ArrayList<>(found.subList(from, to)));
    }

    /** A friend request from me to the doctor; answers ok or fail as the caller checks. */
    static Obj ask(State st, Doctor me, Doctor to, String content, String ok, String fail) {
        if (to == null) {
            return Obj.reply(fail, "该医生不存在");
        }
        if (to.id == me.id) {
            return Obj.reply(fail, "不能添加自己为好友");
        }
        if (areFriends(st, me, to)) {
            return Obj.reply(fail, "对方已经是您的好友了");
        }
        Obj r = pending(st, me, to);
        if (r == null) {
            st.friendRequests.add(Obj.of("fromId", me.id, "toId", to.id, "content", content));
        } else {
            r.put("content", content);
        }
        return Obj.reply(ok, "好友申请已发送");
    }

    static Obj requests(State st, Req req) {
        Doctor me = req.doctor();
        if (me == null) {
            return Obj.reply("1", Req.RELOGIN);
        }
        List<Obj> data = new ArrayList<>();
        for (Obj r : st.friendRequests) {
            Doctor from = st.doctors.get(r.i("fromId"));
            if (r.i("toId") == me.id && from != null) {
                data.add(Obj.of("userid", from.hxId, "userName", from.nickname(), "portrait", from.portrait,
                        "content", r.s("content")));
            }
        }
        return Obj.reply("0000", data.isEmpty() ? "暂无好友申请" : "成功").with("data", data);
    }

    /** Accepts the request the doctor with chat id userid sent me (retcode read as a number). */
    static Obj accept(State st, Req req) {
        Doctor me = req.doctor();
        if (me == null) {
            return Obj.reply(1, Req.RELOGIN);
        }
        Doctor from = byChatId(st, req.p("userid", ""));
        if (from != null && areFriends(st, me, from)) {
            return Obj.reply(1, "对方已经是您的好友了");
        }
        Obj r = from == null ? null : pending(st, from, me);
        if (r == null) {
            return Obj.reply(1, "该好友申请不存在");
        }
        st.friendRequests.remove(r);
        Obj mine = pending(st, me, from);
        if (mine != null) {
            st.friendRequests.remove(mine);
        }
        friendIds(st, me).add(from.id);
        friendIds(st, from).add(me.id);
        return Obj.reply(0, "已添加" + from.nickname() + "为好友");
    }

    static Obj refuse(State st, Req req) {
        Doctor me = req.doctor();
        if (me == null) {
            return Obj.reply("1", Req.RELOGIN);
        }
        Doctor from = byChatId(st, req.p("userid", ""));
        Obj r = from == null ? null : pending(st, from, me);
        if (r == null) {
            return Obj.reply("1", "该好友申请不存在");
        }
        st.friendRequests.remove(r);
        return Obj.reply("0000", "已删除好友申请");
    }

    static Obj deleteFriend(State st, Req req) {
        Doctor me = req.doctor();
        if (me == null) {
            return Obj.reply("1", Req.RELOGIN);
        }
        Doctor other = byChatId(st, req.p("doctorhuanId", ""));
        if (other == null || !areFriends(st, me, other)) {
            return Obj.reply("1", "对方不是您的好友");
        }
        friendIds(st, me).remove(other.id);
        friendIds(st, other).remove(me.id);
        return Obj.reply("0000", "删除好友成功");
    }

    /** A doctor's card by chat id; a patient of mine or the customer service shows with its name only. */
    static Obj lookDoctor(State st, Req req) {
        Doctor me = req.doctor();
        if (me == null) {
            return Obj.reply("1", Req.RELOGIN);
        }
        String id = req.p("userid", "");
        Doctor d = byChatId(st, id);
        if (d != null) {
            List<Obj> list = new ArrayList<>();
            for (Obj o : d.specialty) {
                list.add(Obj.of("specialtyName", o.s("specialtyName")));
            }
            return Obj.reply("0000", "成功").with("data", Obj.of("portrait", d.portrait,
                    "doctorName", d.nickname(), "hosptialName", d.hospitalName, "titleName", d.titleName,
                    "specialtyName", specialties(d), "deptName", d.deptName, "content", d.content,
                    "listSpecialty", list));
        }
        String name = null;
        JsonObject service = st.seed.getAsJsonObject("chatService");
        if (Refs.str(service, "userId").equals(id)) {
            name = Refs.str(service, "name");
        }
        for (Obj p : st.mine(st.patients, me)) {
            if (patientChatId(p).equals(id)) {
                name = p.s("patientName");
            }
        }
        if (name == null) {
            return Obj.reply("1", "该用户不存在");
        }
        return Obj.reply("0000", "成功").with("data", Obj.of("portrait", "", "doctorName", name, "hosptialName", "",
                "titleName", "", "specialtyName", "", "deptName", "", "content", "", "listSpecialty", new ArrayList<Obj>()));
    }

    static Obj byPhone(State st, Req req) {
        Doctor me = req.doctor();
        if (me == null) {
            return Obj.reply("1", Req.RELOGIN);
        }
        String phone = req.p("phone", "").trim();
        if (phone.equals(me.phone)) {
            return Obj.reply("1", "不能添加自己为好友");
        }
        List<Obj> data = new ArrayList<>();
        Doctor d = st.doctorsByPhone.get(phone);
        if (d != null) {
            data.add(Obj.of("doctorId", String.valueOf(d.id), "doctorName", d.nickname(), "hospitalId", d.hospitalId,
                    "hospitalName", d.hospitalName, "deptName", d.deptName, "titleName", d.titleName,
                    "specialty", specialties(d), "portrait", d.portrait));
        }
        return Obj.reply("0", d == null ? "未找到该医生" : "成功").with("data", data);
    }

    static Obj friendsList(State st, Req req) {
        Doctor me = req.doctor();
        if (me == null) {
            return Obj.reply("1", Req.RELOGIN);
        }
        List<Obj> data = new ArrayList<>();
        for (Doctor f : friendsOf(st, me)) {
            data.add(Obj.of("doctorName", f.nickname(), "portrait", f.portrait, "doctorId", String.valueOf(f.id),
                    "jpushId", "", "userId", f.hxId));
        }
        return Obj.reply("0", data.isEmpty() ? "暂无好友" : "成功").with("data", data);
    }

    /** My friends whose name contains name, to be picked for a group. */
    static Obj groupCandidates(State st, Req req) {
        Doctor me = req.doctor();
        if (me == null) {
            return Obj.reply("1", Req.RELOGIN).with("data", new ArrayList<Obj>());
        }
        String name = req.p("name", "").trim();
        List<Obj> data = new ArrayList<>();
        for (Doctor f : friendsOf(st, me)) {
            if (f.nickname().contains(name)) {
                data.add(Obj.of("userId", f.hxId, "name", f.nickname(), "portrait", f.portrait, "group", "0"));
            }
        }
        return Obj.reply("0000", "成功").with("data", data);
    }

    @SuppressWarnings("unchecked")
    static List<String> members(Obj g) {
        return (List<String>) g.get("members");
    }

    static Obj group(State st, String groupId) {
        for (Obj g : st.chatGroups) {
            if (g.s("groupid").equals(groupId)) {
                return g;
            }
        }
        return null;
    }

    static Obj myGroups(State st, Req req) {
        Doctor me = req.doctor();
        if (me == null) {
            return Obj.reply("1", Req.RELOGIN);
        }
        List<Obj> data = new ArrayList<>();
        for (Obj g : st.chatGroups) {
            if (members(g).contains(me.hxId)) {
                data.add(Obj.of("groupid", g.s("groupid"), "groupname", g.s("groupname"), "portrait", g.s("portrait")));
            }
        }
        return Obj.reply("0000", data.isEmpty() ? "暂无群组" : "成功").with("data", data);
    }

    /** The chat ids of the list that are registered doctors, in order, without repeats. */
    static List<String> doctorIds(State st, String list) {
        List<String> out = new ArrayList<>();
        for (String id : list.split(",")) {
            id = id.trim();
            if (!id.isEmpty() && !out.contains(id) && byChatId(st, id) != null) {
                out.add(id);
            }
        }
        return out;
    }

    static Obj createGroup(State st, Req req) {
        Doctor me = req.doctor();
        if (me == null) {
            return Obj.reply("1", Req.RELOGIN);
        }
        String name = req.p("groupname", "").trim();
        List<String> ids = doctorIds(st, req.p("members", ""));
        ids.remove(me.hxId);
        if (ids.isEmpty()) {
            return Obj.reply("1", "请选择聊天成员");
        }
        if (name.isEmpty()) {
            return Obj.reply("1", "请填写群聊名称");
        }
        List<String> members = new ArrayList<>();
        members.add(me.hxId);
        members.addAll(ids);
        String id = "group" + st.nextId("chatgroup");
        st.chatGroups.add(Obj.of("groupid", id, "groupname", name, "desc", req.p("desc", "").trim(),
                "portrait", req.p("groupportrait", ""), "owner", me.hxId, "members", members));
        return Obj.reply("0000", "创建群组成功");
    }

    /** Why the doctor may not act on the group, or null. */
    static String notMember(Doctor me, Obj g) {
        if (me == null) {
            return Req.RELOGIN;
        }
        if (g == null) {
            return "该群组不存在";
        }
        return members(g).contains(me.hxId) ? null : "您不在该群组中";
    }

    static Obj groupInfo(State st, Req req) {
        Obj g = group(st, req.p("groupid", ""));
        String no = notMember(req.doctor(), g);
        if (no != null) {
            return Obj.reply("1", no);
        }
        List<Obj> list = new ArrayList<>();
        for (String id : members(g)) {
            Doctor d = byChatId(st, id);
            list.add(Obj.of("userid", id, "name", d.nickname(), "portrait", d.portrait));
        }
        return Obj.reply("0000", "成功").with("data", Obj.of("owner", g.s("owner"), "groupname", g.s("groupname"),
                "desc", g.s("desc"), "members", list));
    }

    static Obj addMembers(State st, Req req) {
        Obj g = group(st, req.p("groupid", ""));
        String no = notMember(req.doctor(), g);
        if (no != null) {
            return Obj.reply("1", no);
        }
        List<String> ids = doctorIds(st, req.p("usernames", ""));
        ids.removeAll(members(g));
        if (ids.isEmpty()) {
            return Obj.reply("1", "请选择新的群成员");
        }
        members(g).addAll(ids);
        return Obj.reply("0000", "添加群成员成功");
    }

    static Obj removeMember(State st, Req req) {
        Doctor me = req.doctor();
        Obj g = group(st, req.p("groupid", ""));
        String no = notMember(me, g);
        if (no != null) {
            return Obj.reply("1", no);
        }
        if (!me.hxId.equals(g.s("owner"))) {
            return Obj.reply("1", "只有群主可以移除群成员");
        }
        String id = req.p("usernames", "").trim();
        if (id.equals(me.hxId)) {
            return Obj.reply("1", "群主不能移除自己");
        }
        if (!members(g).remove(id)) {
            return Obj.reply("1", "该医生不在群组中");
        }
        return Obj.reply("0000", "移除群成员成功");
    }

    static Obj dissolve(State st, Req req) {
        Doctor me = req.doctor();
        Obj g = group(st, req.p("groupid", ""));
        String no = notMember(me, g);
        if (no != null) {
            return Obj.reply("1", no);
        }
        if (!me.hxId.equals(g.s("owner"))) {
            return Obj.reply("1", "只有群主可以解散群组");
        }
        st.chatGroups.remove(g);
        return Obj.reply("0000", "群组已解散");
    }

    static Obj leave(State st, Req req) {
        Doctor me = req.doctor();
        Obj g = group(st, req.p("groupid", ""));
        String no = notMember(me, g);
        if (no != null) {
            return Obj.reply("1", no);
        }
        if (me.hxId.equals(g.s("owner"))) {
            return Obj.reply("1", "群主不能退出群组，请解散群组");
        }
        members(g).remove(me.hxId);
        return Obj.reply("0000", "已退出群组");
    }
}
