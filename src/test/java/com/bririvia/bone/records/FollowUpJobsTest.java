/*
 * Checks the follow-up screens: the follow tab's reminder list with its period picker, the
 * reminder screen with its day-count filter, moving a reminder's date, and the paged lists of
 * recorded visits and pending reminders. Cases are saved with a discharge date given as day(n), an
 * ISO date string relative to today. The first reminder is expected one month after that date, as
 * due computes it. confirm is the shared path for recording a follow-up from a reminder row: the
 * visit screen with a date, then the receipts screen, then the success toast.
 */
package com.bririvia.bone.records;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bririvia.bone.MainActivity;
import com.bririvia.bone.R;
import com.bririvia.bone.home.AlreadyFollowActivity;
import com.bririvia.bone.home.FollowRemindActivity;
import com.bririvia.bone.home.FollowVisityActivity;
import com.bririvia.bone.home.PatientCaseActivity;
import com.bririvia.bone.home.PostoperationReceiptsActivity;
import com.bririvia.bone.home.PostoperationVisitActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** F1-F6: follow-up reminders made from the cases' discharge dates, and the recorded follow-ups. */
public class FollowUpJobsTest extends RecordsTestBase {

    /**
     * LocalDate.plusMonths clamps to the last valid day of the month. A discharge on the 31st of a
     * month that comes before a 30-day month is therefore due on the 30th, and the row text must
     * match that string.
     */
    static String due(String outTime) {
        return LocalDate.parse(outTime).plusMonths(1).toString();
    }

    /** Confirms the row's follow-up: the visit screen (P20) with a date, then the receipts screen. */
    static void confirm(View row) {
        // The yes button on a row starts the visit screen with status "3". A date must be picked
        // before next moves on to receipts.
        row.findViewById(R.id.mTv_yes).performClick();
        PostoperationVisitActivity v = next(PostoperationVisitActivity.class);
        assertEquals("3", v.getIntent().getStringExtra("status"));
        click(v, R.id.tv_operation_time);
        pickDate(day(0), "完成");
        click(v, R.id.btn_next);
        PostoperationReceiptsActivity r = next(PostoperationReceiptsActivity.class);
        click(r, R.id.btn_next);
        // The save happens when the receipts screen finishes, so the toast is only checked after
        // waiting for that.
        waitFor(r::isFinishing);
        assertEquals("添加成功", toast());
    }

    @Test
    public void f1DueInChosenPeriodOpenAndConfirm() throws Exception {
        String phone = newDoctor("secret1");
        String s = session(phone);
        // Discharge 20 days ago gives a due date about 10 days ahead, inside the default period.
        // Discharge 50 days ahead gives a due date about 80 days ahead, which is only reached by
        // option 1.
        newCase(s, "甲近期", day(-20));
        String far = newCase(s, "乙远期", day(50));
        MainActivity main = login(phone, "secret1");
        View follow = tab(main, R.id.main_tab_follow, 2);
        RecyclerView rv = (RecyclerView) follow.findViewById(R.id.mRC_list);
        // Under the default period only the near case is listed.
        waitFor(() -> rows(rv) == 1);
        assertTrue(texts(row(rv, 0)), texts(row(rv, 0)).contains("甲近期") && texts(row(rv, 0)).contains(due(day(-20))));
        click(follow, R.id.mTv_time);
        // Option 1 of the picker is the three-month period, and the label must switch to it.
        pickOption(1, "完成");
        waitFor(() -> rows(rv) == 2);
        assertEquals("3个月", ((android.widget.TextView) follow.findViewById(R.id.mTv_time)).getText().toString());
        // Tapping a reminder opens that case with the pager on index 2, the follow-up tab.
        row(rv, 1).performClick();
        PatientCaseActivity c = next(PatientCaseActivity.class);
        assertEquals(far, c.getIntent().getStringExtra("hospnumId"));
        assertEquals(2, ((ViewPager) view(c, R.id.viewpager)).getCurrentItem());
        confirm(row(rv, 1));
        // Re-picking the same period reloads the list. The confirmed far reminder is gone, and
        // only the near one stays.
        click(follow, R.id.mTv_time);
        pickOption(1, "完成");
        waitFor(() -> rows(rv) == 1);
        assertTrue(texts(row(rv, 0)).contains("甲近期"));
    }

