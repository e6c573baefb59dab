/*
 * Lets the user tick doctors from a server list, matched by uid, and returns the ticked ones to
 * the caller. initView reads the caller's earlier picks from the "alreadyseletlist" extra and then
 * requests the list with the stored session id. The response is parsed into mDataBeanList, and
 * showAdapter ticks the earlier picks. Row taps toggle a checked flag and keep myselsctlist in
 * step. The confirm text sends that list back under "myselectlist" with result code 1223.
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
import com.bririvia.bone.adapter.ShareDoctorListAdapter;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.callback.StringDialogCallback;
import com.bririvia.bone.modle.ShareListBean;
import com.bririvia.bone.utils.LogUtil;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.UIUtils;
import com.bririvia.bone.utils.Urls;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddShareListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener ,Serializable{

    @Bind(R.id.rcv_doctor)
    RecyclerView mRcvDoctor;
    @Bind(R.id.right_text)
    TextView mRightText;

    ArrayList<ShareListBean.DataBean> mDataBeanList = new ArrayList<>();
    private ShareDoctorListAdapter mShareDoctorListAdapter;
    private Intent mIntent;
    /**
     * Read from the intent in initView and walked in showAdapter without a null check.
     */
    private ArrayList<ShareListBean.DataBean> mAlreadyseletlist;
    /**
     * Used only as a scratch variable for the uid being compared inside showAdapter's loop.
     */
    private String mChecked1;
    ArrayList<ShareListBean.DataBean> myselsctlist = new ArrayList<>();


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
        mAlreadyseletlist = (ArrayList<ShareListBean.DataBean>) mIntent.getSerializableExtra("alreadyseletlist");
        requesData();

    }

    private void requesData() {
        OkGo.<String>get(Urls.GET_DOCTOR_LIST)
                .params("sessionId", SharePrefUtil.getString(mContext, "sessionId", ""))
                .execute(new StringDialogCallback(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        ShareListBean shareListBean = gson.fromJson(response.body().toString(), ShareListBean.class);
                        List<ShareListBean.DataBean> data = shareListBean.getData();
                        // An empty list still falls through, so showAdapter builds an empty
                        // adapter after the toast.
                        if (data.size() == 0) {
                            UIUtils.showToast(mContext, "暂无数据");
                        }
                        // The adapter receives this same list, so positions in onItemClick index
                        // it directly.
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

    private void showAdapter(List<ShareListBean.DataBean> data) {
        if (mRcvDoctor != null) {
            // Rows are not reset to "0" here, so each row keeps the checked value parsed from the
            // response unless the loop below sets it.
            if (mShareDoctorListAdapter == null) {
                mShareDoctorListAdapter = new ShareDoctorListAdapter(data);
                mRcvDoctor.setAdapter(mShareDoctorListAdapter);
                // pre-check doctors that were already selected by the caller
                for (int i = 0; i < mAlreadyseletlist.size(); i++) {
                    String checked = mAlreadyseletlist.get(i).getUid();
                    // A uid that appears twice in the earlier selection adds the matching row to
                    // myselsctlist twice.
                    for (int j = 0; j < data.size(); j++) {
                        mChecked1 = data.get(j).getUid();
                        if (mChecked1.equals(checked)) {
                            data.get(j).setChecked("1");
                            myselsctlist.add(data.get(j));
                        }
                    }
                }
                // Needed because the adapter was attached before the flags were set.
                mShareDoctorListAdapter.notifyDataSetChanged();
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
                // carries the caller's extras.
                mIntent.putExtras(bundle);
                setResult(1223, mIntent);
                this.finish();
                break;

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ShareListBean.DataBean dataBean = mDataBeanList.get(position);
        // Only "0" counts as unticked. Any other value, including one sent by the server, is
        // treated as ticked and is cleared on tap.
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
