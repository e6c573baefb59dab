/*
 * Drives the doctor app's news screens under Robolectric against a local test server whose state
 * the tests seed and read. It covers the news tab's module list with its banner, paging and
 * search, the article page, the article's collect and share popup, both collection screens and the
 * system notice list. The helpers follow the taps a user would make and return the screen started
 * next. Each step waits on row counts or toasts because lists and server replies arrive
 * asynchronously. Every test registers a new doctor with newDoctor before logging in, and
 * collections are seeded or checked directly in server.state.
 */
package com.bririvia.bone.news;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.bririvia.bone.MainActivity;
import com.bririvia.bone.R;
import com.bririvia.bone.ease.NotifyDetailListActivity;
import com.bririvia.bone.meeting.LiveDetailActivity;
import com.bririvia.bone.myself.CollectNewsFragment;
import com.bririvia.bone.myself.CollectVideoFragment;
import com.bririvia.bone.myself.MyCollectActivity;
import com.bririvia.bone.myself.MyCollectActivity_copy;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import backend.Doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Each test starts at login and reaches its screen only through the app's own navigation or an
 * explicit intent.
 */
public class NewsJobsTest extends NewsTestBase {

    /** The 11 articles of the first module (行业动态), oldest first. */
    private static final String[] MODULE_ONE = {"5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "1"};

    /** Main > News: the first module's list, filled. */
    private static RecyclerView newsList(MainActivity main) {
        // The news tab is the fragment tagged "1". The list is taken from whichever module page is
        // visible, which is the first module right after the tab opens.
        click(main, R.id.main_tab_news);
        RecyclerView list = shownNewsPage(main).getView().findViewById(R.id.mRC_list);
        // Without this wait, callers could see the adapter before the first page arrives and read
        // zero rows.
        waitFor(() -> rows(list) > 0);
        return list;
    }

    /** Main > News > first row (关节置换手术量持续增长…, uid 1). */
    private static NewsDetailActivity firstArticle(MainActivity main) {
        // tallRow makes row 0 laid out and clickable. The click starts the detail screen that
        // next() returns.
        tallRow(newsList(main), 0).performClick();
        return next(NewsDetailActivity.class);
    }

    /** Main > Me > 我的收藏. */
    private static MyCollectActivity_copy myCollections(MainActivity main) {
        click(main, R.id.main_tab_me);
        // The Me tab is the fragment tagged "3", and mLL_shoucang is its collections entry.
        click(main.getSupportFragmentManager().findFragmentByTag("3").getView(), R.id.mLL_shoucang);
        // This entry opens MyCollectActivity_copy, not MyCollectActivity. n7 and the session test
        // reach the older screen only by starting it with an explicit intent.
        return next(MyCollectActivity_copy.class);
    }

    /**
     * Returns the first attached fragment of the given type. It fails when that tab's page has not
     * been created yet, which is why n6 selects the tab and settles first.
     */
    private static <T extends Fragment> T fragment(MyCollectActivity_copy a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Only sets the text and taps search. Results come back asynchronously, so callers wait on the
     * row count.
     */
    private static void search(View page, String title) {
        ((EditText) page.findViewById(R.id.mET_search)).setText(title);
        click(page, R.id.mTV_search);
    }

    /**
     * Checks the first module's page: three tabs, a two-page banner, 10 rows, a second page of 1,
     * an end-of-data toast, a blank search and a matching search.
     */
    @Test
    public void n1NewsByModuleWithBannerPagedAndSearched() throws Exception {
        MainActivity main = login(newDoctor("secret1"), "secret1");
        RecyclerView list = newsList(main);
        // The TabLayout belongs to the news fragment, not to the module page, so it is looked up
        // through tag "1".
        TabLayout tabs = main.getSupportFragmentManager().findFragmentByTag("1").getView().findViewById(R.id.mTabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("学术前沿", tabs.getTabAt(1).getText().toString());
        View page = shownNewsPage(main).getView();
        Banner banner = page.findViewById(R.id.banner);
        // The banner's first child is its ViewPager. The page count is read from that ViewPager's
        // adapter.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        // The module has 11 articles, and the first page holds 10. Row 0 is uid 1, the last entry
        // of MODULE_ONE, so the list runs newest first.
        assertEquals(10, rows(list));
        assertTrue(shownTexts(tallRow(list, 0)).contains("关节置换手术量持续增长"));

        // The first pull loads page two: 10 + 1 = 11 rows. Row 10 is uid 5, the oldest article.
        pullUp(page.findViewById(R.id.mSwipe), list);
        waitFor(() -> rows(list) == 11);
        assertTrue(shownTexts(tallRow(list, 10)).contains("全国骨科医疗质量控制指标发布"));
        // A third page is empty, so the screen toasts instead of adding rows. The toast is read
        // right away because pullUp already idles the looper.
        pullUp(page.findViewById(R.id.mSwipe), list);
        assertEquals("没有更多数据了", toast());

        // A query of spaces must reload the unfiltered first page of 10, not keep the 11 rows
        // already shown.
        search(page, "   ");
        waitFor(() -> rows(list) == 10);
        search(page, "机器人");
        waitFor(() -> rows(list) == 1);
        assertTrue(shownTexts(tallRow(list, 0)).contains("骨科手术机器人进入更多医院"));
    }

    /**
     * The article page titles itself and loads the server's show page for uid 1. That HTML holds
     * the full headline and the module name.
     */
    @Test
    public void n2ArticlePageShowsIt() throws Exception {
        NewsDetailActivity article = firstArticle(login(newDoctor("secret1"), "secret1"));
        assertEquals("资讯详情", text(article, R.id.title_text));
        // loaded returns the URL handed to the WebView, and page fetches it from the test server
        // so its HTML can be checked.
        String url = loaded(view(article, R.id.web_view));
        assertTrue(url, url.endsWith("/bone/app/information/show.json?uid=1"));
        String html = page(url);
        assertTrue(html, html.contains("关节置换手术量持续增长，术后随访管理受关注") && html.contains("行业动态"));
    }

    /**
     * The popup shows only the action that fits the current state. So one hidden button shows the
     * screen knows whether the article is collected, and the server state confirms each change.
     */
    @Test
    public void n3CollectThenUncollectArticle() throws Exception {
        String phone = newDoctor("secret1");
        // The server's own record for this doctor, used to query collections directly instead of
        // through the UI.
        Doctor me = server.state.doctorsByPhone.get(phone);
        NewsDetailActivity article = firstArticle(login(phone, "secret1"));
        click(article, R.id.tv_ok);
        assertEquals(View.GONE, popup().findViewById(R.id.mTV_cancel_soucang).getVisibility());
        click(popup(), R.id.mTV_soucang);
        // The toast confirms the reply arrived, so the state check after it is not racing the
        // request.
        waitFor(() -> "收藏成功".equals(toast()));
        assertTrue(server.state.isCollected(me, "news", "1"));

        // After collecting, reopening the popup must hide the collect button and offer only
        // cancel.
        click(article, R.id.tv_ok);
        assertEquals(View.GONE, popup().findViewById(R.id.mTV_soucang).getVisibility());
        click(popup(), R.id.mTV_cancel_soucang);
        waitFor(() -> "已取消收藏".equals(toast()));
        assertFalse(server.state.isCollected(me, "news", "1"));
    }

    /**
     * Sharing starts a chooser. Its wrapped intent carries text whose last line is a link to the
     * fxshow page, not the show page the app itself loads.
     */
    @Test
    public void n4ShareArticleLink() throws Exception {
        NewsDetailActivity article = firstArticle(login(newDoctor("secret1"), "secret1"));
        click(article, R.id.tv_ok);
        click(popup(), R.id.mTV_weixin);
        // The chooser is the next activity started app-wide. EXTRA_INTENT holds the real send
        // intent.
        Intent chooser = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.startsWith("关节置换手术量持续增长"));
        // Takes what follows the last newline. For a text of title, newline, link, that is just
        // the link.
        String link = shared.substring(shared.lastIndexOf('\n') + 1);
        assertTrue(link, link.endsWith("/bone/app/information/fxshow.json?uid=1"));
        assertTrue(page(link).contains("<h2>关节置换手术量持续增长，术后随访管理受关注</h2>"));
    }

    @Test
    public void n5CollectedNewsPagedOpenedAndUncollected() throws Exception {
        // Eleven collections are made through the API before login. Since uid 1 was collected last
        // and shows in row 0, the tab lists the most recent collection first.
        String phone = newDoctor("secret1");
        collect(session(phone), "titleid", MODULE_ONE);
        MyCollectActivity_copy mine = myCollections(login(phone, "secret1"));
        CollectNewsFragment tab = fragment(mine, CollectNewsFragment.class);
        RecyclerView list = tab.getView().findViewById(R.id.mListView);
        waitFor(() -> rows(list) == 10);
        assertTrue(shownTexts(tallRow(list, 0)).contains("关节置换手术量持续增长"));
        // Collections page like the news list: 10 first, then 11 after a pull.
        pullUp(tab.getView().findViewById(R.id.mSwipeRefreshLayout), list);
        waitFor(() -> rows(list) == 11);

        tallRow(list, 0).performClick();
        NewsDetailActivity article = next(NewsDetailActivity.class);
        assertTrue(loaded(view(article, R.id.web_view)).endsWith("show.json?uid=1"));
        click(article, R.id.tv_ok);
        click(popup(), R.id.mTV_cancel_soucang);
        waitFor(() -> "已取消收藏".equals(toast()));
        // Back finishes the article.
        click(article, R.id.tv_title_back);
        assertTrue(article.isFinishing());
        // The collection screen gets the article's result by hand with RESULT_CANCELED.
        Shadows.shadowOf(mine).receiveResult(article.getIntent(), android.app.Activity.RESULT_CANCELED, null);
        settle();
        // The list then reloads without uid 1: 11 − 1 = 10 rows. Row 0 becomes the next most
        // recent collection, uid 14.
        waitFor(() -> rows(list) == 10);
        assertTrue(shownTexts(tallRow(list, 0)).contains("远程骨科会诊平台服务量增长"));
    }

    @Test
    public void n6CollectedVideosListedAndOpened() throws Exception {
        String phone = newDoctor("secret1");
        // Videos 2 and 4 are collected in that order. Row 0 is video 4, the later one.
        collect(session(phone), "videoid", "2", "4");
        MyCollectActivity_copy mine = myCollections(login(phone, "secret1"));
        ((TabLayout) view(mine, R.id.mTabLayout)).getTabAt(1).select();
        settle();
        RecyclerView list = fragment(mine, CollectVideoFragment.class).getView().findViewById(R.id.mListView);
        waitFor(() -> rows(list) == 2);
        assertTrue(shownTexts(tallRow(list, 0)).contains("桡骨远端骨折的手术治疗"));
        tallRow(list, 0).performClick();
        LiveDetailActivity video = next(LiveDetailActivity.class);
        assertEquals("4", video.getIntent().getStringExtra("uid"));
        // The video screen gets the uid and a collect extra of "1".
        assertEquals("1", video.getIntent().getStringExtra("collect"));
    }

    @Test
    public void n7OlderCollectScreenListsAll() throws Exception {
        String phone = newDoctor("secret1");
        collect(session(phone), "titleid", MODULE_ONE);
        login(phone, "secret1");
        MyCollectActivity mine = open(MyCollectActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MyCollectActivity.class));
        RecyclerView list = (RecyclerView) view(mine, R.id.mListView);
        waitFor(() -> rows(list) == 11);
        assertTrue(shownTexts(tallRow(list, 10)).contains("全国骨科医疗质量控制指标发布"));
        tallRow(list, 10).performClick();
        NewsDetailActivity article = next(NewsDetailActivity.class);
        assertEquals("5", article.getIntent().getStringExtra("uid"));
    }

    @Test
    public void n8SystemNoticesPaged() throws Exception {
        login(newDoctor("secret1"), "secret1");
        NotifyDetailListActivity notices = open(NotifyDetailListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NotifyDetailListActivity.class));
        assertEquals("系统消息", text(notices, R.id.title_text));
        ListView list = (ListView) view(notices, R.id.lv_notify);
        waitFor(() -> list.getAdapter().getCount() == 10);
        assertTrue(shownTexts(list.getAdapter().getView(0, null, list)).contains("系统升级通知"));
        pullUp(view(notices, R.id.refresh_layout), list);
        waitFor(() -> list.getAdapter().getCount() == 11);
        assertTrue(shownTexts(list.getAdapter().getView(10, null, list)).contains("欢迎使用"));
    }

