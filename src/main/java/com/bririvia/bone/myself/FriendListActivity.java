/*
 * Shows a list of people fetched from the server. Tapping a row saves that person to the local
 * friends store and posts their user id to the add-friend endpoint. The delete action posts to a
 * delete endpoint and removes the row once the server confirms. initView sets up the status bar
 * and title, builds the adapter in initRv and loads the list through requestData. Every request
 * sends the session id saved in preferences, and each row action reads the row's user id from
 * mAdapter's current data by position.
 */
package com.bririvia.bone.myself;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.FriendAddAdapter;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.bean.Friends;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.inteface.OnItemClickListener;
import com.bririvia.bone.manager.FriendDaoOpe;
import com.bririvia.bone.modle.FriendList;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.StatusBarCompat;
import com.bririvia.bone.utils.UIUtils;
import com.bririvia.bone.utils.Urls;
import com.bririvia.bone.widget.ItemRemoveRecyclerView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendListActivity extends BaseActivity {

    @Bind(R.id.status_bar)
    View statusBar;
    @Bind(R.id.title_text)
    TextView mTvTitle;
    @Bind(R.id.tv_title_back)
    TextView mTvBackTitle;
    @Bind(R.id.rl_title_bar)
    RelativeLayout mRl;
    @Bind(R.id.rv)
    ItemRemoveRecyclerView mRv;

    private FriendAddAdapter mAdapter;
    private int mCurrentPage = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_list;
    }

    @Override
    protected void initView() {
        statusBar.setVisibility(View.VISIBLE);
        StatusBarCompat.translucentStatusBar(mActivity);

        mTvTitle.setText("新的朋友");
        mTvBackTitle.setOnClickListener(this);
        initRv();
        requestData();

    }


    private void initRv() {

        mAdapter = new FriendAddAdapter(mContext);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRv.setLayoutManager(manager);
        mRv.setAdapter(mAdapter);
        mRv.setOnItemClickListener(new OnItemClickListener() {

            // This field lives on the listener across taps, so it is reset to -1 at the start of
            // each tap; otherwise a row with no local match would reuse the previous tap's id.
            private Long id=-1L;

            @Override
            public void onItemClick(View view, int position) {

                id = -1L;
                // Looks up a stored friend with the row's user id. A match, say with id 12, makes
                // the new record carry id 12, while no match leaves the id unset.
                List<Friends> queryForHxId = FriendDaoOpe.queryForHxId(mContext, mAdapter.getData().get(position).getUserid());
                if (queryForHxId != null && queryForHxId.size() > 0) {
                    id=queryForHxId.get(0).getId();
                }
                Friends friends =new Friends();
                // id is a Long compared with an int literal, so it is unboxed and compared by
                // value.
                if (id != -1) {
                    friends.setId(id);
                }
                friends.setHxid(mAdapter.getData().get(position).getUserid());
                friends.setName(mAdapter.getData().get(position).getUserName());
                friends.setPhoto("http://files.app-host.example/" + mAdapter.getData().get(position).getPortrait());
                FriendDaoOpe.insertData(mContext, friends);


                // The local record is written before this request is sent, whatever the request's
                // outcome.
                addData(mAdapter.getData().get(position).getUserid());
            }

            @Override
            public void onDeleteClick(int position) {
                // position is captured for the callback, which removes that index only after the
                // server answers with retcode "0000".
                deleteData(mAdapter.getData().get(position).getUserid(), position);
            }
        });

    }

    @OnClick({})
    @Override
    protected void onInitClick(View v) {
        super.onInitClick(v);
        switch (v.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
        }
    }


    private void requestData() {

        OkGo.<FriendList>post(Urls.ADD_FRIEND_LIST)
                .params("sessionId", SharePrefUtil.getString(mContext,"sessionId",""))
                .execute(new DialogCallback<FriendList>(mActivity) {
                    @Override
                    public void onSuccess(Response<FriendList> response) {
                        String retcode = response.body().getRetcode();
                        String message = response.body().getMessage();

                        // Success here is retcode "0000"; any other code shows the server's
                        // message and leaves the list as it was.
                        if (retcode.equals("0000")) {
                            List<FriendList.DataBean> dataBeanList = response.body().getData();
                            mAdapter.setData(dataBeanList);
                        }else {
                            showToast(message);
                        }
                    }
                });

    }


    private void deleteData(String id, final int position) {
        OkGo.<String>post(Urls.DELETE_REFUSE)
                .params("sessionId", SharePrefUtil.getString(mContext,"sessionId",""))
                .params("userid",id)
                .execute(new DialogCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {

                        try {
                            // The body arrives as a raw string and is parsed here. A malformed
                            // body or a missing key is caught and only logged, and the row stays
                            // in place.
                            JSONObject js = new JSONObject(response.body());
                            String msg = js.getString("message");
                            if (js.getString("retcode").equals("0000")) {
                                mAdapter.removeItem(position);
                            } else {
                                UIUtils.showToast(mContext, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Posts the tapped row's user id with the session id; it is called from the row tap after the
     * local save.
     */
    private void addData(String id) {
        OkGo.<String>post(Urls.ADD_FRIEND)
                .params("sessionId", SharePrefUtil.getString(mContext,"sessionId",""))
                .params("userid", id)
                .execute(new DialogCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject js = new JSONObject(response.body());
                            String msg = js.getString("message");
                            // The retcode is only read as an int. If that read fails, it throws
                            // and the toast is skipped; otherwise the server's message is shown
                            // whatever the code.
                            js.getInt("retcode");
                            UIUtils.showToast(mContext, msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


}
