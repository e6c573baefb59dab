/*
 * Shows a paged list of patient cases that can be filtered by joint, by month and by patient name,
 * and opens a case or a new-patient form from it. Each list load goes through requestData, which
 * posts the current page number and filter fields, then replaces or extends mList and passes it to
 * showAdapter. Pull-to-refresh, load-more, search, show-all, the month picker and screen resume
 * each set mCurrentCounter, and some set the filter fields, before calling requestData, so those
 * fields are the state they share. Failed loads step the page number back through restorePage.
 */
package com.bririvia.bone.home;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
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

import butterknife.Bind;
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
import com.bririvia.bone.adapter.PatientListAdapter;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.modle.JointBean;
import com.bririvia.bone.modle.PatientListBean;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.StringUtil;
import com.bririvia.bone.utils.UIUtils;
import com.bririvia.bone.widget.MaterialHeader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PatientListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @Bind(R.id.iv_add)
    ImageView mIvAdd;
    @Bind(R.id.tv_title_back)
    TextView mTvBack;
    @Bind(R.id.title_text)
    TextView mTvTitle;
    @Bind(R.id.mSwipe)
    SmartRefreshLayout mSwipe;
    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_joint)
    RadioButton mTvjoint;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.et_search_content)
    EditText mEtSearchContent;
    @Bind(R.id.tv_all_num)
    TextView tv_all_num;
    @Bind(R.id.tv_start_search)
    TextView mTvStartSearch;
    @Bind(R.id.tv_all)
    TextView mTvAll;
    /**
     * Filled by requestJointData on a zero return code; stays as it was when that call fails or
     * returns another code.
     */
    private List<JointBean.DataBean> mJointBean = new ArrayList<>();
    /**
     * The page number is 1-based and is sent as "page". A response to a page-1 request replaces
     * mList instead of appending to it.
     */
    private int mCurrentCounter = 1;
    /**
     * Rows shown by the list; the same object is passed to each new PatientListAdapter in
     * showAdapter.
     */
    private List<PatientListBean.DataBean> mList = new ArrayList<>();
    /**
     * Joint uid picked in the setJointData popup and used there to mark the current row; the uid
     * sent to the server is mJoinUid.
     */
    private String mJointId = "";
    private TimePickerView mPvTime;
    /**
     * Last month picked, so the picker reopens on it instead of on today.
     */
    private Date mDate;
    private Calendar mSelectedDate;
    /**
     * Month filter in yyyy-MM form, empty for no filter; sent as the time parameter.
     */
    private String mTime = "";
    /**
     * Name filter sent as patientname; set only by a non-empty search and cleared by show-all.
     */
    private String mPatientName = "";
    private PatientListAdapter mAdapter;
    private PopupWindow popWindow;

    /**
     * Joint names chosen on the picker screen, passed to it and replaced by what it returns.
     */
    ArrayList<String> jointnames = new ArrayList<>();

    /**
     * Joint uid filter sent as jointid; set from the picker screen's result and cleared by
     * show-all.
     */
    private String mJoinUid = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("患者病例");
        onShowTitleBack(true);
        mIvAdd.setVisibility(View.VISIBLE);
        mIvAdd.setImageResource(R.mipmap.top_right_add);
        mIvAdd.setOnClickListener(this);
        mTvBack.setOnClickListener(this);
        mSwipe.setRefreshHeader(new MaterialHeader(mContext).setShowBezierWave(false));
        mSwipe.setPrimaryColorsId(R.color.colorPrimary);
        mSwipe.setEnableHeaderTranslationContent(false);
        mSwipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // The header closes after a fixed delay whether or not the reload has finished;
                // the list is emptied first so old rows vanish at once.
                refreshlayout.finishRefresh(500);  // 从头刷新数据
                if (mList.size() > 0) {
                    mList.clear();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
                mCurrentCounter = 1;
                requestData();
            }
        });

        mSwipe.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Ends the footer animation on a timer. The page number goes up now and is
                // stepped back if the request for it later fails.
                refreshlayout.finishLoadmore(500);
                mCurrentCounter++;
                requestData();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Joint data is loaded once here; the patient list itself is loaded from onResume.
        requestJointData();

        // 关节的点击按钮
        mTvjoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker gets the current selection and hands back its choice with result code
                // 125, which onActivityResult reads.
                Intent intent = new Intent(PatientListActivity.this, ThreeMenuActivity.class);
                intent.putExtra("selectedUid", mJoinUid);
                intent.putExtra("jointnames", jointnames);
                startActivityForResult(intent, 333);
            }
        });
        mTvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTimeData();
            }
        });
        // 开始检索
        mTvStartSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty box does nothing, so the previous name filter stays in force; clearing
                // the name goes through show-all.
                if (!StringUtil.isEmpty(mEtSearchContent.getText().toString())){
                    mPatientName=mEtSearchContent.getText().toString();
                    mCurrentCounter = 1;
                    requestData();
                }
            }
        });

        // 显示全部
        mTvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the month and joint filters and sets page 1, then clears the name, so the
                // request below carries no filters.
                initSelectedParams();
                mPatientName="";
                mEtSearchContent.setText(mPatientName);
                requestData();
            }
        });
    }

    // 选择关节
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is tested. The new joint uid is sent by the onResume reload, which
        // runs after this when the screen comes back.
        if (resultCode == 125) {
            mJoinUid = data.getStringExtra("menuid");
            jointnames = data.getStringArrayListExtra("menuName");
            Log.i("", "第三页面: " + mJoinUid + "   " + jointnames);
        }
    }

    /**
     * Puts back the placeholder labels and empties the filter fields and page; it loads nothing
     * itself.
     */
    private void initSelectedParams() {
        mTvTime.setText("时间");
        mTvjoint.setText("关节");
        mTime = "";
        mJointId = "";
        mJoinUid = "";
        jointnames = new ArrayList<>();
        mCurrentCounter = 1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 with the current filters every time this screen comes back to the
        // front, including after the joint picker closes.
        mCurrentCounter = 1;
        requestData();
    }

    private void setTimeData() {
        // Opens the picker on the last chosen month, or on the current date the first time.
        mSelectedDate = Calendar.getInstance();
        if (mDate != null) {
            mSelectedDate.setTime(mDate);
        }

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // Calendar months are 0-based, so 0 is January and 11 is December; the picker cannot leave
        // this range.
        startDate.set(2013, 0, 1);
        endDate.set(2050, 11, 31);


        // On confirm the month becomes both the label and the filter, and the list reloads from
        // page 1.
        mPvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mDate = date;
                mTvTime.setText(getTime(date));
                mTime = getTime(date);
                mCurrentCounter = 1;
                requestData();
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText("取消")
                .setSubmitText("完成")
                .setContentSize(16)
                .setSubCalSize(18)
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTitleColor(0xFF888888) //标题文字颜色
                .setSubmitColor(mContext.getResources().getColor(R.color.text_black_gray))
                .setCancelColor(mContext.getResources().getColor(R.color.text_black_gray))
                .setTitleBgColor(0xFFffffff)
                .setTextColorCenter(mContext.getResources().getColor(R.color.colorPrimary))
                .setTextColorOut(mContext.getResources().getColor(R.color.light_gray))
                .setBgColor(0xFFffffff)
                .setDate(mSelectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "", "", "", "")
                .isCenterLabel(false)
                .isDialog(false)
                .build();

        mPvTime.show();
    }


    /**
     * Keeps only year and month, so any two days in the same month give the same filter string.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * 请求训练关节的接口
     */
    private void requestJointData() {
        // The result goes only to mJointBean; on a non-zero code the server message is shown and
        // the old list is kept.
        OkGo.<JointBean>post("https://www.bone-cases.example/bone/app/joints/list.json")
                .execute(new DialogCallback<JointBean>(mActivity) {
                    @Override
                    public void onSuccess(Response<JointBean> response) {
                        int code = response.body().getRetcode();
                        String msg = response.body().getMessage();
                        if (code == 0) {
                            // 获取关节的内容
                            mJointBean = response.body().getData();
                        } else {
                            UIUtils.showToast(mActivity, msg);
                        }
                    }
                });
    }

    /**
     * 患者列表
     */
    private void requestData() {
        // The page is captured here because mCurrentCounter can change before the reply arrives;
        // the reply handling and restorePage use this value.
        final int page = mCurrentCounter;
        OkGo.<PatientListBean>post("https://www.bone-cases.example/bone/app/patient/patient_list.json")
                .params("page", mCurrentCounter)
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("jointid", mJoinUid)
                .params("time", mTime)
                .params("patientname", mPatientName)
                .execute(new DialogCallback<PatientListBean>(mActivity) {
                    @Override
                    public void onSuccess(Response<PatientListBean> response) {
                        int code = response.body().getRetcode();
                        Log.i("", "我的患者列表: " + response.body().toString());
                        String msg = response.body().getMessage();
                        if (code == 0) {
                            List<PatientListBean.DataBean> temp = response.body().getData();
                            // 显示数据总数
                            tv_all_num.setText("共有" + response.body().getCount() + "条数据");
                            // A page-1 reply replaces the list, which also covers reloads from
                            // resume, search or the month picker that did not clear it first;
                            // later pages are appended.
                            if (page == 1) {
                                mList.clear();
                            }
                            mList.addAll(temp);
                        } else {
                            // A non-zero code shows the server message and rolls back the page;
                            // showAdapter still runs below either way.
                            UIUtils.showToast(mActivity, msg);
                            restorePage(page);
                        }
                        showAdapter();
                    }

                    @Override
                    public void onError(Response<PatientListBean> response) {
                        super.onError(response);
                        restorePage(page);
                    }
                });
    }

    /**
     * Undoes a load-more increment after a failed page. Page 1 is never stepped back. If another
     * path has moved mCurrentCounter meanwhile, for example a refresh setting it to 1 while page 3
     * was loading, 1 no longer equals 3 and nothing changes. Example: the counter goes from 2 to
     * 3, the request for 3 fails, the counter returns to 2, and the next load-more asks for 3
     * again.
     */
    private void restorePage(int page) {
        if (page > 1 && mCurrentCounter == page) {
            mCurrentCounter--;
        }
    }

    /**
     * Past page 1 with an adapter already present, the adapter is only told to redraw; otherwise a
     * new PatientListAdapter is built over mList. The null check covers a reply that arrives after
     * the views were unbound.
     */
    private void showAdapter() {
        if (mAdapter != null && mCurrentCounter != 1) {
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter = new PatientListAdapter(mList);
            mAdapter.setOnItemClickListener(this);
            if (mRecyclerView != null) {
                mRecyclerView.setAdapter(mAdapter);
            }
        }

    }

    /**
     * 设置关节弹窗
     */
    private void setJointData(final List<JointBean.DataBean> mDatas) {
        // A null or empty joint list shows a toast and opens no popup.
        if (isEmpty(mDatas)) {
            UIUtils.showToast(mContext, "对不起,没有数据");
            return;
        }
        View contentView = getLayoutInflater().inflate(R.layout.layout_simple_list, null);
        ListView listview = (ListView) contentView.findViewById(R.id.list_view);
        // Stays -1 when no uid is set or none matches, so no row is marked; if mJointId equals the
        // uid at index 2, row 2 gets the primary color and the check icon.
        int mPosition = -1;
        String key = mJointId;
        if (!TextUtils.isEmpty(key)) {
            for (int k = 0; k < mDatas.size(); k++) {
                if (TextUtils.equals(key, mDatas.get(k).getUid())) {
                    mPosition = k;
                    break;
                }
            }
        }

        final int finalMPosition = mPosition;
        listview.setAdapter(new ArrayAdapter<JointBean.DataBean>(mContext, R.layout.item_simple_text, mDatas) {
            @NonNull
            @Override
            public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // Each row is inflated anew, with convertView unused, and styled from
                // finalMPosition.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_simple_text, null);
                TextView textView = (TextView) view.findViewById(R.id.item_name);
                ImageView iv = (ImageView) view.findViewById(R.id.iv_selected);
                if (finalMPosition != -1 && finalMPosition == position) {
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
                // Picking a joint clears the month and the search box and reloads page 1; the name
                // box is emptied but mPatientName keeps its value and is still sent.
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
        // Full width with height wrapping its rows, shown under the ll_filter view; being
        // focusable and outside-touchable lets a tap elsewhere or back close it.
        popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(true);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mTvjoint != null) {
                }
            }
        });
        popWindow.setBackgroundDrawable(new ColorDrawable(UIUtils.getColor(mContext, R.color.white)));
        popWindow.showAsDropDown(findViewById(R.id.ll_filter));
    }

    /**
     * Does nothing when no popup exists or it is already closed; the reference is dropped so the
     * next popup is built fresh.
     */
    private void dismissPopWindow() {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
            popWindow = null;
        }
    }

    /**
     * True for null as well as for an empty list.
     */
    protected boolean isEmpty(List<?> mList) {
        return mList == null || mList.isEmpty();
    }

    @OnClick({R.id.tv_title_back, R.id.iv_add})
    @Override
    protected void onInitClick(View v) {
        super.onInitClick(v);
        switch (v.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.iv_add:
                startActivity(new Intent(mActivity, PatientInfoFirstActivity.class).putExtra("isGoneAdd", "0").putExtra("shareList", "").putExtra("fromType", "2"));
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the row from the adapter's data by position; the extras carry the patient's
        // identifiers and details, the shares value as canChange, and a fixed type 0.
        Intent intent = new Intent(mActivity, PatientCaseActivity.class);
        PatientListBean.DataBean dataBean = mAdapter.getData().get(position);
        intent.putExtra("hospnumId", dataBean.getHospnumId());
        intent.putExtra("hospNum", dataBean.getHospNum());
        // 姓名
        intent.putExtra("patientName", dataBean.getPatientName());
        // 性别
        intent.putExtra("gender", dataBean.getGender());
        // 年纪
        intent.putExtra("age", dataBean.getAge());
        intent.putExtra("canChange", dataBean.getShares());
        intent.putExtra("type", 0);
        startActivity(intent);
    }
}
