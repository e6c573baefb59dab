/*
 * Resets a password using a phone number and an SMS code. Clicks arrive in onInitClick. The code
 * link checks the phone number and asks the server to send a code, starting a sixty-second
 * countdown only on a retcode of "0". The reset button checks the number, the password length and
 * the code before posting all three. A "0" reply to the reset closes the screen, and any other
 * reply shows the server's message. The timer field keeps at most one countdown running and is
 * cancelled in onDestroy.
 */
package com.bririvia.bone.login;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.utils.UIUtils;

import org.json.JSONObject;

/**
 * 重置密码
 **/
public class ForgetPwdActivity extends BaseActivity {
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
     * Holds the active countdown, or null; initTimer replaces it and onDestroy cancels it.
     */
    private CountDownTimer timer;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initView() {
        setTitleText("重置密码");
    }

    @Override
    @OnClick({R.id.btn_register, R.id.mTv_pin,R.id.tv_title_back})
    protected void onInitClick(View v) {
        super.onInitClick(v);
        switch (v.getId()) {
            case R.id.tv_title_back://返回
                finish();
                break;
            case R.id.mTv_pin://获取验证码
                String username = mETUserName.getText().toString().trim();
                // The pattern needs exactly 11 digits starting with 1: "13800001111" passes, while
                // "1380000111" (10 digits) or "23800001111" fails.
                if (!username.matches("^1[0-9]{10}$")) {
                    Toast.makeText(mContext, "手机号格式不正确！", Toast.LENGTH_SHORT).show();
                    return;
                }
                requestPIN(username);
                break;
            case R.id.btn_register://重置
                String username1 = mETUserName.getText().toString().trim();
                // The phone check is repeated here because the number may have been edited after
                // the code was requested.
                if (!username1.matches("^1[0-9]{10}$")) {
                    Toast.makeText(mContext, "手机号格式不正确！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The password is trimmed before the length check, so "  abc12 " counts as 5
                // characters and is rejected.
                String password = mETPassWord.getText().toString().trim();
                if (password.length() < 6) {
                    Toast.makeText(mContext, "密码不得少于6位！", Toast.LENGTH_SHORT).show();
                    return;
                }
                String pin = mETPin.getText().toString().trim();
                if (TextUtils.isEmpty(pin)) {
                    Toast.makeText(mContext, "验证码不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The checks run in the order phone, password, code, and the first failure stops
                // with its own toast.
                register(username1, password, pin);
                break;
        }
    }

    /*获取验证码*/
    private void requestPIN(String username) {
        OkGo.<String>post("https://api.clinic-app.example/bone/app/sms.json")
                .params("phone", username)
                .execute(new DialogCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The countdown starts only on a retcode of "0"; otherwise the server's
                        // message is shown. On a network error the button stays enabled for
                        // another try.
                        try {
                            JSONObject jsonobj = new JSONObject(response.body());
                            if ("0".equals(jsonobj.optString("retcode"))) {
                                initTimer();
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
                        UIUtils.showToast(mActivity, "联网失败，请检查网络后重试！");
                    }
                });
    }
    /*重置密码*/
    private void register(String username, String pwd, String pin) {
        OkGo.<String>post("https://api.clinic-app.example/bone/app/resetpwd.json")
                .params("phone", username)
                .params("pwd", pwd)
                .params("code", pin)
                .execute(new DialogCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // A body that is not JSON throws here and lands in the catch, which
                            // shows a generic data error.
                            JSONObject jsonobj = new JSONObject(response.body());
                            String retcode = jsonobj.optString("retcode");
                            // optString yields an empty string for a missing retcode, which counts
                            // as failure.
                            if ("0".equals(retcode)) {
                                finish();
                                UIUtils.showToast(mActivity, "修改密码成功");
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


    /*倒计时*/
    private void initTimer() {
        // The link is disabled first so it cannot start another request while counting down;
        // onFinish enables it again.
        mTvPin.setEnabled(false);
        // Cancelling an earlier timer keeps two countdowns from writing to the same text view.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59400 ms left shows 59 seconds.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks from updating the views of a destroyed activity.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
