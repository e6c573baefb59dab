/*
 * Exercises the Me tab and the profile screens against the server, often checking the saved doctor
 * record straight from server.state. Helpers chain the screens: me() opens the Me tab and waits
 * for one of the two certification banners, profile() signs in and opens personal data, and
 * hospitals() opens the hospital chooser. Each screen is picked up with next() after the action
 * that starts it. returnResult() delivers a finished screen's result to its starter by hand, since
 * Robolectric does not pass results back on its own. doctor(activity) finds the signed-in doctor
 * through the session id kept in the "config" preferences.
 */
package com.bririvia.bone.myself;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.bririvia.bone.AppTestBase;
import com.bririvia.bone.MainActivity;
import com.bririvia.bone.R;
import com.bririvia.bone.login.LoginRegisterActivity;
import com.bririvia.bone.meeting.HotMeetingActivity;
import com.hyphenate.chat.EMClient;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import backend.Doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** S1-S10 (but S7): my profile, certification, hospital, specialties, introduction, logout and recommending. */
public class ProfileJobsTest extends AppTestBase {

    @Test
    public void meShowsProfileSummaryAndNewFriendDot() throws Exception {
        String phone = newDoctor("secret1");
        // Saving the profile through the API before signing in makes Me load it already certified.
        // Hospital 1, department 2 and title 1 show as the names asserted below.
        post("/app/doctor/save.json", form("sessionid", session(phone), "doctorName", "李明", "gender", "1",
                "hospitalId", "1", "deptId", "2", "titleId", "1"));
        String other = newDoctor("secret1");
        // A friend application from a second doctor is what makes the new-friend dot appear.
        post("/app/doctor/friends_apply.json", form("sessionid", session(other),
                "inviteid", String.valueOf(doctor(phone).id)));
        View me = me(login(phone, "secret1"));
        // The profile loads asynchronously, so the banner is awaited rather than checked at once.
        waitFor(() -> shown(me, R.id.mLL_yirenzheng));
        assertFalse(shown(me, R.id.mLL_weirenzheng));
        assertEquals("李明", text(me, R.id.mTV_name));
        assertEquals("主任医师", text(me, R.id.mTV_zhiwei));
        assertEquals("北京协和医院", text(me, R.id.mTV_hospital));
        assertEquals("关节外科", text(me, R.id.mTV_keshi));
        waitFor(() -> shown(me, R.id.riv_));
    }

    @Test
    public void editProfileToGetCertified() throws Exception {
        String phone = newDoctor("secret1");
        MainActivity main = login(phone, "secret1");
        View home = main.getSupportFragmentManager().findFragmentByTag("0").getView();
        click(home, R.id.ll_my_meeting);
        // An uncertified doctor opening my meetings only gets a prompt dialog; it is dismissed so
        // the screens below take the following clicks.
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("请先到个人中心进行认证!"));
        ShadowDialog.getLatestDialog().dismiss();
        View me = me(main);
        waitFor(() -> shown(me, R.id.mLL_weirenzheng));

        click(me, R.id.mLL_personal_info);
        PersonalDataActivity p = next(PersonalDataActivity.class);
        type(p, R.id.mET_name, "张伟");
        // Committing with a name but no gender is refused.
        click(p, R.id.mBTN_commit);
        assertEquals("请选择性别！", toast());
        click(p, R.id.mRB_boy);
        click(p, R.id.mLL_head);
        // The portrait popup's album entry starts the image picker, which pickPhoto answers.
        click(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                R.id.tv_xiangce);
        pickPhoto(p);
        ChoiceHospitalActivity c = hospitals(p);
        type(c, R.id.mET_search, "积水潭");
        click(c, R.id.mTV_search);
        pickHospital(c, p, "北京积水潭医院");
        click(p, R.id.mLL_keshi);
        pick("创伤骨科");
        click(p, R.id.mLL_zhicheng);
        pick("主治医师");
        click(p, R.id.mBTN_commit);
        waitFor(p::isFinishing);
        assertEquals("成功", toast());
        // Passing the finished profile's result back to main is what makes the Me tab refresh.
        returnResult(p, main);

