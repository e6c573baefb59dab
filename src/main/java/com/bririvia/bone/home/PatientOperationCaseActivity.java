/*
 * Shows a surgery record for one patient and submits it, either as a new record or as an edit of
 * an existing one, depending on the isChangeType extra. initView reads the intent and fills the
 * form. It then builds two image grids and starts network loads for anesthesia options and brands.
 * The anesthesia grid, the three radio buttons and the option picker all write the same
 * mAnesthesiaId. Picked images are compressed and Base64-encoded on a worker thread, passed back
 * through mHandler and uploaded. The returned server paths are kept in mQxlist and mXglist beside
 * the thumbnails in mImageItem and mxgImageItem. The next button updates the record through
 * savaChangeData or creates it through requestCommitData; both send the comma-joined path lists
 * and the static brand-id string sb.
 */
package com.bririvia.bone.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.ImageAdapter;
import com.bririvia.bone.adapter.MaZuiAdapter;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.callback.StringDialogCallback;
import com.bririvia.bone.modle.AnesthesiaBean;
import com.bririvia.bone.modle.BrandBean;
import com.bririvia.bone.modle.OperationBean;
import com.bririvia.bone.utils.Base64Util;
import com.bririvia.bone.utils.CacheActivity;
import com.bririvia.bone.utils.ImageCompress;
import com.bririvia.bone.utils.ImageGlideImageLoader;
import com.bririvia.bone.utils.LogUtil;
import com.bririvia.bone.utils.MyGridView;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.UIUtils;
import com.bririvia.bone.utils.Urls;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * getLayoutId, initView and onInitClick are overrides of the base activity, and the mContext and
 * mActivity used throughout are inherited rather than declared here.
 */
