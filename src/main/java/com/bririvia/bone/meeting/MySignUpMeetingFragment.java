/*
 * Shows the meetings returned for the stored session id in a RecyclerView with pull-to-refresh.
 * initData fetches the list, and each successful response appends its entries to mSignUpList. The
 * adapter wraps that same list, and showAdapter either creates the adapter or tells it to refresh.
 * A pull clears the list first, so refreshed results replace the old ones instead of adding to
 * them. Tapping a row opens HotMeetingDetailActivity with that meeting's fields as extras.
 */
package com.bririvia.bone.meeting;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.MySignUpMettingAdapter;
import com.bririvia.bone.base.BaseFragment;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.modle.SetUpMeetingBean;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我参与的会议
 */

public class MySignUpMeetingFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{
    @Bind(R.id.mListView)
    RecyclerView mListView;
    @Bind(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private MySignUpMettingAdapter mAdapter;
    ArrayList<SetUpMeetingBean.DataBean> mSignUpList = new ArrayList<>();
    private List<SetUpMeetingBean.DataBean> dataBeanList = new ArrayList<>();

    @Override
    protected void initView(View view) {
        LinearLayoutManager manger = new LinearLayoutManager(mContext);
        mListView.setLayoutManager(manger);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(mContext.getResources().getColor(R.color.colorPrimary));
    }

    @Override
    protected void initData() {
        requestData();
    }

    /**
     * Requests the list with the stored sessionId and an empty meetingName. Success and error both
     * stop the spinner and call showAdapter, so the list is redrawn even when the request fails.
     */
    private void requestData() {
        String url = "https://www.meetings.example/bone/app/meeting/mymeet.json";
        OkGo.<SetUpMeetingBean>get(url)
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("meetingName", "")
                .execute(new DialogCallback<SetUpMeetingBean>(getActivity()) {
                    @Override
                    public void onSuccess(Response<SetUpMeetingBean> response) {
                        // The retcode arrives as a string and is parsed to an int. Only 0 counts
                        // as success; any other code shows the server's message and leaves the
                        // list as it was.
                        int retcode = Integer.parseInt(response.body().getRetcode());
                        String message = response.body().getMessage();

                        if (retcode == 0) {
                            dataBeanList = response.body().getData();
                            // Appends rather than replaces, and relies on onRefresh having emptied
                            // the list: a first load of 5 followed by a pull returning 6 ends with
                            // 6 rows, not 11.
                            mSignUpList.addAll(dataBeanList);
                        } else {
                            UIUtils.showToast(mActivity, message);
                        }
                        dismissRefresh();
                        showAdapter();
                    }

                    @Override
                    public void onError(Response<SetUpMeetingBean> response) {
                        super.onError(response);
                        dismissRefresh();
                        showAdapter();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_signup_meeting;
    }

    /**
     * The first call builds the adapter around mSignUpList and attaches it only if the view is
     * still bound. Later calls just notify it, because it already holds the same list.
     */
    private void showAdapter() {
        if (mAdapter == null) {
            mAdapter = new MySignUpMettingAdapter(mSignUpList);
            if (mListView != null) {
                mListView.setAdapter(mAdapter);
            }
        } else {
            mAdapter.notifyDataSetChanged();
        }

        // Registered again on every call. The click position indexes mSignUpList directly, which
        // works because the adapter shows that same list in the same order.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(mContext, HotMeetingDetailActivity.class).putExtra("meetingid",
                        mSignUpList.get(position).getUid()).putExtra("imageUrl",mSignUpList.get(position).getImage()).
                        putExtra("live", mSignUpList.get(position).getLive()).putExtra("title",mSignUpList.get(position).getMeetingName())
                        .putExtra("desc",mSignUpList.get(position).getContent())
                        .putExtra("paystate", mSignUpList.get(position).getPayState())
                        .putExtra("specialAllow", mSignUpList.get(position).getSpecialAllow())
                        .putExtra("switchState", mSignUpList.get(position).getSwitchState()));
            }
        });

    }

    /**
     * Clears and notifies before requesting, so the old rows disappear at once and the appended
     * response is not doubled.
     */
    @Override
    public void onRefresh() {
        if (mSignUpList.size() > 0) {
            mSignUpList.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
        requestData();
    }

    /**
     * mSwipeRefreshLayout is nulled on unbind, so a response that arrives after the view is gone
     * skips the spinner.
     */
    private void dismissRefresh() {
        if (mSwipeRefreshLayout != null) {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }
}
