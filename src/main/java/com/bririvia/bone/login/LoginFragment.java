/*
 * Shows the login form, filled in from saved preferences, and runs a two-stage sign-in. First it
 * POSTs the entered name and password to the app server. If the reply's retcode is "0",
 * setUserData saves the session fields through SharePrefUtil and inserts a fixed support contact
 * through FriendDaoOpe. It then logs in to the EMClient chat service with the user id and password
 * the server returned. loginHX reads the saved username back, so the saves must come first. A
 * successful chat login loads groups and conversations and opens MainActivity.
 */
package com.bririvia.bone.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.HttpUtils;
import com.bririvia.bone.MainActivity;
import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseFragment;
import com.bririvia.bone.bean.Friends;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.ease.DemoHelper;
import com.bririvia.bone.ease.db.DemoDBManager;
import com.bririvia.bone.manager.FriendDaoOpe;
import com.bririvia.bone.modle.UserBean;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.UIUtils;

import java.io.InvalidClassException;
import java.util.List;

public class LoginFragment extends BaseFragment {

    private static final String USER = "user_info";

    @Bind(R.id.mET_userName)
    EditText mETUserName;
    @Bind(R.id.mET_passWord)
    EditText mETPassWord;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initView(View view) {
        // setUserData saves an empty password, so after a successful login the password field
        // starts blank here.
        String username = SharePrefUtil.getString(mContext, "username", "");
        String pwd = SharePrefUtil.getString(mContext, "pwd", "");
        mETUserName.setText(username);
        mETPassWord.setText(pwd);
        // Logs out of the chat client whenever the form view is built. The null callback means the
        // result of the logout is ignored.
        EMClient.getInstance().logout(false,null);
    }

    @Override
    protected void initData() {

    }

    /**
     * The ButterKnife binder routes both views to this method. Input is trimmed first, so a field
     * holding only spaces counts as empty and gets a toast instead of a request.
     */
    @OnClick({R.id.mTV_forget_pwd, R.id.btn_login})
    @Override
    protected void onInitClick(View v) {
        super.onInitClick(v);
        Intent intent;
        switch (v.getId()) {
            case R.id.mTV_forget_pwd:
                intent = new Intent(mContext, ForgetPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_login:
                String username = mETUserName.getText().toString().trim();
                String pwd = mETPassWord.getText().toString().trim();
                if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(pwd)) {
                    login(username, pwd);
                } else {
                    Toast.makeText(mContext, "账号或密码不能为空！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    /**
     * Shows the loading dialog, posts userName and pwd as form parameters and parses the reply
     * into a UserBean. Both callbacks dismiss the dialog.
     */
    private void login(final String username, final String pwd) {
        loadingDialog.show();
        PostRequest<UserBean> post = OkGo.<UserBean>post("https://www.bone-service.example/bone/app/login.json")
                .params("userName", username)
                .params("pwd", pwd);
        post.execute(new DialogCallback<UserBean>(mActivity) {
            @Override
            public void onSuccess(Response<UserBean> response) {
                loadingDialog.dismiss();
                // Only retcode "0" counts as success; any other value shows the server's message.
                // A success with no data returns silently, so no preferences are written and no
                // chat login follows.
                if ("0".equals(response.body().getRetcode())) {
                    UserBean.User user = response.body().getData();
                    if (user == null) return;
                    //返回成功登陆，保存用户数据
                    try {
                        setUserData(user, username);
                    } catch (InvalidClassException e) {
                        e.printStackTrace();
                    }
                } else {
                    UIUtils.showToast(mActivity, response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<UserBean> response) {
                // Any request failure ends here, and the same timeout toast is shown whatever the
                // cause.
                super.onError(response);
                loadingDialog.dismiss();
                //login step 4:联网超时，登陆失败，请检查网络
                UIUtils.showToast(mActivity, "联网超时，请检查网络！");
            }
        });
    }

    /**
     * 登陆环信服务器
     */
    private void loginHX(String user_number, String password) {
        //login step 5:登录环信服务器
        DemoDBManager.getInstance().closeDB(); // 重新登录时关闭环信数据库
        // This reads the username that setUserData saved just before, not the user_number
        // argument. The helper therefore gets the typed login name, while the chat login uses the
        // server's user id.
        DemoHelper.getInstance().setCurrentUserName(SharePrefUtil.getString(mContext, "username", ""));
        // onError posts its toasts through HttpUtils.runOnUiThread instead of showing them
        // directly from this callback.
        EMClient.getInstance().login(user_number, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                //5.1登录成功 获取数据
                EMClient.getInstance().groupManager().loadAllGroups();
                // Loads stored groups and conversations before the nickname refresh and the switch
                // to MainActivity.
                EMClient.getInstance().chatManager().loadAllConversations();
                //更新当前用户的nickname
                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                //跳转
                startActivity(new Intent(mContext, MainActivity.class));
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(final int code, String error) {
                //login step 6:登陆失败 显示错误信息
                HttpUtils.runOnUiThread(new Runnable() {
                    public void run() {
                        // Known chat error codes map to fixed messages. Any other code falls to
                        // default, which appends the number; for example, code 999 shows the
                        // generic failure text followed by 999.
                        switch (code) {
                            case 2:
                                UIUtils.showToast(mActivity, "网络异常,稍后请重新登录");
                                break;
                            case 202:
                                UIUtils.showToast(mActivity, "账号或密码错误，稍后请重新登录 ");
                                break;
                            case 204:
                                UIUtils.showToast(mActivity, "此用户不存在");
                                break;
                            case 207:
                                UIUtils.showToast(mActivity, "账户被删除 ");
                                break;
                            case 300:
                                UIUtils.showToast(mActivity, "无法访问到服务器 ,稍后请重新登录");
                                break;
                            case 301:
                                UIUtils.showToast(mActivity, "等待服务器响应超时 ,稍后请重新登录");
                                break;
                            case 302:
                                UIUtils.showToast(mActivity, "服务器繁忙 ,稍后请重新登录");
                                break;
                            default:
                                UIUtils.showToast(mActivity, "登录失败，稍后请重新登录 " + code);
                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * Takes the row id of a stored contact with hxid "gxs" when one is found. The new Friends
     * object then carries that id into insertData.
     */
    private Long keyId;
    private void setUserData(UserBean.User user, String username) throws InvalidClassException {
        //保存用户数据
        SharePrefUtil.saveString(mContext, "username", username);
        SharePrefUtil.saveString(mContext, "pwd", "");
        SharePrefUtil.saveString(mContext, "sessionId", user.getSessionId());
        SharePrefUtil.saveString(mContext, "doctorId", user.getDoctorId());
        SharePrefUtil.saveString(mContext, "userId", user.getUserId());
        SharePrefUtil.saveString(mContext, "nickname", user.getNickname());
        SharePrefUtil.saveString(mContext, "portrait", user.getPortrait());

        //保存头像和昵称到数据库
        List<Friends> friendsList = FriendDaoOpe.queryForHxId(mContext, "gxs");
        if (friendsList != null && friendsList.size() > 0) {
            keyId = friendsList.get(0).getId();
        }
        Friends friends = new Friends();
        if (keyId != Long.valueOf(-1L)) {
            friends.setId(keyId);
        }
        // The contact gets a fixed name, and its photo is an image bundled in the app's assets.
        friends.setHxid("gxs");
        friends.setName("在线客服");
        friends.setPhoto("file:///android_asset/icon_women.png");
        FriendDaoOpe.insertData(mContext, friends);

        //login step 3:获取用户数据成功，再登录环信服务器
        loginHX(user.getUserId(), user.getPwd());

    }

}
