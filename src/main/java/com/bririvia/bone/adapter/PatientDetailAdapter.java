/*
 * Pages three patient fragments, for visit, surgery and follow-up records, under fixed tab titles.
 * The fragments come from the caller's list, and the page count is a constant.
 */
package com.bririvia.bone.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class PatientDetailAdapter extends FragmentPagerAdapter {

    //显示的页数
    final int PAGE_COUNT = 3;
    //页卡名称
    private String tabTitles[] = new String[]{"就诊记录", "手术记录", "随访记录"};
    // 上下文
    private Context context;
    //Fragment集合
    private List<Fragment> mListFragment;

    public PatientDetailAdapter(FragmentManager fm, Context context, List<Fragment> data) {
        super(fm);
        this.context = context;
        this.mListFragment = data;


    }

    @Override
    public Fragment getItem(int position) {
        // The list must hold at least three fragments, because positions 0 to 2 are requested; the
        // list order sets the tab order.
        return mListFragment.get(position);
    }

    @Override
    public int getCount() {
        //在这里设置需要显示的页数，一般都与fragment的数量相对应
        return PAGE_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // The position indexes tabTitles directly, so it must be between 0 and 2.
        return tabTitles[position];
    }

}
