/*
 * Shows a list of follow-up records that can be filtered by a follow-up cycle. Setting up the view
 * first fetches the cycles, turns each one into a label such as "3个月", and loads the list for the
 * first cycle's day count. Tapping the time label opens a one-column picker over those labels.
 * Choosing a label stores its days in mDays, which pull-to-refresh then reuses. Results are copied
 * into the shared datas list that the adapter wraps. Tapping a row's date area opens a date
 * picker, and the chosen day is posted for the row held in item.
 */
package com.bririvia.bone.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.MyFollowAdapter;
import com.bririvia.bone.base.BaseFragment;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.home.PatientCaseActivity;
import com.bririvia.bone.home.PostoperationVisitActivity;
import com.bririvia.bone.modle.FollowTimeBean;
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

@SuppressLint("ValidFragment")
public class FollowFragment extends BaseFragment {


    @Bind(R.id.mTv_time)
    TextView mTvTime;
    @Bind(R.id.mRC_list)
    RecyclerView mRCList;
    @Bind(R.id.status_bar)
    View statusBar;
    @Bind(R.id.mSwipe)
    SwipeRefreshLayout mSwipe;
    @Bind(R.id.tv_title_back)
    TextView mTvBack;
    @Bind(R.id.title_text)
    TextView mTvTitle;

    /**
     * A new picker is built on each tap of the time label, and its custom cancel and finish
     * buttons reach it through this field.
     */
    private OptionsPickerView mtimePicker;

    private MyFollowAdapter adapter;
    /**
     * Holds the row whose child view was tapped last. requestAmendFollowTime reads this row's
     * callbackId and updates its time after a successful post.
     */
    private MyFollowBean.DataBean item;

    /**
     * Day count of the cycle picked in the picker. Zero means no cycle has been picked yet, so a
     * refresh fetches the cycles again instead of the list.
     */
    private int mDays=0;
    /**
     * mTimes and mTimesStr run in parallel: label i describes cycle i, so a picker index maps
     * straight back to that cycle's days.
     */
    private List<FollowTimeBean.DataBean> mTimes;
    private List<String> mTimesStr;
    public FollowFragment() {
    }

