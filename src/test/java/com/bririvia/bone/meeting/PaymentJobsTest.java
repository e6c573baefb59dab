/*
 * Drives the order center and its web pages end to end, checking results in the server's state
 * (orders, doctors by phone) that each test reads or alters directly. A typical path is: order()
 * posts a sign-up so the server holds an order, orders() opens the order center from the Me tab,
 * and orderList() selects a tab and returns that tab's RecyclerView. A row's state button then
 * opens a WebViewActivity whose loaded page is fetched and driven with press or submit. The static
 * helpers are package-visible and PaidPaymentTest reuses them, so they rely only on the shared
 * base state (me, server).
 */
package com.bririvia.bone.meeting;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bririvia.bone.MainActivity;
import com.bririvia.bone.R;
import com.bririvia.bone.WebViewActivity;
import com.bririvia.bone.base.BaseWebActivity;
import com.bririvia.bone.listener.PayJsInteraction;
import com.bririvia.bone.myself.OrderCenterActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import java.lang.reflect.Method;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Obj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs M15-M19: the order center, paying and giving in a page, the page bridge, the plain web screen. */
public class PaymentJobsTest extends MeetingTestBase {

    /** M15: my orders only, by state; deleting an unpaid one. */
    @Test
    public void orderCenterByState() throws Exception {
        MainActivity main = doctor(true);
        Obj mine = order("1", "张医生");
        // Another sign-up for the same meeting must stay out of this doctor's list, which is why
        // exactly one row is awaited.
        signedUpOther("1");
        OrderCenterActivity a = orders(main);
        RecyclerView all = orderList(a, 0);
        waitFor(() -> rows(all) == 1);
        // The row's texts are matched as one '|'-separated string, so each field is checked in its
        // shown order.
        String row = shownTexts(tallRow(all, 0));
        assertTrue(row, row.startsWith("2019全国关节外科学术大会|待支付|时间：2019-10-18 09:00|费用：800.0 元/人|"));
        assertTrue(row, row.contains("张医生|" + me.phone + "|"));
        // Tab 2 stays empty while the order is still awaiting payment.
        RecyclerView paid = orderList(a, 2);
        assertEquals(0, rows(paid));

        // orderList(a, 0) reselects the all tab after visiting tab 2, so the delete button comes
        // from a current row; the very Obj created above must then be gone from the server.
        click(tallRow(orderList(a, 0), 0), R.id.tv_delete);
        waitFor(() -> rows(all) == 0);
        assertFalse(server.state.orders.contains(mine));
    }

    /** M16: an unpaid order's pay page; Alipay cannot be reached, so the order stays unpaid. */
    @Test
    public void payOrderInPage() throws Exception {
        MainActivity main = doctor(true);
        Obj o = order("1", "张医生");
        RecyclerView unpaid = orderList(orders(main), 1);
        waitFor(() -> rows(unpaid) == 1);
        click(tallRow(unpaid, 0), R.id.tv_state);
        WebViewActivity web = next(WebViewActivity.class);
        assertEquals("支付", text(web, R.id.title_text));
        View wv = view(web, R.id.webview);
        String pay = page(loaded(wv));
        assertTrue(pay.contains("订单号：" + o.s("orderNumber")));
        press(wv, pay, "支付宝支付");
        // No shadow replaces the pay channel here, so paying fails. The page stays open and the
        // order keeps state 1, unlike the paid path, which ends in state 2.
        waitFor(() -> "支付失败".equals(toast()));
        assertFalse(web.isFinishing());
        assertEquals(1, o.i("state"));
    }

    /** M17: an unused ticket given to a doctor by phone (a wrong phone refused first). */
    @Test
    public void giveTicket() throws Exception {
        MainActivity main = doctor(true);
        String friend = newDoctor("secret1");
        Obj o = order("1", "张医生");
        // State 4 is set straight in the server so the order lands in tab 4 without going through
        // payment.
        o.put("state", 4);
        OrderCenterActivity a = orders(main);
        RecyclerView unused = orderList(a, 4);
        waitFor(() -> rows(unused) == 1);
        assertTrue(shownTexts(tallRow(unused, 0)).contains("|未使用|"));
        click(tallRow(unused, 0), R.id.tv_state);
        WebViewActivity web = next(WebViewActivity.class);
        assertEquals("转赠", text(web, R.id.title_text));
        View wv = view(web, R.id.webview);
        String url = loaded(wv);
        String form = page(url);
        // A four-digit phone is refused with the hint in the returned page. The same form is then
        // resubmitted with the friend's registered phone.
        assertTrue(submit(url, form, "giveName", "李医生", "givePhone", "1234").contains("请填写正确的手机号"));
        String done = submit(url, form, "giveName", "李医生", "givePhone", friend);
        press(wv, done, "完成");
        assertEquals("转赠成功", toast());
        assertTrue(web.isFinishing());
        waitFor(() -> rows(unused) == 0);
        RecyclerView given = orderList(a, 6);
        waitFor(() -> rows(given) == 1);
        assertTrue(shownTexts(tallRow(given, 0)).contains("|已赠送|"));
        // The gift is proved at the server: some order now belongs to the friend's doctor id with
        // state 6.
        int to = server.state.doctorsByPhone.get(friend).id;
        assertTrue(server.state.orders.stream().anyMatch(x -> x.i("doctorId") == to && x.i("state") == 6));
    }

