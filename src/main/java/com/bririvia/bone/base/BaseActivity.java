/*
 * Gives every screen a shared lifecycle. onCreate registers the activity in AtyContainer and
 * onDestroy removes it. A lazily built loading dialog is driven by showLoading and dismissLoading,
 * and the optional title views by onShowTitleBack and setTitleText. Subclasses supply getLayoutId
 * and initView and react to clicks in onInitClick rather than overriding onClick.
 */
package com.bririvia.bone.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bririvia.bone.R;
import com.bririvia.bone.utils.AtyContainer;
import com.bririvia.bone.utils.MyProgressLoading;
import com.bririvia.bone.utils.StringUtil;
import com.bririvia.bone.utils.UIUtils;

/**
 * Base activity. It sets the layout, binds the views (the title-bar views are optional), then
 * calls init and initView. Clicks given to it finish on tv_title_back and all go to onInitClick.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    @Nullable
    @Bind(R.id.tv_title_back)
    protected TextView mTitleBack;
    @Nullable
    @Bind(R.id.title_text)
    protected TextView mTitle;

    /**
     * Both refer to this same activity; they are null until onCreate sets them.
     */
    protected Context mContext;
    protected Activity mActivity;

    private MyProgressLoading mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initView, which already uses them.
        mContext = this;
        mActivity = this;
        AtyContainer.getInstance().addActivity(this);
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        init(savedInstanceState);
        initView();
    }

    protected abstract int getLayoutId();

    /**
     * Runs after binding and before initView.
     */
    protected void init(Bundle savedInstanceState) {
    }

    protected abstract void initView();

    protected void onShowTitleBack(boolean isShow) {
        // Layouts without a back view leave mTitleBack null, so the call does nothing there.
        if (mTitleBack == null) return;
        if (isShow) {
            mTitleBack.setVisibility(View.VISIBLE);
            mTitleBack.setOnClickListener(this);
        } else {
            mTitleBack.setVisibility(View.GONE);
        }
    }

    protected void setTitleText(CharSequence cs) {
        // A null title view, or a text that isBland accepts, leaves the current title unchanged.
        if (mTitle == null || StringUtil.isBland(cs))
            return;
        mTitle.setText(cs);
    }

    protected void showToast(String msg) {
        UIUtils.showToast(mContext, msg);
    }

    protected void showLoading() {
        // Created on first use and reused by every later call.
        if (mLoadingDialog == null) {
            mLoadingDialog = new MyProgressLoading(this, R.style.DialogStyle);
        }
        // Skipped while the activity is finishing, so no dialog opens on a window about to close.
        // A dialog that is already showing is not shown twice.
        if (!isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    protected void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // The back view finishes, and onInitClick still receives every click, the back click
        // included.
        switch (v.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
        }
        onInitClick(v);
    }

    protected void onInitClick(View v) {
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so that it does not outlive the
        // activity's window.
        dismissLoading();
        AtyContainer.getInstance().removeActivity(this);
        super.onDestroy();
        // Unbinding sets the bound title fields back to null.
        ButterKnife.unbind(this);
    }
}
