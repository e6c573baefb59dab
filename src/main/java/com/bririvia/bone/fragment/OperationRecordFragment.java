/*
 * Shows one patient's operation record. The hospital-number id and an edit flag come from the
 * arguments, and the surgeries are shown as a vertical list. On every resume it posts the session
 * id and that id, then fills the header text views and the adapter from the reply. Tapping an
 * item's change button opens PatientOperationCaseActivity for a result, passing that surgery's
 * brand ids, brand names and anesthesia id; a returned result code of 1141 triggers a reload.
 * mData and surgeryBean are shared by the reply handler and both click handlers, and they stay
 * null until the first successful reply that carries data.
 */
package com.bririvia.bone.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.OperationInfoAdapter;
import com.bririvia.bone.base.BaseFragment;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.home.PatientOperationCaseActivity;
import com.bririvia.bone.home.PostoperationVisitActivity;
import com.bririvia.bone.modle.OperationBean;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The two-argument constructor supplies the patient and edit flag in the arguments, so a fragment
 * that the system re-creates through the no-argument one gets them back.
 */
@SuppressLint("ValidFragment")
public class OperationRecordFragment extends BaseFragment {

    @Bind(R.id.tv_name_sex_age)
    TextView mTvNameSexAge;
    @Bind(R.id.tv_record)
    TextView mTvRecord;
    @Bind(R.id.tv_hospital_number)
    TextView mTvHospitalNumber;
    @Bind(R.id.tv_hospital_name)
    TextView mTvHospitalName;
    @Bind(R.id.tv_departments)
    TextView mTvDepartments;
    @Bind(R.id.tv_doctor_name)
    TextView mTvDoctorName;
    @Bind(R.id.recyclerview)
    RecyclerView mRv;
    private OperationInfoAdapter mAdapter;
    /**
     * Holds an empty string only until onBeforeCreateView replaces it with the argument value; it
     * is sent as hospid and passed to both launched activities.
     */
    private String mHospNumId = "";
    /**
     * Scratch lists that are rebuilt on each change click and sent as extras, so they only ever
     * describe the surgery that was tapped last.
     */
    ArrayList<String> brandIds = new ArrayList<>();
    ArrayList<String> brandNames = new ArrayList<>();
    ArrayList<String> anesth = new ArrayList<>();
    private String mAnesthesiaId;
    private String otherId;
    /**
     * Overwritten from the result of PatientOperationCaseActivity in onActivityResult.
     */
    ArrayList<String> BrandId = new ArrayList<>();
    ArrayList<String> BrandName = new ArrayList<>();
    /**
     * The surgeries from the last successful reply. Item clicks index this list by adapter
     * position.
     */
    List<OperationBean.DataBean.SurgeryBean> surgeryBean;
    private OperationBean.DataBean mData;
    /**
     * "0" keeps the record view visible; the same value is handed to the adapter.
     */
    private String mCanchange;

    public OperationRecordFragment() {
    }

    public OperationRecordFragment(String hospNumId, String canchange) {
        Bundle args = new Bundle();
        args.putString("hospnumId", hospNumId);
        args.putString("canChange", canchange);
        setArguments(args);
    }

    @Override
    protected void onBeforeCreateView() {
        // Reading the arguments here, before the view is built, lets initView and initRecyclerView
        // already see mCanchange.
        mHospNumId = getArguments().getString("hospnumId");
        mCanchange = getArguments().getString("canChange");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_operation_record;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View view) {
        // Only the exact value "0" shows the record view; null or any other value hides it.
        if (!"0".equals(mCanchange)) {
            mTvRecord.setVisibility(View.GONE);
        }
        // 初始化RecyclerView
        initRecyclerView();
    }