    @Test
    public void f2DueWithinDaysKeptAndConfirm() throws Exception {
        String phone = newDoctor("secret1");
        String s = session(phone);
        // The due date of the first case falls a few days ahead, inside the default of 5 days
        // shown in mTv_time. The second case's due date is about 20 days ahead, so it only appears
        // once the filter is 30.
        newCase(s, "丙五天", day(-27));
        newCase(s, "丁三十天", day(-10));
        MainActivity main = login(phone, "secret1");
        click(tab(main, R.id.main_tab_home, 0), R.id.mIv_message);
        FollowRemindActivity a = next(FollowRemindActivity.class);
        RecyclerView rv = (RecyclerView) view(a, R.id.mRC_list);
        waitFor(() -> rows(rv) == 1);
        assertEquals("5", text(a, R.id.mTv_time));
        click(a, R.id.ll_filter);
        // Submitting the filter dialog with an empty field is refused with a toast and the filter
        // is not applied.
        clickText(shownDialog(EditText.class), "确定");
        assertEquals("不能为空", toast());
        click(a, R.id.ll_filter);
        find(shownDialog(EditText.class), EditText.class).get(0).setText("30");
        clickText(shownDialog(EditText.class), "确定");
        waitFor(() -> rows(rv) == 2);
        assertTrue(texts(row(rv, 1)), texts(row(rv, 1)).contains("丁三十天"));
        confirm(row(rv, 1));
        // After the confirm, a pull-to-refresh reloads the list and the confirmed row must drop
        // out.
        pull((SwipeRefreshLayout) view(a, R.id.mSwipe));
        waitFor(() -> rows(rv) == 1);
        // The chosen day count is stored as a string in shared preferences, and the file name and
        // the key are the same.
        assertEquals("30", a.getSharedPreferences("follow_remind_days", 0).getString("follow_remind_days", ""));
    }

    @Test
    public void f3MoveFollowUpDate() throws Exception {
        String phone = newDoctor("secret1");
        newCase(session(phone), "戊改期", day(-20));
        View follow = tab(login(phone, "secret1"), R.id.main_tab_follow, 2);
        RecyclerView rv = (RecyclerView) follow.findViewById(R.id.mRC_list);
        waitFor(() -> rows(rv) == 1);
        // The follow-time area of a row opens a date picker. The new date is saved, confirmed by
        // toast, and shown in the row.
        row(rv, 0).findViewById(R.id.mLL_follow_time).performClick();
        pickDate(day(7), "完成");
        waitFor(() -> "修改成功".equals(toast()));
        assertTrue(texts(row(rv, 0)).contains(day(7)));
        // Switching to period option 0 reloads the list, and the moved date must still be there
        // after the reload.
        click(follow, R.id.mTv_time);
        pickOption(0, "完成");
        waitFor(() -> texts(row(rv, 0)).contains(day(7)));
    }

    @Test
    public void f4RecordedVisitsPagedOpenCase() throws Exception {
        String phone = newDoctor("secret1");
        String s = session(phone);
        String first = newCase(s, "己记录", day(-200));
        // Ten visits on the older case plus one on the newer case make eleven, one more than the
        // first page of ten rows.
        for (int i = 0; i < 10; i++) {
            newVisit(s, first, day(-100 + i), "");
        }
        String last = newCase(s, "庚最新", day(-30));
        newVisit(s, last, day(-1), "");
        click(tab(login(phone, "secret1"), R.id.main_tab_home, 0), R.id.tv_follow_num);
        FollowVisityActivity a = next(FollowVisityActivity.class);
        View list = find(view(a, R.id.mViewPager), RecyclerView.class).get(0);
        RecyclerView rv = (RecyclerView) list;
        waitFor(() -> rows(rv) == 10);
        // The visit of the latest case heads the list, together with the name of its score form.
        assertTrue(texts(row(rv, 0)), texts(row(rv, 0)).contains("庚最新") && texts(row(rv, 0)).contains("Harris髋关节评分"));
        // Dragging up the list's parent loads the next page, which brings the count from 10 to 11.
        dragUp((View) rv.getParent());
        waitFor(() -> rows(rv) == 11);
        // A visit row opens its case on the follow-up tab. The add button of that tab then
        // prefills the patient's name on the new visit screen.
        row(rv, 0).performClick();
        PatientCaseActivity c = next(PatientCaseActivity.class);
        assertEquals(last, c.getIntent().getStringExtra("hospnumId"));
        assertEquals(2, ((ViewPager) view(c, R.id.viewpager)).getCurrentItem());
        click(c, R.id.iv_add);
        assertEquals("庚最新", text(next(PostoperationVisitActivity.class), R.id.tv_name));
    }

