/*
 * Drives the login and register screens and the main screen through their views, then checks the
 * toasts shown and the server's recorded state: pins, doctors and sessions. Every test starts from
 * launch(). shown() decides which tab is open by the type of the visible fragment. Pins are read
 * back from server.state.pins after a send, so a registration can first fail on purpose and then
 * succeed with the issued pin.
 */
package com.bririvia.bone.login;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.bririvia.bone.AppTestBase;
import com.bririvia.bone.MainActivity;
import com.bririvia.bone.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class LoginJobsTest extends AppTestBase {

    /**
     * Returns the first fragment in the manager's list that is not hidden, or null when all are
     * hidden. The instanceof checks then fail on null instead of throwing.
     */
    private static Fragment shown(LoginRegisterActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /**
     * Sets text on a field found under the given root, so fields inside a fragment's view can be
     * filled. A wrong id gives null, and the cast-then-setText throws NullPointerException.
     */
    private static void fill(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    @Test
    public void splashOpensLoginAndTabsSwitch() {
        LoginRegisterActivity a = launch();
        assertTrue(shown(a) instanceof LoginFragment);
        click(a, R.id.ll_register);
        assertTrue(shown(a) instanceof RegisterFragment);
        click(a, R.id.ll_login);
        assertTrue(shown(a) instanceof LoginFragment);
    }

    @Test
    public void registerWithSmsPin() {
        LoginRegisterActivity a = launch();
        click(a, R.id.ll_register);
        View form = shown(a).getView();
        // A three-digit number fails the phone check before any request, so the toast is read at
        // once without waiting.
        fill(form, R.id.mET_userName, "123");
        click(form, R.id.mTv_pin);
        assertEquals("手机号格式不正确！", toast());

        String phone = "13800000001";
        fill(form, R.id.mET_userName, phone);
        click(form, R.id.mTv_pin);
        // Sending the pin goes through the server, so the test waits for the toast instead of
        // asserting it at once.
        waitFor(() -> "发送成功,请注意查收".equals(toast()));
        fill(form, R.id.mET_passWord, "secret1");
        // Picks whichever of the two six-digit codes differs from the pin the server issued. This
        // makes the first attempt wrong in every case.
        fill(form, R.id.mET_pin, "000000".equals(server.state.pins.get(phone)) ? "111111" : "000000");
        click(form, R.id.btn_register);
        waitFor(() -> "验证码错误".equals(toast()));

        fill(form, R.id.mET_pin, server.state.pins.get(phone));
        click(form, R.id.btn_register);
        waitFor(() -> "注册成功".equals(toast()));
        // A successful registration returns to the login tab and stores the doctor under the
        // phone.
        assertTrue(shown(a) instanceof LoginFragment);
        assertNotNull(server.state.doctorsByPhone.get(phone));
    }

    @Test
    public void loginSavesSessionAndOpensMain() throws Exception {
        String phone = newDoctor("secret1");
        LoginRegisterActivity a = launch();
        type(a, R.id.mET_userName, phone);
        type(a, R.id.mET_passWord, "wrong99");
        click(a, R.id.btn_login);
        waitFor(() -> "账号或密码错误".equals(toast()));

        type(a, R.id.mET_passWord, "secret1");
        click(a, R.id.btn_login);
        next(MainActivity.class);
        // The whole config preferences map is flattened to one string. The check passes if any
        // live server session id appears anywhere in it, whatever key holds it.
        String session = a.getSharedPreferences("config", Context.MODE_PRIVATE).getAll().toString();
        assertTrue(session, server.state.sessions.keySet().stream().anyMatch(session::contains));
    }

    @Test
    public void forgotPasswordResetsIt() throws Exception {
        String phone = newDoctor("oldpass");
        LoginRegisterActivity login = launch();
        click(login, R.id.mTV_forget_pwd);
        ForgetPwdActivity a = next(ForgetPwdActivity.class);
        type(a, R.id.mET_userName, phone);
        click(a, R.id.mTv_pin);
        waitFor(() -> server.state.pins.containsKey(phone));
        type(a, R.id.mET_passWord, "newpass");
        click(a, R.id.btn_register);
        // An empty pin is refused before any request, so the toast is checked at once.
        assertEquals("验证码不能为空！", toast());
        type(a, R.id.mET_pin, server.state.pins.get(phone));
        click(a, R.id.btn_register);
        // The activity finishing marks the reset as done; only then is the success toast read.
        waitFor(a::isFinishing);
        assertEquals("修改密码成功", toast());

        // Direct posts to the login endpoint confirm that the old password is now refused and the
        // new one issues a sessionId.
        assertTrue(post("/app/login.json", "userName=" + phone + "&pwd=oldpass").contains("账号或密码错误"));
        assertTrue(post("/app/login.json", "userName=" + phone + "&pwd=newpass").contains("sessionId"));
    }

    @Test
    public void mainShowsFourTabs() throws Exception {
        MainActivity main = login(newDoctor("secret1"), "secret1");
        // tabs and seen are paired by index: clicking tabs[t] must leave one fragment visible
        // whose texts contain seen[t].
        int[] tabs = {R.id.main_tab_news, R.id.main_tab_follow, R.id.main_tab_me, R.id.main_tab_home};
        String[] seen = {"行业动态", "选择随访周期", "未认证，点击去认证", "尊敬的医生"};
        for (int t = 0; t < tabs.length; t++) {
            click(main, tabs[t]);
            int shown = 0;
            // Fragments are looked up by the tags "0" to "3", and exactly one of them must be
            // visible after each click.
            for (int i = 0; i < 4; i++) {
                Fragment f = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
                if (!f.isHidden()) {
                    shown++;
                    assertTrue(visibleTexts(f.getView()), visibleTexts(f.getView()).contains(seen[t]));
                }
            }
            assertEquals(1, shown);
        }
    }
}
