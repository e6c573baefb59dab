/*
 * Screen for picking friends to put in a new team. It loads the doctor's friend list from the
 * server and shows it in a vertical list, with the picked entries mirrored in a horizontal strip
 * and counted on the confirm view. initView sets up both lists and triggers the first load, and
 * pull-to-refresh repeats the same request. Each successful load refills datas in place and clears
 * the selection through showAdapter. Tapping a row flips its checked flag and adds it to or
 * removes it from mSelectedDatas, which both the strip adapter and the confirm label read.
 */
package com.bririvia.bone.myself;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.ContactsAdapter;
import com.bririvia.bone.adapter.CreateMyTeamAdapter;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.modle.DoctorFriendsListBean;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建我的团队
 */
public class CreateMyTeamActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.mTv_title)
    TextView mTvTitle;
    @Bind(R.id.mRC_list_selected)
    RecyclerView mRCListSelected;
    @Bind(R.id.mRC_list)
    RecyclerView mRCList;
    @Bind(R.id.mSwipe)
    SwipeRefreshLayout mSwipe;
    @Bind(R.id.mTV_ok)
    TextView mTVOk;
    /**
     * Backing list for the contacts adapter; it is cleared and refilled rather than replaced, so
     * the adapter created once in showAdapter keeps seeing current rows.
     */
    private List<DoctorFriendsListBean.DataBean> datas = new ArrayList<>();
    /**
     * Checked entries in tap order, shared with the strip adapter, so it too is only changed in
     * place.
     */
    private List<DoctorFriendsListBean.DataBean> mSelectedDatas = new ArrayList<>();
    private ContactsAdapter adapter;
    private CreateMyTeamAdapter mSeletedAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_my_team;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("创建团队");
        // The horizontal manager lays the selected entries out as one sideways-scrolling row.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRCListSelected.setLayoutManager(manager);
        mRCList.setLayoutManager(new LinearLayoutManager(mContext));
        mSeletedAdapter = new CreateMyTeamAdapter(mSelectedDatas);
        mRCListSelected.setAdapter(mSeletedAdapter);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                RequestList();
            }
        });
        RequestList();
    }

    public void RequestList() {
        // The stored session id is posted as a form parameter; an empty string is sent if none is
        // saved.
        PostRequest<DoctorFriendsListBean> request = OkGo.<DoctorFriendsListBean>post("https://www.bone-app.example/bone/app/doctor/friends.json")
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""));
        request.execute(new DialogCallback<DoctorFriendsListBean>(mActivity) {
            @Override
            public void onSuccess(Response<DoctorFriendsListBean> response) {
                // The field is nulled on unbind, so a reply arriving after the screen is gone must
                // not touch it.
                if (mSwipe != null) {
                    mSwipe.setRefreshing(false);
                }
                if (response.body().getRetcode().equals("0")) {
                    List<DoctorFriendsListBean.DataBean> data = response.body().getData();
                    // An empty list shows a toast but still falls through so old rows are cleared;
                    // a null list clears the rows without the toast.
                    if (data != null && data.size() == 0) {
                        Toast.makeText(mContext, "暂无好友", Toast.LENGTH_SHORT).show();
                    }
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
                if (mSwipe != null) {
                    mSwipe.setRefreshing(false);
                }
                super.onError(response);
                UIUtils.showToast(mActivity, "联网超时，请检查网络！");
            }
        });
    }

    /**
     * Every load resets the selection. For example, with 2 picked, a refresh empties
     * mSelectedDatas and the count on the confirm view drops to 0. The list adapter is built only
     * on the first call, and later calls just notify it, which works because the caller always
     * passes the same datas instance.
     */
    private void showAdapter(List<DoctorFriendsListBean.DataBean> data) {
        mSelectedDatas.clear();
        mSeletedAdapter.notifyDataSetChanged();
        mTVOk.setText("确定(" + mSelectedDatas.size() + ")");
        if (adapter == null) {
            adapter = new ContactsAdapter(data);
            adapter.setOnItemClickListener(this);
            mRCList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes datas directly, matching the rows because the adapter was built on that
        // same list.
        DoctorFriendsListBean.DataBean dataBean = datas.get(position);
        dataBean.setChecked(!dataBean.isChecked());
        if (dataBean.isChecked()) {
            mSelectedDatas.add(dataBean);
        } else {
            // remove(Object) drops the first element equal to dataBean, undoing the add made when
            // it was checked.
            mSelectedDatas.remove(dataBean);
        }
        mTVOk.setText("确定(" + mSelectedDatas.size() + ")");
        // This adapter is the callback parameter, which shadows the field; notifying it redraws
        // the row's checked state.
        adapter.notifyDataSetChanged();
        mSeletedAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_title_back, R.id.mTV_ok})
    @Override
    protected void onInitClick(View v) {
        super.onInitClick(v);
        switch (v.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the @Bind fields and @OnClick handler to this activity after the base onCreate
        // has run.
        ButterKnife.bind(this);
    }
}
