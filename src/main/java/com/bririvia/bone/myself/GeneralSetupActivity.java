/*
 * Shows a settings screen with rows for account security, checking for updates and logging out.
 * The layout comes from getLayoutId, and initView sets the title and the back control. The four
 * clickable views all route through onViewClicked, which branches on the view id. Logging out
 * clears stored preference entries, signs out of the chat client, closes the activity stack and
 * opens the login screen.
 */
package com.bririvia.bone.myself;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.login.ForgetPwdActivity;
import com.bririvia.bone.login.LoginRegisterActivity;
import com.bririvia.bone.utils.AtyContainer;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.SystemUtil;

public class GeneralSetupActivity extends BaseActivity {

    @Bind(R.id.tv_title_back)
    TextView tvTitleBack;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.ib_right)
    ImageButton ibRight;
    @Bind(R.id.right_text)
    TextView rightText;
    @Bind(R.id.right_text_text)
    TextView rightTextText;
    @Bind(R.id.iv_add)
    ImageView ivAdd;
    @Bind(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @Bind(R.id.mLL_safe)
    LinearLayout mLLSafe;
    @Bind(R.id.mll_check_update)
    LinearLayout mllCheckUpdate;
    @Bind(R.id.mll_exit)
    LinearLayout mllExit;
    @Bind(R.id.status_bar)
    View statusBar;
    @Bind(R.id.activity_general_setup)
    LinearLayout activityGeneralSetup;

    @Override
    protected void initView() {
        // Sets the title directly on the bound view, so initView relies on the fields being bound
        // before it runs.
        titleText.setText("通用设置");
        onShowTitleBack(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_general_setup;
    }

    /**
     * These ids match the four views that the binder attaches listeners to; an id missing from
     * either place leaves that row with no action.
     */
    @OnClick({R.id.tv_title_back, R.id.mLL_safe, R.id.mll_check_update, R.id.mll_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
            // The security row opens ForgetPwdActivity on top of this screen and leaves this
            // screen on the stack.
            case R.id.mLL_safe:
                startActivity(new Intent(mContext, ForgetPwdActivity.class));
                break;
            case R.id.mll_check_update:
                // The update check is handed entirely to SystemUtil, with the context passed in.
                SystemUtil.checkVersion(mContext);
                break;
            case R.id.mll_exit:
                // Each of the nine keys is passed to SharePrefUtil.clear before sign-out; a key
                // not listed here is left untouched by this branch.
                SharePrefUtil.clear(mContext, "saveTime");
                SharePrefUtil.clear(mContext, "cultivate");
                SharePrefUtil.clear(mContext, "hotMetting");
                SharePrefUtil.clear(mContext, "doctorFriend");
                SharePrefUtil.clear(mContext, "videoDetail");
                SharePrefUtil.clear(mContext, "videoDetail1");
                SharePrefUtil.clear(mContext, "orgMetting");
                SharePrefUtil.clear(mContext, "conversation");
                SharePrefUtil.clear(mContext, "newsFragment");
                // With true, the chat logout also unbinds the device token. The null callback
                // means the result is never checked and the steps below run at once.
                EMClient.getInstance().logout(true, null);
                // The activity stack is closed before the login screen is started, so the new
                // LoginRegisterActivity is not among the screens being finished.
                AtyContainer.getInstance().finishAllActivity();
                startActivity(new Intent(this, LoginRegisterActivity.class));
                break;
        }
    }
}
