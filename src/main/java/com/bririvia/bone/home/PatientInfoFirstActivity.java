/*
 * Collects the first page of a patient record, for a new patient or, when the "ischangeInfo" extra
 * is "1", for an edit. initView fills the form from Intent extras, sets up the image grid and the
 * sharer grid, and starts the nation, relation and sharer requests. Pickers and gender clicks
 * write into the shared AddPatientBean mAddPatient. The next button runs initImg, which uploads up
 * to nine encoded images through uploadImg before initOtherParams copies the form into
 * mAddPatient. initOtherParams then either sends the update through upDateHZXX or opens
 * PatientInfoSecondActivity with the bean. Typing in the address field triggers a server lookup
 * that replaces the text with a formatted address.
 */
package com.bririvia.bone.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.AddShareAdapter;
import com.bririvia.bone.adapter.ImageAdapter;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.bean.DetailAddressBean;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.callback.StringDialogCallback;
import com.bririvia.bone.modle.AddPatientBean;
import com.bririvia.bone.modle.NationListBean;
import com.bririvia.bone.modle.RelationListBean;
import com.bririvia.bone.modle.ShareListBean;
import com.bririvia.bone.utils.Base64Util;
import com.bririvia.bone.utils.CacheActivity;
import com.bririvia.bone.utils.ImageCompress;
import com.bririvia.bone.utils.ImageGlideImageLoader;
import com.bririvia.bone.utils.LogUtil;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.UIUtils;
import com.bririvia.bone.utils.Urls;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 添加患者第一页信息的提交
 */