    /** M18: an opened page reaches the app as "pay", which answers exactly the calls the pages make; other sites open outside it. */
    @Test
    public void pageBridge() throws Exception {
        MainActivity main = doctor(true);
        order("1", "张医生");
        RecyclerView unpaid = orderList(orders(main), 1);
        waitFor(() -> rows(unpaid) == 1);
        click(tallRow(unpaid, 0), R.id.tv_state);
        WebViewActivity web = next(WebViewActivity.class);
        WebView wv = (WebView) view(web, R.id.webview);
        Object bridge = Shadows.shadowOf(wv).getJavascriptInterface("pay");
        assertTrue(bridge instanceof PayJsInteraction);
        // A TreeSet sorts the names, so the string comparison does not depend on reflection order.
        Set<String> calls = new TreeSet<>();
        for (Method m : bridge.getClass().getMethods()) {
            if (m.isAnnotationPresent(JavascriptInterface.class)) {
                calls.add(m.getName());
            }
        }
        assertEquals("[alipay, save, wxpay]", calls.toString());
        // Every data-bridge attribute on the loaded page must name one of those bridge calls, and
        // there must be exactly three, so a button calling a method the bridge lacks fails here.
        Matcher button = Pattern.compile("data-bridge=\"(\\w+)\"").matcher(page(loaded(wv)));
        int buttons = 0;
        for (; button.find(); buttons++) {
            assertTrue(button.group(1), calls.contains(button.group(1)));
        }
        assertEquals(3, buttons);

        WebViewClient client = Shadows.shadowOf(wv).getWebViewClient();
        // The same page with its query replaced by step=2 stays in the WebView. A foreign host is
        // taken over and sent out as an ACTION_VIEW intent.
        assertFalse(client.shouldOverrideUrlLoading(wv, loaded(wv).replaceFirst("\\?.*", "?step=2")));
        assertTrue(client.shouldOverrideUrlLoading(wv, "https://elsewhere.example/page"));
        Intent out = Shadows.shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://elsewhere.example/page", out.getDataString());
    }

    /** M19: the plain web screen shows the given title until the page it loads has one of its own. */
    @Test
    public void webScreenTitleFollowsPage() throws Exception {
        String url = server.url() + "/bone/app/meeting/type_show.json?uid=1";
        BaseWebActivity a = open(BaseWebActivity.class,
                new Intent().putExtra("web_url", url).putExtra("title", "会议").putExtra("state", "1"));
        WebView wv = (WebView) view(a, R.id.webview);
        assertEquals(url, loaded(wv));
        assertEquals("会议", text(a, R.id.title_text));
        // Progress 100 counts as loaded, so the title switches to the WebView's own and the
        // loading view hides.
        Shadows.shadowOf(wv).getWebChromeClient().onProgressChanged(wv, 100);
        assertEquals(wv.getTitle(), text(a, R.id.title_text));
        assertEquals(View.GONE, view(a, R.id.webView_loading).getVisibility());
        assertTrue(page(url).contains("<title>2019全国关节外科学术大会</title>"));
    }

    /** The doctor's order for the meeting, made through the sign-up page. */
    static Obj order(String meetingId, String attendee) throws Exception {
        post("/app/meeting/order.json", form("sessionId", session(me), "uid", meetingId, "orderUserName", attendee,
                "orderUserPhone", me.phone));
        // Relies on the server appending each new order at the end of its list.
        return server.state.orders.get(server.state.orders.size() - 1);
    }

    /** Main > Me > 订单中心. */
    static OrderCenterActivity orders(MainActivity main) {
        click(tab(main, R.id.main_tab_me, 3), R.id.mLL_order_center);
        return next(OrderCenterActivity.class);
    }

    /** The list of the tab, selected. */
    static RecyclerView orderList(OrderCenterActivity a, int tab) {
        ((TabLayout) view(a, R.id.toolbar_tab)).getTabAt(tab).select();
        settle();
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
        // fragments, so this finds the fragment of the selected tab; settle() first lets the pager
        // create it.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_vp_container
                + ":" + tab);
        return (RecyclerView) f.getView().findViewById(R.id.recyclerView);
    }
}
