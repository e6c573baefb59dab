/*
 * Runs the meeting jobs end to end. A certified doctor is created and logged in by doctor(), a
 * screen is reached through the main tabs, and results are checked against the views, the toasts
 * and server.state (meetings, follows, orders, collections). Web pages are not rendered: the URL a
 * WebView loaded is fetched with page(), forms are posted with submit(), and page buttons call the
 * app's bridge through press(). detail(), published() and organised() depend on me, which is set
 * by the latest doctor() call, so doctor() must run before them.
 */
package com.bririvia.bone.meeting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;

import com.bririvia.bone.MainActivity;
import com.bririvia.bone.R;
import com.bririvia.bone.WebViewActivity;

import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

import backend.Doctor;
import backend.Obj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs M1-M14: meetings listed, opened, followed, signed up for, watched, shared, organised. */
public class MeetingJobsTest extends MeetingTestBase {

    /** M1: academic and training meetings, searched by name; a name that matches nothing empties the list. */
    @Test
    public void browseAndSearchMeetings() throws Exception {
        MainActivity main = doctor(true);
        HotMeetingActivity a = meetings(main, 0);
        RecyclerView rv = (RecyclerView) view(a, R.id.mListView);
        assertEquals("热门学术会议", text(a, R.id.title_text));
        // Row order from the server is checked by index: the live-broadcast meeting must come
        // before the national congress.
        assertTrue(indexOf(rv, "脊柱微创手术直播周") < indexOf(rv, "2019全国关节外科学术大会"));

        // A name matching nothing must empty the list and show the no-more-data toast.
        type(a, R.id.et_search_content, "没有这个会议");
        click(a, R.id.tv_start_search);
        waitFor(() -> "暂无更多数据".equals(toast()));
        assertEquals(0, rows(rv));
        type(a, R.id.et_search_content, "全国关节外科");
        click(a, R.id.tv_start_search);
        // Search runs at the server, so the test waits until exactly one row remains and then
        // checks the venue in it.
        waitFor(() -> rows(rv) == 1);
        assertTrue(shownTexts(tallRow(rv, 0)).contains("北京国家会议中心"));

        // model 1 opens the training list, which has its own title and first row.
        HotMeetingActivity training = meetings(main, 1);
        assertEquals("专项培训会议", text(training, R.id.title_text));
        assertTrue(shownTexts(tallRow((RecyclerView) view(training, R.id.mListView), 0)).contains("膝关节周围截骨专项技能培训班"));
    }

    /** M2: the native detail shows the meeting, its followers, the doctors signed up and its body. */
    @Test
    public void nativeMeetingDetail() throws Exception {
        MainActivity main = doctor(true);
        published("关节周围感染诊治论坛");
        // The doctor is new, so the first of its meetings in server state is the one just
        // published.
        Obj m = server.state.mine(server.state.meetings, me).get(0);
        // specialAllow is set on the stored meeting before the detail loads; the detail must then
        // show the sign-up button.
        m.put("specialAllow", "1");
        // Another doctor signs up through the order endpoint, then posts to baom.json with their
        // own session. The detail must then show one follower and one signed-up row.
        Doctor other = signedUpOther(m.s("uid"));
        post("/app/meeting/baom.json", form("sessionId", session(other), "meetingId", m.s("uid")));
        HotMeetingDetailActivity a = detail(main, 0, "关节周围感染诊治论坛");
        assertEquals(me.doctorName, text(a, R.id.tv_creat_user));
        assertEquals("2030-05-01 09:00:00", text(a, R.id.tv_begin_time));
        assertEquals("已关注：1人", text(a, R.id.tv_count));
        assertEquals(View.VISIBLE, view(a, R.id.btn_go_sign).getVisibility());
        RecyclerView doctors = (RecyclerView) view(a, R.id.mListView);
        assertEquals(1, rows(doctors));
        assertEquals(other.doctorName + "|", shownTexts(tallRow(doctors, 0)));
        // The Tencent WebView's getView() is cast to the platform WebView so that Robolectric's
        // shadow can report the HTML last passed to loadData.
        View body = ((com.tencent.smtt.sdk.WebView) view(a, R.id.web_view)).getView();
        String html = Shadows.shadowOf((android.webkit.WebView) body).getLastLoadData().data;
        // The body must carry the content and image path that published() saved.
        assertTrue(html, html.contains("<p>病例讨论</p>") && html.contains("upload/images/hip.jpg"));
    }

