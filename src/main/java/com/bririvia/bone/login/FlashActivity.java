/*
 * Shows a splash screen that waits about two seconds on a background thread and then moves on.
 * initView first hands the chat helper the main looper. The worker then either preloads the chat
 * SDK's conversations and groups for a logged-in user and waits out the rest of the two seconds,
 * or simply sleeps the full time. Either way it opens the login screen and finishes, except that a
 * logged-in user whose top activity is a voice or video call screen just finishes. autoLogin posts
 * credentials, and setUserData stores the returned session, doctor and user ids in shared
 * preferences.
 */
package com.bririvia.bone.login;

import android.content.Intent;

import com.hyphenate.chat.EMClient;
import com.hyphenate.util.EasyUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.bone.MainActivity;
import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.callback.JsonCallback;
import com.bririvia.bone.ease.DemoHelper;
import com.bririvia.bone.ease.ui.VideoCallActivity;
import com.bririvia.bone.ease.ui.VoiceCallActivity;
import com.bririvia.bone.modle.UserBean;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.UIUtils;

public class FlashActivity extends BaseActivity {
    /**
     * Minimum splash duration in milliseconds.
     */
    private static final int sleepTime = 2000;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flash;
    }

    @Override
    protected void initView() {
        // Runs on the UI thread before the worker starts, giving the helper the main looper.
        DemoHelper.getInstance().initHandler(getMainLooper());
        new Thread(new Runnable() {
            public void run() {
                if (DemoHelper.getInstance().isLoggedIn()) {
                    // ** 免登陆情况 加载所有本地群和会话
                    //不是必须的，不加sdk也会自动异步去加载(不会重复加载)；
                    //加上的话保证进了主页面会话和群组都已经load完毕
                    long start = System.currentTimeMillis();
                    // Loading here, off the UI thread, means conversations and groups are ready
                    // before the next screen opens.
                    EMClient.getInstance().chatManager().loadAllConversations();
                    EMClient.getInstance().groupManager().loadAllGroups();
                    long costTime = System.currentTimeMillis() - start;
                    //wait
                    if (sleepTime - costTime > 0) {
                        try {
                            Thread.sleep(sleepTime - costTime);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    String topActivityName = EasyUtils.getTopActivityName(EMClient.getInstance().getContext());
                    // When a call screen is already on top, the splash just closes instead of
                    // opening the login screen over it.
                    if (topActivityName != null && (topActivityName.equals(VideoCallActivity.class.getName()) || topActivityName.equals(VoiceCallActivity.class.getName()))) {
                        finish();
                    } else {
                        startActivity(new Intent(mContext, LoginRegisterActivity.class));
                        finish();
                    }
                } else {
                    try {
                        Thread.sleep(sleepTime);
                    } catch (InterruptedException e) {
                    }
                    startActivity(new Intent(mContext, LoginRegisterActivity.class));
                    finish();
                }
            }
        }).start();
    }


    /*自动登录*/
    private void autoLogin(String username, String pwd) {
        OkGo.<UserBean>post("https://api.clinic-app.example/bone/app/login.json")
                .params("userName", username)
                .params("pwd", pwd)
                .execute(new JsonCallback<UserBean>() {
                    @Override
                    public void onSuccess(Response<UserBean> response) {
                        // A retcode of "0" with a user saves the ids and opens MainActivity. A "0"
                        // with no user, any other retcode (after showing the server's message) or
                        // a network error sends the user to the login screen.
                        if ("0".equals(response.body().getRetcode())) {//请求成功
                            UserBean.User user = response.body().getData();
                            if (user != null) {
                                setUserData(user);
                                startActivity(new Intent(mActivity, MainActivity.class));
                                mActivity.finish();
                            } else {//用户不存在
                                startActivity(new Intent(mActivity, LoginRegisterActivity.class));
                                mActivity.finish();
                            }
                        } else {
                            UIUtils.showToast(mActivity, response.body().getMessage());
                            startActivity(new Intent(mContext, LoginRegisterActivity.class));
                            finish();
                        }

                    }

                    @Override
                    public void onError(Response<UserBean> response) {
                        super.onError(response);
                        UIUtils.showToast(mActivity, "联网超时，请检查网络！");
                        startActivity(new Intent(mContext, LoginRegisterActivity.class));
                        finish();
                    }
                });
    }

    /*保存user信息*/
    private void setUserData(UserBean.User user) {
        // The session id stored under this key is the one HotVideoActivity reads back and sends
        // with its category request.
        SharePrefUtil.saveString(mContext, "sessionId", user.getSessionId());
        SharePrefUtil.saveString(mContext, "doctorId", user.getDoctorId());
        SharePrefUtil.saveString(mContext, "userId", user.getUserId());
    }
}
