/*
 * Hosts the login and register fragments in one container and switches between them with two tab
 * layouts. initView creates both fragments but adds only the login one. onTabClicked hides the
 * current fragment, adds the other on first use and shows it, and it also moves the selected state
 * and the arrow image. RegisterFragment reaches mTabs directly to return to the login tab after a
 * registration.
 */
package com.bririvia.bone.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity;

public class LoginRegisterActivity extends BaseActivity {

    @Bind(R.id.mIv_arrow_login)
    ImageView mIvArrowLogin;
    @Bind(R.id.mIv_arrow_register)
    ImageView mIvArrowRegister;

    private LoginFragment mLoginFragment;
    private RegisterFragment mRegisterFragment;
    /**
     * Indexed in step with mTabs: position 0 is login and position 1 is register.
     */
    private Fragment[] fragments;
    public LinearLayout[] mTabs;

    /**
     * index is the tab just clicked and currentTabIndex is the one shown; they differ only while
     * onTabClicked runs.
     */
    private int index;
    private int currentTabIndex;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_register;
    }

    @Override
    protected void initView() {
        mLoginFragment = new LoginFragment();
        mRegisterFragment = new RegisterFragment();
        currentTabIndex = 0;
        setTitleText("医生登录");

        fragments = new Fragment[]{mLoginFragment, mRegisterFragment };
        mTabs = new LinearLayout[2];
        mTabs[0] = (LinearLayout) findViewById(R.id.ll_login);
        mTabs[1] = (LinearLayout) findViewById(R.id.ll_register);
        mTabs[0].setSelected(true);
        getSupportFragmentManager().beginTransaction().add(R.id.rl_content, mLoginFragment).show(mLoginFragment).commit();

    }

    /**
     * Example: on the login tab (0), clicking register sets index to 1, hides the login fragment,
     * adds the register fragment on the first switch only, and shows it. Clicking the tab already
     * shown runs no transaction but still resets the selection. A view id other than the two tabs
     * leaves index unchanged.
     */
    public void onTabClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_login:
                index = 0;
                mIvArrowLogin.setVisibility(View.VISIBLE);
                mIvArrowRegister.setVisibility(View.GONE);
                break;
            case R.id.ll_register:
                index = 1;
                mIvArrowLogin.setVisibility(View.GONE);
                mIvArrowRegister.setVisibility(View.VISIBLE);
                break;
        }
        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            if (!fragments[index].isAdded()) {
                trx.add(R.id.rl_content, fragments[index]);
            }
            trx.show(fragments[index]).commit();
        }
        mTabs[currentTabIndex].setSelected(false);
        mTabs[index].setSelected(true);
        currentTabIndex = index;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