    /** M3 and M4: switching to the H5 detail, its page, and following then unfollowing there. */
    @Test
    public void h5DetailAndFollow() throws Exception {
        HotMeetingActivity list = meetings(doctor(true), 0);
        HotMeetingDetailActivity detail = openRow((RecyclerView) view(list, R.id.mListView), "2019全国关节外科学术大会",
                HotMeetingDetailActivity.class);
        // Switching mode leaves the native detail for the H5 detail of the same meeting.
        click(detail, R.id.iv_switching_mode);
        HotMeetingDetailH5Activity a = next(HotMeetingDetailH5Activity.class);
        String url = loaded(view(a, R.id.webview));
        // The congress is meeting 1 here, so the H5 page URL ends with uid=1.
        assertTrue(url, url.endsWith("/bone/app/meeting/type_show.json?uid=1"));
        assertTrue(page(url).contains("<h2>2019全国关节外科学术大会</h2>"));

        // The button label toggles between follow and unfollow. Each click waits for the server's
        // toast, and meetingFollows under me.id confirms the follow was stored.
        assertEquals("关注", text(a, R.id.btn_attention));
        click(a, R.id.btn_attention);
        waitFor(() -> "关注成功".equals(toast()));
        assertEquals("取消关注", text(a, R.id.btn_attention));
        assertTrue(server.state.meetingFollows.get(me.id).contains("1"));
        click(a, R.id.btn_attention);
        waitFor(() -> "已取消关注".equals(toast()));
        assertEquals("关注", text(a, R.id.btn_attention));
    }

    /**
     * Opens the list of the given model and taps the row with that name. It waits until the
     * meeting name is filled, because the detail loads from the server after the screen opens.
     */
    static HotMeetingDetailActivity detail(MainActivity main, int model, String name) {
        HotMeetingActivity list = meetings(main, model);
        HotMeetingDetailActivity a = openRow((RecyclerView) view(list, R.id.mListView), name,
                HotMeetingDetailActivity.class);
        waitFor(() -> text(a, R.id.tv_meeting_name).length() > 0);
        return a;
    }

    /** M5 (and M18's calls): the sign-up page refuses a form without a name, makes an unpaid order, pays in vain. */
    @Test
    public void signUpInPage() throws Exception {
        HotMeetingDetailActivity detail = detail(doctor(true), 0, "2019全国关节外科学术大会");
        click(detail, R.id.btn_go_sign);
        WebViewActivity web = next(WebViewActivity.class);
        assertEquals("报名", text(web, R.id.title_text));
        View wv = view(web, R.id.webview);
        String url = loaded(wv);
        String form = page(url);
        assertTrue(form, form.contains("费用：800 元/人"));
        // submit() keeps the page's hidden fields, so only the name and phone are supplied; an
        // empty name returns the page with the missing-name message.
        assertTrue(submit(url, form, "orderUserName", "", "orderUserPhone", me.phone).contains("请填写参会人姓名"));
        String pay = submit(url, form, "orderUserName", "张医生", "orderUserPhone", me.phone);
        assertTrue(pay, pay.contains("应付：800.00 元"));
        // The newest order is the last one in server.state.orders, made by the submit just above.
        Obj order = server.state.orders.get(server.state.orders.size() - 1);
        assertEquals(me.id, order.i("doctorId"));

        // The WeChat button calls the bridge. Payment fails, the order keeps state 1, and the page
        // stays open.
        press(wv, pay, "微信支付");
        waitFor(() -> "支付失败".equals(toast()));
        assertEquals(1, order.i("state"));
        assertFalse(web.isFinishing());
        // Pay later saves the order and closes the page with its toast.
        press(wv, pay, "稍后支付");
        assertEquals("订单已保存，可在订单中心支付", toast());
        assertTrue(web.isFinishing());
    }

