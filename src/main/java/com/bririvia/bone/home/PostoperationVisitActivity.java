/*
 * Shows a post-operation visit screen for one patient. It either passes a filled visit record to
 * the next screen or sends an edit of an existing record to the server. initView reads the patient
 * from the Intent, and also the old visit values when the isChage extra is "1". It then loads the
 * list of score forms from the server and overlays any saved scores that were passed in. Tapping a
 * form opens GradeActivity, and onActivityResult writes the returned score back into that row. The
 * next button reads the adapter rows and input fields, then either posts an update or packs them
 * into an AddPatientBean for PostoperationReceiptsActivity.
 */
package com.bririvia.bone.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.HarrisListAdapter;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.callback.StringDialogCallback;
import com.bririvia.bone.modle.AddPatientBean;
import com.bririvia.bone.modle.FromsBean;
import com.bririvia.bone.modle.HarrisList;
import com.bririvia.bone.utils.CacheActivity;
import com.bririvia.bone.utils.LogUtil;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.UIUtils;
import com.bririvia.bone.utils.Urls;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class PostoperationVisitActivity extends BaseActivity {

    @Bind(R.id.title_text)
    TextView mTvTitle;
    @Bind(R.id.tv_title_back)
    TextView mTvBack;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.rb_male)
    RadioButton mRbMale;
    @Bind(R.id.rb_female)
    RadioButton mRbFeMale;
    @Bind(R.id.tv_age)
    TextView mTvAge;
    @Bind(R.id.et_checks)
    EditText mEtChecks;
    @Bind(R.id.tv_hospital_number)
    TextView mTvHospitalNumber;
    @Bind(R.id.tv_operation_time)
    TextView mTvOperationTime;
    @Bind(R.id.et_temperature)
    EditText mEtTemperature;
    @Bind(R.id.et_pulse)
    EditText mEtPulse;
    @Bind(R.id.et_breathe)
    EditText mEtBreathe;
    @Bind(R.id.et_blood)
    EditText mEtBlood;
    @Bind(R.id.rv_harris)
    RecyclerView mRvHarrisw;
    @Bind(R.id.btn_next)
    Button mBtnNext;

    private Intent mIntent;
    private String mGender;
    private String mPatientName;
    private String mHospNum;
    private String mAge;
    private String mHospNumId;
    private String mStatus;
    private TimePickerView mPvTime;
    private Calendar mSelectedDate;
    /**
     * Holds the picked date as yyyy-MM-dd text and stays null until the picker is used, which is
     * what initOtherParams checks. The prefilled date text in edit mode does not set it.
     */
    private String mOperationTime;
    private AddPatientBean mAddPatient;
    private HarrisListAdapter harrisListAdapter;
    private ArrayList<FromsBean> mHarrisList;
    /**
     * Holds the last date picked, reused as the initial selection the next time the picker opens.
     */
    private Date mDate;
    /**
     * Holds the id of the form row last opened, kept as text; onActivityResult compares it with
     * each row's id to find where to store the returned score.
     */
    private String formId;

    /**
     * The value "1" switches the screen to edit mode; any other value, including null, means a new
     * visit.
     */
    private String mIsChage;
    private String mVistTime;
    private String mTemeperature;
    private String mPulse;
    private String mbreathe;
    private String mpressure;
    private String mchecks;
    private String mharris;
    private String mHarrisid;
    private String mhss;
    private String mHssid;
    private String msf;
    private String mSfid;
    /**
     * Holds the id of the visit record being edited, sent as checkId in the update request.
     */
    private String mCheckid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_postoperation_visit;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("术后访视");
        mTvBack.setOnClickListener(this);
        // initIntent must run before initResponse, because the response handler merges the form
        // list that initIntent reads from the Intent.
        initIntent();
        initRecyclerView();
        initResponse();
        // The activity is added only once, so calling initView again does not put a duplicate
        // entry into the shared list.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        // initOtherParams fills this bean from the fields when the next button is pressed in
        // new-visit mode.
        mAddPatient = new AddPatientBean();
    }

    private void initRecyclerView() {
        mRvHarrisw.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no rows; initResponse supplies them through setNewData once the
        // server answers.
        harrisListAdapter = new HarrisListAdapter(null);
        mRvHarrisw.setAdapter(harrisListAdapter);
        harrisListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Only the form-name child of a row reacts to clicks.
                    case R.id.tv_harris:
                        HarrisList.DataBean item = (HarrisList.DataBean) harrisListAdapter.getItem(position);
                        // The id is stored before launching, so the result that comes back can be
                        // matched to this row.
                        formId = String.valueOf(item.getFormId());
                        // The query carries the form id, the saved column and the saved number,
                        // with empty text in place of an empty value. Request code 4 is the only
                        // code onActivityResult acts on.
                        startActivityForResult(new Intent(mActivity, GradeActivity.class)
                                .putExtra("name", item.getFormName())
                                .putExtra("url", "https://www.medapp.example/bone/app/pubsave/appLook.json?formId=" + item.getFormId() + "&saveColumn=" + (TextUtils.isEmpty(item.getSaveColumn()) ? "" : item.getSaveColumn()) + "&saveNumber=" + (TextUtils.isEmpty(item.getFormNum()) ? "" : item.getFormNum())).putExtra("code", 4), 4);
                        break;
                }
            }
        });
    }

    private void initResponse() {
        OkGo.<HarrisList>post("https://www.medapp.example/bone/app/form/list.json")
                .params("sessionId", SharePrefUtil.getString(mContext, "sessionId", ""))
                .execute(new DialogCallback<HarrisList>(mActivity) {
                    @Override
                    public void onSuccess(Response<HarrisList> response) {
                        // Only retcode "0000" counts as success; any other code shows the server
                        // message and leaves the list unchanged.
                        String retcode = response.body().getRetcode();
                        String msg = response.body().getMessage();
                        if (retcode.equals("0000")) {
                            List<HarrisList.DataBean> harrisList = response.body().getData();
                            // Saved scores from the Intent are copied onto server rows with the
                            // same form id, so a row with form id 2 in both lists takes the passed
                            // number, name and column. Rows not in the passed list keep the server
                            // values, and with no passed list the server rows are shown as they
                            // come.
                            if (mHarrisList != null) {
                                for (int i = 0; i < mHarrisList.size(); i++) {
                                    for (int j = 0; j < harrisList.size(); j++) {
                                        if (harrisList.get(j).getFormId() == mHarrisList.get(i).getFormId()) {
                                            harrisList.get(j).setFormNum("" + mHarrisList.get(i).getSaveNumber());
                                            harrisList.get(j).setFormName(mHarrisList.get(i).getFormName());
                                            harrisList.get(j).setSaveColumn(mHarrisList.get(i).getSaveColumn());
                                        }
                                    }
                                }
                            }
                            harrisListAdapter.setNewData(harrisList);
                        } else {
                            UIUtils.showToast(mActivity, msg);
                        }
                    }

                });
    }

    private void initIntent() {
        mIntent = getIntent();
        mHarrisList = mIntent.getParcelableArrayListExtra("harrisList");
        mIsChage = mIntent.getStringExtra("isChage");
        // Edit mode relabels the next button and prefills the inputs with the old visit values
        // taken from the Intent.
        if ("1".equals(mIsChage)) {
            mBtnNext.setText("确定");
            mVistTime = mIntent.getStringExtra("vistTime");
            mTemeperature = mIntent.getStringExtra("temeperature");
            mPulse = mIntent.getStringExtra("pulse");
            mbreathe = mIntent.getStringExtra("breathe");
            mpressure = mIntent.getStringExtra("pressure");
            mchecks = mIntent.getStringExtra("checks");
            mharris = mIntent.getStringExtra("harris");
            mHarrisid = mIntent.getStringExtra("harrisid");
            mhss = mIntent.getStringExtra("hss");
            mHssid = mIntent.getStringExtra("hssid");
            msf = mIntent.getStringExtra("sf");
            mSfid = mIntent.getStringExtra("sfid");
            mCheckid = mIntent.getStringExtra("checkid");

            mTvOperationTime.setText(mVistTime);
            mEtTemperature.setText(mTemeperature);
            mEtPulse.setText(mPulse);
            mEtBreathe.setText(mbreathe);
            if (mpressure != null) {
                // Pressure arrives as high and low joined by a slash, so "120/80" puts 120 in the
                // high field and 80 in the low field. Text without a slash leaves both fields
                // empty.
                String[] splitPressure = mpressure.split("/");
                if (splitPressure.length >= 2) {
                    String high = splitPressure[0];
                    String low = splitPressure[1];
                    mEtBloodhigh.setText(high);
                    mEtBlood.setText(low);
                }
            }
            mEtChecks.setText(mchecks);
        }
        mHospNumId = mIntent.getStringExtra("hospnumId");
        mHospNum = mIntent.getStringExtra("hospNum");
        mPatientName = mIntent.getStringExtra("patientName");
        mGender = mIntent.getStringExtra("gender");
        mAge = mIntent.getStringExtra("age");
        mStatus = mIntent.getStringExtra("status");
        mTvName.setText(mPatientName);
        // A gender of "0" gives the female button the selected background; any other value gives
        // it to the male button. Only the backgrounds change, not the checked state.
        if (mGender.equals("0")) {
            mRbFeMale.setBackgroundResource(R.mipmap.patient_sex_selected);
            mRbMale.setBackgroundResource(R.mipmap.patient_sex_normal);
        } else {
            mRbFeMale.setBackgroundResource(R.mipmap.patient_sex_normal);
            mRbMale.setBackgroundResource(R.mipmap.patient_sex_selected);
        }
        // Age is shown with a year suffix, or as empty text when the extra is missing.
        mTvAge.setText(mAge == null ? "" : mAge + "岁");
        mTvHospitalNumber.setText(mHospNum);
    }

    private String getTime(Date date) {
        // A new formatter is made on each call. The output is a four-digit year, two-digit month
        // and two-digit day separated by hyphens.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * The generated binder calls this for these three ids; super.onInitClick runs before the local
     * handling.
     */
    @OnClick({R.id.tv_operation_time, R.id.title_text, R.id.btn_next})
    @Override
    protected void onInitClick(View v) {
        super.onInitClick(v);
        switch (v.getId()) {
            case R.id.btn_next:
                // In edit mode the button sends the update at once; for a new visit it first
                // checks that a date was picked and then moves to the next screen.
                if ("1".equals(mIsChage)) {
                    saveChangeInfoRequest();
                } else {
                    initOtherParams();
                }
                break;
            case R.id.tv_operation_time:
                getTimeData();
                break;
            // Tapping the title closes the screen.
            case R.id.title_text:
                finish();
                break;
        }
    }

    private void saveChangeInfoRequest() {
        String froms = "";
        List<HarrisList.DataBean> data = harrisListAdapter.getData();
        // Only rows whose score is neither empty nor "0" are sent, each as id#number#column with
        // commas between. Rows (1,"5","c1") and (2,"0","c2") give "1#5#c1" once the trailing comma
        // is cut.
        for (int i = 0; i < data.size(); i++) {
            if (!TextUtils.isEmpty(data.get(i).getFormNum()) && !data.get(i).getFormNum().equals("0")) {
                froms += data.get(i).getFormId() + "#" + data.get(i).getFormNum() + "#" + data.get(i).getSaveColumn() + ",";
            }
        }
        if (!TextUtils.isEmpty(froms)) {
            froms = froms.substring(0, froms.length() - 1);
        } else {
            froms = "";
        }
        // The date comes from the text view rather than mOperationTime, so the prefilled date is
        // sent unless the picker changed it. Pressure goes out as high,low joined by a comma, and
        // two empty fields send ",".
        OkGo.<String>get(Urls.UPDATE_CHECK_RECORD)
                .params("forms", froms)
                .params("sessionId", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("checkId", mCheckid)
                .params("createTime", mTvOperationTime.getText().toString().trim())
                .params("temperature", mEtTemperature.getText().toString().trim())
                .params("pulse", mEtPulse.getText().toString().trim())
                .params("breathe", mEtBreathe.getText().toString().trim())
                .params("pressure", mEtBloodhigh.getText().toString() + "," + mEtBlood.getText().toString())
                .params("checks", mEtChecks.getText().toString())
                .params("harrisuid", mHarrisid)
                .params("hssuid", mHssid)
                .params("sfuid", mSfid)
                .execute(new StringDialogCallback(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtil.e(response + "------");
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String retcode = jsonObject.optString("retcode");
                            // On "0000" the caller receives result code 1121 and the screen
                            // closes. The server message is shown in either case, and a body that
                            // is not JSON only prints a stack trace.
                            if ("0000".equals(retcode)) {
                               setResult(1121);
                               finish();
                            }
                            UIUtils.showToast(mContext, jsonObject.optString("message"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is read as two key=value pairs joined by &, so "a=x&b=12" gives saveColumn
        // "x" and saveNumber "12". A first pair with nothing after the = leaves saveColumn empty
        // through the caught exception.
        if (data != null) {
            String result = data.getStringExtra("result");
            String[] split = result.split("&");
            String s1 = split[0];
            String[] aa = s1.split("=");
            String saveColumn = "";
            try {
                saveColumn = aa[1];
            } catch (Exception e) {
            }
            String s2 = split[1];
            String[] bb = s2.split("=");
            String saveNumber = bb[1];
            // The result is parsed for any request code that returns data, but only code 4 updates
            // rows.
            switch (requestCode) {
                case 4:
                    List<HarrisList.DataBean> harrisList = harrisListAdapter.getData();
                    for (int i = 0; i < harrisList.size(); i++) {
                        // Every row whose id text matches formId is updated, and then the whole
                        // list is redrawn.
                        if (String.valueOf(harrisList.get(i).getFormId()).equals(formId)) {
                            harrisList.get(i).setFormNum(saveNumber);
                            harrisList.get(i).setSaveColumn(saveColumn);
                        }
                    }
                    harrisListAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * This field is declared apart from the others, but the generated binder fills and clears it
     * with the rest.
     */
    @Bind(R.id.et_blood_high)
    EditText mEtBloodhigh;

    private void initOtherParams() {
        // A new visit needs a date chosen in the picker; without one a toast asks for it and
        // nothing moves on.
        if (mOperationTime == null) {
            UIUtils.showToast(mContext, " 请填写日期后提交!");
            return;
        }
        mAddPatient.setStatus(mStatus);
        mAddPatient.setHospnumId(mHospNumId);
        mAddPatient.setCreateTime(mOperationTime);
        mAddPatient.setTemperature(mEtTemperature.getText().toString());
        mAddPatient.setPulse(mEtPulse.getText().toString());
        mAddPatient.setBreathe(mEtBreathe.getText().toString());
        String s = mEtBlood.getText().toString();
        String s1 = mEtBloodhigh.getText().toString().trim();
        // Pressure is stored in the same high,low comma form as the edit update. Only the high
        // value is trimmed.
        mAddPatient.setPressure(s1 + "," + s);
        mAddPatient.setChecks(mEtChecks.getText().toString());
        // The scores go with the visit as harris, hss and sf: forms 1, 2 and 3.
        for (HarrisList.DataBean row : harrisListAdapter.getData()) {
            // Rows are matched by form id and other ids are skipped; if two rows share an id, the
            // later row wins. A row never scored passes on its empty or server-supplied value.
            if (row.getFormId() == 1) {
                mAddPatient.setHarris(row.getFormNum());
                mAddPatient.setHarrisid(row.getSaveColumn());
            } else if (row.getFormId() == 2) {
                mAddPatient.setHss(row.getFormNum());
                mAddPatient.setHssid(row.getSaveColumn());
            } else if (row.getFormId() == 3) {
                mAddPatient.setSf(row.getFormNum());
                mAddPatient.setSfid(row.getSaveColumn());
            }
        }
        // The bean travels to the next screen in a Bundle under the key icon_green.
        Intent intent = new Intent(mActivity, PostoperationReceiptsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("icon_green", mAddPatient);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The picker offers days from a fixed start day up to the current moment, so future days
     * cannot be chosen.
     */
    private void getTimeData() {
        //初始选中时间
        mSelectedDate = Calendar.getInstance();
        // The picker reopens at the last chosen date, or at the current time on first use.
        if (mDate != null) {
            mSelectedDate.setTime(mDate);
        }
        //起始时间
        Calendar startDate = Calendar.getInstance();
        //结束时间
        Calendar endDate = Calendar.getInstance();
        //设置时间范围
        startDate.set(2013, 0, 1);
        //时间选择器
        mPvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Picking a date updates the shown text, mOperationTime and mDate together, so the
                // next opening starts from this date.
                mOperationTime = getTime(date);
                mTvOperationTime.setText(mOperationTime);
                mDate = date;
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setContentSize(16)//滚轮文字大小
                .setSubCalSize(18)//确定和取消文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.GRAY)//标题文字颜色
                .setSubmitColor(mContext.getResources().getColor(R.color.text_black_gray))//确定按钮文字颜色
                .setCancelColor(mContext.getResources().getColor(R.color.text_black_gray))//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setTextColorCenter(mContext.getResources().getColor(R.color.colorPrimary))//设置选中项的颜色
                .setTextColorOut(mContext.getResources().getColor(R.color.light_gray))//设置没有被选中项的颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(mSelectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "", "", "")//年月日标签
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
        // A new picker is built and shown on every tap; the previous one held in mPvTime is
        // replaced.
        mPvTime.show();
    }
}
