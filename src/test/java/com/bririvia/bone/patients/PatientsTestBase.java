package com.bririvia.bone.patients;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import com.bririvia.bone.AppTestBase;
import com.bririvia.bone.MainActivity;
import com.bririvia.bone.R;
import com.bririvia.bone.home.PatientCaseActivity;
import com.bririvia.bone.home.PatientListActivity;

import org.json.JSONObject;


/** Cases saved at the stand-in, and the screens' lists, tabs, dialogs and pickers. */
abstract class PatientsTestBase extends AppTestBase {

    /** A case saved as step 4 saves it, with the extra params given; returns its id. */
    static String newCase(String session, String name, String... more) throws Exception {
        String[] base = {"sessionid", session, "patientName", name, "gender", "1", "birth", "60", "hospNum",
                "ZY" + Math.abs(name.hashCode() % 10000), "diagnosis", "骨关节炎", "allergy", "0", "ecg", "1",
                "imaging", "1"};
        String[] all = new String[base.length + more.length];
        System.arraycopy(base, 0, all, 0, base.length);
        System.arraycopy(more, 0, all, base.length, more.length);
        post("/app/patient/patient_save.json", form(all));
        return server.state.patients.get(server.state.patients.size() - 1).s("hospnumId");
    }

    /** The page at the URL, fetched from the stand-in (scheme and host replaced). */
    static String get(String url) throws Exception {
        java.net.URL u = new java.net.URL(server.url() + url.replaceFirst("^\\w+://[^/]+", ""));
        java.util.Scanner s = new java.util.Scanner(u.openStream(), "UTF-8").useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }

    /** Stores an image at the stand-in as the upload screens do; returns its path. */
    static String uploadImage() throws Exception {
        String b64 = java.util.Base64.getEncoder().encodeToString(new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        return new JSONObject(post("/upload/imageUpload.json", form("fromFile", b64))).getJSONArray("data")
                .getString(0);
    }

    /** Taps the add tile (the last cell) of an image or sharer grid. */
    static void tapAddTile(RecyclerView grid) {
        View cell = row(grid, rows(grid) - 1);
        View tile = cell.findViewById(R.id.civ_head) != null ? cell.findViewById(R.id.civ_head)
                : cell.findViewById(R.id.iv_head);
        tile.performClick();
        settle();
    }

    /** Hands the finished screen's result to the screen that started it for one, which then comes back. */
    static void returnResult(android.app.Activity from, android.app.Activity to) {
        org.robolectric.shadows.ShadowActivity f = org.robolectric.Shadows.shadowOf(from);
        org.robolectric.Shadows.shadowOf(to).receiveResult(
                org.robolectric.Shadows.shadowOf(to).getNextStartedActivityForResult().intent,
                f.getResultCode(), f.getResultIntent());
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(to);
        settle();
    }

    /** Saves a surgery of the case as the surgery screen does. */
    static void newSurgery(String session, String caseId, String date, String name) throws Exception {
        post("/app/patient/surgical_save.json", form("sessionid", session, "hospnumId", caseId, "surgeryTime", date,
                "surgeryName", name, "approach", "前外侧入路", "anesthesiaId", "1"));
    }

    /** Main > Home > 患者病例. */
    static PatientListActivity openList(MainActivity main) {
        click(main.getSupportFragmentManager().findFragmentByTag("0").getView(), R.id.tv_service_num);
        return next(PatientListActivity.class);
    }

    /** Main > Home > 患者病例 > the case's row: the case screen on its first tab. */
    static PatientCaseActivity openCase(MainActivity main, String name) {
        PatientListActivity list = openList(main);
        RecyclerView rv = (RecyclerView) view(list, R.id.rv_list);
        waitFor(() -> rows(rv) > 0);
        for (int i = 0; i < rows(rv); i++) {
            if (texts(row(rv, i)).contains(name)) {
                row(rv, i).performClick();
                return next(PatientCaseActivity.class);
            }
        }
        throw new AssertionError("no case " + name);
    }

    static View caseTab(PatientCaseActivity c, int index) {
        ViewPager pager = (ViewPager) view(c, R.id.viewpager);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, index)).getView();
    }

    /** Sets the shown date picker (month 1-12) and submits it. */
    static void pickDate(int year, int month, int day, String submit) {
        View root = shownDialog();
        find(root, DatePicker.class).get(0).updateDate(year, month - 1, day);
        clickText(root, submit);
    }

    /** Picks the index in the shown options picker and submits it. */
    static void pickOption(int index, String submit) {
        View root = shownDialog();
        find(root, NumberPicker.class).get(0).setValue(index);
        clickText(root, submit);
    }
}
