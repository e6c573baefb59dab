/*
 * Shows a doctor's profile and lets the user remove that doctor as a friend. initView reads the
 * doctor id before it requests the profile, because the request sends that id. initData then fills
 * the text fields and, when specialties are present, a horizontal list of their names. The bound
 * btn_sure click opens a confirmation dialog whose positive button calls delete. delete posts the
 * same id and, on a "0000" retcode, removes the local chat conversation, returns RESULT_OK, and
 * closes this screen and any open ChatActivity.
 */
package com.bririvia.bone.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.DoctorSpecialtyAdapter;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.ease.ui.ChatActivity;
import com.bririvia.bone.modle.SingleDoctorDetailBean;
import com.bririvia.bone.utils.GlideImageLoader;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.UIUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SingleDoctorDetailActivity extends BaseActivity {

    /**
     * Intent key for the doctor id this screen shows; the same id is also used as the chat
     * conversation id when deleting.
     */
    public static final String ID = "id";
    @Bind(R.id.mIV_head)
    ImageView mIvHead;
    @Bind(R.id.mtv_name)
    TextView mTvName;
    @Bind(R.id.mTV_hospital)
    TextView mTvHospital;
    @Bind(R.id.mTV_zhicheng)
    TextView mTvZhiCheng;
    @Bind(R.id.mTV_keshi)
    TextView mTvKeshi;
    @Bind(R.id.tv_jianjie)
    TextView mTvInfo;
    @Bind(R.id.mRC_skill)
    RecyclerView mRv;
    @Bind(R.id.btn_sure)
    Button mBtnSure;
    private String mId;

    @Override
    protected void initView() {
        onShowTitleBack(true);
        setTitleText("医生详情");
        // The label is set before initIntent runs, and initIntent may then hide the button.
        mBtnSure.setText("删除好友");
        initIntent();
        requestData();
    }

    private void initIntent(){
        mId = getIntent().getStringExtra(ID);
        String userID = SharePrefUtil.getString(mContext, "userId", "");
        // The ID extra is required: a missing one leaves mId null and the equals call would throw.
        // The delete button is hidden when the shown id equals the stored "userId".
        if (mId.equals(userID)){
            mBtnSure.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_contacts_details;
    }

    /**
     * Reached through the click listener that the binder attaches to btn_sure; other ids fall
     * through the switch and get only the base handling.
     */
    @OnClick({R.id.btn_sure})
    protected void onInitClick(View v) {
        super.onInitClick(v);
        switch (v.getId()) {
            case R.id.btn_sure:
                // Nothing is deleted until the positive button is pressed; the negative button's
                // handler is empty, so it only dismisses the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext).setMessage("确定删除好友")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        delete();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                builder.show();
                break;
        }
    }

    /**
     * 获取数据
     */
    private void requestData() {
        // Sends the stored session id and mId as "userid", so mId must already be set by
        // initIntent.
        OkGo.<SingleDoctorDetailBean>post("https://www.app-host.example/bone/app/goodfriend/lookdoctor.json")
                .params("sessionId", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("userid",mId)
                .execute(new DialogCallback<SingleDoctorDetailBean>(mActivity) {
            @Override
            public void onSuccess(Response<SingleDoctorDetailBean> response) {
                initData(response.body().getData());
            }

            @Override
            public void onError(Response<SingleDoctorDetailBean> response) {
                super.onError(response);
                UIUtils.showToast(mActivity,"联网超时，请检查网络！");
            }
        });
    }

    /**
     * 删除好友
     */
    private void delete() {
        // The doctor id is sent as "doctorhuanId", the same value that was used to load the
        // profile.
        OkGo.<String>post("https://www.app-host.example/bone/app/userpatienthuanxin/deletefriend.json")
                .params("sessionId", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("doctorhuanId", mId)
                .execute(new DialogCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The body is read as raw JSON and its "message" shown. Only a
                            // "0000" retcode deletes the conversation and closes the screen. A
                            // body that is not JSON, or has no "message", is only logged, and the
                            // screen stays open.
                            JSONObject jo = new JSONObject(response.body());
                            UIUtils.showToast(mContext,jo.getString("message"));
                            if (!jo.getString("retcode").equals("0000")) {
                                return;
                            }
                            // The local chat conversation is keyed by the same id, mId.
                            EMClient.getInstance().chatManager().deleteConversation(mId, true);
                            setResult(RESULT_OK);
                            finish();
                            // ChatActivity keeps a static reference to its open instance;
                            // finishing it means the user does not return to a chat with the
                            // removed friend.
                            if (ChatActivity.activityInstance != null) {
                                ChatActivity.activityInstance.finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIUtils.showToast(mActivity,"联网超时，请检查网络！");
                    }
                });
    }

    /**
     * 请求到数据之后,设置数据
     */
    private void initData(SingleDoctorDetailBean.DataBean data) {
        // The stored portrait path is appended to a fixed file-host prefix to form the image
        // address.
        GlideImageLoader.onDisplayHeadImage(mContext, mIvHead, "http://files.app-host.example/" + data.getPortrait());
        mTvName.setText(data.getDoctorName());
        mTvHospital.setText(data.getHosptialName());
        mTvZhiCheng.setText(data.getTitleName());
        mTvKeshi.setText(data.getDeptName());
        mTvInfo.setText(data.getContent());
        // With no specialty list, the RecyclerView gets neither a layout manager nor an adapter
        // and shows nothing.
        if (data.getListSpecialty() != null) {
            LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            mRv.setLayoutManager(manager);
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < data.getListSpecialty().size(); i++) {
                // Only the names are kept: specialties named "Spine" and "Knee" become the list
                // ["Spine", "Knee"], shown left to right.
                list.add(data.getListSpecialty().get(i).getSpecialtyName());
            }
            mRv.setAdapter(new DoctorSpecialtyAdapter(list));
        }
    }

}
