/*
 * Shows a paged list of the user's surgeries, filtered by joint, by a year and month chosen in a
 * picker, and by a typed patient name. Each refresh, search, filter change or return to the screen
 * resets the page counter to 1 and calls requestData. requestData posts the page, the stored
 * session id and the three filter values, then either replaces or extends mList. showAdapter then
 * builds a new adapter over mList for page 1 or only notifies the existing adapter for later
 * pages. The joint is chosen in ThreeMenuActivity; onActivityResult stores its answer and the
 * reload in onResume applies it, while tapping a row opens PatientCaseActivity with that row's
 * patient details.
 */
package com.bririvia.bone.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.MyOperationtAdapter;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.modle.JointBean;
import com.bririvia.bone.modle.MyOperationBean;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.UIUtils;
import com.bririvia.bone.widget.MaterialHeader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyOperationActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @Bind(R.id.iv_add)
    ImageView mIvAdd;
    @Bind(R.id.tv_title_back)
    TextView mTvBack;
    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.mSwipe)
    SmartRefreshLayout mSwipe;
    @Bind(R.id.tv_joint)
    RadioButton mTvjoint;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    private MyOperationtAdapter mAdapter;
    private List<JointBean.DataBean> mJointBean = new ArrayList<>();
    /**
     * Page number for the next request, starting at 1; load-more raises it and a failed load-more
     * lowers it again.
     */
    private int mCurrentCounter = 1;
    /**
     * Rows shown by the list; the adapter is built over this same list, so clearing or adding here
     * changes what it shows once it is notified.
     */
    private List<MyOperationBean.DataBean> mList = new ArrayList<>();
    /**
     * Joint uid used only by the popup in setJointData to mark and record a choice; requests send
     * mJoinUid instead.
     */
    private String mJointId = "";
    /**
     * Year-month filter from the picker in yyyy-MM form, empty when there is no time filter.
     */
    private String mTime ="";
    private String mPatientName = "";
    /**
     * Names from the last ThreeMenuActivity result, passed back to it on the next launch.
     */
    ArrayList<String> jointnames = new ArrayList<>();
    /**
     * Joint uid from ThreeMenuActivity, sent as the jointid request parameter.
     */
    private String mJoinUid = "";

    /**
     * Popup holding the joint list; dismissPopWindow sets this to null once it has closed it.
     */
    private PopupWindow popWindow;
    @Bind(R.id.tv_all_num)
    TextView tv_all_num;
    @Bind(R.id.et_search_content)
    EditText mEtSearchContent;
    private TimePickerView mPvTime;
    @Bind(R.id.tv_start_search)
    TextView mTvStartSearch;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.tv_all)
    TextView mTvAll;
    String nemuId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_operation;
    }

    @Override
    protected void initView() {
        titleText.setText("我的手术");
        onShowTitleBack(true);
        // The add icon is hidden, so its case in onInitClick runs only if the icon is made visible
        // again.
        mIvAdd.setVisibility(View.GONE);
        mIvAdd.setImageResource(R.mipmap.top_right_add);
        mIvAdd.setOnClickListener(this);
        mTvBack.setOnClickListener(this);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Both requests are asynchronous and nothing waits for the joint list before the surgery
        // list is requested.
        requestJointData();
        requestData();


        mSwipe.setRefreshHeader(new MaterialHeader(mContext).setShowBezierWave(false));
        mSwipe.setPrimaryColorsId(R.color.colorPrimary);
        mSwipe.setEnableHeaderTranslationContent(false);
        mSwipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh(500) closes the header after a fixed delay, whenever the request
                // below returns.
                refreshlayout.finishRefresh(500);    //模拟下拉刷新
                // The list is cleared and the adapter notified first, so old rows disappear at
                // once instead of staying until the reply arrives.
                if (mList.size() > 0) {
                    mList.clear();
                    if (mAdapter != null)
                        mAdapter.notifyDataSetChanged();
                }
                mCurrentCounter = 1;
                requestData();
            }
        });
        mSwipe.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(500);     //模拟上拉加载
                // The page number goes up before the request is sent, and it stays up even if the
                // request returns no rows. A failed request sets it back.
                mCurrentCounter++;
                requestData();
            }
        });
        mTvjoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the joint chooser with the current uid and names; its answer comes back
                // through onActivityResult.
                Intent i = new Intent(MyOperationActivity.this, ThreeMenuActivity.class);
                i.putExtra("selectedUid", mJoinUid);
                i.putExtra("jointnames", jointnames);
                startActivityForResult(i, 0x14D);
            }
        });
        mTvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTimeData();
            }
        });
        mTvStartSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A search keeps the joint and time filters and restarts at page 1 with the typed
                // name, which may be empty.
                mPatientName = mEtSearchContent.getText().toString();
                mCurrentCounter = 1;
                requestData();
            }
        });
        mTvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every filter, including the typed name and its box, then loads with no
                // filters; initSelectedParams has already set the counter to 1.
                initSelectedParams();
                mPatientName = "";
                mEtSearchContent.setText(mPatientName);
                requestData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads page 1 with the current filters every time the screen comes back into view.
        mCurrentCounter = 1;
        requestData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 0x07D is read, and the request code is not checked. The stored uid
        // and names take effect when onResume, which runs after this method on returning to the
        // activity, reloads page 1.
        if (resultCode == 0x07D) {
            mJoinUid = data.getStringExtra("menuid");
            jointnames = data.getStringArrayListExtra("menuName");
        }
    }


    private void initSelectedParams() {
        // Puts the time and joint labels back to their placeholder text and empties every filter
        // except the patient name, which callers clear themselves.
        mTvTime.setText("时间");
        mTvjoint.setText("关节");
        mTime = "";
        mJointId = "";
        mJoinUid = "";
        jointnames = new ArrayList<>();
        mCurrentCounter = 1;

    }

    private void setTimeData() {

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // Calendar months are zero-based, so the picker range is January 2013 to December 2050.
        startDate.set(2013, 0, 1);
        endDate.set(2050, 11, 31);

        // The picker keeps only year and month, matching the yyyy-MM filter; choosing one shows it
        // on the time label and reloads page 1.
        mPvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mTvTime.setText(getTime(date));
                mTime = getTime(date);
                mCurrentCounter = 1;
                requestData();


            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText("取消")//取消按钮文字

                .setSubmitText("完成")//确认按钮文字
                .setContentSize(16)//滚轮文字大小
                .setSubCalSize(18)//确定和取消文字大小
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.GRAY)//标题文字颜色
                .setSubmitColor(mContext.getResources().getColor(R.color.text_black_gray))//确定按钮文字颜色
                .setCancelColor(mContext.getResources().getColor(R.color.text_black_gray))//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setTextColorCenter(mContext.getResources().getColor(R.color.colorPrimary))//设置选中项文字颜色
                .setTextColorOut(mContext.getResources().getColor(R.color.light_gray))//设置没有被选中项文字的颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();

        // A new picker is built on each tap and opens at the current month, not at the month
        // chosen last.
        mPvTime.setDate(Calendar.getInstance());
        mPvTime.show();
    }


    private String getTime(Date date) {
        // Formats as a four-digit year, a dash and a two-digit month, using the device's default
        // locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }


    @Override
    protected void onRestart() {
        super.onRestart();

    }

    private void requestJointData() {
        OkGo.<JointBean>post("https://api.bonecare.example/bone/app/joints/list.json")

                .execute(new DialogCallback<JointBean>(mActivity) {
                    @Override
                    public void onSuccess(Response<JointBean> response) {
                        // On retcode 0 the joint list is replaced; any other code shows the server
                        // message instead.
                        int code = response.body().getRetcode();
                        String msg = response.body().getMessage();
                        if (code == 0) {
                            mJointBean = response.body().getData();
                        } else {
                            UIUtils.showToast(mActivity, msg);
                        }


                    }


                });

    }

    private void requestData() {
        // The page number is captured so the callbacks judge this request by the page it asked
        // for, even if mCurrentCounter changes before the reply.
        final int page = mCurrentCounter;
        OkGo.<MyOperationBean>post("https://api.bonecare.example/bone/app/surgery/list.json")
                .params("page", mCurrentCounter)
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("jointid", mJoinUid)
                .params("time", mTime)
                .params("patientname", mPatientName)
                .execute(new DialogCallback<MyOperationBean>(mActivity) {
                    @Override
                    public void onSuccess(Response<MyOperationBean> response) {
                        Log.i("", "我的手术列表: " + response.body().toString());
                        int code = response.body().getRetcode();
                        String msg = response.body().getMessage();
                        if (code == 0) {
                            tv_all_num.setText("共有" + response.body().getCount() + "条数据");
                            List<MyOperationBean.DataBean> temp = response.body().getData();
                            // Page 1 replaces the rows and later pages append; for example, a
                            // reply for page 3 adds its rows after those of pages 1 and 2.
                            if (page == 1)
                                mList.clear();
                            mList.addAll(temp);


                        } else {
                            UIUtils.showToast(mActivity, msg);
                        }
                        // showAdapter also runs for error codes, so the empty-data toast can
                        // appear next to the server message.
                        showAdapter();
                    }

                    @Override
                    public void onError(Response<MyOperationBean> response) {
                        super.onError(response);
                        // Only a failed later page that is still the current one is rolled back.
                        // For example, load-more raises 2 to 3, the request fails and the counter
                        // returns to 2; if a refresh has meanwhile set it to 1, it is left alone.
                        if (page > 1 && mCurrentCounter == page)
                            mCurrentCounter--;
                        UIUtils.showToast(mActivity, "联网失败，请检查网络！");
                    }
                });
    }

    private void showAdapter() {
        // The empty toast checks the whole list, so it appears only when no rows have been loaded
        // at all.
        if (mList.size() == 0) {
            Toast.makeText(MyOperationActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
        }
        // For page 1 a new adapter is built over mList and set on the list, replacing any earlier
        // one; later pages only notify the existing adapter, which already shares mList.
        if (mAdapter != null && mCurrentCounter != 1) {
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter = new MyOperationtAdapter(mList);

            mAdapter.setOnItemClickListener(this);

            if (mRecyclerView != null)
                mRecyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * 设置关节弹窗
     */
    private void setJointData(final List<JointBean.DataBean> mDatas) {

        // A null or empty joint list shows a toast and unchecks the joint button instead of
        // opening an empty popup.
        if (isEmpty(mDatas)) {
            UIUtils.showToast(mContext, "对不起,没有数据");
            mTvjoint.setChecked(false);
            return;
        }

        View contentView = getLayoutInflater().inflate(R.layout.layout_simple_list, null);
        ListView listview = (ListView) contentView.findViewById(R.id.list_view);
        // Index of the row matching mJointId, or -1 when no joint has been chosen or none matches,
        // so no row is highlighted.
        int i = -1;
        String key = mJointId;
        if (!TextUtils.isEmpty(key)) {
            for (int k = 0; k < mDatas.size(); k++) {
                if (TextUtils.equals(key, mDatas.get(k).getUid())) {
                    i = k;
                    break;
                }
            }
        }

        final int mPosition = i;
        listview.setAdapter(new ArrayAdapter<JointBean.DataBean>(mContext, R.layout.item_simple_text, mDatas) {
            @Override
            @NonNull
            public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // Each row is inflated anew; only the row found above gets the primary text colour
                // and a visible check mark.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_simple_text, null);
                TextView textView = (TextView) view.findViewById(R.id.item_name);
                ImageView iv = (ImageView) view.findViewById(R.id.iv_selected);

                if (mPosition != -1 && mPosition == position) {
                    textView.setTextColor(UIUtils.getColor(mContext, R.color.colorPrimary));
                    iv.setVisibility(View.VISIBLE);
                } else {
                    textView.setTextColor(UIUtils.getColor(mContext, R.color.text_base_black));
                    iv.setVisibility(View.INVISIBLE);
                }

                textView.setText(mDatas.get(position).getJointsName());

                return view;
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Choosing a joint records its uid and name, clears the time filter and the search
                // box, closes the popup and reloads page 1.
                JointBean.DataBean type = mDatas.get(position);
                mJointId = type.getUid();
                mTvjoint.setText(type.getJointsName());
                mTvTime.setText("时间");
                mEtSearchContent.setText("");
                mTime = "";
                mCurrentCounter = 1;
                dismissPopWindow();
                requestData();
            }
        });

        showPopupWindow(contentView);
    }

    private void showPopupWindow(View contentView) {
        popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Outside touches, focus and the background drawable set below let a tap outside or the
        // back key close the popup, which then unchecks the joint button through the dismiss
        // listener.
        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(true);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mTvjoint != null)
                    mTvjoint.setChecked(false);
            }
        });
        popWindow.setBackgroundDrawable(new ColorDrawable(UIUtils.getColor(mContext, R.color.white)));
        // The popup opens below the filter bar ll_filter.
        popWindow.showAsDropDown(findViewById(R.id.ll_filter));
    }

    private void dismissPopWindow() {
        // The reference is dropped only when a showing popup is closed here; a popup closed by an
        // outside tap keeps its reference until the next one replaces it.
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
            popWindow = null;
        }
    }

    /**
     * Treats a null list and an empty list alike, so callers need only one check.
     */
    protected boolean isEmpty(List<?> mList) {
        return mList == null || mList.isEmpty();
    }

    @Override
    @OnClick({R.id.iv_add, R.id.tv_title_back})
    protected void onInitClick(View v) {
        super.onInitClick(v);
        // Back closes the screen and add opens PatientInfoFirstActivity; other ids are ignored
        // after the superclass handler runs.
        switch (v.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.iv_add:
                startActivity(new Intent(mActivity, PatientInfoFirstActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


        // Row data comes from the adapter's list at the clicked position, which is mList; type 0
        // and the row's shares value, as canChange, are also passed as extras.
        Intent i = new Intent(mActivity, PatientCaseActivity.class);
        i.putExtra("hospnumId", mAdapter.getData().get(position).getHospnumId());
        i.putExtra("hospNum", mAdapter.getData().get(position).getHospNum());
        i.putExtra("patientName", mAdapter.getData().get(position).getPatientName());
        i.putExtra("gender", mAdapter.getData().get(position).getGender());
        i.putExtra("age", mAdapter.getData().get(position).getAge());
        i.putExtra("type", 0);
        i.putExtra("canChange", mAdapter.getData().get(position).getShares());
        startActivity(i);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields and the two @OnClick handlers are bound through
        // MyOperationActivity$$ViewBinder once the superclass onCreate has returned.
        ButterKnife.bind(this);
    }
}
