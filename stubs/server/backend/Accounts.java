// Stand-in for the app's backend (tests only): SMS pins, register, login, password reset, my profile and dashboard.
package backend;

import java.security.SecureRandom;
import java.util.Random;
import java.util.UUID;

public class Accounts {
    private static final Random RANDOM = new SecureRandom();

    static void register(BackendServer s) {
        final State st = s.state;
        s.on("/app/sms.json", req -> sms(st, req));
        s.on("/app/register.json", req -> signUp(st, req));
        s.on("/app/login.json", req -> login(st, req));
        s.on("/app/resetpwd.json", req -> resetPwd(st, req));
        s.on("/app/doctor/show.json", req -> {
            Doctor d = req.doctor();
            if (d == null) {
                return Obj.reply("1", Req.RELOGIN);
            }
            return Obj.reply("0", "成功").with("data", d.profile());
        });
        // The dashboard: counts of the doctor's own records; "1" sends the app back to login.
        s.on("/app/doctor/list.json", req -> {
            Doctor d = req.doctor();
            if (d == null) {
                return Obj.reply("1", Req.RELOGIN);
            }
            return Obj.reply("0", "成功").with("data", Obj.of("doctorname", d.doctorName,
                    "surgery", st.mine(st.surgeries, d).size(),
                    "patient", st.mine(st.patients, d).size(),
                    "callback", st.mine(st.followUps, d).size(),
                    "status", d.status));
        });
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("^1[0-9]{10}$");
    }

    /** Checks the pin sent to the phone; a used pin is gone. Returns null when it matches. */
    private static String checkPin(State st, String phone, String code) {
        String pin = st.pins.get(phone);
        if (pin == null) {
            return "请先获取验证码";
        }
        if (!pin.equals(code == null ? "" : code.trim())) {
            return "验证码错误";
        }
        return null;
    }

    static Obj sms(State st, Req req) {
        String phone = req.p("phone", "").trim();
        if (!isPhone(phone)) {
            return Obj.reply(1, "手机号格式不正确！");
        }
        String pin = String.format("%06d", RANDOM.nextInt(1000000));
        st.pins.put(phone, pin);
        System.out.println("[SMS] to " + phone + ": 您的验证码是" + pin + "，请勿泄露。");
        return Obj.reply(0, "发送成功");
    }

    static Obj signUp(State st, Req req) {
        String phone = req.p("phone", "").trim();
        String pwd = req.p("pwd", "").trim();
        if (!isPhone(phone)) {
            return Obj.reply("1", "手机号格式不正确！");
        }
        if (pwd.length() < 6) {
            return Obj.reply("1", "密码不得少于6位！");
        }
        if (st.doctorsByPhone.containsKey(phone)) {
            return Obj.reply("1", "该手机号已注册");
        }
        String wrong = checkPin(st, phone, req.p("code"));
        if (wrong != null) {
            return Obj.reply("1", wrong);
        }
        st.pins.remove(phone);
        Doctor d = new Doctor();
        d.id = st.nextId("doctor");
        d.phone = phone;
        d.password = pwd;
        d.hxId = "doctor" + d.id;
        d.hxPwd = Integer.toHexString(RANDOM.nextInt()) + Integer.toHexString(RANDOM.nextInt());
        st.doctors.put(d.id, d);
        st.doctorsByPhone.put(phone, d);
        return Obj.reply("0", "注册成功");
    }

    static Obj login(State st, Req req) {
        String phone = req.p("userName", "").trim();
        Doctor d = st.doctorsByPhone.get(phone);
        if (d == null) {
            return Obj.reply("1", "该手机号尚未注册");
        }
        if (!d.password.equals(req.p("pwd", "").trim())) {
            return Obj.reply("1", "账号或密码错误");
        }
        String session = UUID.randomUUID().toString().replace("-", "");
        st.sessions.put(session, d.id);
        return Obj.reply("0", "登录成功").with("data", Obj.of("sessionId", session,
                "doctorId", String.valueOf(d.id), "userId", d.hxId, "pwd", d.hxPwd,
                "nickname", d.nickname(), "portrait", d.portrait));
    }

    static Obj resetPwd(State st, Req req) {
        String phone = req.p("phone", "").trim();
        String pwd = req.p("pwd", "").trim();
        Doctor d = st.doctorsByPhone.get(phone);
        if (d == null) {
            return Obj.reply("1", "该手机号尚未注册");
        }
        if (pwd.length() < 6) {
            return Obj.reply("1", "密码不得少于6位！");
        }
        String wrong = checkPin(st, phone, req.p("code"));
        if (wrong != null) {
            return Obj.reply("1", wrong);
        }
        st.pins.remove(phone);
        d.password = pwd;
        return Obj.reply("0", "修改密码成功");
    }
}
