/*
 * Tests the case (patient) screens end to end against the local test server. Cases, surgeries and
 * uploads are seeded through session-based helpers, then the test logs in and navigates by taps
 * and pickers. Asynchronous loads are awaited on row counts, field text or toasts. Results are
 * checked both on screen and in server.state's patients, files and doctors. The add and edit
 * screens chain forward with btn_next, and edited screens go back to the case page through
 * returnResult before it is checked again.
 */
package com.bririvia.bone.patients;

import android.content.Intent;
import android.webkit.WebView;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bririvia.bone.MainActivity;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.RecordImageAdapter;
import com.bririvia.bone.home.AddShareListActivity;
import com.bririvia.bone.home.GradeActivity;
import com.bririvia.bone.home.MyOperationActivity;
import com.bririvia.bone.home.PatientCaseActivity;
import com.bririvia.bone.home.PatientInfoFirstActivity;
import com.bririvia.bone.home.PatientInfoFourActivity;
import com.bririvia.bone.home.PatientInfoSecondActivity;
import com.bririvia.bone.home.PatientInfoThreeActivity;
import com.bririvia.bone.home.PatientListActivity;
import com.bririvia.bone.home.ThreeMenuActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import backend.Obj;
import backend.Patients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** P1-P14: the case list, a case's visit record, adding and editing a case, the score forms and uploads. */
public class PatientsJobsTest extends PatientsTestBase {

    /**
     * Seeds 11 May cases, 1 March case and 1 case for another doctor. The list shows only this
     * doctor's 12, with a total of 12, 10 on the first page, and the March case first since it was
     * added last.
     */
    @Test
    public void p1ListsMyCasesPagedFilteredByMonthAndName() throws Exception {
        String phone = newDoctor("secret1");
        String s = session(phone);
        for (int i = 1; i <= 11; i++) {
            newCase(s, "病人" + i, "inTime", "2024-05-10");
        }
        newCase(s, "王髋", "inTime", "2024-03-02");
        newCase(session(newDoctor("secret1")), "别人的病人");
        PatientListActivity list = openList(login(phone, "secret1"));
        RecyclerView rv = (RecyclerView) view(list, R.id.rv_list);
        waitFor(() -> rows(rv) == 10);
        assertEquals("共有12条数据", text(list, R.id.tv_all_num));
        assertTrue(texts(row(rv, 0)).contains("王髋"));
        // Scrolling to the end loads the second page: 10 + 2 = 12.
        scrollToEnd(rv);
        waitFor(() -> rows(rv) == 12);

        click(list, R.id.tv_time);
        // A March 2024 pick filters by month, leaving only the March case, and the label shows
        // year-month.
        pickDate(2024, 3, 1, "完成");
        waitFor(() -> rows(rv) == 1);
        assertEquals("2024-03", text(list, R.id.tv_time));

        // tv_all drops the month filter and returns to the first 10.
        click(list, R.id.tv_all);
        waitFor(() -> rows(rv) == 10);
        // Searching with an empty box leaves the list as it was.
        click(list, R.id.tv_start_search);
        assertEquals(10, rows(rv));
        // The query "病人1" matches 病人1, 病人10 and 病人11: 3 rows, and the total reads 3.
        type(list, R.id.et_search_content, "病人1");
        click(list, R.id.tv_start_search);
        waitFor(() -> rows(rv) == 3);
        assertEquals("共有3条数据", text(list, R.id.tv_all_num));
    }

    /**
     * A case opens with three tabs. Tab 2's content is checked only after the tab is selected and
     * the looper settles.
     */
    @Test
    public void p4CaseOpensInThreeTabs() throws Exception {
        String phone = newDoctor("secret1");
        newCase(session(phone), "赵病例");
        PatientCaseActivity c = openCase(login(phone, "secret1"), "赵病例");
        TabLayout tabs = (TabLayout) view(c, R.id.sliding_tabs);
        assertEquals("就诊记录", tabs.getTabAt(0).getText());
        assertEquals("手术记录", tabs.getTabAt(1).getText());
        assertEquals("随访记录", tabs.getTabAt(2).getText());
        waitFor(() -> text(caseTab(c, 0), R.id.tv_name_sex_age).startsWith("赵病例"));
        tabs.getTabAt(2).select();
        settle();
        waitFor(() -> text(caseTab(c, 2), R.id.tv_name_sex_age).startsWith("赵病例"));
    }

