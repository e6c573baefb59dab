/*
 * Exercises the surgery and follow-up tabs of a case from end to end. Records are saved straight
 * to the test server, then the app logs in and opens the case, and the cards, edit screens, image
 * viewer, comparison screen and joint grid are checked against what was saved. Edits made through
 * the screens are checked on both sides: in the card after returnResult hands the edit screen's
 * result back to the case screen, and in the server's surgeries or followUps lists. Photo picks go
 * through pickPhoto and wait for the server's file count to grow before submitting.
 */
package com.bririvia.bone.records;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.bririvia.bone.MainActivity;
import com.bririvia.bone.R;
import com.bririvia.bone.home.GradeActivity;
import com.bririvia.bone.home.JointContentActivity;
import com.bririvia.bone.home.PatientCaseActivity;
import com.bririvia.bone.home.PatientComparsionActivity;
import com.bririvia.bone.home.PatientOperationCaseActivity;
import com.bririvia.bone.home.PostoperationReceiptsActivity;
import com.bririvia.bone.home.PostoperationVisitActivity;
import com.bririvia.bone.home.SelectBrandActivity;
import com.bririvia.bone.home.ShowBigImageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import backend.Obj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** P15-P24: a case's surgeries and follow-up visits. */
public class RecordsJobsTest extends RecordsTestBase {

    @Test
    public void p16CaseShowsItsSurgeries() throws Exception {
        String phone = newDoctor("secret1");
        String s = session(phone);
        String id = newCase(s, "王手术", day(-10));
        // Anesthesia, brands and images are saved as ids and paths. The card must show them turned
        // into names: anesthesia id 1 and both brands from "1,2".
        post("/app/patient/surgical_save.json", form("sessionid", s, "hospnumId", id, "surgeryTime", "2024-03-01",
                "surgeryName", "全髋关节置换术", "attr2", "李主任", "anesthesiaId", "1", "approach", "后外侧入路",
                "brandId", "1,2", "qx", "upload/images/9.jpg"));
        MainActivity main = login(phone, "secret1");
        PatientCaseActivity c = openCase(main, "王手术", 1);
        // caseTab takes the fragment view from the pager adapter, so the surgery tab is read the
        // same way whichever page is showing.
        View tab = caseTab(c, 1);
        RecyclerView rv = (RecyclerView) tab.findViewById(R.id.recyclerview);
        waitFor(() -> rows(rv) == 1);
        String card = texts(row(rv, 0));
        assertTrue(card, card.contains("全髋关节置换术") && card.contains("全麻") && card.contains("后外侧入路")
                && card.contains("强生") && card.contains("史赛克"));
    }

    @Test
    public void p15RecordImageOpensFullSizeAndSwipes() throws Exception {
        String phone = newDoctor("secret1");
        String s = session(phone);
        String id = newCase(s, "赵看图", day(-10));
        // Two paths in qx give two cells in the card's nested image grid. Tapping the second opens
        // the viewer on that image, so the indicator reads 2/2.
        post("/app/patient/surgical_save.json", form("sessionid", s, "hospnumId", id, "surgeryName", "膝关节置换术",
                "qx", "upload/images/a.jpg,upload/images/b.jpg"));
        PatientCaseActivity c = openCase(login(phone, "secret1"), "赵看图", 1);
        RecyclerView rv = (RecyclerView) caseTab(c, 1).findViewById(R.id.recyclerview);
        waitFor(() -> rows(rv) == 1);
        row((RecyclerView) row(rv, 0).findViewById(R.id.recyclerview), 1).performClick();
        ShowBigImageActivity big = next(ShowBigImageActivity.class);
        ViewPager pager = find(view(big, R.id.banner), ViewPager.class).get(0);
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(texts(view(big, R.id.banner)).contains("2/2"));
        // Moving the pager to page 0 must update the indicator to 1/2, and a tap on the banner
        // closes the viewer.
        pager.setCurrentItem(0);
        assertTrue(texts(view(big, R.id.banner)).contains("1/2"));
        view(big, R.id.banner).performClick();
        assertTrue(big.isFinishing());
    }

