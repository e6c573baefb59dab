/*
 * Fragment that shows a paged list of follow-up records, fetched as a JSON string and parsed with
 * Gson. mDataBeans gathers every page loaded so far and is the list the adapter shows. mData holds
 * only the latest page and decides whether load-more asks for another page. Refresh clears the
 * gathered list and reloads page 1. Tapping a record opens the patient case screen with that
 * record's patient details and type 2.
 */
package com.bririvia.bone.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.FollowRecordListAdapter;
import com.bririvia.bone.base.BaseFragment;
import com.bririvia.bone.modle.FollowRecodListBean;
import com.bririvia.bone.utils.LogUtil;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.UIUtils;
import com.bririvia.bone.widget.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 随记记录
 */
public class FollowRecrodFragment extends BaseFragment {
    @Bind(R.id.list_view)
    RecyclerView mListView;
    @Bind(R.id.mSwipe)
    SmartRefreshLayout mSwipe;

    private FollowRecordListAdapter mAdapter;
    /**
     * Every record loaded so far. The adapter is built on this same list object, so it is cleared
     * and appended in place and never replaced.
     */
    private ArrayList<FollowRecodListBean.DataBean> mDataBeans = new ArrayList<>();
    private int mPage = 1;
    /**
     * Only the latest page. If it is null or empty, load-more stops asking; before the first reply
     * it is null.
     */
    private List<FollowRecodListBean.DataBean> mData;


    @Override
    protected void initView(View view) {
        mListView.setLayoutManager(new LinearLayoutManager(mContext));
        mSwipe.setRefreshHeader(new MaterialHeader(mContext).setShowBezierWave(false));
        mSwipe.setEnableHeaderTranslationContent(false);
        mSwipe.setPrimaryColorsId(R.color.colorPrimary);
        // Load-more works even when the list is too short to fill the screen.
        mSwipe.setEnableLoadmoreWhenContentNotFull(true);
        mSwipe.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page advances only when a request follows. finishLoadmore(500) ends the
                // spinner after 500 ms whether or not a request follows.
                refreshlayout.finishLoadmore(500);
                // For example, if page 2 came back empty, mData is empty, so the next load-more
                // shows the toast and mPage stays at 2.
                if (mData == null || mData.isEmpty()) { //无更多
                    mSwipe.finishLoadmore();

                    UIUtils.showToast(mContext, "已经没有了");
                } else {
                    mPage = mPage + 1;
                    requesData();
                }


            }
        });
        mSwipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Clearing the list and notifying the adapter shows an empty list at once, before
                // page 1 comes back.
                if (mDataBeans != null) {
                    mDataBeans.clear();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    mPage = 1;
                    requesData();
                }

            }

        });
    }

    @Override
    protected void initData() {

        // First load: page 1, with mPage still at its starting value.
        requesData();
    }

    private void requesData() {
        // GET request carrying the stored session id and the page number as a string.
        OkGo.<String>get("https://api.example/bone/app/patientcheck/list.json")
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("page", mPage + "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only refresh is finished here. Load-more was already set to end after
                        // 500 ms. A reply after the views were unbound is dropped.
                        if (mSwipe == null) {
                            return;
                        }
                        mSwipe.finishRefresh();
                        Gson gson = new Gson();
                        // The reply body is parsed here, so a body that is not valid JSON for
                        // FollowRecodListBean fails at this step.
                        FollowRecodListBean followRecodListBean = gson.fromJson(response.body(), FollowRecodListBean.class);
                        mData = followRecodListBean.getData();
                        // Only a page with items is appended, so an empty page leaves the list as
                        // it was.
                        if (mData != null && mData.size() > 0) {
                            mDataBeans.addAll(mData);
                        }
                        if (mDataBeans != null) {

                            showAdapter();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                        // On error, both spinners are stopped if the views still exist, and the
                        // page is rolled back so the next load-more retries it.
                        if (mSwipe != null) {
                            mSwipe.finishRefresh();
                            mSwipe.finishLoadmore();
                        }
                        if (mPage > 1) {
                            mPage = mPage - 1;
                        }
                        LogUtil.e("我的随记录列表CUOwu====" + response.body());
                    }
                });

    }

    /**
     * Builds the adapter on the first call; later calls only notify it, since it already wraps
     * mDataBeans.
     */
    private void showAdapter() {

        if (mAdapter == null) {
            mAdapter = new FollowRecordListAdapter(mDataBeans);
            // If the list view is already gone, the adapter is still created but never attached.
            if (mListView != null) {
                mListView.setAdapter(mAdapter);
            }
        } else {
            mAdapter.notifyDataSetChanged();
        }

        // The click listener is set again on each call, replacing the one before. It reads the
        // record from mDataBeans by the tapped position.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                String hospnumId = mDataBeans.get(position).getHospnumId();
                // The patient's details go along as from the other lists; the case's add screens
                // show them.
                startActivity(new Intent(mContext, PatientCaseActivity.class)
                        .putExtra("hospnumId", hospnumId)
                        .putExtra("hospNum", mDataBeans.get(position).getHospNum())
                        .putExtra("patientName", mDataBeans.get(position).getPatientName())
                        .putExtra("gender", mDataBeans.get(position).getGender())
                        .putExtra("age", mDataBeans.get(position).getAge())
                        .putExtra("canChange", mDataBeans.get(position).getShares())
                        .putExtra("type", 2));
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_listview_refresh_loadmore;
    }

}
