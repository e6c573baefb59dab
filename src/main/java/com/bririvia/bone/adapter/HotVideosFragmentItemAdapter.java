/*
 * Pages a ViewPager over video types. Each page is a VideosItemFragment built from the type at its
 * position, and its tab title is that type's name.
 */
package com.bririvia.bone.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bririvia.bone.fragment.VideosItemFragment;
import com.bririvia.bone.modle.HotMettingTypeBean;

import java.util.List;

/**
 * One VideosItemFragment per video type, titled with the type name.
 */
public class HotVideosFragmentItemAdapter extends FragmentPagerAdapter {

    private final List<HotMettingTypeBean.DataBean> mData;

    public HotVideosFragmentItemAdapter(FragmentManager fm, List<HotMettingTypeBean.DataBean> data) {
        super(fm);
        mData = data;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the fragment manager does not already hold the
        // page's fragment, so it runs once per page until that fragment is dropped.
        return new VideosItemFragment(mData.get(position));
    }

    @Override
    public int getCount() {
        // data must not be null, because its size is read directly; that size sets the number of
        // pages.
        return mData.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mData.get(position).getVideoTypeName();
    }
}
