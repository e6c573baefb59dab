// Stand-in for the app's backend (tests only): the reference lists, served from /seed.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Refs {
    static final int HOSPITAL_PAGE_SIZE = 10;

    static void register(BackendServer s) {
        final State st = s.state;
        s.on("/app/nation/list.json", req -> Obj.reply("0", "成功").with("data", st.seedList("nations")));
        s.on("/app/relation/list.json", req -> Obj.reply("0", "成功").with("data", st.seedList("relations")));
        s.on("/app/address/name.json", req -> Obj.reply("0000", "成功")
                .with("data", Obj.of("formattedAddress", formatAddress(st, req.p("addressName", "")))));
        s.on("/app/district/list.json", req -> districts(st, req));
        s.on("/app/hospital/list.json", req -> hospitals(st, req));
        s.on("/app/department/list.json", req -> departments(st, req));
        s.on("/app/title/list.json", req -> Obj.reply("0", "成功").with("data", st.seedList("titles")));
        s.on("/app/specialty/list.json", req -> Obj.reply("0", "成功").with("data", st.seedList("specialties")));
        s.on("/app/surgeryBrand/list.json", req -> Obj.reply(0, "成功").with("data", st.seedList("brands")));
        s.on("/app/anesthesia/list.json", req -> Obj.reply(0, "成功").with("data", st.seed.get("anesthesia")));
        s.on("/app/joints/list.json", req -> Obj.reply(0, "成功").with("data", st.seedList("joints")));
        s.on("/app/form/list.json", req -> forms(st));
        s.on("/app/pubvideo/listtype.json", req -> Obj.reply("0", "成功").with("data", st.seedList("videoTypes")));
        s.on("/app/information/module.json", req -> Obj.reply("0", "成功").with("data", st.seedList("newsModules")));
        s.on("/app/carousel/carouselimg.json", req -> banners(st, req));
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The entry of a seed list whose key equals id, or null. */
    static JsonObject find(JsonArray list, String key, String id) {
        for (JsonElement e : list) {
            if (str(e.getAsJsonObject(), key).equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray children(JsonObject node) {
        return node != null && node.has("children") ? node.getAsJsonArray("children") : new JsonArray();
    }

    /** level "1": provinces; "2": cities of the province districtId; "3": counties of the city districtId. */
    static Obj districts(State st, Req req) {
        JsonArray provinces = st.seedList("districts");
        JsonArray src;
        if ("1".equals(req.p("level", "1"))) {
            src = provinces;
        } else {
            String parent = req.p("districtId", "");
            JsonObject node = find(provinces, "districtId", parent);
            for (int i = 0; node == null && i < provinces.size(); i++) {
                node = find(children(provinces.get(i).getAsJsonObject()), "districtId", parent);
            }
            src = children(node);
        }
        List<Obj> data = new ArrayList<>();
        for (JsonElement e : src) {
            JsonObject d = e.getAsJsonObject();
            data.add(Obj.of("districtId", str(d, "districtId"), "districtName", str(d, "districtName")));
        }
        return Obj.reply("0", "成功").with("data", data);
    }

    /** Filtered by provId, cityId, countyId (each when sent non-empty) and name (contained), page by page. */
    static Obj hospitals(State st, Req req) {
        String name = req.p("name", "").trim();
        List<Obj> found = new ArrayList<>();
        for (JsonElement e : st.seedList("hospitals")) {
            JsonObject h = e.getAsJsonObject();
            boolean match = str(h, "hospitalName").contains(name);
            for (String key : new String[]{"provId", "cityId", "countyId"}) {
                String want = req.p(key, "");
                match &= want.isEmpty() || want.equals(str(h, key));
            }
            if (match) {
                found.add(Obj.of("hospitalId", str(h, "hospitalId"), "hospitalName", str(h, "hospitalName")));
            }
        }
        int page = Math.max(1, req.pInt("page", 1));
        int from = Math.min(found.size(), (page - 1) * HOSPITAL_PAGE_SIZE);
        int to = Math.min(found.size(), from + HOSPITAL_PAGE_SIZE);
        int pageCount = (found.size() + HOSPITAL_PAGE_SIZE - 1) / HOSPITAL_PAGE_SIZE;
        return Obj.reply("0", "成功").with("pageCount", pageCount)
                .with("data", new ArrayList<>(found.subList(from, to)));
    }

    static Obj departments(State st, Req req) {
        String hospitalId = req.p("hospitalId", "").trim();
        JsonObject h = find(st.seedList("hospitals"), "hospitalId", hospitalId);
        List<Obj> data = new ArrayList<>();
        if (h != null) {
            for (JsonElement id : h.getAsJsonArray("depts")) {
                JsonObject dept = find(st.seedList("departments"), "deptId", id.getAsString());
                data.add(Obj.of("deptId", id.getAsInt(), "deptName", str(dept, "deptName"),
                        "hospitalId", Integer.parseInt(hospitalId)));
            }
        }
        return Obj.reply("0", "成功").with("data", data);
    }

    /** Scoring forms; formNum and saveColumn are filled by the app from a saved score. */
    static Obj forms(State st) {
        List<Obj> data = new ArrayList<>();
        for (JsonElement e : st.seedList("forms")) {
            JsonObject f = e.getAsJsonObject();
            data.add(Obj.of("formId", f.get("formId").getAsInt(), "formName", str(f, "formName"),
                    "formNum", "", "saveColumn", ""));
        }
        return Obj.reply("0000", "成功").with("data", data);
    }

    /**
     * Completes a typed address with its province, city and county from the district tree: the deepest district
     * named in the text wins (a province or city also by its name without 省/市) and the text after that name is
     * kept. Unknown text comes back as typed.
     */
    static String formatAddress(State st, String text) {
        String t = text.trim();
        for (int level = 3; level >= 1; level--) {
            for (JsonElement pe : st.seedList("districts")) {
                JsonObject prov = pe.getAsJsonObject();
                String provName = str(prov, "districtName");
                if (level == 1) {
                    String rest = after(t, provName, true);
                    if (rest != null) {
                        return provName + rest;
                    }
                    continue;
                }
                for (JsonElement ce : children(prov)) {
                    JsonObject city = ce.getAsJsonObject();
                    String cityName = str(city, "districtName");
                    String prefix = cityName.equals(provName) ? provName : provName + cityName;
                    if (level == 2) {
                        String rest = after(t, cityName, true);
                        if (rest != null) {
                            return prefix + rest;
                        }
                        continue;
                    }
                    for (JsonElement ke : children(city)) {
                        String countyName = str(ke.getAsJsonObject(), "districtName");
                        String rest = after(t, countyName, false);
                        if (rest != null) {
                            return prefix + countyName + rest;
                        }
                    }
                }
            }
        }
        return t;
    }

    /** The text after the last mention of the name (or of its short form), or null when not mentioned. */
    private static String after(String text, String name, boolean orShort) {
        int at = text.lastIndexOf(name);
        if (at >= 0) {
            return text.substring(at + name.length());
        }
        String shortName = name.replaceAll("[省市]$", "");
        if (orShort && shortName.length() >= 2 && shortName.length() < name.length()) {
            at = text.lastIndexOf(shortName);
            return at < 0 ? null : text.substring(at + shortName.length());
        }
        return null;
    }

    /** biztype: the place ("1" home, "12" news). Each slide carries what its target (biztype) needs. */
    static Obj banners(State st, Req req) {
        String place = req.p("biztype", "1");
        Doctor d = req.doctor();
        List<JsonObject> slides = new ArrayList<>();
        for (JsonElement e : st.seedList("banners")) {
            if (str(e.getAsJsonObject(), "place").equals(place)) {
                slides.add(e.getAsJsonObject());
            }
        }
        Collections.sort(slides, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return a.get("compositor").getAsInt() - b.get("compositor").getAsInt();
            }
        });
        List<Obj> data = new ArrayList<>();
        for (JsonObject b : slides) {
            int biztype = b.get("biztype").getAsInt();
            String bizid = str(b, "bizid");
            Obj o = Obj.of("slideshowId", b.get("slideshowId").getAsInt(), "path", str(b, "path"), "bizid", bizid,
                    "biztype", biztype, "compositor", b.get("compositor").getAsInt(), "fcd", b.get("fcd").getAsLong(),
                    "uid", bizid);
            String kind = null;
            if (biztype == 1) {
                JsonObject m = find(st.seedList("meetings"), "uid", bizid);
                kind = "meeting";
                o.with("bizidName", str(m, "meetingName")).with("desc", str(m, "desc"));
                for (String key : new String[]{"meetingModel", "meetShow", "live", "specialAllow", "switchState",
                        "payState"}) {
                    o.put(key, str(m, key));
                }
            } else if (biztype == 2) {
                JsonObject n = find(st.seedList("news"), "uid", bizid);
                kind = "news";
                o.with("bizidName", str(n, "title")).with("desc", str(n, "title"));
            } else if (biztype == 3) {
                JsonObject v = find(st.seedList("videos"), "videoId", bizid);
                kind = "video";
                o.with("bizidName", str(v, "videoName")).with("desc", str(v, "videoContent"));
            } else {
                o.with("bizidName", "完善个人资料").with("desc", "");
            }
            String collect = kind != null && st.isCollected(d, kind, bizid) ? "1" : "0";
            o.with("collect", collect).with("shou", collect);
            data.add(o);
        }
        return Obj.reply("0", "成功").with("data", data);
    }
}
