/*
 * Base for fragments that inflate a subclass-supplied layout, bind optional title-bar views, and
 * run the subclass's initData once per created view, but only when a view exists and the fragment
 * is visible. onCreateView inflates and binds, records visibility, creates the loading dialog,
 * tries lazyLoad and then calls initView, so an already visible fragment runs initData before
 * initView. setUserVisibleHint and onHiddenChanged update visibility and retry lazyLoad through
 * onVisible. onDestroyView clears isPrepared, and the next onCreateView resets isFirstLoad so data
 * loads again for the new view.
 */
package com.bririvia.bone.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bririvia.bone.R;
import com.bririvia.bone.utils.MyProgressLoading;
import com.bririvia.bone.utils.StringUtil;

public  abstract class BaseFragment extends Fragment implements View.OnClickListener {
    //初始化控件
    @Nullable
    @Bind(R.id.tv_title_back)
    protected TextView mTitleBack;
    @Nullable
    @Bind(R.id.title_text)
    protected TextView mTitle;
    @Nullable
    @Bind(R.id.ib_right)
    protected ImageButton mRightImage;
    @Nullable
    @Bind(R.id.right_text)
    protected TextView mRightText;
    @Nullable
    @Bind(R.id.right_text_text)
    protected TextView mRightTextText;
    @Nullable
    @Bind(R.id.status_bar)
    protected View mStatusBar;

    /**
     * Kept from onCreateView for subclasses that need to inflate more views.
     */
    protected LayoutInflater inflater;
    /**
     * Both are set in onAttach, so they are null before the fragment is attached.
     */
    protected Activity mActivity;
    protected Context mContext;

    /**
     * isPrepared is true while an inflated and bound view exists. isVisible starts from the
     * fragment's own state when its view is created and then follows the two visibility
     * callbacks, so initData waits until the fragment is visible.
     */
    private boolean isPrepared;
    /**
     * Cleared by lazyLoad once initData has run and reset for each new view in onCreateView.
     */
    private boolean isFirstLoad = true;
    private boolean isVisible;
    /**
     * Created at most once per fragment instance and reused across view recreations; onPause
     * dismisses it.
     */
    public MyProgressLoading loadingDialog;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ---------------------------1、创建视图之前的准备工作 -----------------------
        onBeforeCreateView();
        // ---------------------------2、创建视图 --------------------------------------------------------
        this.inflater = inflater;
        // A recreated view starts with no data, so it must be allowed to load again.
        isFirstLoad = true;
        // Subclasses must override getLayoutId, because the default 0 is not a layout resource.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);//一定要在 initView 前绑定
        isPrepared = true;
        // A fragment added by a plain transaction gets no visibility callback, so it starts as
        // visible unless a pager or a hide says otherwise.
        isVisible = getUserVisibleHint() && !isHidden();
        // ---------------------------3、已经在xml配置好的控件初始化 ---------------------------------------------------
        if (loadingDialog == null){
            loadingDialog = new MyProgressLoading(getActivity(), R.style.DialogStyle);
        }
        lazyLoad();
        initView(view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing here keeps a loading dialog from staying on screen while the fragment is
        // paused.
        if (loadingDialog != null){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists; isPrepared then stops lazyLoad, and
        // onCreateView reads the hint again.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * Subclasses that override this must call super to keep lazy loading.
     */
    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }


    /**
     * Example: a pager creates an off-screen page, so prepared is true and visible is false and
     * nothing loads; when the user swipes to it, visible becomes true and initData runs; later
     * swipes back find isFirstLoad false and return.
     */
    protected void lazyLoad() {
        if (!isPrepared || !isVisible || !isFirstLoad) {
            return;
        }
        // Clearing the flag before initData means a lazyLoad reached again from inside initData
        // returns at once.
        isFirstLoad = false;
        initData();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 3、抽象方法，必须由子类实现
    ///////////////////////////////////////////////////////////////////////////

    /**
     * -------------------- 创建完视图后，已经在xml配置好的控件初始化 -------------------------
     * <p>设置控件、设置监听，设置适配器等</p>
     */
    protected abstract void initView(View view);

    /**
     * 初始化数据，如：初始化或更新数据，请求数据等
     */
    protected abstract void initData();


    ///////////////////////////////////////////////////////////////////////////
    // 2、开放方法，可以由子类实现
    ///////////////////////////////////////////////////////////////////////////


    protected void onBeforeCreateView() {
    }

    protected int getLayoutId() {
        return 0;
    }

    protected void onShowTitleBack(boolean isShow) {
        // Each title-bar helper returns quietly when its view is absent from the layout.
        if (mTitleBack == null) return;
        if (isShow) {
            mTitleBack.setVisibility(View.VISIBLE);
            // Registering this fragment as listener makes a back click reach onClick, which
            // finishes the activity.
            mTitleBack.setOnClickListener(this);
        } else {
            mTitleBack.setVisibility(View.GONE);
        }
    }

    protected void setTitleText(CharSequence cs) {
        // Blank text is ignored, so the current title stays.
        if (mTitle == null || StringUtil.isBland(cs))
            return;
        mTitle.setText(cs);
    }

    protected void setTitleText(int resId) {
        if (mTitle == null)
            return;
        mTitle.setText(resId);
    }

    protected void setRightImage(int resid) {
        if (mRightImage == null)
            return;
        mRightImage.setVisibility(View.VISIBLE);
        mRightImage.setImageResource(resid);
    }

    protected void setRightImage(Bitmap bitmap) {
        if (mRightImage == null)
            return;
        mRightImage.setVisibility(View.VISIBLE);
        mRightImage.setImageBitmap(bitmap);
    }

    /**
     * Unlike the resource-id overload, this one registers no click listener; onShowRightText(true)
     * adds it.
     */
    protected void setRightText(CharSequence cs) {
        if (mRightText == null || StringUtil.isBland(cs))
            return;
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText(cs);
    }

    protected void setRightText(int resid) {
        if (mRightText == null)
            return;
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText(resid);
        mRightText.setOnClickListener(this);
    }

    protected void onShowRightText(boolean isShow) {
        if (mRightText == null) return;
        if (isShow) {
            mRightText.setVisibility(View.VISIBLE);
            mRightText.setOnClickListener(this);
        } else {
            mRightText.setVisibility(View.GONE);
        }
    }

    protected void setRightTextText(int resid) {
        if (mRightTextText == null)
            return;
        mRightTextText.setVisibility(View.VISIBLE);
        mRightTextText.setText(resid);
        mRightTextText.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only the back view gets built-in handling; every click, including that one, is then
        // passed to onInitClick.
        switch (v.getId()) {
            case R.id.tv_title_back:
                mActivity.finish();
                break;
        }
        onInitClick(v);
    }


    /**
     * Hook for subclasses to handle clicks on views they registered with this fragment as
     * listener.
     */
    protected void onInitClick(View v) {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, so title-bar helpers become no-ops until a new view is bound.
        ButterKnife.unbind(this);
        // Without a view nothing may load until onCreateView binds a new one.
        isPrepared = false;
    }
}
