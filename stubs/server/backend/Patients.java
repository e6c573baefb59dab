// Stand-in for the app's backend (tests only): patient cases (list, visit record, save, the four edits), the
// doctors a case can be shared with, my surgeries, and the shared-case page.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A case is an Obj in State.patients holding: doctorId (int, the owner), hospnumId (String id), createTime,
 * the params of patient_save as sent, trimmed, "" when not sent (patientName, gender, birth, national (id),
 * stature, weight, linkman, phone, homeAdress, idCard, allergy, allergyName, temperature, pulse, breathe,
 * pressure ("high,low"), checks, status, hospNum, inTime, outTime (discharge date), diagnosis, ecg, ecgName,
 * imaging, imagingName, history, hpi, chief; joints and share (uids), hy, tw, xg, tzxx, hzxx, jbxx, video (paths)
 * comma-joined), relation (the name) with relationid (the id sent as relation), and forms (List of Obj formId,
 * formName, saveColumn, saveNumber; formId 1, 2, 3 are the harris, hss, sf params).
 */
public class Patients {
    static final int PAGE_SIZE = 10;
    static final String[] FIELDS = {"patientName", "gender", "birth", "national", "stature", "weight", "linkman",
            "phone", "homeAdress", "idCard", "allergy", "allergyName", "temperature", "pulse", "breathe", "pressure",
            "checks", "status", "hospNum", "inTime", "outTime", "diagnosis", "ecg", "ecgName", "imaging",
            "imagingName", "history", "hpi", "chief", "joints", "hy", "tw", "xg", "tzxx", "hzxx", "jbxx", "video"};
    /** The score params; formId i + 1 of the seed is FORM_FIELDS[i]. */
    static final String[] FORM_FIELDS = {"harris", "hss", "sf"};

    static void register(BackendServer s) {
        final State st = s.state;
        s.on("/app/patient/patient_list.json", req -> list(st, req));
        s.on("/app/patient/patient_visit.json", req -> visit(st, req));
        s.on("/app/patient/patient_save.json", req -> save(st, req));
        s.on("/app/patient/updatejbxx.json", req -> update(st, req, "patientName", "gender", "birth", "national",
                "linkman", "relation", "phone", "homeAdress", "idCard", "hospNum", "inTime", "outTime", "share",
                "jbxx"));
        s.on("/app/patient/updatetzxx.json", req -> update(st, req, "temperature", "pulse", "breathe", "pressure",
                "tzxx"));
        s.on("/app/patient/updatehzxx.json", req -> update(st, req, "check", "allergy", "allergyName", "diagnosis",
                "ecg", "ecgName", "imaging", "imagingName", "history", "joints", "chief", "hpi", "hzxx", "forms"));
        s.on("/app/patient/updateimage.json", req -> update(st, req, "hy", "tw", "xg", "video"));
        s.on("/app/hospdoctor/list.json", req -> colleagues(st, req));
        s.on("/app/surgery/list.json", req -> surgeries(st, req));
        s.on("/app/patient/fxpatient.json", req -> sharedPage(st, req));
        Uploads.register(s);
        Scores.register(s);
    }

    /** The case with that id, or null. */
    public static Obj find(State st, String hospnumId) {
        for (Obj p : st.patients) {
            if (p.s("hospnumId").equals(hospnumId)) {
                return p;
            }
        }
        return null;
    }

    /** "0": the doctor owns the case (may change it); "1": it is shared with the doctor; null: neither. */
    public static String shares(Obj p, Doctor d) {
        if (p == null || d == null) {
            return null;
        }
        if (p.i("doctorId") == d.id) {
            return "0";
        }
        return list(p, "share").contains(String.valueOf(d.id)) ? "1" : null;
    }

    /** The cases the doctor owns or that are shared with the doctor, newest first. */
    public static List<Obj> visible(State st, Doctor d) {
        List<Obj> out = new ArrayList<>();
        for (Obj p : st.patients) {
            if (shares(p, d) != null) {
                out.add(p);
            }
        }
        Collections.reverse(out);
        return out;
    }

    /** The owner's name, hospital and department as the record screens show them. */
    public static Doctor owner(State st, Obj p) {
        Doctor d = st.doctors.get(p.i("doctorId"));
        return d == null ? new Doctor() : d;
    }

    /** The comma-joined field as a list. */
    static List<String> list(Obj p, String key) {
        return split(p.s(key));
    }

