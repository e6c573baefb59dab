/*
 * Drives the home dashboard and banner, the recommended and hot-video lists, video search, the
 * video detail page with its menu, the settings version check and a lost session, all against the
 * test server, whose state (server.state) each test reads or adjusts. Most tests start with
 * signIn(), which stores the signed-in Doctor in sMe so that session() and the state checks can
 * find that doctor. A screen the app asks for is either taken with next() or read as an unlaunched
 * intent through started(). The pages the detail screen loads are fetched from the server with
 * fetch(). The two tests that edit the shared seed (video types, app version) put it back in a
 * finally block.
 */
package com.bririvia.bone.videos;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bririvia.bone.AppTestBase;
import com.bririvia.bone.MainActivity;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.HotVideoItemAdapter;
import com.bririvia.bone.home.SearchVideoActivity;
import com.bririvia.bone.hotvideo.HotVideoActivity;
import com.bririvia.bone.login.LoginRegisterActivity;
import com.bririvia.bone.meeting.HotMeetingActivity;
import com.bririvia.bone.meeting.HotMeetingDetailActivity;
import com.bririvia.bone.meeting.LiveDetailActivity;
import com.bririvia.bone.modle.HotVideolistItemBean;
import com.bririvia.bone.modle.MySection;
import com.bririvia.bone.modle.PersonInfoBean;
import com.bririvia.bone.myself.GeneralSetupActivity;
import com.bririvia.bone.myself.PersonalDataActivity;
import com.bririvia.bone.news.NewsDetailActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import backend.Doctor;
import backend.Obj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class HomeVideosJobsTest extends AppTestBase {

    /**
     * Holds the doctor most recently signed in by either signIn overload; session(), the
     * collection checks and session removal all key on its id. Being static, it carries over from
     * one test to the next until it is reassigned.
     */
    private static Doctor sMe;

    /**
     * Registers a new doctor, stores it in sMe, logs in through the inherited helper and returns
     * the running main screen.
     */
    private static MainActivity signIn() throws Exception {
        String phone = newDoctor("secret1");
        sMe = server.state.doctorsByPhone.get(phone);
        return login(phone, "secret1");
    }

    /**
     * The home page is the main screen's fragment tagged "0"; the settings entry is reached
     * through the fragment tagged "3".
     */
    private static View home(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("0").getView();
    }

    /** The next screen the app asks for, not created. */
    private static Intent started() {
        // A one-element array lets the lambda keep the intent it polled.
        final Intent[] intent = new Intent[1];
        // getNextStartedActivity hands each started intent out only once, so the poll stores it
        // instead of asking a second time.
        waitFor(() -> (intent[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return intent[0];
    }

    /**
     * Lays the list out 1080 wide and up to 40000 tall, so its children reflect the adapter's rows
     * rather than one screen's worth.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 40000);
    }

    /**
     * Returns the tv_name text of each row in adapter order; openHomeVideo uses an index into this
     * list to pick a row.
     */
    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows(list); i++) {
            out.add(text(tallRow(list, i), R.id.tv_name));
        }
        return out;
    }

    /** Home > the video row of that name > 视频详情. */
    private static LiveDetailActivity openHomeVideo(MainActivity main, String name) {
        RecyclerView list = (RecyclerView) home(main).findViewById(R.id.doctor_listview);
        waitFor(() -> rows(list) > 0);
        tallRow(list, names(list).indexOf(name)).performClick();
        return next(LiveDetailActivity.class);
    }

    private static String loaded(LiveDetailActivity a) {
        // The screen's web view is not the platform class; its getView() is cast to
        // android.webkit.WebView so the Robolectric shadow can report the last loaded URL.
        com.tencent.smtt.sdk.WebView web = (com.tencent.smtt.sdk.WebView) a.findViewById(R.id.web_view);
        return Shadows.shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl();
    }

    private static String fetch(String url) throws Exception {
        // Strips any scheme and host and sends the remaining path to the test server, so absolute
        // links built by the app are fetched locally. For example, a link whose path is
        // /bone/app/pubvideo/look.json?videoId=1 becomes server.url() followed by that path.
        Scanner s = new Scanner(new URL(server.url() + url.replaceFirst("^https?://[^/]+", "")).openStream(), "UTF-8");
        // The \A delimiter makes the whole stream one token, so next() returns the entire body.
        return s.useDelimiter("\\A").next();
    }

    /** Taps tv_ok and returns the menu it pops up. */
    private static View menu(LiveDetailActivity a) {
        // Tapping tv_ok opens the menu as a PopupWindow; the test takes the application's latest
        // popup, which must be showing.
        click(a, R.id.tv_ok);
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string exactly; that
     * view is clicked and the looper settled, and null means nothing matched. On a dialog's decor
     * view, asserting a non-null result both finds the text and taps it.
     */
    private static View tapText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            root.performClick();
            settle();
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = tapText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Logs the doctor in through the login screen; the main screen it opens, under the test's control. */
    private static ActivityController<MainActivity> signIn(String phone) {
        // Logs in by typing into the login screen, then builds MainActivity from the intent that
        // login requested. The test therefore holds the controller and can pause and resume the
        // screen.
        sMe = server.state.doctorsByPhone.get(phone);
        LoginRegisterActivity login = launch();
        type(login, R.id.mET_userName, phone);
        type(login, R.id.mET_passWord, "secret1");
        click(login, R.id.btn_login);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, started()).setup();
        settle();
        return main;
    }

    /**
     * The dashboard greets the doctor by name and counts one case, which is the patient added with
     * that doctor's id, plus zero surgeries and zero visits. Without certification, my-meetings
     * shows a dialog that leads to the personal data screen.
     */
    @Test
    public void h1DashboardShowsCountsAndAsksForCertification() throws Exception {
        String phone = newDoctor("secret1");
        server.state.doctorsByPhone.get(phone).doctorName = "林川";
        // A bare patient object that carries only the doctor's id is enough to be counted as a
        // case.
        server.state.patients.add(Obj.of("doctorId", server.state.doctorsByPhone.get(phone).id));
        ActivityController<MainActivity> main = signIn(phone);
        View home = home(main.get());
        waitFor(() -> text(home, R.id.tv_doctor_name).equals("尊敬的林川医生"));
        assertEquals("拥有\n1份病例", text(home, R.id.tv_service_num));
        assertEquals("您已经做\n0台手术", text(home, R.id.tv_operation_num));
        assertEquals("随访\n0人次", text(home, R.id.tv_follow_num));

        click(home, R.id.ll_my_meeting);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(tapText(dialog, "请先到个人中心进行认证!"));
        tapText(dialog, "立即认证");
        assertEquals(PersonalDataActivity.class.getName(), started().getComponent().getClassName());

        // Status "1" counts as certified. After a pause and resume, the same tap opens the
        // meetings screen with meetingModel 0 instead of the dialog.
        sMe.status = "1";
        main.pause().resume();
        settle();
        click(home, R.id.ll_my_meeting);
        Intent meetings = started();
        assertEquals(HotMeetingActivity.class.getName(), meetings.getComponent().getClassName());
        assertEquals(0, meetings.getIntExtra("meetingModel", -1));
    }

    @Test
    public void h1RefusedSessionGoesBackToLogin() throws Exception {
        ActivityController<MainActivity> main = signIn(newDoctor("secret1"));
        // Removing every session mapped to this doctor makes the server refuse it; on resume, the
        // main screen opens login and finishes itself.
        server.state.sessions.values().removeIf(id -> id == sMe.id);
        main.pause().resume();
        next(LoginRegisterActivity.class);
        assertTrue(main.get().isFinishing());
    }

    @Test
    public void h2BannerOpensWhatItPromotes() throws Exception {
        MainActivity main = signIn();
        // The banner's first child is its ViewPager; four seeded banners are expected.
        ViewPager pager = (ViewPager) ((ViewGroup) home(main).findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        Class<?>[] targets = {HotMeetingDetailActivity.class, NewsDetailActivity.class, LiveDetailActivity.class,
                PersonalDataActivity.class};
        Intent[] opened = new Intent[4];
        for (int i = 0; i < 4; i++) {
            pager.setCurrentItem(i, false);
            settle();
            // Neighbouring pages are also children of the pager, so only the one whose left edge
            // equals the scroll offset is the page on screen, and only that page is clicked.
            for (int c = 0; c < pager.getChildCount(); c++) {
                if (pager.getChildAt(c).getLeft() == pager.getScrollX()) {
                    pager.getChildAt(c).performClick();
                }
            }
            opened[i] = started();
            assertEquals(targets[i].getName(), opened[i].getComponent().getClassName());
        }
        // Each banner carries its own extras: meeting 1 with its type_show URL, news uid 2, the
        // video's title, and the signed-in doctor's info with hospital id -1.
        assertEquals("1", opened[0].getStringExtra("meetingid"));
        assertTrue(opened[0].getStringExtra("url").endsWith("/app/meeting/type_show.json?uid=1"));
        assertEquals("2", opened[1].getStringExtra("uid"));
        assertEquals("全髋关节置换术后康复要点", opened[2].getStringExtra("title"));
        PersonInfoBean.DataBean info = (PersonInfoBean.DataBean) opened[3].getSerializableExtra("personInfo");
        assertEquals(sMe.phone + " -1", info.getPhone() + " " + info.getHospitalId());

        // The video banner's intent is launched for real; the page it loads is fetched and must
        // carry the title as its heading.
        LiveDetailActivity video = Robolectric.buildActivity(LiveDetailActivity.class, opened[2]).setup().get();
        assertTrue(fetch(loaded(video)).contains("<h2>全髋关节置换术后康复要点</h2>"));
    }

    @Test
    public void h3HomeListsRecommendedVideosAndOpensOne() throws Exception {
        MainActivity main = signIn();
        RecyclerView list = (RecyclerView) home(main).findViewById(R.id.doctor_listview);
        waitFor(() -> rows(list) > 0);
        // The recommended videos come in the order the server sends them; the first row's
        // description puts the speaker and hospital on separate lines.
        assertEquals(Arrays.asList("全膝关节置换术后疼痛管理", "桡骨远端骨折的手术治疗", "膝关节单髁置换手术技巧",
                "全髋关节置换术后康复要点"), names(list));
        assertEquals("周敏\n浙江大学医学院附属第二医院", text(tallRow(list, 0), R.id.mTv_desc));

        LiveDetailActivity video = openHomeVideo(main, "桡骨远端骨折的手术治疗");
        assertEquals("视频详情", text(video, R.id.title_text));
        // The detail page loads look.json with the video id 4 and a sessionId parameter.
        assertTrue(loaded(video).contains("/bone/app/pubvideo/look.json?videoId=4&sessionId="));
    }

    /**
     * The hot-video screen has four type tabs. The first tab's single group lists two videos until
     * its remaining link expands it to four.
     */
    @Test
    public void h4HotVideosByTypeExpandAndSearch() throws Exception {
        MainActivity main = signIn();
        click(home(main), R.id.ll_more);
        HotVideoActivity hot = next(HotVideoActivity.class);
        ViewPager pager = (ViewPager) view(hot, R.id.mViewPager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("运动医学", pager.getAdapter().getPageTitle(3));
        View page = hot.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView groups = (RecyclerView) page.findViewById(R.id.list_view);
        waitFor(() -> rows(groups) == 1);
        View group = tallRow(groups, 0);
        assertEquals("关节置换", text(group, R.id.tv_video_big_tittle));
        RecyclerView videos = (RecyclerView) group.findViewById(R.id.recycler);
        assertEquals(2, rows(videos));
        assertEquals("余下2篇", text(tallRow(videos, 1), R.id.tv_remaining_articles));
        tallRow(videos, 1).findViewById(R.id.tv_remaining_articles).performClick();
        assertEquals(4, rows(videos));

        // No video on this type's page matches, so a toast appears and the group list empties;
        // laid out tall, it has no children at all.
        type(page, "骨折");
        assertEquals("暂无相关视频", toast());
        layout(groups);
        assertEquals(0, groups.getChildCount());

        // One video matches; tapping it opens the detail screen with uid 7.
        type(page, "疼痛");
        waitFor(() -> rows(groups) == 1);
        videos = (RecyclerView) tallRow(groups, 0).findViewById(R.id.recycler);
        assertEquals(Arrays.asList("全膝关节置换术后疼痛管理"), names(videos));
        tallRow(videos, 0).findViewById(R.id.ll_item).performClick();
        assertEquals("7", next(LiveDetailActivity.class).getIntent().getStringExtra("uid"));
    }

    /** The list of the hot-video type page at the position. */
    private static RecyclerView typePage(HotVideoActivity hot, int position) {
        return (RecyclerView) hot.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.mViewPager
                + ":" + position).getView().findViewById(R.id.list_view);
    }

    /** H4: a type page built and dropped unseen loads once when shown; a re-created screen keeps each page's type. */
    @Test
    public void hotVideoPagesLoadOnceAndKeepTheirType() throws Exception {
        // Six extra types, numbered 5 to 10, make ten tabs, so jumping to the last one drops pages
        // far from it. The finally block trims the list back to its first four entries.
        JsonArray types = server.state.seedList("videoTypes");
        for (int i = 5; i <= 10; i++) {
            JsonObject type = new JsonObject();
            type.addProperty("videoTypeId", i);
            type.addProperty("videoTypeName", "专题" + i);
            types.add(type);
        }
        try {
            MainActivity main = signIn();
            click(home(main), R.id.ll_more);
            HotVideoActivity hot = next(HotVideoActivity.class);
            ViewPager pager = (ViewPager) view(hot, R.id.mViewPager);
            waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 10);
            // To the last type and back: type 2's page, built but never shown, is dropped meanwhile.
            pager.setCurrentItem(9, false);
            settle();
            pager.setCurrentItem(1, false);
            // Type 2's page is shown after it was dropped unseen; after settling it must still
            // hold exactly one group, the spine one, so no second load has added rows.
            RecyclerView spine = typePage(hot, 1);
            waitFor(() -> rows(spine) > 0);
            settle();
            assertEquals(1, rows(spine));
            assertEquals("脊柱外科", text(tallRow(spine, 0), R.id.tv_video_big_tittle));

            // After the screen is recreated, the page at position 1 still shows the same type.
            RecyclerView again = typePage(recreated(hot), 1);
            waitFor(() -> rows(again) == 1);
            assertEquals("脊柱外科", text(tallRow(again, 0), R.id.tv_video_big_tittle));
        } finally {
            while (types.size() > 4) {
                types.remove(4);
            }
        }
    }

    private static void type(View page, String name) {
        ((TextView) page.findViewById(R.id.et_input_text)).setText(name);
        click(page, R.id.tv_search);
    }

    /**
     * Search opens with five results, and an unmatched term clears them. A term found in the
     * titles gives five again, and scrolling past the end loads two more, for seven rows.
     */
    @Test
    public void h5SearchAllVideosPagedAndOpenOne() throws Exception {
        MainActivity main = signIn();
        click(home(main), R.id.mET_search);
        SearchVideoActivity search = next(SearchVideoActivity.class);
        RecyclerView list = (RecyclerView) view(search, R.id.mListView);
        waitFor(() -> rows(list) == 5);

        type(search, R.id.mET_search, "无此视频");
        click(search, R.id.mTV_search);
        assertEquals(0, rows(list));

        type(search, R.id.mET_search, "术");
        click(search, R.id.mTV_search);
        waitFor(() -> rows(list) == 5);
        type(search, R.id.mET_search, "");
        // The search box is emptied first; scrolling to the fifth row and then beyond the end
        // still brings the next page.
        list.scrollToPosition(4);
        list.scrollBy(0, 2000);
        waitFor(() -> rows(list) == 7);
        assertEquals("颈椎前路减压融合术", names(list).get(0));
        assertEquals("全髋关节置换术后康复要点", names(list).get(6));

        // The seventh row opens its video with uid 1.
        tallRow(list, 6).performClick();
        LiveDetailActivity video = next(LiveDetailActivity.class);
        assertEquals("1", video.getIntent().getStringExtra("uid"));
    }

    @Test
    public void h6VideoPageAndMeetingReplayPage() throws Exception {
        MainActivity main = signIn();
        LiveDetailActivity video = openHomeVideo(main, "全膝关节置换术后疼痛管理");
        String html = fetch(loaded(video));
        assertTrue(html, html.contains("<title>全膝关节置换术后疼痛管理</title>"));
        assertTrue(html, html.contains("主讲人：周敏 浙江大学医学院附属第二医院"));
        assertTrue(html, html.contains("<video controls") && html.contains("upload/video/tka-pain.mp4"));

        // Built from extras alone, the detail screen in replay mode loads the live-room list for
        // meeting 2.
        LiveDetailActivity replay = Robolectric.buildActivity(LiveDetailActivity.class, new Intent()
                .putExtra("uid", "2").putExtra("title", "膝关节周围截骨专项技能培训班").putExtra("topTitle", "回播详情"))
                .setup().get();
        assertTrue(loaded(replay).endsWith("/bone/app/liveroom/list.json?meetingid=2"));
        html = fetch(loaded(replay));
        assertTrue(html, html.contains("理论授课") && html.contains("模型实操"));
        // For an unknown video id, the server's page reports that the video does not exist.
        assertTrue(fetch("/bone/app/pubvideo/look.json?videoId=99").contains("视频不存在"));
    }

    /**
     * The menu offers collect until the video is collected, then offers cancel instead. Each
     * change is checked in the server state; the collect step is also checked in the collection
     * list fetched with the doctor's session.
     */
    @Test
    public void h7CollectAndUncollectVideo() throws Exception {
        MainActivity main = signIn();
        LiveDetailActivity video = openHomeVideo(main, "膝关节单髁置换手术技巧");
        View menu = menu(video);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.mTV_soucang).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.mTV_cancel_soucang).getVisibility());
        click(menu, R.id.mTV_soucang);
        waitFor(() -> "收藏成功".equals(toast()));
        assertTrue(server.state.isCollected(sMe, "video", "2"));
        assertTrue(post("/app/collection/listvideo.json", "sessionid=" + session()).contains("膝关节单髁置换手术技巧"));

        menu = menu(video);
        assertEquals(View.GONE, menu.findViewById(R.id.mTV_soucang).getVisibility());
        click(menu, R.id.mTV_cancel_soucang);
        waitFor(() -> "已取消收藏".equals(toast()));
        assertFalse(server.state.isCollected(sMe, "video", "2"));
    }

    /**
     * Finds the session id that the server maps to sMe's id. It throws if the doctor holds no
     * session, as after the session-removal steps.
     */
    private static String session() {
        for (java.util.Map.Entry<String, Integer> e : server.state.sessions.entrySet()) {
            if (e.getValue() == sMe.id) {
                return e.getKey();
            }
        }
        throw new AssertionError("no session");
    }

    /**
     * Sharing opens a chooser that wraps a send intent. Its text starts with the video's
     * description and ends, after a newline, with a link that carries no session, which the server
     * still serves.
     */
    @Test
    public void h8ShareVideoLinkWithoutSession() throws Exception {
        MainActivity main = signIn();
        LiveDetailActivity video = openHomeVideo(main, "全髋关节置换术后康复要点");
        click(menu(video), R.id.mTV_weixin);
        Intent chooser = started();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("讲解全髋关节置换术后早期功能锻炼"));
        assertTrue(text, text.endsWith("/bone/app/pubvideo/look.json?videoId=1"));
        assertTrue(fetch(text.substring(text.lastIndexOf('\n') + 1)).contains("<h2>全髋关节置换术后康复要点</h2>"));
    }

    @Test
    public void h9SectionedHotVideoList() throws Exception {
        // Feeds the server's grouped JSON for type 2 straight into HotVideoItemAdapter. Each group
        // becomes a header section followed by one section per video; here that gives three rows,
        // and the first is the group's header.
        signIn();
        String json = fetch("/bone/app/pubvideo/morelist.json?videoTypeId=2&videoName=&sessionId=" + session());
        List<MySection> sections = new ArrayList<>();
        for (HotVideolistItemBean.DataBean group : new Gson().fromJson(json, HotVideolistItemBean.class).getData()) {
            sections.add(new MySection(true, group.getVideoTypeName()));
            for (HotVideolistItemBean.DataBean.ListBean v : group.getList()) {
                sections.add(new MySection(v));
            }
        }
        // A plain Activity hosts the list, so it can be laid out without any of the app's screens.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(host));
        host.setContentView(list);
        list.setAdapter(new HotVideoItemAdapter(R.layout.item2, R.layout.item1, sections));
        assertEquals(3, rows(list));
        assertEquals("脊柱外科", text(tallRow(list, 0), R.id.tv_video_big_tittle));
        assertEquals("孙伟", text(tallRow(list, 1), R.id.tv_name));
        assertEquals("介绍经皮椎间孔镜技术的操作要点与围手术期管理。", text(tallRow(list, 2), R.id.mTv_desc));
    }

    /**
     * Signing in shows the up-to-date toast. With the seeded version raised to code 2, the check
     * in settings pops an update dialog, and its update button asks to view the download link.
     */
    @Test
    public void s7VersionCheckOnHomeAndInSettings() throws Exception {
        MainActivity main = signIn();
        waitFor(() -> org.robolectric.shadows.ShadowToast.showedToast("已是最新版本"));
        click(main, R.id.main_tab_me);
        click(main.getSupportFragmentManager().findFragmentByTag("3").getView(), R.id.mLL_setting);
        GeneralSetupActivity setup = next(GeneralSetupActivity.class);
        com.google.gson.JsonObject version = server.state.seed.getAsJsonObject("appVersion");
        version.addProperty("versionCode", 2);
        version.addProperty("versionName", "1.1");
        try {
            click(setup, R.id.mll_check_update);
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        } finally {
            // The seed is restored before the dialog is examined, so a failed assertion below
            // cannot leave it changed for other tests.
            version.addProperty("versionCode", 1);
            version.addProperty("versionName", "1.0");
        }
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(tapText(dialog, "发现新版本 1.1"));
        tapText(dialog, "立即更新");
        assertEquals("http://files.bone-app.example/upload/app/bone-1.0.apk", started().getDataString());
    }

    @Test
    public void refusedSessionShowsServerMessage() throws Exception {
        MainActivity main = signIn();
        click(home(main), R.id.mET_search);
        SearchVideoActivity search = next(SearchVideoActivity.class);
        server.state.sessions.values().removeIf(id -> id == sMe.id);
        click(search, R.id.mTV_search);
        waitFor(() -> "登录已失效，请重新登录".equals(toast()));
    }
}