    @Test
    public void f5AllRemindersOpenAndConfirm() throws Exception {
        String phone = newDoctor("secret1");
        String id = newCase(session(phone), "辛全部", day(-20));
        click(tab(login(phone, "secret1"), R.id.main_tab_home, 0), R.id.tv_follow_num);
        FollowVisityActivity a = next(FollowVisityActivity.class);
        ViewPager pager = (ViewPager) view(a, R.id.mViewPager);
        // Page 1 of the pager holds the pending reminders. Its view is read through the adapter's
        // instantiateItem, as caseTab does for the case screen.
        pager.setCurrentItem(1);
        settle();
        View tab = ((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
        RecyclerView rv = (RecyclerView) tab.findViewById(R.id.list_view);
        // One case yields four reminders, from the 1-month to the 12-month follow-up, in that
        // order.
        waitFor(() -> rows(rv) == 4);
        assertTrue(texts(row(rv, 0)), texts(row(rv, 0)).contains("1月随访") && texts(row(rv, 3)).contains("12月随访"));
        row(rv, 0).performClick();
        assertEquals(id, next(PatientCaseActivity.class).getIntent().getStringExtra("hospnumId"));
        // Confirming the first reminder and refreshing removes the 1-month entry, which leaves
        // three rows headed by the 3-month one.
        row(rv, 0).findViewById(R.id.tv_ok).performClick();
        PostoperationVisitActivity v = next(PostoperationVisitActivity.class);
        click(v, R.id.tv_operation_time);
        pickDate(day(0), "完成");
        click(v, R.id.btn_next);
        PostoperationReceiptsActivity r = next(PostoperationReceiptsActivity.class);
        click(r, R.id.btn_next);
        waitFor(r::isFinishing);
        pull((SwipeRefreshLayout) tab.findViewById(R.id.mSwipe));
        waitFor(() -> rows(rv) == 3);
        assertTrue(texts(row(rv, 0)).contains("3月随访"));
    }

    @Test
    public void f6AlreadyFollowedPaged() throws Exception {
        String phone = newDoctor("secret1");
        String s = session(phone);
        String id = newCase(s, "壬已访", day(-40));
        // Eleven visits again go one past the first page of ten.
        for (int i = 0; i < 11; i++) {
            newVisit(s, id, day(-20 + i), "");
        }
        login(phone, "secret1");
        // After login the screen is opened directly by intent, not through the home tab.
        AlreadyFollowActivity a = open(AlreadyFollowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlreadyFollowActivity.class));
        RecyclerView rv = (RecyclerView) view(a, R.id.mListView);
        waitFor(() -> rows(rv) == 10);
        assertEquals("已随访记录", text(a, R.id.title_text));
        // Each load-more is a drag on the swipe layout after scrolling to the last row. The first
        // drag adds the eleventh row, and the second finds nothing more and says so in a toast.
        toEnd(rv);
        dragUp(view(a, R.id.mSwipe));
        waitFor(() -> rows(rv) == 11);
        toEnd(rv);
        dragUp(view(a, R.id.mSwipe));
        waitFor(() -> "没有更多数据了".equals(toast()));
        String first = texts(row(rv, 0));
        // The first row holds the newest visit. The loop's last index, 10, gives day(-20 + 10),
        // which is day(-10), and the row must show that date with the case's name and contact
        // number.
        assertTrue(first, first.contains("壬已访") && first.contains("13700000000") && first.contains(day(-10)));
    }
}
