/*
 * Second step of adding a patient, or an edit of vital signs when the intent extra isChangeType is
 * "1". initView builds the AddPatientBean, either from separate extras in edit mode or from a
 * parcelable sent by the previous step, and then fills the fields and sets up the image picker and
 * the grid. Pressing next compresses and Base64-encodes up to nine picked images and uploads them,
 * storing the comma-joined strings the server returns as tzxx. It then copies the fields into the
 * bean and either sends an update request or passes the bean on to PatientInfoThreeActivity.
 * Picked images come back through onActivityResult and go into a list that the grid adapter
 * shares.
 */
package com.bririvia.bone.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.ImageAdapter;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.callback.StringDialogCallback;
import com.bririvia.bone.modle.AddPatientBean;
import com.bririvia.bone.utils.Base64Util;
import com.bririvia.bone.utils.CacheActivity;
import com.bririvia.bone.utils.ImageCompress;
import com.bririvia.bone.utils.ImageGlideImageLoader;
import com.bririvia.bone.utils.LogUtil;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.UIUtils;
import com.bririvia.bone.utils.Urls;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加患者第二步
 */
public class PatientInfoSecondActivity extends BaseActivity {
    @Bind(R.id.title_text)
    TextView mTvTitle;  //标题
    @Bind(R.id.tv_title_back)
    TextView mTvBack;        //返回
    @Bind(R.id.et_temperature)
    EditText mEtTemperature;     //体温

    @Bind(R.id.et_pulse)
    EditText mEtPulse;           //脉搏

    @Bind(R.id.et_breathe)
    EditText mEtBreathe;         //呼吸

    @Bind(R.id.et_blood)
    EditText mEtBlood;           //血压

    @Bind(R.id.et_blood_high)
    EditText mEtBloodhigh;       //血压

    @Bind(R.id.recyclerview)
    RecyclerView mRvImg;         //图片视图视图

    @Bind(R.id.btn_next)
    Button mBtnext;              //下一步

    /**
     * Picked images. The adapter holds this same list: onActivityResult appends to it and the
     * delete click removes from it.
     */
    private ArrayList<ImageItem> mImageItem;
    private ImageAdapter mAdapter;          //适配器
    private ImagePicker mImagePicker;

