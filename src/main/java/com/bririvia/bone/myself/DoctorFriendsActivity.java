/*
 * Shows the signed-in user's doctor friends in a pull-to-refresh list and routes taps to other
 * screens. initView sets up the title bar, the list and the refresh listener, then calls
 * RequestList. Each successful response stores every friend in a local database through
 * FriendDaoOpe and refills the datas list. showAdapter hands that list to the adapter once and
 * afterwards only signals that it changed. onItemClick reads the tapped row from the same datas
 * list, and onInitClick handles the back, add-friend and new-friends taps.
 */
package com.bririvia.bone.myself;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.DoctorFriendsAdapter;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.bean.Friends;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.manager.FriendDaoOpe;
import com.bririvia.bone.modle.DoctorFriendsListBean;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class DoctorFriendsActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener{


    @Bind(R.id.tv_title_back)
    TextView tvTitleBack;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.mLL_new_friends)
    LinearLayout mLLNewFriends;
    @Bind(R.id.mRC_list)
    RecyclerView mRCList;
    @Bind(R.id.mSwipe)
    SwipeRefreshLayout mSwipe;
    @Bind(R.id.tv_ok)
    TextView tvOk;

    private DoctorFriendsAdapter adapter;
    /**
     * Holds the rows on screen; it is cleared and refilled in place, so a position from
     * onItemClick indexes the same rows the adapter was built from.
     */
    private List<DoctorFriendsListBean.DataBean> datas=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_friends;
    }

    @Override
    protected void initView() {

        setTitleText("医生好友");
        tvOk.setVisibility(View.VISIBLE);
        // The text is cleared so the button shows only the add-friends image set as its
        // background.
        tvOk.setText("");
        tvOk.setBackgroundResource(R.mipmap.add_friends);

        mLLNewFriends.setOnClickListener(this);
        mRCList.setLayoutManager(new LinearLayoutManager(mContext));
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        // A pull-down reruns the same request; the spinner is stopped in both onSuccess and
        // onError.
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                RequestList();
            }
        });
        RequestList();
    }

    /**
     * Posts the saved session id, or an empty string if none is saved, and handles the reply in
     * the callback; it is public and is rerun by the refresh listener.
     */
    public void RequestList() {

        OkGo.<DoctorFriendsListBean>post("https://www.app-host.example/bone/app/doctor/friends.json")
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))
                .execute(new DialogCallback<DoctorFriendsListBean>(mActivity) {
                    @Override
                    public void onSuccess(Response<DoctorFriendsListBean> response) {
                        // unbind nulls the view fields, so a reply that arrives after the views
                        // are unbound skips the spinner instead of touching a null view.
                        if (mSwipe != null) {
                            mSwipe.setRefreshing(false);
                        }
                        // Only a retcode of "0" counts as success; any other value shows the
                        // server's message and leaves the list unchanged.
                        if (response.body().getRetcode().equals("0")) {
                            List<DoctorFriendsListBean.DataBean> data = response.body().getData();
                            // A missing data array is treated as empty: the no-friends toast shows
                            // and the list below is cleared.
                            if (data == null) {
                                data = new ArrayList<>();
                            }
                            if (data.size() == 0) {
                                Toast.makeText(DoctorFriendsActivity.this, "暂无好友", Toast.LENGTH_SHORT).show();
                            }
                            // Each friend is saved locally, keyed by user id. If a stored row with
                            // that user id exists, say with id 7, the new record is given id 7;
                            // otherwise index stays -1 and the id is left unset.
                            for (int i = 0; i < data.size(); i++) {
                                long index = -1;
                                List<Friends> queryForHxId = FriendDaoOpe.queryForHxId(mContext, data.get(i).getUserId());
                                if (queryForHxId != null && queryForHxId.size() > 0) {
                                    index = queryForHxId.get(0).getId();
                                }
                                Friends friends = new Friends();
                                if (index != Long.valueOf(-1)) {
                                    friends.setId(index);
                                }
                                friends.setHxid(data.get(i).getUserId());
                                friends.setName(data.get(i).getDoctorName());
                                friends.setPhoto("http://files.app-host.example/" + data.get(i).getPortrait());
                                FriendDaoOpe.insertData(mContext, friends);
                            }
                            // The list is refilled in place rather than replaced, which keeps the
                            // list object the adapter was first given.
                            datas.clear();
                            datas.addAll(data);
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
     * 对列表进行适配
     *
     * @param data
     */
    private void showAdapter(List<DoctorFriendsListBean.DataBean> data) {

        // Every call passes datas. Later calls only notify the adapter, so new rows appear only if
        // the adapter reads the list it received on the first call.
        if (adapter==null) {
            adapter = new DoctorFriendsAdapter(data);
            adapter.setOnItemClickListener(this);
            mRCList.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // position indexes datas directly; this matches the rows because the adapter was built
        // from that list.
        DoctorFriendsListBean.DataBean dataBean = datas.get(position);
        Intent intent=new Intent(mContext,DoctorCardActivity.class);
        intent.putExtra("DoctorId",dataBean.getDoctorId());
        intent.putExtra("userId",dataBean.getUserId());
        startActivity(intent);

    }

    /**
     * The three ids listed here match the three listeners wired in the view binder. The base
     * handler runs first, then the view id picks the action.
     */
    @OnClick({R.id.tv_title_back,R.id.tv_ok,R.id.mLL_new_friends})
    @Override
    protected void onInitClick(View v) {
        super.onInitClick(v);
        switch (v.getId()) {
            case R.id.tv_title_back:
                // 返回
                finish();
                break;
            case R.id.mLL_new_friends:
              startActivity(new Intent(mContext,NewFriendActivity.class));
                break;
            case R.id.tv_ok:
                // 加好友
                Intent intent = new Intent(mContext, AddFriendsActivity.class);
                startActivity(intent);
                break;
        }
    }

}
