package com.bririvia.bone.meeting;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bririvia.bone.MainActivity;
import com.bririvia.bone.R;
import com.bririvia.bone.myself.OrderCenterActivity;

import org.junit.Test;

import backend.Doctor;
import backend.Obj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules the meeting and order jobs rest on, and their error paths. */
public class MeetingRulesTest extends MeetingTestBase {

    /** Searched meetings come page by page, and later pages keep the name searched for. */
    @Test
    public void searchResultsPageByPage() throws Exception {
        MainActivity main = doctor(true);
        Doctor organiser = me;
        for (int i = 1; i <= 11; i++) {
            post("/app/meeting/save.json", form("sessionid", session(organiser), "meetingName", "翻修专题" + i,
                    "speakerUser", "周医生", "site", "广州", "beginTime", "2030-05-01 09:00:00", "image", "a.jpg,"));
        }
        HotMeetingActivity a = meetings(main, 0);
        RecyclerView rv = (RecyclerView) view(a, R.id.mListView);
        type(a, R.id.et_search_content, "翻修专题");
        click(a, R.id.tv_start_search);
        waitFor(() -> rows(rv) == 10);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.scrollBy(0, 1000000);
        waitFor(() -> rows(rv) == 11);
        settle();
        assertEquals(11, rows(rv));
        assertTrue(shownTexts(tallRow(rv, 10)).contains("翻修专题1|"));
        server.state.meetings.removeAll(server.state.mine(server.state.meetings, organiser));
    }

    /** A refused request shows the server's message: a session the server no longer knows. */
    @Test
    public void expiredSessionShowsServerMessage() throws Exception {
        MainActivity main = doctor(true);
        server.state.sessions.remove(session(me));
        click(tab(main, R.id.main_tab_home, 0), R.id.ll_my_meeting);
        HotMeetingActivity a = next(HotMeetingActivity.class);
        waitFor(() -> "登录已失效，请重新登录".equals(toast()));
        assertEquals(0, rows((RecyclerView) view(a, R.id.mListView)));
    }

    /** A meeting removed by its organiser meanwhile: its detail says so. */
    @Test
    public void removedMeetingDetailSaysSo() throws Exception {
        MainActivity main = doctor(true);
        post("/app/meeting/save.json", form("sessionid", session(me), "meetingName", "即将取消的会议",
                "speakerUser", "周医生", "site", "广州", "beginTime", "2030-05-01 09:00:00", "image", "a.jpg,"));
        HotMeetingActivity list = meetings(main, 0);
        RecyclerView rv = (RecyclerView) view(list, R.id.mListView);
        View row = tallRow(rv, indexOf(rv, "即将取消的会议"));
        server.state.meetings.removeAll(server.state.mine(server.state.meetings, me));
        row.performClick();
        next(HotMeetingDetailActivity.class);
        waitFor(() -> "会议不存在".equals(toast()));
    }

    /** An order paid since the list was shown can no longer be deleted: the server's refusal shows. */
    @Test
    public void orderPaidMeanwhileIsNotDeleted() throws Exception {
        MainActivity main = doctor(true);
        Obj o = PaymentJobsTest.order("1", "张医生");
        OrderCenterActivity a = PaymentJobsTest.orders(main);
        RecyclerView all = PaymentJobsTest.orderList(a, 0);
        waitFor(() -> rows(all) == 1);
        o.put("state", 2);
        click(tallRow(all, 0), R.id.tv_delete);
        waitFor(() -> "只能删除待支付的订单".equals(toast()));
        assertTrue(server.state.orders.contains(o));
    }

    /** A re-created order center (after a rotation) lists each page's own state again. */
    @Test
    public void orderPagesKeepTheirStateWhenRecreated() throws Exception {
        MainActivity main = doctor(true);
        PaymentJobsTest.order("1", "张医生");
        OrderCenterActivity a = PaymentJobsTest.orders(main);
        PaymentJobsTest.orderList(a, 2);
        OrderCenterActivity again = recreated(a);
        RecyclerView all = PaymentJobsTest.orderList(again, 0);
        waitFor(() -> rows(all) == 1);
        assertEquals(0, rows(PaymentJobsTest.orderList(again, 2)));
    }
}
