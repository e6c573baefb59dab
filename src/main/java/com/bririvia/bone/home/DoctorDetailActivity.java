/*
 * Shows a doctor's profile from intent extras and offers one action button. For a friend, the
 * button registers the doctor as a chat contact and opens the chat; otherwise it asks for a note
 * in a dialog and posts a friend request with it. initView sets the title and calls initIntent,
 * which fills the views and sets the button mode in mIsFriend. onInitClick reads that mode, and
 * requestData sends the doctor id together with the note kept in mContent.
 */
package com.bririvia.bone.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.easeui.domain.EaseUser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.DoctorSpecialtyAdapter;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.ease.DemoHelper;
import com.bririvia.bone.ease.db.UserDao;
import com.bririvia.bone.ease.ui.ChatActivity;
import com.bririvia.bone.modle.DoctorListBean;
import com.bririvia.bone.utils.GlideImageLoader;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.StringUtil;
import com.bririvia.bone.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DoctorDetailActivity extends BaseActivity {


    @Bind(R.id.mIV_head)
    ImageView mIvHead;
    @Bind(R.id.mtv_name)
    TextView mTvName;
    @Bind(R.id.mTV_hospital)
    TextView mTvHospital;
    @Bind(R.id.mTV_keshi)
    TextView mTvKeshi;
    @Bind(R.id.mTV_zhicheng)
    TextView mTvZhiCheng;
    @Bind(R.id.tv_jianjie)
    TextView mTvInfo;
    @Bind(R.id.mRC_skill)
    RecyclerView mRv;
    @Bind(R.id.btn_sure)
    Button mBtnSure;
    /**
     * A value of "1" selects chat mode in onInitClick; any other value selects the add-friend
     * dialog.
     */
    private String mIsFriend = "";
    private String mId;
    private String mName;
    /**
     * Holds the note typed in the dialog. It is set just before requestData runs and cleared when
     * the dialog is cancelled.
     */
    private String mContent = "";
    private Map<String, EaseUser> contactList;
    private String mHeadStr = "";

    @Override
    protected void initView() {

        onShowTitleBack(true);
        setTitleText("医生详情");
        initIntent();
    }

    /**
     * Extra keys a caller uses to pass the doctor's data into this screen.
     */
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String HOSPITAL = "hospital";
    public static final String ADMINISTRATIVE = "administrative";
    public static final String TECHNICAL = "technical";
    public static final String HEAD_IMG = "head_img";
    public static final String INFO = "info";
    public static final String SPECIALITY = "speciality";
    public static final String IS_FRIEND = "is_friend";

    private void initIntent() {
        Intent intent = getIntent();
        mId = intent.getStringExtra(ID);
        mName = intent.getStringExtra(NAME);
        mHeadStr = intent.getStringExtra(HEAD_IMG);
        mIsFriend = intent.getStringExtra(IS_FRIEND);
        // With no IS_FRIEND extra, the screen falls back to chat mode.
        if (StringUtil.isEmpty(mIsFriend)) {
            mIsFriend = "1";
        } else if (mIsFriend.equals("1")) {
            mBtnSure.setText("发送消息");
        } else {
            mIsFriend = intent.getStringExtra(IS_FRIEND);
            mBtnSure.setText("添加好友");
        }
        // The HEAD_IMG extra is a path, which is appended to the file host to form the avatar
        // address.
        GlideImageLoader.onDisplayHeadImage(mContext, mIvHead, "http://files.medapp.example/" +
                intent.getStringExtra(HEAD_IMG));
        mTvName.setText(intent.getStringExtra(NAME));
        mTvHospital.setText(intent.getStringExtra(HOSPITAL));
        mTvZhiCheng.setText(intent.getStringExtra(TECHNICAL));
        mTvKeshi.setText(intent.getStringExtra(ADMINISTRATIVE));
        mTvInfo.setText(intent.getStringExtra(INFO));
        // Specialities arrive as one comma-separated string. For example, "spine,knee" becomes two
        // items in a horizontal list; when the extra is empty, the list gets no adapter.
        if (!StringUtil.isEmpty(intent.getStringExtra(SPECIALITY))) {
            String[] speciality = intent.getStringExtra(SPECIALITY).split(",");
            LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            mRv.setLayoutManager(manager);
            ArrayList<String> data = new ArrayList<>();
            for (int i = 0; i < speciality.length; i++) {
                data.add(speciality[i]);
            }
            mRv.setAdapter(new DoctorSpecialtyAdapter(data));
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_contacts_details;
    }

    @OnClick(R.id.btn_sure)
    @Override
    protected void onInitClick(View v) {
        super.onInitClick(v);
        switch (v.getId()) {
            case R.id.btn_sure:
                if (mIsFriend.equals("1")) {
                    // Chat mode: the doctor goes into the in-memory contact map and is saved
                    // through UserDao, and contacts are marked synced, all before the chat opens.
                    EaseUser easeUser = new EaseUser(mId);
                    easeUser.setAvatar("http://files.medapp.example/" +
                            mHeadStr);
                    easeUser.setNick(mName);
                    contactList = DemoHelper.getInstance().getContactList();
                    contactList.put(mId, easeUser);
                    UserDao dao = new UserDao(mContext);
                    List<EaseUser> users = new ArrayList<>();
                    users.add(easeUser);
                    dao.saveContactList(users);

                    DemoHelper.getInstance().getModel().setContactSynced(true);

                    Intent intent = new Intent(mContext, ChatActivity.class);
                    intent.putExtra("userId", mId);
                    intent.putExtra("userName", mName);
                    startActivity(intent);
                } else {
                    // Add mode: confirming the dialog copies the typed note into mContent and
                    // sends the request, while cancelling clears the note and sends nothing.
                    final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_content, null);
                    final TextView tvContent = (TextView) view.findViewById(R.id.et_content);
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext).setView(view).setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    mContent = tvContent.getText().toString();
                                    requestData();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            mContent = "";
                        }
                    });
                    builder.show();
                }

                break;
        }
    }

    private void requestData() {
        // Posts the session id, the doctor id and the note. On success the server message is shown
        // as a toast; on error the base handling runs, followed by a fixed network-timeout toast.
        OkGo.<DoctorListBean>post("https://www.medapp.example/bone/app/doctorhuanxin/addHuan.json")
                .params("sessionId", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("doctorhuanId", mId).params("content", mContent)
                .execute(new DialogCallback<DoctorListBean>(mActivity) {
                    @Override
                    public void onSuccess(Response<DoctorListBean> response) {
                        UIUtils.showToast(mActivity, response.body().getMessage());
                    }

                    @Override
                    public void onError(Response<DoctorListBean> response) {
                        super.onError(response);
                        UIUtils.showToast(mActivity, "联网超时，请检查网络！");
                    }
                });
    }
}
