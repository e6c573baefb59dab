/*
 * Shows a pull-to-refresh list of follow-up reminders fetched with the stored session id, and lets
 * the user open a patient case, confirm a revisit or change a reminder's date. Each fetch appends
 * parsed items to one shared list that backs the adapter, and a refresh clears that list first.
 * Tapping an item's date control stores that item in a field and opens a year-month-day picker;
 * the picked date is then posted to the server for the stored item. Only when the server answers
 * with retcode "0" is the stored item's date changed locally and the list redrawn.
 */
package com.bririvia.bone.home;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.FollowRemindListAdapter;
import com.bririvia.bone.base.BaseFragment;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.modle.FllowRemindListBean;
import com.bririvia.bone.utils.LogUtil;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.UIUtils;
import com.bririvia.bone.utils.Urls;
import com.bririvia.bone.widget.MaterialHeader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class FollowRemindFragment extends BaseFragment
{


    @Bind(R.id.list_view)
    RecyclerView mListView;
    @Bind(R.id.mSwipe)
    SmartRefreshLayout mSwipe;

    /**
     * Holds only the items from the most recent response; the rows on screen come from
     * mDataBeanArrayList.
     */
    private List<FllowRemindListBean.DataBean> mData;
    /**
     * Accumulates items across fetches and is the one list every adapter is built over; it is
     * cleared only on pull-to-refresh, so each fetch without a refresh adds to what is already
     * there.
     */
    ArrayList<FllowRemindListBean.DataBean> mDataBeanArrayList = new ArrayList<>();

    private FollowRemindListAdapter mFollowRemindListAdapter;
    /**
     * The item whose control was last tapped; requestAmendFollowTime reads its callbackId and
     * writes the new date into it, so it must be set before the picker is shown.
     */
    private FllowRemindListBean.DataBean mItemdata;

    @Override
    protected int getLayoutId()
    {
        return R.layout.layout_listview_refresh_loadmore;
    }

    @Override
    protected void initView(View view)
    {

        mListView.setLayoutManager(new LinearLayoutManager(mContext));
        // A material-style header without the wave effect; with header translation turned off, the
        // list stays in place while the header is pulled down.
        mSwipe.setRefreshHeader(new MaterialHeader(mContext).setShowBezierWave(false));
        mSwipe.setEnableHeaderTranslationContent(false);
        mSwipe.setPrimaryColorsId(R.color.colorPrimary);
        mSwipe.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshlayout)
            {
                // Clearing before the request and notifying the current adapter empties the
                // visible list at once, so the response does not stack on top of the old rows.
                if (mDataBeanArrayList != null && mDataBeanArrayList.size() > 0)
                {
                    mDataBeanArrayList.clear();
                }
                if (mFollowRemindListAdapter != null)
                {
                    mFollowRemindListAdapter.notifyDataSetChanged();
                }
                requesData();
            }
        });
    }

    @Override
    protected void initData()
    {
        // First load; the only other caller is the pull-to-refresh listener.
        requesData();
    }


    private void requesData()
    {
        // The session id comes from shared preferences and falls back to an empty string when none
        // is stored.
        OkGo.<String>get("https://bone-app.example/bone/app/callback/list.json")
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))
                .execute(new DialogCallback<String>(mActivity)
                {
                    @Override
                    public void onSuccess(Response<String> response)
                    {
                        // Ends the refresh animation before parsing, so the header stops even if
                        // parsing below throws.
                        mSwipe.finishRefresh();
                        LogUtil.e("随访提醒列表==" + response.body());

                        Gson gson = new Gson();
                        // The whole body is parsed into the list bean; a body that is not valid
                        // JSON for it makes Gson throw here.
                        FllowRemindListBean fllowRemindListBean = gson.fromJson(response.body(), FllowRemindListBean.class);
                        mData = fllowRemindListBean.getData();
                        // A null or empty data list leaves the shared list as it is, so right
                        // after a refresh the screen shows no rows.
                        if (mData != null && mData.size() > 0)
                        {
                            mDataBeanArrayList.addAll(mData);
                        }

                        // A new adapter is built on every success over the same shared list, so
                        // both click listeners below are attached afresh each time.
                        mFollowRemindListAdapter = new FollowRemindListAdapter(mDataBeanArrayList);
                        mListView.setAdapter(mFollowRemindListAdapter);

                        mFollowRemindListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()
                        {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
                            {

                                // The position indexes the shared list directly, and the item is
                                // kept for the date change that follows the picker.
                                mItemdata = mDataBeanArrayList.get(position);

                                switch (view.getId())
                                {
                                    case R.id.tv_ok://确认复诊
                                        UIUtils.showToast(mContext, "queren==" + position);

                                        // Confirming a revisit opens the post-operation visit
                                        // screen with the patient's identifiers and a fixed status
                                        // of "3".
                                        Intent intent = new Intent(mContext, PostoperationVisitActivity.class);
                                        intent.putExtra("hospnumId",mItemdata.getHospnumId());
                                        intent.putExtra("hospNum", mItemdata.getHospNum());
                                        intent.putExtra("patientName",mItemdata.getPatientName());
                                        intent.putExtra("gender",mItemdata.getGender());
                                        intent.putExtra("age",mItemdata.getAge());
                                        intent.putExtra("status", "3");

                                        mContext.startActivity(intent);

                                        break;
                                    case R.id.tv_callback_time://修改随访时间
                                        // Nothing is sent here; the picker's select callback sends
                                        // the date for the item stored above.
                                        PickTime();
                                        break;
                                }
                            }
                        });

                        mFollowRemindListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
                        {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapters, View view, int position)
                            {
                                // A tap on the row itself opens the patient case screen with type
                                // 2, passing the item's shares value as canChange.
                                Intent intent1 = new Intent(mContext, PatientCaseActivity.class);
                                //病例id
                                intent1.putExtra("hospnumId", mFollowRemindListAdapter.getItem(position).getHospnumId());
                                intent1.putExtra("hospNum", mFollowRemindListAdapter.getItem(position).getHospNum());
                                intent1.putExtra("patientName", mFollowRemindListAdapter.getItem(position).getPatientName());
                                intent1.putExtra("gender", mFollowRemindListAdapter.getItem(position).getGender());
                                intent1.putExtra("age", mFollowRemindListAdapter.getItem(position).getAge());
                                intent1.putExtra("type", 2);
                                intent1.putExtra("canChange",mFollowRemindListAdapter.getItem(position).getShares());
                                startActivity(intent1);
                            }
                        });


                    }

                    @Override
                    public void onError(Response<String> response)
                    {
                        super.onError(response);
                        // Failures end the refresh too, so the header does not stay pulled down.
                        mSwipe.finishRefresh();
                        UIUtils.showToast(mContext, "网络错误，请检查网络");
                    }
                });
    }


    /**
     * 时间选择器
     */
    private void PickTime()
    {
        // The picker range runs from day 1 of month 0 of year 1900 (Calendar months count from 0,
        // so 0 is January) up to five years after today.
        Calendar selecteddate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        endDate.add(Calendar.YEAR, 5);
        selecteddate.set(1960, 0, 1);

        TimePickerView mPvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener()
        {
            @Override
            public void onTimeSelect(Date date, View v)
            {
                // Turns the picked date into year-month-day text and posts it for the item stored
                // by the last child click.
                requestAmendFollowTime(getTime(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setContentSize(16)//滚轮文字大小
                .setSubCalSize(18)//确定和取消文字大小
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.GRAY)//标题文字颜色
                .setSubmitColor(mContext.getResources().getColor(R.color.colorPrimary))//确定按钮文字颜色
                .setCancelColor(mContext.getResources().getColor(R.color.text_black_gray))//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setTextColorCenter(mContext.getResources().getColor(R.color.colorPrimary))//设置选中项的颜色
                .setTextColorOut(mContext.getResources().getColor(R.color.light_gray))//设置没有被选中项的颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(selecteddate)//默认选中日期
                .setRangDate(startDate, endDate)//设置起始时间
                .setLabel("年", "月", "日", "", "", "")//设置空字符串以隐藏单位提示   hide label
                .isCenterLabel(false)    //是否显示为对齐样式
                .isDialog(false)    //是否显示为Dialog样式
                .build();
        mPvTime.setDate(Calendar.getInstance());//弹出前重新设置为当前时间
        mPvTime.show();
    }


    // 时间格式 yyyy-MM-dd
    private String getTime(Date date)
    {
        // Builds a formatter on each call in the default locale; only year, month and day are
        // kept, so the time of day is dropped, e.g. month 3, day 7 gives text ending in "-03-07".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    /**
     * 修改复诊时间
     */
    private void requestAmendFollowTime(String date)
    {
        // Posts the session id, the stored item's callbackId and the new date; mItemdata must be
        // non-null here because its callbackId is read while the request is built.
        OkGo.<String>post(Urls.AMEND_TIME)
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("callbackId", mItemdata.getCallbackId())
                .params("time", date)
                .execute(new DialogCallback<String>(mActivity)
                {
                    @Override
                    public void onSuccess(Response<String> response)
                    {

                        try
                        {
                            //判断retcode
                            JSONObject json = new JSONObject(response.body());
                            // optString returns an empty string when retcode is missing, so that
                            // case is handled like a failure code.
                            String retcode = json.optString("retcode");

                            // Only retcode "0" changes local state; mItemdata is the same object
                            // held in the shared list, so writing the date into it and redrawing
                            // shows the new date without another fetch.
                            if ("0".equals(retcode) && mItemdata != null && mFollowRemindListAdapter != null && mDataBeanArrayList != null)
                            {
                               mItemdata.setCallbackTime(date);
                                mFollowRemindListAdapter.notifyDataSetChanged();
                            }
                            // The server's message is shown on success and on failure alike.
                            UIUtils.showToast(mActivity, json.optString("message"));

                        } catch (Exception e)
                        {
                            // Any JSON parse error lands here and gets a generic data-error toast
                            // instead of the server message.
                            e.printStackTrace();
                            UIUtils.showToast(mActivity, "数据异常，请稍后再试！");
                        }
                    }

                    @Override
                    public void onError(Response<String> response)
                    {
                        super.onError(response);
                        // On a network failure the item's date stays unchanged.
                        UIUtils.showToast(mActivity, "联网超时，请检查网络！");
                    }
                });
    }


}
