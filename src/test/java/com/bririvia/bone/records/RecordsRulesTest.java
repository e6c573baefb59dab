/*
 * Drives the records and follow-up screens as a logged-in doctor, after seeding cases and visits
 * at the server through the RecordsTestBase helpers. The first test checks that a fresh doctor's
 * follow-up lists come up empty, each with its toast, even while another doctor owns a due case.
 * The second checks that a day filter typed in words is refused with the app's message, and so is
 * a comparison when there is only a single visit. The third checks that a shared case is readable
 * by the colleague it is shared with, but its edit buttons are hidden.
 */
package com.bririvia.bone.records;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bririvia.bone.MainActivity;
import com.bririvia.bone.R;
import com.bririvia.bone.home.AlreadyFollowActivity;
import com.bririvia.bone.home.FollowRemindActivity;
import com.bririvia.bone.home.PatientCaseActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules the records and follow-up jobs rest on: empty lists, refusals, another doctor's cases. */
public class RecordsRulesTest extends RecordsTestBase {

    @Test
    public void emptyListsShowTheirMessageAndAnotherDoctorsCasesStayOut() throws Exception {
        // The other doctor's case was discharged 20 days ago; it must not reach the second
        // doctor's lists.
        String other = newDoctor("secret1");
        newCase(session(other), "他人病例", day(-20));
        String phone = newDoctor("secret1");
        MainActivity main = login(phone, "secret1");
        // Tab index 2 of the main screen holds the follow-up list; the test waits for the empty
        // toast before counting rows, so the load has finished.
        View follow = tab(main, R.id.main_tab_follow, 2);
        waitFor(() -> "暂无数据".equals(toast()));
        assertEquals(0, rows((RecyclerView) follow.findViewById(R.id.mRC_list)));
        click(tab(main, R.id.main_tab_home, 0), R.id.mTv_message);
        FollowRemindActivity remind = next(FollowRemindActivity.class);
        waitFor(() -> "暂无数据".equals(toast()));
        assertEquals(0, rows((RecyclerView) view(remind, R.id.mRC_list)));
        // This screen is opened directly rather than by a tap; when empty it ends with the
        // no-more-data toast, not the no-data one.
        AlreadyFollowActivity done = open(AlreadyFollowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlreadyFollowActivity.class));
        waitFor(() -> "没有更多数据了".equals(toast()));
        assertEquals(0, rows((RecyclerView) view(done, R.id.mListView)));
    }

    @Test
    public void refusedRequestsShowTheServersMessage() throws Exception {
        String phone = newDoctor("secret1");
        String s = session(phone);
        String id = newCase(s, "单次随访", day(-40));
        // There is only one visit, so the later comparison has nothing to compare it with.
        newVisit(s, id, day(-5), "");
        MainActivity main = login(phone, "secret1");
        click(tab(main, R.id.main_tab_home, 0), R.id.mIv_message);
        FollowRemindActivity remind = next(FollowRemindActivity.class);
        click(remind, R.id.ll_filter);
        // The day count is typed in words, which the filter rejects as not a number.
        find(shownDialog(EditText.class), EditText.class).get(0).setText("十天");
        clickText(shownDialog(EditText.class), "确定");
        waitFor(() -> "天数必须是数字".equals(toast()));

        PatientCaseActivity c = openCase(main, "单次随访", 2);
        RecyclerView rv = (RecyclerView) caseTab(c, 2).findViewById(R.id.recyclerview);
        waitFor(() -> rows(rv) == 1);
        row(rv, 0).findViewById(R.id.tv_comparison).performClick();
        waitFor(() -> "没有可对比的随访记录".equals(toast()));
    }

    @Test
    public void sharedCaseShowsRecordsButNoEditing() throws Exception {
        String colleague = newDoctor("secret1");
        // The share field takes the numeric doctor id, not the phone.
        int colleagueId = server.state.doctorsByPhone.get(colleague).id;
        String owner = session(newDoctor("secret1"));
        String id = newCase(owner, "共享病例", day(-40));
        post("/app/patient/updatejbxx.json", form("sessionid", owner, "hospnumId", id, "share", "" + colleagueId));
        post("/app/patient/surgical_save.json", form("sessionid", owner, "hospnumId", id, "surgeryName", "关节镜手术"));
        newVisit(owner, id, day(-3), "");
        PatientCaseActivity c = openCase(login(colleague, "secret1"), "共享病例", 1);
        RecyclerView surgeries = (RecyclerView) caseTab(c, 1).findViewById(R.id.recyclerview);
        waitFor(() -> rows(surgeries) == 1);
        assertTrue(texts(row(surgeries, 0)).contains("关节镜手术"));
        assertEquals(View.GONE, row(surgeries, 0).findViewById(R.id.tv_change_shoushu_info).getVisibility());
        RecyclerView visits = (RecyclerView) caseTab(c, 2).findViewById(R.id.recyclerview);
        waitFor(() -> rows(visits) == 1);
        assertEquals(View.GONE, row(visits, 0).findViewById(R.id.tv_change_base_info).getVisibility());
        // At the server the colleague may still add a visit; only the screens hide editing. The
        // colleague's callback list stays empty afterwards.
        assertTrue(post("/app/patient/call_save.json", form("sessionid", session(colleague), "hospnumId", id,
                "createTime", day(0))).contains("添加成功"));
        assertTrue(post("/app/callback/list.json", form("sessionid", session(colleague))).contains("\"data\":[]"));
    }
}