    /**
     * Seeds a case with most fields set and checks how the visit tab renders each one.
     */
    @Test
    public void p5VisitRecordShowsTheWholeCase() throws Exception {
        String phone = newDoctor("secret1");
        String colleague = newDoctor("secret1");
        // The colleague's id goes into the share field, and the new name set below must show among
        // the sharers.
        int colleagueId = server.state.doctorsByPhone.get(colleague).id;
        server.state.doctorsByPhone.get(colleague).doctorName = "钱医生";
        // Both images are uploaded first, so the case refers to stored paths.
        String hy = uploadImage();
        String xg = uploadImage();
        newCase(session(phone), "孙病例", "national", "1", "relation", "2", "pressure", "130,85", "joints", "111,121",
                "hy", hy, "xg", xg, "video", "upload/videos/9.mp4", "share", String.valueOf(colleagueId),
                "harris", "85", "harrisuid", "3", "chief", "左髋疼痛", "outTime", "2024-03-10");
        View tab = caseTab(openCase(login(phone, "secret1"), "孙病例"), 0);
        waitFor(() -> text(tab, R.id.tv_name_sex_age).contains("汉族"));
        // The name line joins name, gender, age and nation with four spaces.
        assertEquals("孙病例    男    60岁    汉族", text(tab, R.id.tv_name_sex_age));
        // Relation code 2 renders as 配偶.
        assertEquals("配偶", text(tab, R.id.tv_relation));
        // The stored "130,85" renders as 130/85.
        assertEquals("130/85", text(tab, R.id.tv_blood));
        assertEquals("左髋疼痛", text(tab, R.id.tv_chief));
        assertEquals("2024-03-10", text(tab, R.id.tv_out_time));
        // Joint codes 111 and 121 render as two joint names. texts joins each shown text with a
        // trailing bar.
        assertEquals("左髋关节|左膝关节|", texts(tab.findViewById(R.id.ll_add_joint_content)));
        RecyclerView images = (RecyclerView) tab.findViewById(R.id.recyclerview);
        assertEquals(1, rows(images));
        // The image list starts on the hy images. tv_x_light switches the same RecyclerView to the
        // xg image.
        assertTrue(((RecordImageAdapter) images.getAdapter()).getItem(0).endsWith("/" + hy));
        click(tab, R.id.tv_x_light);
        assertTrue(((RecordImageAdapter) images.getAdapter()).getItem(0).endsWith("/" + xg));
        click(tab, R.id.tv_video);
        // The video list is shown on demand and fills asynchronously with the one seeded path.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rv_video).getVisibility());
        waitFor(() -> rows((RecyclerView) tab.findViewById(R.id.rv_video)) == 1);
        assertTrue(texts(tab.findViewById(R.id.rcv_sharer)).contains("钱医生"));
        RecyclerView scores = (RecyclerView) tab.findViewById(R.id.recyclerview_harris);
        // The Harris row shows the form name and the seeded score 85.
        assertTrue(texts(row(scores, 0)), texts(row(scores, 0)).contains("Harris髋关节评分|85"));
    }

