/*
 * Lets the user tick doctors from a server list and returns the ticked ones to the caller.
 * initView reads the caller's earlier picks from the "alreadyseletlist" extra and then requests
 * the list. The success callback parses the JSON into mDataBeanList, and showAdapter marks the
 * earlier picks. Row taps flip a "0"/"1" checked flag and add or remove the bean in myselsctlist.
 * The confirm text sends that list back under "myselectlist" with result code 1223.
 */
package com.bririvia.bone.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.AddGroupSelectedPeopleAdapter;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.callback.StringDialogCallback;
import com.bririvia.bone.modle.AddGroupPeopleBean;
import com.bririvia.bone.utils.LogUtil;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.UIUtils;
import com.bririvia.bone.utils.Urls;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddGroupPeopleActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener ,Serializable{

    @Bind(R.id.rcv_doctor)
    RecyclerView mRcvDoctor;
    @Bind(R.id.right_text)
    TextView mRightText;
    /**
     * The adapter is built over this same list, so the position in onItemClick indexes it
     * directly.
     */
    ArrayList<AddGroupPeopleBean.DataBean> mDataBeanList = new ArrayList<>();
    private AddGroupSelectedPeopleAdapter mShareDoctorListAdapter;
    private Intent mIntent;
    /**
     * Stays null when the caller passed no "alreadyseletlist" extra; the marking loop in
     * showAdapter checks for that.
     */
    private ArrayList<AddGroupPeopleBean.DataBean> mAlreadyseletlist;
    private String mChecked1;
    /**
     * Holds the current picks and is sent back on confirm. Its entries are the same objects as
     * rows in mDataBeanList, which lets onItemClick remove them.
     */
    ArrayList<AddGroupPeopleBean.DataBean> myselsctlist = new ArrayList<>();
    /**
     * Sent as the "name" request parameter; nothing in this class assigns it again, so the request
     * always carries an empty name.
     */
    private String mDoctorName = "";


    @Override
    protected void initView() {
        onShowTitleBack(true);
        setTitleText("邀请医生");
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText("确定");
        mRcvDoctor.setLayoutManager(new LinearLayoutManager(mContext));
        mIntent = getIntent();
        // The unchecked cast expects an ArrayList of DataBean and yields null when the extra is
        // absent.
        mAlreadyseletlist = (ArrayList<AddGroupPeopleBean.DataBean>) mIntent.getSerializableExtra("alreadyseletlist");
        // Runs after mAlreadyseletlist is read, because the response handler passes through
        // showAdapter, which reads that field.
        requesData();

    }

    private void requesData() {
        OkGo.<String>get(Urls.DOCTOR_LIST)
                .params("sessionId", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("name",mDoctorName)
                .execute(new StringDialogCallback(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtil.e("医生列表信息"+response.body());
                        Gson gson = new Gson();
                        AddGroupPeopleBean shareListBean = gson.fromJson(response.body().toString(), AddGroupPeopleBean.class);
                        List<AddGroupPeopleBean.DataBean> data = shareListBean.getData();
                        // An empty list still falls through, so showAdapter builds an empty
                        // adapter after the toast.
                        if (data.size() == 0) {
                            UIUtils.showToast(mContext, "暂无数据");
                        }
                        // Appends rather than replaces, and the list is then passed as the
                        // adapter's data.
                        mDataBeanList.addAll(data);
                        showAdapter(mDataBeanList);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtil.e("医生列表错误信息"+response.body());

                    }
                });
    }

    /**
     * Builds the adapter on the first call only. Every row starts as "0" because onItemClick
     * treats "0" as unticked and anything else as ticked; rows of the caller's earlier selection
     * start ticked and selected.
     */
    private void showAdapter(List<AddGroupPeopleBean.DataBean> data) {
        if (mRcvDoctor != null) {
            if (mShareDoctorListAdapter == null) {
                // Example: rows A, B, C with an earlier selection holding B's userId end as "0",
                // "1", "0", and myselsctlist becomes [B].
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setChecked("0");
                    for (int j = 0; mAlreadyseletlist != null && j < mAlreadyseletlist.size(); j++) {
                        if (data.get(i).getUserId().equals(mAlreadyseletlist.get(j).getUserId())) {
                            data.get(i).setChecked("1");
                            myselsctlist.add(data.get(i));
                        }
                    }
                }
                mShareDoctorListAdapter = new AddGroupSelectedPeopleAdapter(data);
                mRcvDoctor.setAdapter(mShareDoctorListAdapter);
                // Rows already carry their final flags when the adapter is attached.
                mShareDoctorListAdapter.notifyDataSetChanged();
                // The activity itself handles row taps through onItemClick.
                mShareDoctorListAdapter.setOnItemClickListener(this);
            }
        } else {
            mShareDoctorListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_share_list;
    }


    @OnClick(R.id.right_text)
    @Override
    protected void onInitClick(View v) {
        super.onInitClick(v);
        switch (v.getId()) {
            case R.id.right_text:
                Bundle bundle = new Bundle();
                // ArrayList is Serializable, so the whole pick list fits in the bundle under
                // "myselectlist".
                bundle.putSerializable("myselectlist", myselsctlist);
                // putExtras adds to the launching intent's own extras, so the returned intent also
                // carries whatever the caller sent in.
                mIntent.putExtras(bundle);
                // The caller receives result code 1223 instead of RESULT_OK.
                setResult(1223, mIntent);
                this.finish();
                break;

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AddGroupPeopleBean.DataBean dataBean = mDataBeanList.get(position);
        // Only "0" counts as unticked. Example: a row at "1" that is tapped drops to "0" and
        // leaves myselsctlist.
        if (dataBean.getChecked().equals("0")) {
            dataBean.setChecked("1");
            myselsctlist.add(dataBean);
        } else {
            dataBean.setChecked("0");
            myselsctlist.remove(dataBean);
        }
        // Redraws every row so the tick state shown matches the flags.
        mShareDoctorListAdapter.notifyDataSetChanged();
    }
}
