/*
 * Shows one patient's postoperative follow-up record: a header with patient and contact details,
 * and a list of revisits fetched from the server by hospital-number id. The two-argument
 * constructor stores the id and a change flag in the arguments, and onBeforeCreateView reads them
 * back. initView builds the list, sends the first request and registers for refresh callbacks from
 * PostoperationReceiptsActivity. A successful response becomes mData, and setData fills the views
 * and starts a thread that grabs a frame from each video. Row buttons open edit screens for a
 * result; certain result codes, or a refreshData call, load the record again.
 */
package com.bririvia.bone.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.FollowRecordAdapter;
import com.bririvia.bone.base.BaseFragment;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.home.PostoperationReceiptsActivity;
import com.bririvia.bone.home.PostoperationVisitActivity;
import com.bririvia.bone.modle.FollowRecordBean;
import com.bririvia.bone.modle.FromsBean;
import com.bririvia.bone.utils.CallUtil;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 术后随访记录
 */
@SuppressLint("ValidFragment")
public class FollowRecordFragment extends BaseFragment implements PostoperationReceiptsActivity.RefreshData {

    /**
     * The binder sets these fields on bind and nulls them on unbind, so they hold views only
     * between those calls.
     */
    @Bind(R.id.tv_name_sex_age)
    TextView mTvNameSexAge;
    @Bind(R.id.tv_people)
    TextView mTvPeople;
    @Bind(R.id.tv_relation)
    TextView mTvRelation;
    @Bind(R.id.tv_hospital_number)
    TextView mTvHospitalNumber;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.iv_call)
    ImageView mIvCall;
    @Bind(R.id.recyclerview)
    RecyclerView mRv;
    /**
     * Built in initRecyclerView with the id and change flag; setData swaps in each new revisit
     * list.
     */
    private FollowRecordAdapter mAdapter;
    /**
     * Value stored under "canChange" in the arguments, handed unchanged to the adapter through
     * setChange.
     */
    private String mCanchage;
    /**
     * Defaults to "" until onBeforeCreateView reads the patient from the arguments.
     */
    private String mHospNumId = "";

    /**
     * Last record loaded with data; null until the first success. The row click handlers index its
     * revisit list by adapter position.
     */
    private FollowRecordBean.DataBean mData;

    public FollowRecordFragment() {
    }

    /**
     * The values go into the arguments, so a fragment that the system re-creates through the empty
     * constructor gets them back. The class still suppresses the ValidFragment lint check.
     */
    public FollowRecordFragment(String hospNumId, String canchage) {
        // These keys must match the ones read in onBeforeCreateView.
        Bundle args = new Bundle();
        args.putString("hospnumId", hospNumId);
        args.putString("canChange", canchage);
        setArguments(args);
    }

    @Override
    protected void onBeforeCreateView() {
        // This runs before the view is built, so initRecyclerView and requestData see these
        // values; a missing key yields null in place of the empty default.
        mHospNumId = getArguments().getString("hospnumId");
        mCanchage = getArguments().getString("canChange");
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getActivity();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow_record;
    }

    @Override
    protected void initView(View view) {
        // The adapter must exist before requestData, because setData calls mAdapter.setNewData on
        // success.
        initRecyclerView();

        requestData();

        // Lets PostoperationReceiptsActivity call refreshData on this fragment; onDestroyView
        // clears the registration.
        PostoperationReceiptsActivity.setRefreshListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view that is gone takes no refresh after a visit is saved.
        PostoperationReceiptsActivity.setRefreshListener(null);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        mRv.setLayoutManager(manager);
        // The adapter receives the same id and change flag the fragment read from its arguments.
        mAdapter = new FollowRecordAdapter(mHospNumId);
        mAdapter.setChange(mCanchage);
        mRv.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions line up because setData gave the adapter the same revisit list that is
                // indexed here.
                FollowRecordBean.DataBean.RevisitBean revisitBean = mData.getRevisit().get(position);

                switch (view.getId()) {
                    case R.id.tv_change_base_info:
                        // Each form of the chosen revisit is copied into a FromsBean so it can
                        // travel as a parcelable list; a revisit with three forms yields three
                        // entries.
                        ArrayList<FromsBean> fromsBeans = new ArrayList<>();
                        for (int i = 0; i < revisitBean.getForms().size(); i++) {
                            FromsBean fromsBean = new FromsBean();
                            fromsBean.setFormId(revisitBean.getForms().get(i).getFormId());
                            fromsBean.setFormName(revisitBean.getForms().get(i).getFormName());
                            fromsBean.setSaveColumn(revisitBean.getForms().get(i).getSaveColumn());
                            fromsBean.setSaveNumber(revisitBean.getForms().get(i).getSaveNumber());
                            fromsBeans.add(fromsBean);
                        }

                        // The revisit's readings and score ids travel as extras with isChage set
                        // to "1"; any reply lands in onActivityResult, which checks only the
                        // result code.
                        startActivityForResult(
                                new Intent(mContext, PostoperationVisitActivity.class)
                                        .putParcelableArrayListExtra("harrisList", fromsBeans)
                                        .putExtra("isChage", "1")
                                        .putExtra("hospnumId", mData.getHospnumId())
                                        .putExtra("hospNum", mData.getHospNum())
                                        .putExtra("patientName", mData.getPatientName())
                                        .putExtra("gender", mData.getGender())
                                        .putExtra("age", mData.getAge())
                                        .putExtra("vistTime", revisitBean.getVisitTime())
                                        .putExtra("temeperature", revisitBean.getTemperature())
                                        .putExtra("pulse", revisitBean.getPulse())
                                        .putExtra("breathe", revisitBean.getBreathe())
                                        .putExtra("pressure", revisitBean.getPressure())
                                        .putExtra("checks", revisitBean.getChecks())
                                        .putExtra("harris", revisitBean.getHarris())
                                        .putExtra("harrisid", revisitBean.getHarrisuid())
                                        .putExtra("hss", revisitBean.getHss())
                                        .putExtra("hssid", revisitBean.getHssuid())
                                        .putExtra("sf", revisitBean.getSf())
                                        .putExtra("sfid", revisitBean.getSfuid())
                                        .putExtra("checkid", revisitBean.getUid())
                                , 777);
                        break;

                    case R.id.tv_bao_gao_change:
                        // Each loop adds a comma after every path, and the substring below drops
                        // the last one: paths a.jpg and b.jpg become "a.jpg,b.jpg", and an empty
                        // list sends "".
                        StringBuffer sb1 = new StringBuffer();
                        for (int i = 0; i < revisitBean.getHyimages().size(); i++) {
                            sb1.append(revisitBean.getHyimages().get(i).getPath()).append(",");
                        }
                        StringBuffer sb2 = new StringBuffer();
                        for (int i = 0; i < revisitBean.getTwimages().size(); i++) {
                            sb2.append(revisitBean.getTwimages().get(i).getPath()).append(",");
                        }
                        StringBuffer sb3 = new StringBuffer();
                        for (int i = 0; i < revisitBean.getXimages().size(); i++) {
                            sb3.append(revisitBean.getXimages().get(i).getPath()).append(",");
                        }
                        StringBuffer sb4 = new StringBuffer();
                        for (int i = 0; i < revisitBean.getVideos().size(); i++) {
                            sb4.append(revisitBean.getVideos().get(i).getPath()).append(",");
                        }

                        // Opens the report screen with request code 888, sending the revisit uid
                        // and the four comma-joined path lists.
                        startActivityForResult(new Intent(mContext, PostoperationReceiptsActivity.class)
                                .putExtra("ischange", "1")
                                .putExtra("checkId", revisitBean.getUid())
                                .putExtra("hy", sb1.length() > 0 ? sb1.substring(0, sb1.length() - 1) : "")
                                .putExtra("tw", sb2.length() > 0 ? sb2.substring(0, sb2.length() - 1) : "")
                                .putExtra("xg", sb3.length() > 0 ? sb3.substring(0, sb3.length() - 1) : "")
                                .putExtra("video", sb4.length() > 0 ? sb4.substring(0, sb4.length() - 1) : ""), 888);

                        break;
                }
            }
        });
    }

    /**
     * This runs on first view, from refreshData, and after an edit returns. Each success with
     * data replaces mData and rebinds the whole screen.
     */
    private void requestData() {
        // Form POST carrying the saved session id (empty if none is stored) and the patient's
        // hospital-number id under "hospid".
        OkGo.<FollowRecordBean>post("https://www.app-server.example/bone/app/patient/patient_revisit.json")
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("hospid", mHospNumId)
                .execute(new DialogCallback<FollowRecordBean>(mActivity) {
                    @Override
                    public void onSuccess(Response<FollowRecordBean> response) {
                        // Retcode "0" means success; any other code shows the server message as a
                        // toast and leaves the screen as it was.
                        String code = response.body().getRetcode();
                        String msg = response.body().getMessage();
                        if ("0".equals(code)) {
                            FollowRecordBean.DataBean data = response.body().getData();
                            // A success without data keeps the previous mData and views.
                            if (data != null) {
                                mData = data;
                                setData();
                            }
                        } else {
                            UIUtils.showToast(mActivity, msg);
                        }


                    }

                    @Override
                    public void onError(Response<FollowRecordBean> response) {
                        super.onError(response);
                        // On network failure the old data stays on screen and a toast is shown.
                        UIUtils.showToast(mActivity, "联网失败，请检查网络！");
                    }
                });
    }

    private void setData() {
        String gender;
        // Only "1" maps to 男; every other value shows 女.
        if (mData.getGender().equals("1")) {
            gender = "男";
        } else {
            gender = "女";
        }

        // The parts are joined with four spaces, for example name, gender and "62岁".
        mTvNameSexAge.setText(mData.getPatientName() + "    " + gender + "    " + mData.getAge() + "岁");
        mTvHospitalNumber.setText(mData.getHospNum());
        mTvPeople.setText(mData.getLinkman());
        mTvRelation.setText(mData.getRelation());
        mTvPhone.setText(mData.getPhone());
        // setNewData replaces the list rows with the new revisit list.
        mAdapter.setNewData(mData.getRevisit());

        // Grab a preview frame for every video in the background
        final FollowRecordBean.DataBean dataBean = mData;
        // Reading a frame from a remote video blocks on the network, so it runs off the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < dataBean.getRevisit().size(); i++) {
                    for (int j = 0; j < dataBean.getRevisit().get(i).getVideos().size(); j++) {
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        try {
                            // Each video's stored path is appended to the file server base URL,
                            // with no extra request headers.
                            retriever.setDataSource(
                                    "https://files.app-server.example/" + dataBean.getRevisit().get(i).getVideos().get(j).getPath(),
                                    new HashMap<String, String>());
                            // getFrameAtTime with no time argument returns a representative frame,
                            // which is stored on that video's bean.
                            dataBean.getRevisit().get(i).getVideos().get(j).setBitmap(retriever.getFrameAtTime());
                        } catch (Exception ex) {
                            // A video that fails is logged and skipped; the loop goes on with the
                            // next one.
                            ex.printStackTrace();
                        } finally {
                            try {
                                // Releasing in finally frees the retriever even after a failure;
                                // the inner try keeps an error from release out of the loop.
                                retriever.release();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            }
        }).start();
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.iv_call})
    @Override
    protected void onInitClick(View v) {
        super.onInitClick(v);
        switch (v.getId()) {
            case R.id.iv_call:
                // Before the first load with data, mData is null and the tap does nothing; a
                // record without a phone number is skipped in the same way.
                if (mData != null && mData.getPhone() != null) {
                    CallUtil.call(mActivity, mData.getPhone());
                }
                break;
        }
    }

    /**
     * 刷新说数据
     */
    @Override
    public void refreshData() {
        // Called by PostoperationReceiptsActivity through the registered listener; reloads the
        // whole record.
        requestData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reload when an edit screen reports a change
        if (1121 == resultCode) {
            requestData();
        }
        if (1278 == resultCode) {
            requestData();
        }
    }
}