    @Override
    public void onResume() {
        // Requesting in onResume rather than once makes the screen reload whenever the user comes
        // back from either launched activity.
        super.onResume();
        // 请求网络数据
        requestData();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Auto-measure lets the list size itself to its content rather than filling a fixed
        // height.
        manager.setAutoMeasureEnabled(true);
        mRv.setLayoutManager(manager);
        mAdapter = new OperationInfoAdapter();
        mRv.setAdapter(mAdapter);
        // The adapter gets the same edit flag as the record view.
        mAdapter.setCanchange(mCanchange);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_change_shoushu_info:
                        // Clearing first keeps earlier taps from leaking in. For example, tapping
                        // a surgery with two brands leaves two ids, two names and one anesthesia
                        // id.
                        brandNames.clear();
                        brandIds.clear();
                        anesth.clear();
                        // position indexes surgeryBean. setData gives the adapter the same
                        // getSurgery() list, so adapter positions and list indexes match.
                        for (int i = 0; i < surgeryBean.get(position).getBrand().size(); i++) {
                            brandIds.add(String.valueOf(surgeryBean.get(position).getBrand().get(i).getBrandId()));
                            brandNames.add(String.valueOf(surgeryBean.get(position).getBrand().get(i).getBrandCompany()));
                        }
                        anesth.add(surgeryBean.get(position).getAnesthesiaId());
                        // The request code is 135, but onActivityResult checks only the result
                        // code.
                        startActivityForResult(new Intent(mContext, PatientOperationCaseActivity.class)
                                .putExtra("isChangeType", "1")
                                .putExtra("hospnumId", mHospNumId)
                                .putExtra("oldData", mData)
                                .putExtra("posi", position)
                                .putExtra("brandid", brandIds)
                                .putExtra("brandNames", brandNames)
                                .putExtra("anesth", anesth), 135);
                        break;
                }
            }
        });
    }

    /**
     * 请求网络数据
     */
    private void requestData() {
        OkGo.<OperationBean>post("https://www.bone-app.example/bone/app/patient/patient_surgical.json")
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("hospid", mHospNumId)
                .execute(new DialogCallback<OperationBean>(mActivity) {
                    @Override
                    public void onSuccess(Response<OperationBean> response) {
                        // Logs the whole parsed reply for debugging.
                        Log.i("", "手术记录: " + response.body().toString());
                        // A retcode of 0 means success. A null data object leaves the previous
                        // views, mData and surgeryBean as they were.
                        int code = response.body().getRetcode();
                        String msg = response.body().getMessages();
                        if (code == 0) {
                            OperationBean.DataBean data = response.body().getData();
                            if (data != null) {
                                mData = data;
                                surgeryBean = mData.getSurgery();
                                setData();
                            }
                        } else {
                            // A nonzero retcode shows the server's message and keeps the current
                            // screen.
                            UIUtils.showToast(mActivity, msg);
                        }
                    }
                });
    }

    private void setData() {
        String gender;
        // A gender of "1" picks the first label; any other value gets the second.
        if (mData.getGender().equals("1")) {
            gender = "男";
        } else {
            gender = "女";
        }
        // The fields are joined with four spaces, and the age gets a unit suffix, so an age of 45
        // ends the text with "45岁".
        mTvNameSexAge.setText(mData.getPatientName() + "    " + gender + "    " + mData.getAge() + "岁");
        mTvHospitalNumber.setText(mData.getHospNum());
        mTvHospitalName.setText(mData.getHospitalName());
        mTvDepartments.setText(mData.getDeptName());
        mTvDoctorName.setText(mData.getDoctorName());
        // 给Adapter添加数据
        mAdapter.setNewData(mData.getSurgery());
    }

    @Override
    @OnClick({R.id.tv_record})
    protected void onInitClick(View v) {
        // The base handler runs first, then this fragment's own case.
        super.onInitClick(v);
        switch (v.getId()) {
            case R.id.tv_record:
                // Until the first successful reply, mData is null, so a tap does nothing rather
                // than open an empty visit screen.
                if (mData == null) {
                    break;
                }
                // This screen gets the ids and patient details from the current mData, along with
                // a fixed status of "2".
                Intent intent = new Intent(mContext, PostoperationVisitActivity.class);
                intent.putExtra("hospnumId", mHospNumId);
                intent.putExtra("hospNum", mData.getHospNum());
                intent.putExtra("patientName", mData.getPatientName());
                intent.putExtra("gender", mData.getGender());
                intent.putExtra("age", mData.getAge());
                intent.putExtra("status", "2");
                // The screen is started directly rather than for a result. The onResume reload
                // covers the return.
                mContext.startActivity(intent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request that ends with result code 1141 stores the returned choices and reloads the
        // record from the server.
        if (resultCode == 1141) {
            BrandId = data.getStringArrayListExtra("BrandId");
            BrandName = data.getStringArrayListExtra("BrandName");
            mAnesthesiaId = data.getStringExtra("mAnesthesiaId");
            otherId = data.getStringExtra("otherId");
            requestData();
        }
    }
}
