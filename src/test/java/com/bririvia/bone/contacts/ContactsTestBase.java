/*
 * Shared helpers for the contacts tests. Doctors are built straight into server.state with a full
 * profile, then linked through the app's own endpoints, either as a friend request and its
 * acceptance or as group creation. Screen helpers chain on each other: login returns the
 * MainActivity, home and me pick a tab, and contacts, doctorFriends and findDoctor click into a
 * screen and return it through next. List helpers flatten rows into text, one row per line, and
 * find or click rows by substring. Every click helper calls settle afterwards, so queued work has
 * run before the next step reads the views.
 */
package com.bririvia.bone.contacts;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bririvia.bone.AppTestBase;
import com.bririvia.bone.MainActivity;
import com.bririvia.bone.R;
import com.bririvia.bone.ease.ui.ChatActivity;
import com.bririvia.bone.home.DoctorContactsListActivity;
import com.bririvia.bone.home.FindDoctorActivity;
import com.bririvia.bone.myself.DoctorFriendsActivity;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.Doctor;

import static org.junit.Assert.assertNotNull;

/** Doctors with profiles and friends set up at the stand-in, and the screens' lists and dialogs. */
abstract class ContactsTestBase extends AppTestBase {
    /**
     * Every doctor built here registers with this one password, so session and login can sign any
     * of them in again without storing a password per doctor.
     */
    static final String PWD = "secret1";

    /** A registered doctor with the profile the profile screen would save. */
    static Doctor doctor(String name, String hospitalId, String hospitalName, String deptId, String deptName)
            throws Exception {
        // newDoctor registers a doctor with PWD and its result is the key into doctorsByPhone. The
        // profile is then written onto the stored object, so later server replies carry it without
        // going through the profile screen.
        Doctor d = server.state.doctorsByPhone.get(newDoctor(PWD));
        d.doctorName = name;
        d.hospitalId = hospitalId;
        d.hospitalName = hospitalName;
        d.deptId = deptId;
        d.deptName = deptName;
        // Title and gender are the same for every doctor built here, so screen checks can expect
        // 主任医师 for any of them.
        d.titleName = "主任医师";
        d.gender = "1";
        return d;
    }

    static Doctor doctor(String name) throws Exception {
        // Default hospital and department for tests that don't care; the phone-search test expects
        // exactly these texts on the found row.
        return doctor(name, "1", "北京协和医院", "2", "关节外科");
    }

    static String session(Doctor d) throws Exception {
        // Logs in through the login endpoint on every call and reads data.sessionId from the
        // reply, so callers ask for a session per request instead of keeping one.
        return new JSONObject(post("/app/login.json", "userName=" + d.phone + "&pwd=" + PWD))
                .getJSONObject("data").getString("sessionId");
    }

    /** a asks b and b accepts, as their apps do. */
    static void befriend(Doctor a, Doctor b) throws Exception {
        // b's add call names a by hxId, so a's request to b is sent first, in the order the two
        // apps would send them.
        post("/app/doctorhuanxin/addHuan.json", form("sessionId", session(a), "doctorhuanId", b.hxId, "content", "你好"));
        post("/app/goodfriend/add.json", form("sessionId", session(b), "userid", a.hxId));
    }

    /** A chat group the owner creates with the members, as the create screen does. */
    static String group(Doctor owner, String name, Doctor... members) throws Exception {
        StringBuilder ids = new StringBuilder();
        for (Doctor m : members) {
            // Joins the member hxIds with commas and no trailing comma; for example, members with
            // ids h1 and h2 give "h1,h2", and no members give "".
            ids.append(ids.length() > 0 ? "," : "").append(m.hxId);
        }
        post("/app/chatgroups/add.json", form("sessionId", session(owner), "groupname", name, "desc", "群公告",
                "groupportrait", "upload/g.png", "members", ids.toString()));
        // The new group's id is taken from the last entry of chatGroups, which holds only if the
        // add call appended exactly one group.
        return server.state.chatGroups.get(server.state.chatGroups.size() - 1).s("groupid");
    }

    static MainActivity login(Doctor d) {
        return login(d.phone, PWD);
    }

    static View home(MainActivity main) {
        return tab(main, R.id.main_tab_home, 0);
    }

    static View me(MainActivity main) {
        return tab(main, R.id.main_tab_me, 3);
    }

    /** Main > Home > 医生好友. */
    static DoctorContactsListActivity contacts(MainActivity main) {
        click(home(main), R.id.mLL_my_follow);
        return next(DoctorContactsListActivity.class);
    }

    /** The chat friends' list of the screen, filled. */
    static ListView friendsList(DoctorContactsListActivity contacts) {
        ListView lv = (ListView) view(contacts, R.id.lv_contact);
        // Waits until the screen has set an adapter; before that, listTexts returns "" and indexOf
        // would fail.
        waitFor(() -> lv.getAdapter() != null);
        return lv;
    }

