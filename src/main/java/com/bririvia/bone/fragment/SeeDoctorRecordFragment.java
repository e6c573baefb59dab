/*
 * Shows one patient visit record, fetched from the server by the id passed in the arguments, and
 * lets the user open editing screens for it. initView sets up the lists and sends the request. A
 * successful reply stores the record in mData, and setData copies it into the text views, the
 * share grid, the joint chips, the image grid and the video grid. Video frames are fetched on a
 * background thread and swapped into mBitmap on the UI thread. Four tab views switch between
 * report, X-ray, position and video content, and four edit buttons start activities whose result
 * codes trigger a fresh request.
 */
package com.bririvia.bone.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.bone.R;
import com.bririvia.bone.home.ShowBigImageActivity;
import com.bririvia.bone.adapter.AddShareAdapter;
import com.bririvia.bone.adapter.RecordImageAdapter;
import com.bririvia.bone.adapter.RecordVideoAdapter;
import com.bririvia.bone.adapter.RecyHarrisAdapter;
import com.bririvia.bone.base.BaseFragment;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.home.PatientInfoFirstActivity;
import com.bririvia.bone.home.PatientInfoFourActivity;
import com.bririvia.bone.home.PatientInfoSecondActivity;
import com.bririvia.bone.home.PatientInfoThreeActivity;
import com.bririvia.bone.modle.AddPatientBean;
import com.bririvia.bone.modle.DoctorRecordBean;
import com.bririvia.bone.modle.FromsBean;
import com.bririvia.bone.modle.ShareListBean;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.UIUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The lint check is suppressed because of the two-argument constructor. It keeps its values in the
 * arguments, so a fragment that the system re-creates through the no-argument constructor gets
 * them back.
 */
@SuppressLint("ValidFragment")
public class SeeDoctorRecordFragment extends BaseFragment {

