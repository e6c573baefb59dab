/*
 * Shows the doctor's friend list with pull-to-refresh, lets the user check friends by tapping
 * rows, and checks the selection when confirm is pressed. RequestList posts the session id,
 * refills datas in place with the returned friends and passes it to showAdapter. showAdapter
 * builds the adapter once on datas and afterwards only notifies it. Tapping a row flips its
 * checked flag. Confirm gathers the checked rows and prompts when none is chosen.
 */
package com.bririvia.bone.myself;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.ContactsAdapter;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.modle.DoctorFriendsListBean;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 简述：这是通讯录界面
 */
public class ContactsActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.mRC_list)
    RecyclerView mRCList;
    @Bind(R.id.mSwipe)
    SwipeRefreshLayout mSwipe;
    private ContactsAdapter adapter;
    /**
     * Backing list of the adapter, so it is cleared and refilled in place rather than reassigned.
     */
    private List<DoctorFriendsListBean.DataBean> datas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts;
    }

    @Override
    protected void initView() {
        mRCList.setLayoutManager(new LinearLayoutManager(mContext));
        // Refresh runs the same request. Both callbacks stop the spinner.
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                RequestList();
            }
        });
        RequestList();
    }

    public void RequestList() {
        String sessionId = SharePrefUtil.getString(mContext, "sessionId", "");
        OkGo.<DoctorFriendsListBean>post("https://www.app-server.example/bone/app/doctor/friends.json")
                .params("sessionid", sessionId)
                .execute(new DialogCallback<DoctorFriendsListBean>(mActivity) {
                    @Override
                    public void onSuccess(Response<DoctorFriendsListBean> response) {
                        // mSwipe is null once the binder's unbind has run, so a late response
                        // skips the spinner.
                        if (mSwipe != null) {
                            mSwipe.setRefreshing(false);
                        }
                        if (response.body().getRetcode().equals("0")) {
                            List<DoctorFriendsListBean.DataBean> data = response.body().getData();
                            // An empty list shows the "no friends" toast, then clears and shows
                            // the empty list. A null list clears the rows with no toast.
                            if (data != null && data.size() == 0) {
                                Toast.makeText(mContext, "暂无好友", Toast.LENGTH_SHORT).show();
                            }
                            // Clearing first makes a refresh replace the rows instead of adding to
                            // them.
                            datas.clear();
                            if (data != null) {
                                datas.addAll(data);
                            }
                            showAdapter(datas);
                        } else {
                            UIUtils.showToast(mActivity, response.body().getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<DoctorFriendsListBean> response) {
                        // The spinner is stopped before the base error handling, so it is not left
                        // spinning.
                        if (mSwipe != null) {
                            mSwipe.setRefreshing(false);
                        }
                        super.onError(response);
                        UIUtils.showToast(mActivity, "联网超时，请检查网络！");
                    }
                });
    }

    private void showAdapter(List<DoctorFriendsListBean.DataBean> data) {

        // Every caller passes datas, so the adapter built here keeps wrapping that list, and later
        // calls only need a notify.
        if (adapter == null) {
            adapter = new ContactsAdapter(data);
            adapter.setOnItemClickListener(this);
            mRCList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.tv_title_back, R.id.mTV_ok})
    @Override
    protected void onInitClick(View v) {
        // The base handler runs first, then this class acts on its own two ids.
        super.onInitClick(v);
        switch (v.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.mTV_ok:
                // Collects the flagged rows in list order. An empty result shows the "please
                // select friends" prompt.
                List<DoctorFriendsListBean.DataBean> CheckedDatas=new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    DoctorFriendsListBean.DataBean dataBean = datas.get(i);
                    if (dataBean.isChecked()){
                        CheckedDatas.add(dataBean);
                    }
                }
                if (CheckedDatas.size()==0){
                    UIUtils.showToast(mContext,"请选择好友！");
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The flag is flipped on the row in datas, which the adapter displays. The adapter
        // argument is that same adapter, so its notify redraws the new state.
        DoctorFriendsListBean.DataBean dataBean = datas.get(position);
        dataBean.setChecked(!dataBean.isChecked());
        adapter.notifyDataSetChanged();
    }
}
