/*
 * Shows a customer service screen with two actions: placing a phone call through CallUtil and
 * opening a chat. The binder wires both labels to onViewClicked, which branches on the view id.
 */
package com.bririvia.bone.myself;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.ease.ui.ChatActivity;
import com.bririvia.bone.utils.CallUtil;

public class KefuActivity extends BaseActivity {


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
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_kefu)
    TextView mTvKefu;
    @Bind(R.id.status_bar)
    View statusBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kefu;
    }

    @Override
    protected void initView() {
        titleText.setText("在线客服");
        onShowTitleBack(true);
    }

    @OnClick({R.id.tv_phone, R.id.tv_kefu})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_phone:
                // The number string is passed unchanged to CallUtil, which does the dialing with
                // mActivity as its context.
                CallUtil.call(mActivity,"4000000000");
                break;
            case R.id.tv_kefu:
                // ChatActivity receives the peer id "gxs", a display name and type "1" as string
                // extras; these keys must match the ones ChatActivity reads.
                Intent intent = new Intent(mContext, ChatActivity.class);
                intent.putExtra("userId", "gxs");
                intent.putExtra("userName", "在线客服");
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
        }
    }
}
