/*
 * Shows the follow-up reminder list. On start it reads the saved day count from private
 * preferences, shows it, and posts it with the session id to the list endpoint; swipe-to-refresh
 * repeats that request with the current days field. Each result replaces the contents of one
 * shared list, which the adapter is built on once and afterwards only notified about. Tapping a
 * row's time area records that row and opens a date picker, and the picked date is posted as the
 * row's new callback time. Tapping its confirm view opens the post-operation visit screen instead.
 * The filter dialog sets a new day count and reloads the list.
 */
package com.bririvia.bone.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.MyFollowAdapter;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.modle.MyFollowBean;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.UIUtils;
import com.bririvia.bone.utils.Urls;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 随访提醒
 */
public class FollowRemindActivity extends BaseActivity {


    @Bind(R.id.status_bar)
    View statusBar;
    @Bind(R.id.tv_title_back)
    TextView tvTitleBack;
    @Bind(R.id.mRC_list)
    RecyclerView mRCList;
    @Bind(R.id.mSwipe)
    SwipeRefreshLayout mSwipe;
    /**
     * The one list the adapter holds; responses clear and refill it in place, so
     * notifyDataSetChanged is enough to show them.
     */
    private List<MyFollowBean.DataBean> datas = new ArrayList<MyFollowBean.DataBean>();
    private MyFollowAdapter adapter;
    @Bind(R.id.mTv_time)
    TextView mTvTime;
    /**
     * Current filter sent as "time"; loaded from preferences, replaced by the filter dialog, read
     * by the refresh listener.
     */
    private String days;
    //保存查询的时间
    private SharedPreferences mSPfollow_remind_days;
    /**
     * Row last touched in the list; the amend request reads its callbackId and writes its new
     * time, linking a picked date to its row.
     */
    private MyFollowBean.DataBean item;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow_remind;
    }

    @Override
    protected void initView() {
        setTitleText("随访提醒");
        tvTitleBack.setOnClickListener(this);
        mSPfollow_remind_days = getSharedPreferences("follow_remind_days", MODE_PRIVATE);
        // The preferences file and key share a name; with nothing saved the filter starts at "5".
        days = mSPfollow_remind_days.getString("follow_remind_days", "5");
        mTvTime.setText(days);
        mRCList.setLayoutManager(new LinearLayoutManager(mContext));
        requesFollowList(days);

        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reads the field rather than a captured value, so a filter changed later is
                // picked up on refresh.
                requesFollowList(FollowRemindActivity.this.days);
            }
        });
    }

    /**
     * Posts the stored session id (empty if none) and the day count as "time"; the response is
     * parsed into MyFollowBean.
     */
    private void requesFollowList(String days) {
        OkGo.<MyFollowBean>post("https://www.app-host.example/bone/app/callback/list.json")
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("time", days)
                .execute(new DialogCallback<MyFollowBean>(mActivity) {
                    @Override
                    public void onSuccess(Response<MyFollowBean> response) {
                        // The field is nulled by unbind, so a reply that arrives after the views
                        // are released must not touch it.
                        if (mSwipe != null) {
                            mSwipe.setRefreshing(false);
                        }
                        // A retcode other than "0" shows the server message and leaves the current
                        // list as it is.
                        if (response.body().getRetcode().equals("0")) {
                            List<MyFollowBean.DataBean> data = response.body().getData();
                            // An empty list shows "no data" yet still clears and redraws; a null
                            // list also empties the view, but without the toast.
                            if (data != null && data.size() == 0) {
                                UIUtils.showToast(mActivity, "暂无数据");
                            }
                            datas.clear();
                            if (data != null) {
                                datas.addAll(data);
                            }
                            showAdapter(datas);
                        } else {
                            UIUtils.showToast(mActivity, response.body().getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<MyFollowBean> response) {
                        if (mSwipe != null) {
                            mSwipe.setRefreshing(false);
                        }
                        // The base callback's error handling runs before the timeout toast.
                        super.onError(response);
                        UIUtils.showToast(mActivity, "联网超时，请检查网络！");
                    }
                });
    }

    /**
     * The first call creates the adapter, its click listener and attaches it; later calls only
     * notify, since the adapter already holds this same list object.
     */
    private void showAdapter(final List<MyFollowBean.DataBean> datas) {
        if (adapter == null) {
            adapter = new MyFollowAdapter(datas, 0);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The row is captured before the switch, so any child click, even one on an
                    // unhandled id, replaces item.
                    item = datas.get(position);
                    switch (view.getId()) {
                        case R.id.mLL_follow_time:
                            PickTime();
                            break;
                        case R.id.mTv_yes:
                            //进入 术后随访详情 界面
                            Intent intent = new Intent(mContext, PostoperationVisitActivity.class);
                            intent.putExtra("hospnumId", item.getHospitalId());
                            intent.putExtra("hospNum", item.getHospNum());
                            intent.putExtra("patientName", item.getPatientName());
                            intent.putExtra("gender", item.getGender());
                            intent.putExtra("age", item.getAge());
                            // A fixed status value passed to the visit screen.
                            intent.putExtra("status", "3");
                            mContext.startActivity(intent);
                            break;
                        default:

                            break;
                    }
                }
            });
            mRCList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void PickTime() {
        // Calendar months are zero-based, so (1900, 0, 1) is January 1; the range ends five years
        // from today.
        final Calendar selectedDate = Calendar.getInstance();
        final Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        endDate.add(Calendar.YEAR, 5);

        // This start value is overridden after build, so the picker opens on today.
        selectedDate.set(1960, 0, 1);
        //时间选择器
        TimePickerView mPvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The date becomes text such as four-digit year, month and day joined by hyphens,
                // then goes straight to the server for the row in item.
                String time = getTime(date);
                requestAmendFollowTime(time);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setContentSize(16)//滚轮文字大小
                .setSubCalSize(18)//按钮文字大小
                .setOutSideCancelable(false)// 点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(0xFF888888)//标题文字颜色
                .setSubmitColor(mContext.getResources().getColor(R.color.colorPrimary))//确定按钮文字颜色
                .setCancelColor(mContext.getResources().getColor(R.color.text_black_gray))//取消按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setTextColorCenter(mContext.getResources().getColor(R.color.colorPrimary))//设置选中项文字颜色
                .setTextColorOut(mContext.getResources().getColor(R.color.light_gray))//设置没有被选中项文字的颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
        mPvTime.setDate(Calendar.getInstance());
        mPvTime.show();
    }

    private String getTime(final Date date) {
        // A new formatter per call, in the device's default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 回访时间
     */
    private void requestAmendFollowTime(final String time) {
        // Posts the session id, the touched row's callbackId and the new time; the reply is taken
        // as a raw string and parsed as JSON here.
        OkGo.<String>post(Urls.AMEND_TIME)
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("callbackId", item.getCallbackId())
                .params("time", time)
                .execute(new DialogCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(response.body());
                            String retcode = json.optString("retcode");
                            if ("0".equals(retcode)) {
                                // On success only the local row's time is changed and redrawn; the
                                // list is not requested again.
                                if (item != null && adapter != null && datas != null) {
                                    item.setCallbackTime(time);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            // The server message is shown whatever the retcode.
                            UIUtils.showToast(mActivity, json.optString("message"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            UIUtils.showToast(mActivity, "数据异常，请稍后再试！");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIUtils.showToast(mActivity, "联网超时，请检查网络！");
                    }
                });
    }

    @OnClick({R.id.ll_filter})
    @Override
    protected void onInitClick(View v) {
        // The base class handles the click first; only the filter row is handled here.
        super.onInitClick(v);
        switch (v.getId()) {
            case R.id.ll_filter:
                // A new input view is inflated for each dialog, so no earlier text carries over.
                final View view = View.inflate(mContext, R.layout.et, null);
                final EditText et = (EditText) view.findViewById(R.id.et);
                new AlertDialog.Builder(mContext)
                        .setView(view)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String trim = et.getText().toString().trim();
                                // Only whitespace counts as empty; other text is not checked to be
                                // a number and is sent as given.
                                if (TextUtils.isEmpty(trim)) {
                                    UIUtils.showToast(mContext, "不能为空");
                                } else {
                                    dialog.dismiss();
                                    // commit writes the value to disk at once, so the next start
                                    // reads it as the filter.
                                    mSPfollow_remind_days.edit().putString("follow_remind_days", trim).commit();
                                    mTvTime.setText(trim);
                                    // Pull-to-refresh then keeps asking for these days.
                                    days = trim;
                                    requesFollowList(trim);
                                }
                            }
                        })
                        .show();
                break;

        }
    }
}
