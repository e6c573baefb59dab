/*
 * Edits a doctor's profile. The form is filled from a serialized PersonInfoBean.DataBean extra
 * when one is passed, and the user then picks hospital, department, job title, birthday, skills,
 * resume and portrait through pickers, child screens and list requests. The choices live in fields
 * (mHospitalInfo, mKeshiSelect, mjobTitleSelect, mSkill, mHeadPath, and the free-text
 * hosipitalName and workName), which the spinner listener and onActivityResult reset as the
 * workplace type changes. commit reads all of them at once and posts a single save request. A save
 * always goes through commitHeader, which uploads a new portrait first and calls commit with the
 * returned server path.
 */
package com.bririvia.bone.myself;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.HeadImageLoader;
import com.bririvia.bone.adapter.SkillAdapter;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.modle.DepartMentBean;
import com.bririvia.bone.modle.HosipitalBean;
import com.bririvia.bone.modle.JobTitleBean;
import com.bririvia.bone.modle.PersonInfoBean;
import com.bririvia.bone.modle.SpecialSkillBean;
import com.bririvia.bone.utils.Base64Util;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.UIUtils;
import com.bririvia.bone.utils.widget.rounded.RoundedImageView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 个人资料
 */

public class PersonalDataActivity extends BaseActivity {


