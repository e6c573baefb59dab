/*
 * Collects a phone number, an SMS code and a password, and registers the user through two HTTP
 * POSTs. One asks the server to send a code; the other submits all three values. A successful code
 * request starts a 60-second CountDownTimer, which disables the send-code view and shows the
 * seconds left. After a register reply with retcode "0", it asks the hosting LoginRegisterActivity
 * to switch back to the login tab, so this fragment must be shown inside that activity. The view
 * is bound in onCreateView and unbound in onDestroyView, where the timer is also cancelled.
 */
package com.bririvia.bone.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseFragment;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.utils.UIUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterFragment extends BaseFragment {

    @Bind(R.id.mET_userName)
    EditText mETUserName;
    @Bind(R.id.mET_pin)
    EditText mETPin;
    @Bind(R.id.mET_passWord)
    EditText mETPassWord;
    @Bind(R.id.btn_register)
    Button btnRegister;
    @Bind(R.id.mTv_pin)
    TextView mTvPin;

    /**
     * At most one countdown runs at a time, because initTimer cancels any earlier timer before
     * creating a new one.
     */
    private CountDownTimer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void initView(View view) {     
    }

    /**
     * Both paths check the phone against the same pattern: a 1 followed by exactly ten digits. For
     * example, "13912345678" passes, while "1391234567" (ten digits in all) and "23912345678"
     * fail.
     */
    @OnClick({R.id.mTv_pin, R.id.btn_register})
    @Override
    protected void onInitClick(View v) {
        super.onInitClick(v);
        String username;
        switch (v.getId()) {
            case R.id.mTv_pin:
                username = mETUserName.getText().toString().trim();
                //正则表达式验证手机号格式
                if (!username.matches("^1[0-9]{10}$")) {
                    Toast.makeText(mContext, "手机号格式不正确！", Toast.LENGTH_SHORT).show();
                } else {
                    requestPIN(username);
                }
                break;
            // Checks run in a fixed order and stop at the first failure: phone format, then a
            // trimmed password of at least six characters (so "12345" is rejected), then a
            // non-empty code.
            case R.id.btn_register:
                username = mETUserName.getText().toString().trim();
                if (!username.matches("^1[0-9]{10}$")) {
                    Toast.makeText(mContext, "手机号格式不正确！", Toast.LENGTH_SHORT).show();
                    break;
                }
                String password = mETPassWord.getText().toString().trim();
                if (password.length() < 6) {
                    Toast.makeText(mContext, "密码不得少于6位！", Toast.LENGTH_SHORT).show();
                    break;
                }
                String pin = mETPin.getText().toString().trim();
                if (TextUtils.isEmpty(pin)) {
                    Toast.makeText(mContext, "验证码不能为空！", Toast.LENGTH_SHORT).show();
                    break;
                }
                register(username, password, pin);
                break;
        }
    }


    //获取短信验证码
    private void requestPIN(String username) {
        // The reply body comes back as a raw string and is parsed as JSON in onSuccess.
        PostRequest<String> post = OkGo.<String>post("https://www.bone-service.example/bone/app/sms.json").params("phone", username);
        post.execute(new DialogCallback<String>(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // getInt throws when retcode is missing or not numeric, which lands in the
                    // catch and shows the data-error toast.
                    int code = jsonObject.getInt("retcode");
                    //code=0发送成功
                    if (code==0){
                        // Only retcode 0 starts the countdown. Any other code shows the server's
                        // message and leaves the send-code view enabled.
                        UIUtils.showToast(mContext,"发送成功,请注意查收");
                        //开启倒计时
                        initTimer();
                    } else {
                        UIUtils.showToast(mActivity, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    UIUtils.showToast(mActivity, "数据异常，请稍后再试！");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIUtils.showToast(mActivity, "联网失败，请检查网络后重试！");
            }
        });
    }

    /**
     * Disables the send-code view first so it cannot be pressed during the countdown. onFinish
     * restores its text and enables it again after 60 000 ms.
     */
    private void initTimer() {
        mTvPin.setEnabled(false);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows the whole seconds left, rounded down: with 45 300 ms left it shows 45.
                mTvPin.setText(millisUntilFinished / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                mTvPin.setText("获取验证码");
                mTvPin.setEnabled(true);
            }
        };
        timer.start();
    }

    /**
     * 注册
     */
    private void register(String username, String pwd, String pin) {
        PostRequest<String> post = OkGo.<String>post("https://www.bone-service.example/bone/app/register.json")
                .params("phone", username)
                .params("pwd", pwd)
                .params("code", pin);

        post.execute(new DialogCallback<String>(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // The catch takes any exception, so a malformed body and a failed cast of the
                    // host activity both end in the data-error toast.
                    JSONObject jsonobj = new JSONObject(response.body());
                    String retcode = jsonobj.optString("retcode");
                    if ("0".equals(retcode)) {
                        // The cast requires this fragment to be hosted by LoginRegisterActivity.
                        // Passing mTabs[0] makes onTabClicked take its login branch.
                        LoginRegisterActivity loginActivity = (LoginRegisterActivity) mActivity;
                        loginActivity.onTabClicked(loginActivity.mTabs[0]);//切换到登陆
                        UIUtils.showToast(mActivity, "注册成功");
                    } else {
                        UIUtils.showToast(mActivity, jsonobj.optString("message"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    UIUtils.showToast(mActivity, "数据异常，请稍后再试！");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIUtils.showToast(mActivity, "联网超时，请检查网络！");
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields to the root view from BaseFragment; ButterKnife.unbind in onDestroyView
        // undoes this.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls mTvPin, so the timer is cancelled here as well. A tick after this point
        // would otherwise touch a null view.
        ButterKnife.unbind(this);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