    @Test
    public void p17AddSurgeryWithAnesthesiaBrandsAndImage() throws Exception {
        String phone = newDoctor("secret1");
        newCase(session(phone), "钱加手术", day(-10));
        PatientCaseActivity c = openCase(login(phone, "secret1"), "钱加手术", 1);
        click(c, R.id.iv_add);
        PatientOperationCaseActivity a = next(PatientOperationCaseActivity.class);
        // The steps set general anesthesia, a date, one brand and one photo. The first submit
        // still has no surgery name and must be refused.
        click(a, R.id.rb_all_anesthesia);
        click(a, R.id.tv_operation_time);
        pickDate("2024-05-06", "完成");
        click(a, R.id.ll_select_brand);
        SelectBrandActivity brands = next(SelectBrandActivity.class);
        GridView grid = (GridView) view(brands, R.id.gv_brand);
        waitFor(() -> grid.getAdapter().getCount() > 0);
        // The adapter builds the cell for position 1 and its brand label is tapped, which picks
        // the second brand. That brand is saved as id 2.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.tv_brand).performClick();
        click(brands, R.id.tv_ok);
        // The brand screen's result only reaches the surgery screen once returnResult hands it
        // back. After that the chosen brand shows in the scroll row.
        returnResult(brands, a);
        assertTrue(texts(view(a, R.id.horizontalScrollViewItemContainer)).contains("史赛克"));
        row((RecyclerView) view(a, R.id.recyclerview), 0).findViewById(R.id.civ_head).performClick();
        // The file count is taken before the pick so that the wait can tell when the upload has
        // reached the server.
        int files = server.state.files.size();
        pickPhoto(a);
        waitFor(() -> server.state.files.size() > files);
        settle();
        click(a, R.id.btn_next);
        waitFor(() -> "请填写手术名称".equals(toast()));
        type(a, R.id.et_operation_name, "全膝关节置换术");
        type(a, R.id.et_rulu, "髌旁内侧入路");
        click(a, R.id.btn_next);
        waitFor(a::isFinishing);
        assertEquals("保存成功", toast());
        // The fields of the last saved surgery are joined with bars and must read: the name, the
        // picked date, anesthesia id 1, brand id 2 and the approach.
        Obj saved = server.state.surgeries.get(server.state.surgeries.size() - 1);
        assertEquals("全膝关节置换术|2024-05-06|1|2|髌旁内侧入路", saved.s("surgeryName") + "|" + saved.s("surgeryTime")
                + "|" + saved.s("anesthesiaId") + "|" + saved.s("brandId") + "|" + saved.s("approach"));
        assertTrue(saved.s("images"), saved.s("images").startsWith("upload/images/"));
    }

    @Test
    public void p18EditSurgeryKeepsItsBrands() throws Exception {
        String phone = newDoctor("secret1");
        String s = session(phone);
        String id = newCase(s, "孙改手术", day(-10));
        // Brands 1 and 3 and anesthesia 2 are saved up front. Editing only the name must keep all
        // of them, and the card is checked for that.
        post("/app/patient/surgical_save.json", form("sessionid", s, "hospnumId", id, "surgeryTime", "2024-03-01",
                "surgeryName", "髋关节置换", "anesthesiaId", "2", "brandId", "1,3"));
        PatientCaseActivity c = openCase(login(phone, "secret1"), "孙改手术", 1);
        RecyclerView rv = (RecyclerView) caseTab(c, 1).findViewById(R.id.recyclerview);
        waitFor(() -> rows(rv) == 1);
        row(rv, 0).findViewById(R.id.tv_change_shoushu_info).performClick();
        PatientOperationCaseActivity a = next(PatientOperationCaseActivity.class);
        assertEquals("髋关节置换", text(a, R.id.et_operation_name));
        // Clearing the name first shows that an edit goes through the same required-name check as
        // an add.
        type(a, R.id.et_operation_name, "");
        click(a, R.id.btn_next);
        waitFor(() -> "请填写手术名称".equals(toast()));
        type(a, R.id.et_operation_name, "髋关节翻修术");
        click(a, R.id.btn_next);
        waitFor(a::isFinishing);
        assertEquals("修改成功", toast());
        // Handing the result back makes the case screen reload, and the card then shows the new
        // name.
        returnResult(a, c);
        waitFor(() -> texts(row(rv, 0)).contains("髋关节翻修术"));
        String card = texts(row(rv, 0));
        assertTrue(card, card.contains("硬膜外麻醉") && card.contains("强生") && card.contains("捷迈邦美"));
    }