    /** M6: a live meeting's rooms to choose from, one room's page; a training meeting's replay page. */
    @Test
    public void watchLiveAndReplay() throws Exception {
        MainActivity main = doctor(true);
        HotMeetingDetailActivity live = detail(main, 0, "脊柱微创手术直播周");
        assertEquals("观看直播", text(live, R.id.btn_live));
        click(live, R.id.btn_live);
        // The live button opens a dialog whose first RecyclerView lists the rooms.
        RecyclerView rooms = find(shownDialog(), RecyclerView.class).get(0);
        // The live-status text is stripped before comparing, so the check holds whether or not the
        // room is marked live.
        assertEquals("第一手术间|直播时间:2019-12-02 09:00|", shownTexts(tallRow(rooms, 0)).replace("直播中|", ""));
        tallRow(rooms, 0).performClick();
        LiveItemDetailActivity room = next(LiveItemDetailActivity.class);
        assertEquals("直播详情", text(room, R.id.title_text));
        assertTrue(page(loaded(view(room, R.id.web_view))).contains("<h2>第一手术间</h2>"));

        HotMeetingActivity training = meetings(main, 1);
        // A training meeting opens straight into its H5 detail from the list.
        HotMeetingDetailH5Activity h5 = openRow((RecyclerView) view(training, R.id.mListView), "膝关节周围截骨",
                HotMeetingDetailH5Activity.class);
        assertEquals("观看回放", text(h5, R.id.btn_live));
        click(h5, R.id.btn_live);
        LiveDetailActivity replay = next(LiveDetailActivity.class);
        assertEquals("回播详情", text(replay, R.id.title_text));
        String url = loaded(view(replay, R.id.web_view));
        assertTrue(url, url.endsWith("/bone/app/liveroom/list.json?meetingid=2"));
        assertTrue(page(url).contains("模型实操"));
        // tv_ok opens the menu popup; collecting there stores meeting 2 as collected by me.
        click(replay, R.id.tv_ok);
        click(popup(), R.id.mTV_soucang);
        waitFor(() -> "收藏成功".equals(toast()));
        assertTrue(server.state.isCollected(me, "meeting", "2"));
    }

    /** M7: every doctor signed up, with the hospital. */
    @Test
    public void allSignedUpDoctors() throws Exception {
        Doctor first = signedUpOther("1");
        Doctor second = signedUpOther("1");
        HotMeetingDetailActivity detail = detail(doctor(true), 0, "2019全国关节外科学术大会");
        click(detail, R.id.tv_look_more);
        MoreSignUpMeetingActiviy a = next(MoreSignUpMeetingActiviy.class);
        RecyclerView rv = (RecyclerView) view(a, R.id.rv_more_sign);
        // Waits for at least two rows, since other sign-ups for meeting 1 may also be listed. The
        // two doctors made here are the last two rows.
        waitFor(() -> rows(rv) >= 2);
        assertTrue(shownTexts(tallRow(rv, rows(rv) - 2)).contains(first.doctorName + "|四川大学华西医院|"));
        assertTrue(shownTexts(tallRow(rv, rows(rv) - 1)).contains(second.doctorName));
    }

    /** M8 and M9: the share menu sends the meeting's link; collecting it, then uncollecting. */
    @Test
    public void shareAndCollect() throws Exception {
        HotMeetingDetailActivity detail = detail(doctor(true), 0, "2019全国关节外科学术大会");
        click(detail, R.id.tv_ok);
        click(popup(), R.id.mTV_weixin);
        // Sharing starts a chooser. The shared text is read from the intent it wraps under
        // EXTRA_INTENT.
        Intent chooser = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The link is the text from the first "http" onward. page() then fetches it to find the
        // venue.
        String link = shared.substring(shared.indexOf("http"));
        assertTrue(link, link.endsWith("/bone/app/meeting/fxorganization_show.json?uid=1"));
        assertTrue(page(link).contains("北京国家会议中心"));

        // The same menu item toggles: the first click collects and the second uncollects, each
        // checked in server state.
        click(detail, R.id.tv_ok);
        click(popup(), R.id.mTV_soucang);
        waitFor(() -> "收藏成功".equals(toast()));
        assertTrue(server.state.isCollected(me, "meeting", "1"));
        click(detail, R.id.tv_ok);
        click(popup(), R.id.mTV_soucang);
        waitFor(() -> "已取消收藏".equals(toast()));
        assertFalse(server.state.isCollected(me, "meeting", "1"));
    }