    /**
     * Local file path of a newly picked portrait. It stays null until the image picker returns,
     * and commitHeader uploads only when it is set.
     */
    private String mHeadPath;
    @Bind(R.id.mLL_hospital)
    LinearLayout mLLHospital;
    @Bind(R.id.mLL_head)
    LinearLayout mLLHead;
    @Bind(R.id.mIV_head)
    RoundedImageView mIVHead;
    @Bind(R.id.mET_name)
    EditText mETName;
    @Bind(R.id.mET_bianhao)
    EditText mETbianhao;
    @Bind(R.id.mLL_birthday)
    LinearLayout mLLBirthday;
    /**
     * Filled from the profile but never read by commit, so the phone number is display-only on
     * this screen.
     */
    @Bind(R.id.mET_phone)
    TextView mETPhone;
    @Bind(R.id.mET_email)
    EditText mETEmail;
    @Bind(R.id.mTV_keshi)
    TextView mTVKeshi;
    @Bind(R.id.mTV_zhicheng)
    TextView mTVZhicheng;
    @Bind(R.id.mtv_birthday)
    TextView mtvBirthday;
    @Bind(R.id.mLL_bianhao)
    LinearLayout mLLBianhao;
    @Bind(R.id.mLL_special)
    LinearLayout mLLSpecial;
    @Bind(R.id.mLL_jianjie)
    LinearLayout mLLJianjie;
    /**
     * One picker field serves both the department list and the job-title list. Each initPickerView
     * call replaces it, and the cancel and finish buttons act on whichever picker it holds at that
     * moment.
     */
    private OptionsPickerView mZhiChengPicker;
    /**
     * Kept in the same order as the names handed to the picker, so the picker's index selects the
     * matching bean.
     */
    private List<JobTitleBean.JobTitle> mZhichengList;
    @Bind(R.id.mLL_keshi)
    LinearLayout mLLKeshi;
    @Bind(R.id.mLL_zhicheng)
    LinearLayout mLLZhicheng;
    private String userId;
    @Bind(R.id.mBTN_commit)
    Button mBTNCommit;
    /**
     * Set by every click routed to onInitClick and by a finger lift on the skill grid.
     * onBackPressed also sets it when name, number or email differ from the snapshots.
     */
    private boolean isAmend;
    /**
     * Request codes for the skill and resume screens; onActivityResult matches each together with
     * the result code that screen returns.
     */
    private int CODE_SKILL_NAME = 570;
    private int CODE_INDIVIDU_INFO = 590;
    @Bind(R.id.mLL_parent)
    LinearLayout mLLParent;
    private PopupWindow popuwindow;
    /**
     * The album and the camera paths both start the picker with this code, so one branch handles
     * the results of both.
     */
    private int REQUEST_CODE_SELECT = 0;
    @Bind(R.id.mRC_skill)
    RecyclerView mRCSkill;
    private List<SpecialSkillBean.DataBean> mSkill;
    @Bind(R.id.iv_skill)
    ImageView ivSkill;
    @Bind(R.id.tv_jianjie)
    TextView tvJianjie;
    @Bind(R.id.iv_jianjie)
    ImageView ivJianjie;
    private PersonInfoBean.DataBean mPersonInfo;
    private List<DepartMentBean.DataBean> mKeshiList;
    @Bind(R.id.mTV_hospital)
    TextView mTVHospital;
    @Bind(R.id.mSPinner)
    Spinner mSPinner;
    /**
     * 0 while the spinner shows the "医院" entry and 1 for "诊所"; it is 0 before any selection. Only
     * mode 0 lets the hospital row open the chooser.
     */
    private int mHospital_or_clinic;//医院 诊所
    @Bind(R.id.mET_zhensuo)
    EditText mETZhensuo;
    /**
     * Hospital chosen in the chooser or rebuilt from the profile. It is null in clinic mode or
     * after free-text names come back, and then commit sends an empty hospitalId.
     */
    private HosipitalBean.DataBean mHospitalInfo;
    private DepartMentBean.DataBean mKeshiSelect;
    private JobTitleBean.JobTitle mjobTitleSelect;
    @Bind(R.id.mRG_gender)
    RadioGroup mRGGender;
    //原来保存的数据（判断是否被修改）
    private String beforeName;
    private String beforeBianhao;
    private String beforeemail;
    @Bind(R.id.tv_title_back)
    TextView mTvBack;
    @Bind(R.id.title_text)
    TextView mTvTitle;
    /**
     * Free-text hospital and department names from the result code 446 branch. Every other
     * hospital or clinic choice nulls them, and commit sends them as newHosptialName and
     * newDeptName.
     */
    String hosipitalName;
    String workName;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_data;
    }

    @Override
    protected void initView() {
        // A view holds a single OnClickListener, so whichever of this call and the binder's
        // debounced listener runs last decides how back taps are delivered.
        mTvBack.setOnClickListener(this);
        mTvTitle.setText("个人资料");
        mPersonInfo = (PersonInfoBean.DataBean) getIntent().getSerializableExtra("personInfo");
        //获取用户
        userId = SharePrefUtil.getString(mContext, "userId", "");
        // Three skill chips per row.
        mRCSkill.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Returning true consumes every touch on the grid, so items never get their own clicks or
        // scrolling. A finger lift anywhere on it opens the skill screen with the current list and
        // marks the form as changed.
        mRCSkill.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_UP) {
                    isAmend = true;
                    Intent intent = new Intent(mContext, SpecialSkillActivity.class);
                    intent.putExtra("mSkill", (Serializable) mSkill);
                    startActivityForResult(intent, CODE_SKILL_NAME);
                }
                return true;
            }
        });
        mSPinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The entry is looked up by position in R.array.hospital, so the cases below match
                // only while that array holds these exact strings; any other entry changes
                // nothing.
                String[] stringArray = getResources().getStringArray(R.array.hospital);
                String key = stringArray[position];
                switch (key) {
                    case "医院":
                        // Hospital mode shows the hospital text and the department row, and hides
                        // and clears the clinic field.
                        mHospital_or_clinic = 0;
                        mTVHospital.setVisibility(View.VISIBLE);
                        mETZhensuo.setVisibility(View.GONE);
                        mLLKeshi.setVisibility(View.VISIBLE);
                        mETZhensuo.setText("");
                        break;
                    case "诊所":
                        // Clinic mode drops every hospital and department choice, beans and free
                        // text alike, so commit sends empty hospitalId and deptId along with the
                        // typed clinic name.
                        mHospital_or_clinic = 1;
                        mTVHospital.setVisibility(View.GONE);
                        mETZhensuo.setVisibility(View.VISIBLE);
                        mLLKeshi.setVisibility(View.GONE);
                        mHospitalInfo = null;
                        mKeshiSelect = null;
                        hosipitalName = workName = null;
                        mTVHospital.setText("");
                        mTVKeshi.setText("");
                        break;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The spinner listener is registered before this point, so the selection set in
        // ShowPersonInfo or here reaches it and decides which fields are visible.
        if (mPersonInfo != null) {

            ShowPersonInfo();
        }else{
            mSPinner.setSelection(0);

        }
        // The snapshots are taken after the profile is shown, so prefilled text counts as
        // unchanged when onBackPressed compares.
        beforeName = mETName.getText().toString().trim();
        beforeBianhao = mETbianhao.getText().toString().trim();
        beforeemail = mETEmail.getText().toString().trim();
    }

    private void ShowPersonInfo() {
        // The stored portrait value is appended to a fixed file host, and the raw value is also
        // saved to preferences under "portrait".
        Glide.with(mContext).load("http://files.app-host.example/"+mPersonInfo.getPortrait()).into(mIVHead);
        SharePrefUtil.saveString(mContext,"portrait",mPersonInfo.getPortrait());
        mETName.setText(mPersonInfo.getDoctorName());
        // Gender "0" checks mRB_girl and "1" checks mRB_boy; when there is no stored portrait, the
        // matching default icon replaces the remote load. Any other value leaves the group
        // unchecked, so commit refuses until a gender is picked.
        switch (mPersonInfo.getGender()) {
            case "0":
                mRGGender.check(R.id.mRB_girl);
               if(TextUtils.isEmpty(mPersonInfo.getPortrait())){

                   Glide.with(mContext).load(R.mipmap.icon_women).into(mIVHead);

               }
                break;
            case "1":
                mRGGender.check(R.id.mRB_boy);
                if(TextUtils.isEmpty(mPersonInfo.getPortrait())){

                    Glide.with(mContext).load(R.mipmap.icon_man).into(mIVHead);

                }
                break;
        }
        mtvBirthday.setText(mPersonInfo.getBirth());
        mETPhone.setText(mPersonInfo.getPhone());
        mETEmail.setText(mPersonInfo.getEmail());
        // hospitalId "0" becomes case 0, which selects spinner position 1 and puts the stored name
        // in the clinic field. "-1" selects position 0 and fills nothing. Any other value is taken
        // as a real hospital id. Which mode each position means depends on the order of
        // R.array.hospital.
        int spinnerId = -1;
        switch (mPersonInfo.getHospitalId()) {
            case "0":
                spinnerId = 0;
                break;
            case "-1":
                spinnerId = 1;
                break;
        }
        switch (spinnerId) {
            case 0:
                mSPinner.setSelection(1);
                mETZhensuo.setText(mPersonInfo.getHospitalName());
                mjobTitleSelect = new JobTitleBean.JobTitle();
                mjobTitleSelect.setTitleName(mPersonInfo.getTitleName());
                mjobTitleSelect.setUid(mPersonInfo.getTitleId());
                break;
            case 1:
                mSPinner.setSelection(0);
                break;
            // For a real hospital, the hospital and department beans are rebuilt from the profile
            // so commit can send them again unchanged. Integer.parseInt throws
            // NumberFormatException on a non-numeric id such as "abc".
            default:
                mTVHospital.setText(mPersonInfo.getHospitalName());
                mHospitalInfo = new HosipitalBean.DataBean();
                mHospitalInfo.setHospitalId(mPersonInfo.getHospitalId());
                mHospitalInfo.setHospitalName(mPersonInfo.getHospitalName());
                mTVKeshi.setText(mPersonInfo.getDeptName());
                mKeshiSelect = new DepartMentBean.DataBean();
                mKeshiSelect.setHospitalId(Integer.parseInt(mPersonInfo.getHospitalId()));
                if (!mPersonInfo.getDeptId().equals(""))//  科室id有可能为空串
                    mKeshiSelect.setDeptId(Integer.parseInt(mPersonInfo.getDeptId()));
                mKeshiSelect.setDeptName(mPersonInfo.getDeptName());
                // The job title is rebuilt in the clinic and hospital cases but not for "-1",
                // where mjobTitleSelect stays null until a title is picked again.
                mjobTitleSelect = new JobTitleBean.JobTitle();
                mjobTitleSelect.setTitleName(mPersonInfo.getTitleName());
                mjobTitleSelect.setUid(mPersonInfo.getTitleId());
                break;
        }
        mTVZhicheng.setText(mPersonInfo.getTitleName());
        mETbianhao.setText(mPersonInfo.getNum());
        mSkill = mPersonInfo.getSpecialty();
        // A null or empty skill list shows the placeholder icon; otherwise the icon is hidden but
        // keeps its space.
        if (mSkill != null && mSkill.size() > 0) {
            ivSkill.setVisibility(View.INVISIBLE);
        } else {
            ivSkill.setVisibility(View.VISIBLE);
        }
        SkillAdapter adapter = new SkillAdapter(mSkill);
        mRCSkill.setAdapter(adapter);
        String content = mPersonInfo.getContent();
        // The resume follows the same rule: non-empty text hides the placeholder and is shown,
        // while empty or null text leaves tvJianjie as laid out.
        if (content != null && content.length() > 0) {
            ivJianjie.setVisibility(View.INVISIBLE);
            tvJianjie.setText(content);
        } else {
            ivJianjie.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.tv_title_back,R.id.mLL_head, R.id.mLL_hospital, R.id.mLL_keshi, R.id.mLL_zhicheng, R.id.mLL_special
            , R.id.mLL_jianjie, R.id.mBTN_commit, R.id.mLL_birthday, R.id.mRB_boy, R.id.mRB_girl})
    @Override
    protected void onInitClick(View v) {
        Intent intent;
        // The @OnClick ids cover the layout rows and buttons. tv_paizhao, tv_xiangce and
        // item_popupwindows_cancel belong to the portrait popup, and mRB_boy and mRB_girl have no
        // case, so they only mark the form as changed.
        switch (v.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.mLL_head:
                ShowHeadPopupWindow();
                break;
            case R.id.mLL_hospital://医院
                // In clinic mode the hospital row only marks the form as changed.
                if (mHospital_or_clinic == 0) {
                    intent = new Intent(mContext, ChoiceHospitalActivity.class);
                    // onActivityResult recognises the hospital result by result code 100 alone,
                    // not by this request code.
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.mLL_keshi://科室
                RequestKeShiData();
                break;
            case R.id.mLL_zhicheng://职称
                RequestZhichengData();
                break;
            case R.id.mLL_special://擅长技能
                intent = new Intent(mContext, SpecialSkillActivity.class);
                // Opens the same screen with the same request code as a grid touch, but without
                // the mSkill extra.
                startActivityForResult(intent, CODE_SKILL_NAME);
                break;
            case R.id.mLL_jianjie://个人简介
                String jinjie = tvJianjie.getText().toString().trim();
                intent = new Intent(mContext, IndividualResumeActivity.class);
                intent.putExtra("jianjie", jinjie);
                startActivityForResult(intent, CODE_INDIVIDU_INFO);
                break;
            case R.id.mBTN_commit://提交
                commitHeader();
                break;
            case R.id.mLL_birthday://出生年月
                PickTime();
                break;
            case R.id.tv_paizhao://拍照
                Paizhao();
                // popuwindow is assigned only in ShowHeadPopupWindow, so these popup cases rely on
                // it having been shown.
                popuwindow.dismiss();
                break;
            case R.id.tv_xiangce://相册
                Xiangce();
                popuwindow.dismiss();
                break;
            case R.id.item_popupwindows_cancel:
                popuwindow.dismiss();
                break;
        }
        // Runs for every id, including back and the popup's cancel.
        isAmend = true;

    }

    private void commitHeader() {
        // With a new portrait, the upload has to finish first because commit needs the server
        // path. Without one, commit runs straight away and sends an empty portrait.
        if (mHeadPath != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(mHeadPath);
            String touxiangbase64 = Base64Util.BitmaptoBase64(bitmap);
            // The bitmap is released as soon as its Base64 text exists, since only the string is
            // sent.
            bitmap.recycle();
            uploadHeader(touxiangbase64);

        } else {
            commit(null);
        }
    }

    private void uploadHeader(String touxiangBase64) {
        String url = "https://www.app-host.example/bone/upload/imageUpload.json";
        OkGo.<String>post(url)
                .params("fromFile", touxiangBase64)
                .execute(new DialogCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // getString throws when retcode or message is missing, which lands in
                            // the catch and shows the generic error toast.
                            String code = jsonObject.getString("retcode");
                            String message = jsonObject.getString("message");
                            if (code.equals("0")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // The first element of data is the stored path. optString gives an
                                // empty string for an empty array, and commit then sends that as
                                // the portrait.
                                String path = jsonArray.optString(0);
                                commit(path);
                            } else {
                                UIUtils.showToast(mActivity, message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            UIUtils.showToast(mActivity, "数据异常，请稍后再试！");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIUtils.showToast(mActivity, "联网失败，请检查网络！");
                    }
                });
    }

    private void commit(String touxiang) {
        String gender = null;
        String name = mETName.getText().toString().trim();
        String email = mETEmail.getText().toString().trim();
        String bianhao = mETbianhao.getText().toString().trim();
        String zhensuo = mETZhensuo.getText().toString().trim();
        String birthday = mtvBirthday.getText().toString();
        String jianjie = tvJianjie.getText().toString();
        String zhichengId = "";
        int keshiId = -1;
        int hospitalId = -1;
        // -1 means no gender button is checked.
        int genderId = mRGGender.getCheckedRadioButtonId();
        String skill = null;
        // Validation stops at the first problem, checking gender and then name; no other field is
        // required.
        if (genderId==-1){Toast.makeText(this, "请选择性别！", Toast.LENGTH_SHORT).show();
            return;}
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "姓名不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Unpicked choices keep their sentinels (an empty title id, -1 for the ids), which the
        // request turns into empty strings.
        if (mjobTitleSelect != null)
            zhichengId = mjobTitleSelect.getUid();
        if (mKeshiSelect != null)
            keshiId = mKeshiSelect.getDeptId();
        if (mHospitalInfo != null)
            hospitalId = Integer.parseInt(mHospitalInfo.getHospitalId());
        // Skill uids are joined with commas and the trailing comma is cut: uids 3 and 7 give
        // "3,7," and then "3,7". A null or empty list leaves skill null, which sends "".
        if (mSkill != null && mSkill.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (SpecialSkillBean.DataBean skillbean : mSkill) {
                int uid = skillbean.getUid();
                builder.append(String.valueOf(uid));
                builder.append(",");
            }
            String s = builder.toString();
            skill = s.substring(0, s.length() - 1);
        }
        // The checked button's label picks the code sent: "男" gives "1" and "女" gives "0"; any
        // other label leaves gender null.
        RadioButton button = (RadioButton) findViewById(genderId);
        String radioyText = button.getText().toString();
        switch (radioyText){
            case "男":
                gender="1";//男
                break;
            case "女":
                gender="0";
                break;
        }
        String url = "https://www.app-host.example/bone/app/doctor/save.json";
        // Every field goes in one form post together with the session id from preferences. Both
        // the hospital id and the free-text names are sent, and whichever side the spinner or
        // chooser cleared goes out empty or null.
        OkGo.<String>post(url)
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("doctorName", name)
                .params("gender", gender)
                .params("birth" , birthday)
                .params("email" , email)
                .params("hospitalId" , hospitalId == -1 ? "": String.valueOf(hospitalId))
                .params("newHosptialName",hosipitalName)
                .params("newDeptName",workName)
                .params("clinic" , zhensuo)
                .params("deptId" , keshiId == -1 ? "": String.valueOf(keshiId))
                .params("titleId" , "".equals(zhichengId)? "": zhichengId)
                .params("num" , bianhao)
                .params("content" , jianjie)
                .params("specialty" , skill == null ? "": skill)
                .params("portrait" , touxiang == null ? "": touxiang)
                .execute(new DialogCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String message = jsonObject.optString("message");
                            // Only the message "成功" counts as success: it returns result code 1999
                            // to the caller and closes the screen. The message is toasted in every
                            // case, even after finish.
                            switch (message) {
                                case "成功":
                                    setResult(1999);
                                    finish();
                                    break;
                            }
                            Toast.makeText(PersonalDataActivity.this, message, Toast.LENGTH_SHORT).show();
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

    /**
     * 请求科室
     */
    private void RequestKeShiData() {

        // Departments are listed per hospital, so a hospital bean must exist; free-text names from
        // result code 446 do not count.
        if (mHospitalInfo == null) {
            Toast.makeText(this, "请先选择医院！", Toast.LENGTH_SHORT).show();
            return;
        }
        String url = "https://www.app-host.example/bone/app/department/list.json";
        OkGo.<DepartMentBean>post(url)
                .params("hospitalId", mHospitalInfo.getHospitalId())
                .execute(new DialogCallback<DepartMentBean>(mActivity) {


                    @Override
                    public void onSuccess(Response<DepartMentBean> response) {
                        if (response.body().getRetcode().equals("0")) {
                            mKeshiList = response.body().getData();
                            if (mKeshiList != null && mKeshiList.size() > 0) {
                                // Names are collected in list order, so the picker index maps
                                // straight back into mKeshiList in initPickerView's type 1 branch.
                                List<String> keshis = new ArrayList<>();
                                for (DepartMentBean.DataBean keshi : mKeshiList) {
                                    String deptName = keshi.getDeptName();
                                    keshis.add(deptName);
                                }
                                initPickerView(keshis, 1);
                            } else {
                                UIUtils.showToast(mActivity, "暂无科室数据");
                            }
                        } else {
                            UIUtils.showToast(mActivity, response.body().getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<DepartMentBean> response) {
                        super.onError(response);
                        UIUtils.showToast(mActivity, "联网超时，请检查网络！");
                    }
                });

    }

    /**
     * 请求职称
     */
    private void RequestZhichengData() {
        String url = "https://www.app-host.example/bone/app/title/list.json";
        OkGo.<JobTitleBean>post(url)
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))
                .execute(new DialogCallback<JobTitleBean>(mActivity) {

                    @Override
                    public void onSuccess(Response<JobTitleBean> response) {
                        if (response.body().getRetcode().equals("0")) {
                            List<String> zhichengs = new ArrayList<>();
                            mZhichengList = response.body().getData();
                            // mZhichengList is replaced on each request and read by the picker
                            // callback, which relies on it matching the names list index by index.
                            for (JobTitleBean.JobTitle zhicheng : mZhichengList) {
                                zhichengs.add(zhicheng.getTitleName());
                            }
                            initPickerView(zhichengs, 0);
                        } else {
                            UIUtils.showToast(mActivity, response.body().getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<JobTitleBean> response) {
                        super.onError(response);
                        UIUtils.showToast(mActivity, "联网超时，请检查网络！");
                    }
                });

    }

    /**
     * 滚轮选择器
     *
     * @param datas
     */
    private void initPickerView(final List<String> datas, final int type) {

        // Type 0 fills the job title and type 1 the department. The chosen index reads the text
        // from datas and the bean from the matching list, so both must come from the same
        // response.
        mZhiChengPicker = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = datas.get(options1);
                if (type == 0) {
                    mTVZhicheng.setText(tx);
                    mjobTitleSelect = mZhichengList.get(options1);
                } else if (type == 1) {
                    mTVKeshi.setText(tx);
                    mKeshiSelect = mKeshiList.get(options1);

                }

            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
                        final TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                        // The custom layout supplies its own buttons: cancel only closes the
                        // picker, while finish calls returnData to hand the current wheel position
                        // to the select listener and then closes.
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mZhiChengPicker.dismiss();
                            }
                        });
                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mZhiChengPicker.returnData();
                                mZhiChengPicker.dismiss();
                            }
                        });
                    }
                })
                .setTextColorCenter(getResources().getColor(R.color.colorPrimary))
                .setTextColorCenter(getResources().getColor(R.color.text_black_gray))
                .isDialog(false)
                .build();
        mZhiChengPicker.setPicker(datas);//添加数据
        mZhiChengPicker.show();
    }

    /**
     * 选择时间
     */
    private void PickTime() {

        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January and 11 is December. The wheel is limited
        // to the start and end days set here and opens on selectedDate.
        startDate.set(1900, 0, 1);
        endDate.set(2020, 11, 31);
        selectedDate.set(1960, 0, 1);
        TimePickerView mPvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // The birthday is kept only as text; commit later reads it back from mtvBirthday.
                mtvBirthday.setText(getTime(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setContentSize(16)//滚轮文字大小
                .setSubCalSize(18)//确定和取消文字大小
                .setOutSideCancelable(false)//点击外部不关闭
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.GRAY)//标题文字颜色
                .setSubmitColor(mContext.getResources().getColor(R.color.colorPrimary))//确定按钮文字颜色
                .setCancelColor(mContext.getResources().getColor(R.color.text_black_gray))//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setTextColorCenter(mContext.getResources().getColor(R.color.colorPrimary))//当前项文字颜色
                .setTextColorOut(mContext.getResources().getColor(R.color.light_gray))//每项文字颜色
                .setBgColor(Color.WHITE)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false) // 是否显示为对话框样式
                .build();
        mPvTime.show();
    }

    private String getTime(Date date) {
        // A four-digit year, then a two-digit month and day, joined by hyphens.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 加载相册
     */
    private void Xiangce() {
        // ImagePicker is a shared singleton, so these settings stay in force for later picks. That
        // includes the camera path, which does not set multi mode or the crop size itself.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new HeadImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(false);
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.CIRCLE);//裁剪框的形状
        imagePicker.setFocusWidth(500);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(500);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    /**
     * 加载照相机
     */
    private void Paizhao() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new HeadImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(false);
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.CIRCLE);//裁剪框的形状
        Intent intent = new Intent(this, ImageGridActivity.class);
        // The "TAKE" extra asks the grid screen to open the camera directly.
        intent.putExtra("TAKE", true); // 是否是直接打开相机
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    /**
     * 底部弹出多选窗
     */
    private void ShowHeadPopupWindow() {
        // The window is dimmed while the popup is up and brightened again in the dismiss listener,
        // so it is restored however the popup closes.
        UIUtils.makeWindowDark(this);
        View mView = LayoutInflater.from(mContext).inflate(R.layout.pop_my_center_head, null);
        View tv_paizhao = mView.findViewById(R.id.tv_paizhao);
        View tv_xiangce = mView.findViewById(R.id.tv_xiangce);
        View item_popupwindows_cancel = mView.findViewById(R.id.item_popupwindows_cancel);
        // The activity itself is the click listener, and the popup's ids are matched in
        // onInitClick.
        tv_paizhao.setOnClickListener(this);
        tv_xiangce.setOnClickListener(this);
        item_popupwindows_cancel.setOnClickListener(this);


        popuwindow = new PopupWindow(mContext);

        popuwindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popuwindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popuwindow.setContentView(mView);
        popuwindow.setOutsideTouchable(true);
        popuwindow.setFocusable(true);
        popuwindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popuwindow.showAtLocation(mLLParent, Gravity.BOTTOM, 0, 0);
        popuwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UIUtils.makeWindowLight(PersonalDataActivity.this);
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The image picker reports with its own result code, so this branch does not look for
        // RESULT_OK. Because the select limit is one, only the first item is used.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                mHeadPath = images.get(0).path;
                Glide.with(mContext).load(mHeadPath).into(mIVHead);
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
        // The returned list from the skill screen replaces mSkill even when it is empty.
        if (resultCode == RESULT_OK && requestCode == CODE_SKILL_NAME) {
            if (data != null) {
                mSkill = (ArrayList<SpecialSkillBean.DataBean>) data.getSerializableExtra("mSkillList");
                if (mSkill != null && mSkill.size() > 0) {
                    ivSkill.setVisibility(View.INVISIBLE);
                } else {
                    ivSkill.setVisibility(View.VISIBLE);
                }
                SkillAdapter adapter = new SkillAdapter(mSkill);
                mRCSkill.setAdapter(adapter);
            }
        }
        // 139 is the resume screen's result code. Empty text clears the resume and shows the
        // placeholder icon.
        if (resultCode == 139 && requestCode == CODE_INDIVIDU_INFO) {
            if (data != null) {
                String mInfo = data.getStringExtra("mInfo");
                if (mInfo != null && mInfo.length() > 0) {
                    ivJianjie.setVisibility(View.INVISIBLE);
                    tvJianjie.setText(mInfo);
                } else {
                    ivJianjie.setVisibility(View.VISIBLE);
                    tvJianjie.setText("");
                }
            }
        }
        // Result code 100 carries a chosen hospital bean. It replaces any free-text names and
        // clears the department, which belonged to the previous hospital.
        if (resultCode == 100) {
            mHospitalInfo = (HosipitalBean.DataBean) data.getSerializableExtra("hosipital");
            mTVHospital.setText(mHospitalInfo.getHospitalName());
            hosipitalName = workName = null;
            mKeshiSelect=null;
            mTVKeshi.setText("");
        }
        // 其他
        if (resultCode == 446) {
            // Result code 446 carries typed hospital and department names instead of beans, so
            // both beans are cleared and commit sends the names with empty ids.
            hosipitalName = data.getStringExtra("hosipitalName");
            workName = data.getStringExtra("workName");
            mHospitalInfo = null;
            mKeshiSelect = null;
            mTVHospital.setText(hosipitalName);
            mTVKeshi.setText(workName);

        }
    }

    @Override
    public void onBackPressed() {
        String Name = mETName.getText().toString().trim();
        String Bianhao = mETbianhao.getText().toString().trim();
        String email = mETEmail.getText().toString().trim();
        // Only name, number and email are compared; every other change counts through isAmend
        // alone.
        if (!beforeBianhao.equals(Bianhao) || !beforeName.equals(Name) || !beforeemail.equals(email)) {
            isAmend = true;
        }
        if (isAmend) {
            AlertDialog dialog = new AlertDialog.Builder(mContext)
                    .setTitle("是否保存？")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Cancel leaves without saving.
                            finish();
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirm only starts the save. The screen closes later, when commit
                            // receives the success message, and stays open if validation, the
                            // upload or the save fails.
                            commitHeader();
                        }
                    })
                    .create();
            dialog.show();
        } else
            super.onBackPressed();
    }
}