    @Test
    public void p19CaseShowsVisitsAndCallsTheContact() throws Exception {
        String phone = newDoctor("secret1");
        String s = session(phone);
        String id = newCase(s, "周随访", day(-40));
        // A visit with one image and a call record with two videos give two cards. The visit is
        // the more recent, so it comes first.
        newVisit(s, id, day(-5), "upload/images/v1.jpg");
        post("/app/patient/call_save.json", form("sessionid", s, "hospnumId", id, "createTime", day(-9),
                "video", "upload/videos/a.mp4,upload/videos/b.mp4"));
        PatientCaseActivity c = openCase(login(phone, "secret1"), "周随访", 2);
        View tab = caseTab(c, 2);
        RecyclerView rv = (RecyclerView) tab.findViewById(R.id.recyclerview);
        waitFor(() -> rows(rv) == 2);
        String card = texts(row(rv, 0));
        assertTrue(card, card.contains(day(-5)) && card.contains("36.6") && card.contains("120/80")
                && card.contains("恢复良好") && card.contains("Harris髋关节评分") && card.contains("80"));
        assertEquals(1, rows((RecyclerView) row(rv, 0).findViewById(R.id.recyclerview)));
        // The video toggle is tapped on each card. The call card then lists two videos and the
        // visit card lists none.
        row(rv, 1).findViewById(R.id.tv_video).performClick();
        row(rv, 0).findViewById(R.id.tv_video).performClick();
        assertEquals("2 0", rows((RecyclerView) row(rv, 1).findViewById(R.id.rv_video)) + " "
                + rows((RecyclerView) row(rv, 0).findViewById(R.id.rv_video)));
        // The call icon starts a dial intent with the case's contact number, not a direct call.
        click(tab, R.id.iv_call);
        Intent dial = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:13700000000", dial.getAction() + " " + dial.getData());
    }

