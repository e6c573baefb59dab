/*
 * Lists the user's friends from the server in a pull-to-refresh RecyclerView and offers a button
 * that opens CreateMyTeamActivity. initView turns tv_ok into an icon-only button, sets up the list
 * and calls RequestList, both at start and on every pull. On a good reply RequestList replaces the
 * contents of datas, the list handed to the adapter. showAdapter creates the adapter on the first
 * call and only notifies it afterwards. Taps on the back and add buttons both go through
 * onInitClick.
 */
package com.bririvia.bone.myself;

import android.content.Intent;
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
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.DoctorFriendsAdapter;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.modle.DoctorFriendsListBean;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的团队
 *
 */
public class MyTeamActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.tv_ok)
    TextView tvOk;
    @Bind(R.id.mRC_list)
    RecyclerView mRCList;
    @Bind(R.id.mSwipe)
    SwipeRefreshLayout mSwipe;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_team;
    }

    @Override
    protected void initView() {
        titleText.setText("我的团队");
        // tv_ok is reused as an add button: its text is emptied and the iv_add image becomes its
        // background.
        tvOk.setVisibility(View.VISIBLE);
        tvOk.setText("");
        tvOk.setBackgroundResource(R.mipmap.iv_add);
        mRCList.setLayoutManager(new LinearLayoutManager(mContext));
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                RequestList();
            }
        });
        // Loads once when the screen opens; later loads come only from pull-to-refresh.
        RequestList();
    }

    //获取好友列表
    public void RequestList() {
        // Posts the session id. On success it clears the spinner and shows the server message for
        // a nonzero retcode; otherwise it refills datas in place for the adapter.
        OkGo.<DoctorFriendsListBean>post("https://www.app-server.example/bone/app/doctor/friends.json")
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))
                .execute(new DialogCallback<DoctorFriendsListBean>(mActivity) {
                    @Override
                    public void onSuccess(Response<DoctorFriendsListBean> response) {
                        if (mSwipe != null) {
                            mSwipe.setRefreshing(false);
                        }
                        if (!response.body().getRetcode().equals("0")) {
                            UIUtils.showToast(mActivity, response.body().getMessage());
                        } else {
                            List<DoctorFriendsListBean.DataBean> mlist = response.body().getData();
                            // An empty list only adds a toast, and the code still goes on to clear
                            // datas. With 3 friends shown and [] returned, the toast "暂无好友"
                            // appears, datas drops to 0 and the adapter is notified. Null data
                            // also leaves datas empty.
                            if (mlist != null && mlist.size() == 0) {
                                Toast.makeText(mContext, "暂无好友", Toast.LENGTH_SHORT).show();
                            }
                            // datas is refilled in place rather than reassigned, because it is the
                            // list given to the adapter when the adapter was first built.
                            datas.clear();
                            if (mlist != null) {
                                datas.addAll(mlist);
                            }
                            showAdapter(datas);
                        }
                    }

                    @Override
                    public void onError(Response<DoctorFriendsListBean> response) {
                        // The spinner is stopped on failure too, so a failed pull does not keep
                        // spinning. The base error handling then runs before the timeout toast.
                        if (mSwipe != null) {
                            mSwipe.setRefreshing(false);
                        }
                        super.onError(response);
                        UIUtils.showToast(mActivity, "联网超时，请检查网络！");
                    }
                });
    }

    private void showAdapter(List<DoctorFriendsListBean.DataBean> mlist) {
        // The first call builds the adapter and registers this activity as its item listener;
        // later calls only notify, since the data was changed in place.
        if (adapter == null) {
            adapter = new DoctorFriendsAdapter(mlist);
            adapter.setOnItemClickListener(this);
            mRCList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    @OnClick({R.id.tv_title_back, R.id.tv_ok})
    protected void onInitClick(View v) {
        super.onInitClick(v);
        switch (v.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.tv_ok:
                startActivity(new Intent(mContext,CreateMyTeamActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Declared after the methods but used by RequestList and showAdapter; it stays null until the
     * first successful load.
     */
    private DoctorFriendsAdapter adapter;
    private List<DoctorFriendsListBean.DataBean> datas = new ArrayList<>();

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
