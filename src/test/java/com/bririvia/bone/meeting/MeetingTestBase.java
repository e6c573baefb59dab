package com.bririvia.bone.meeting;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bririvia.bone.AppTestBase;
import com.bririvia.bone.MainActivity;
import com.bririvia.bone.R;

import org.json.JSONObject;
import org.robolectric.Shadows;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Doctor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Doctors, meetings and orders set up at the stand-in; lists, dialogs and the pages a WebView would show. */
abstract class MeetingTestBase extends AppTestBase {

    /** The doctor signed in last by doctor(). */
    static Doctor me;

    /** A new doctor, certified when asked; the main screen after logging in. */
    static MainActivity doctor(boolean certified) throws Exception {
        String phone = newDoctor("secret1");
        Doctor d = server.state.doctorsByPhone.get(phone);
        d.doctorName = "医生" + phone.substring(7);
        d.hospitalName = "北京协和医院";
        d.status = certified ? "1" : "0";
        me = d;
        return login(phone, "secret1");
    }

    static String session(Doctor d) {
        for (java.util.Map.Entry<String, Integer> e : server.state.sessions.entrySet()) {
            if (e.getValue() == d.id) {
                return e.getKey();
            }
        }
        throw new AssertionError("no session of " + d.phone);
    }

    /** Another doctor, with a session, signed up for the meeting through its page. */
    static Doctor signedUpOther(String meetingId) throws Exception {
        String phone = newDoctor("secret1");
        Doctor d = server.state.doctorsByPhone.get(phone);
        d.doctorName = "报名医生" + phone.substring(7);
        d.hospitalName = "四川大学华西医院";
        String sid = new JSONObject(post("/app/login.json", "userName=" + phone + "&pwd=secret1"))
                .getJSONObject("data").getString("sessionId");
        post("/app/meeting/order.json", form("sessionId", sid, "uid", meetingId, "orderUserName", d.doctorName,
                "orderUserPhone", phone));
        return d;
    }

    /** Main > Home > 学术会议 (0) or 专项培训 (1). */
    static HotMeetingActivity meetings(MainActivity main, int model) {
        click(tab(main, R.id.main_tab_home, 0), model == 0 ? R.id.ll_my_meeting : R.id.ll_special_skill_training);
        HotMeetingActivity a = next(HotMeetingActivity.class);
        RecyclerView rv = (RecyclerView) view(a, R.id.mListView);
        waitFor(() -> rows(rv) > 0);
        return a;
    }

    /** Taps the row showing the text and returns the screen it opens. */
    static <T extends Activity> T openRow(RecyclerView rv, String text, Class<T> screen) {
        tallRow(rv, indexOf(rv, text)).performClick();
        return next(screen);
    }

    static int indexOf(RecyclerView rv, String text) {
        for (int i = 0; i < rows(rv); i++) {
            if (shownTexts(tallRow(rv, i)).contains(text)) {
                return i;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The content of the popup shown last. */
    static View popup() {
        return Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView();
    }

    static String local(String url) {
        return server.url() + url.replaceFirst("^https?://[^/]+", "");
    }

    static String read(HttpURLConnection c) throws Exception {
        Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }

    /** Fills the page's form (its hidden fields kept) and submits it; returns the page answered. */
    static String submit(String pageUrl, String html, String... fields) throws Exception {
        Matcher action = Pattern.compile("<form method=\"post\" action=\"([^\"]+)\"").matcher(html);
        assertTrue("no form in " + html, action.find());
        List<String> values = new ArrayList<>();
        Matcher hidden = Pattern.compile("type=\"hidden\" name=\"([^\"]+)\" value=\"([^\"]*)\"").matcher(html);
        while (hidden.find()) {
            values.add(hidden.group(1));
            values.add(unescape(hidden.group(2)));
        }
        for (String f : fields) {
            values.add(f);
        }
        String base = local(pageUrl).replaceFirst("[^/]*$", "");
        HttpURLConnection c = (HttpURLConnection) new URL(base + action.group(1)).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form(values.toArray(new String[0])).getBytes("UTF-8"));
        return read(c);
    }

    /** Presses the page's button of that text: it calls the app's bridge "pay" as the page's script does. */
    static void press(View webView, String html, String text) throws Exception {
        Matcher m = Pattern.compile("<button data-bridge=\"(\\w+)\" data-arg=\"([^\"]*)\"[^>]*>" + text + "<")
                .matcher(html);
        assertTrue("no button " + text + " in " + html, m.find());
        Object bridge = Shadows.shadowOf((android.webkit.WebView) webView).getJavascriptInterface("pay");
        Method call = bridge.getClass().getMethod(m.group(1), String.class);
        assertNotNull(call.getAnnotation(android.webkit.JavascriptInterface.class));
        call.invoke(bridge, unescape(m.group(2)));
        settle();
    }

    static String unescape(String s) {
        return s.replace("&quot;", "\"").replace("&#39;", "'").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&amp;", "&");
    }
}