    /** M10: meetings I follow, searched by name (a name of none empties the list), one opened and switched to H5. */
    @Test
    public void followedMeetings() throws Exception {
        MainActivity main = doctor(true);
        // baom.json is posted for meetings 2 and 1 with my session, so the followed list holds
        // exactly these two.
        post("/app/meeting/baom.json", form("sessionId", session(me), "meetingId", "2"));
        post("/app/meeting/baom.json", form("sessionId", session(me), "meetingId", "1"));
        click(meetings(main, 0), R.id.iv_add);
        MyGuanZhuMeetingActivity a = next(MyGuanZhuMeetingActivity.class);
        RecyclerView rv = (RecyclerView) view(a, R.id.mListView);
        waitFor(() -> rows(rv) == 2);
        type(a, R.id.et_search_content, "没有这个会议");
        click(a, R.id.tv_start_search);
        waitFor(() -> rows(rv) == 0);
        type(a, R.id.et_search_content, "全国关节外科");
        click(a, R.id.tv_start_search);
        waitFor(() -> rows(rv) == 1);
        HotMeetingDetailActivity detail = openRow(rv, "2019全国关节外科学术大会", HotMeetingDetailActivity.class);
        // A followed meeting's detail shows the unfollow label once it has loaded.
        waitFor(() -> "取消关注".equals(text(detail, R.id.btn_attention)));
        click(detail, R.id.iv_switching_mode);
        next(HotMeetingDetailH5Activity.class);
    }

    /**
     * Posts a meeting as me straight to save.json. It needs a prior doctor() call, since session()
     * throws AssertionError when me has no session.
     */
    static void published(String name) throws Exception {
        post("/app/meeting/save.json", form("sessionid", session(me), "meetingName", name, "speakerUser", "周医生",
                "site", "广州白云国际会议中心", "beginTime", "2030-05-01 09:00:00", "content", "病例讨论",
                "image", "upload/images/hip.jpg,"));
    }

    static MySetUpMeetingActivity organised(MainActivity main) {
        click(tab(main, R.id.main_tab_me, 3), R.id.mLL_metting);
        return next(MySetUpMeetingActivity.class);
    }

    /** M11: meetings I organised; deleting one by long press, after first cancelling. */
    @Test
    public void organisedMeetingsDeleted() throws Exception {
        MainActivity main = doctor(true);
        published("髋关节翻修研讨会");
        MySetUpMeetingActivity a = organised(main);
        RecyclerView rv = (RecyclerView) view(a, R.id.mListView);
        waitFor(() -> rows(rv) == 1);
        assertTrue(shownTexts(tallRow(rv, 0)), shownTexts(tallRow(rv, 0)).contains("髋关节翻修研讨会|主讲：|周医生|2030-05-01 09:00:00|"));
        // A long press asks for confirmation; cancelling must leave the row in place.
        tallRow(rv, 0).performLongClick();
        clickText(shownDialog(), "取消");
        assertEquals(1, rows(rv));
        tallRow(rv, 0).performLongClick();
        // Confirming deletes at the server, so both the list and my meetings in server state
        // become empty.
        clickText(shownDialog(), "确定");
        waitFor(() -> "删除成功".equals(toast()));
        waitFor(() -> rows(rv) == 0);
        assertTrue(server.state.mine(server.state.meetings, me).isEmpty());
    }

