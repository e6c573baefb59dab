// Stand-in for the app's backend (tests only): a case's surgeries and follow-up visits, their comparison, and the
// follow-up reminders made from each case's discharge date and the seed's follow-up cycles.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CaseRecords {
    static final int PAGE_SIZE = 10;

    static void register(BackendServer s) {
        final State st = s.state;
        s.on("/app/patient/patient_surgical.json", req -> surgeries(st, req));
        s.on("/app/patient/surgical_save.json", req -> saveSurgery(st, req));
        s.on("/app/patient/updatesurgical.json", req -> updateSurgery(st, req));
        s.on("/app/patient/patient_revisit.json", req -> visits(st, req));
        s.on("/app/patient/call_save.json", req -> saveVisit(st, req));
        s.on("/app/patient/updatecheck.json", req -> updateVisit(st, req, false));
        s.on("/app/patient/updatecheckimage.json", req -> updateVisit(st, req, true));
        s.on("/app/patient/patient_time.json", req -> otherVisits(st, req));
        s.on("/app/patient/patient_compare.json", req -> compare(st, req));
        s.on("/app/cycle/list.json", req -> Obj.reply("0", "成功").with("data", st.seedList("cycles")));
        s.on("/app/callback/list.json", req -> reminders(st, req));
        s.on("/app/callback/update.json", req -> moveReminder(st, req));
        s.on("/app/patientcheck/list.json", req -> recorded(st, req));
    }

    // ---- the cases: State.patients, kept by Patients ----

    static boolean owns(Obj p, Doctor d) {
        return "0".equals(Patients.shares(p, d));
    }

    static String str(String s) {
        return s == null ? "" : s;
    }

    /** The case's head as the record screens show it. */
    static Obj head(Obj p, Doctor d) {
        return Obj.of("hospnumId", p.s("hospnumId"), "hospNum", p.s("hospNum"), "patientName", p.s("patientName"),
                "gender", p.s("gender"), "age", p.s("birth"), "phone", p.s("phone"), "shares", Patients.shares(p, d));
    }

    private static List<Obj> paths(String joined) {
        return Patients.paths(Patients.split(joined));
    }

    private static Obj byKey(List<Obj> list, String key, String id) {
        for (Obj o : list) {
            if (id.equals(o.s(key))) {
                return o;
            }
        }
        return null;
    }

    private static List<Obj> reversed(List<Obj> list) {
        List<Obj> out = new ArrayList<>(list);
        Collections.reverse(out);
        return out;
    }

    // ---- surgeries ----

    static Obj surgeries(State st, Req req) {
        Doctor d = req.doctor();
        if (d == null) {
            return Obj.reply(1, Req.RELOGIN).with("messages", Req.RELOGIN);
        }
        Obj p = Patients.find(st, req.p("hospid", ""));
        if (Patients.shares(p, d) == null) {
            return Obj.reply(1, "病例不存在").with("messages", "病例不存在");
        }
        Doctor owner = Patients.owner(st, p);
        List<Obj> list = new ArrayList<>();
        for (Obj o : reversed(st.surgeries)) {
            if (o.s("hospnumId").equals(p.s("hospnumId"))) {
                list.add(surgery(st, o));
            }
        }
        Obj data = head(p, d).with("hospitalName", owner.hospitalName).with("deptName", owner.deptName)
                .with("doctorName", owner.doctorName).with("surgery", list);
        return Obj.reply(0, "成功").with("messages", "成功").with("data", data);
    }

    private static String anesthesiaName(State st, String id) {
        JsonObject all = st.seed.getAsJsonObject("anesthesia");
        for (String list : new String[]{"list1", "listjm"}) {
            JsonObject a = Refs.find(all.getAsJsonArray(list), "uid", str(id));
            if (a != null) {
                return Refs.str(a, "anesthesiaName");
            }
        }
        return "";
    }

    private static Obj surgery(State st, Obj o) {
        List<Obj> brands = new ArrayList<>();
        StringBuilder names = new StringBuilder();
        for (String id : str(o.s("brandId")).split(",")) {
            JsonObject b = Refs.find(st.seedList("brands"), "brandId", id.trim());
            if (b != null) {
                brands.add(Obj.of("brandId", id.trim(), "brandCompany", Refs.str(b, "brandCompany")));
                names.append(names.length() > 0 ? "," : "").append(Refs.str(b, "brandCompany"));
            }
        }
        return Obj.of("surgeryId", o.s("surgeryId"), "brandId", o.s("brandId"), "brandName", names.toString(),
                "anesthesiaId", o.s("anesthesiaId"), "anesthesiaName", anesthesiaName(st, o.s("anesthesiaId")),
                "surgeryName", o.s("surgeryName"), "approach", o.s("approach"), "doctor", o.s("doctor"),
                "firstzs", o.s("firstzs"), "twozs", o.s("twozs"), "surgeryTime", o.s("surgeryTime"),
                "brand", brands, "images", paths(o.s("images")), "imagex", paths(o.s("imagex")));
    }

    /** Copies the surgery params into the record: on update only those sent, on save all ("" when not sent). */
    private static void putSurgery(Obj o, Req req, boolean all) {
        String[][] names = {{"surgeryName", "surgeryName"}, {"surgeryTime", "surgeryTime"}, {"attr2", "doctor"},
                {"anesthesiaId", "anesthesiaId"}, {"approach", "approach"}, {"firstzs", "firstzs"},
                {"twozs", "twozs"}, {"brandId", "brandId"}, {"qx", "images"}, {"imagex", "imagex"}};
        for (String[] n : names) {
            String v = req.p(n[0], all ? "" : null);
            if (v != null) {
                o.put(n[1], v.trim());
            }
        }
    }

    static Obj saveSurgery(State st, Req req) {
        Doctor d = req.doctor();
        if (d == null) {
            return Obj.reply(1, Req.RELOGIN);
        }
        Obj p = Patients.find(st, req.p("hospnumId"));
        if (!owns(p, d)) {
            return Obj.reply(1, "病例不存在");
        }
        if (req.p("surgeryName", "").trim().isEmpty()) {
            return Obj.reply(1, "请填写手术名称");
        }
        Obj o = Obj.of("surgeryId", String.valueOf(st.nextId("surgery")), "doctorId", d.id,
                "hospnumId", p.s("hospnumId"));
        putSurgery(o, req, true);
        st.surgeries.add(o);
        return Obj.reply(0, "保存成功");
    }

    static Obj updateSurgery(State st, Req req) {
        Doctor d = req.doctor();
        if (d == null) {
            return Obj.reply("1", Req.RELOGIN);
        }
        Obj o = byKey(st.surgeries, "surgeryId", req.p("surgeryId", ""));
        Obj p = o == null ? null : Patients.find(st, o.s("hospnumId"));
        if (!owns(p, d)) {
            return Obj.reply("1", "手术记录不存在");
        }
        if (req.p("surgeryName") != null && req.p("surgeryName").trim().isEmpty()) {
            return Obj.reply("1", "请填写手术名称");
        }
        putSurgery(o, req, false);
        return Obj.reply("0000", "修改成功");
    }

    // ---- follow-up visits ----

    @SuppressWarnings("unchecked")
    private static Obj visit(State st, Obj v) {
        Doctor by = st.doctors.get(v.i("doctorId"));
        List<Obj> forms = (List<Obj>) v.get("forms");
        Obj o = Obj.of("uid", v.s("uid"), "doctorName", by == null ? "" : by.doctorName,
                "visitTime", v.s("createTime"), "checks", v.s("checks"), "temperature", v.s("temperature"),
                "pulse", v.s("pulse"), "breathe", v.s("breathe"), "pressure", v.s("pressure").replace(",", "/"), "forms", forms,
                "hyimages", paths(v.s("hy")), "twimages", paths(v.s("tw")), "ximages", paths(v.s("xg")),
                "videos", paths(v.s("video")));
        for (String name : Patients.FORM_FIELDS) {
            o.put(name, "");
            o.put(name + "uid", "");
        }
        for (Obj f : forms) {
            int i = f.i("formId") - 1;
            if (i >= 0 && i < Patients.FORM_FIELDS.length) {
                o.put(Patients.FORM_FIELDS[i], f.s("saveNumber"));
                o.put(Patients.FORM_FIELDS[i] + "uid", f.s("saveColumn"));
            }
        }
        return o;
    }

    /** The case's visits, the latest first. */
    private static List<Obj> visitsOf(State st, String hospnumId) {
        List<Obj> out = new ArrayList<>();
        for (Obj v : st.followUps) {
            if (v.s("hospnumId").equals(hospnumId)) {
                out.add(v);
            }
        }
        Collections.sort(out, new Comparator<Obj>() {
            @Override
            public int compare(Obj a, Obj b) {
                int c = b.s("createTime").compareTo(a.s("createTime"));
                return c != 0 ? c : b.i("uid") - a.i("uid");
            }
        });
        return out;
    }

    static Obj visits(State st, Req req) {
        Doctor d = req.doctor();
        if (d == null) {
            return Obj.reply("1", Req.RELOGIN);
        }
        Obj p = Patients.find(st, req.p("hospid", ""));
        if (Patients.shares(p, d) == null) {
            return Obj.reply("1", "病例不存在");
        }
        List<Obj> list = new ArrayList<>();
        for (Obj v : visitsOf(st, p.s("hospnumId"))) {
            list.add(visit(st, v));
        }
        return Obj.reply("0", "成功").with("data", head(p, d).with("linkman", str(p.s("linkman")))
                .with("relation", p.s("relation")).with("revisit", list));
    }

    private static LocalDate date(String s) {
        try {
            return LocalDate.parse(str(s).trim());
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    static Obj saveVisit(State st, Req req) {
        Doctor d = req.doctor();
        if (d == null) {
            return Obj.reply("1", Req.RELOGIN);
        }
        Obj p = Patients.find(st, req.p("hospnumId"));
        if (Patients.shares(p, d) == null) {
            return Obj.reply("1", "病例不存在");
        }
        LocalDate day = date(req.p("createTime"));
        if (day == null) {
            return Obj.reply("1", "请填写随访日期");
        }
        Obj v = Obj.of("uid", String.valueOf(st.nextId("visit")), "doctorId", d.id, "hospnumId", p.s("hospnumId"),
                "createTime", day.toString(), "forms", Patients.formsFromScores(st, req));
        for (String k : new String[]{"temperature", "pulse", "breathe", "pressure", "checks", "status", "hy", "tw",
                "xg", "video"}) {
            v.put(k, req.p(k, "").trim());
        }
        st.followUps.add(v);
        fulfil(st, p, v);
        return Obj.reply("0", "添加成功");
    }

    /** A follow-up visit fulfils the case's earliest due reminder; a post-operative visit (status "2", recorded from
     *  the surgery tab) fulfils none. */
    private static void fulfil(State st, Obj p, Obj v) {
        if ("2".equals(v.s("status"))) {
            return;
        }
        syncReminders(st, Patients.owner(st, p));
        Obj first = null;
        for (Obj c : st.callbacks) {
            if (c.s("hospnumId").equals(p.s("hospnumId")) && c.get("checkId") == null
                    && (first == null || c.s("callbackTime").compareTo(first.s("callbackTime")) < 0)) {
                first = c;
            }
        }
        if (first != null) {
            first.put("checkId", v.s("uid"));
        }
    }

    /** The visit the doctor may change: of a case the doctor owns, or recorded by the doctor. */
    private static Obj editableVisit(State st, Doctor d, String uid) {
        Obj v = byKey(st.followUps, "uid", str(uid));
        Obj p = v == null ? null : Patients.find(st, v.s("hospnumId"));
        return p != null && (owns(p, d) || v.i("doctorId") == d.id) ? v : null;
    }

    static Obj updateVisit(State st, Req req, boolean media) {
        Doctor d = req.doctor();
        if (d == null) {
            return Obj.reply("1", Req.RELOGIN);
        }
        Obj v = editableVisit(st, d, req.p("checkId"));
        if (v == null) {
            return Obj.reply("1", "随访记录不存在");
        }
        String[] keys = media ? new String[]{"hy", "tw", "xg", "video"}
                : new String[]{"temperature", "pulse", "breathe", "pressure", "checks"};
        if (!media) {
            LocalDate day = date(req.p("createTime"));
            if (day == null) {
                return Obj.reply("1", "请填写随访日期");
            }
            v.put("createTime", day.toString());
            if (req.p("forms") != null) {
                v.put("forms", Patients.parseForms(st, req.p("forms")));
            }
        }
        for (String k : keys) {
            if (req.p(k) != null) {
                v.put(k, req.p(k).trim());
            }
        }
        return Obj.reply("0000", "修改成功");
    }

    static Obj otherVisits(State st, Req req) {
        Doctor d = req.doctor();
        if (d == null) {
            return Obj.reply(1, Req.RELOGIN);
        }
        Obj p = Patients.find(st, req.p("hospnumid"));
        if (Patients.shares(p, d) == null) {
            return Obj.reply(1, "病例不存在");
        }
        List<Obj> list = new ArrayList<>();
        for (Obj v : visitsOf(st, p.s("hospnumId"))) {
            if (!v.s("uid").equals(req.p("visitid"))) {
                list.add(Obj.of("uid", v.s("uid"), "compareTime", v.s("createTime")));
            }
        }
        if (list.isEmpty()) {
            return Obj.reply(1, "没有可对比的随访记录");
        }
        return Obj.reply(0, "成功").with("data", list);
    }

    private static Obj media(Obj v) {
        return Obj.of("time", v.s("createTime"), "hyimages", paths(v.s("hy")), "ximages", paths(v.s("xg")),
                "twimages", paths(v.s("tw")), "videos", paths(v.s("video")));
    }

    static Obj compare(State st, Req req) {
        Doctor d = req.doctor();
        if (d == null) {
            return Obj.reply(1, Req.RELOGIN);
        }
        Obj p = Patients.find(st, req.p("hospumid"));
        Obj one = byKey(st.followUps, "uid", req.p("fristid", ""));
        Obj two = byKey(st.followUps, "uid", req.p("twoid", ""));
        if (Patients.shares(p, d) == null || one == null || two == null || !one.s("hospnumId").equals(p.s("hospnumId"))
                || !two.s("hospnumId").equals(p.s("hospnumId"))) {
            return Obj.reply(1, "随访记录不存在");
        }
        return Obj.reply(0, "成功").with("data", Obj.of("frist", media(one), "two", media(two),
                "info", head(p, d)));
    }

    // ---- reminders ----

    /** Makes each of the doctor's discharged cases' reminders (discharge date + each cycle) and follows a changed
     *  discharge date where the reminder was not moved by hand. */
    static void syncReminders(State st, Doctor d) {
        if (d == null) {
            return;
        }
        for (Obj p : st.mine(st.patients, d)) {
            LocalDate out = date(p.s("outTime"));
            if (out == null) {
                continue;
            }
            for (JsonElement e : st.seedList("cycles")) {
                String cycle = Refs.str(e.getAsJsonObject(), "cycleTime");
                String due = out.plusMonths(Integer.parseInt(cycle)).toString();
                Obj c = null;
                for (Obj o : st.callbacks) {
                    if (o.s("hospnumId").equals(p.s("hospnumId")) && o.s("cycleTime").equals(cycle)) {
                        c = o;
                    }
                }
                if (c == null) {
                    st.callbacks.add(Obj.of("callbackId", String.valueOf(st.nextId("callback")), "doctorId", d.id,
                            "hospnumId", p.s("hospnumId"), "cycleTime", cycle, "callbackTime", due,
                            "moved", false, "checkId", null));
                } else if (!Boolean.TRUE.equals(c.get("moved")) && c.get("checkId") == null) {
                    c.put("callbackTime", due);
                }
            }
        }
    }

    private static String lastSurgeryTime(State st, String hospnumId) {
        String last = "";
        for (Obj o : st.surgeries) {
            if (o.s("hospnumId").equals(hospnumId) && o.s("surgeryTime").compareTo(last) > 0) {
                last = o.s("surgeryTime");
            }
        }
        return last;
    }

    /** time (days): each case's next due reminder when it falls by today + time (overdue ones too); no time: all
     *  due reminders. */
    static Obj reminders(State st, Req req) {
        Doctor d = req.doctor();
        if (d == null) {
            return Obj.reply("1", Req.RELOGIN);
        }
        String time = req.p("time", "").trim();
        if (!time.isEmpty() && !time.matches("\\d{1,5}")) {
            return Obj.reply("1", "天数必须是数字");
        }
        syncReminders(st, d);
        List<Obj> due = new ArrayList<>();
        for (Obj c : st.mine(st.callbacks, d)) {
            if (Patients.find(st, c.s("hospnumId")) != null && c.get("checkId") == null) {
                due.add(c);
            }
        }
        Collections.sort(due, new Comparator<Obj>() {
            @Override
            public int compare(Obj a, Obj b) {
                return a.s("callbackTime").compareTo(b.s("callbackTime"));
            }
        });
        String until = time.isEmpty() ? null : LocalDate.now().plusDays(Integer.parseInt(time)).toString();
        List<String> listed = new ArrayList<>();
        List<Obj> data = new ArrayList<>();
        for (Obj c : due) {
            if (until != null && (listed.contains(c.s("hospnumId")) || c.s("callbackTime").compareTo(until) > 0)) {
                listed.add(c.s("hospnumId"));
                continue;
            }
            listed.add(c.s("hospnumId"));
            Obj p = Patients.find(st, c.s("hospnumId"));
            data.add(head(p, d).with("hospitalId", p.s("hospnumId")).with("callbackId", c.s("callbackId"))
                    .with("callbackTime", c.s("callbackTime")).with("compareTime", c.s("cycleTime"))
                    .with("diagnosis", p.s("diagnosis")).with("surgeryTime", lastSurgeryTime(st, p.s("hospnumId"))));
        }
        return Obj.reply("0", "成功").with("data", data);
    }

    static Obj moveReminder(State st, Req req) {
        Doctor d = req.doctor();
        if (d == null) {
            return Obj.reply("1", Req.RELOGIN);
        }
        Obj c = byKey(st.mine(st.callbacks, d), "callbackId", req.p("callbackId", ""));
        if (c == null || c.get("checkId") != null) {
            return Obj.reply("1", "随访提醒不存在");
        }
        LocalDate day = date(req.p("time"));
        if (day == null) {
            return Obj.reply("1", "日期格式不正确");
        }
        c.put("callbackTime", day.toString());
        c.put("moved", true);
        return Obj.reply("0", "修改成功");
    }

    /** The visits recorded for the doctor's cases, the latest first, page by page (GET and POST alike). */
    @SuppressWarnings("unchecked")
    static Obj recorded(State st, Req req) {
        Doctor d = req.doctor();
        if (d == null) {
            return Obj.reply(1, Req.RELOGIN);
        }
        List<Obj> all = new ArrayList<>();
        for (Obj p : st.mine(st.patients, d)) {
            all.addAll(visitsOf(st, p.s("hospnumId")));
        }
        Collections.sort(all, new Comparator<Obj>() {
            @Override
            public int compare(Obj a, Obj b) {
                int c = b.s("createTime").compareTo(a.s("createTime"));
                return c != 0 ? c : b.i("uid") - a.i("uid");
            }
        });
        int page = Math.max(1, req.pInt("page", 1));
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        List<Obj> data = new ArrayList<>();
        for (Obj v : all.subList(from, Math.min(all.size(), from + PAGE_SIZE))) {
            Obj p = Patients.find(st, v.s("hospnumId"));
            Obj c = byKey(st.callbacks, "checkId", v.s("uid"));
            List<Obj> forms = new ArrayList<>();
            for (Obj f : (List<Obj>) v.get("forms")) {
                forms.add(Obj.of("formName", f.s("formName"), "saveNumber", f.get("saveNumber")));
            }
            data.add(head(p, d).with("createTime", v.s("createTime")).with("checks", v.s("checks"))
                    .with("imagingName", str(p.s("imagingName"))).with("forms", forms)
                    .with("callbackTime", c == null ? v.s("createTime") : c.s("callbackTime")));
        }
        return Obj.reply(0, "成功").with("data", data);
    }
}
