/*
 * Pages news modules in a ViewPager. Each page is a NewsItemFragment given its module and the
 * banner list, and its tab title is the module's typeName.
 */
package com.bririvia.bone.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bririvia.bone.fragment.NewsItemFragment;
import com.bririvia.bone.modle.NewsBannerBean;
import com.bririvia.bone.modle.NewsBean;

import java.util.List;

/**
 * One NewsItemFragment per news module, titled with the module name; every page shows the same
 * banners.
 */
public class NewsAdapter extends FragmentPagerAdapter {

    private final List<NewsBean.DataBean> mData;
    /**
     * A single list reference that is handed to every page.
     */
    private final List<NewsBannerBean.DataBean> mBannerList;

    public NewsAdapter(FragmentManager fm, List<NewsBean.DataBean> data, List<NewsBannerBean.DataBean> bannerList) {
        super(fm);
        mData = data;
        mBannerList = bannerList;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for pages whose fragment the manager does not
        // already hold.
        return new NewsItemFragment(mData.get(position), mBannerList);
    }

    @Override
    public int getCount() {
        // data must not be null; its size sets the number of pages and tabs.
        return mData.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mData.get(position).getTypeName();
    }
}
