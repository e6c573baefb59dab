/*
 * Shows the user's followed meetings in a pull-to-refresh list with a search by meeting name.
 * initView, onRefresh and the search button all lead to requestData, which sends a GET with the
 * stored session id and a meetingName filter. Its callback appends the returned rows to
 * mSignUpList, stops the refresh spinner and calls showAdapter. mSignUpList is the single list the
 * adapter draws from, so callers clear it before each request, or the rows would pile up. Tapping
 * a row opens HotMeetingDetailActivity with that row's fields as extras.
 */
package com.bririvia.bone.meeting;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.MySignUpMettingAdapter;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.modle.SetUpMeetingBean;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class MyGuanZhuMeetingActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.mListView)
    RecyclerView mListView;
    @Bind(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private MySignUpMettingAdapter mAdapter;
    @Bind(R.id.et_search_content)
    EditText mEtSearchContent;
    @Bind(R.id.tv_start_search)
    TextView mTvStartSearch;
    /**
     * Data list shared with the adapter: it is cleared and filled in place and never replaced, so
     * the adapter always sees the same instance.
     */
    ArrayList<SetUpMeetingBean.DataBean> mSignUpList = new ArrayList<>();
    /**
     * Holds only the data from the last successful response, which is then copied into
     * mSignUpList.
     */
    private List<SetUpMeetingBean.DataBean> dataBeanList = new ArrayList<>();

    @Override
    protected void initView() {
        onShowTitleBack(true);
        setTitleText("我关注的会议");

        LinearLayoutManager manger = new LinearLayoutManager(mContext);
        mListView.setLayoutManager(manger);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(mContext.getResources().getColor(R.color.colorPrimary));
        //获取我关注的会议列表数据
        requestData("");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_signup_meeting;
    }

    @Override
    public void onRefresh() {
        // Clears the list and refreshes the view before the request. requestData only appends, so
        // without this step a refresh would show every row twice.
        if (mSignUpList.size() > 0) {
            mSignUpList.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
        requestData("");
    }

    /**
     * name goes out as the meetingName parameter. initView and onRefresh pass "", and a search
     * passes the trimmed text from the search box.
     */
    private void requestData(String name) {
        GetRequest<SetUpMeetingBean> request = OkGo.<SetUpMeetingBean>get("https://app.example/bone/app/meeting/mymeet.json")
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("meetingName", name);
        request.execute(new DialogCallback<SetUpMeetingBean>(mActivity) {
            @Override
            public void onSuccess(Response<SetUpMeetingBean> response) {
                // retcode arrives as a string, and 0 means success. Any other value shows the
                // server's message as a toast and adds nothing, so the list stays as the caller
                // left it.
                int retcode = Integer.parseInt(response.body().getRetcode());
                String message = response.body().getMessage();
                if (retcode == 0) {
                    dataBeanList = response.body().getData();
                    //适配器要加载的数据
                    mSignUpList.addAll(dataBeanList);
                } else {
                    UIUtils.showToast(mActivity, message);
                }
                // The success path and the error path both stop the spinner and call showAdapter,
                // so the adapter is attached even when the first request fails.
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

    /**
     * The null check covers a response that arrives after unbind has nulled the field.
     */
    private void dismissRefresh() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * The first call creates the adapter over mSignUpList and attaches it to the list. Later calls
     * only notify the adapter of changes. The item click listener is set again on each call,
     * replacing the earlier one.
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
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mSignUpList directly, which is the adapter's own data list, so
                // the extras always come from the row that was tapped.
                startActivity(new Intent(mContext, HotMeetingDetailActivity.class).putExtra("meetingid", mSignUpList.get(position).getUid())
                        .putExtra("imageUrl", mSignUpList.get(position).getImage())
                        .putExtra("live", mSignUpList.get(position).getLive())
                        .putExtra("title", mSignUpList.get(position).getMeetingName())
                        .putExtra("desc", mSignUpList.get(position).getContent())
                        .putExtra("paystate", mSignUpList.get(position).getPayState())
                        .putExtra("specialAllow", mSignUpList.get(position).getSpecialAllow())
                        .putExtra("switchState", mSignUpList.get(position).getSwitchState()));
            }
        });
    }

    @Override
    @OnClick(R.id.tv_start_search)
    protected void onInitClick(View v) {
        super.onInitClick(v);
        switch (v.getId()) {
            case R.id.tv_start_search:
                //查询我关注的会议内容
                String name = mEtSearchContent.getText().toString().trim();
                // A search empties the list first, just like a refresh. An empty search box
                // therefore reloads the unfiltered list, the same as initView.
                if (mSignUpList.size() > 0) {
                    mSignUpList.clear();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
                requestData(name);
                break;
        }
    }
}
