/*
 * Shows two tabs, each a fragment in a ViewPager, under the title "我的收藏". initView sets the title
 * and back button through BaseActivity helpers, then initData builds a fragment list and a title
 * list and hands both to FragmentAdapter. The TabLayout then takes its tabs from the pager.
 */
package com.bririvia.bone.myself;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.meeting.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 *
 */

public class MyCollectActivity_copy extends BaseActivity {

    @Bind(R.id.tv_title_back)
    TextView tvTitleBack;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.ib_right)
    ImageButton ibRight;
    @Bind(R.id.right_text)
    TextView rightText;
    @Bind(R.id.right_text_text)
    TextView mRightTextText;
    @Bind(R.id.iv_add)
    ImageView mIvAdd;
    @Bind(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @Bind(R.id.mTabLayout)
    TabLayout myTabLayout;
    private List<String> titleList;
    private List<Fragment> framentlist;
    @Bind(R.id.activity_my_meeting)
    LinearLayout activityMyMeeting;
    @Bind(R.id.mViewPager)
    ViewPager mViewPager;
    @Bind(R.id.status_bar)
    View statusBar;

    @Override
    protected void initView() {
        setTitleText("我的收藏");
        onShowTitleBack(true);
        initData();
    }

    private void initData() {
        titleList = new ArrayList<>();
        framentlist = new ArrayList<>();
        // Keep this order in step with titleList below. The two lists are passed side by side, so
        // index 0 of each describes the first tab (CollectNewsFragment, "资讯") and index 1 the
        // second (CollectVideoFragment, "视频").
        framentlist.add(new CollectNewsFragment());
        framentlist.add(new CollectVideoFragment());
        titleList.add("资讯");
        titleList.add("视频");
        // The adapter is set before the TabLayout is linked, so the tabs are built from its page
        // titles at link time.
        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), framentlist, titleList));
        //把tab跟viewpager拉接起来
        myTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_meeting;
    }
}
