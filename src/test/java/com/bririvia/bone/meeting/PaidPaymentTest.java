package com.bririvia.bone.meeting;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bririvia.bone.MainActivity;
import com.bririvia.bone.R;
import com.bririvia.bone.WebViewActivity;
import com.bririvia.bone.myself.OrderCenterActivity;
import com.xgr.easypay.alipay.AliPayInfoImpl;
import com.xgr.easypay.base.IPayInfo;
import com.xgr.easypay.base.UnpaidStrategy;
import com.xgr.easypay.callback.IPayCallback;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import backend.Obj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** M16's paid path: with the payment channel answering paid (here only), the page closes and the order shows paid. */
@Config(shadows = PaidPaymentTest.PaidChannel.class)
public class PaidPaymentTest extends MeetingTestBase {

    /** This class runs in a sandbox (and with a stand-in) of its own; afterwards the app goes back to the others'. */
    @ClassRule
    public static final ExternalResource KEEP_SERVER = new ExternalResource() {
        private String mUrl;

        @Override
        protected void before() {
            mUrl = System.getProperty("bone.server");
        }

        @Override
        protected void after() {
            if (mUrl == null) {
                System.clearProperty("bone.server");
            } else {
                System.setProperty("bone.server", mUrl);
            }
        }
    };

    /** The Alipay channel answering paid; the order it names becomes paid at the stand-in, as the notice would. */
    @Implements(UnpaidStrategy.class)
    public static class PaidChannel {
        @Implementation
        protected void pay(Activity activity, IPayInfo payInfo, IPayCallback callback) {
            String info = ((AliPayInfoImpl) payInfo).getOrderInfo();
            String number = info.substring("out_trade_no=".length(), info.indexOf('&'));
            for (Obj o : server.state.orders) {
                if (o.s("orderNumber").equals(number)) {
                    o.put("state", 2);
                }
            }
            callback.success();
        }
    }

    @Test
    public void paidOrderShowsPaid() throws Exception {
        MainActivity main = doctor(true);
        PaymentJobsTest.order("1", "张医生");
        OrderCenterActivity a = PaymentJobsTest.orders(main);
        RecyclerView all = PaymentJobsTest.orderList(a, 0);
        waitFor(() -> rows(all) == 1);
        click(tallRow(all, 0), R.id.tv_state);
        WebViewActivity web = next(WebViewActivity.class);
        View wv = view(web, R.id.webview);
        press(wv, page(loaded(wv)), "支付宝支付");
        assertEquals("支付成功", toast());
        assertTrue(web.isFinishing());
        waitFor(() -> shownTexts(tallRow(all, 0)).contains("|已支付|"));
    }
}