    static String text(Obj p, String key) {
        Object v = p.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    /** Splits "a,b,c" into its non-empty parts. */
    static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        if (s != null) {
            for (String part : s.split(",")) {
                if (!part.trim().isEmpty()) {
                    out.add(part.trim());
                }
            }
        }
        return out;
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** The name of a seed entry (nations, relations) by id, or "". */
    static String seedName(State st, String list, String idKey, String id, String nameKey) {
        JsonObject o = Refs.find(st.seedList(list), idKey, id == null ? "" : id);
        return o == null ? "" : Refs.str(o, nameKey);
    }

    /** Finds a joint of the seed tree (any level) by uid. */
    static JsonObject joint(JsonArray nodes, String uid) {
        for (JsonElement e : nodes) {
            JsonObject o = e.getAsJsonObject();
            if (Refs.str(o, "uid").equals(uid)) {
                return o;
            }
            if (o.has("children")) {
                JsonObject found = joint(o.getAsJsonArray("children"), uid);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Form entries from "formId#saveNumber#saveColumn,..." (the edit screens' "forms" param). */
    static List<Obj> parseForms(State st, String forms) {
        List<Obj> out = new ArrayList<>();
        for (String f : split(forms)) {
            String[] parts = f.split("#", -1);
            if (parts.length >= 2) {
                Obj form = form(st, parts[0], parts[1], parts.length > 2 ? parts[2] : "");
                if (form != null) {
                    out.add(form);
                }
            }
        }
        return out;
    }

    /** Form entries from the scores harris, hss, sf and their saved answers harrisuid, hssuid, sfuid. */
    static List<Obj> formsFromScores(State st, Req req) {
        List<Obj> out = new ArrayList<>();
        for (int i = 0; i < FORM_FIELDS.length; i++) {
            String score = req.p(FORM_FIELDS[i], "").trim();
            Obj form = score.isEmpty() ? null : form(st, String.valueOf(i + 1), score, req.p(FORM_FIELDS[i] + "uid"));
            if (form != null) {
                out.add(form);
            }
        }
        return out;
    }

    private static Obj form(State st, String formId, String score, String saveColumn) {
        JsonObject form = Refs.find(st.seedList("forms"), "formId", formId.trim());
        if (form == null) {
            return null;
        }
        int number;
        try {
            number = (int) Math.round(Double.parseDouble(score.trim()));
        } catch (NumberFormatException e) {
            number = 0;
        }
        return Obj.of("formId", form.get("formId").getAsInt(), "formName", Refs.str(form, "formName"),
                "saveColumn", saveColumn == null ? "" : saveColumn.trim(), "saveNumber", number);
    }

    /** The score of the case's form formId, or "". */
    @SuppressWarnings("unchecked")
    static String score(Obj p, int formId) {
        for (Obj f : (List<Obj>) p.get("forms")) {
            if (f.i("formId") == formId) {
                return f.s("saveNumber");
            }
        }
        return "";
    }

    /** Keeps the uids of doctors that exist, leaving out the owner; comma-joined. */
    static String sharers(State st, String share, int ownerId) {
        Set<String> out = new LinkedHashSet<>();
        for (String uid : split(share)) {
            try {
                int id = Integer.parseInt(uid);
                if (id != ownerId && st.doctors.containsKey(id)) {
                    out.add(uid);
                }
            } catch (NumberFormatException ignored) {
                // not a doctor id
            }
        }
        return String.join(",", out);
    }

    static Obj list(State st, Req req) {
        Doctor d = req.doctor();
        if (d == null) {
            return Obj.reply(1, Req.RELOGIN);
        }
        List<String> joints = split(req.p("jointid"));
        String month = req.p("time", "").trim();
        String name = req.p("patientname", "").trim();
        List<Obj> rows = new ArrayList<>();
        for (Obj p : visible(st, d)) {
            if (!joints.isEmpty() && Collections.disjoint(joints, list(p, "joints"))) {
                continue;
            }
            if (!month.isEmpty() && !text(p, "inTime").startsWith(month)) {
                continue;
            }
            if (!name.isEmpty() && !text(p, "patientName").contains(name)) {
                continue;
            }
            rows.add(Obj.of("hospnumId", p.s("hospnumId"), "hospNum", text(p, "hospNum"),
                    "patientName", text(p, "patientName"), "gender", text(p, "gender"), "age", text(p, "birth"),
                    "shares", shares(p, d), "diagnosis", text(p, "diagnosis"), "intime", text(p, "inTime"),
                    "doctorName", owner(st, p).doctorName));
        }
        return Obj.reply(0, "成功").with("count", rows.size()).with("data", page(rows, req.pInt("page", 1)));
    }

    static List<Obj> page(List<Obj> rows, int page) {
        int from = Math.min(rows.size(), (Math.max(1, page) - 1) * PAGE_SIZE);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE)));
    }

    static List<Obj> paths(List<String> paths) {
        List<Obj> out = new ArrayList<>();
        for (String path : paths) {
            out.add(Obj.of("path", path));
        }
        return out;
    }

    static Obj visit(State st, Req req) {
        Doctor d = req.doctor();
        if (d == null) {
            return Obj.reply(1, Req.RELOGIN).with("messages", Req.RELOGIN);
        }
        Obj p = find(st, req.p("hospid", ""));
        if (shares(p, d) == null) {
            return Obj.reply(1, "病例不存在").with("messages", "病例不存在");
        }
        Doctor owner = owner(st, p);
        Obj data = Obj.of("hospid", p.s("hospnumId"), "doctorName", owner.doctorName,
                "hospitalName", owner.hospitalName, "deptName", owner.deptName, "age", text(p, "birth"),
                "nation", seedName(st, "nations", "national", text(p, "national"), "nationName"),
                "homeadress", text(p, "homeAdress"), "intime", text(p, "inTime"),
                "outtime", text(p, "outTime"));
        for (String key : new String[]{"patientName", "gender", "hospNum", "idCard", "linkman", "phone",
                "relation", "relationid", "temperature", "breathe", "pulse", "diagnosis", "history", "checks", "hpi", "chief", "allergy",
                "allergyName", "ecg", "ecgName", "imaging", "imagingName"}) {
            data.put(key, text(p, key));
        }
        String pressure = text(p, "pressure");
        data.put("pressure", pressure.replace(",", "").trim().isEmpty() ? "" : pressure.replace(",", "/"));
        for (int i = 0; i < FORM_FIELDS.length; i++) {
            data.put(FORM_FIELDS[i], score(p, i + 1));
        }
        List<Obj> share = new ArrayList<>();
        for (String uid : list(p, "share")) {
            Doctor s = st.doctors.get(Integer.parseInt(uid));
            share.add(Obj.of("uid", uid, "titleId", s.titleId, "doctorName", s.nickname(), "portrait", s.portrait));
        }
        data.put("share", share);
        data.put("revisit", Arrays.asList(Obj.of("hyimages", paths(list(p, "hy")), "ximages", paths(list(p, "xg")),
                "twimages", paths(list(p, "tw")))));
        List<Obj> joints = new ArrayList<>();
        for (String uid : list(p, "joints")) {
            JsonObject j = joint(st.seedList("joints"), uid);
            joints.add(Obj.of("uid", uid, "jointsName", j == null ? "" : Refs.str(j, "jointsName")));
        }
        data.put("joints", joints);
        data.put("hzxx", paths(list(p, "hzxx")));
        data.put("videos", paths(list(p, "video")));
        data.put("forms", p.get("forms"));
        return Obj.reply(0, "成功").with("messages", "成功").with("data", data);
    }

    static Obj save(State st, Req req) {
        Doctor d = req.doctor();
        if (d == null) {
            return Obj.reply("1", Req.RELOGIN);
        }
        if (req.p("patientName", "").trim().isEmpty()) {
            return Obj.reply("1", "请填写患者姓名");
        }
        Obj p = Obj.of("doctorId", d.id, "hospnumId", String.valueOf(st.nextId("patient")),
                "createTime", now("yyyy-MM-dd HH:mm:ss"));
        for (String key : FIELDS) {
            p.put(key, req.p(key, "").trim());
        }
        relation(st, p, req.p("relation", ""));
        p.put("share", sharers(st, req.p("share"), d.id));
        p.put("forms", formsFromScores(st, req));
        st.patients.add(p);
        return Obj.reply("0", "添加成功");
    }

    /** Changes the named params that were sent (absent ones keep their value); only the owner may. */
    static Obj update(State st, Req req, String... keys) {
        Doctor d = req.doctor();
        if (d == null) {
            return Obj.reply("1", Req.RELOGIN);
        }
        Obj p = find(st, req.p("hospnumId", ""));
        String shares = shares(p, d);
        if (shares == null) {
            return Obj.reply("1", "病例不存在");
        }
        if (!shares.equals("0")) {
            return Obj.reply("1", "共享的病例不能修改");
        }
        if (Arrays.asList(keys).contains("patientName") && req.p("patientName", "x").trim().isEmpty()) {
            return Obj.reply("1", "请填写患者姓名");
        }
        for (String key : keys) {
            String v = req.p(key);
            if (v == null) {
                continue;
            }
            if (key.equals("share")) {
                p.put(key, sharers(st, v, d.id));
            } else if (key.equals("relation")) {
                relation(st, p, v);
            } else if (key.equals("forms")) {
                p.put(key, parseForms(st, v));
            } else {
                p.put(key.equals("check") ? "checks" : key, v.trim());
            }
        }
        return Obj.reply("0000", "修改成功");
    }

    /** Keeps the relation id and its name. */
    static void relation(State st, Obj p, String id) {
        p.put("relationid", id.trim());
        p.put("relation", seedName(st, "relations", "relation", id.trim(), "relationName"));
    }

    /** Doctors of my hospital I can share a case with. */
    static Obj colleagues(State st, Req req) {
        Doctor d = req.doctor();
        if (d == null) {
            return Obj.reply("1", Req.RELOGIN).with("data", new ArrayList<>());
        }
        List<Obj> data = new ArrayList<>();
        for (Doctor o : st.doctors.values()) {
            if (o.id != d.id && !d.hospitalId.isEmpty() && d.hospitalId.equals(o.hospitalId)) {
                data.add(Obj.of("uid", String.valueOf(o.id), "titleId", o.titleId, "doctorName", o.nickname(),
                        "portrait", o.portrait, "checked", "0"));
            }
        }
        return Obj.reply("0", "成功").with("data", data);
    }

    /** My surgeries (State.surgeries recorded by me), filtered like the case list, newest first. */
    static Obj surgeries(State st, Req req) {
        Doctor d = req.doctor();
        if (d == null) {
            return Obj.reply(1, Req.RELOGIN);
        }
        List<String> joints = split(req.p("jointid"));
        String month = req.p("time", "").trim();
        String name = req.p("patientname", "").trim();
        List<Obj> rows = new ArrayList<>();
        List<Obj> mine = st.mine(st.surgeries, d);
        Collections.reverse(mine);
        for (Obj s : mine) {
            Obj p = find(st, s.s("hospnumId"));
            if (p == null
                    || !joints.isEmpty() && Collections.disjoint(joints, list(p, "joints"))
                    || !month.isEmpty() && !text(s, "surgeryTime").startsWith(month)
                    || !name.isEmpty() && !text(p, "patientName").contains(name)) {
                continue;
            }
            rows.add(Obj.of("hospnumId", p.s("hospnumId"), "hospNum", text(p, "hospNum"),
                    "patientName", text(p, "patientName"), "gender", text(p, "gender"), "age", text(p, "birth"),
                    "shares", shares(p, d) == null ? "1" : shares(p, d), "surgeryName", text(s, "surgeryName"),
                    "surgeryTime", text(s, "surgeryTime"), "surgeryRoadName", text(s, "approach")));
        }
        return Obj.reply(0, "成功").with("count", rows.size()).with("data", page(rows, req.pInt("page", 1)));
    }

    /** The page a shared case link opens. */
    static String sharedPage(State st, Req req) {
        Obj p = find(st, req.p("hospid", ""));
        if (p == null) {
            return Scores.page("病例", "<p>病例不存在</p>");
        }
        Doctor owner = owner(st, p);
        StringBuilder joints = new StringBuilder();
        for (String uid : list(p, "joints")) {
            JsonObject j = joint(st.seedList("joints"), uid);
            joints.append(j == null ? "" : Refs.str(j, "jointsName") + " ");
        }
        String body = "<h3>" + Scores.esc(text(p, "patientName")) + "</h3>"
                + row("性别", "1".equals(text(p, "gender")) ? "男" : "女") + row("年龄", text(p, "birth"))
                + row("诊断", text(p, "diagnosis")) + row("主诉", text(p, "chief")) + row("关节", joints.toString())
                + row("入院时间", text(p, "inTime")) + row("出院时间", text(p, "outTime"))
                + row("主治医师", owner.doctorName) + row("医院", owner.hospitalName);
        return Scores.page("病例", body);
    }

    private static String row(String label, String value) {
        return "<p>" + label + "：" + Scores.esc(value) + "</p>";
    }
}