    @Test
    public void searchWithoutMatchShowsNoDataAndCollectionsAreEachDoctorsOwn() throws Exception {
        String other = newDoctor("secret1");
        // Another doctor collects uid 1 first, so an empty tab for the logged-in doctor shows
        // collections are per doctor.
        collect(session(other), "titleid", "1");
        MainActivity main = login(newDoctor("secret1"), "secret1");
        RecyclerView list = newsList(main);
        View page = shownNewsPage(main).getView();
        search(page, "不存在的标题");
        // A search with no match toasts and leaves the list empty.
        waitFor(() -> "暂无数据".equals(toast()));
        assertEquals(0, rows(list));

        MyCollectActivity_copy mine = myCollections(main);
        RecyclerView collected = fragment(mine, CollectNewsFragment.class).getView().findViewById(R.id.mListView);
        // A non-null adapter marks that loading finished. A zero row count alone would also hold
        // before loading.
        waitFor(() -> collected.getAdapter() != null);
        assertEquals(0, rows(collected));
    }

    @Test
    public void aRecreatedMainScreenShowsEachNewsModuleAgain() throws Exception {
        MainActivity main = login(newDoctor("secret1"), "secret1");
        newsList(main);
        RecyclerView list = newsList(recreated(main));
        assertTrue(shownTexts(tallRow(list, 0)).contains("关节置换手术量持续增长"));
    }

    @Test
    public void refusedSessionShowsServerMessage() throws Exception {
        String phone = newDoctor("secret1");
        login(phone, "secret1");
        // Removes every session entry mapped to this doctor's id. This leaves the app holding a
        // session id the server no longer knows.
        server.state.sessions.values().removeIf(id -> id == server.state.doctorsByPhone.get(phone).id);
        open(NotifyDetailListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NotifyDetailListActivity.class));
        waitFor(() -> "登录已失效，请重新登录".equals(toast()));
        // Clears the first toast so the second wait cannot pass on it.
        org.robolectric.shadows.ShadowToast.reset();
        open(MyCollectActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyCollectActivity.class));
        waitFor(() -> "登录已失效，请重新登录".equals(toast()));
    }
}