        waitFor(() -> shown(me, R.id.mLL_yirenzheng));
        assertEquals("张伟", text(me, R.id.mTV_name));
        assertEquals("北京积水潭医院", text(me, R.id.mTV_hospital));
        assertEquals("创伤骨科", text(me, R.id.mTV_keshi));
        assertEquals("主治医师", text(me, R.id.mTV_zhiwei));
        // Status "1" is the certified state; it needs hospital, department and title, as the
        // certification test shows.
        assertEquals("1", doctor(phone).status);
        // The uploaded portrait must be stored at the server under its saved path.
        assertTrue(server.state.files.containsKey("/" + doctor(phone).portrait));
        click(main, R.id.main_tab_home);
        // Once certified, the same button opens the meetings screen instead of the prompt.
        click(home, R.id.ll_my_meeting);
        next(HotMeetingActivity.class);
    }

    @Test
    public void chooseHospitalByRegionOrByNamePaged() throws Exception {
        PersonalDataActivity p = profile(newDoctor("secret1"));
        ChoiceHospitalActivity c = hospitals(p);
        ListView list = (ListView) view(c, R.id.mRC_list);
        region(c, R.id.mRB_Sheng, "广东省");
        // Choosing the province lists 4 hospitals; the city then narrows them to 1.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        region(c, R.id.mRB_shi, "深圳市");
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("深圳市", text(c, R.id.mRB_shi));
        assertEquals("深圳市人民医院", ((com.bririvia.bone.modle.HosipitalBean.DataBean) list.getAdapter().getItem(0))
                .getHospitalName());

        click(c, R.id.mTV_search);
        assertEquals("请输入搜索内容！", toast());
        // At this point the province button shows its prompt again.
        assertEquals("请选择省份", text(c, R.id.mRB_Sheng));
        type(c, R.id.mET_search, "医院");
        click(c, R.id.mTV_search);
        // Name search pages by 10: the first load shows 10 rows, the next adds the remaining 3 for
        // 13, and a third load finds nothing and toasts.
        waitFor(() -> list.getAdapter().getCount() == 10);
        loadMore(c, list);
        waitFor(() -> list.getAdapter().getCount() == 13);
        loadMore(c, list);
        assertEquals("没有更多数据", toast());
        pickHospital(c, p, "四川大学华西医院");
        // Choosing another hospital leaves the department empty.
        assertEquals("", text(p, R.id.mTV_keshi));
        save(p);
        assertEquals("12", doctor(p).hospitalId);
    }

    @Test
    public void typeInAnUnlistedHospital() throws Exception {
        PersonalDataActivity p = profile(newDoctor("secret1"));
        ChoiceHospitalActivity c = hospitals(p);
        // The add button leads to typing a hospital that is not listed. Going on without a
        // department name is refused.
        click(c, R.id.iv_add);
        InputHospitalActivity in = next(InputHospitalActivity.class);
        type(in, R.id.et_hospital_name, "清河县人民医院");
        click(in, R.id.btn_next);
        assertEquals("请输入您的科室名称", toast());
        type(in, R.id.et_work_name, "骨一科");
        click(in, R.id.btn_next);
        // Results travel back two levels in order: input screen to chooser, then chooser to
        // profile.
        returnResult(in, c);
        returnResult(c, p);
        assertEquals("清河县人民医院", text(p, R.id.mTV_hospital));
        assertEquals("骨一科", text(p, R.id.mTV_keshi));
        click(p, R.id.mLL_zhicheng);
        pick("住院医师");
        save(p);
        Doctor d = doctor(p);
        // Typed hospital and department names still certify once a title is chosen.
        assertEquals(Arrays.asList("清河县人民医院", "骨一科", "1"), Arrays.asList(d.hospitalName, d.deptName, d.status));
    }

    @Test
    public void chooseSpecialties() throws Exception {
        String phone = newDoctor("secret1");
        post("/app/doctor/save.json", form("sessionid", session(phone), "doctorName", "周强", "gender", "1",
                "specialty", "2"));
        PersonalDataActivity p = profile(phone);
        android.support.v7.widget.RecyclerView grid = (android.support.v7.widget.RecyclerView) view(p, R.id.mRC_skill);
        assertEquals(1, grid.getAdapter().getItemCount());
        long t = android.os.SystemClock.uptimeMillis();
        // A lone ACTION_UP on the grid is enough to open the specialty chooser.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        SpecialSkillActivity s = next(SpecialSkillActivity.class);
        android.widget.GridView cells = (android.widget.GridView) view(s, R.id.mListView);
        waitFor(() -> cells.getAdapter() != null && cells.getAdapter().getCount() == 8);
        // A key other than back is not consumed by the chooser.
        assertFalse(s.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // Cell 0 is selected, and cell 4 is tapped twice so it toggles on and off. The grid ends
        // with 2 entries: the preset uid 2, then uid 1 from cell 0, the order the saved list
        // shows.
        tap(cells, 0);
        tap(cells, 4);
        tap(cells, 4);
        click(s, R.id.tv_ok);
        returnResult(s, p);
        assertEquals(2, grid.getAdapter().getItemCount());
        save(p);
        assertEquals("[{uid=2, specialtyName=膝关节置换}, {uid=1, specialtyName=髋关节置换}]",
                doctor(phone).specialty.toString());
    }

    @Test
    public void writePersonalIntroduction() throws Exception {
        String phone = newDoctor("secret1");
        post("/app/doctor/save.json", form("sessionid", session(phone), "doctorName", "吴敏", "gender", "0",
                "content", "旧简介"));
        PersonalDataActivity p = profile(phone);
        assertEquals("旧简介", text(p, R.id.tv_jianjie));
        click(p, R.id.mLL_jianjie);
        IndividualResumeActivity r = next(IndividualResumeActivity.class);
        assertEquals("旧简介", text(r, R.id.met_info));
        // Surrounding spaces are trimmed before the introduction is shown and saved.
        type(r, R.id.met_info, "  从事关节外科二十年  ");
        click(r, R.id.tv_ok);
        returnResult(r, p);
        assertEquals("从事关节外科二十年", text(p, R.id.tv_jianjie));
        save(p);
        assertEquals("从事关节外科二十年", doctor(phone).content);
    }

    @Test
    public void logoutReturnsToLoginAndAStartDoesNotSkipIt() throws Exception {
        MainActivity main = login(newDoctor("secret1"), "secret1");
        Context app = RuntimeEnvironment.getApplication();
        // A saved saveTime must be cleared by logout, together with the chat login checked below.
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("saveTime", "7").commit();
        assertTrue(EMClient.getInstance().isLoggedInBefore());
        click(me(main), R.id.mLL_setting);
        GeneralSetupActivity g = next(GeneralSetupActivity.class);
        click(g, R.id.mll_exit);
        next(LoginRegisterActivity.class);
        assertTrue(main.isFinishing());
        assertTrue(g.isFinishing());
        assertFalse(EMClient.getInstance().isLoggedInBefore());
        assertNull(app.getSharedPreferences("config", Context.MODE_PRIVATE).getString("saveTime", null));
        // With saveTime gone, a fresh start follows; per the test's name, it must not go past
        // login.
        launch();
    }

    @Test
    public void recommendTheAppBySharingItsLink() throws Exception {
        View me = me(login(newDoctor("secret1"), "secret1"));
        click(me, R.id.mLL_tuijian);
        Dialog d = ShadowDialog.getLatestDialog();
        // Sharing opens a system chooser whose text carries the app's name and download link, and
        // closes the dialog.
        click(d.getWindow().getDecorView(), R.id.tv_wechat);
        Intent chooser = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.startsWith("骨先生\n骨科医生的贴心小助手"));
        assertTrue(shared, shared.endsWith("http://a.app.qq.com/o/simple.jsp?pkgname=com.bririvia.bone"
                + "&channel=0002160650432d595942&fromcase=60001"));
        assertFalse(d.isShowing());
    }

    @Test
    public void recommendPageIsEmpty() {
        // The screen is opened directly, with no sign-in, and its back button finishes it.
        RecommendActivity r = open(RecommendActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RecommendActivity.class));
        assertEquals("推荐", text(r, R.id.title_text));
        click(r, R.id.tv_title_back);
        assertTrue(r.isFinishing());
    }

    @Test
    public void certificationNeedsHospitalDepartmentAndTitle() throws Exception {
        String phone = newDoctor("secret1");
        String sid = session(phone);
        // The four profiles give statuses 0, 0, 0, 1, joined as "0001". Department alone, title
        // alone, and clinic with title do not certify; hospital, department and title together do.
        String[][] profiles = {
                {"hospitalId", "2", "deptId", "4"},
                {"hospitalId", "2", "titleId", "3"},
                {"clinic", "仁心诊所", "titleId", "3"},
                {"hospitalId", "2", "deptId", "4", "titleId", "3"}};
        String states = "";
        for (String[] fields : profiles) {
            // copyOf pads the six fixed fields with nulls up to 6 + fields.length (10 for four
            // extra fields), and arraycopy fills that tail.
            String[] all = Arrays.copyOf(new String[]{"sessionid", sid, "doctorName", "王芳", "gender", "0"},
                    6 + fields.length);
            System.arraycopy(fields, 0, all, 6, fields.length);
            assertEquals("成功", new JSONObject(post("/app/doctor/save.json", form(all))).getString("message"));
            states += new JSONObject(post("/app/doctor/show.json", "sessionid=" + sid)).getJSONObject("data")
                    .getString("status");
        }
        assertEquals("0001", states);
    }

    @Test
    public void refusalsAndEmptyListsShowTheirMessages() throws Exception {
        String phone = newDoctor("secret1");
        PersonalDataActivity p = profile(phone);
        click(p, R.id.mLL_keshi);
        // Choosing a department before a hospital is refused.
        assertEquals("请先选择医院！", toast());
        ChoiceHospitalActivity c = hospitals(p);
        type(c, R.id.mET_search, "不存在的医院");
        click(c, R.id.mTV_search);
        waitFor(() -> "暂无医院数据".equals(toast()));
        assertTrue(shown(c.getWindow().getDecorView(), R.id.tv_noData));
        // The chooser is closed so the profile screen is in front again.
        c.finish();

        // Dropping every session of this doctor invalidates the one the app holds. Committing then
        // shows the expired-login toast and the screen stays open.
        server.state.sessions.values().removeIf(id -> id == doctor(phone).id);
        type(p, R.id.mET_name, "赵磊");
        click(p, R.id.mRB_girl);
        click(p, R.id.mBTN_commit);
        waitFor(() -> "登录已失效，请重新登录".equals(toast()));
        assertFalse(p.isFinishing());
    }

    // ---- helpers ----

    private static Doctor doctor(String phone) {
        // Looks the record up by phone in the server's state.
        return server.state.doctorsByPhone.get(phone);
    }

    /** The doctor signed in on the screen. */
    private static Doctor doctor(Activity a) {
        // An empty id is used when no session is stored.
        String sid = a.getSharedPreferences("config", Context.MODE_PRIVATE).getString("sessionId", "");
        return server.state.doctorBySession(sid);
    }

    /** Main > Me: the tab's view once the profile has loaded. */
    private static View me(MainActivity main) {
        click(main, R.id.main_tab_me);
        View me = main.getSupportFragmentManager().findFragmentByTag("3").getView();
        // Either banner showing means the profile answer has arrived.
        waitFor(() -> shown(me, R.id.mLL_yirenzheng) || shown(me, R.id.mLL_weirenzheng));
        return me;
    }

    /** Main > Me > 个人资料 of the doctor, signed in. */
    private static PersonalDataActivity profile(String phone) {
        // Signs in with the password every test gives newDoctor.
        click(me(login(phone, "secret1")), R.id.mLL_personal_info);
        return next(PersonalDataActivity.class);
    }

    /** Fills the name and gender when empty and saves; the screen closes. */
    private static void save(PersonalDataActivity p) {
        // Name and gender are filled only when empty, so fields set by the caller are kept.
        if (text(p, R.id.mET_name).isEmpty()) {
            type(p, R.id.mET_name, "测试医生");
        }
        // A checked id of -1 means no radio button is checked; the instanceof test also covers a
        // missing group.
        if (p.findViewById(R.id.mRG_gender) instanceof android.widget.RadioGroup
                && ((android.widget.RadioGroup) p.findViewById(R.id.mRG_gender)).getCheckedRadioButtonId() == -1) {
            click(p, R.id.mRB_boy);
        }
        click(p, R.id.mBTN_commit);
        waitFor(p::isFinishing);
        assertEquals("成功", toast());
    }

    private static ChoiceHospitalActivity hospitals(PersonalDataActivity p) {
        click(p, R.id.mLL_hospital);
        return next(ChoiceHospitalActivity.class);
    }

    /** Taps the listed hospital, then 确定; hands the choice back to the profile. */
    private static void pickHospital(ChoiceHospitalActivity c, PersonalDataActivity p, String name) {
        ListView list = (ListView) view(c, R.id.mRC_list);
        // Waits for the list to load, then matches rows by hospital name; no match fails the test.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((com.bririvia.bone.modle.HosipitalBean.DataBean) list.getAdapter().getItem(i))
                    .getHospitalName())) {
                tap(list, i);
                click(c, R.id.tv_ok);
                returnResult(c, p);
                assertEquals(name, text(p, R.id.mTV_hospital));
                return;
            }
        }
        throw new AssertionError("no hospital " + name);
    }

    /** Checks the region button and taps the entry in the list it drops down. */
    private static void region(ChoiceHospitalActivity c, int button, String name) {
        click(c, button);
        // The region list lives in the latest popup, and tapping an entry must close it.
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) pop.getContentView().findViewById(R.id.list_view);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((com.bririvia.bone.modle.CityBean.DataBean) list.getAdapter().getItem(i))
                    .getDistrictName())) {
                tap(list, i);
                assertFalse(pop.isShowing());
                return;
            }
        }
        throw new AssertionError("no region " + name);
    }

    /** Scrolls the list to its end and drags up there, as a user asks for more. */
    private static void loadMore(Activity a, ListView list) {
        // Selecting the last row puts the list at its end. The touches then drag 200 pixels upward
        // there (y 300 to 100), as a user asking for more would.
        list.setSelection(list.getAdapter().getCount() - 1);
        settle();
        View refresh = view(a, R.id.mSwipe);
        long t = android.os.SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 50, 100, 0));
        settle();
    }

    private static void tap(AdapterView<?> list, int position) {
        // A fresh row view is built from the adapter with no recycled view, because the list's own
        // child views may not be laid out.
        list.performItemClick(list.getAdapter().getView(position, null, (ViewGroup) list), position,
                list.getAdapter().getItemId(position));
        settle();
    }

    /** Answers the image picker the screen started with a photo, as the picker returns it. */
    protected static void pickPhoto(Activity a) throws Exception {
        Intent picker = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The screen must have started the image grid. A 40 by 40 JPEG at quality 90 is written to
        // a temp file and returned as the single picked item.
        assertEquals(ImageGridActivity.class.getName(), picker.getComponent().getClassName());
        File file = File.createTempFile("head", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        ArrayList<ImageItem> items = new ArrayList<>(Arrays.asList(item));
        Shadows.shadowOf(a).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
    }

    /** Turns the shown picker to the entry and confirms. */
    private static void pick(String entry) {
        Dialog d = ShadowDialog.getLatestDialog();
        NumberPicker picker = first(d.getWindow().getDecorView(), NumberPicker.class);
        // indexOf gives -1 when the entry is absent, which fails with the shown list. The index is
        // then used as the picker value.
        int at = Arrays.asList(picker.getDisplayedValues()).indexOf(entry);
        assertTrue(entry + " not in " + Arrays.toString(picker.getDisplayedValues()), at >= 0);
        picker.setValue(at);
        click(d.getWindow().getDecorView(), R.id.tv_finish);
    }

    /**
     * Depth-first search that returns the first view of the type, or null when none is found.
     */
    private static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = first(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Hands the finished screen's result to the screen that started it for one. */
    private static void returnResult(Activity from, Activity to) {
        // The intent that started the finished screen is passed as the request, so Robolectric can
        // match it to the starter's request.
        assertTrue(from.isFinishing());
        Shadows.shadowOf(to).receiveResult(from.getIntent(), Shadows.shadowOf(from).getResultCode(),
                Shadows.shadowOf(from).getResultIntent());
        settle();
    }
}
