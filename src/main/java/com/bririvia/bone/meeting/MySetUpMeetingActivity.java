/*
 * Shows the meetings the signed-in user organized, fetched with the stored session id, in a
 * swipe-to-refresh list. requestData appends each reply to mSetUpList and showAdapter builds or
 * notifies the adapter. Because of that, every reload path (resume with the announce flag set,
 * pull to refresh, a successful delete) clears the list first. A tap on an approved meeting opens
 * its detail screen, and a long press confirms and then deletes the meeting on the server. The
 * time from initView to onDestroy is saved in whole seconds.
 */
package com.bririvia.bone.meeting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.MySetUpMettingAdapter;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.modle.SetUpMeetingBean;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.UIUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class MySetUpMeetingActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.mListView)
    RecyclerView mListView;
    @Bind(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.right_text_text)
    TextView mRightTextText;
    /**
     * Created by showAdapter on the first reply and null until then, which is why the clearing
     * code checks it.
     */
    private MySetUpMettingAdapter mAdapter;
    ArrayList<SetUpMeetingBean.DataBean> mSetUpList = new ArrayList<>();
    /**
     * timel1 is the open time and timel2 the close time, both in milliseconds with the sub-second
     * part dropped; orgMetting is their difference.
     */
    long orgMetting, timel1, timel2;
    Date date, date1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setup_meeting;
    }

    @Override
    protected void initView() {
        onShowTitleBack(true);
        setTitleText("我组织的会议");
        mRightTextText.setVisibility(View.VISIBLE);
        mRightTextText.setText("发布会议");
        mRightTextText.setOnClickListener(this);
        LinearLayoutManager manger = new LinearLayoutManager(mContext);
        mListView.setLayoutManager(manger);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(mContext.getResources().getColor(R.color.colorPrimary));
        requestData();


        // Formatting the current time to seconds and parsing it back drops the milliseconds:
        // 12:00:05.750 becomes 12:00:05.000.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = simpleDateFormat.parse(simpleDateFormat.format(new Date(System.currentTimeMillis())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        timel1 = date.getTime();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only while the flag is true; onPause resets it, so it must be set to true again
        // elsewhere before a later resume refetches.
        boolean annoce_meeting = SharePrefUtil.getBoolean(mContext, "annoce_meeting", false);
        if (annoce_meeting) {
            // requestData appends, so the old rows are removed and the adapter is notified before
            // the new request.
            if (mSetUpList.size() > 0) {
                mSetUpList.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
            requestData();
        }
    }


    private void requestData() {
        // Sends the stored session id, or an empty string if none is stored, as the sessionid
        // parameter; the reply is delivered as a SetUpMeetingBean.
        OkGo.<SetUpMeetingBean>get("https://www.meeting-service.example/bone/app/meeting/organization.json").params("sessionid", SharePrefUtil.getString(mContext, "sessionId", "")).execute(new DialogCallback<SetUpMeetingBean>(this.mActivity) {
            @Override
            public void onSuccess(Response<SetUpMeetingBean> response) {
                // Retcode 0 appends the data rows; any other code toasts the server message and
                // leaves the list as it was.
                int retcode = Integer.parseInt(response.body().getRetcode());
                String message = response.body().getMessage();
                if (retcode == 0) {
                    List<SetUpMeetingBean.DataBean> dataBeanList = response.body().getData();
                    mSetUpList.addAll(dataBeanList);
                } else
                    UIUtils.showToast(mActivity, message);
                // Success and failure both build or refresh the adapter and stop the spinner, so a
                // failed request still attaches an adapter and ends a pull to refresh.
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


    private void dismissRefresh() {
        // The binder's unbind sets this field to null, so the check keeps a late reply from
        // touching it.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }


    private void showAdapter() {
        // The first call creates the adapter from mSetUpList and attaches it if the list view is
        // still bound; later calls only notify it.
        if (mAdapter == null) {
            mAdapter = new MySetUpMettingAdapter(mSetUpList);
            if (mListView != null) {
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
                // Status "0" shows a toast that the meeting cannot be viewed for legal reasons.
                // Status "1" opens the detail screen with the uid, an empty collect value, the
                // name, content and image. Any other status does nothing.
                if (status.equals("0")) {
                    UIUtils.showToast(mContext, "因违反相关法律法规，您的会议无法查看");
                } else if (status.equals("1")) {
                    startActivity(new Intent(mContext, SetUpMeetingDetailActivity.class).putExtra("uid", uid).putExtra("collect", "").putExtra("title",mSetUpList.get(position).getMeetingName())
                            .putExtra("desc",mSetUpList.get(position).getContent()).putExtra("image",mSetUpList.get(position).getImage()));
                }
            }
        });

        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // Only the positive button deletes, passing the uid at the pressed position as
                // read when that button is clicked.
                AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle("您确定要删除吗？").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delteMeeting(mSetUpList.get(position).getUid());
                        dialog.dismiss();
                    }
                }).create();
                dialog.show();
                // Returning true consumes the long press so it is not also handled as a click.
                return true;
            }
        });

    }

    @Override
    @OnClick({R.id.right_text_text})
    protected void onInitClick(View v) {
        super.onInitClick(v);
        switch (v.getId()) {
            case R.id.right_text_text:
                // A status of "0" or an empty or missing value asks the user to get verified in
                // the personal center first; any other value opens AnnounceMettingActivity.
                String mStatus = SharePrefUtil.getString(mContext, "status", "");
                if ("0".equals(mStatus) || "".equals(mStatus)) {
                    UIUtils.showToast(mContext, "请先到个人中心进行认证！");
                } else
                    startActivity(new Intent(mActivity, AnnounceMettingActivity.class));
                break;
        }
    }

    private void delteMeeting(String uid) {
        // Posts the session id and meeting uid; on retcode "0" the list is cleared and reloaded,
        // and the server message is toasted whatever the code.
        OkGo.<String>post("https://www.meeting-service.example/bone/app/meeting/delete.json").params("sessionid", SharePrefUtil.getString(mContext, "sessionId", "")).params("uid", uid).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jo = new JSONObject(response.body());
                    String code = jo.getString("retcode");
                    String message = jo.getString("message");
                    if (code.equals("0")) {
                        if (mSetUpList.size() > 0) {
                            mSetUpList.clear();
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        requestData();
                    }
                    UIUtils.showToast(mContext, message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        SharePrefUtil.saveBoolean(mContext, "annoce_meeting", false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same format round trip as initView to drop the milliseconds from the close
        // time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date1 = simpleDateFormat.parse(simpleDateFormat.format(new Date(System.currentTimeMillis())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        timel2 = date1.getTime();
        // Both times are whole seconds, so elapsed is a multiple of 1000: open at 12:00:05, close at
        // 12:01:35 gives 90000, saved as 90.
        long elapsed = timel2 - timel1;
        if (elapsed == (timel2 - timel1)) {
            orgMetting = elapsed;
        } else {
            orgMetting = (timel2 - timel1) + elapsed;
        }
        // stored in seconds
        SharePrefUtil.saveLong(this, "orgMetting", orgMetting/1000);

    }

    @Override
    public void onRefresh() {

        // A pull to refresh drops the current rows and refetches; dismissRefresh stops the spinner
        // once the reply arrives.
        if (mSetUpList.size() > 0) {
            mSetUpList.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
        requestData();
    }
}