public class PatientInfoFirstActivity extends BaseActivity {
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.et_age)
    EditText mEtAge;
    @Bind(R.id.rb_male)
    RadioButton mRbMale;
    @Bind(R.id.rb_female)
    RadioButton mRbFeMale;
    @Bind(R.id.et_stature)
    EditText mEtStature;
    @Bind(R.id.et_weight)
    EditText mEtWeight;
    @Bind(R.id.et_hospital_number)
    EditText mEtHospitalNumber;
    @Bind(R.id.et_people)
    EditText mEtPeople;
    @Bind(R.id.et_people_mobile)
    EditText mEtPeopleMobile;
    @Bind(R.id.btn_next)
    Button mBtnNext;
    @Bind(R.id.title_text)
    TextView mTvTitle;
    @Bind(R.id.tv_nation)
    TextView mTvNation;
    @Bind(R.id.tv_relation)
    TextView mTvRelation;
    @Bind(R.id.et_live_address)
    EditText mEtLiveAddress;
    @Bind(R.id.et_id_card)
    EditText mEtIdCard;
    @Bind(R.id.tv_start_hospital_time)
    TextView mTvStartHospitalTime;
    @Bind(R.id.tv_end_hospital_time)
    TextView mTvEndHospitalTime;
    @Bind(R.id.recyclerview)
    RecyclerView mRvImg;
    @Bind(R.id.tv_title_back)
    TextView mTvBack;
    @Bind(R.id.rcv_sharer)
    RecyclerView mRcvSharer;
    String mNation = "";
    /**
     * Holds the last address returned by address(). While it is null, each text change in the
     * address field starts a lookup at once. Once it is set, a lookup is only scheduled when the
     * text differs from its formatted address.
     */
    DetailAddressBean.DataBean dataBeans;
    /*出入院时间选择器*/
    private TimePickerView mPvTime;
    /**
     * mNationData stays null until nationData succeeds, and onInitClick ignores the nation click
     * until then. The same holds for mRelationData and the relation click.
     */
    private List<NationListBean.DataBean> mNationData;/*民族的列表*/
    private List<RelationListBean.DataBean> mRelationData;/*关系列表*/
    /**
     * This field is filled from the "relationid" extra, and so may become null, or from the
     * relation picker. initOtherParams copies it into mAddPatient's relation.
     */
    private String mRelationId = "";/*关系的参数*/
    private OptionsPickerView mOpv;
    private Calendar mSelectedDate;
    /**
     * A single date is shared by both time pickers: the last date chosen in either one is where
     * the next picker opens.
     */
    private Date mDate;
    /*选择图片*/
    private ArrayList<ImageItem> mImageItem;//选中的图片
    private ImagePicker mImagePicker;
    private AddPatientBean mAddPatient;
    private ImageAdapter mAdapter;
    private String mHospID;// 传递过来的hospID
    String mFromType;
    private String mIschangeInfo;
    private AddShareAdapter mAddShareAdapter;
    /**
     * The list reference may be replaced in initView before initShareRecyclerView hands it to
     * AddShareAdapter. After that it is only cleared and refilled in place, never reassigned, so
     * the adapter keeps seeing it.
     */
    List<ShareListBean.DataBean> mItemShareList = new ArrayList<>();/*共享人员列表*/
    /**
     * This result code is handed back to the caller when an edit is accepted.
     */
    private int MAKE_SURE_GO_SEE_DOCTOR_RECORD_CODE = 7411;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_info_first;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("我的患者");
        mTvBack.setOnClickListener(this);
        // mAddPatient must exist before the gender listeners, pickers or uploads write into it.
        mAddPatient = new AddPatientBean();
        // Callers must always supply the "fromType" extra. Only when it is "1" does "shareList"
        // supply the starting sharer list.
        mFromType = getIntent().getStringExtra("fromType");
        if (mFromType.equals("1")) {
            mItemShareList = (List<ShareListBean.DataBean>) getIntent().getSerializableExtra("shareList");
        }
        // getIntentData runs before the TextWatcher is added below, so the pre-filled address text
        // does not start a lookup.
        getIntentData();        //获取带过来的参数
        // initSelectedPhoto creates mImageItem, which initRecyclerView passes to ImageAdapter, so
        // it must run first.
        initSelectedPhoto();
        initRecyclerView();
        initShareRecyclerView();
        mEtLiveAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // Each keystroke cancels any pending delayed lookup, so with an address already
                // known only the last edit within 3.5 seconds triggers a request.
                if (delayRunnable != null) {
                    handler.removeCallbacks(delayRunnable);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (dataBeans != null) {

                    // When address() writes the formatted address back into the field, this
                    // watcher fires again. The text now equals getFormattedAddress, so no new
                    // lookup is posted and the write-back does not loop.
                    if (!dataBeans.getFormattedAddress().equals(mEtLiveAddress.getText().toString())) {
                        handler.postDelayed(delayRunnable, 3500);
                    }
                } else {
                    address(mEtLiveAddress.getText().toString());
                }

            }
        });
        // Male stores gender "1" and female stores "0" in mAddPatient. The gender extra in
        // getIntentData only sets these backgrounds; the bean's gender is set by these clicks.
        mRbMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRbFeMale.setBackgroundResource(R.mipmap.patient_sex_normal);
                mRbMale.setBackgroundResource(R.mipmap.patient_sex_selected);
                mAddPatient.setGender("1");
            }
        });
        mRbFeMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRbFeMale.setBackgroundResource(R.mipmap.patient_sex_selected);
                mRbMale.setBackgroundResource(R.mipmap.patient_sex_normal);
                mAddPatient.setGender("0");
            }
        });
        // The contains check keeps this activity from being added to CacheActivity.activityList
        // twice.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        // The three requests are sent back to back without waiting. Their replies fill
        // mNationData, mRelationData and the sharer grid whenever they arrive.
        nationData();
        relationList();/*获取关系的列表*/
        initShareData();

    }

    /**
     * Sends a GET request with the typed address and the stored session ID. When the retcode is
     * "0000", it stores the returned data in dataBeans and then puts the formatted address into
     * the field. dataBeans is assigned before setText so the watcher sees the new value. Any other
     * retcode shows the server message.
     */
    private void address(String addressName) {
        OkGo.<String>get("https://www.service.example/bone/app/address/name.json")
                .params("addressName", addressName)
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))
                .execute(new StringDialogCallback(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {

                        Log.i("", "dizhixinxi: " + response.body().toString());
                        DetailAddressBean bean = JSONObject.parseObject(response.body().toString(), DetailAddressBean.class);
                        if (bean.getRetcode().equals("0000")) {
                            dataBeans = bean.getData();
                            if (dataBeans != null) {
                                mEtLiveAddress.setText(dataBeans.getFormattedAddress());
                            }
                        } else {
                            showToast(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * The Handler is created on the thread that builds the activity, so delayRunnable runs on that
     * thread and may touch the address field.
     */
    private Handler handler = new Handler();
    private Runnable delayRunnable = new Runnable() {//设置住址
        @Override
        public void run() {
            address(mEtLiveAddress.getText().toString());
        }
    };


    /**
     * The sharer grid has six columns. Item type 0 opens AddShareListActivity with the current
     * selection under "alreadyseletlist". Type 1 removes the entry at that position. The picked
     * list comes back through onActivityResult, matched on result code 1223.
     */
    private void initShareRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 6);
        mRcvSharer.setLayoutManager(gridLayoutManager);
        mAddShareAdapter = new AddShareAdapter(mContext, mItemShareList);
        mRcvSharer.setAdapter(mAddShareAdapter);
        mAddShareAdapter.setOnItemClickListener(new AddShareAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position, int type) {
                switch (type) {
                    case 0:/*增加共享人员*/
                        startActivityForResult(new Intent(mContext, AddShareListActivity.class).putExtra("alreadyseletlist", (Serializable) mItemShareList), 1111);
                        break;
                    case 1:/*删除共享人员*/
                        mItemShareList.remove(position);
                        mAddShareAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    /**
     * The reply is parsed only to check whether it is empty, which shows a toast. The adapter is
     * then refreshed with mItemShareList, not with the data the reply returned.
     */
    private void initShareData() {
        OkGo.<String>get(Urls.GET_DOCTOR_LIST)
                .params("sessionId", SharePrefUtil.getString(mContext, "sessionId", ""))
                .execute(new StringDialogCallback(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtil.e("医生列表信息" + response.body());
                        Gson gson = new Gson();
                        ShareListBean shareListBean = gson.fromJson(response.body().toString(), ShareListBean.class);
                        List<ShareListBean.DataBean> data = shareListBean.getData();
                        if (data.size() == 0)
                            UIUtils.showToast(mContext, "暂无数据");
                        mAddShareAdapter.setData(mItemShareList);

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtil.e("医生列表错误信息" + response.body());
                    }
                });
    }

    /**
     * Any of these extras may be missing. A missing text extra leaves its view empty.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        mIschangeInfo = intent.getStringExtra("ischangeInfo");

        // Edit mode relabels the next button. initOtherParams makes the same "1" check to choose
        // between the update request and the second page.
        if ("1".equals(mIschangeInfo)) {
            mBtnNext.setText("确定");
        }

        String patientName = intent.getStringExtra("patientName");//姓名
        String gender = intent.getStringExtra("gender");//性别
        String birth = intent.getStringExtra("birth");//年龄
        mHospID = intent.getStringExtra("hospID");//hospID
        String national = intent.getStringExtra("national");//民族
        String linkman = intent.getStringExtra("linkman");//联系人
        String relation = intent.getStringExtra("relation");//关系
        mRelationId = intent.getStringExtra("relationid");//relationID

        String phone = intent.getStringExtra("phone");//phone
        String homeAdress = intent.getStringExtra("homeAdress");//homeAdress
        String idCard = intent.getStringExtra("idCard");//idCard
        ArrayList<String> share = (ArrayList<String>) intent.getSerializableExtra("share");//share
        String hospNum = intent.getStringExtra("hospNum");//hospNum
        String inTime = intent.getStringExtra("inTime");//inTime
        String outTime = intent.getStringExtra("outTime");
        mEtName.setText(patientName);
        mEtAge.setText(birth);
        mTvNation.setText(national);
        mEtHospitalNumber.setText(hospNum);
        mEtIdCard.setText(idCard);
        mEtLiveAddress.setText(homeAdress);
        mEtPeopleMobile.setText(phone);
        mEtPeople.setText(linkman);
        mTvRelation.setText(relation);
        mTvStartHospitalTime.setText(inTime);
        mTvEndHospitalTime.setText(outTime);
        // When the gender extra is missing or empty, both backgrounds stay as the layout sets
        // them. "0" highlights female, and any other value highlights male.
        if (!TextUtils.isEmpty(gender)) {
            if (gender.equals("0")) {
                mRbFeMale.setBackgroundResource(R.mipmap.patient_sex_selected);
                mRbMale.setBackgroundResource(R.mipmap.patient_sex_normal);
            } else {
                mRbMale.setBackgroundResource(R.mipmap.patient_sex_selected);
                mRbFeMale.setBackgroundResource(R.mipmap.patient_sex_normal);
            }
        }

    }

    /**
     * ImagePicker.getInstance returns a shared picker, so these settings are applied to that
     * instance each time this runs.
     */
    private void initSelectedPhoto() {
        if (mImageItem == null) {
            mImageItem = new ArrayList<>();
        }
        mImagePicker = ImagePicker.getInstance();
        mImagePicker.setShowCamera(true);
        mImagePicker.setCrop(false);
        mImagePicker.setImageLoader(new ImageGlideImageLoader());
    }

    /**
     * 初始化图片选择器
     */
    private void initRecyclerView() {
        // The image grid has five columns.
        GridLayoutManager manager = new GridLayoutManager(mContext, 5);
        mRvImg.setLayoutManager(manager);
        mAdapter = new ImageAdapter(mContext, mImageItem);
        mRvImg.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position, int type) {
                switch (type) {
                    case 0:/*增加图片*/
                        mImagePicker.setMultiMode(true);
                        // The picker limit is 10 minus the adapter's current item count. For
                        // example, with 4 items the user may pick 6 more.
                        mImagePicker.setSelectLimit(10 - mAdapter.getItemCount());
                        mAdapter.notifyDataSetChanged();
                        Intent intent = new Intent(mContext, ImageGridActivity.class);
                        // Request code 100 is the one onActivityResult matches to append the
                        // picked images.
                        startActivityForResult(intent, 100);
                        break;
                    case 1:/*删除*/
                        // The item is removed from the shared list before notifyItemRemoved, so
                        // the adapter's count already matches when it redraws.
                        mImageItem.remove(position);
                        mAdapter.notifyItemRemoved(position);
                        break;
                }
            }
        });

        mRvImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Formats the date as a four-digit year, two-digit month and two-digit day joined by hyphens.
     * Both time pickers store this string in mAddPatient and show it in their views.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 图片选择器和共享人员选择返回的值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                /*添加图片*/
                case 100:
                    mImageItem.addAll((ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items"));
                    mAdapter.setData(mImageItem);
                    break;
            }
            switch (resultCode) {
                case 1223:
                    // Clearing and then refilling the same list makes the returned selection
                    // replace the old one. The list object stays the one AddShareAdapter and
                    // initOtherParams read.
                    if (mItemShareList.size() > 0)
                        mItemShareList.clear();
                    mItemShareList.addAll((ArrayList<ShareListBean.DataBean>) data.getSerializableExtra("myselectlist"));
                    mAddShareAdapter.setData(mItemShareList);
                    break;
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Pending address lookups are removed so a delayed request cannot start after the activity
        // is destroyed.
        handler.removeCallbacks(delayRunnable);
        super.onDestroy();
    }

    /**
     * Sends the comma-joined Base64 images as "fromFile". On retcode "0", the returned entries are
     * joined into jbxx (e.g. ["a","b"] becomes "a,b") and submission continues. Any other retcode
     * only shows the message, and submission stops there, as it does on an unreadable reply or a
     * network error.
     */
    private void uploadImg(final String img) {
        OkGo.<String>post("https://www.service.example/bone/upload/imageUpload.json")
                .params("fromFile", img).execute(new DialogCallback<String>(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response.body());
                    String code = jsonObject.getString("retcode");
                    String message = jsonObject.getString("message");
                    if (code.equals("0")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            sb.append(jsonArray.getString(i)).append(",");
                        }
                        // An empty "data" array leaves sb empty, so jbxx keeps its previous value,
                        // but submission still continues.
                        if (sb.length() > 0) {
                            mAddPatient.setJbxx(sb.substring(0, sb.length() - 1));
                        }
                        initOtherParams();
                    } else {
                        UIUtils.showToast(mActivity, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    UIUtils.showToast(mActivity, "数据解析失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIUtils.showToast(mActivity, "网络错误，请检查网络");
            }
        });
    }

    /**
     * btn_next starts submission. The nation and relation views open a picker only once their
     * lists have loaded. The two date views open the date picker, and the title closes the
     * activity.
     */
    @Override
    @OnClick({R.id.btn_next, R.id.tv_nation, R.id.tv_relation, R.id.tv_start_hospital_time, R.id.tv_end_hospital_time, R.id.title_text})
    protected void onInitClick(View view) {
        super.onInitClick(view);
        switch (view.getId()) {
            case R.id.btn_next:
                initImg();
                break;
            case R.id.tv_nation:/*选择民族*/
                if (mNationData != null) {
                    List<String> data = new ArrayList<>();
                    for (int i = 0; i < mNationData.size(); i++) {
                        data.add(mNationData.get(i).getNationName());
                    }
                    initNationOptionPicker("1", data);
                }
                break;
            case R.id.tv_relation:/*选择关系*/
                if (mRelationData != null) {
                    List<String> data = new ArrayList<>();
                    for (int i = 0; i < mRelationData.size(); i++) {
                        data.add(mRelationData.get(i).getRelationName());
                    }
                    initNationOptionPicker("2", data);
                }
                break;
            case R.id.tv_start_hospital_time:/*选择入院时间*/
                getTimeData("1");
                break;
            case R.id.tv_end_hospital_time:/*选择出院时间*/
                // Any type other than "1" is treated as the discharge date.
                getTimeData("");
                break;
            case R.id.title_text:
                finish();
                break;
        }
    }
/*上传图片*/

    private void initImg() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < (mImageItem.size() > 9 ? 9 : mImageItem.size()); i++) {
            try {
                String imgKey = Base64Util.BitmaptoBase64(ImageCompress.getimage(mImageItem.get(i).path));
                sb.append(imgKey).append(",");
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
        if (sb.length() > 0) {
            uploadImg(sb.substring(0, sb.length() - 1));
        } else {
            initOtherParams();
        }

    }

    /**
     * 获取出入院时间
     *
     * @param type 入院时间传1
     */
    private void getTimeData(final String type) {
        // The picker opens at the last date chosen in either picker, or at the current time when
        // nothing has been chosen yet.
        mSelectedDate = Calendar.getInstance();
        if (mDate != null) {
            mSelectedDate.setTime(mDate);
        }

		/*
         * @desc 控制时间范围
		 */
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so (2013, 0, 1) to (2050, 11, 31) spans the whole years
        // 2013 through 2050.
        startDate.set(2013, 0, 1);
        endDate.set(2050, 11, 31);

        mPvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mDate = date;
                if (type.equals("1")) {
                    mAddPatient.setInTime(getTime(date));
                    mTvStartHospitalTime.setText(getTime(date));
                } else {
                    mAddPatient.setOutTime(getTime(date));
                    mTvEndHospitalTime.setText(getTime(date));
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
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
                .setTextColorCenter(mContext.getResources().getColor(R.color.colorPrimary))
                .setTextColorOut(mContext.getResources().getColor(R.color.light_gray))
                .setBgColor(Color.WHITE)
                .setDate(mSelectedDate)
                .setRangDate(startDate, endDate)// 起始终止年月日设定
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
        mPvTime.show();

    }

    /**
     * 民族选择器
     *
     * @param type 民族传参 1 其他传2
     */
    private void initNationOptionPicker(final String type, final List<String> list) {
        // The list was built in the same order as mNationData or mRelationData, so options1
        // indexes both the shown names and the matching data entry. Type "2" fills the relation
        // fields, and any other type fills nation.
        mOpv = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (type.equals("2")) {
                    mRelationId = mRelationData.get(options1).getRelation();
                    mTvRelation.setText(list.get(options1));
                } else {
                    mTvNation.setText(list.get(options1));
                    mAddPatient.setNational(mNationData.get(options1).getNational());
                }
            }
        }).setContentTextSize(16)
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
                .build();
        mOpv.setPicker(list);
        mOpv.show();
    }

    /*关系列表*/
    private void relationList() {
        // This endpoint and the upload treat retcode "0" as success, while address() and
        // upDateHZXX compare with "0000". Each check must stay matched to its own endpoint. A
        // failed or non-"0" reply leaves mRelationData null.
        OkGo.<RelationListBean>post("https://www.service.example/bone/app/relation/list.json")
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))
                .execute(new DialogCallback<RelationListBean>(mActivity) {
                    @Override
                    public void onSuccess(Response<RelationListBean> response) {
                        Log.i("", "onSuccess关系: " + response.body().toString());
                        if (response.body().getRetcode().equals("0")) {
                            mRelationData = response.body().getData();
                        }

                    }

                    @Override
                    public void onError(Response<RelationListBean> response) {
                        super.onError(response);
                    }
                });
    }

    /*民族列表*/


    private void nationData() {
        // As with relations, only a retcode of "0" stores the list. Otherwise the nation click
        // stays inactive.
        OkGo.<NationListBean>post("https://www.service.example/bone/app/nation/list.json")
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))
                .execute(new DialogCallback<NationListBean>(mActivity) {
                    @Override
                    public void onSuccess(Response<NationListBean> response) {
                        if (response.body().getRetcode().equals("0")) {
                            mNationData = response.body().getData();
                        }

                    }

                    @Override
                    public void onError(Response<NationListBean> response) {
                        super.onError(response);
                    }
                });
    }


    /**
     * Copies the form views into mAddPatient and then chooses the next step. Relation is set
     * twice, and the later setRelation(mRelationId) wins, so the bean carries the relation ID
     * rather than the shown text.
     */
    private void initOtherParams() {
        mAddPatient.setHospnumId(mHospID);
        mAddPatient.setRelation(mTvRelation.getText().toString());
        mAddPatient.setPatientName(mEtName.getText().toString());
        mAddPatient.setBirth(mEtAge.getText().toString());
        mAddPatient.setStature(mEtStature.getText().toString());
        mAddPatient.setWeight(mEtWeight.getText().toString());
        mAddPatient.setHospNum(mEtHospitalNumber.getText().toString());
        mAddPatient.setLinkman(mEtPeople.getText().toString());
        mAddPatient.setRelation(mRelationId);/*关系的*/
        mAddPatient.setPhone(mEtPeopleMobile.getText().toString());
        mAddPatient.setHomeAdress(mEtLiveAddress.getText().toString());
        mAddPatient.setIdCard(mEtIdCard.getText().toString());
        mAddPatient.setInTime(mTvStartHospitalTime.getText().toString());
        mAddPatient.setOutTime(mTvEndHospitalTime.getText().toString());
        mAddPatient.setGender(mAddPatient.getGender());
        StringBuffer sb = new StringBuffer();
        String sharestr = "";
        // Joins the sharer uids with commas and drops the trailing comma. For example, uids 3 and
        // 8 give "3,8", and an empty list gives "".
        for (int i = 0; i < mItemShareList.size(); i++) {
            sb.append(mItemShareList.get(i).getUid()).append(",");
        }
        if (sb.length() > 0) {
            sharestr = sb.substring(0, sb.length() - 1);
        }
        mAddPatient.setShare(sharestr);
      if ("1".equals(mIschangeInfo)) {/*修改患者信息*/
            upDateHZXX();
        } else {
            Intent intent = new Intent(mActivity, PatientInfoSecondActivity.class);

            Bundle bundle = new Bundle();
            // The bean is passed as a Parcelable under the key "icon_green".
            bundle.putParcelable("icon_green", mAddPatient);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Rebuilds the same comma-joined sharer string and sends every bean field as a GET parameter.
     * The reply's message is shown whatever the retcode. Only "0000" sets result code 7411 and
     * closes the page.
     */
    private void upDateHZXX() {
        StringBuffer sb = new StringBuffer();
        String sharestr = "";
        for (int i = 0; i < mItemShareList.size(); i++) {
            sb.append(mItemShareList.get(i).getUid()).append(",");
        }
        if (sb.length() > 0) {
            sharestr = sb.substring(0, sb.length() - 1);
        }
        OkGo.<String>get(Urls.UPDATE_HZ_JB_XX)
                .params("sessionId", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("hospnumId", mAddPatient.getHospnumId())
                .params("patientName", mAddPatient.getPatientName())
                .params("gender", mAddPatient.getGender())
                .params("birth", mAddPatient.getBirth())
                .params("national", mAddPatient.getNational())
                .params("linkman", mAddPatient.getLinkman())
                .params("relation", mAddPatient.getRelation())
                .params("phone", mAddPatient.getPhone())
                .params("homeAdress", mAddPatient.getHomeAdress())
                .params("idCard", mAddPatient.getIdCard())
                .params("share", "" + sharestr)
                .params("hospNum", mAddPatient.getHospNum())
                .params("inTime", mAddPatient.getInTime())
                .params("outTime", mAddPatient.getOutTime())
                .params("jbxx", mAddPatient.getJbxx())
                .execute(new StringDialogCallback(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtil.e("修改患者信息===" + response.body().toString());
                        try {
                            org.json.JSONObject jsonObject = new org.json.JSONObject(response.body());
                            // optString returns an empty string for a missing key instead of
                            // throwing, so a reply without these keys shows an empty toast and
                            // does not close the page.
                            String retcode = jsonObject.optString("retcode");
                            String message = jsonObject.optString("message");
                            UIUtils.showToast(mContext, message);
                            if ("0000".equals(retcode)) {
                                setResult(MAKE_SURE_GO_SEE_DOCTOR_RECORD_CODE);
                                finish();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network error the page stays open, so the user can press the button
                        // again to resend.
                        UIUtils.showToast(mContext, "网络错误，请检查网络");
                        LogUtil.e("修改患者错误信息===" + response.body());
                    }
                });
    }
}
