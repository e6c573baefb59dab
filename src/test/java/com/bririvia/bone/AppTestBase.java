package com.bririvia.bone;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bririvia.bone.login.FlashActivity;
import com.bririvia.bone.login.LoginRegisterActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

/** Runs the app from its launcher against the backend stand-in, as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static BackendServer server;
    private static int sPhones;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("bone.server", server.url());
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting; last toast: " + toast());
                }
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Answers the image picker the screen started with a new photo file, as the picker returns it. */
    protected static void pickPhoto(Activity a) throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        pickFile(a, file);
    }

    /** Answers the picker the screen started (images or videos) with the file. */
    protected static void pickFile(Activity a, File file) {
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        ShadowActivity s = Shadows.shadowOf(a);
        s.receiveResult(s.getNextStartedActivityForResult().intent, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        settle();
    }

    /** Pull to refresh: the spinner shows and the layout's listener is called, as when the user pulls. */
    protected static void pull(SwipeRefreshLayout swipe) throws Exception {
        swipe.setRefreshing(true);
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
        settle();
    }

    /** Lets pending requests finish and their answers be handled. */
    protected static void settle() {
        for (int i = 0; i < 25; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The next screen the app starts, created and shown. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Class<T> expected) {
        final Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), intent[0].getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent[0]).setup().get();
        settle();
        return activity;
    }

    /** The screen as the system re-creates it after a rotation: its saved state handed to a new one. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T recreated(T a) {
        Bundle state = new Bundle();
        new Instrumentation().callActivityOnSaveInstanceState(a, state);
        T again = (T) Robolectric.buildActivity(a.getClass(), a.getIntent()).setup(state).get();
        settle();
        return again;
    }

    /** Opens the screen as its Intent would, for screens nothing in the app opens. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The launcher: splash, then the login screen. */
    protected static LoginRegisterActivity launch() {
        Robolectric.buildActivity(FlashActivity.class).setup();
        return next(LoginRegisterActivity.class);
    }

    /** Registers a new doctor at the stand-in, as the register screen does; returns the phone. */
    protected static String newDoctor(String pwd) throws Exception {
        String phone = String.format("139%08d", ++sPhones + (int) (System.nanoTime() % 1000) * 1000);
        post("/app/sms.json", "phone=" + phone);
        post("/app/register.json", "phone=" + phone + "&pwd=" + pwd + "&code=" + server.state.pins.get(phone));
        return phone;
    }

    /** Starts the app, logs in through the login screen and returns the main screen. */
    protected static MainActivity login(String phone, String pwd) {
        LoginRegisterActivity login = launch();
        type(login, R.id.mET_userName, phone);
        type(login, R.id.mET_passWord, pwd);
        click(login, R.id.btn_login);
        return next(MainActivity.class);
    }

    protected static String post(String path, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.url() + "/bone" + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes("UTF-8"));
        java.util.Scanner s = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }

    protected static View view(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + a.getResources().getResourceEntryName(id), v);
        return v;
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) view(a, id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        view(a, id).performClick();
        settle();
    }

    protected static void click(View root, int id) {
        View v = root.findViewById(id);
        assertNotNull("no view " + root.getResources().getResourceEntryName(id), v);
        v.performClick();
        settle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    /** The texts a user sees under the view, joined by " | ". */
    protected static String visibleTexts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The session of the doctor with that phone (password secret1), for setting things up at the stand-in. */
    protected static String session(String phone) throws Exception {
        return new JSONObject(post("/app/login.json", "userName=" + phone + "&pwd=secret1"))
                .getJSONObject("data").getString("sessionId");
    }

    protected static String form(String... keysAndValues) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            sb.append(sb.length() > 0 ? "&" : "").append(keysAndValues[i]).append('=')
                    .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        return sb.toString();
    }

    /** The shown main tab's view (tab fragments are tagged "0".."3"). */
    protected static View tab(MainActivity main, int tabId, int index) {
        click(main, tabId);
        return main.getSupportFragmentManager().findFragmentByTag(String.valueOf(index)).getView();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of a view tree, hidden views included, each followed by "|". */
    protected static String texts(View v) {
        return texts(v, false);
    }

    /** As texts(), but only of the views that are VISIBLE (with their parents). */
    protected static String shownTexts(View v) {
        return texts(v, true);
    }

    private static String texts(View v, boolean shownOnly) {
        if (shownOnly && v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i), shownOnly));
            }
        }
        return sb.toString();
    }

    /** The views of that type in the tree, the root included. */
    protected static <T extends View> List<T> find(View v, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) v).getChildAt(i), type));
            }
        }
        return out;
    }

    /** Clicks the view showing that text. */
    protected static void clickText(View root, String text) {
        for (TextView t : find(root, TextView.class)) {
            if (t.getText().toString().equals(text)) {
                t.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no \"" + text + "\" in " + texts(root));
    }

    /** The decor view of the latest dialog. */
    protected static View shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d.getWindow().getDecorView();
    }

    protected static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The view of the adapter's row, the list laid out up to 20000 px high. */
    protected static View row(RecyclerView list, int position) {
        return row(list, position, 20000);
    }

    /** The view of the adapter's row, the list laid out up to 40000 px high. */
    protected static View tallRow(RecyclerView list, int position) {
        return row(list, position, 40000);
    }

    private static View row(RecyclerView list, int position, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, height);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Scrolls the list (laid out a screen high) to its end, as a swipe up does. */
    protected static void scrollToEnd(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);
        list.scrollBy(0, 100000);
        settle();
    }

    /** The URL a WebView (the system's or the X5 one wrapping it) was asked to load. */
    protected static String loaded(View webView) {
        View v = webView instanceof com.tencent.smtt.sdk.WebView ? ((com.tencent.smtt.sdk.WebView) webView).getView()
                : webView;
        return Shadows.shadowOf((android.webkit.WebView) v).getLastLoadedUrl();
    }

    /** The page at the URL, fetched from the stand-in as the WebView would. */
    protected static String page(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + url.replaceFirst("^https?://[^/]+", ""))
                .openConnection();
        Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
