/*
 * Shows an order center screen: a scrollable tab strip above a pager with seven PageFragment
 * pages, one for each order-status title. The BaseActivity hooks supply the layout and set up the
 * views. initView sets the title and the back click, attaches the adapter to the pager, and then
 * links the tabs to that pager.
 */
package com.bririvia.bone.myself;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.ordercenter.PageFragment;

public class OrderCenterActivity extends BaseActivity {

    @Bind(R.id.tv_title_back)
    TextView mTvBack;
    @Bind(R.id.title_text)
    TextView mTvTitle;
    @Bind(R.id.toolbar_tab)
    TabLayout toolbarTab;
    @Bind(R.id.main_vp_container)
    ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_center;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Passing this compiles only because the activity is a View.OnClickListener, a type it
        // gets through BaseActivity.
        mTvBack.setOnClickListener(this);
        mTvTitle.setText("订单中心");
        toolbarTab.setTabMode(TabLayout.MODE_SCROLLABLE);/*设置tab为可滚动模式*/
        // The adapter has to be set before setupWithViewPager, because the tabs are built from the
        // adapter's count and page titles; with no adapter, no tabs appear.
        setViewPagerAdapter();
        toolbarTab.setupWithViewPager(mViewPager);/*将TabLayout和ViewPager关联起来。*/
    }

    private ViewPagerAdapter myPagerAdapter;

    /*为viewpager添加adapter，用于viewpager的初始化加载和更新*/
    private void setViewPagerAdapter(){
        myPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(myPagerAdapter);/*对viewPager进行适配*/
    }

    private class ViewPagerAdapter extends FragmentPagerAdapter {

        private String[] tabTitles = {"全部", "待支付", "已支付", "已使用", "未使用", "逾期", "赠送"};

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {/*对于每一个页卡对应的fragment进行实例化*/
            // Each call makes a new fragment; FragmentPagerAdapter calls getItem only when the
            // FragmentManager does not already hold a fragment for that position.
            return new PageFragment(position);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position runs from 0 to 6, as bounded by getCount, so index 1 gives the second
            // title.
            return tabTitles[position];
        }
    }
}
