package com.bririvia.bone.news;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bririvia.bone.AppTestBase;
import com.bririvia.bone.MainActivity;
import com.bririvia.bone.fragment.NewsItemFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

import static org.junit.Assert.assertNotNull;

/** News pages, lists pulled past their end, the detail popup and the pages a WebView would show. */
abstract class NewsTestBase extends AppTestBase {

    /** Collects at the stand-in as the detail screens do: what is "titleid" (news) or "videoid". */
    static void collect(String session, String what, String... ids) throws Exception {
        for (String id : ids) {
            post("/app/collection/add.json", "sessionid=" + session + "&" + what + "=" + id);
        }
    }

    /** The news module page shown in the news tab. */
    static NewsItemFragment shownNewsPage(MainActivity main) {
        Fragment news = main.getSupportFragmentManager().findFragmentByTag("1");
        for (Fragment f : news.getChildFragmentManager().getFragments()) {
            if (f instanceof NewsItemFragment && f.getUserVisibleHint()) {
                return (NewsItemFragment) f;
            }
        }
        throw new AssertionError("no news page shown");
    }

    /** Lays the list out at a small screen's height (tallRow() stretches it to show every row). */
    static void screenHeight(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
    }

    /** Scrolls the list of the refresh layout to its end and drags it further up, as a user asks for more. */
    static void pullUp(View refreshLayout, View list) {
        screenHeight(list);
        int count = list instanceof RecyclerView ? rows((RecyclerView) list) : ((AbsListView) list).getCount();
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).scrollToPosition(count - 1);
        } else {
            ((ListView) list).setSelection(count - 1);
        }
        screenHeight(list);
        long t = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 100, 0));
        settle();
        // The screens end the load-more spinner after a delay.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The content of the popup shown last (the detail screens' 分享/收藏 menu). */
    static View popup() {
        PopupWindow p = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", p);
        return p.getContentView();
    }
}