    /**
     * These fields are filled by the binder's bind and set to null in unbind, so they can be used
     * only while the view exists. Each id must also exist in fragment_see_doctor_record.
     */
    @Bind(R.id.tv_name_sex_age)
    TextView mTvNameSexAge;
    @Bind(R.id.tv_invite)
    TextView mTvInvite;
    @Bind(R.id.tv_hospital_number)
    TextView mTvHospitalNumber;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.tv_id_card)
    TextView mTvIdCard;
    @Bind(R.id.tv_in_time)
    TextView mTvInTime;
    @Bind(R.id.tv_relation)
    TextView mTvRelation;
    @Bind(R.id.tv_out_time)
    TextView mTvOutTime;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_people)
    TextView mTvPeople;
    @Bind(R.id.tv_temperature)
    TextView mTvTemperature;
    @Bind(R.id.tv_breathe)
    TextView mTvBreath;
    @Bind(R.id.tv_pulse)
    TextView mTvPulse;
    @Bind(R.id.tv_blood)
    TextView mTvBlood;
    @Bind(R.id.tv_hospital_name)
    TextView mTvHospitalName;
    @Bind(R.id.tv_departments)
    TextView mTvDepartments;
    @Bind(R.id.tv_doctor_name)
    TextView mTvDoctorName;
    @Bind(R.id.ll_add_joint_content)
    LinearLayout mLlJointContent;
    @Bind(R.id.tv_allergy_n)
    TextView mTvAllergyN;
    @Bind(R.id.tv_allergy_y)
    TextView mTvAllergyY;
    @Bind(R.id.tv_allergy_name)
    TextView mTvAllergyName;
    @Bind(R.id.tv_ecg_n)
    TextView mTvEcgN;
    @Bind(R.id.tv_ecg_y)
    TextView mTvEcgY;
    @Bind(R.id.tv_ecg_name)
    TextView mTvEcgName;
    @Bind(R.id.tv_imaging_n)
    TextView mTvImagingN;
    @Bind(R.id.tv_imaging_y)
    TextView mTvImagingY;
    @Bind(R.id.tv_imaging_name)
    TextView mTvImagingName;
    @Bind(R.id.tv_chief)
    TextView mTvChief;
    @Bind(R.id.tv_result)
    TextView mTvResult;
    @Bind(R.id.tv_current)
    TextView mTvCurrent;
    @Bind(R.id.tv_history)
    TextView mTvHistory;
    @Bind(R.id.tv_info)
    TextView mTvInfo;
    @Bind(R.id.tv_test_report)
    TextView mTvTestReport;
    @Bind(R.id.tv_position)
    TextView mTvPosition;
    @Bind(R.id.tv_x_light)
    TextView mTvXLight;
    @Bind(R.id.tv_video)
    TextView mTvVideo;
    @Bind(R.id.recyclerview)
    RecyclerView mRv;
    @Bind(R.id.rv_video)
    RecyclerView mRvVideo;
    /**
     * These four edit buttons are ImageViews. initView hides all of them unless mCanChange is "0".
     */
    @Bind(R.id.tv_change_base_info)
    ImageView mTvChangeBaseInfo;
    @Bind(R.id.tv_change_shengming_info)
    ImageView mTvChangeDoctorInfo;
    @Bind(R.id.tv_change_check_info)
    ImageView mTvChangeCheckInfo;
    @Bind(R.id.tv_change_baogao_info)
    ImageView mTvChangeBaogaoInfo;
    @Bind(R.id.rcv_sharer)
    RecyclerView mRcvSharer;
    @Bind(R.id.recyclerview_harris)
    RecyclerView mRcvHarris;
    /**
     * Shows the forms from the record. Its current rows are also read back when the check-info
     * editor is opened.
     */
    private RecyHarrisAdapter harrisAdapter;
    /**
     * Shared with mAddShareAdapter. setData clears and refills this list in place, and it is
     * passed to the base-info editor as "shareList".
     */
    List<ShareListBean.DataBean> mItemShareList = new ArrayList<>();
    private RecordImageAdapter mAdapter;
    private RecordVideoAdapter mVideoAdapter;
    /**
     * Null until the first successful reply that carries data. Every edit branch of onInitClick
     * reads it, so those buttons expect a loaded record.
     */
    private DoctorRecordBean.DataBean mData;
    /**
     * Overwritten from the arguments in onBeforeCreateView before any request is made. It is sent
     * as the hospid parameter.
     */
    private String mHospNumId = "";
    /**
     * The same list object is handed to mAdapter. Each image tab clears it, refills it, and then
     * passes it back with setNewData.
     */
    private List<String> mImageVideoData = new ArrayList<>();//RecyclerView的数据源
    /**
     * Backs mVideoAdapter. It holds one entry per video, and the frame thread replaces those
     * entries one by one (see setData).
     */
    private List<Bitmap> mBitmap = new ArrayList<>();//RecyclerView的Bitmap数据源
    private List<String> DefaultImage = new ArrayList<>();
    /**
     * Only the value "0" leaves the edit buttons visible. A null value, or any other value, hides
     * them.
     */
    private String mCanChange;
    private SendListener mSendListener;
    private AddShareAdapter mAddShareAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement SendListener. Otherwise this cast throws a
        // ClassCastException as soon as the fragment attaches.
        mSendListener = (SendListener) getActivity();
    }

    public SeeDoctorRecordFragment() {

    }

    /**
     * doctor_id is stored under the key "hospnumId" and is later sent to the server as hospid.
     * canChange controls whether the edit buttons are shown.
     */
    public SeeDoctorRecordFragment(String doctor_id, String canChange) {
        Bundle args = new Bundle();
        args.putString("hospnumId", doctor_id);
        args.putString("canChange", canChange);
        setArguments(args);
    }

    @Override
    protected void onBeforeCreateView() {
        // Requires arguments to have been set. A fragment made with the no-argument constructor
        // and no setArguments call gets null from getArguments and fails here.
        this.mHospNumId = getArguments().getString("hospnumId");
        this.mCanChange = getArguments().getString("canChange");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_see_doctor_record;
    }

    @Override
    protected void initView(View view) {
        if (!"0".equals(mCanChange)) {
            mTvChangeBaseInfo.setVisibility(View.GONE);
            mTvChangeDoctorInfo.setVisibility(View.GONE);
            mTvChangeBaogaoInfo.setVisibility(View.GONE);
            mTvChangeCheckInfo.setVisibility(View.GONE);
        }
        // The reply is handled in a callback that calls setData. setData uses mAdapter,
        // mVideoAdapter, mAddShareAdapter and harrisAdapter, which the two calls below create, so
        // they must have run before the reply is processed.
        requestData();
        initRecyclerView();
        initShareRecyclerview();
    }

    private void initShareRecyclerview() {
        // Six columns of sharers. The adapter keeps the mItemShareList reference that setData
        // refills.
        GridLayoutManager manager = new GridLayoutManager(mContext, 6);
        mRcvSharer.setLayoutManager(manager);
        mAddShareAdapter = new AddShareAdapter(mContext, mItemShareList);
        mAddShareAdapter.setIsGoneAdd_Del(true);
        mRcvSharer.setAdapter(mAddShareAdapter);
    }

    private void initRecyclerView() {
        mRcvHarris.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no rows. setData supplies the record's forms through setNewData.
        harrisAdapter = new RecyHarrisAdapter(null);
        mRcvHarris.setAdapter(harrisAdapter);

        // A four-column grid for the image tabs. The video grid below has the same shape and is
        // shown instead when the video tab is chosen.
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(manager);
        mAdapter = new RecordImageAdapter(mImageVideoData);
        mRv.setAdapter(mAdapter);

        GridLayoutManager videoManager = new GridLayoutManager(mContext, 4);
        videoManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvVideo.setLayoutManager(videoManager);
        mVideoAdapter = new RecordVideoAdapter(mBitmap);
        mRvVideo.setAdapter(mVideoAdapter);

        mVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mData.getVideos(), so this relies on mBitmap holding one entry
                // per video in the same order. The full URL is the files host followed by the
                // stored path.
                JCVideoPlayerStandard.startFullscreen(mContext, JCVideoPlayerStandard.class, "http://files.bonecare.example/" + mData.getVideos().get(position).getPath(), getResources().getString(R.string.video_title_name));
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The whole list is rebuilt, not just one URL, so the viewer can page through
                // every image, starting at the tapped position.
                List<String> urls = new ArrayList<>();
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    // Grid items are thumbnail URLs. Replacing every "thumbnail" substring with
                    // "imgs" gives the full-size URL, so .../thumbnail/a.jpg becomes
                    // .../imgs/a.jpg.
                    String url = mAdapter.getItem(i).replace("thumbnail", "imgs");
                    urls.add(url);
                }
                startActivity(new Intent(getActivity(), ShowBigImageActivity.class)
                        .putExtra("value", (Serializable) urls)
                        .putExtra("position", position)
                );
            }
        });
    }

    /**
     * Posts the session id saved in shared preferences (an empty string if none) and the record
     * id. It runs when the view is first set up and again after an editor returns one of the
     * result codes handled in onActivityResult.
     */
    private void requestData() {
        OkGo.<DoctorRecordBean>post("https://www.bonecare.example/bone/app/patient/patient_visit.json")
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("hospid", mHospNumId)
                .execute(new DialogCallback<DoctorRecordBean>(mActivity) {
                    @Override
                    public void onSuccess(Response<DoctorRecordBean> response) {
                        Log.i("", "onSuccess: " + response.body().toString());
                        // A retcode of 0 means success. Any other value shows the server's
                        // messages text as a toast and leaves the screen as it was.
                        int retcode = response.body().getRetcode();
                        String messages = response.body().getMessages();
                        if (retcode == 0) {
                            DoctorRecordBean.DataBean data = response.body().getData();
                            Log.e("recordTag", String.valueOf(data));
                            // A successful reply with no data also leaves the views and mData as
                            // they were.
                            if (data != null) {
                                // mData is replaced before setData runs, because setData and later
                                // clicks read only this field.
                                mData = data;
                                setData();
                            }

                        } else {
                            UIUtils.showToast(mActivity, messages);
                        }
                    }
                });

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setData() {
        // Tells the host activity which record is shown, each time a record is rendered and before
        // any view is touched.
        mSendListener.sendContent(mData.getHospid(),mData.getDoctorName());
        mTvChief.setText(mData.getChief());
        // setData can run several times, once after each edit. Without these clears, images and
        // video entries from the previous reply would stay in the lists and appear twice.
        if (mImageVideoData.size() > 0) {
            mImageVideoData.clear();
        }
        if (mBitmap.size() > 0) {
            mBitmap.clear();
        }
        String sex = "";
        // Gender "1" shows 男 and every other value shows 女. getGender must not return null here.
        if (mData.getGender().equals("1")) {
            sex = "男";
        } else {
            sex = "女";
        }

        List<DoctorRecordBean.DataBean.ShareBean> share = mData.getShare();
        if (mItemShareList.size() > 0)
            mItemShareList.clear();
        // Each sharer is copied into the bean type the share adapter displays and marked checked
        // with "1". A null share list leaves the grid empty.
        for (int i = 0; share != null && i < share.size(); i++) {
            DoctorRecordBean.DataBean.ShareBean shareBean = share.get(i);
         ShareListBean.DataBean dataBean = new ShareListBean.DataBean();
            dataBean.setTitleId(shareBean.getTitleId());
            dataBean.setChecked("1");
            dataBean.setDoctorName(shareBean.getDoctorName());
            dataBean.setPortrait(shareBean.getPortrait());
            dataBean.setUid(shareBean.getUid());
            mItemShareList.add(dataBean);
        }
        mAddShareAdapter.setData(mItemShareList);
        // Joins name, sex, age followed by 岁, and nation, with four spaces between them. For
        // gender "1" and age 30, the middle reads "男    30岁".
        mTvNameSexAge.setText(mData.getPatientName() + "    " + sex + "    " + mData.getAge() + "岁" + "    " + mData.getNation());
        mTvHospitalNumber.setText(mData.getHospNum());
        mTvAddress.setText(mData.getHomeadress());
        mTvIdCard.setText(mData.getIdCard());
        mTvRelation.setText(mData.getRelation());
        mTvInTime.setText(mData.getIntime());
        mTvOutTime.setText(mData.getOuttime());
        mTvPeople.setText(mData.getLinkman());
        mTvPhone.setText(mData.getPhone());
        mTvTemperature.setText(mData.getTemperature());
        mTvBreath.setText(mData.getBreathe());
        mTvPulse.setText(mData.getPulse());
        mTvBlood.setText(mData.getPressure());
        mTvHospitalName.setText(mData.getHospitalName());
        mTvDepartments.setText(mData.getDeptName());
        mTvDoctorName.setText(mData.getDoctorName());
        mTvResult.setText(mData.getDiagnosis());
        mTvHistory.setText(mData.getHistory());
        mTvInfo.setText(mData.getChecks());
        mTvCurrent.setText(mData.getHpi());
        // Allergy "0" marks the N view as selected, and any other value marks the Y view.
        // getAllergy must not return null.
        if (mData.getAllergy().equals("0")) {
            mTvAllergyN.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.patient_sex_selected, 0, 0, 0);
            mTvAllergyY.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.patient_sex_normal, 0, 0, 0);
        } else {
            mTvAllergyN.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.patient_sex_normal, 0, 0, 0);
            mTvAllergyY.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.patient_sex_selected, 0, 0, 0);
        }
        mTvAllergyName.setText(mData.getAllergyName());
        // The mapping runs the other way here: ECG "1" marks the N view as selected, and any other
        // value marks the Y view. Imaging below follows the same rule as ECG.
        if (mData.getEcg().equals("1")) {
            mTvEcgN.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.patient_sex_selected, 0, 0, 0);
            mTvEcgY.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.patient_sex_normal, 0, 0, 0);
        } else {
            mTvEcgN.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.patient_sex_normal, 0, 0, 0);
            mTvEcgY.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.patient_sex_selected, 0, 0, 0);
        }
        mTvEcgName.setText(mData.getEcgName());
        if (mData.getImaging().equals("1")) {
            mTvImagingN.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.patient_sex_selected, 0, 0, 0);
            mTvImagingY.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.patient_sex_normal, 0, 0, 0);
        } else {
            mTvImagingN.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.patient_sex_normal, 0, 0, 0);
            mTvImagingY.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.patient_sex_selected, 0, 0, 0);
        }
        mTvImagingName.setText(mData.getImagingName());

        // Only the first revisit entry is used. Its hyimages fill the image grid, which is the
        // same content refreshAdapter loads for index 0.
        if (mData.getRevisit() != null && !mData.getRevisit().isEmpty()) {
            if (mData.getRevisit().get(0).getHyimages().size() > 0) {
                for (int i = 0; i < mData.getRevisit().get(0).getHyimages().size(); i++) {
                    mImageVideoData.add("http://files.bonecare.example/" + mData.getRevisit().get(0).getHyimages().get(i).getPath());
                }
            }
            mAdapter.setNewData(mImageVideoData);
        }
        List<DoctorRecordBean.DataBean.JointsBean> joints = mData.getJoints();
        if (mData.getJoints() != null) {
            if (mData.getJoints().size() > 0) {
                // One LayoutParams instance with margins of 10 and 2 is shared by all the chips.
                // These margins, and the padding below, are raw pixels.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(10, 2, 10, 2);
                // Cleared first so that repeated setData calls do not stack chips. A null joints
                // list skips both branches and keeps whatever chips were already there.
                mLlJointContent.removeAllViews();
                for (int i = 0; i < mData.getJoints().size(); i++) {
                    TextView textView = new TextView(mContext);
                    textView.setText(joints.get(i).getJointsName());
                    textView.setTextSize(12);
                    textView.setTextColor(getResources().getColor(R.color.patient_joint_text));
                    textView.setBackgroundResource(R.drawable.shape_joint_content_gray);
                    textView.setPadding(10, 8, 10, 8);
                    //设置textView在布局中的位置
                    textView.setLayoutParams(lp);
                    mLlJointContent.addView(textView);
                    mLlJointContent.invalidate();
                }
            } else {
                mLlJointContent.removeAllViews();
            }
        }
        // Puts one entry per video into mBitmap. ThumbnailUtils.createVideoThumbnail returns null
        // when it cannot make a thumbnail, so entries can be null. The frame thread's updates
        // apply only while this list is non-empty.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; mData.getVideos() != null && i < mData.getVideos().size(); i++) {
                    mBitmap.add(ThumbnailUtils.createVideoThumbnail(mData.getVideos().get(i) + "", MediaStore.Images.Thumbnails.MINI_KIND));
                }
            }
        });

        // A snapshot of the record this thread works on. If a newer reply replaces mData in the
        // meantime, the check below drops this thread's frames instead of mixing them into the new
        // list.
        final DoctorRecordBean.DataBean loaded = mData;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (loaded.getVideos() != null) {
                    for (int i = 0; i < loaded.getVideos().size(); i++) {

                        // A fresh retriever for each video, released in finally even when
                        // setDataSource or getFrameAtTime throws. An exception skips only that
                        // video, and the loop moves on.
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        try {
                            String path = "http://files.bonecare.example/"+loaded.getVideos().get(i).getPath();
                            if (loaded.getVideos().get(i).getPath() != null) {
                                // The overload with a headers map is the one that reads from a
                                // URL. The map passed here is empty.
                                retriever.setDataSource("http://files.bonecare.example/" + loaded.getVideos().get(i).getPath(), new HashMap());
                                // Network access and frame decoding happen on this thread. Only
                                // the list change is posted back to the UI thread.
                                final Bitmap bitmap = retriever.getFrameAtTime();
                                // The frame is also stored on the video bean itself, in addition
                                // to mBitmap.
                                loaded.getVideos().get(i).setBitmap(bitmap);
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Appending and then removing the first entry keeps the
                                        // size fixed while entries are replaced in order. With 3
                                        // videos the list starts as [t0,t1,t2]; after the first
                                        // frame it is [t1,t2,f0], and after all three it is
                                        // [f0,f1,f2].
                                        if (loaded == mData && mBitmap.size() > 0) {
                                            mBitmap.add(bitmap);
                                            mBitmap.remove(0);
                                            mVideoAdapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                retriever.release();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }


                }
            }
        }).start();
        // The forms are handed to the adapter last. The check-info editor later reads these rows
        // back from harrisAdapter.
        harrisAdapter.setNewData(mData.getForms());
    }

    /**
     * Returns the drawable's own bitmap when it is a BitmapDrawable that has one, and otherwise
     * draws it into a new bitmap. A drawable with no intrinsic size (width or height of 0 or less)
     * is drawn into a 1x1 bitmap. Drawables that are not opaque get ARGB_8888, and opaque ones get
     * RGB_565, which has no alpha channel.
     */
    public static Bitmap drawable2Bitmap(Drawable drawable) {

        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            if (bd.getBitmap() != null) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }

        Bitmap bitmap;
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        }
        Canvas canvas = new Canvas(bitmap);
        // setBounds changes the drawable's own bounds, so a drawable that is also used by a view
        // is resized to this bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    protected void initData() {
    }

    /**
     * Handles the eight views the binder wires to this method: four edit buttons and four tabs.
     * The edit cases read mData, so they need a loaded record.
     */
    @OnClick({R.id.tv_test_report, R.id.tv_x_light, R.id.tv_position, R.id.tv_video, R.id.tv_change_base_info, R.id.tv_change_shengming_info, R.id.tv_change_check_info, R.id.tv_change_baogao_info})
    @Override
    protected void onInitClick(View view) {
        super.onInitClick(view);
        switch (view.getId()) {
            case R.id.tv_change_base_info:
                // Request code 1991. The extras "shareList" and "fromType" are keys the receiving
                // activity reads.
                startActivityForResult(new Intent(mContext, PatientInfoFirstActivity.class)
                                .putExtra("ischangeInfo", "1")
                                .putExtra("gender", mData.getGender())
                                .putExtra("hospID", mData.getHospid())
                                .putExtra("patientName", mData.getPatientName())
                                .putExtra("relation", mData.getRelation())
                                .putExtra("relationid", mData.getRelationid())
                                .putExtra("birth", mData.getAge())
                                .putExtra("national", mData.getNation())
                                .putExtra("linkman", mData.getLinkman())
                                .putExtra("phone", mData.getPhone())
                                .putExtra("homeAdress", mData.getHomeadress())
                                .putExtra("idCard", mData.getIdCard())
                                .putExtra("share", (Serializable) mData.getRevisit())
                                .putExtra("hospNum", mData.getHospNum())
                                .putExtra("inTime", mData.getIntime())
                                .putExtra("outTime", mData.getOuttime())
                                .putExtra("shareList", (Serializable) mItemShareList)
                                .putExtra("fromType", "1")
                        , 1991);
                break;
            case R.id.tv_change_shengming_info:

                // Sends the vital signs only, with request code 1992. "isChangeType" set to "1" is
                // the same flag the other editors receive.
                startActivityForResult(new Intent(mContext, PatientInfoSecondActivity.class)
                                .putExtra("isChangeType", "1")
                                .putExtra("hospID", mData.getHospid())
                                .putExtra("temperature", mData.getTemperature())
                                .putExtra("pulse", mData.getPulse())
                                .putExtra("breathe", mData.getBreathe())
                                .putExtra("pressure", mData.getPressure())
                        , 1992);
                break;
            case R.id.tv_change_check_info:
                // In this bean, the diagnosis is passed through setStature and hpi through
                // setCurrent.
                AddPatientBean addPatientBean4 = new AddPatientBean();
                addPatientBean4.setHospnumId(mData.getHospid());

                addPatientBean4.setChecks(mData.getChecks());
                addPatientBean4.setHarris(mData.getHarris());
                addPatientBean4.setHss(mData.getHss());
                addPatientBean4.setSf(mData.getSf());
                addPatientBean4.setAllergy(mData.getAllergy());
                addPatientBean4.setAllergyName(mData.getAllergyName());
                addPatientBean4.setStature(mData.getDiagnosis());
                addPatientBean4.setEcg(mData.getEcg());
                addPatientBean4.setEcgName(mData.getEcgName());
                addPatientBean4.setImaging(mData.getImaging());
                addPatientBean4.setImagingName(mData.getImagingName());
                addPatientBean4.setHistory(mData.getHistory());
                addPatientBean4.setCurrent(mData.getHpi());
                addPatientBean4.setChief(mData.getChief());

                StringBuilder stringUid = new StringBuilder();
                StringBuilder stringUname = new StringBuilder();
                StringBuilder stringUnames = new StringBuilder();

                // Items are joined with commas and the trailing comma is cut off, so paths a and b
                // give "a,b". A null or empty list leaves the bean field unset.
                if (mData.getHzxx() != null && mData.getHzxx().size() > 0) {

                    for (int i = 0; i < mData.getHzxx().size(); i++) {
                        stringUnames.append((mData.getHzxx().get(i).getPath())).append(",");
                    }
                    addPatientBean4.setHzxx(stringUnames.length() > 0 ? stringUnames.substring(0, stringUnames.length() - 1) : "");
                }

                // Names and uids are appended in the same loop, so the n-th name matches the n-th
                // uid.
                if (mData.getJoints() != null && mData.getJoints().size() > 0) {

                    for (int i = 0; i < mData.getJoints().size(); i++) {
                        stringUname.append((mData.getJoints().get(i).getJointsName())).append(",");//name
                        stringUid.append((mData.getJoints().get(i).getUid())).append(",");//uid
                    }
                    addPatientBean4.setJointsname(stringUname.length() > 0 ? stringUname.substring(0, stringUname.length() - 1) : "");
                    addPatientBean4.setJoints(stringUid.length() > 0 ? stringUid.substring(0, stringUid.length() - 1) : "");
                }

                // The forms are copied from the adapter's current rows, not from mData, into
                // parcelable FromsBean objects.
                ArrayList<FromsBean> fromsBeans = new ArrayList<>();
                for (int i = 0; i < harrisAdapter.getData().size(); i++) {
                    FromsBean fromsBean = new FromsBean();
                    fromsBean.setFormId(harrisAdapter.getData().get(i).getFormId());
                    fromsBean.setFormName(harrisAdapter.getData().get(i).getFormName());
                    fromsBean.setSaveColumn(harrisAdapter.getData().get(i).getSaveColumn());
                    fromsBean.setSaveNumber(harrisAdapter.getData().get(i).getSaveNumber());
                    fromsBeans.add(fromsBean);
                }
                // Request code 1994. The bean goes under the key "icon_green", and the forms go
                // under "harrisList".
                startActivityForResult(new Intent(mContext, PatientInfoThreeActivity.class)
                                .putExtra("icon_green", addPatientBean4)
                                .putParcelableArrayListExtra("harrisList", fromsBeans)
                                .putExtra("isChangeType", "1")
                        , 1994);
                break;
            case R.id.tv_change_baogao_info:
                AddPatientBean addPatientBean2 = new AddPatientBean();
                addPatientBean2.setHospnumId(mData.getHospid());
                List<DoctorRecordBean.DataBean.VideoBean> videos = mData.getVideos();
                StringBuilder stringBuilder = new StringBuilder();
                if (mData.getVideos() != null && mData.getVideos().size() > 0) {
                    for (int i = 0; i < mData.getVideos().size(); i++) {
                        DoctorRecordBean.DataBean.VideoBean videoBean = mData.getVideos().get(i);
                        String path = videoBean.getPath();
                        stringBuilder.append(path).append(",");
                    }
                    // The video paths are joined as "a,b". With no videos, the bean's video field
                    // is left unset.
                    addPatientBean2.setVideo(stringBuilder.length() > 0 ? stringBuilder.substring(0, stringBuilder.length() - 1) : "");
                }
                // Request code 1291. The revisit list goes as "oldData", and the bean goes under
                // the same "icon_green" key as the check-info editor uses.
                startActivityForResult(new Intent(mContext, PatientInfoFourActivity.class)
                        .putExtra("isChangeType", "1")
                        .putExtra("oldData", (Serializable) mData.getRevisit())
                        .putExtra("icon_green", addPatientBean2), 1291);
                break;
            case R.id.tv_test_report:
                // Each tab sets its own background to the selected colour and the other three to
                // the normal colour, then loads its content with the index refreshAdapter expects.
                mTvTestReport.setBackgroundResource(R.color.report_selected);
                mTvXLight.setBackgroundResource(R.color.report_normal);
                mTvPosition.setBackgroundResource(R.color.report_normal);
                mTvVideo.setBackgroundResource(R.color.report_normal);

                refreshAdapter(0);
                break;
            case R.id.tv_x_light:
                mTvTestReport.setBackgroundResource(R.color.report_normal);
                mTvXLight.setBackgroundResource(R.color.report_selected);
                mTvPosition.setBackgroundResource(R.color.report_normal);
                mTvVideo.setBackgroundResource(R.color.report_normal);

                refreshAdapter(1);

                break;
            case R.id.tv_position:
                mTvTestReport.setBackgroundResource(R.color.report_normal);
                mTvXLight.setBackgroundResource(R.color.report_normal);
                mTvPosition.setBackgroundResource(R.color.report_selected);
                mTvVideo.setBackgroundResource(R.color.report_normal);
                refreshAdapter(2);

                break;
            case R.id.tv_video:
                mTvTestReport.setBackgroundResource(R.color.report_normal);
                mTvXLight.setBackgroundResource(R.color.report_normal);
                mTvPosition.setBackgroundResource(R.color.report_normal);
                mTvVideo.setBackgroundResource(R.color.report_selected);
                refreshAdapter(3);
                break;
        }
    }

    /**
     * Index 3 shows the video grid and hides the image grid, and 0, 1 and 2 do the reverse. The
     * image indexes fill mImageVideoData from the first revisit's report, X-ray or position
     * images. With no loaded record or no revisit, the image list stays empty.
     */
    private void refreshAdapter(int wicthLisPosition) {
        // Emptied for every index, including video, so an image tab always rebuilds its list from
        // scratch.
        mImageVideoData.clear();
        if (wicthLisPosition == 3) {
            mRvVideo.setVisibility(View.VISIBLE);
            mRv.setVisibility(View.GONE);
        } else {
            mRvVideo.setVisibility(View.GONE);
            mRv.setVisibility(View.VISIBLE);
        }

        switch (wicthLisPosition) {
            case 0://检验报告
                if (mData != null) {
                    if (mData.getRevisit() != null && !mData.getRevisit().isEmpty()) {

                        for (int i = 0; i < mData.getRevisit().get(0).getHyimages().size(); i++) {
                            mImageVideoData.add("http://files.bonecare.example/" + mData.getRevisit().get(0).getHyimages().get(i).getPath());
                        }
                        mAdapter.setNewData(mImageVideoData);
                    }
                }
                break;
            case 1://x光
                if (mData != null) {
                    if (mData.getRevisit() != null && !mData.getRevisit().isEmpty()) {
                        for (int i = 0; i < mData.getRevisit().get(0).getXimages().size(); i++) {
                            mImageVideoData.add("http://files.bonecare.example/" + mData.getRevisit().get(0).getXimages().get(i).getPath());
                        }
                        mAdapter.setNewData(mImageVideoData);
                    }
                }

                break;
            case 2://站位图
                if (mData != null) {
                    if (mData.getRevisit() != null && !mData.getRevisit().isEmpty()) {
                        for (int i = 0; i < mData.getRevisit().get(0).getTwimages().size(); i++) {
                            mImageVideoData.add("http://files.bonecare.example/" + mData.getRevisit().get(0).getTwimages().get(i).getPath());
                        }
                        mAdapter.setNewData(mImageVideoData);
                    }
                }
                break;
            case 3://视频
                // The video tab shows mBitmap as the frames grabbed in the background have filled it
                // so far.
                mVideoAdapter.setNewData(mBitmap);
                break;
        }
    }

    /**
     * The host activity implements this (see the cast in onAttach). setData calls it with the
     * record's hospid and doctor name each time a reply is rendered.
     */
    public interface SendListener {
        void sendContent(String hospid, String doctorName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code decides, not the request code. 7411, 1001, 1914 and 1292 each reload the
        // record; any other code, including a cancelled editor, changes nothing.
        if (resultCode == 7411) {
            requestData();
        }

        if (resultCode == 1001) {
            requestData();
        }
        if (resultCode == 1914) {
            requestData();
        }
        if (resultCode == 1292) {
            requestData();
        }
    }
}
