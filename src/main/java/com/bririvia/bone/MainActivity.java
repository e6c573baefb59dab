/*
 * Builds the four-tab main screen during BaseActivity's initView. The tab labels are wired to
 * showTab. The fragments are either created and added under the tags "0" to "3", or found again by
 * those tags after a re-creation. mCurrent records the shown tab. showTab swaps visibility in one
 * hide/show transaction and selectTab recolours the labels, so both must stay in step with
 * mCurrent.
 */
package com.bririvia.bone;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.fragment.FollowFragment;
import com.bririvia.bone.fragment.HomeFragment;
import com.bririvia.bone.fragment.MySelfFragment;
import com.bririvia.bone.fragment.NewsFragment;

/**
 * Main screen after login: the tabs 首页, 资讯, 随访 and 个人中心 over one container. All four
 * fragments are added at the start (their views exist from then on) and switched by show/hide.
 */
public class MainActivity extends BaseActivity {
    /** Read by MySelfFragment to mark the home tab as certified. */
    public HomeFragment mHomeFragment;

    /**
     * Indexed like the tabs (0 home, 1 news, 2 follow, 3 me); the index also serves as the
     * fragment's tag.
     */
    private final Fragment[] mFragments = new Fragment[4];
    private final TextView[] mTabs = new TextView[4];
    /**
     * Index of the shown fragment. It starts at 0, which matches a first launch, where only
     * fragment 0 is left visible.
     */
    private int mCurrent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        int[] tabIds = {R.id.main_tab_home, R.id.main_tab_news, R.id.main_tab_follow, R.id.main_tab_me};
        for (int i = 0; i < tabIds.length; i++) {
            // The listener needs a value fixed for each tab, while i keeps changing as the loop
            // runs.
            final int index = i;
            mTabs[i] = (TextView) findViewById(tabIds[i]);
            mTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < mFragments.length; i++) {
            // After a re-creation the fragment manager has brought the fragments back itself.
            mFragments[i] = fm.findFragmentByTag(String.valueOf(i));
        }
        // A missing fragment 0 is taken to mean a first start; otherwise all four are assumed to
        // have been restored together.
        if (mFragments[0] == null) {
            mFragments[0] = new HomeFragment();
            mFragments[1] = new NewsFragment();
            mFragments[2] = new FollowFragment();
            mFragments[3] = new MySelfFragment();
            FragmentTransaction transaction = fm.beginTransaction();
            for (int i = 0; i < mFragments.length; i++) {
                transaction.add(R.id.main_content, mFragments[i], String.valueOf(i));
                if (i != 0) {
                    transaction.hide(mFragments[i]);
                }
            }
            transaction.commit();
        } else {
            for (int i = 0; i < mFragments.length; i++) {
                // After a restore, the shown tab is the fragment that is not hidden. If several
                // qualify, the last one wins; if none do, mCurrent stays 0.
                if (!mFragments[i].isHidden()) {
                    mCurrent = i;
                }
            }
        }
        mHomeFragment = (HomeFragment) mFragments[0];
        selectTab(mCurrent);
    }

    private void showTab(int index) {
        // Tapping the shown tab again does nothing, so no empty transaction is committed.
        if (index == mCurrent) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .hide(mFragments[mCurrent])
                .show(mFragments[index])
                .commit();
        // Updated only after the transaction is built, because hide() above must still name the
        // fragment that was shown before.
        mCurrent = index;
        selectTab(index);
    }

    private void selectTab(int index) {
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.colorPrimary : R.color.text_black_gray));
        }
    }
}