    /** M12: publishing needs a picture (refused without one), then a title, speaker, time, place and description. */
    @Test
    public void publishMeeting() throws Exception {
        MySetUpMeetingActivity list = organised(doctor(true));
        click(list, R.id.right_text_text);
        AnnounceMettingActivity a = next(AnnounceMettingActivity.class);
        // Submitting with no picture is refused before any field is checked.
        click(a, R.id.btn_next);
        assertEquals("请选择图片后再提交", toast());

        RecyclerView grid = (RecyclerView) view(a, R.id.recyclerview);
        // The picker never runs. Its start intent is answered with RESULT_OK and one ImageItem
        // under extra_result_items, pointing at a real 8x8 PNG in a temp file, so the upload has a
        // file to read.
        tallRow(grid, 0).findViewById(R.id.civ_head).performClick();
        Intent pick = Shadows.shadowOf(a).getNextStartedActivity();
        File png = File.createTempFile("meeting", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = png.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        Shadows.shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("extra_result_items", items));
        type(a, R.id.et_tittle, "关节置换病例讨论会");
        type(a, R.id.et_metting_creater, "周医生");
        type(a, R.id.et_meeting_location, "广州白云国际会议中心");
        type(a, R.id.et_meeting_desc, "疑难病例讨论");
        click(a, R.id.et_meeting_star_time);
        // Next year keeps the date in the future whatever today is. DatePicker months start at
        // zero, so 4 gives May, shown as -05-20.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        find(shownDialog(), DatePicker.class).get(0).updateDate(year, 4, 20);
        clickText(shownDialog(), "完成");
        assertTrue(text(a, R.id.et_meeting_star_time).startsWith(year + "-05-20 "));
        click(a, R.id.btn_next);
        waitFor(a::isFinishing);
        assertEquals("发布成功", toast());

        // onRefresh reloads the organised list, which must then show the new meeting.
        list.onRefresh();
        RecyclerView rv = (RecyclerView) view(list, R.id.mListView);
        waitFor(() -> rows(rv) == 1);
        assertTrue(shownTexts(tallRow(rv, 0)).contains("关节置换病例讨论会"));
        Obj m = server.state.mine(server.state.meetings, me).get(0);
        // The server stores the uploaded picture under an upload/ path and keeps the description
        // as desc.
        assertTrue(m.s("image").startsWith("upload/"));
        assertEquals("疑难病例讨论", m.s("desc"));
    }

    /** M13: a meeting I organised opens as its web page. */
    @Test
    public void organisedMeetingPage() throws Exception {
        MainActivity main = doctor(true);
        published("骨盆骨折救治论坛");
        MySetUpMeetingActivity list = organised(main);
        RecyclerView rv = (RecyclerView) view(list, R.id.mListView);
        waitFor(() -> rows(rv) == 1);
        SetUpMeetingDetailActivity a = openRow(rv, "骨盆骨折救治论坛", SetUpMeetingDetailActivity.class);
        String url = loaded(view(a, R.id.web_view));
        // The URL is checked with contains, since a newly published meeting's uid is not fixed.
        assertTrue(url, url.contains("/bone/app/meeting/organization_show.json?uid="));
        String html = page(url);
        assertTrue(html.contains("<h2>骨盆骨折救治论坛</h2>") && html.contains("upload/images/hip.jpg"));
    }

    /** M14: my meetings as two tabs, organised and followed; publishing from the first. */
    @Test
    public void myMeetingsTabs() throws Exception {
        doctor(true);
        published("关节镜技术沙龙");
        post("/app/meeting/baom.json", form("sessionId", session(me), "meetingId", "2"));
        // The screen is opened directly with an empty intent.
        MyMeetingActivity a = open(MyMeetingActivity.class, new Intent());
        ViewPager pager = (ViewPager) view(a, R.id.mViewPager);
        // Tab 0 holds the organised list and tab 1 the followed list; each RecyclerView is found
        // in its fragment's view.
        FragmentAdapter tabs = (FragmentAdapter) pager.getAdapter();
        RecyclerView organised = (RecyclerView) tabs.getItem(0).getView().findViewById(R.id.mListView);
        waitFor(() -> rows(organised) == 1);
        assertTrue(shownTexts(tallRow(organised, 0)).contains("关节镜技术沙龙"));
        pager.setCurrentItem(1);
        // settle() runs after the page change and before the second fragment's view is read.
        settle();
        RecyclerView followed = (RecyclerView) tabs.getItem(1).getView().findViewById(R.id.mListView);
        waitFor(() -> rows(followed) == 1);
        // Meeting 2, followed through baom.json, is the training course.
        assertTrue(shownTexts(tallRow(followed, 0)).contains("膝关节周围截骨专项技能培训班"));
        // Back on the first tab, the title's right action opens the publish screen.
        pager.setCurrentItem(0);
        click(a, R.id.right_text_text);
        next(AnnounceMettingActivity.class);
    }
}
