/*
 * Drives the app under Robolectric to check rules that cut across the case screens: a case shared
 * with another doctor, a case screen that is rebuilt, requests the server or app refuses, and
 * lists with no rows. Each test registers its own doctors and saves its cases through the test
 * server before logging in. Views are then read and tapped through the helpers in
 * PatientsTestBase, and each check waits for a text, a row count or a toast.
 */
package com.bririvia.bone.patients;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bririvia.bone.MainActivity;
import com.bririvia.bone.R;
import com.bririvia.bone.home.AddShareListActivity;
import com.bririvia.bone.home.MyOperationActivity;
import com.bririvia.bone.home.PatientCaseActivity;
import com.bririvia.bone.home.PatientInfoFirstActivity;
import com.bririvia.bone.home.PatientInfoFourActivity;
import com.bririvia.bone.home.PatientInfoSecondActivity;
import com.bririvia.bone.home.PatientInfoThreeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the case jobs rest on: whose cases a doctor sees and may change, refusals and empty lists. */
public class PatientsRulesTest extends PatientsTestBase {

    @Test
    public void aSharedCaseIsListedButReadOnlyForTheSharer() throws Exception {
        String owner = newDoctor("secret1");
        // The sharer is a second doctor. The owner's name is written straight into the server
        // state so the first tab can be checked for the owner's name while the sharer is viewing.
        String sharer = newDoctor("secret1");
        server.state.doctorsByPhone.get(owner).doctorName = "许医生";
        // The extra pair sends "share" with the sharer's numeric id. The case is saved by the
        // owner and shared with the sharer, so it appears in the sharer's list.
        String id = newCase(session(owner), "何共享", "share",
                String.valueOf(server.state.doctorsByPhone.get(sharer).id));
        PatientCaseActivity c = openCase(login(sharer, "secret1"), "何共享");
        View tab = caseTab(c, 0);
        waitFor(() -> text(tab, R.id.tv_doctor_name).equals("许医生"));
        // For a case the viewer doesn't own, the first tab must hide all four of its edit links.
        for (int icon : new int[]{R.id.tv_change_base_info, R.id.tv_change_shengming_info, R.id.tv_change_check_info,
                R.id.tv_change_baogao_info}) {
            assertEquals(View.GONE, tab.findViewById(icon).getVisibility());
        }
        TabLayout tabs = (TabLayout) view(c, R.id.sliding_tabs);
        // The add icon is hidden on the second tab and shown again on the first, so its visibility
        // follows the selected tab.
        tabs.getTabAt(1).select();
        settle();
        assertEquals(View.GONE, view(c, R.id.iv_add).getVisibility());
        tabs.getTabAt(0).select();
        settle();
        assertEquals(View.VISIBLE, view(c, R.id.iv_add).getVisibility());
        // Going around the screens, a direct update from the sharer is still refused, and the
        // server's message comes back in the body.
        String refused = post("/app/patient/updatetzxx.json", form("sessionId", session(sharer), "hospnumId",
                id, "temperature", "40"));
        assertTrue(refused, refused.contains("共享的病例不能修改"));
    }

    @Test
    public void aRecreatedCaseScreenShowsTheSamePatientInEachTab() throws Exception {
        String phone = newDoctor("secret1");
        String id = newCase(session(phone), "齐重建");
        newSurgery(session(phone), id, "2024-03-01", "全髋关节置换术");
        // Going through recreated, the checks below show that each tab still loads the same case
        // after the screen is rebuilt. The second tab lists the one surgery saved above.
        PatientCaseActivity c = recreated(openCase(login(phone, "secret1"), "齐重建"));
        waitFor(() -> text(caseTab(c, 0), R.id.tv_name_sex_age).startsWith("齐重建"));
        TabLayout tabs = (TabLayout) view(c, R.id.sliding_tabs);
        tabs.getTabAt(1).select();
        RecyclerView surgeries = (RecyclerView) caseTab(c, 1).findViewById(R.id.recyclerview);
        waitFor(() -> rows(surgeries) == 1);
        tabs.getTabAt(2).select();
        waitFor(() -> text(caseTab(c, 2), R.id.tv_name_sex_age).startsWith("齐重建"));
    }

    @Test
    public void refusedRequestsShowTheServersMessage() throws Exception {
        String phone = newDoctor("secret1");
        MainActivity main = login(phone, "secret1");
        click(openList(main), R.id.iv_add);
        // Steps one to four of the add wizard are passed with nothing filled in. Step four's
        // submit is refused with the expected toast, and the screen stays open.
        click(next(PatientInfoFirstActivity.class), R.id.btn_next);
        click(next(PatientInfoSecondActivity.class), R.id.btn_next);
        click(next(PatientInfoThreeActivity.class), R.id.btn_next);
        PatientInfoFourActivity four = next(PatientInfoFourActivity.class);
        click(four, R.id.btn_next);
        waitFor(() -> "请填写患者姓名".equals(toast()));
        assertFalse(four.isFinishing());

        // Removing every session mapped to this doctor's id makes the next list request fail as an
        // expired login, which must show the matching toast.
        server.state.sessions.values().removeIf(id -> id == server.state.doctorsByPhone.get(phone).id);
        openList(main);
        waitFor(() -> "登录已失效，请重新登录".equals(toast()));
    }

    @Test
    public void emptyListsShowTheirEmptyMessage() throws Exception {
        String phone = newDoctor("secret1");
        MainActivity main = login(phone, "secret1");
        // Toasts left over from login are cleared, so only a toast raised by the opened list can
        // satisfy the wait.
        ShadowToast.reset();
        // Fragment tag "0" is the home page that openList also uses. Its operation count opens the
        // surgery list, which has no rows for a new doctor.
        click(main.getSupportFragmentManager().findFragmentByTag("0").getView(), R.id.tv_operation_num);
        next(MyOperationActivity.class);
        waitFor(() -> "暂无数据".equals(toast()));

        click(openList(main), R.id.iv_add);
        PatientInfoFirstActivity first = next(PatientInfoFirstActivity.class);
        // The reset is repeated so that the earlier empty-list toast can't satisfy the next wait.
        ShadowToast.reset();
        // The add tile of the sharer grid opens the list of doctors to share with, which is
        // expected to be empty here.
        tapAddTile((RecyclerView) view(first, R.id.rcv_sharer));
        next(AddShareListActivity.class);
        waitFor(() -> "暂无数据".equals(toast()));
    }
}