    private Intent mIntent;
    private AddPatientBean mAddPatient;     //实体对象
    /**
     * "1" switches the screen into edit mode, which changes the button text and makes next send an
     * update instead of opening step three.
     */
    private String mIsChangeType;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_info_second;
    }

    /**
     * The order matters: mAddPatient must be set before initOldData reads it, and
     * initSelectedPhoto must create the list before initRecyclerView gives it to the adapter.
     */
    @Override
    protected void initView() {
        mTvTitle.setText("我的患者");
        mTvBack.setOnClickListener(this);
        Intent intent = getIntent();
        mIsChangeType = intent.getStringExtra("isChangeType");
        if ("1".equals(mIsChangeType)) {
            mBtnext.setText("确定");
            String hospID = intent.getStringExtra("hospID");
            String temperature = intent.getStringExtra("temperature");
            String pulse = intent.getStringExtra("pulse");
            String breathe = intent.getStringExtra("breathe");
            String pressure = intent.getStringExtra("pressure");

            mAddPatient = new AddPatientBean();
            mAddPatient.setHospnumId(hospID);
            mAddPatient.setTemperature(temperature);
            mAddPatient.setPulse(pulse);
            mAddPatient.setBreathe(breathe);
            // A pressure such as "120/80" becomes "120,80", the comma form that initOldData splits
            // and initOtherParams writes.
            String replaceStr = pressure.replace("/", ",");
            mAddPatient.setPressure(replaceStr);
        } else {
            // If this extra is absent the bean is null, and initOldData then leaves every field
            // empty.
            mAddPatient = intent.getParcelableExtra("icon_green");
        }

        initOldData();
        //初始化图片
        initSelectedPhoto();
        //初始化视图
        initRecyclerView();

        // Checking first stops the same activity from entering the cache list twice.
        if (!CacheActivity.activityList.contains(this)){
            CacheActivity.addActivity(this);
        }
    }

    private void initOldData() {
        if (mAddPatient != null) {
            LogUtil.i("TAG---------",mAddPatient.toString());
            mEtTemperature.setText(mAddPatient.getTemperature());
            mEtPulse.setText(mAddPatient.getPulse());
            mEtBreathe.setText(mAddPatient.getBreathe());
            // Pressure is stored as "high,low", so "120,80" puts 120 in the high field and 80 in
            // the low field. A value with fewer than two parts leaves both fields empty.
            if (mAddPatient.getPressure() != null && mAddPatient.getPressure().length() > 0) {
                String[] pressure = mAddPatient.getPressure().split(",");
                if (pressure.length >= 2) {
                    mEtBlood.setText(pressure[1]);
                    mEtBloodhigh.setText(pressure[0]);
                }
            }
        }
    }

    /**
     * 初始化图片
     */
    private void initSelectedPhoto() {
        if (mImageItem == null) {
            mImageItem = new ArrayList<ImageItem>();
        }

        // The instance from getInstance gets the camera on, cropping off and a Glide-based loader
        // before any picker is opened.
        mImagePicker = ImagePicker.getInstance();
        mImagePicker.setShowCamera(true);
        mImagePicker.setCrop(false);
        mImagePicker.setImageLoader(new ImageGlideImageLoader());
    }

    /**
     * 初始化视图
     */
    private void initRecyclerView() {
        //设置样式样式
        GridLayoutManager manager = new GridLayoutManager(mContext, 5);
        // The grid shows five columns.
        mRvImg.setLayoutManager(manager);
        //设置适配器
        mAdapter = new ImageAdapter(mContext, mImageItem);
        mRvImg.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position, int type) {
                switch (type) {
                    case 0://点击添加图片
                        mImagePicker.setMultiMode(true);
                        // The limit is 10 minus the adapter's current item count, so a count of 4
                        // lets the user pick 6 more.
                        mImagePicker.setSelectLimit(10 - mAdapter.getItemCount());//设置图片显示数量
                        mAdapter.notifyDataSetChanged();
                        Intent intent = new Intent(mContext, ImageGridActivity.class);
                        // Request code 100 is the one onActivityResult checks to receive the
                        // picked items.
                        startActivityForResult(intent, 100);
                        break;
                    case 1://点击删除图片
                        // The item leaves the shared list first so that the adapter's removal
                        // notice matches its data.
                        mImageItem.remove(position);
                        mAdapter.notifyItemRemoved(position);
                        break;
                }
            }
        });
    }

    //上传图片
    private void uploadImg(String img) {
        // The whole comma-joined Base64 string is sent as the single parameter fromFile.
        OkGo.<String>post("https://www.api-host.example/bone/upload/imageUpload.json")
                .params("fromFile", img)
                .execute(new DialogCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.getString("retcode");
                            String message = jsonObject.getString("message");
                            // The upload treats retcode "0" as success.
                            if (code.equals("0")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                StringBuilder sb = new StringBuilder();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    sb.append(jsonArray.getString(i)).append(",");
                                }
                                // The loop leaves a trailing comma, which is cut here, so
                                // ["a","b"] becomes "a,b". An empty array leaves tzxx unchanged.
                                if (sb.length()>0){
                                    mAddPatient.setTzxx(sb.substring(0, sb.length() - 1));
                                }
                                // The flow only continues on success. A non-zero code shows the
                                // message and stops, and a JSON error shows a toast and stops.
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

    //初始化其他参数
    private void initOtherParams() {
        // The bean takes what the fields hold at the moment of the click, so edits made on this
        // screen replace the values loaded in initView.
        mAddPatient.setTemperature(mEtTemperature.getText().toString());
        mAddPatient.setPulse(mEtPulse.getText().toString());
        mAddPatient.setBreathe(mEtBreathe.getText().toString());
        String blood = mEtBlood.getText().toString().trim();
        String bloodHigh = mEtBloodhigh.getText().toString().trim();
        // Written as "high,low", the same order initOldData splits on.
        mAddPatient.setPressure(bloodHigh + "," + blood);

        if ("1".equals(mIsChangeType)) {
            upDateData();
        } else {
            Intent intent = new Intent(mActivity, PatientInfoThreeActivity.class);
            Bundle bundle = new Bundle();
            // The key "icon_green" is the one initView reads, so the next step receives the bean
            // the same way this one did.
            bundle.putParcelable("icon_green", mAddPatient);
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }

    /**
     * 修改生命体征信息
     */
    private void upDateData() {
        // The request reads the vital signs straight from the fields, not from the bean, and adds
        // the stored session ID and the bean's tzxx.
        OkGo.<String>get(Urls.UPDATE_TZXX)
                .params("sessionId", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("hospnumId", mAddPatient.getHospnumId())
                .params("temperature", mEtTemperature.getText().toString())
                .params("pulse",mEtPulse.getText().toString() )
                .params("breathe", mEtBreathe.getText().toString())
                .params("pressure",  mEtBloodhigh.getText().toString().trim() + "," + mEtBlood.getText().toString().trim())
                .params("tzxx", mAddPatient.getTzxx())
                .execute(new StringDialogCallback(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtil.e("修改生命体征信息" + response.body().toString());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            String retcode = jsonObject.optString("retcode");
                            String message = jsonObject.optString("message");
                            // This request treats "0000" as success and then sets result 1001 and
                            // closes the screen. The server message is shown as a toast whether or
                            // not the update succeeded.
                            if ("0000".equals(retcode)) {
                                setResult(1001);
                                finish();
                            }
                            showToast(message);
                        } catch (JSONException e) {
                            // A response that cannot be parsed is only logged, and no toast is
                            // shown.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtil.e("修改生命体征cuowu====" + response.body());
                    }
                });


    }

    @OnClick({R.id.tv_title_back, R.id.btn_next})
    @Override
    protected void onInitClick(View v) {
        super.onInitClick(v);
        // Back closes the screen without saving. Next starts the image upload, which leads on to
        // the rest of the save.
        switch (v.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.btn_next:
                initImg();
                break;
        }
    }

    /**
     * 上传图片至服务器
     */
    private void initImg() {
        StringBuffer sb = new StringBuffer();
        // At most the first 9 picked images are sent, e.g. 12 picked gives 9 images.
        for (int i = 0; i < (mImageItem.size() > 9 ? 9 : mImageItem.size()); i++) {
            try {

                // An image that fails to compress or encode is logged and skipped, and the other
                // images are still sent.
                String name = Base64Util.BitmaptoBase64(ImageCompress.getimage(mImageItem.get(i).path));
                sb.append(name).append(",");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (sb.length()>0){
            // The Base64 images go to the upload as one comma-joined string. With no images the upload is
            // skipped and the flow goes straight to the next step.
            uploadImg(sb.substring(0, sb.length() - 1));
        }else {
            initOtherParams();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent leaves the list unchanged.
        if (data != null) {
            switch (requestCode) {
                case 100:
                    // The picked items are appended to the shared list, which is then handed to
                    // the adapter again so the grid shows them.
                    mImageItem.addAll((ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS));
                    mAdapter.setData(mImageItem);
                    break;

            }
        }
    }
}
