package com.bririvia.bone.records;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import com.bririvia.bone.AppTestBase;
import com.bririvia.bone.MainActivity;
import com.bririvia.bone.R;
import com.bririvia.bone.home.PatientCaseActivity;
import com.bririvia.bone.home.PatientListActivity;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;

/** Cases, surgeries and visits set up at the stand-in, and the screens' lists, tabs and pickers. */
abstract class RecordsTestBase extends AppTestBase {

    /** A case saved as the four add steps save it; returns its id. */
    static String newCase(String session, String name, String outTime) throws Exception {
        post("/app/patient/patient_save.json", form("sessionid", session, "patientName", name, "gender", "1",
                "birth", "66", "hospNum", "ZY" + name.hashCode(), "phone", "13700000000", "diagnosis", "骨关节炎",
                "outTime", outTime, "relation", "2", "linkman", "家属"));
        return server.state.patients.get(server.state.patients.size() - 1).s("hospnumId");
    }

    static void newVisit(String session, String caseId, String date, String hy) throws Exception {
        post("/app/patient/call_save.json", form("sessionid", session, "hospnumId", caseId, "createTime", date,
                "temperature", "36.6", "pressure", "120,80", "checks", "恢复良好", "harris", "80", "hy", hy));
    }

    static String day(int daysFromToday) {
        return LocalDate.now().plusDays(daysFromToday).toString();
    }

    /** The latest dialog once it holds a view of that type (pickers open after their data arrive). */
    static View shownDialog(Class<? extends View> holding) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), holding).isEmpty());
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Picks the date in the shown date picker and submits it. */
    static void pickDate(String date, String submit) {
        View root = shownDialog(DatePicker.class);
        LocalDate d = LocalDate.parse(date);
        find(root, DatePicker.class).get(0).updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        clickText(root, submit);
    }

    /** Picks the index in the shown options picker and submits it. */
    static void pickOption(int index, String submit) {
        View root = shownDialog(NumberPicker.class);
        find(root, NumberPicker.class).get(0).setValue(index);
        clickText(root, submit);
    }

    /** Main > Home > 患者病例 > the case's row: the case screen on the given tab. */
    static PatientCaseActivity openCase(MainActivity main, String name, int tabIndex) {
        click(tab(main, R.id.main_tab_home, 0), R.id.tv_service_num);
        PatientListActivity list = next(PatientListActivity.class);
        RecyclerView rv = (RecyclerView) view(list, R.id.rv_list);
        waitFor(() -> rows(rv) > 0);
        for (int i = 0; i < rows(rv); i++) {
            if (texts(row(rv, i)).contains(name)) {
                row(rv, i).performClick();
                PatientCaseActivity c = next(PatientCaseActivity.class);
                ((ViewPager) view(c, R.id.viewpager)).setCurrentItem(tabIndex);
                settle();
                return c;
            }
        }
        throw new AssertionError("no case " + name);
    }

    /** Scrolls the list (laid out screen-sized) to its last row. */
    static void toEnd(RecyclerView list) {
        for (int i = 0; i < 2; i++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 900);
            list.scrollToPosition(rows(list) - 1);
        }
    }

    /** Drags the list up past its end (load more). */
    static void dragUp(View swipe) {
        // The last load's delayed finish first.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_UP};
        float[] ys = {600, 200, 200};
        for (int i = 0; i < 3; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], 100, ys[i], 0);
            swipe.dispatchTouchEvent(e);
            e.recycle();
        }
        settle();
    }

    /** Hands the finished screen's result back to the screen that started it for a result. */
    static void returnResult(Activity from, Activity to) {
        ShadowActivity f = Shadows.shadowOf(from);
        Shadows.shadowOf(to).receiveResult(
                Shadows.shadowOf(to).getNextStartedActivityForResult().intent,
                f.getResultCode(), f.getResultIntent());
        settle();
    }

    /** The fragment view shown as the case's tab. */
    static View caseTab(PatientCaseActivity c, int index) {
        ViewPager pager = (ViewPager) view(c, R.id.viewpager);
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        return f.getView();
    }
}
