/*
 * Collects the third step of a patient record: drug allergy, ECG and imaging yes/no choices with
 * names, history, checks, complaint, joints, score forms and photos. It works on an AddPatientBean
 * passed in the intent, which the radio handlers and initOtherParams write into as the user edits.
 * On next, new records go on to PatientInfoFourActivity with the bean, while edit mode
 * ("isChangeType" equal to "1") sends the fields to the update endpoint and finishes. Photos
 * travel from the image picker through a background compress-and-encode thread, then the handler,
 * then uploadImg, and come back as server paths kept in pathHzxx.
 */
package com.bririvia.bone.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.HarrisListAdapter;
import com.bririvia.bone.adapter.ImageAdapter;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.callback.StringDialogCallback;
import com.bririvia.bone.modle.AddPatientBean;
import com.bririvia.bone.modle.FromsBean;
import com.bririvia.bone.modle.HarrisList;
import com.bririvia.bone.utils.Base64Util;
import com.bririvia.bone.utils.CacheActivity;
import com.bririvia.bone.utils.ImageCompress;
import com.bririvia.bone.utils.ImageGlideImageLoader;
import com.bririvia.bone.utils.LogUtil;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.UIUtils;
import com.bririvia.bone.utils.Urls;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatientInfoThreeActivity extends BaseActivity {


    @Bind(R.id.tv_title_back)
    TextView mTvBack;
    @Bind(R.id.title_text)
    TextView mTvTitle;
    @Bind(R.id.rb_irritability_allergy_n)
    RadioButton mRbMedicineIrritablityN;
    @Bind(R.id.rb_irritability_allergy_y)
    RadioButton mRbMedicineIrritablityY;
    @Bind(R.id.et_irritability_medicine)
    EditText mEtIrritabilityMedicine;
    @Bind(R.id.ll_add_joint_content)
    LinearLayout mLlJointContent;
    @Bind(R.id.et_stature)
    EditText mEtStature;
    @Bind(R.id.et_history)
    EditText mEtHistory;
    @Bind(R.id.et_checks)
    EditText mEtChecks;
    @Bind(R.id.rb_ecg_n)
    RadioButton mRbEcgN;
    @Bind(R.id.rb_ecg_y)
    RadioButton mRbEcgY;
    @Bind(R.id.et_ecg_name)
    EditText mEtEcgName;
    @Bind(R.id.rb_imaging_n)
    RadioButton mRbImageingN;
    @Bind(R.id.rb_imaging_y)
    RadioButton mRbImageingY;
    @Bind(R.id.et_imaging_name)
    EditText mEtImageName;
    @Bind(R.id.et_current)
    EditText mEtCurrent;
    @Bind(R.id.recyclerview)
    RecyclerView mRvImg;
    @Bind(R.id.btn_next)
    Button mBtnNext;

    @Bind(R.id.et_chief)
    EditText mChief;


    @Bind(R.id.rv_harris)
    RecyclerView mRvHarrisw;
    @Bind(R.id.horizontalScrollView)
    HorizontalScrollView horizontalScrollView;


    private ImagePicker mImagePicker;
    private ImageAdapter mAdapter;
    /**
     * Display list for the photo grid. Entries hold full URLs. mAdapter
     * shares this list, so it must exist before initRecyclerView runs.
     */
    private ArrayList<ImageItem> mImageItem;
    private OptionsPickerView mOpv;
    String mNation = "";

    private TimePickerView mPvTime;
    private Intent mIntent;
    /**
     * Holds "1" when an existing record is being edited; any other value, including null, is
     * treated as adding a new patient.
     */
    private String mIsChangeType;
    /**
     * Shared bean that every step of this screen reads and writes; it is later handed on unchanged
     * to the next page or used to build the update request.
     */
    private AddPatientBean mAddPatient;
    private String mRelationId = "";
    /**
     * Joint ids returned by the joint picker; it is passed back to that picker as the current
     * selection and becomes the bean's joints value.
     */
    private String mJoinUid = "";
    ArrayList<String> menuName = new ArrayList<>();

    /**
     * Display names of the chosen joints; it is replaced wholesale by the picker result and is
     * also sent to the picker so it can show the current choice.
     */
    ArrayList<String> jointnames = new ArrayList<>();

    List<String> newAddPath = new ArrayList<>();

    private HarrisListAdapter harrisListAdapter;

    /**
     * Saved scores passed in by the caller; it may be null, in which case the server's form list
     * is shown without merged values.
     */
    private ArrayList<FromsBean> mHarrisList;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_info_three;
    }

    @Override
    protected void initView() {
        // Setting the listener here replaces the debounced listener the view binder attached to
        // the back view.
        mTvTitle.setText("我的患者");
        mTvBack.setOnClickListener(this);
        initSelectedPhoto();
        initRecyclerView();
        // This is read before initResponse starts, so the response callback can merge these saved
        // scores into the server's list.
        mHarrisList = getIntent().getParcelableArrayListExtra("harrisList");
        initResponse();

        initEvent();
        mIntent = getIntent();
        mIsChangeType = mIntent.getStringExtra("isChangeType");
        // The bean must be present in the intent: addImage and the default branch below call
        // methods on it straight away.
        mAddPatient = mIntent.getParcelableExtra("icon_green");
        // Runs after initRecyclerView so that mAdapter already exists and is refreshed with the
        // loaded photos.
        addImage(mAddPatient);

        if ("1".equals(mIsChangeType)) {
            mBtnNext.setText("确定");
            initChangeData();
        } else {
            //默认被颜色
            mRbMedicineIrritablityN.setBackgroundResource(R.mipmap.patient_sex_selected);
            mRbEcgN.setBackgroundResource(R.mipmap.patient_sex_selected);
            mRbImageingN.setBackgroundResource(R.mipmap.patient_sex_selected);
            // For allergy, "0" is the "no" choice, while for ECG and imaging "1" is "no"; these
            // defaults match the N buttons highlighted just above.
            mAddPatient.setAllergy("0");
            mAddPatient.setEcg("1");
            mAddPatient.setImaging("1");
        }
        // The activity is registered in CacheActivity only once, even if initView runs again for
        // the same instance.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
    }

    /**
     * Loads photos already stored on the bean into the grid. For "a.jpg,b.jpg", pathHzxx gets
     * "a.jpg" and "b.jpg" while mImageItem gets both with the file host prefixed, so the two lists
     * stay aligned by index. A value without a comma is treated as one path.
     */
    private void addImage(AddPatientBean mAddPatient) {
        if (mAddPatient.getHzxx() != null) {
            if (mAddPatient.getHzxx().contains(",")) {
                String[] s = mAddPatient.getHzxx().split(",");
                for (int i = 0; i < s.length; i++) {
                    pathHzxx.add(s[i]);
                }
                for (int j = 0; j < pathHzxx.size(); j++) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = "http://files.ortho-clinic.example/" + pathHzxx.get(j);
                    //添加添加到默认里面
                    mImageItem.add(imageItem);
                    // The bean's hzxx ends up holding one prefixed URL; both submit paths rebuild
                    // hzxx from pathHzxx before sending, so this value is not what gets sent.
                    mAddPatient.setHzxx("http://files.ortho-clinic.example/" + pathHzxx.get(j));
                }
            } else {
                ImageItem imageItem = new ImageItem();
                String path=mAddPatient.getHzxx();
                pathHzxx.add(path);
                imageItem.path = "http://files.ortho-clinic.example/" + path;
                //添加添加到默认里面
                mImageItem.add(imageItem);
                mAddPatient.setHzxx("http://files.ortho-clinic.example/" + path);
            }
        }
        if (mAdapter != null) {
            mAdapter.setData(mImageItem);
        }

    }

    /**
     * Fetches the list of score forms for the session and shows it in the Harris list. On a
     * retcode of "0000" it merges the scores passed in by the caller; any other code shows the
     * server message instead.
     */
    private void initResponse() {
        //获取harris body to json

        PostRequest<HarrisList> harrisListPostRequest = OkGo.<HarrisList>post("https://www.ortho-clinic.example/bone/app/form/list.json")
                .params("sessionId", SharePrefUtil.getString(mContext, "sessionId", ""));
        harrisListPostRequest.execute(new DialogCallback<HarrisList>(mActivity) {
            @Override
            public void onSuccess(Response<HarrisList> response) {
                String retcode = response.body().getRetcode();
                String msg = response.body().getMessage();
                if (retcode.equals("0000")) {
                    List<HarrisList.DataBean> harrisList = response.body().getData();
                    if (mHarrisList != null) {
                        for (int i = 0; i < mHarrisList.size(); i++) {
                            for (int j = 0; j < harrisList.size(); j++) {
                                // Each server form whose id matches a passed-in form takes over
                                // its saved number, name and save column; forms with no match keep
                                // what the server sent.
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

    /**
     * Fills the form from the bean in edit mode. Each yes/no pair is set from the bean and written
     * back in normalised form. For allergy, any value other than "0" counts as yes. For ECG and
     * imaging, only "0" counts as yes.
     */
    private void initChangeData() {
        //是否过敏
        String allergy = mAddPatient.getAllergy();
        if ("0".equals(allergy)) {
            mRbMedicineIrritablityY.setBackgroundResource(R.mipmap.patient_sex_normal);
            mRbMedicineIrritablityN.setBackgroundResource(R.mipmap.patient_sex_selected);
            mAddPatient.setAllergy("0");
            mEtIrritabilityMedicine.setVisibility(View.GONE);
        } else {
            mRbMedicineIrritablityY.setBackgroundResource(R.mipmap.patient_sex_selected);
            mRbMedicineIrritablityN.setBackgroundResource(R.mipmap.patient_sex_normal);
            mAddPatient.setAllergy("1");
            mEtIrritabilityMedicine.setVisibility(View.VISIBLE);
            mEtIrritabilityMedicine.setText(mAddPatient.getAllergyName());
        }
        //是否ECG
        String ecg = mAddPatient.getEcg();
        // ECG uses "0" for yes, so the Y button is highlighted and the name field is shown here.
        if ("0".equals(ecg)) {
            mRbEcgY.setBackgroundResource(R.mipmap.patient_sex_selected);
            mRbEcgN.setBackgroundResource(R.mipmap.patient_sex_normal);
            mAddPatient.setEcg("0");
            mEtEcgName.setVisibility(View.VISIBLE);
            mEtEcgName.setText(mAddPatient.getEcgName());
        } else {
            mRbEcgY.setBackgroundResource(R.mipmap.patient_sex_normal);
            mRbEcgN.setBackgroundResource(R.mipmap.patient_sex_selected);
            mAddPatient.setEcg("1");
            mEtEcgName.setVisibility(View.GONE);
        }
        //是否影像
        String imaging = mAddPatient.getImaging();
        if ("0".equals(imaging)) {
            mRbImageingY.setBackgroundResource(R.mipmap.patient_sex_selected);
            mRbImageingN.setBackgroundResource(R.mipmap.patient_sex_normal);
            mAddPatient.setImaging("0");
            mEtImageName.setVisibility(View.VISIBLE);
            mEtImageName.setText(mAddPatient.getImagingName());
        } else {
            mRbImageingY.setBackgroundResource(R.mipmap.patient_sex_normal);
            mRbImageingN.setBackgroundResource(R.mipmap.patient_sex_selected);
            mAddPatient.setImaging("1");
            mEtImageName.setVisibility(View.GONE);
        }
        //其他数据
        mEtStature.setText(mAddPatient.getStature());
        mEtHistory.setText(mAddPatient.getHistory());
        mEtChecks.setText(mAddPatient.getChecks());
        mEtEcgName.setText(mAddPatient.getEcgName());
        mEtImageName.setText(mAddPatient.getImagingName());
        mEtCurrent.setText(mAddPatient.getCurrent());
        mChief.setText(mAddPatient.getChief());
        //关节
        String jointsname = mAddPatient.getJointsname();
        // The joint names are split on commas and shown as chips together with the bean's joint
        // ids; with no names stored, the joint row stays empty.
        if (mAddPatient.getJointsname() != null) {
            String[] splitStr = jointsname.split(",");
            for (int i = 0; i < splitStr.length; i++) {
                jointnames.add(splitStr[i]);
            }
            initJointData(jointnames, mAddPatient.getJoints());
        }
    }
    //支持修改数据

    private void updateRequsestData() {
        String froms="";
        List<HarrisList.DataBean> data = harrisListAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (!TextUtils.isEmpty(data.get(i).getFormNum())&&!data.get(i).getFormNum().equals("0")){
                froms+=data.get(i).getFormId()+"#"+data.get(i).getFormNum()+"#"+data.get(i).getSaveColumn()+",";
            }
        }
        // Removes the trailing comma; when no form qualified the parameter is sent as an empty
        // string.
        if (!TextUtils.isEmpty(froms)){
            froms=froms.substring(0,froms.length()-1);
        }else {
            froms="";
        }

        GetRequest<String> stringGetRequest = OkGo.<String>get(Urls.UPDATE_HZXX).params("sessionId", SharePrefUtil.getString(mContext, "sessionId", ""));
        StringBuffer sbTw=new StringBuffer();
        for (int i = 0; i < pathHzxx.size(); i++) {
            sbTw.append(pathHzxx.get(i)).append(",");
        }
        // hzxx becomes the bare server paths joined by commas, for example "a.jpg,b.jpg", or empty
        // when no photos remain.
        mAddPatient.setHzxx(sbTw.length()>0?sbTw.substring(0,sbTw.length()-1):"");

        // The diagnosis parameter is taken from the mEtStature field, and check and hpi come from
        // the checks and current-illness fields.
        GetRequest<String> stringGetRequest1 = stringGetRequest.params("forms",froms).params("hospnumId", mAddPatient.getHospnumId())
                .params("check", mEtChecks.getText().toString().trim())
                .params("allergy", mAddPatient.getAllergy())
                .params("allergyName", mEtIrritabilityMedicine.getText().toString().trim())
                .params("diagnosis", mEtStature.getText().toString().trim())
                .params("ecg", mAddPatient.getEcg())
                .params("ecgName", mEtEcgName.getText().toString().trim())
                .params("imaging", mAddPatient.getImaging())
                .params("imagingName", mEtImageName.getText().toString().trim())
                .params("history", mEtHistory.getText().toString().trim())
                .params("joints", mAddPatient.getJoints())
                .params("chief", mChief.getText().toString().trim())
                .params("hpi", mEtCurrent.getText().toString().trim())
                .params("hzxx", mAddPatient.getHzxx());
        stringGetRequest1.execute(new StringDialogCallback(mActivity) {

            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("修改结果"+response.body().toString().trim());

                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    String retcode = jsonObject.optString("retcode");
                    if ("0000".equals(retcode)) {
                        // Only a "0000" reply sets result code 1914 and closes the screen; the
                        // server message is shown as a toast either way.
                        setResult(1914);
                        finish();
                    }
                    showToast(jsonObject.optString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                showToast("网络出错了，请检查网络");
            }
        });
    }

    /**
     * Wires the three yes/no pairs. Each tap swaps the two backgrounds, stores the code in the
     * bean and shows or hides the matching name field. The allergy Y button stores "1", but the
     * ECG and imaging Y buttons store "0".
     */
    private void initEvent() {
        //是否患有过敏
        mRbMedicineIrritablityN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRbMedicineIrritablityY.setBackgroundResource(R.mipmap.patient_sex_normal);
                mRbMedicineIrritablityN.setBackgroundResource(R.mipmap.patient_sex_selected);
                mAddPatient.setAllergy("0");
                mEtIrritabilityMedicine.setVisibility(View.GONE);
            }
        });
        mRbMedicineIrritablityY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRbMedicineIrritablityY.setBackgroundResource(R.mipmap.patient_sex_selected);
                mRbMedicineIrritablityN.setBackgroundResource(R.mipmap.patient_sex_normal);
                mAddPatient.setAllergy("1");
                mEtIrritabilityMedicine.setVisibility(View.VISIBLE);

            }
        });
        //ECG

        mRbEcgN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRbEcgY.setBackgroundResource(R.mipmap.patient_sex_normal);
                mRbEcgN.setBackgroundResource(R.mipmap.patient_sex_selected);
                mAddPatient.setEcg("1");
                mEtEcgName.setVisibility(View.GONE);
            }
        });

        mRbEcgY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRbEcgY.setBackgroundResource(R.mipmap.patient_sex_selected);
                mRbEcgN.setBackgroundResource(R.mipmap.patient_sex_normal);
                mAddPatient.setEcg("0");
                mEtEcgName.setVisibility(View.VISIBLE);
            }
        });
        //影像
        mRbImageingN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRbImageingY.setBackgroundResource(R.mipmap.patient_sex_normal);
                mRbImageingN.setBackgroundResource(R.mipmap.patient_sex_selected);
                mAddPatient.setImaging("1");
                mEtImageName.setVisibility(View.GONE);
            }
        });
        mRbImageingY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRbImageingY.setBackgroundResource(R.mipmap.patient_sex_selected);
                mRbImageingN.setBackgroundResource(R.mipmap.patient_sex_normal);
                mAddPatient.setImaging("0");
                mEtImageName.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * ImagePicker is a shared singleton, so these settings apply to every screen that uses it. The
     * list is created only if absent, so an existing list and the adapter's link to it survive.
     */
    private void initSelectedPhoto() {
        if (mImageItem == null) {
            mImageItem = new ArrayList<ImageItem>();
        }
        mImagePicker = ImagePicker.getInstance();
        mImagePicker.setShowCamera(true);//显示拍照按钮
        mImagePicker.setCrop(false);//不允许裁剪
        mImagePicker.setImageLoader(new ImageGlideImageLoader());//设置标准的图片加载器
    }

    /**
     * 初始化图片选择
     */

    private void initRecyclerView() {
        // The photo grid has five columns.
        GridLayoutManager manager = new GridLayoutManager(mContext, 5);
        mRvImg.setLayoutManager(manager);
        mAdapter = new ImageAdapter(mContext, mImageItem);
        mRvImg.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position, int viewtype) {
                // View type 0 is the add tile, which opens the picker with request code 100; view
                // type 1 removes the photo at that position.
                switch (viewtype) {
                    case 0:
                        mImagePicker.setMultiMode(true);//设置多选模式
                        // The limit shrinks as the grid fills: an item count of 4 leaves room to
                        // pick 6 more.
                        mImagePicker.setSelectLimit(10 - mAdapter.getItemCount());//设置选择图个数
                        mAdapter.notifyDataSetChanged();
                        Intent intent = new Intent(mContext, ImageGridActivity.class);
                        startActivityForResult(intent, 100);
                        break;
                    case 1:
                        // Both lists grow together when an upload returns, so the same index is
                        // removed from each.
                        mImageItem.remove(position);
                        pathHzxx.remove(position);
                        mAdapter.notifyItemRemoved(position);
                        break;
                }
            }
        });


        mRvHarrisw.setLayoutManager(new LinearLayoutManager(mContext));
        harrisListAdapter = new HarrisListAdapter(null);
        mRvHarrisw.setAdapter(harrisListAdapter);
        harrisListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_harris:
                        HarrisList.DataBean item = harrisListAdapter.getItem(position);
                        // The clicked form id is kept so that the result for request code 4
                        // updates the right row.
                        formId = String.valueOf(item.getFormId());
                        // The score page opens on the current column and number of the form, with
                        // empty strings when none are saved yet.
                        startActivityForResult(new Intent(mActivity, GradeActivity.class)
                                        .putExtra("name", item.getFormName())
                                        .putExtra("url", "https://www.ortho-clinic.example/bone/app/pubsave/appLook.json?formId=" + item.getFormId() + "&saveColumn=" + (TextUtils.isEmpty(item.getSaveColumn()) ? "" : item.getSaveColumn()) + "&saveNumber=" + (TextUtils.isEmpty(item.getFormNum()) ? "" : item.getFormNum()))
                                        .putExtra("code", 4),
                                4);

                        break;
                }
            }
        });

    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Runs on the thread that created the activity, so uploadImg and the adapter updates it
     * triggers happen there even though the encoding runs on a worker thread. Message 101 carries
     * the joined base64 string.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    uploadImg((String) msg.obj);
                    break;
            }
        }
    };

    private String formId;

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Posts the comma-joined base64 images. Success here is retcode "0", not the "0000" the other
     * endpoints use. Each returned path is appended to pathHzxx and, with the file host, to
     * mImageItem. A failure adds neither and shows a toast.
     */
    private void uploadImg(String img) {
        PostRequest<String> stringPostRequest = OkGo.<String>post("https://www.ortho-clinic.example/bone/upload/imageUpload.json")
                .params("fromFile", img);
        stringPostRequest.execute(new DialogCallback<String>(mActivity) {
                                      @Override
                                      public void onSuccess(Response<String> response) {

                                          Log.i("", "onSsfdsfuccess: " + response.body().toString());
                                          try {
                                              JSONObject jsonObject = new JSONObject(response.body());
                                              String code = jsonObject.getString("retcode");
                                              String message = jsonObject.getString("message");

                                              // The data array holds one server path per uploaded
                                              // image, in the order they were sent.
                                              if (code.equals("0")) {
                                                  JSONArray jsonArray = jsonObject.getJSONArray("data");
                                                  StringBuilder sb = new StringBuilder();

                                                  for (int i = 0; i < jsonArray.length(); i++) {
                                                      pathHzxx.add(jsonArray.getString(i));
                                                      ImageItem imageItem = new ImageItem();
                                                      imageItem.path = "http://files.ortho-clinic.example/" + jsonArray.getString(i);
                                                      mImageItem.add(imageItem);
                                                  }
                                                  mAdapter.setData(mImageItem);
                                              } else {
                                                  UIUtils.showToast(mActivity, message);
                                              }
                                          } catch (JSONException e) {
                                              e.printStackTrace();
                                              showToast("图片上传失败");
                                          }

                                      }

                                      @Override
                                      public void onError(Response<String> response) {
                                          super.onError(response);
                                          showToast("图片上传失败");
                                      }
                                  }
        );
    }


    @Override
    @OnClick({R.id.tv_title_back, R.id.btn_next, R.id.ll_add_joint, R.id.ll_add_joint_content})
    protected void onInitClick(View view) {
        super.onInitClick(view);
        switch (view.getId()) {
            case R.id.tv_title_back:
                finish();
                break;


            case R.id.btn_next://下一页面布局数据

                Log.i("", "onInitClick: " + mJoinUid + "   " + nemuId);
                // Whether the record is updated or passed on depends on the edit flag; see
                // initImg.
                initImg();

                break;
            // The add button and the joint row both open the joint picker with request code 333
            // and the current selection.
            case R.id.ll_add_joint:
                Intent intentImg = new Intent(mActivity, ThreeMenuActivity.class);
                intentImg.putExtra("selectedUid", mJoinUid);
                intentImg.putExtra("jointnames", jointnames);

                startActivityForResult(intentImg, 333);
                break;
            case R.id.ll_add_joint_content:
                Intent intentImgOne = new Intent(mActivity, ThreeMenuActivity.class);
                intentImgOne.putExtra("selectedUid", mJoinUid);
                intentImgOne.putExtra("jointnames", jointnames);
                startActivityForResult(intentImgOne, 333);
                break;
        }
    }


    /**
     * In edit mode the data goes to the server; otherwise the bean is filled in and carried on to
     * the next page.
     */
    private void initImg() {
        if ("1".equals(mIsChangeType)) {
            updateRequsestData();
        } else {
            //直接存在成员变量里面 再传到那一页面
            initOtherParams();
        }
    }

    /**
     * 初始化其他参数
     */
    private void initOtherParams() {

        // The allergy, ECG and imaging codes are already in the bean from the radio handlers, so
        // only the text fields are copied here.
        mAddPatient.setAllergyName(mEtIrritabilityMedicine.getText().toString());
        mAddPatient.setDiagnosis(mEtStature.getText().toString());
        mAddPatient.setHistory(mEtHistory.getText().toString());
        mAddPatient.setChecks(mEtChecks.getText().toString());
        mAddPatient.setEcgName(mEtEcgName.getText().toString());
        mAddPatient.setImagingName(mEtImageName.getText().toString());
        mAddPatient.setCurrent(mEtCurrent.getText().toString());
        //关节
        mAddPatient.setJoints(mJoinUid);
        mAddPatient.setChief(mChief.getText().toString().trim());
        // The photos uploaded and the scores given on this step go on with the bean; forms 1, 2
        // and 3 are sent as harris, hss and sf.
        mAddPatient.setHzxx(TextUtils.join(",", pathHzxx));
        // Forms whose id is not 1, 2 or 3 are not copied into the bean.
        for (HarrisList.DataBean form : harrisListAdapter.getData()) {
            if (form.getFormId() == 1) {
                mAddPatient.setHarris(form.getFormNum());
                mAddPatient.setHarrisid(form.getSaveColumn());
            } else if (form.getFormId() == 2) {
                mAddPatient.setHss(form.getFormNum());
                mAddPatient.setHssid(form.getSaveColumn());
            } else if (form.getFormId() == 3) {
                mAddPatient.setSf(form.getFormNum());
                mAddPatient.setSfid(form.getSaveColumn());
            }
        }
        Intent intent = new Intent(mActivity, PatientInfoFourActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("icon_green", mAddPatient);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    String nemuId;
    /**
     * Bare server paths of the photos, kept at the same indexes as mImageItem; it is built when
     * the object is constructed, so addImage can use it during initView.
     */
    ArrayList<String> pathHzxx = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String saveOnlyCall = data.getStringExtra("result");
            String saveColumn = "";
            String saveNumber = "";
            if (saveOnlyCall != null) {
                // Any "result" extra is split as two key=value pairs: for "a=12&b=85", saveColumn
                // becomes "12" and saveNumber becomes "85". If the first pair has no "=",
                // saveColumn stays empty.
                String[] split = saveOnlyCall.split("&");
                String[] ss = split[0].split("=");
                try {
                    saveColumn = ss[1];

                } catch (Exception e) {
                }
                String[] split1 = split[1].split("=");
                saveNumber = split1[1];
            }
            switch (requestCode) {
                case 4:


                    List<HarrisList.DataBean> harrisList = harrisListAdapter.getData();
                    for (int i = 0; i < harrisList.size(); i++) {
                        // Only the row whose id equals the formId stored on the last score click
                        // is updated.
                        if (String.valueOf(harrisList.get(i).getFormId()).equals(formId)) {
                            harrisList.get(i).setFormNum(saveNumber);
                            harrisList.get(i).setSaveColumn(saveColumn);
                        }
                    }
                    harrisListAdapter.notifyDataSetChanged();
                    break;
                case 100:
                    // Picked images join the grid when their upload returns paths.
                    // Compression and base64 encoding run off the main thread, and the joined
                    // string goes back through handler. An empty pick sends no message.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            StringBuilder sb = new StringBuilder();
                            // The picker's result list is read from the intent again on every
                            // pass; each image is compressed and then base64 encoded.
                            for (int i = 0; i < ((ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS)).size(); i++) {
                                String imgs = ImageCompress.getimage(((ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS)).get(i).path);
                                String p1 = Base64Util.BitmaptoBase64(imgs);
                                sb.append(p1).append(",");
                            }
                            if (sb.length() > 0) {
                                Message msg = new Message();
                                msg.what = 101;
                                msg.obj = sb.substring(0, sb.length() - 1);
                                handler.sendMessage(msg);
                            }
                        }
                    }).start();

                    break;

                case 333:
                    // The picker's ids and names replace the current selection, and the new names
                    // are drawn as chips.
                    mJoinUid = data.getStringExtra("menuid");

                    jointnames = data.getStringArrayListExtra("menuName");

                    mAddPatient.setJoints(mJoinUid);
                    //选择关节编号

                    initJointData(jointnames, mJoinUid);
                    Log.i("", "第三页面: " + mJoinUid + "   " + jointnames);
                    break;
                // This result uses the keys "jointName" and "jointUid" instead of those used by
                // request 333, and it does not update jointnames.
                case 101:
                    ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("jointName");
                    mAddPatient.setJoints(data.getStringExtra("jointUid"));
                    initJointData(stringArrayListExtra, data.getStringExtra("jointUid"));

                    break;
            }
        }

    }


    /**
     * 关节消初始化
     *
     * @param arrayListExtra
     * @param jointUid
     */
    private void initJointData(ArrayList<String> arrayListExtra, String jointUid) {
        if (arrayListExtra.size()>0){
            mJoinUid = jointUid;
            // All chips share one layout params object with 10-pixel side margins and 2-pixel top
            // and bottom margins.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(10, 2, 10, 2);
            mLlJointContent.removeAllViews();
            for (int i = 0; i < arrayListExtra.size(); i++) {
                TextView tv = new TextView(mContext);
                tv.setText(arrayListExtra.get(i));
                tv.setTextSize(12);
                tv.setTextColor(getResources().getColor(R.color.patient_joint_text));
                tv.setBackgroundResource(R.drawable.shape_joint_content_gray);
                tv.setPadding(10, 8, 10, 8);
                tv.setLayoutParams(lp);

                mLlJointContent.addView(tv);
                mLlJointContent.invalidate();
            }
        }else mLlJointContent.removeAllViews();

    }
}