public class PatientOperationCaseActivity extends BaseActivity {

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
    @Bind(R.id.rb_all_anesthesia)
    RadioButton mRbAllAnesthesia;
    @Bind(R.id.rb_epidural_anesthesia)
    RadioButton mRbEpiduralAnesthesia;
    @Bind(R.id.rb_part_anesthesia)
    RadioButton mRbpartAnesthesia;
    @Bind(R.id.tv_selected_anesthesia_type)
    TextView mTvSelectedAnesthesiaType;
    @Bind(R.id.tv_selected_brand_type)
    TextView mTvSelectedBrandType;
    @Bind(R.id.ll_select_brand)
    LinearLayout ll_select_brand;
    @Bind(R.id.tv_age)
    TextView mTvAge;
    @Bind(R.id.tv_hospital_number)
    TextView mTvHospitalNumber;
    @Bind(R.id.et_operation_name)
    EditText mEtOperationName;
    @Bind(R.id.et_doctor_name)
    EditText mEtDoctorName;
    @Bind(R.id.tv_operation_time)
    TextView mTvOperationTime;
    @Bind(R.id.recyclerview)
    RecyclerView mRvImg;
    @Bind(R.id.btn_next)
    Button mBtnNext;
    @Bind(R.id.et_fisrtzs)
    EditText mEtFisrtzs;
    @Bind(R.id.et_twozs)
    EditText mEtTwozs;
    @Bind(R.id.re_xg_view)
    RecyclerView mReXgView;
    @Bind(R.id.et_rulu)
    EditText mEtRulu;
    @Bind(R.id.gv_mazui)
    MyGridView gv_mazui;
    /**
     * Drives the anesthesia grid. It is built over list1Beans and listjmBeans while both are still
     * empty and is refreshed once the anesthesia request fills them.
     */
    MaZuiAdapter maZuiAdapter;
    /**
     * Holds the raw sub-list from the anesthesia response. Its entries are also copied into
     * listjmBeans, which is the list the adapter actually holds.
     */
    List<AnesthesiaBean.DataBean.ListjmBean> list1jmBeans;
    /**
     * Holds the raw main list from the anesthesia response before it is appended to list1Beans.
     */
    List<AnesthesiaBean.DataBean.List1Bean> list2Beans;
    @Bind(R.id.horizontalScrollViewItemContainer)
    LinearLayout container;
    /**
     * Reassigned for every chip bindHZSWData creates, so after a rebuild it refers to the last
     * chip added.
     */
    TextView textView;
    @Bind(R.id.horizontalScrollView)
    HorizontalScrollView horizontalScrollView;
    String name;
    /**
     * Brand list from requestBrandData. It stays null until that request succeeds with code 0, and
     * initBrandPicker reads it by index.
     */
    private List<BrandBean.DataBean> mBrandData;
    /**
     * Shared by both pickers. Each open builds a new picker and replaces the previous reference.
     */
    private OptionsPickerView mOpv;
    /**
     * Stays null until the anesthesia request succeeds. onInitClick checks it before opening the
     * option picker, which indexes its listjm list.
     */
    private AnesthesiaBean.DataBean mAnesthesiaData;
    // 手术时间
    private String mOperationTime;
    // 手术时间日期控件
    private TimePickerView mPvTime;
    // 选择麻醉方式
    private boolean mSelectedAnesthesiaType;
    /**
     * The one anesthesia id both save paths send. Whichever of the radio buttons, the grid click,
     * the adapter callback, the option picker or the edit-mode prefill wrote last decides the
     * value.
     */
    private String mAnesthesiaId;
    /**
     * Set from the old record and by initBrandPicker. Both submit requests take their brand ids
     * from sb, not from this field.
     */
    private String mBrandId;
    /**
     * Read in both modes. It is sent as hospnumId only when a new record is created.
     */
    private String mHospNumId;
    private Intent mIntent;
    //根据传过来的数据判断是添加还是修改
    private String mIsChangeType;
    private OperationBean.DataBean mOldData;
    /**
     * In edit mode this indexes mOldData.getSurgery(), so the posi extra must be a valid position
     * in that list; its fallback of -1 is not one.
     */
    private int mPosi;
    //需要修改的数据实体类
    private OperationBean.DataBean.SurgeryBean mSurgeryBean;
    //手术记录的Id
    private String mSurgeryId;
    private String mHospNum;
    private String mPatientName;
    private String mGender;
    private String mAge;
    //上一次选择的时间
    private Date mDate;
    /**
     * Rebuilt each time the date picker opens, starting from mDate when a date was picked before.
     */
    private Calendar mSelectedDate;
    private ImageAdapter mAdapter;
    private ImagePicker mImagePicker;
    /**
     * Thumbnails for the first grid. Position i here matches position i in mQxlist, and deletions
     * remove the same index from both lists.
     */
    private ArrayList<ImageItem> mImageItem = new ArrayList<>();
    private ImageAdapter mxgAdapter;
    /**
     * Thumbnails for the second grid, kept index-aligned with mXglist in the same way.
     */
    private ArrayList<ImageItem> mxgImageItem = new ArrayList<>();
    private String mQixiestr;
    private String mXgestr;
    /**
     * A raw list that mixes List1Bean entries with one trailing "请选择" String. That is why every
     * read checks instanceof before casting.
     */
    List list1Beans = new ArrayList<>();
    /**
     * The sub-list entries handed to the adapter. They are filled in place so the adapter keeps
     * seeing the same list object.
     */
    List<AnesthesiaBean.DataBean.ListjmBean> listjmBeans = new ArrayList<>();
    private String otherId;
    /**
     * Comma-joined brand ids, rebuilt by listToString1 and sent as brandId by both submit paths.
     * Because it is static, every instance of the activity shares the one buffer.
     */
    static StringBuilder sb = new StringBuilder();
    /**
     * Server-relative paths of the first image set. submit joins them into the qx parameter, so
     * they must stay aligned with mImageItem.
     */
    ArrayList<String> mQxlist = new ArrayList<>();
    /**
     * Server-relative paths of the second image set, joined into the imagex parameter and aligned
     * with mxgImageItem.
     */
    ArrayList<String> mXglist = new ArrayList<>();
    private ArrayList<String> data = new ArrayList<>();
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 拿到传过来的消息的标志
            switch (msg.what) {
                // 上传器械图片
                case 1111:
                    // 1111 comes from the first grid's pick result (request 100). Type 1 makes
                    // uploadImg add the returned paths to mQxlist and mImageItem.
                    uploadImg((String) msg.obj, 1);
                    break;
                // 上传X光图片
                case 2222:
                    // 2222 comes from the second grid's pick result (request 134). Type 2 sends
                    // the returned paths to mXglist and mxgImageItem.
                    uploadImg((String) msg.obj, 2);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_operation_case;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("手术情况");
        mTvBack.setOnClickListener(this);

        initIntent();

        //接收上一个界面传来的品牌和麻醉数据
        BrandId =  getIntent().getStringArrayListExtra("brandid");
        // getStringArrayListExtra returns null when an extra is absent, replacing the empty lists
        // the fields start with. listToString1 and the BrandName check below tolerate null,
        // leaving sb empty and the chip row untouched.
        BrandName =  getIntent().getStringArrayListExtra("brandNames");
        // Runs before any submit can happen, so sb already holds the incoming brand ids if the
        // user never opens brand selection.
        listToString1(BrandId);
        // May be null as well; every later use of anesth checks for null and for an empty list
        // first.
        anesth = getIntent().getStringArrayListExtra("anesth");

        // The adapter receives list objects that are still empty. requestAnesthesiaData later
        // appends to these same objects and calls notifyDataSetChanged, so they must never be
        // replaced by new lists.
        maZuiAdapter = new MaZuiAdapter(this, list1Beans,listjmBeans,anesth);
        gv_mazui.setAdapter(maZuiAdapter);

        if (BrandName != null){
            bindHZSWData(BrandName);
        }
        initSelectedPhoto();
        initRecyclerView();
        requestAnesthesiaData();
        requestBrandData();

        // The contains check keeps the activity from being added to the shared CacheActivity list
        // twice.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        gv_mazui.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter records the tapped position first, whatever type of entry sits
                // there.
                maZuiAdapter.setSeclection(position);
                // Only List1Bean positions change the selection. A tap on the trailing String
                // entry just triggers the refresh at the end.
                if (list1Beans.get(position) instanceof AnesthesiaBean.DataBean.List1Bean) {
                    // Both branches clear the flag, so when anesth is non-empty every List1Bean
                    // ends up unchecked. When anesth is null or empty, the flags keep their
                    // current values.
                    for (int i = 0; i < list1Beans.size(); i++) {
                        if (list1Beans.get(i) instanceof AnesthesiaBean.DataBean.List1Bean) {
                            if (anesth != null && anesth.size() > 0) {
                                AnesthesiaBean.DataBean.List1Bean beans = (AnesthesiaBean.DataBean.List1Bean) list1Beans.get(i);
                                if (anesth.contains(beans.getAnesthesiaName())) {
                                    beans.setCheck(false);

                                } else {
                                    beans.setCheck(false);
                                }
                            }
                        }
                    }
                    AnesthesiaBean.DataBean.List1Bean bean = (AnesthesiaBean.DataBean.List1Bean) list1Beans.get(position);
                    // With the String entry at size()-1, size()-2 is the last List1Bean. For
                    // example, three beans plus the String give size 4: tapping position 2 turns
                    // on the adapter's sub-list mode and stores its uid in otherId, while
                    // positions 0 and 1 set mAnesthesiaId.
                    if (position == list1Beans.size() - 2) {
                        maZuiAdapter.select(true);
                        otherId = bean.getUid();
                        Log.i("", "onItemClicddk: 其他");
                    } else if (position < list1Beans.size() && position != list1Beans.size() - 2) {
                        mAnesthesiaId = bean.getUid();
                        maZuiAdapter.select(false);
                        Log.i("", "onItemClicddk: 第一第二");
                    }
                }
                maZuiAdapter.notifyDataSetChanged();
            }
        });
        // The adapter reports an id chosen inside its own rows, and this overwrites whatever the
        // grid tap or a radio button stored before.
        maZuiAdapter.onClickId = new MaZuiAdapter.OnClickId() {
            @Override
            public void clickId(String mazuId) {
                mAnesthesiaId = mazuId;
            }
        };

        // Each radio button swaps all three backgrounds itself, since the selection is shown
        // through background images. The full and epidural choices store fixed ids and disable the
        // type text so its picker cannot open.
        mRbAllAnesthesia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRbAllAnesthesia.setBackgroundResource(R.mipmap.patient_sex_selected);
                mRbEpiduralAnesthesia.setBackgroundResource(R.mipmap.patient_sex_normal);
                mRbpartAnesthesia.setBackgroundResource(R.mipmap.patient_sex_normal);
                // A false flag makes onInitClick ignore clicks on the anesthesia type text.
                mSelectedAnesthesiaType = false;
                mAnesthesiaId = "1";
                mTvSelectedAnesthesiaType.setEnabled(false);
                mTvSelectedAnesthesiaType.setText("请选择");

            }
        });
        mRbEpiduralAnesthesia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRbAllAnesthesia.setBackgroundResource(R.mipmap.patient_sex_normal);
                mRbEpiduralAnesthesia.setBackgroundResource(R.mipmap.patient_sex_selected);
                mRbpartAnesthesia.setBackgroundResource(R.mipmap.patient_sex_normal);
                mSelectedAnesthesiaType = false;
                mAnesthesiaId = "2";
                mTvSelectedAnesthesiaType.setEnabled(false);
                mTvSelectedAnesthesiaType.setText("请选择");


            }
        });
        // Choosing part anesthesia leaves mAnesthesiaId unchanged. A new id is stored only when an
        // entry is picked from the option picker this button enables.
        mRbpartAnesthesia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRbAllAnesthesia.setBackgroundResource(R.mipmap.patient_sex_normal);
                mRbEpiduralAnesthesia.setBackgroundResource(R.mipmap.patient_sex_normal);
                mRbpartAnesthesia.setBackgroundResource(R.mipmap.patient_sex_selected);
                mSelectedAnesthesiaType = true;
                mTvSelectedAnesthesiaType.setEnabled(true);
            }
        });

    }

    /**
     * Fills the patient header in both modes. In edit mode it also fills the whole form, both
     * image sets and the anesthesia choice from the serialized old record.
     */
    private void initIntent() {
        mIntent = getIntent();
        mIsChangeType = mIntent.getStringExtra("isChangeType");
        // Only the string "1" selects edit mode; any other value, including a missing extra,
        // starts a new record from the plain patient extras.
        if ("1".equals(mIsChangeType)) {
            mHospNumId = mIntent.getStringExtra("hospnumId");
            mPosi = mIntent.getIntExtra("posi", -1);
            // Edit mode requires this extra to be present, since its getters are called right
            // away.
            mOldData = (OperationBean.DataBean) mIntent.getSerializableExtra("oldData");
            mHospNum = mOldData.getHospNum();
            mPatientName = mOldData.getPatientName();
            mGender = mOldData.getGender();
            mAge = mOldData.getAge();
            mBtnNext.setText("确定");
            mSurgeryBean = mOldData.getSurgery().get(mPosi);
            mSurgeryId = mSurgeryBean.getSurgeryId();
            mBrandId = mSurgeryBean.getBrandId();
            mTvSelectedBrandType.setText(mSurgeryBean.getBrandName());
            String anesthesiaName = mSurgeryBean.getAnesthesiaName();
            String surgeryName = mSurgeryBean.getSurgeryName();
            String approach = mSurgeryBean.getApproach();
            String doctor = mSurgeryBean.getDoctor();
            String mFirstzs = mSurgeryBean.getFirstzs();
            String twozs = mSurgeryBean.getTwozs();
            String surgeryTime = mSurgeryBean.getSurgeryTime();
            List<OperationBean.DataBean.SurgeryBean.ImagesBean> images = mSurgeryBean.getImages();
            List<OperationBean.DataBean.SurgeryBean.ImagexBean> imagex = mSurgeryBean.getImagex();
            mEtOperationName.setText(surgeryName);
            mTvOperationTime.setText(surgeryTime);
            mEtRulu.setText(approach);
            mEtDoctorName.setText(doctor);
            mEtFisrtzs.setText(mFirstzs);
            mEtTwozs.setText(twozs);
            // Each stored path gets the file host prepended for its thumbnail, while the bare path
            // goes into mQxlist. This way a later submit sends server-relative paths, in the same
            // order as the grid.
            for (int i = 0; i < images.size(); i++) {
                String path = images.get(i).getPath();
                ImageItem imageItem = new ImageItem();
                imageItem.path = "http://files.medapp.example/" + path;
                mImageItem.add(imageItem);
                mQxlist.add(path);
            }
            // In the initView order the adapter does not exist yet, so this is skipped and the
            // grid picks up mImageItem when the adapter is created.
            if (mAdapter != null) {
                mAdapter.setData(mImageItem);
            }

            for (int i = 0; i < imagex.size(); i++) {
                String path = imagex.get(i).getPath();
                ImageItem imageItem = new ImageItem();
                imageItem.path = "http://files.medapp.example/" + path;
                mxgImageItem.add(imageItem);
                mXglist.add(path);
            }
            if (mxgAdapter != null) {
                mxgAdapter.setData(mxgImageItem);
            }

            // Stored names are mapped back to the same fixed ids the radio handlers use. Any other
            // name is treated as part anesthesia and shown as text, with mAnesthesiaId left unset
            // until a new pick.
            if ("全麻".equals(anesthesiaName)) {
                mRbAllAnesthesia.setBackgroundResource(R.mipmap.patient_sex_selected);
                mRbEpiduralAnesthesia.setBackgroundResource(R.mipmap.patient_sex_normal);
                mRbpartAnesthesia.setBackgroundResource(R.mipmap.patient_sex_normal);
                mSelectedAnesthesiaType = false;
                mAnesthesiaId = "1";
            } else if ("硬膜外麻醉".equals(anesthesiaName)) {
                mRbAllAnesthesia.setBackgroundResource(R.mipmap.patient_sex_normal);
                mRbEpiduralAnesthesia.setBackgroundResource(R.mipmap.patient_sex_selected);
                mRbpartAnesthesia.setBackgroundResource(R.mipmap.patient_sex_normal);
                mSelectedAnesthesiaType = false;
                mAnesthesiaId = "2";

            } else {
                mRbAllAnesthesia.setBackgroundResource(R.mipmap.patient_sex_normal);
                mRbEpiduralAnesthesia.setBackgroundResource(R.mipmap.patient_sex_normal);
                mRbpartAnesthesia.setBackgroundResource(R.mipmap.patient_sex_selected);
                mSelectedAnesthesiaType = true;
                mTvSelectedAnesthesiaType.setText(anesthesiaName);
            }
        } else {
            mHospNumId = mIntent.getStringExtra("hospnumId");
            mHospNum = mIntent.getStringExtra("hospNum");
            mPatientName = mIntent.getStringExtra("patientName");
            mGender = mIntent.getStringExtra("gender");
            mAge = mIntent.getStringExtra("age");
        }
        mTvName.setText(mPatientName);
        // Only "0" shows the female button as selected; any other value, including null, shows
        // male.
        if ("0".equals(mGender)) {
            mRbFeMale.setBackgroundResource(R.mipmap.patient_sex_selected);
            mRbMale.setBackgroundResource(R.mipmap.patient_sex_normal);
        } else {
            mRbFeMale.setBackgroundResource(R.mipmap.patient_sex_normal);
            mRbMale.setBackgroundResource(R.mipmap.patient_sex_selected);
        }
        // The age value is shown followed by a unit suffix.
        mTvAge.setText(mAge + "岁");
        mTvHospitalNumber.setText(mHospNum);
    }

    /**
     * 初始化选择照片的配置方式
     */
    private void initSelectedPhoto() {
        if (mImageItem == null) {
            mImageItem = new ArrayList<>();
        }
        if (mxgImageItem == null) {
            mxgImageItem = new ArrayList<>();
        }
        // getInstance returns a shared picker, so these settings stay in effect for every later
        // pick from either grid.
        mImagePicker = ImagePicker.getInstance();
        mImagePicker.setShowCamera(true);                      //显示拍照按钮
        mImagePicker.setCrop(false);               //不裁剪
        mImagePicker.setImageLoader(new ImageGlideImageLoader());
    }

    /**
     * Sets up two five-column grids with identical handling. Type 0 means the add tile was tapped
     * and opens the picker; type 1 deletes the tapped image. Only the request code and the lists
     * involved differ between the two grids.
     */
    private void initRecyclerView() {
        // 九宫格显示照片
        GridLayoutManager manager = new GridLayoutManager(mContext, 5);
        mRvImg.setLayoutManager(manager);
        mAdapter = new ImageAdapter(mContext, mImageItem);
        mRvImg.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position, int type) {
                switch (type) {
                    case 0:
                        mAdapter.notifyDataSetChanged();
                        Intent intent = new Intent(mContext, ImageGridActivity.class);
                        // Request code 100 routes the picked images to the 1111 message and so to
                        // the first image set.
                        startActivityForResult(intent, 100);
                        break;
                    case 1:
                        // The path and the thumbnail are removed at the same index to keep the two
                        // lists aligned. Removing only one of them would send the wrong paths on
                        // submit.
                        mQxlist.remove(position);
                        mImageItem.remove(position);
                        mAdapter.notifyItemRemoved(position);
                        break;
                    default:
                        break;
                }
            }
        });
        GridLayoutManager manager2 = new GridLayoutManager(mContext, 5);
        mReXgView.setLayoutManager(manager2);
        mxgAdapter = new ImageAdapter(mContext, mxgImageItem);
        mReXgView.setAdapter(mxgAdapter);
        mxgAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position, int type) {
                switch (type) {
                    case 0:
                        mxgAdapter.notifyDataSetChanged();
                        Intent intent = new Intent(mContext, ImageGridActivity.class);
                        // Request code 134 routes the picked images to the 2222 message and the
                        // second image set.
                        startActivityForResult(intent, 134);
                        break;
                    case 1:
                        // Path and thumbnail are removed together here too, keeping mXglist
                        // aligned with mxgImageItem.
                        mXglist.remove(position);
                        mxgImageItem.remove(position);
                        mxgAdapter.notifyItemRemoved(position);
                        break;
                    default:
                        break;

                }
            }
        });
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Produces year-month-day with zero-padded month and day and no time part; a new formatter
        // is made on every call.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * 上传图片
     *
     * @param img
     */
    private void uploadImg(String img, final int type) {
        // img is one comma-joined string of Base64 images sent as a single fromFile parameter. The
        // reply's data array holds one server path per stored image.
        String url = "https://www.medapp.example/bone/upload/imageUpload.json";
        OkGo.<String>post(url).params("fromFile", img).execute(new DialogCallback<String>(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String code = jsonObject.getString("retcode");
                    String message = jsonObject.getString("message");
                    // This endpoint reports success as the string "0"; any other code shows the
                    // server message as a toast.
                    if (code.equals("0")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        StringBuilder sb = new StringBuilder();
                        StringBuilder sb2 = new StringBuilder();
                        if (type == 1) {
                            // Each returned path is added both to the path list and as a
                            // host-prefixed thumbnail, appended after any images already present,
                            // so the two lists stay index-aligned.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                sb.append(jsonArray.getString(i)).append(",");
                                mQxlist.add(jsonArray.getString(i));
                                ImageItem imageItem = new ImageItem();
                                imageItem.path = "http://files.medapp.example/" + jsonArray.getString(i);
                                mImageItem.add(imageItem);
                            }
                            mAdapter.setData(mImageItem);

                            // mQixiestr holds only this upload's paths. Both submit paths rebuild
                            // it from the whole mQxlist before sending.
                            if (sb.length() > 0) {
                                mQixiestr = sb.substring(0, sb.length() - 1);
                            }
                        }

                        if (type == 2) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                sb2.append(jsonArray.getString(i)).append(",");
                                mXglist.add(jsonArray.getString(i));
                                ImageItem imageItem = new ImageItem();
                                imageItem.path = "http://files.medapp.example/" + jsonArray.getString(i);
                                mxgImageItem.add(imageItem);
                            }
                            // Refreshes the second grid from the same list object it already
                            // holds.
                            mxgAdapter.setData(mxgImageItem);
                            if (sb2.length() > 0) {
                                mXgestr = sb2.substring(0, sb2.length() - 1);
                            }
                        }

                    } else {
                        UIUtils.showToast(mActivity, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    @OnClick({R.id.tv_selected_anesthesia_type, R.id.btn_next, R.id.tv_operation_time, R.id.ll_select_brand, R.id.horizontalScrollViewItemContainer, R.id.title_text, R.id.iv_mazui})
    @Override
    protected void onInitClick(View v) {
        super.onInitClick(v);
        switch (v.getId()) {
            case R.id.btn_next:
                // The same mode flag read in initIntent decides between updating the existing
                // record and creating a new one.
                if ("1".equals(mIsChangeType)) {
                    savaChangeData();
                } else {
                    requestCommitData();
                }
                break;
            case R.id.tv_operation_time:
                getTimeData();
                break;
            case R.id.tv_selected_anesthesia_type:
                // The picker opens only when part anesthesia is chosen and the anesthesia data has
                // loaded with at least one sub-list entry; otherwise the click does nothing.
                if (mSelectedAnesthesiaType && mAnesthesiaData != null && mAnesthesiaData.getListjm().size() > 0) {
                    if (mSelectedAnesthesiaType && mAnesthesiaData != null && mAnesthesiaData.getListjm().size() > 0) {
                        initOptionPicker();
                    }
                }
                break;
            case R.id.ll_select_brand:
                // The current names and ids are passed along so the selection screen can start
                // from them. Its reply comes back in onActivityResult under request code 22122.
                Intent intent = new Intent(this, SelectBrandActivity.class);
                intent.putStringArrayListExtra("brandSelect", BrandName);
                intent.putStringArrayListExtra("brandIdSelect", BrandId);
                startActivityForResult(intent, 22122);
                break;
            case R.id.horizontalScrollViewItemContainer:
                Intent intent1 = new Intent(this, SelectBrandActivity.class);
                intent1.putStringArrayListExtra("brandSelect", BrandName);
                intent1.putStringArrayListExtra("brandIdSelect", BrandId);
                startActivityForResult(intent1, 22122);
                break;
            case R.id.title_text:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Joins both path lists and sends the edited record, reading the date from the text view,
     * which edit mode prefilled. For example, mXglist ["a.jpg", "b.jpg"] becomes "a.jpg,b.jpg",
     * and an empty list becomes "".
     */
    private void savaChangeData() {
        StringBuffer sb1 = new StringBuffer();
        for (int i = 0; i < mXglist.size(); i++) {
            String s = mXglist.get(i);
            sb1.append(s).append(",");
        }
        mXgestr = sb1.length() > 0 ? sb1.substring(0, sb1.length() - 1).toString() : "";
        StringBuffer sb2 = new StringBuffer();
        for (int i = 0; i < mQxlist.size(); i++) {
            String s = mQxlist.get(i);
            sb2.append(s).append(",");
        }
        mQixiestr = sb2.length() > 0 ? sb2.substring(0, sb2.length() - 1).toString() : "";
        OkGo.<String>get(Urls.UPDATE_SHOUSHU_RECORD)
                .params("sessionId", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("surgeryId", mSurgeryId)
                .params("surgeryTime", mTvOperationTime.getText().toString())
                .params("surgeryName", mEtOperationName.getText().toString())
                .params("attr2", mEtDoctorName.getText().toString())
                .params("anesthesiaId", mAnesthesiaId)
                .params("approach", mEtRulu.getText().toString())
                .params("firstzs", mEtFisrtzs.getText().toString())
                .params("twozs", mEtTwozs.getText().toString())
                .params("qx", mQixiestr)
                .params("brandId", sb.toString())
                .params("imagex", mXgestr)
                .execute(new StringDialogCallback(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("", "修改手术记录: " + mAnesthesiaId + "***" + response.body().toString());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            String retcode = jsonObject.optString("retcode");
                            // This endpoint reports success as "0000". Only then is the brand and
                            // anesthesia choice returned with result code 1141 and the screen
                            // closed; the server message is shown in every case.
                            if ("0000".equals(retcode)) {
                                Intent intent = new Intent();
                                intent.putStringArrayListExtra("BrandId", BrandId);
                                intent.putStringArrayListExtra("BrandName", BrandName);
                                intent.putExtra("mAnesthesiaId", mAnesthesiaId);
                                intent.putExtra("otherId", otherId);
                                setResult(1141, intent);
                                finish();
                            }
                            UIUtils.showToast(mContext, jsonObject.optString("message"));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Builds a new year-month-day picker on every open. It starts on the last picked date, or
     * today when nothing was picked, and cannot go past today.
     */
    private void getTimeData() {
        // 实现时间选择器
        mSelectedDate = Calendar.getInstance();
        if (mDate != null) {
            mSelectedDate.setTime(mDate);
        }
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months start at 0, so the selectable range is 1 January 2013 to today.
        startDate.set(2013, 0, 1);

        mPvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The formatted string goes to mOperationTime, which requestCommitData sends, and
                // to the text view, which savaChangeData sends. The Date is kept so the next open
                // starts on it.
                mOperationTime = getTime(date);
                mTvOperationTime.setText(mOperationTime);
                mDate = date;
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
                .setTextColorCenter(mContext.getResources().getColor(R.color.colorPrimary))//选中项文字颜色
                .setTextColorOut(mContext.getResources().getColor(R.color.light_gray))//其他项的文字颜色
                .setBgColor(Color.WHITE)
                .setDate(mSelectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
        mPvTime.show();

    }


    private void requestAnesthesiaData() {
        // Fills the anesthesia grid once. The server lists go into the adapter's own lists, and
        // then the selection passed in through anesth is applied to the check flags and to the
        // adapter's sub-list mode.
        OkGo.post("https://www.medapp.example/bone/app/anesthesia/list.json").execute(new DialogCallback<AnesthesiaBean>(mActivity) {
            @Override
            public void onSuccess(Response<AnesthesiaBean> response) {
                Log.i("", "麻醉数据: " + response.body().toString());
                int code = response.body().getRetcode();
                String msg = response.body().getMessage();
                if (code == 0) {
                    mAnesthesiaData = response.body().getData();
                    list2Beans = mAnesthesiaData.getList1();
                    list1jmBeans = mAnesthesiaData.getListjm();
                    // The "请选择" String is appended after the server entries, which is what the
                    // size()-2 position check in the grid click relies on.
                    list1Beans.addAll(list2Beans);
                    list1Beans.add("请选择");
                    listjmBeans.addAll(list1jmBeans);
                    boolean otherSelected = false;
                    // A List1Bean whose uid is in anesth is checked; when anesth also holds the id
                    // "3", sub-list mode is turned on.
                    for (int i1 = 0; i1 < list1Beans.size(); i1++) {
                        if (list1Beans.get(i1) instanceof AnesthesiaBean.DataBean.List1Bean) {
                            if (anesth != null && anesth.size() > 0) {
                                AnesthesiaBean.DataBean.List1Bean bean1 = (AnesthesiaBean.DataBean.List1Bean) list1Beans.get(i1);
                                if (anesth.contains(bean1.getUid())) {
                                    bean1.setCheck(true);
                                    if (anesth.contains("3")) {
                                        otherSelected = true;
                                        maZuiAdapter.select(true);
                                    }
                                } else if (!anesth.contains(bean1.getUid())) {
                                    bean1.setCheck(false);
                                    for (int f = 0; f < listjmBeans.size(); f++) {
                                        AnesthesiaBean.DataBean.ListjmBean jm = list1jmBeans.get(f);
                                        if (anesth.contains(jm.getUid())) {
                                            otherSelected = true;
                                            maZuiAdapter.select(true);
                                        } else {
                                            maZuiAdapter.select(otherSelected);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    maZuiAdapter.notifyDataSetChanged();
                } else {
                    // Any non-zero code leaves the grid empty and shows the server message.
                    UIUtils.showToast(mActivity, msg);
                }
            }
        });
    }

    private void requestBrandData() {
        OkGo.post("https://www.medapp.example/bone/app/surgeryBrand/list.json").execute(new DialogCallback<BrandBean>(mActivity) {
            @Override
            public void onSuccess(Response<BrandBean> response) {
                // The list is stored only when the code is 0; a failed request leaves mBrandData
                // null.
                int code = response.body().getRetcode();
                String msg = response.body().getMessage();
                if (code == 0) {
                    mBrandData = response.body().getData();
                } else {
                    UIUtils.showToast(mActivity, msg);
                }
            }
        });
    }

    /**
     * 手术选择麻醉方式
     */
    private void initOptionPicker() {

        // options1 indexes the listjm list, and the uid and name at that index replace the
        // anesthesia id and the shown text. onInitClick has already ensured that list is not
        // empty.
        mOpv = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                //返回的分别是三个级别的选中位置
                mAnesthesiaId = mAnesthesiaData.getListjm().get(options1).getUid();
                mTvSelectedAnesthesiaType.setText(mAnesthesiaData.getListjm().get(options1).getAnesthesiaName());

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
                .build();

        // The listjm beans are passed straight to the picker as its single level.
        mOpv.setPicker(mAnesthesiaData.getListjm());//一级选择器
        mOpv.show();

    }


    private void initBrandPicker() {

        // options1 indexes mBrandData, so this picker must only be opened after requestBrandData
        // has stored a list.
        mOpv = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                //返回的分别是三个级别的选中位置
                mBrandId = mBrandData.get(options1).getBrandId();
                mTvSelectedBrandType.setText(mBrandData.get(options1).getBrandCompany());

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
                .build();

        mOpv.setPicker(mBrandData);//一级选择器
        mOpv.show();

    }


    /**
     * Rebuilds the horizontal brand chip row: one TextView per name, all sharing the same centred
     * layout with 20-pixel side margins.
     */
    private void bindHZSWData(List<String> brandName) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(20, 0, 20, 0);
        // Clearing first means each call replaces the chips instead of appending to them, for
        // example after a new brand selection comes back.
        container.removeAllViews();
        for (int i = 0; i < brandName.size(); i++) {
            textView = new TextView(this);
            textView.setText(brandName.get(i));
            textView.setPadding(2, 0, 2, 4);
            textView.setTextColor(ContextCompat.getColor(this, R.color.textbrand));
            textView.setBackgroundResource(R.drawable.text_back_grey);
            textView.setLayoutParams(layoutParams);
            container.addView(textView);
            container.invalidate();
        }
    }

    /**
     * These three lists start empty but are replaced by intent extras in initView, which may be
     * null, and the two brand lists also by onActivityResult.
     */
    ArrayList<String> BrandName = new ArrayList<>();
    ArrayList<String> BrandId = new ArrayList<>();
    ArrayList<String> anesth = new ArrayList<>();

    /**
     * Writes the list into the static sb with commas only between items. For example, ["7", "9",
     * "12"] becomes "7,9,12", and a null or empty list leaves sb empty.
     */
    public void listToString1(ArrayList<String> list) {
        // Because sb is static and reused, it is cleared before every rebuild.
        sb.setLength(0);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size() - 1) {
                    sb.append(list.get(i) + ",");
                } else {
                    sb.append(list.get(i));
                }
            }
        }
        Log.i("", "listToString1231: " + sb.toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The brand screen replies with result code 200 and "name" and "id" lists. This branch
        // reads data before the null check below, so such a result must carry an intent; sb and
        // the chip row are then rebuilt from it.
        if (requestCode == 22122 && resultCode == 200) {
            BrandName = data.getStringArrayListExtra("name");
            BrandId = data.getStringArrayListExtra("id");
            Log.i("", "查看打印返回2: " + BrandId + "   " + BrandName);
            listToString1(BrandId);
            bindHZSWData(BrandName);
        }

        // Image results only proceed when the picker returned an intent; for example, a pick
        // cancelled without one does nothing.
        if (data != null) {
            switch (requestCode) {
                case 100:
                    // New thumbnails join mImageItem together with their server paths in mQxlist,
                    // when the upload replies.
                    // 在子线程中压缩图片并转成Base64
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            // Each picked path is compressed, turned into Base64 and joined with
                            // commas on this worker thread. Only a non-empty result is posted to
                            // mHandler, because the upload and the grid update must run on the
                            // main thread.
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0; i < ((ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS)).size(); i++) {
                                sb.append((Base64Util.BitmaptoBase64(ImageCompress.getimage(((ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS)).get(i).path)))).append(",");
                            }
                            if (sb.length() > 0) {
                                Message message = new Message();
                                message.what = 1111;
                                message.obj = sb.substring(0, sb.length() - 1);
                                mHandler.sendMessage(message);
                            }
                        }
                    }).start();

                    break;
                case 134:
                    // Same encoding as above for the second grid; message 2222 sends the result
                    // into the second image set.
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0; i < ((ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS)).size(); i++) {
                                sb.append((Base64Util.BitmaptoBase64(ImageCompress.getimage(((ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS)).get(i).path)))).append(",");
                            }
                            if (sb.length() > 0) {
                                Message message = new Message();
                                message.what = 2222;
                                message.obj = sb.substring(0, sb.length() - 1);
                                mHandler.sendMessage(message);
                            }
                        }
                    }).start();
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Creates a new record from the form. The date comes from mOperationTime, which stays null
     * unless a date was picked on this screen.
     */
    private void requestCommitData() {
        // TextUtils.join returns "" for an empty list, so after deletions in the grids only the
        // remaining paths are sent, for example ["a", "b"] as "a,b".
        mQixiestr = TextUtils.join(",", mQxlist);
        mXgestr = TextUtils.join(",", mXglist);
        LogUtil.e("surgeryTime===" + mOperationTime);
        LogUtil.e("surgeryName===" + mEtOperationName.getText().toString());
        LogUtil.e("attr2===" + mEtDoctorName.getText().toString());
        LogUtil.e("anesthesiaId===" + mAnesthesiaId);
        LogUtil.e("qx===" + mQixiestr);
        LogUtil.e("approach===" + mEtRulu.getText().toString());
        LogUtil.e("firstzs===" + mEtFisrtzs.getText().toString());
        LogUtil.e("twozs===" + mEtTwozs.getText().toString());
        LogUtil.e("imagex===" + mXgestr);
        OkGo.<String>post("https://www.medapp.example/bone/app/patient/surgical_save.json")
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("surgeryTime", mOperationTime)
                .params("surgeryName", mEtOperationName.getText().toString())
                .params("attr2", mEtDoctorName.getText().toString())
                .params("anesthesiaId", mAnesthesiaId)
                .params("qx", mQixiestr)
                .params("hospnumId", mHospNumId)
                .params("approach", mEtRulu.getText().toString())
                .params("firstzs", mEtFisrtzs.getText().toString())
                .params("twozs", mEtTwozs.getText().toString())
                .params("brandId", sb.toString())
                .params("imagex", mXgestr == null ? "" : mXgestr)
                .execute(new DialogCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("", "提交手术记录：" + mAnesthesiaId + "***" + response.body().toString());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("retcode");
                            String message = jsonObject.getString("message");
                            // A retcode of 0 closes the screen; the server message is shown as a
                            // toast either way, and any parse error is only logged.
                            if (code == 0) {
                                finish();
                            }
                            UIUtils.showToast(mActivity, message);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields and click handlers through this class's binder after the base
        // setup in super.onCreate.
        ButterKnife.bind(this);
    }
}
