/*
 * Shows one chat group's details and lets the user mute it, invite or remove members, clear its
 * history, and leave or dissolve it. The group id arrives as the "id" intent extra. initView reads
 * it and asks the server for group info through requestData, and initData fills the name,
 * description, member grid and the next button's label from the reply. Member changes go to the
 * server first, and the local list changes or a fresh requestData follows only on a "0000"
 * retcode. Leaving or dissolving ends in clearGroupHistory, which wipes the local conversation,
 * sends a local broadcast and closes the screen.
 */
package com.bririvia.bone.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.hyphenate.exceptions.HyphenateException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.AddGroupAllPeopleAdapter;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.callback.StringDialogCallback;
import com.bririvia.bone.modle.AddGroupPeopleBean;
import com.bririvia.bone.modle.GroupDetailBean;
import com.bririvia.bone.utils.CacheActivity;
import com.bririvia.bone.utils.LogUtil;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.UIUtils;
import com.suke.widget.SwitchButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupDetailActivity extends BaseActivity {
    @Bind(R.id.title_text)
    TextView mTvTitle;
    @Bind(R.id.tv_title_back)
    TextView mTvBack;
    @Bind(R.id.switch_button)
    SwitchButton mSwitchButton;
    @Bind(R.id.tv_group_name)
    TextView mTvGroupName;
    @Bind(R.id.tv_info_content)
    TextView mTvInfoContent;
    @Bind(R.id.btn_next)
    Button mBtnNext;
    @Bind(R.id.rcv_sharer)
    RecyclerView mRcvSharer;
    /**
     * Created in initView and used by clearGroupHistory, so it must exist before any leave,
     * dissolve or clear action runs.
     */
    private LocalBroadcastManager localBroadcastManager;
    private int MAKE_SURE_GO_SEE_DOCTOR_RECORD_CODE = 7411;
    /**
     * Member list shown by the grid adapter. The same list object is handed to the adapter and
     * sent to the picker screen, and remove edits it in place before notifying the adapter.
     */
    List<AddGroupPeopleBean.DataBean> mItemShareList = new ArrayList<>();
    private AddGroupAllPeopleAdapter mAddShareAdapter;
    /**
     * Members chosen in the picker screen; onActivityResult sets it just before addGroup reads it.
     */
    private ArrayList<AddGroupPeopleBean.DataBean> mAddList;
    /**
     * Group owner's user id from the last group info reply; onInitClick compares it with userId to
     * pick dissolve or leave.
     */
    private String owner;
    private String mHospID;
    private String mId = "";
    private String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_detail;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("群聊详情");
        mTvBack.setOnClickListener(this);
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // The contains check keeps this activity from being added to the shared CacheActivity list
        // twice.
        if (!(CacheActivity.activityList.contains(this))) {
            CacheActivity.addActivity(this);
        }
        // mId must be read before requestData and the group lookup below, because both use it as
        // the group id.
        mId = getIntent().getStringExtra("id");
        userId = SharePrefUtil.getString(mContext, "userId", "");
        requestData();
        // The mute switch starts from the chat SDK's local blocked flag for this group. It is set
        // before the listener is attached, so this initial setChecked does not send a block or
        // unblock call.
        boolean b = EMClient.getInstance().groupManager().getGroup(mId).isMsgBlocked();
        if (b) {
            mSwitchButton.setChecked(true);
        } else {
            mSwitchButton.setChecked(false);
        }
        mSwitchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Each toggle starts its own thread for the SDK call, keeping it off the main
                // thread. A HyphenateException is only printed, so the switch stays in its new
                // position even if the call fails.
                if (!TextUtils.isEmpty(mId)) {
                    if (isChecked) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    EMClient.getInstance().groupManager().blockGroupMessage(mId);
                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    } else {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    EMClient.getInstance().groupManager().unblockGroupMessage(mId);
                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                }
            }
        });
    }

    /**
     * Posts the session id and group id. On a "0000" retcode the reply data goes to initData;
     * otherwise the server's message is toasted. Called when the screen opens and again after
     * members are added.
     */
    private void requestData() {
        OkGo.<GroupDetailBean>post("https://www.host.example/bone/app/chatgroups/groupinfo.json")
                .params("sessionId", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("groupid", mId)
                .execute(new DialogCallback<GroupDetailBean>(mActivity) {
                    @Override
                    public void onSuccess(Response<GroupDetailBean> response) {
                        if (response.body().getRetcode().equals("0000")) {
                            initData(response.body().getData());
                        } else {
                            UIUtils.showToast(mContext, response.body().getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<GroupDetailBean> response) {
                        super.onError(response);
                        UIUtils.showToast(mActivity, "联网超时，请检查网络！");
                    }
                });
    }

    private void initData(GroupDetailBean.DataBean data) {
        owner = data.getOwner();
        // The owner sees the dissolve label and everyone else sees the leave label; onInitClick
        // makes the same owner comparison to choose the action.
        if (userId.equals(data.getOwner())) {
            mBtnNext.setText("解散群组");
        } else {
            mBtnNext.setText("删除并退出");
        }
        mTvGroupName.setText(data.getGroupname());
        mTvInfoContent.setText(data.getDesc());
        // Clearing first keeps a repeat call, such as the refresh after addGroup, from appending
        // the members a second time.
        if (mItemShareList.size() > 0) {
            mItemShareList.clear();
        }
        // Copies each member's name, portrait and user id into the bean type that the grid adapter
        // and the picker screen use.
        for (int i = 0; i < data.getMembers().size(); i++) {
            AddGroupPeopleBean.DataBean item = new AddGroupPeopleBean.DataBean();
            item.setName(data.getMembers().get(i).getName());
            item.setPortrait(data.getMembers().get(i).getPortrait());
            item.setUserId(data.getMembers().get(i).getUserid());
            mItemShareList.add(item);
        }
        initShareRecyclerView();
    }

    private void initShareRecyclerView() {
        // Six columns per row, so a group of 8 members fills one full row and two cells of a
        // second. The layout manager and adapter are rebuilt on every initData call.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 6);
        mRcvSharer.setLayoutManager(gridLayoutManager);
        mAddShareAdapter = new AddGroupAllPeopleAdapter(mContext, mItemShareList);
        mRcvSharer.setAdapter(mAddShareAdapter);
        mAddShareAdapter.setOnItemClickListener(new AddGroupAllPeopleAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position, int type) {
                // Type 0 opens the picker with the current members as the already-selected list,
                // under request code 1223 that onActivityResult checks. Type 1 removes the member
                // at position.
                switch (type) {
                    case 0:
                        startActivityForResult(new Intent(mContext, AddGroupPeopleActivity.class).putExtra("alreadyseletlist", (Serializable) mItemShareList), 1223);
                        break;
                    case 1:
                        remove(position);
                        break;
                }
            }
        });
    }

    // 删除群聊里面的人
    private void remove(final int position) {
        // Sends the user id found at position in mItemShareList; the same position is used to drop
        // the entry once the reply comes back.
        OkGo.<String>post("https://www.host.example/bone/app/chatgroups/deletegroup.json")
                .params("sessionId", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("groupid", mId)
                .params("usernames", mItemShareList.get(position).getUserId())
                .execute(new DialogCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jo = new JSONObject(response.body());
                            UIUtils.showToast(mContext, jo.getString("message"));
                            // The server's message is shown whatever the retcode, but the local
                            // list changes only on "0000", so the grid keeps the member if the
                            // server refused.
                            if (jo.getString("retcode").equals("0000")) {
                                mItemShareList.remove(position);
                                mAddShareAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIUtils.showToast(mActivity, "联网超时，请检查网络！");
                    }
                });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void addGroup() {
        // Joins the selected user ids with commas. For example, ids a, b and c give "a,b,c," and
        // the trim below turns that into "a,b,c".
        StringBuffer sb = new StringBuffer();
        String sharestr = "";
        for (int i = 0; i < mAddList.size(); i++) {
            sb.append(mAddList.get(i).getUserId()).append(",");
        }
        // The trim is skipped when nothing was selected, since substring on a zero-length buffer
        // would get -1 as its end.
        if (sb.length() > 0) {
            sharestr = sb.substring(0, sb.length() - 1);
        }

        OkGo.<String>get("https://www.host.example/bone/app/chatgroups/addgroup.json")
                .params("sessionId", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("groupid", mId)
                .params("usernames", sharestr)
                .execute(new StringDialogCallback(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String retcode = jsonObject.optString("retcode");
                            UIUtils.showToast(mContext, jsonObject.optString("message"));
                            // On "0000" the whole group info is fetched again rather than patching
                            // the list, so the grid shows the server's member set.
                            if ("0000".equals(retcode)) {
                                requestData();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIUtils.showToast(mContext, "网络错误，请检查网络");
                        LogUtil.e("修改患者错误信息===" + response.body());
                    }
                });
    }

    @Override
    @OnClick({R.id.btn_next, R.id.clear_all_history})
    protected void onInitClick(View v) {
        // The base class handles the click first; the switch then acts on the view id.
        super.onInitClick(v);
        switch (v.getId()) {
            case R.id.title_text:
                finish();
                break;
            case R.id.btn_next:
                // owner is only set once the group info reply has arrived. Before that it is null,
                // the comparison is false and the leave path is taken.
                if (userId.equals(owner)) {
                    deleteGroup();
                } else {
                    leaveGroup();
                }
                break;
            case R.id.clear_all_history:
                // Clearing happens only after the user confirms the dialog, and passes true so
                // that a messages-cleared toast is shown.
                new EaseAlertDialog(this, null, getString(R.string.sure_to_empty_this), null,
                        new EaseAlertDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean confirmed,
                                                 Bundle bundle) {
                                if (confirmed) {
                                    clearGroupHistory(true);
                                }
                            }
                        }, true).show();
                break;
        }
    }

    // 退群
    private void leaveGroup() {
        // Leaves the group on the server. Only a "0000" retcode goes on to clearGroupHistory,
        // which closes the screen; any other reply just shows its message and stays here.
        OkGo.<String>get("https://www.host.example/bone/app/chatgroups/leavegroup.json")
                .params("sessionId", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("groupid", mId)
                .execute(new StringDialogCallback(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String retcode = jsonObject.optString("retcode");
                            UIUtils.showToast(mContext, jsonObject.optString("message"));
                            if ("0000".equals(retcode)) {
                                clearGroupHistory(false);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIUtils.showToast(mContext, "网络错误，请检查网络");
                    }
                });
    }

    // 解散群聊
    private void deleteGroup() {
        // Same flow as leaveGroup but against the delete endpoint, used when the current user is
        // the owner.
        OkGo.<String>get("https://www.host.example/bone/app/chatgroups/delete.json")
                .params("sessionId", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("groupid", mId)
                .execute(new StringDialogCallback(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String retcode = jsonObject.optString("retcode");
                            UIUtils.showToast(mContext, jsonObject.optString("message"));
                            if ("0000".equals(retcode)) {
                                clearGroupHistory(false);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIUtils.showToast(mContext, "网络错误，请检查网络");
                    }
                });
    }

    /**
     * 清空群聊消息，发送群组删除广播并关闭页面；isClear 为 true 时提示消息已清空
     */
    private void clearGroupHistory(boolean isClear) {
        // The conversation is looked up as a group chat by the group id. A null result means no
        // local conversation exists, and clearing is skipped.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(mId, EMConversation.EMConversationType.GroupChat);
        if (conversation != null) {
            conversation.clearAllMessages();
        }
        if (isClear) {
            UIUtils.showToast(mContext, getResources().getString(R.string.messages_are_empty));
        }
        // The broadcast goes out through the local broadcast manager on every call, including a
        // plain history clear, and the screen then finishes.
        Intent intent = new Intent();
        intent.setAction("com.bririvia.bone.home.GroupDetailActivity.deletegroup");
        localBroadcastManager.sendBroadcast(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry data are handled, and resultCode is not checked. Any returned
        // intent for request 1223 therefore triggers addGroup with its "myselectlist" extra.
        if (data != null) {
            switch (requestCode) {
                case 1223:// 新增联系人
                    mAddList = (ArrayList<AddGroupPeopleBean.DataBean>) data.getSerializableExtra("myselectlist");
                    addGroup();
                    break;
            }
        }
    }
}
