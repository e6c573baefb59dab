/*
 * Shows a recommendation screen that only sets up its title bar. getLayoutId names the
 * activity_recommend layout, and initView turns on the back button and sets the title to "推荐". The
 * @Bind fields are filled by RecommendActivity$$ViewBinder.
 */
package com.bririvia.bone.myself;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity;

public class RecommendActivity extends BaseActivity {

    @Bind(R.id.status_bar)
    View statusBar;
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
    @Bind(R.id.activity_recommend)
    LinearLayout activityRecommend;

    @Override
    protected void initView() {
        onShowTitleBack(true);
        setTitleText("推荐");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend;
    }
}
