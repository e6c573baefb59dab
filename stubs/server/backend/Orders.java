// Stand-in for the app's backend (tests only): signing up for a meeting, the doctor's orders, the pay and give pages.
package backend;

import com.google.gson.GsonBuilder;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The pages' buttons call the app's bridge "pay": data-bridge names the call (wxpay, alipay or save), data-arg its
 * argument.
 */
public class Orders {
    private static final Random RANDOM = new SecureRandom();

    static void register(BackendServer s) {
        final State st = s.state;
        s.on("/app/meeting/order.json", req -> signUp(st, req));
        s.on("/app/order/list.json", req -> list(st, req));
        s.on("/app/order/delOrderNumber.json", req -> delete(st, req));
        s.on("/app/order/pay.json", req -> pay(st, req));
        s.on("/app/order/give.json", req -> give(st, req));
    }

    static Obj find(State st, String orderNumber) {
        for (Obj o : st.orders) {
            if (o.s("orderNumber").equals(orderNumber)) {
                return o;
            }
        }
        return null;
    }

    /** GET: the sign-up form of meeting uid; POST: its attendees (orderUserName, orderUserPhone) make an unpaid order. */
    static String signUp(State st, Req req) {
        Doctor d = req.doctor();
        if (d == null) {
            return Meetings.page("报名", "<p>" + Req.RELOGIN + "</p>");
        }
        Obj m = Meetings.find(st, req.p("uid", ""));
        if (m == null) {
            return Meetings.page("报名", "<p>会议不存在</p>");
        }
        if (!"1".equals(m.s("specialAllow"))) {
            return Meetings.page("报名", "<p>该会议暂不开放报名</p>");
        }
        if (!"POST".equals(req.method)) {
            return signUpForm(req, m, "");
        }
        List<String> names = req.all("orderUserName");
        List<String> phones = req.all("orderUserPhone");
        List<Obj> users = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            String name = names.get(i).trim();
            String phone = i < phones.size() ? phones.get(i).trim() : "";
            if (name.isEmpty()) {
                return signUpForm(req, m, "请填写参会人姓名");
            }
            if (!phone.matches("^1[0-9]{10}$")) {
                return signUpForm(req, m, "请填写正确的手机号");
            }
            users.add(Obj.of("orderUserName", name, "orderUserPhone", phone,
                    "orderCode", String.format("%08d", RANDOM.nextInt(100000000)), "giveSate", 1));
        }
        if (users.isEmpty()) {
            return signUpForm(req, m, "请填写参会人姓名");
        }
        Obj order = Obj.of("orderNumber", String.format("%d%04d", System.currentTimeMillis(), st.nextId("order")),
                "doctorId", d.id, "meetingId", m.s("uid"), "state", 1, "meetingName", m.s("meetingName"),
                "meetTime", m.s("beginTime"), "meetSite", m.s("site"),
                "meetPrice", ((Number) m.get("price")).doubleValue(), "userList", users);
        st.orders.add(order);
        return payPage(order, d);
    }

    static String signUpForm(Req req, Obj m, String error) {
        return Meetings.page("报名", "<h2>" + Meetings.esc(m.s("meetingName")) + "</h2>"
                + "<p>时间：" + Meetings.esc(m.s("beginTime")) + "</p>"
                + "<p>地点：" + Meetings.esc(m.s("site")) + "</p>"
                + "<p>费用：" + new java.text.DecimalFormat("0.##").format(m.get("price")) + " 元/人</p>"
                + (error.isEmpty() ? "" : "<p class=\"error\">" + Meetings.esc(error) + "</p>")
                + "<form method=\"post\" action=\"order.json\">"
                + "<input type=\"hidden\" name=\"sessionId\" value=\"" + Meetings.esc(req.session()) + "\">"
                + "<input type=\"hidden\" name=\"uid\" value=\"" + Meetings.esc(m.s("uid")) + "\">"
                + "<p>姓名：<input name=\"orderUserName\" value=\"\"></p>"
                + "<p>手机：<input name=\"orderUserPhone\" type=\"tel\" value=\"\"></p>"
                + "<p><button type=\"submit\">提交报名</button></p></form>");
    }

    /** Tab state: 0 all, 6 given (received 6 and given away 7), else that state. */
    static Obj list(State st, Req req) {
        Doctor d = req.doctor();
        if (d == null) {
            return Obj.reply("1", Req.RELOGIN);
        }
        int tab = req.pInt("state", 0);
        List<Obj> data = new ArrayList<>();
        for (Obj o : st.mine(st.orders, d)) {
            int state = o.i("state");
            if (tab == 0 || state == tab || (tab == 6 && state == 7)) {
                data.add(Obj.of("orderNumber", o.s("orderNumber"), "state", state, "meetingName", o.s("meetingName"),
                        "meetTime", o.s("meetTime"), "meetPrice", o.get("meetPrice"), "meetSite", o.s("meetSite"),
                        "userList", o.get("userList")));
            }
        }
        Collections.reverse(data);
        return Obj.reply("0000", "成功").with("data", data);
    }

    /** Only an unpaid order can go. */
    static Obj delete(State st, Req req) {
        Obj o = find(st, req.p("orderNumber", ""));
        if (o == null) {
            return Obj.reply("1", "订单不存在");
        }
        if (o.i("state") != 1) {
            return Obj.reply("1", "只能删除待支付的订单");
        }
        st.orders.remove(o);
        return Obj.reply("0000", "删除成功");
    }

    /** The doctor's order of the page, or null. */
    static Obj owned(State st, Req req, Doctor d) {
        Obj o = find(st, req.p("orderNumber", ""));
        return o != null && d != null && o.i("doctorId") == d.id ? o : null;
    }

    static String pay(State st, Req req) {
        Doctor d = req.doctor();
        if (d == null) {
            return Meetings.page("支付", "<p>" + Req.RELOGIN + "</p>");
        }
        Obj o = owned(st, req, d);
        if (o == null) {
            return Meetings.page("支付", "<p>订单不存在</p>");
        }
        if (o.i("state") != 1) {
            return Meetings.page("支付", "<p>该订单已支付</p>");
        }
        return payPage(o, d);
    }

    /** The order and its two ways to pay; "稍后支付" keeps it unpaid in the order center. */
    @SuppressWarnings("unchecked")
    static String payPage(Obj o, Doctor d) {
        List<Obj> list = (List<Obj>) o.get("userList");
        String price = String.format("%.2f", ((Number) o.get("meetPrice")).doubleValue() * list.size());
        String nonce = Long.toHexString(RANDOM.nextLong());
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String prepay = "wx" + o.s("orderNumber");
        // Here the sign is the MD5 of prepayid, noncestr and timestamp joined, and the prepayid is
        // "wx" plus the order number. WeChat Pay instead issues the prepayid from its unified
        // order call. It signs all six client fields as key=value pairs sorted by key, with the
        // merchant API key appended.
        Obj wx = Obj.of("appid", "WX_APP_ID_PLACEHOLDER", "partnerid", "1900000109", "prepayid", prepay,
                "noncestr", nonce, "timestamp", timestamp, "package", "Sign=WXPay",
                "sign", md5(prepay + nonce + timestamp));
        String ali = "out_trade_no=" + o.s("orderNumber") + "&subject=" + o.s("meetingName") + "&total_amount=" + price;
        ali += "&sign=" + md5(ali);
        StringBuilder users = new StringBuilder();
        for (Obj u : list) {
            users.append("<li>").append(Meetings.esc(u.s("orderUserName"))).append(" ")
                    .append(Meetings.esc(u.s("orderUserPhone"))).append("</li>");
        }
        return Meetings.page("支付", "<h2>" + Meetings.esc(o.s("meetingName")) + "</h2>"
                + "<p>订单号：" + Meetings.esc(o.s("orderNumber")) + "</p>"
                + "<p>时间：" + Meetings.esc(o.s("meetTime")) + "</p>"
                + "<p>地点：" + Meetings.esc(o.s("meetSite")) + "</p>"
                + "<ul>" + users + "</ul>"
                + "<p>应付：" + price + " 元</p>"
                + button("wxpay", new GsonBuilder().disableHtmlEscaping().create().toJson(wx), "微信支付")
                + button("alipay", ali, "支付宝支付")
                + button("save", "订单已保存，可在订单中心支付", "稍后支付"));
    }

    static String button(String call, String arg, String text) {
        return "<p><button data-bridge=\"" + call + "\" data-arg=\"" + Meetings.esc(arg) + "\""
                + " onclick=\"window.pay[this.dataset.bridge](this.dataset.arg)\">" + text + "</button></p>";
    }

    /** GET: the form giving an unused ticket; POST (giveName, givePhone): gives it, the receiver gets it if a doctor. */
    @SuppressWarnings("unchecked")
    static String give(State st, Req req) {
        Doctor d = req.doctor();
        if (d == null) {
            return Meetings.page("转赠", "<p>" + Req.RELOGIN + "</p>");
        }
        Obj o = owned(st, req, d);
        if (o == null) {
            return Meetings.page("转赠", "<p>订单不存在</p>");
        }
        List<Obj> users = (List<Obj>) o.get("userList");
        if (o.i("state") != 4 || users.isEmpty() || users.get(0).i("giveSate") != 1) {
            return Meetings.page("转赠", "<p>该订单不可转赠</p>");
        }
        if (!"POST".equals(req.method)) {
            return giveForm(req, o, "");
        }
        String name = req.p("giveName", "").trim();
        String phone = req.p("givePhone", "").trim();
        if (name.isEmpty()) {
            return giveForm(req, o, "请填写受赠人姓名");
        }
        if (!phone.matches("^1[0-9]{10}$")) {
            return giveForm(req, o, "请填写正确的手机号");
        }
        o.put("state", 7);
        for (Obj u : users) {
            u.put("giveSate", 0);
        }
        Doctor to = st.doctorsByPhone.get(phone);
        if (to != null && to.id != d.id) {
            List<Obj> received = new ArrayList<>();
            received.add(Obj.of("orderUserName", name, "orderUserPhone", phone,
                    "orderCode", users.get(0).s("orderCode"), "giveSate", 0));
            st.orders.add(Obj.of("orderNumber", String.format("%d%04d", System.currentTimeMillis(), st.nextId("order")),
                    "doctorId", to.id, "meetingId", o.s("meetingId"), "state", 6, "meetingName", o.s("meetingName"),
                    "meetTime", o.s("meetTime"), "meetSite", o.s("meetSite"), "meetPrice", o.get("meetPrice"),
                    "userList", received));
        }
        return Meetings.page("转赠", "<p>已转赠给 " + Meetings.esc(name) + "</p>" + button("save", "转赠成功", "完成"));
    }

    static String giveForm(Req req, Obj o, String error) {
        return Meetings.page("转赠", "<h2>" + Meetings.esc(o.s("meetingName")) + "</h2>"
                + "<p>时间：" + Meetings.esc(o.s("meetTime")) + "</p>"
                + (error.isEmpty() ? "" : "<p class=\"error\">" + Meetings.esc(error) + "</p>")
                + "<form method=\"post\" action=\"give.json\">"
                + "<input type=\"hidden\" name=\"sessionId\" value=\"" + Meetings.esc(req.session()) + "\">"
                + "<input type=\"hidden\" name=\"orderNumber\" value=\"" + Meetings.esc(o.s("orderNumber")) + "\">"
                + "<p>受赠人：<input name=\"giveName\" value=\"\"></p>"
                + "<p>手机：<input name=\"givePhone\" type=\"tel\" value=\"\"></p>"
                + "<p><button type=\"submit\">确认转赠</button></p></form>");
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