    @Test
    public void p20RecordFollowUpWithDateVitalsAndScore() throws Exception {
        String phone = newDoctor("secret1");
        newCase(session(phone), "吴复诊", day(-40));
        PatientCaseActivity c = openCase(login(phone, "secret1"), "吴复诊", 2);
        click(c, R.id.iv_add);
        PostoperationVisitActivity v = next(PostoperationVisitActivity.class);
        RecyclerView forms = (RecyclerView) view(v, R.id.rv_harris);
        // The visit screen lists three score forms. Tapping the second one starts GradeActivity
        // for a result.
        waitFor(() -> rows(forms) == 3);
        row(forms, 1).findViewById(R.id.tv_harris).performClick();
        assertEquals(GradeActivity.class.getName(),
                Shadows.shadowOf(v).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        // The grading screen itself is skipped. A result with code 4 and a query-style string is
        // delivered directly, and the card must later show 76 under the second form's name.
        Shadows.shadowOf(v).receiveResult(Shadows.shadowOf(v).getNextStartedActivityForResult().intent,
                4, new Intent().putExtra("result", "saveColumn=21&saveNumber=76"));
        type(v, R.id.et_temperature, "36.8");
        type(v, R.id.et_blood_high, "130");
        type(v, R.id.et_blood, "85");
        click(v, R.id.btn_next);
        // Submitting without a date is refused. The toast must match exactly, including its
        // leading space.
        assertEquals(" 请填写日期后提交!", toast());
        click(v, R.id.tv_operation_time);
        pickDate(day(0), "完成");
        click(v, R.id.btn_next);
        PostoperationReceiptsActivity r = next(PostoperationReceiptsActivity.class);
        click(r, R.id.btn_next);
        waitFor(r::isFinishing);
        assertEquals("添加成功", toast());
        // When the receipts screen finishes, the visit screen that opened it must be finishing
        // too.
        assertTrue(v.isFinishing());
        RecyclerView rv = (RecyclerView) caseTab(c, 2).findViewById(R.id.recyclerview);
        waitFor(() -> rows(rv) == 1);
        String card = texts(row(rv, 0));
        assertTrue(card, card.contains(day(0)) && card.contains("36.8") && card.contains("130/85")
                && card.contains("HSS膝关节评分") && card.contains("76"));
    }

    @Test
    public void p21EditFollowUpVitalsAndChecks() throws Exception {
        String phone = newDoctor("secret1");
        String s = session(phone);
        String id = newCase(s, "郑改随访", day(-40));
        newVisit(s, id, day(-5), "");
        PatientCaseActivity c = openCase(login(phone, "secret1"), "郑改随访", 2);
        RecyclerView rv = (RecyclerView) caseTab(c, 2).findViewById(R.id.recyclerview);
        waitFor(() -> rows(rv) == 1);
        row(rv, 0).findViewById(R.id.tv_change_base_info).performClick();
        PostoperationVisitActivity v = next(PostoperationVisitActivity.class);
        // The edit screen is prefilled from the saved visit: the date, both blood pressure values
        // and the checks text.
        assertEquals(day(-5) + " 120 80 恢复良好", text(v, R.id.tv_operation_time) + " " + text(v, R.id.et_blood_high)
                + " " + text(v, R.id.et_blood) + " " + text(v, R.id.et_checks));
        RecyclerView forms = (RecyclerView) view(v, R.id.rv_harris);
        waitFor(() -> rows(forms) == 3);
        assertTrue(texts(row(forms, 0)), texts(row(forms, 0)).contains("80"));
        type(v, R.id.et_checks, "切口愈合，活动自如");
        type(v, R.id.et_pulse, "72");
        click(v, R.id.btn_next);
        waitFor(v::isFinishing);
        assertEquals("修改成功", toast());
        // After the result is handed back, the card reloads and must show the new checks text and
        // pulse.
        returnResult(v, c);
        waitFor(() -> texts(row(rv, 0)).contains("切口愈合，活动自如"));
        assertTrue(texts(row(rv, 0)).contains("72"));
    }

    @Test
    public void p22EditFollowUpImages() throws Exception {
        String phone = newDoctor("secret1");
        String s = session(phone);
        String id = newCase(s, "冯改影像", day(-40));
        // Saving one image each for hy and tw makes those grids show the image plus the add tile,
        // two rows each. The empty xg grid shows only its tile.
        post("/app/patient/call_save.json", form("sessionid", s, "hospnumId", id, "createTime", day(-3),
                "hy", "upload/images/hy1.jpg", "tw", "upload/images/tw1.jpg"));
        PatientCaseActivity c = openCase(login(phone, "secret1"), "冯改影像", 2);
        RecyclerView rv = (RecyclerView) caseTab(c, 2).findViewById(R.id.recyclerview);
        waitFor(() -> rows(rv) == 1);
        row(rv, 0).findViewById(R.id.tv_bao_gao_change).performClick();
        PostoperationReceiptsActivity r = next(PostoperationReceiptsActivity.class);
        RecyclerView hy = (RecyclerView) view(r, R.id.rv_hy);
        RecyclerView tw = (RecyclerView) view(r, R.id.rv_tw);
        assertEquals(2, rows(hy));
        assertEquals(2, rows(tw));
        assertEquals(1, rows((RecyclerView) view(r, R.id.rv_xg)));
        // The hy image is deleted and a photo is added through the tw add tile. The saved visit
        // must then have an empty hy, and a tw holding the old path followed by the new upload's
        // numbered path.
        row(hy, 0).findViewById(R.id.iv_del_img).performClick();
        row(tw, 1).findViewById(R.id.civ_head).performClick();
        int files = server.state.files.size();
        pickPhoto(r);
        waitFor(() -> server.state.files.size() > files);
        settle();
        click(r, R.id.btn_next);
        waitFor(r::isFinishing);
        assertEquals("修改成功", toast());
        returnResult(r, c);
        // After the result is handed back, the nested image list of the card ends up empty.
        waitFor(() -> rows((RecyclerView) row(rv, 0).findViewById(R.id.recyclerview)) == 0);
        Obj visit = server.state.followUps.get(server.state.followUps.size() - 1);
        assertTrue(visit.s("tw"), visit.s("hy").isEmpty() && visit.s("tw").matches("upload/images/tw1.jpg,upload/images/\\d+\\.jpg"));
    }

    @Test
    public void p23CompareTwoVisits() throws Exception {
        String phone = newDoctor("secret1");
        String s = session(phone);
        String id = newCase(s, "陈对比", day(-100));
        newVisit(s, id, day(-60), "upload/images/old1.jpg,upload/images/old2.jpg");
        newVisit(s, id, day(-2), "upload/images/new1.jpg");
        PatientCaseActivity c = openCase(login(phone, "secret1"), "陈对比", 2);
        RecyclerView rv = (RecyclerView) caseTab(c, 2).findViewById(R.id.recyclerview);
        waitFor(() -> rows(rv) == 2);
        // Compare opens a picker of the other visits, and option 0 picks the older visit.
        row(rv, 0).findViewById(R.id.tv_comparison).performClick();
        pickOption(0, "确定");
        PatientComparsionActivity a = next(PatientComparsionActivity.class);
        // The newer visit with one image fills the first column and the older visit with two
        // images fills the second, each with its own date.
        waitFor(() -> rows((RecyclerView) view(a, R.id.rv_two_hy)) == 2);
        assertEquals(1, rows((RecyclerView) view(a, R.id.rv_one_hy)));
        assertEquals(day(-2) + " " + day(-60), text(a, R.id.tv_one_hy_time) + " " + text(a, R.id.tv_two_x_time));
        assertTrue(text(a, R.id.tv_name_sex_age).startsWith("陈对比    男    66岁"));
    }

    @Test
    public void p24JointGridSavesWhatWasPicked() {
        // The grid opens with two preselected ids. Saving without tapping a joint finishes with
        // result code 1 and an empty list of joint names.
        JointContentActivity a = open(JointContentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JointContentActivity.class).putExtra("selectedUid", "111,121"));
        assertEquals("关节列表 保存", text(a, R.id.title_text) + " " + text(a, R.id.right_text));
        click(a, R.id.right_text);
        assertTrue(a.isFinishing());
        assertEquals(1, Shadows.shadowOf(a).getResultCode());
        assertTrue(Shadows.shadowOf(a).getResultIntent().getStringArrayListExtra("jointName").isEmpty());
    }
}
