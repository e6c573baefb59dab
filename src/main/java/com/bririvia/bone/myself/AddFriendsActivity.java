/*
 * Lets the user look up another user by an 11-digit phone number and send a friend request to a
 * chosen result. Tapping the confirm view validates the number and posts a search, whose results
 * replace the contents of the datas list and are shown through a lazily built adapter. Tapping a
 * row first asks the server whether that person is already a friend, and only on an explicit "no"
 * sends the request. Every request carries the sessionId stored in shared preferences, and each
 * failure path ends in a toast.
 */
package com.bririvia.bone.myself;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.SearchFriendsAdapter;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.modle.SearchFriendListBean;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.UIUtils;
import com.bririvia.bone.utils.Urls;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AddFriendsActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.mET_search)
    EditText mETSearch;
    @Bind(R.id.mRC_list)
    RecyclerView mRCList;

    private SearchFriendsAdapter adapter;
    /**
     * Backs both the adapter and onItemClick, since click positions index into this list, so it is
     * cleared and refilled in place rather than replaced.
     */
    private List<SearchFriendListBean.DataBean> datas = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_friends;
    }

    @Override
    protected void initView() {
        mRCList.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    @OnClick({R.id.tv_ok, R.id.tv_title_back})
    protected void onInitClick(View v) {
        super.onInitClick(v);
        switch (v.getId()) {
            case R.id.mTV_invite:
                Toast.makeText(mContext, "邀请", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.tv_ok:
                String phone = mETSearch.getText().toString().trim();
                // The trimmed text must be exactly 11 digits starting with 1: 13800000000 passes,
                // while 1380000000 (10 digits) or 23800000000 is rejected and no search is sent.
                if (!phone.matches("^1[0-9]{10}$")) {
                    Toast.makeText(mContext, "手机号格式不正确！", Toast.LENGTH_SHORT).show();
                    return;
                }
                requestSearch(phone);
                break;
        }
    }

    private void requestSearch(String phone) {
        PostRequest request = OkGo.post(Urls.SEARCH_FRIEND)
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("phone", phone);
        // A non-zero retcode leaves the previous results on screen and shows the server's message
        // instead.
        request.execute(new DialogCallback<SearchFriendListBean>(mActivity) {
            @Override
            public void onSuccess(Response<SearchFriendListBean> response) {
                if (response.body().getRetcode().equals("0")) {
                    List<SearchFriendListBean.DataBean> data = response.body().getData();
                    datas.clear();
                    datas.addAll(data);
                    showadapter(datas);
                } else {
                    UIUtils.showToast(mActivity, response.body().getMessage());
                }
            }

            // Transport failures leave the current list untouched and only show the timeout toast.
            @Override
            public void onError(Response<SearchFriendListBean> response) {
                super.onError(response);
                UIUtils.showToast(mActivity, "联网超时，请检查网络！");
            }
        });
    }

    private void showadapter(List<SearchFriendListBean.DataBean> data) {
        // The first search builds the adapter around the datas list, with an empty view whose
        // invite view reports its clicks to this activity. Later searches only refresh the
        // adapter, because the list it was built on has already been refilled.
        if (adapter == null) {
            adapter = new SearchFriendsAdapter(data);
            View inflate = View.inflate(mContext, R.layout.activity_add_friends_empty, null);
            inflate.findViewById(R.id.mTV_invite).setOnClickListener(this);
            adapter.setOnItemClickListener(this);
            adapter.setEmptyView(inflate);
            mRCList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped bean is captured before the request, so the follow-up friend request goes to
        // this row even if datas changes in the meantime.
        final SearchFriendListBean.DataBean dataBean = datas.get(position);
        //判断是否是好友
        PostRequest request = OkGo.post(Urls.IS_FRIEND)
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("friendid", dataBean.getDoctorId());
        request.execute(new DialogCallback<String>(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body());
                    String retcode = json.optString("retcode");
                    if ("0".equals(retcode)) {
                        // Any value other than "yes" or "no" under icon_green does nothing, not
                        // even a toast.
                        String isFriend = json.optString("icon_green");
                        if ("yes".equals(isFriend)) {
                            UIUtils.showToast(mActivity, "对方已经是您的好友了！");
                        } else if ("no".equals(isFriend)) {
                            requestFriend(dataBean);
                        }
                    } else {
                        UIUtils.showToast(mActivity, "添加失败，请稍后再试！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    UIUtils.showToast(mActivity, "数据异常，请稍后再试！");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIUtils.showToast(mActivity, "联网超时，请检查网络！");
            }
        });
    }

    /**
     * Reached only after the friendship check answered "no". It sends the tapped row's doctor id
     * as the invitee.
     */
    private void requestFriend(SearchFriendListBean.DataBean dataBean) {
        PostRequest request = OkGo.post(Urls.REQUEST_FRIEND)
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("inviteid", dataBean.getDoctorId());
        request.execute(new DialogCallback<String>(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body());
                    String retcode = json.optString("retcode");
                    if ("0".equals(retcode)) {
                        UIUtils.showToast(mActivity, "申请成功");
                    } else {
                        UIUtils.showToast(mActivity, "添加失败，请稍后再试！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    UIUtils.showToast(mActivity, "数据异常，请稍后再试！");
                }
            }

            // Network failures run the base callback's handling first, then show the same timeout
            // toast as the other two requests.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIUtils.showToast(mActivity, "联网超时，请检查网络！");
            }
        });
    }

}