    /**
     * Sharing the case builds a text that names the sharing doctor and ends with a link to
     * fxpatient for this case id. That page shows the name, diagnosis and doctor.
     */
    @Test
    public void p6ShareCaseLinkOpensTheCasePage() throws Exception {
        String phone = newDoctor("secret1");
        server.state.doctorsByPhone.get(phone).doctorName = "周医生";
        String id = newCase(session(phone), "吴病例");
        PatientCaseActivity c = openCase(login(phone, "secret1"), "吴病例");
        waitFor(() -> text(caseTab(c, 0), R.id.tv_name_sex_age).startsWith("吴病例"));
        click(c, R.id.iv_add);
        click(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.mTV_weixin);
        Intent chooser = Shadows.shadowOf(c).getNextStartedActivity();
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("周医生医生给您分享了一个病例"));
        // The link is everything from the first "http" to the end of the text.
        String url = shared.substring(shared.indexOf("http"));
        assertTrue(url, url.endsWith("/bone/app/patient/fxpatient.json?hospid=" + id));
        String page = get(url);
        assertTrue(page, page.contains("吴病例") && page.contains("骨关节炎") && page.contains("周医生"));
    }

    /**
     * Adds a case through the four step screens, then reads back what the server stored.
     */
    @Test
    public void p7AddsACaseInFourSteps() throws Exception {
        String phone = newDoctor("secret1");
        PatientListActivity list = openList(login(phone, "secret1"));
        click(list, R.id.iv_add);
        PatientInfoFirstActivity first = next(PatientInfoFirstActivity.class);
        // The file count before any upload, so each photo step can be awaited as a count increase.
        int files = server.state.files.size();
        type(first, R.id.et_name, "郑新病");
        click(first, R.id.rb_male);
        click(first, R.id.tv_nation);
        pickOption(0, "确定");
        type(first, R.id.et_age, "58");
        type(first, R.id.et_hospital_number, "ZY2024");
        type(first, R.id.et_people, "郑家属");
        click(first, R.id.tv_relation);
        pickOption(1, "确定");
        type(first, R.id.et_people_mobile, "13711112222");
        type(first, R.id.et_live_address, "天河区体育西路1号");
        // The screen prefixes the typed address with a province and city asynchronously, and that
        // full address is what gets saved.
        waitFor(() -> text(first, R.id.et_live_address).equals("广东省广州市天河区体育西路1号"));
        click(first, R.id.tv_start_hospital_time);
        pickDate(2024, 3, 1, "完成");
        click(first, R.id.tv_end_hospital_time);
        pickDate(2024, 3, 9, "完成");
        // tapAddTile hits the list's add tile, and pickPhoto answers the picker that opens.
        tapAddTile((RecyclerView) view(first, R.id.recyclerview));
        pickPhoto(first);
        click(first, R.id.btn_next);

        PatientInfoSecondActivity second = next(PatientInfoSecondActivity.class);
        type(second, R.id.et_temperature, "36.8");
        type(second, R.id.et_pulse, "72");
        type(second, R.id.et_breathe, "18");
        type(second, R.id.et_blood_high, "125");
        type(second, R.id.et_blood, "82");
        click(second, R.id.btn_next);

        PatientInfoThreeActivity three = next(PatientInfoThreeActivity.class);
        click(three, R.id.rb_irritability_allergy_y);
        type(three, R.id.et_irritability_medicine, "青霉素");
        type(three, R.id.et_stature, "右膝骨关节炎");
        type(three, R.id.et_chief, "右膝疼痛三年");
        tapAddTile((RecyclerView) view(three, R.id.recyclerview));
        pickPhoto(three);
        // The photos from step one and step three are both uploaded by now: files + 2.
        waitFor(() -> server.state.files.size() == files + 2);
        click(three, R.id.btn_next);

        PatientInfoFourActivity four = next(PatientInfoFourActivity.class);
        tapAddTile((RecyclerView) view(four, R.id.rv_xg));
        pickPhoto(four);
        // The xg photo makes the third upload.
        waitFor(() -> server.state.files.size() == files + 3);
        // Settles so the screen has the returned path before it submits.
        settle();
        click(four, R.id.btn_next);
        waitFor(() -> "添加成功".equals(toast()));
        // A successful save finishes all four step screens.
        assertTrue(first.isFinishing() && second.isFinishing() && three.isFinishing() && four.isFinishing());

        // The case just added is taken as the last one in server.state.patients.
        Obj saved = server.state.patients.get(server.state.patients.size() - 1);
        assertEquals("郑新病", saved.s("patientName"));
        // Male saves as 1 and the age 58 goes into birth. The first nation option saves as 1 and
        // relation option 1 as 配偶. outTime is the end date, pressure is high,low, and allergy 1
        // follows the yes button.
        assertEquals("1|58|1|配偶|2024-03-09|125,82|1|青霉素|右膝骨关节炎|右膝疼痛三年", saved.s("gender") + "|"
                + saved.s("birth") + "|" + saved.s("national") + "|" + saved.s("relation") + "|" + saved.s("outTime")
                + "|" + saved.s("pressure") + "|" + saved.s("allergy") + "|" + saved.s("allergyName") + "|"
                + saved.s("diagnosis") + "|" + saved.s("chief"));
        assertTrue(saved.s("jbxx").startsWith("upload/images/") && saved.s("hzxx").startsWith("upload/images/")
                && saved.s("xg").startsWith("upload/images/"));
        assertEquals("广东省广州市天河区体育西路1号", saved.s("homeAdress"));
    }

    /**
     * Two surgeries on two cases. The April one lists first, a March month filter leaves one, a
     * name search leaves the other, and clicking it opens that case.
     */
    @Test
    public void p2ListsMySurgeriesFilteredAndOpensTheCase() throws Exception {
        String phone = newDoctor("secret1");
        String s = session(phone);
        newSurgery(s, newCase(s, "冯手术"), "2024-03-05", "全髋关节置换术");
        newSurgery(s, newCase(s, "陈手术"), "2024-04-02", "全膝关节置换术");
        MainActivity main = login(phone, "secret1");
        // The home tab is the fragment tagged "0", and its surgery count opens the surgery list.
        click(main.getSupportFragmentManager().findFragmentByTag("0").getView(), R.id.tv_operation_num);
        MyOperationActivity ops = next(MyOperationActivity.class);
        RecyclerView rv = (RecyclerView) view(ops, R.id.rv_list);
        waitFor(() -> rows(rv) == 2);
        assertEquals("共有2条数据", text(ops, R.id.tv_all_num));
        assertTrue(texts(row(rv, 0)), texts(row(rv, 0)).contains("全膝关节置换术"));
        click(ops, R.id.tv_time);
        pickDate(2024, 3, 1, "完成");
        waitFor(() -> rows(rv) == 1 && texts(row(rv, 0)).contains("冯手术"));
        click(ops, R.id.tv_all);
        waitFor(() -> rows(rv) == 2);
        type(ops, R.id.et_search_content, "陈");
        click(ops, R.id.tv_start_search);
        waitFor(() -> rows(rv) == 1);
        row(rv, 0).performClick();
        PatientCaseActivity c = next(PatientCaseActivity.class);
        waitFor(() -> text(caseTab(c, 0), R.id.tv_name_sex_age).startsWith("陈手术"));
    }

    /**
     * Filters by joint through a three-column tree. Only the case with joint code 211 remains
     * after the left-shoulder pick.
     */
    @Test
    public void p3PicksJointsFromTheTreeToFilterCases() throws Exception {
        String phone = newDoctor("secret1");
        String s = session(phone);
        newCase(s, "左髋病", "joints", "111");
        newCase(s, "左肩病", "joints", "211");
        PatientListActivity list = openList(login(phone, "secret1"));
        RecyclerView rv = (RecyclerView) view(list, R.id.rv_list);
        waitFor(() -> rows(rv) == 2);
        click(list, R.id.tv_joint);
        ThreeMenuActivity menu = next(ThreeMenuActivity.class);
        RecyclerView left = (RecyclerView) view(menu, R.id.recycl_left);
        RecyclerView center = (RecyclerView) view(menu, R.id.recycl_center);
        RecyclerView right = (RecyclerView) view(menu, R.id.recycl_right);
        // The left column has 3 groups. The right column starts on the first group's joint.
        waitFor(() -> rows(left) == 3);
        assertEquals("左髋关节|", texts(row(right, 0)));
        // Picking left row 1 switches the center column to the shoulder group, and right row 0
        // then becomes that group's first joint.
        click(row(left, 1), R.id.tv_left);
        assertEquals("肩关节|", texts(row(center, 0)));
        click(row(right, 0), R.id.ll_right);
        click(menu, R.id.tv_ok);
        // The picked joint goes back to the list screen, which reloads with the filter.
        returnResult(menu, list);
        waitFor(() -> rows(rv) == 1 && texts(row(rv, 0)).contains("左肩病"));
    }

    /**
     * The sharer picker lists only doctors in the same hospital other than the current doctor.
     * With hospitals 1, 1 and 2, that is only the colleague.
     */
    @Test
    public void p8PicksColleaguesToShareTheCaseWith() throws Exception {
        String phone = newDoctor("secret1");
        String colleague = newDoctor("secret1");
        String elsewhere = newDoctor("secret1");
        server.state.doctorsByPhone.get(phone).hospitalId = "1";
        server.state.doctorsByPhone.get(colleague).hospitalId = "1";
        server.state.doctorsByPhone.get(colleague).doctorName = "褚医生";
        server.state.doctorsByPhone.get(elsewhere).hospitalId = "2";
        PatientListActivity list = openList(login(phone, "secret1"));
        click(list, R.id.iv_add);
        PatientInfoFirstActivity first = next(PatientInfoFirstActivity.class);
        RecyclerView sharers = (RecyclerView) view(first, R.id.rcv_sharer);
        tapAddTile(sharers);
        AddShareListActivity pick = next(AddShareListActivity.class);
        RecyclerView rv = (RecyclerView) view(pick, R.id.rcv_doctor);
        waitFor(() -> rows(rv) == 1);
        assertTrue(texts(row(rv, 0)).contains("褚医生"));
        row(rv, 0).performClick();
        click(pick, R.id.right_text);
        returnResult(pick, first);
        // After the pick, the sharer list shows 2 rows with the chosen doctor in row 0.
        assertEquals(2, rows(sharers));
        assertTrue(texts(row(sharers, 0)).contains("褚医生"));
    }

    /**
     * Editing basic info starts prefilled from the case. An empty name is refused with a toast and
     * the screen stays open.
     */
    @Test
    public void p9EditsBasicInfoAndSharers() throws Exception {
        String phone = newDoctor("secret1");
        String colleague = newDoctor("secret1");
        server.state.doctorsByPhone.get(colleague).doctorName = "卫医生";
        newCase(session(phone), "蒋病例", "national", "1", "relation", "3", "inTime", "2024-02-01",
                "share", String.valueOf(server.state.doctorsByPhone.get(colleague).id));
        PatientCaseActivity c = openCase(login(phone, "secret1"), "蒋病例");
        View tab = caseTab(c, 0);
        waitFor(() -> texts(tab.findViewById(R.id.rcv_sharer)).contains("卫医生"));
        click(tab, R.id.tv_change_base_info);
        PatientInfoFirstActivity first = next(PatientInfoFirstActivity.class);
        assertEquals("蒋病例|父母|2024-02-01", text(first, R.id.et_name) + "|" + text(first, R.id.tv_relation) + "|"
                + text(first, R.id.tv_start_hospital_time));
        type(first, R.id.et_name, "");
        click(first, R.id.btn_next);
        waitFor(() -> "请填写患者姓名".equals(toast()));
        assertFalse(first.isFinishing());
        type(first, R.id.et_name, "蒋新名");
        RecyclerView sharers = (RecyclerView) view(first, R.id.rcv_sharer);
        // Removes the seeded sharer before saving.
        click(row(sharers, 0), R.id.iv_del_img);
        click(first, R.id.btn_next);
        waitFor(() -> "修改成功".equals(toast()));
        returnResult(first, c);
        // The case tab reloads with the new name, and one row is left in the sharer list.
        waitFor(() -> text(tab, R.id.tv_name_sex_age).equals("蒋新名    男    60岁    汉族"));
        assertEquals(1, rows((RecyclerView) tab.findViewById(R.id.rcv_sharer)));
    }

    /**
     * Blood pressure "130,85" splits into two boxes. Changing only the low value to 90 saves and
     * shows 130/90.
     */
    @Test
    public void p10EditsVitalSigns() throws Exception {
        String phone = newDoctor("secret1");
        newCase(session(phone), "沈病例", "temperature", "36.5", "pressure", "130,85");
        PatientCaseActivity c = openCase(login(phone, "secret1"), "沈病例");
        View tab = caseTab(c, 0);
        waitFor(() -> text(tab, R.id.tv_blood).equals("130/85"));
        click(tab, R.id.tv_change_shengming_info);
        PatientInfoSecondActivity second = next(PatientInfoSecondActivity.class);
        assertEquals("36.5|130|85", text(second, R.id.et_temperature) + "|" + text(second, R.id.et_blood_high) + "|"
                + text(second, R.id.et_blood));
        type(second, R.id.et_temperature, "38.1");
        type(second, R.id.et_blood, "90");
        click(second, R.id.btn_next);
        waitFor(() -> "修改成功".equals(toast()));
        returnResult(second, c);
        waitFor(() -> text(tab, R.id.tv_temperature).equals("38.1"));
        assertEquals("130/90", text(tab, R.id.tv_blood));
    }

    /**
     * Edits history and allergy and checks that the chief complaint and joints, though untouched,
     * come back unchanged.
     */
    @Test
    public void p11EditsChecksDiagnosisAndHistoryKeepingTheChiefComplaint() throws Exception {
        String phone = newDoctor("secret1");
        newCase(session(phone), "韩病例", "chief", "膝痛半年", "history", "无", "joints", "121");
        PatientCaseActivity c = openCase(login(phone, "secret1"), "韩病例");
        View tab = caseTab(c, 0);
        waitFor(() -> text(tab, R.id.tv_history).equals("无"));
        click(tab, R.id.tv_change_check_info);
        PatientInfoThreeActivity three = next(PatientInfoThreeActivity.class);
        // The diagnosis box shows 骨关节炎 even though newCase was given no diagnosis here.
        assertEquals("骨关节炎|膝痛半年", text(three, R.id.et_stature) + "|" + text(three, R.id.et_chief));
        assertEquals("左膝关节|", texts(view(three, R.id.ll_add_joint_content)));
        type(three, R.id.et_history, "高血压十年");
        click(three, R.id.rb_irritability_allergy_y);
        type(three, R.id.et_irritability_medicine, "头孢");
        click(three, R.id.btn_next);
        waitFor(() -> "修改成功".equals(toast()));
        returnResult(three, c);
        waitFor(() -> text(tab, R.id.tv_history).equals("高血压十年"));
        assertEquals("头孢|膝痛半年|左膝关节|", text(tab, R.id.tv_allergy_name) + "|" + text(tab, R.id.tv_chief) + "|"
                + texts(tab.findViewById(R.id.ll_add_joint_content)));
    }

    /**
     * Replaces the one hy image with a photo under rv_tw. Afterwards the hy list is empty, the
     * server's hy is "", and the tv_position list holds the new upload.
     */
    @Test
    public void p12EditsReportImages() throws Exception {
        String phone = newDoctor("secret1");
        String old = uploadImage();
        String id = newCase(session(phone), "杨病例", "hy", old);
        PatientCaseActivity c = openCase(login(phone, "secret1"), "杨病例");
        View tab = caseTab(c, 0);
        RecyclerView images = (RecyclerView) tab.findViewById(R.id.recyclerview);
        waitFor(() -> rows(images) == 1);
        click(tab, R.id.tv_change_baogao_info);
        PatientInfoFourActivity four = next(PatientInfoFourActivity.class);
        RecyclerView hy = (RecyclerView) view(four, R.id.rv_hy);
        // Two rows: the seeded image plus the add tile.
        assertEquals(2, rows(hy));
        click(row(hy, 0), R.id.iv_del_img);
        int files = server.state.files.size();
        tapAddTile((RecyclerView) view(four, R.id.rv_tw));
        pickPhoto(four);
        waitFor(() -> server.state.files.size() == files + 1);
        settle();
        click(four, R.id.btn_next);
        waitFor(() -> "修改成功".equals(toast()));
        returnResult(four, c);
        // The default image tab is now empty. tv_position switches the list to the tab that got
        // the new photo.
        waitFor(() -> rows(images) == 0);
        click(tab, R.id.tv_position);
        assertEquals(1, rows(images));
        assertTrue(((RecordImageAdapter) images.getAdapter()).getItem(0).contains("/upload/images/"));
        assertEquals("", Patients.find(server.state, id).s("hy"));
    }

    /**
     * Scores a Harris form on its web page during a new case. A partial answer set is refused. A
     * full one returns a script that redirects, and that redirect finishes GradeActivity with
     * score 63.
     */
    @Test
    public void p13ScoresAHarrisFormOnItsPage() throws Exception {
        String phone = newDoctor("secret1");
        PatientListActivity list = openList(login(phone, "secret1"));
        click(list, R.id.iv_add);
        PatientInfoFirstActivity first = next(PatientInfoFirstActivity.class);
        type(first, R.id.et_name, "朱评分");
        click(first, R.id.btn_next);
        click(next(PatientInfoSecondActivity.class), R.id.btn_next);
        PatientInfoThreeActivity three = next(PatientInfoThreeActivity.class);
        RecyclerView forms = (RecyclerView) view(three, R.id.rv_harris);
        waitFor(() -> rows(forms) == 3);
        click(row(forms, 0), R.id.tv_harris);
        GradeActivity grade = next(GradeActivity.class);
        assertEquals("Harris髋关节评分", text(grade, R.id.title_text));
        WebView web = (WebView) view(grade, R.id.web_view);
        String url = Shadows.shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("/bone/app/pubsave/appLook.json?formId=1&saveColumn=&saveNumber="));
        assertTrue(get(url).contains("跛行"));
        // Posts answers straight to the server the way the form page would. Only q0 and q1 are
        // answered here, so the page asks for all questions.
        String page = post("/app/pubsave/save.json", "formId=1&saveColumn=&q0=0&q1=1");
        assertTrue(page.contains("请完成全部题目后提交"));
        page = post("/app/pubsave/save.json", "formId=1&saveColumn=&q0=0&q1=1&q2=0&q3=3");
        // Pulls the quoted argument of location.replace from the reply. (?s) lets .* span line
        // breaks.
        String target = page.replaceAll("(?s).*location.replace\\('([^']+)'\\).*", "$1");
        // Fires onPageStarted with the target resolved against the form's URL, as the WebView
        // would when following the redirect.
        Shadows.shadowOf(web).getWebViewClient().onPageStarted(web, new URL(new URL(url), target).toString(), null);
        assertTrue(grade.isFinishing());
        returnResult(grade, three);
        assertEquals("63", text(row(forms, 0), R.id.tv_harris_result));
        click(three, R.id.btn_next);
        click(next(PatientInfoFourActivity.class), R.id.btn_next);
        waitFor(() -> "添加成功".equals(toast()));
        Obj saved = server.state.patients.get(server.state.patients.size() - 1);
        // The saved form keeps formId, name and score, and its saveColumn is read from the
        // redirect target's query.
        assertEquals("[{formId=1, formName=Harris髋关节评分, saveColumn=" + target.replaceAll(".*saveColumn=(\\w+).*", "$1")
                + ", saveNumber=63}]", String.valueOf(saved.get("forms")));
    }

    /**
     * Adds a local video through the upload dialog and then a photo to the case. The server stores
     * each under an upload path and serves the bytes back by that path.
     */
    @Test
    public void p14AttachesAVideoAndPhotoServedBackByTheirPaths() throws Exception {
        String phone = newDoctor("secret1");
        String id = newCase(session(phone), "秦媒体");
        PatientCaseActivity c = openCase(login(phone, "secret1"), "秦媒体");
        View tab = caseTab(c, 0);
        waitFor(() -> text(tab, R.id.tv_name_sex_age).startsWith("秦媒体"));
        click(tab, R.id.tv_change_baogao_info);
        PatientInfoFourActivity four = next(PatientInfoFourActivity.class);
        tapAddTile((RecyclerView) view(four, R.id.video_recycler));
        // Chooses the dialog's local-file option by its own label text.
        clickText(shownDialog(), text(shownDialog(), R.id.tv_selected_local));
        File video = File.createTempFile("clip", ".mp4");
        Files.write(video.toPath(), "video-bytes".getBytes("UTF-8"));
        // A temp file with known bytes lets the served video be compared byte for byte.
        pickFile(four, video);
        waitFor(() -> "上传成功！".equals(toast()));
        int files = server.state.files.size();
        tapAddTile((RecyclerView) view(four, R.id.rv_hy));
        pickPhoto(four);
        // Waits for exactly one new stored file, the photo, counted after the video upload has
        // finished.
        waitFor(() -> server.state.files.size() == files + 1);
        settle();
        click(four, R.id.btn_next);
        waitFor(() -> "修改成功".equals(toast()));
        Obj saved = Patients.find(server.state, id);
        assertTrue(saved.s("video").matches("upload/videos/\\d+\\.mp4"));
        assertEquals("video-bytes", get("http://files.example/" + saved.s("video")));
        assertTrue(saved.s("hy").matches("upload/images/\\d+\\.jpg"));
        // The photo path must answer with HTTP 200 from the test server.
        assertEquals(200, ((HttpURLConnection) new URL(server.url() + "/" + saved.s("hy")).openConnection())
                .getResponseCode());
        returnResult(four, c);
        click(tab, R.id.tv_video);
        waitFor(() -> rows((RecyclerView) tab.findViewById(R.id.rv_video)) == 1);
    }
}
