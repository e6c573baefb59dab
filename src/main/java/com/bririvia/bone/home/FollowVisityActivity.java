/*
 * Hosts two tabs of the user's follow-ups: a record list and the reminder list. initView sets the
 * back button and title, fills a pager with one fragment per tab through FragmentAdapter together
 * with a matching title list, and links the tab strip to that pager so the tabs show the adapter's
 * titles.
 */
package com.bririvia.bone.home;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.meeting.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class FollowVisityActivity extends BaseActivity
{
    @Bind(R.id.status_bar)
    View statusBar;
    @Bind(R.id.mTabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.mViewPager)
    ViewPager mViewPager;
    @Bind(R.id.mTV_Error)
    TextView mTVError;
    private List<Fragment> list;
    private List<String> titleList;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_hot_video;
    }

    @Override
    protected void initView()
    {
        onShowTitleBack(true);
        setTitleText("我的随访");

        mTabLayout.setupWithViewPager(mViewPager);
        list = new ArrayList<>();
        titleList = new ArrayList<>();

        // Fragments and titles are paired by index: records first, reminders second.
        list.add(new FollowRecrodFragment());
        list.add(new FollowRemindFragment());

        titleList.add("随访记录");
        titleList.add("随访提醒");

        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), list, titleList));
        mTabLayout.setupWithViewPager(mViewPager);
        // A limit of 2 keeps both pages in memory while the other one is showing.
        mViewPager.setOffscreenPageLimit(2);
    }


    private void requesData()
    {
    }


}