    /**
     * This list is the one the adapter is built on, so later loads refill it in place rather than
     * replacing it.
     */
    private List<MyFollowBean.DataBean> datas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow;
    }


    @Override
    protected void initView(View view) {
        mTvTitle.setText("随访");
        statusBar.setVisibility(View.VISIBLE);
        mTvBack.setVisibility(View.GONE);

        mRCList.setLayoutManager(new LinearLayoutManager(mContext));
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A list load that started from the first cycle leaves mDays at zero, so
                // refreshing then goes through requestTime again.
                if (mDays==0){
                    requestTime();
                }else {
                    requesFollowList(mDays);
                }
            }
        });
        // This is the first load, which chains on to the list for the first cycle.
        requestTime();
    }

    @Override
    protected void initData() {

    }

    /**
     * 随访周期
     */
    private void requestTime() {
        // The session id comes from shared preferences, and an empty string is sent if none is
        // stored.
        OkGo.<FollowTimeBean>post("https://www.followup-service.example/bone/app/cycle/list.json")
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))
                .execute(new DialogCallback<FollowTimeBean>(mActivity) {
                    @Override
                    public void onSuccess(Response<FollowTimeBean> response) {
                        // The response can arrive after onDestroyView has unbound the fields,
                        // which is why the swipe layout is checked for null.
                        if (mSwipe!=null){
                            mSwipe.setRefreshing(false);
                        }
                        if (response.body().getRetcode().equals("0")) {
                            mTimes=  response.body().getData();
                            mTimesStr = new ArrayList<>();
                            // The loop guard copes with null data and leaves an empty label list.
                            // For example, a cycleTime of 3 becomes "3个月".
                            for (int i = 0; mTimes != null && i < mTimes.size(); i++) {
                                mTimesStr.add(mTimes.get(i).getCycleTime()+"个月");
                            }
                            // Only the first cycle is loaded here, and mDays is left at zero. The
                            // time label text is not changed.
                            if (mTimes!=null&&mTimes.size()>0){

                                requesFollowList(mTimes.get(0).getDays());
                            }
                        } else {
                            UIUtils.showToast(mActivity, response.body().getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<FollowTimeBean> response) {
                        if (mSwipe!=null){
                            mSwipe.setRefreshing(false);
                        }
                        // The base error handling runs first, and then the timeout toast is shown.
                        super.onError(response);
                        UIUtils.showToast(mActivity, "联网超时，请检查网络！");
                    }
                });
    }

    @Override
    @OnClick({R.id.mTv_time})
    protected void onInitClick(View v) {
        super.onInitClick(v);
        switch (v.getId()) {

            case R.id.mTv_time:
                // Both lists are set only by a successful cycle fetch. Until then, a tap fetches
                // the cycles again (which also reloads the list) instead of opening the picker.
                if (mTimesStr!=null&&mTimes!=null){
                    initPickerView(mTimesStr,mTimes);
                }else {
                    requestTime();
                }
                break;
        }
    }

    private void initPickerView(final List<String> datas, final List<FollowTimeBean.DataBean> mTimes) {


        mtimePicker = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the index of the chosen label, and the same index is used in mTimes.
                // For example, with labels ["1个月","3个月"], picking index 1 shows "3个月", stores the
                // second cycle's days and reloads the list.
                if (datas!=null&&datas.size()>0){
                    String tx = datas.get(options1);
                    mTvTime.setText(tx);
                    FollowTimeBean.DataBean dataBean = mTimes.get(options1);
                    mDays=dataBean.getDays();
                    requesFollowList(mDays);
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {

                    @Override
                    public void customLayout(final View v) {
                        final TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);

                        final TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);

                        tv_cancel.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                mtimePicker.dismiss();
                            }
                        });

                        tv_finish.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                mtimePicker.returnData();
                                mtimePicker.dismiss();
                            }
                        });

                    }
                })
                .setContentTextSize(16)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(0)
                .setBgColor(Color.WHITE)

                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(Color.GRAY)
                .setSubmitColor(Color.GRAY)
                .setTextColorCenter(Color.LTGRAY)
                .setTextColorCenter(mContext.getResources().getColor(R.color.colorPrimary))
                .isDialog(false)//是否显示为对话框样式
                .build();

        // Only one list of options is set, so options2 and options3 in the listener carry nothing
        // that this code uses.
        mtimePicker.setPicker(datas);//添加数据源
        mtimePicker.show();

    }

    /**
     * 返回我的随访数据
     */
    private void requesFollowList(int Days) {
        // The day count is sent as text, so 90 days goes out as "90".
        OkGo.<MyFollowBean>post("https://www.followup-service.example/bone/app/callback/list.json")
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("time", String.valueOf(Days))
                .execute(new DialogCallback<MyFollowBean>(mActivity) {
                    @Override
                    public void onSuccess(Response<MyFollowBean> response) {
                        if (mSwipe!=null){
                            mSwipe.setRefreshing(false);
                        }
                        if (response.body().getRetcode().equals("0")) {
                            List<MyFollowBean.DataBean> data = response.body().getData();
                            // The toast appears only for an empty list that is not null. The list
                            // is still cleared below, so old rows disappear.
                            if (data != null && data.size() == 0) {
                                UIUtils.showToast(mActivity, "暂无数据");
                            }
                            // The list is cleared and refilled rather than reassigned, because the
                            // adapter holds this exact list object.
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
                        if (mSwipe!=null){
                            mSwipe.setRefreshing(false);
                        }
                        super.onError(response);
                        UIUtils.showToast(mActivity, "联网超时，请检查网络！");
                    }
                });
    }

    private void showAdapter(final List<MyFollowBean.DataBean> datas) {
        // Create the adapter once. Later loads notify it, because datas was refilled in place,
        // and attach it again if the view was recreated.
        if (adapter == null) {
            adapter = new MyFollowAdapter(datas, 0);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // The tapped row is stored before the switch, so that the date-pick path
                        // can later tell which row to change.
                        item = datas.get(position);
                    switch (view.getId()) {
                        case R.id.mTv_yes:
                                Intent intent = new Intent(mContext, PostoperationVisitActivity.class);
                                intent.putExtra("hospnumId", item.getHospitalId());
                                intent.putExtra("hospNum", item.getHospNum());
                                intent.putExtra("patientName", item.getPatientName());
                                intent.putExtra("gender", item.getGender());
                                intent.putExtra("age", item.getAge());
                                // The activity receives the fixed status "3" along with the row's
                                // patient fields.
                                intent.putExtra("status", "3");
                                mContext.startActivity(intent);
                            break;
                        case R.id.mLL_follow_time:
                            // Item now points at this row, and the date picker's result will be
                            // posted for it.
                            PickTime();
                            break;
                    }
                }
            });
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapters, View view, int position) {
                    // Each row is read through the adapter field, which is the same adapter this
                    // listener is attached to.
                    Intent intent = new Intent(mContext, PatientCaseActivity.class);
                    intent.putExtra("hospnumId", ((MyFollowBean.DataBean)adapter.getItem(position)).getHospitalId());
                    intent.putExtra("hospNum", ((MyFollowBean.DataBean)adapter.getItem(position)).getHospNum());
                    intent.putExtra("patientName", ((MyFollowBean.DataBean)adapter.getItem(position)).getPatientName());
                    intent.putExtra("gender", ((MyFollowBean.DataBean)adapter.getItem(position)).getGender());
                    intent.putExtra("age", ((MyFollowBean.DataBean)adapter.getItem(position)).getAge());
                    intent.putExtra("type",2);
                    intent.putExtra("canChange",((MyFollowBean.DataBean)adapter.getItem(position)).getShares());
                    startActivity(intent);
                }
            });
            mRCList.setAdapter(adapter);
        } else {
            // After the view has been recreated, the RecyclerView is a new object without an
            // adapter, so the existing adapter is attached again. The null check covers a response
            // that arrives while there is no view.
            if (mRCList != null && mRCList.getAdapter() != adapter) {
                mRCList.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
        }


    }


    /**
     * 选择修改随访时间
     */

    private void PickTime() {

        // Calendar months count from zero, so month 0 below is January. The range runs from the
        // start of the year 1900 to five years after today.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        endDate.add(Calendar.YEAR, 5);
        selectedDate.set(1960, 0, 1);

        // The picker shows only year, month and day. Picking a date formats it and posts it at
        // once.
        TimePickerView mPvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = getTime(date);
                requestAmendFollowTime(time);
            }

        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("完成")
                .setContentSize(16)
                .setSubCalSize(18)
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTitleColor(Color.GRAY)
                .setSubmitColor(mContext.getResources().getColor(R.color.colorPrimary))
                .setCancelColor(mContext.getResources().getColor(R.color.text_black_gray))
                .setTitleBgColor(Color.WHITE)
                .setTextColorCenter(mContext.getResources().getColor(R.color.colorPrimary))
                .setTextColorOut(mContext.getResources().getColor(R.color.light_gray))
                .setBgColor(Color.WHITE)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .build();
        // Setting the date again after build opens the picker on today, not on the date given to
        // the builder.
        mPvTime.setDate(Calendar.getInstance());
        mPvTime.show();
    }

    private String getTime(Date date) {
        // A new formatter is made on each call. The pattern gives a four-digit year followed by a
        // zero-padded month and day, joined by hyphens.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 修改随访时间
     */
    private void requestAmendFollowTime(final String time) {
        // Item must already hold a row from a child-view click, because its callbackId is what
        // identifies the record to change.
        OkGo.<String>post(Urls.AMEND_TIME)
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("callbackId", item.getCallbackId())
                .params("time", time)
                .execute(new DialogCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The body arrives as raw text and is parsed here. Text that is not
                            // valid JSON falls through to the catch block and its "data error"
                            // toast.
                            JSONObject json = new JSONObject(response.body());
                            String retcode = json.optString("retcode");
                            if ("0".equals(retcode)) {
                                // On success only the local row's time is changed and the list
                                // redrawn, so no new list fetch is made.
                                if (item != null && adapter != null && datas != null) {
                                    item.setCallbackTime(time);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                             // The server's message is shown whatever the retcode is.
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The fields are bound to the root view returned by the base class, and the callbacks
        // above rely on these fields.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound fields, which is why the network callbacks check the swipe
        // layout for null.
        ButterKnife.unbind(this);
    }
}
