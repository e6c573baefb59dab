/*
 * Lists the meetings the signed-in user organized inside a fragment, with pull to refresh, tap to
 * open and long press to delete. View setup happens in initView and the first fetch in initData.
 * requestData appends each reply to mSetUpList, so the resume, refresh and delete paths clear the
 * list before fetching again. onPause clears the announce flag that onResume checks.
 */
package com.bririvia.bone.meeting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.MySetUpMettingAdapter;
import com.bririvia.bone.base.BaseFragment;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.modle.SetUpMeetingBean;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的-我组织的会议
 */

public class MySetUpMeetingFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{

    @Bind(R.id.mListView)
    RecyclerView mListView;
    @Bind(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private MySetUpMettingAdapter mAdapter;
    /**
     * Holds the rows from every successful reply since the last clear; clicks and deletes read
     * items from it by position.
     */
    ArrayList<SetUpMeetingBean.DataBean> mSetUpList = new ArrayList<>();

    @Override
    protected void initView(View view) {
        LinearLayoutManager manger = new LinearLayoutManager(mContext);
        mListView.setLayoutManager(manger);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(mContext.getResources().getColor(R.color.colorPrimary));
    }

    @Override
    protected void initData() {
        // The list is still empty here, so the first load needs no clearing.
        requestData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on resume only while the flag is true; onPause resets it, so it must be set
        // again elsewhere to trigger a later reload.
        boolean annoce_meeting = SharePrefUtil.getBoolean(mContext, "annoce_meeting",false);
        if (annoce_meeting){
            if(mSetUpList.size()>0){
                mSetUpList.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
            requestData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        SharePrefUtil.saveBoolean(mContext, "annoce_meeting", false);
    }

    private void requestData() {
        // The dialog callback is given getActivity(), and the session id defaults to an empty
        // string when none is stored.
        OkGo.<SetUpMeetingBean>get("https://www.meeting-service.example/bone/app/meeting/organization.json").params("sessionid", SharePrefUtil.getString(mContext, "sessionId", "")).execute(new DialogCallback<SetUpMeetingBean>(getActivity()) {
            @Override
            public void onSuccess(Response<SetUpMeetingBean> response) {
                // Retcode 0 appends the data rows; any other code toasts the server message and
                // the list keeps its rows.
                int retcode = Integer.parseInt(response.body().getRetcode());
                String message = response.body().getMessage();
                if (retcode == 0) {
                    List<SetUpMeetingBean.DataBean> dataBeanList = response.body().getData();
                    mSetUpList.addAll(dataBeanList);
                } else
                    UIUtils.showToast(mActivity, message);
                // Success and failure both end by building or refreshing the adapter and stopping
                // the refresh spinner.
                showAdapter();
                dismissRefresh();
            }

            @Override
            public void onError(Response<SetUpMeetingBean> response) {
                super.onError(response);
                showAdapter();
                dismissRefresh();
            }
        });
    }

    private void showAdapter() {
        // The adapter is created once from mSetUpList and attached only if the list view is bound;
        // later replies just notify it.
        if (mAdapter == null) {
            mAdapter = new MySetUpMettingAdapter(mSetUpList);
            if (mListView != null){
                mListView.setAdapter(mAdapter);
            }
        } else {
            mAdapter.notifyDataSetChanged();
        }
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SetUpMeetingBean.DataBean dataBean = mSetUpList.get(position);
                String status = dataBean.getStatus();
                String uid = dataBean.getUid();
                // Only status "0" and status "1" are handled. "0" shows a toast that the meeting
                // cannot be viewed; "1" opens the detail screen with the uid, name, content and
                // image.
                if (status.equals("0")){
                    UIUtils.showToast(mContext,"因违反相关法律法规，您的会议无法查看");
                }else if(status.equals("1")){
                    startActivity(new Intent(mContext,SetUpMeetingDetailActivity.class).putExtra("uid",uid).putExtra("collect","").putExtra("title",mSetUpList.get(position).getMeetingName())
                            .putExtra("desc",mSetUpList.get(position).getContent()).putExtra("image",mSetUpList.get(position).getImage()));
                }

            }
        });

        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle("您确定要删除吗？").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes by the uid at the long-pressed position, with the list read when
                        // the button is clicked, not when the dialog opened.
                        delteMeeting(mSetUpList.get(position).getUid());
                        dialog.dismiss();
                    }
                }).create();
                dialog.show();
                // Consumes the long press so no click follows it.
                return true;
            }
        });
    }

    private void delteMeeting(String uid) {
        OkGo.<String>post("https://www.meeting-service.example/bone/app/meeting/delete.json").params("sessionid", SharePrefUtil.getString(mContext, "sessionId", "")).params("uid",uid).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jo = new JSONObject(response.body());
                    String code = jo.getString("retcode");
                    String message = jo.getString("message");
                    // Success clears the list and fetches it again; the message toast shows for
                    // every reply that parses.
                    if (code.equals("0")){
                        if(mSetUpList.size()>0){
                            mSetUpList.clear();
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        requestData();
                    }
                    UIUtils.showToast(mContext,message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setup_meeting;
    }

    private void dismissRefresh() {
        // Guards against a reply arriving after the binder's unbind has nulled the field;
        // setRefreshing(false) runs only while a refresh is showing.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()){
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {

        // On a swipe, the current rows are dropped and the list is fetched again; the spinner
        // stops in requestData's callback.
        if(mSetUpList.size()>0){
            mSetUpList.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
        requestData();
    }
}
