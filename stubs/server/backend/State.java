// Stand-in for the app's backend (tests only): everything the server keeps, in memory.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class State {
    /** The reference lists of /seed.json (nations, districts, hospitals, ... banners). */
    public final JsonObject seed;

    public final Map<Integer, Doctor> doctors = new LinkedHashMap<>();
    public final Map<String, Doctor> doctorsByPhone = new HashMap<>();
    /** Session id -> doctor id. */
    public final Map<String, Integer> sessions = new ConcurrentHashMap<>();
    /** Phone -> the last SMS pin sent to it and not used yet. */
    public final Map<String, String> pins = new ConcurrentHashMap<>();

    /** Cases (Patients; its header lists the keys), with an int "doctorId" (the owner); the dashboard counts them. */
    public final List<Obj> patients = new ArrayList<>();
    /** Uploaded files (Uploads) by the path they are served at, e.g. "/upload/images/3.jpg". */
    public final Map<String, Req.Upload> files = new HashMap<>();
    /** Answers of the scoring form page (Scores) by saveColumn: formId, answers (List of option indexes), score. */
    public final Map<String, Obj> savedForms = new HashMap<>();
    /** Surgeries (CaseRecords): surgeryId, doctorId, hospnumId, surgeryName, surgeryTime, doctor, anesthesiaId,
     *  approach, firstzs, twozs, brandId, images, imagex (ids and paths comma-joined as sent). */
    public final List<Obj> surgeries = new ArrayList<>();
    /** Follow-up visits recorded for patients (CaseRecords): uid, doctorId (who recorded), hospnumId, createTime,
     *  temperature, pulse, breathe, pressure, checks, status, hy, tw, xg, video (comma-joined paths), forms
     *  (List of Obj formId, formName, saveColumn, saveNumber). */
    public final List<Obj> followUps = new ArrayList<>();
    /** Follow-up reminders (CaseRecords), one per case and seed cycle: callbackId, doctorId, hospnumId, cycleTime,
     *  callbackTime (yyyy-MM-dd), moved (Boolean), checkId (the visit that fulfilled it, null while due). */
    public final List<Obj> callbacks = new ArrayList<>();

    /** Doctor id -> collected items, keys made by collectKey, in the order collected. */
    public final Map<Integer, Set<String>> collections = new HashMap<>();
    /** doctorId + "/" + collectKey -> the id of that collection (Collections). */
    public final Map<String, Integer> collectionIds = new HashMap<>();

    /** Meetings: the seed's, then those published ("uid" String, "doctorId" the organiser, 0 for the seed's). */
    public final List<Obj> meetings = new ArrayList<>();
    /** Doctor id -> uids of the meetings the doctor follows, in the order followed. */
    public final Map<Integer, Set<String>> meetingFollows = new HashMap<>();
    /** Meeting orders: orderNumber, doctorId, meetingId, state (1 unpaid ... 7 given away), meetPrice, userList. */
    public final List<Obj> orders = new ArrayList<>();

    /** Doctor id -> ids of the doctors who are friends (kept on both sides). */
    public final Map<Integer, Set<Integer>> friends = new HashMap<>();
    /** Pending friend requests: {fromId:int, toId:int, content}. */
    public final List<Obj> friendRequests = new ArrayList<>();
    /** Chat groups: {groupid, groupname, desc, portrait, owner (chat id), members: List of chat ids}. */
    public final List<Obj> chatGroups = new ArrayList<>();
    /** Hospitals typed in by doctors (Profile): {hospitalId (above the seed's), hospitalName, depts: List of
     *  Obj deptId, deptName}. */
    public final List<Obj> typedHospitals = new ArrayList<>();

    private final Map<String, Integer> counters = new HashMap<>();

    public State() {
        InputStream in = State.class.getResourceAsStream("/seed.json");
        if (in == null) {
            throw new IllegalStateException("/seed.json is not on the classpath");
        }
        seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Next id of a kind ("doctor", "patient", ...): 1, 2, 3 ... */
    public int nextId(String kind) {
        Integer n = counters.get(kind);
        n = n == null ? 1 : n + 1;
        counters.put(kind, n);
        return n;
    }

    public JsonArray seedList(String name) {
        return seed.getAsJsonArray(name);
    }

    public Doctor doctorBySession(String sessionId) {
        Integer id = sessionId == null ? null : sessions.get(sessionId);
        return id == null ? null : doctors.get(id);
    }

    /** The records of the list that belong to the doctor. */
    public List<Obj> mine(List<Obj> list, Doctor d) {
        List<Obj> out = new ArrayList<>();
        for (Obj o : list) {
            if (d != null && o.i("doctorId") == d.id) {
                out.add(o);
            }
        }
        return out;
    }

    /** kind: "news", "video" or "meeting". */
    public static String collectKey(String kind, Object id) {
        return kind + ":" + id;
    }

    public Set<String> collected(Doctor d) {
        Set<String> set = collections.get(d.id);
        if (set == null) {
            set = new java.util.LinkedHashSet<>();
            collections.put(d.id, set);
        }
        return set;
    }

    public boolean isCollected(Doctor d, String kind, Object id) {
        return d != null && collected(d).contains(collectKey(kind, id));
    }
}
