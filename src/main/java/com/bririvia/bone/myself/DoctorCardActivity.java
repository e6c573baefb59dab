/*
 * Shows one doctor's business card, fetched from the server by the DoctorId passed in the intent.
 * initView reads the extras, turns the top-right tv_ok into an image-only button and starts
 * RequestPersonInfo. A successful reply with data fills the card through ShowPersonInfo. An error
 * code or a network failure reveals mTvSwipe, which repeats the request when tapped. tv_ok opens
 * ContactsActivity, and the back view closes the screen.
 */
package com.bririvia.bone.myself;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.modle.PersonInfoBean;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.UIUtils;
import com.bririvia.bone.utils.widget.rounded.RoundedImageView;

/**
 * 医生名片
 */
public class DoctorCardActivity extends BaseActivity {
    @Bind(R.id.mIV_head)
    RoundedImageView mIVHead;
    @Bind(R.id.mTV_name)
    TextView mTVName;
    @Bind(R.id.mTV_zhiwei)
    TextView mTVZhiwei;
    @Bind(R.id.mTV_hospital)
    TextView mTVHospital;
    @Bind(R.id.mTV_keshi)
    TextView mTVKeshi;
    @Bind(R.id.mTV_phone)
    TextView mTVPhone;
    @Bind(R.id.mBtn_send_msg)
    Button mBtnSendMsg;
    @Bind(R.id.mBtn_video_chat)
    Button mBtnVideoChat;
    @Bind(R.id.mTv_swipe)
    TextView mTvSwipe;

    private String mUserId = "";
    /**
     * Read once in initView and sent as the doctorId parameter on every request, including reloads
     * from mTvSwipe.
     */
    private String DoctorId;
    private PersonInfoBean.DataBean mPersonInfo;
    @Bind(R.id.tv_title_back)
    TextView tvTitleBack;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.tv_ok)
    TextView tvOk;
    @Bind(R.id.mViewline)
    View mViewline;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_card;
    }

    @Override
    protected void initView() {
        setTitleText("医生名片");
        DoctorId = getIntent().getStringExtra("DoctorId");
        mUserId = getIntent().getStringExtra("userId");
        // The text is cleared so that only the background drawable set below shows.
        tvOk.setText("");
        tvOk.setVisibility(View.VISIBLE);
        tvOk.setBackgroundResource(R.mipmap.doctor_card_share);
        RequestPersonInfo();
    }

    private void RequestPersonInfo() {
        // The session id (empty if none is saved) and DoctorId are posted as form parameters.
        PostRequest<PersonInfoBean> request = OkGo.<PersonInfoBean>post("https://www.bone-app.example/bone/app/doctor/doctor_card.json")
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("doctorId", DoctorId);

        request.execute(new DialogCallback<PersonInfoBean>(mActivity) {
            @Override
            public void onSuccess(Response<PersonInfoBean> response) {
                if (response.body().getRetcode().equals("0")) {
                    // A success code hides mTvSwipe even when data is null, in which case only a
                    // toast appears and the card stays unfilled.
                    mTvSwipe.setVisibility(View.GONE);
                    mPersonInfo = response.body().getData();
                    if (mPersonInfo != null) {
                        ShowPersonInfo(mPersonInfo);
                    } else {
                        UIUtils.showToast(mActivity, "数据异常，请稍后再试");
                    }
                } else {
                    UIUtils.showToast(mActivity, response.body().getMessage());
                    mTvSwipe.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response<PersonInfoBean> response) {
                super.onError(response);
                mTvSwipe.setVisibility(View.VISIBLE);
                UIUtils.showToast(mActivity, "联网超时，请检查网络！");
            }
        });
    }


    private void ShowPersonInfo(PersonInfoBean.DataBean mPersonInfo) {
        // The portrait path is appended to this fixed file host to form the image address; for
        // example, a portrait of a/b.jpg loads the host followed by a/b.jpg.
        String statDomainName = "http://files.bone-app.example/";
        Glide.with(mContext).load(statDomainName + mPersonInfo.getPortrait()).into(mIVHead);//头像
        mTVName.setText(mPersonInfo.getDoctorName());//姓名
        mTVHospital.setText(mPersonInfo.getHospitalName());//医院名称
        mTVKeshi.setText(mPersonInfo.getDeptName());//科室名称
        //职位名
        mTVZhiwei.setVisibility("".equals(mPersonInfo.getTitleName()) ? View.GONE : View.VISIBLE);
        // The visibility set above hides the title only for an exact empty string; a null title
        // leaves it visible.
        mTVZhiwei.setText(mPersonInfo.getTitleName());
        //分割线
        mViewline.setVisibility("".equals(mPersonInfo.getDeptName())
                || "".equals(mPersonInfo.getHospitalName())
                || "".equals(mPersonInfo.getHospitalId()) ? View.GONE : View.VISIBLE);
        // The divider above shows only when department, hospital name and hospital id are all
        // non-empty; one empty value hides it, while null values count as non-empty.
        mTVPhone.setText(mPersonInfo.getPhone());//手机号码
    }

    @OnClick({R.id.tv_ok, R.id.mBtn_send_msg, R.id.mBtn_video_chat, R.id.mTv_swipe, R.id.tv_title_back})
    @Override
    protected void onInitClick(View v) {
        super.onInitClick(v);
        switch (v.getId()) {
            case R.id.tv_ok:
                startActivity(new Intent(mContext, ContactsActivity.class));
                break;
            case R.id.mTv_swipe:
                // Retrying reuses the DoctorId read in initView.
                RequestPersonInfo();
                break;
            case R.id.tv_title_back:
                finish();
                break;
        }
    }
}
