// Stand-in for the app's backend (tests only): saving my profile, and the certification it earns.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class Profile {
    /** Ids of typed-in hospitals and departments start above the seed's. */
    private static final int TYPED_IDS = 10000;

    static void register(BackendServer s) {
        final State st = s.state;
        s.on("/app/doctor/save.json", req -> save(st, req));
    }

    /**
     * The whole profile as PersonalDataActivity sends it. The hospital is a typed-in one (newHosptialName and
     * newDeptName), a listed one (hospitalId, deptId) or a clinic (clinic); an empty portrait keeps the old one.
     * No reviewer here: a hospital, its department and a title make the doctor certified.
     */
    static Obj save(State st, Req req) {
        Doctor d = req.doctor();
        if (d == null) {
            return Obj.reply("1", Req.RELOGIN);
        }
        String name = req.p("doctorName", "").trim();
        String gender = req.p("gender", "");
        if (!gender.equals("0") && !gender.equals("1")) {
            return Obj.reply("1", "请选择性别！");
        }
        if (name.isEmpty()) {
            return Obj.reply("1", "姓名不能为空！");
        }
        String typedName = req.p("newHosptialName", "").trim();
        String typedDept = req.p("newDeptName", "").trim();
        String hospitalId = req.p("hospitalId", "").trim();
        String clinic = req.p("clinic", "").trim();
        String[] hospital = {"", ""};
        String[] dept = {"", ""};
        if (!typedName.isEmpty()) {
            if (typedDept.isEmpty()) {
                return Obj.reply("1", "请输入您的科室名称");
            }
            Obj h = typedHospital(st, typedName);
            hospital = new String[]{h.s("hospitalId"), typedName};
            dept = new String[]{String.valueOf(typedDept(st, h, typedDept)), typedDept};
        } else if (!hospitalId.isEmpty()) {
            hospital = hospital(st, hospitalId);
            if (hospital == null) {
                return Obj.reply("1", "所选医院不存在");
            }
            String deptId = req.p("deptId", "").trim();
            for (Obj o : departments(st, hospitalId)) {
                if (o.s("deptId").equals(deptId)) {
                    dept = new String[]{deptId, o.s("deptName")};
                }
            }
        } else if (!clinic.isEmpty()) {
            hospital = new String[]{"0", clinic};
        }
        String[] title = {"", ""};
        JsonObject t = Refs.find(st.seedList("titles"), "uid", req.p("titleId", "").trim());
        if (t != null) {
            title = new String[]{Refs.str(t, "uid"), Refs.str(t, "titleName")};
        }
        List<Obj> specialty = new ArrayList<>();
        for (String uid : req.p("specialty", "").split(",")) {
            JsonObject sp = Refs.find(st.seedList("specialties"), "uid", uid.trim());
            if (sp != null) {
                specialty.add(Obj.of("uid", sp.get("uid").getAsInt(), "specialtyName", Refs.str(sp, "specialtyName")));
            }
        }

        d.doctorName = name;
        d.gender = gender;
        d.birth = req.p("birth", d.birth);
        d.email = req.p("email", d.email).trim();
        d.num = req.p("num", d.num).trim();
        d.content = req.p("content", d.content);
        String portrait = req.p("portrait", "").trim();
        if (!portrait.isEmpty()) {
            d.portrait = portrait;
        }
        d.hospitalId = hospital[0];
        d.hospitalName = hospital[1];
        d.deptId = dept[0];
        d.deptName = dept[1];
        d.titleId = title[0];
        d.titleName = title[1];
        d.specialty = specialty;
        boolean inHospital = !d.hospitalId.isEmpty() && !"0".equals(d.hospitalId);
        d.status = inHospital && !d.deptName.isEmpty() && !d.titleId.isEmpty() ? "1" : "0";
        return Obj.reply("0", "成功");
    }

    /** {id, name} of a listed or typed-in hospital, or null. */
    private static String[] hospital(State st, String id) {
        JsonObject h = Refs.find(st.seedList("hospitals"), "hospitalId", id);
        if (h != null) {
            return new String[]{id, Refs.str(h, "hospitalName")};
        }
        for (Obj o : st.typedHospitals) {
            if (o.s("hospitalId").equals(id)) {
                return new String[]{id, o.s("hospitalName")};
            }
        }
        return null;
    }

    /** The departments {deptId, deptName} of a listed or typed-in hospital. */
    @SuppressWarnings("unchecked")
    private static List<Obj> departments(State st, String hospitalId) {
        List<Obj> out = new ArrayList<>();
        JsonObject h = Refs.find(st.seedList("hospitals"), "hospitalId", hospitalId);
        if (h != null) {
            JsonArray all = st.seedList("departments");
            for (JsonElement id : h.getAsJsonArray("depts")) {
                out.add(Obj.of("deptId", id.getAsString(),
                        "deptName", Refs.str(Refs.find(all, "deptId", id.getAsString()), "deptName")));
            }
        }
        for (Obj o : st.typedHospitals) {
            if (o.s("hospitalId").equals(hospitalId)) {
                out.addAll((List<Obj>) o.get("depts"));
            }
        }
        return out;
    }

    /** The typed-in hospital of that name, added the first time a doctor names it. */
    private static Obj typedHospital(State st, String name) {
        for (Obj o : st.typedHospitals) {
            if (o.s("hospitalName").equals(name)) {
                return o;
            }
        }
        Obj h = Obj.of("hospitalId", String.valueOf(TYPED_IDS + st.nextId("typedHospital")), "hospitalName", name,
                "depts", new ArrayList<Obj>());
        st.typedHospitals.add(h);
        return h;
    }

    @SuppressWarnings("unchecked")
    private static String typedDept(State st, Obj hospital, String name) {
        List<Obj> depts = (List<Obj>) hospital.get("depts");
        for (Obj o : depts) {
            if (o.s("deptName").equals(name)) {
                return o.s("deptId");
            }
        }
        String id = String.valueOf(TYPED_IDS + st.nextId("typedDept"));
        depts.add(Obj.of("deptId", id, "deptName", name));
        return id;
    }
}