    static int indexOf(ListView lv, String name) {
        // Line i is adapter position i only while no item's text contains a newline of its own.
        // The first line containing name wins.
        String[] lines = listTexts(lv).split("\n");
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].contains(name)) {
                return i;
            }
        }
        throw new AssertionError("no " + name + " in " + listTexts(lv));
    }

    /** Main > Home > 医生好友 > the friend's row: the chat with them. */
    static ChatActivity chatWith(MainActivity main, String name) {
        ListView lv = friendsList(contacts(main));
        clickItem(lv, indexOf(lv, name));
        return next(ChatActivity.class);
    }

    static void send(ChatActivity chat, String text) {
        type(chat, R.id.chat_input, text);
        click(chat, R.id.chat_send);
    }

    static String messages(ChatActivity chat) {
        return listTexts((ListView) view(chat, R.id.chat_messages));
    }

    /** Main > Me > 医生好友, filled. */
    static DoctorFriendsActivity doctorFriends(MainActivity main) {
        click(me(main), R.id.mLL_tongdao);
        DoctorFriendsActivity a = next(DoctorFriendsActivity.class);
        // Returns only once the RecyclerView shows at least one row, so a caller expecting an
        // empty friends list would wait here until waitFor gives up.
        waitFor(() -> rows((RecyclerView) view(a, R.id.mRC_list)) > 0);
        return a;
    }

    /** Main > Home > 医生好友 > +. */
    static FindDoctorActivity findDoctor(MainActivity main) {
        click(contacts(main), R.id.iv_add);
        return next(FindDoctorActivity.class);
    }

    static List<RecyclerView> lists(FindDoctorActivity find, int id) {
        List<RecyclerView> out = new ArrayList<>();
        // Searches every RecyclerView under the drop-down menu because its tabs hold several
        // lists, some sharing an id. Matches keep find's order, so callers tell same-id lists
        // apart by index.
        for (RecyclerView rv : find(view(find, R.id.drop_down_menu), RecyclerView.class)) {
            if (rv.getId() == id) {
                out.add(rv);
            }
        }
        return out;
    }

    /** The found doctors (the list made in code, without an id). */
    static RecyclerView doctorList(FindDoctorActivity find) {
        // The found-doctors list is created without an id, so it is the first RecyclerView under
        // the menu whose id is View.NO_ID.
        return lists(find, View.NO_ID).get(0);
    }

    /** Picks region, hospital and department in the drop-down tabs. */
    static void pickDept(FindDoctorActivity find, String province, String city, String area, String hospital,
                         String dept) {
        View menu = view(find, R.id.drop_down_menu);
        RecyclerView provinces = lists(find, R.id.rv_province).get(0);
        // The province rows arrive asynchronously, so the region tab is opened only after they are
        // there.
        waitFor(() -> rows(provinces) > 0);
        clickShown(menu, "地区");
        clickRow(provinces, rowOf(provinces, province));
        // Each lower list is looked up only after the pick above it, so it is read after that pick
        // has settled.
        RecyclerView cities = lists(find, R.id.rv_city).get(0);
        clickRow(cities, rowOf(cities, city));
        RecyclerView areas = lists(find, R.id.rv_area).get(0);
        clickRow(areas, rowOf(areas, area));
        clickShown(menu, "医院");
        RecyclerView hospitals = lists(find, R.id.rv_hospital).get(0);
        clickRow(hospitals, rowOf(hospitals, hospital));
        clickShown(menu, "科室");
        // Hospitals and departments both use rv_hospital; the department list is the second match.
        RecyclerView depts = lists(find, R.id.rv_hospital).get(1);
        clickRow(depts, rowOf(depts, dept));
    }

    static int rowOf(RecyclerView list, String text) {
        // rows(list) is read again on each pass, so rows added while the loop runs are still
        // searched.
        for (int i = 0; i < rows(list); i++) {
            if (texts(row(list, i)).contains(text)) {
                return i;
            }
        }
        // The failure message lists every row's text, so a missing entry shows what was loaded
        // instead.
        throw new AssertionError("no " + text + " in " + rowTexts(list));
    }

    /** Swipes the row to the left across the list. */
    static void swipeLeft(RecyclerView list, int position) {
        View r = row(list, position);
        // y is the row's vertical centre in list coordinates; for example, a row with top 200 and
        // height 100 gives y = 250.
        float y = r.getTop() + r.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The gesture moves left from x 1000 to 600 to 100 over 150 ms on the row's centre line.
        // Every event carries the same down time t, which is what ties them into one gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1000, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 600, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, y, 0));
        // Settles so the list's reaction to the swipe has run before the caller checks the rows.
        settle();
    }

    /** The texts of all rows, one line each. */
    static String rowTexts(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rows(list); i++) {
            sb.append(texts(row(list, i))).append('\n');
        }
        return sb.toString();
    }

    static void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
        settle();
    }

    static String listTexts(ListView list) {
        StringBuilder sb = new StringBuilder();
        // The null check sits in the loop condition, so a list without an adapter yields ""
        // instead of throwing. getView with a null convertView builds a fresh view for each item,
        // so items scrolled out of sight are read too.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            sb.append(texts(list.getAdapter().getView(i, null, list))).append('\n');
        }
        return sb.toString();
    }

    static void clickItem(ListView list, int position) {
        // The adapter position is passed as both position and row id to the list's item-click
        // listener.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        settle();
    }

    /** Clicks the shown view with that text. */
    static void clickShown(View root, String text) {
        for (TextView t : find(root, TextView.class)) {
            // isShown skips TextViews inside closed tabs that carry the same label; only the first
            // visible match is clicked.
            if (t.getText().toString().equals(text) && t.isShown()) {
                t.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no \"" + text + "\" in " + texts(root));
    }

    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails with "no dialog" when Robolectric has recorded no dialog at all.
        assertNotNull("no dialog", d);
        return d;
    }

    /** Taps the positive button of the shown alert dialog. */
    static void confirm() {
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Settles so the positive button's handler, and any request it starts, has run before the
        // caller asserts.
        settle();
    }
}
