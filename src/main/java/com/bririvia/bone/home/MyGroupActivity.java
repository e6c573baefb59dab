/*
 * Shows the user's chat groups in a list. initView sets up the title bar and list, registers a
 * local broadcast receiver, and calls initData, which fetches the groups using the stored
 * sessionId. Each fetched group is written into the local Friends store under its group id and
 * appended to collectlist, then showAdapter creates or refreshes the adapter built from that list.
 * Tapping a row saves the group as a contact and opens ChatActivity. A delete broadcast, or a
 * returned result code of 1992 or 7411, clears collectlist and fetches again, and onDestroy
 * unregisters the receiver.
 */
package com.bririvia.bone.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.easeui.domain.EaseUser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.MyGroupListAdapter;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.bean.Friends;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.ease.DemoHelper;
import com.bririvia.bone.ease.db.UserDao;
import com.bririvia.bone.ease.ui.ChatActivity;
import com.bririvia.bone.manager.FriendDaoOpe;
import com.bririvia.bone.modle.GroupList;
import com.bririvia.bone.utils.SharePrefUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *我的群界面
 */

public class MyGroupActivity extends BaseActivity {

    /**
     * Reloads clear this list and refill it in place, then call notifyDataSetChanged on the
     * adapter that was built from it.
     */
    ArrayList<GroupList.DataBean> collectlist = new ArrayList<>();
    @Bind(R.id.title_text)
    TextView mTvTitle;
    @Bind(R.id.tv_title_back)
    TextView mTvBack;
    @Bind(R.id.iv_add)
    ImageView mIvAdd;
    @Bind(R.id.mListView)
    RecyclerView mListView;
    @Bind(R.id.ib_right)
    ImageButton ibRight;
    @Bind(R.id.right_text)
    TextView rightText;
    @Bind(R.id.right_text_text)
    TextView rightTextText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_group_list;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("我的群组");

        // The back text reaches onClick's tv_title_back case through this listener, while the add
        // icon reaches onClick through the @OnClick binding.
        mTvBack.setOnClickListener(this);

        mListView.setLayoutManager(new LinearLayoutManager(mContext));

        mIvAdd.setVisibility(View.VISIBLE);
        mIvAdd.setImageResource(R.mipmap.top_right_add);

        //注册广播
        localBroadcastManager = LocalBroadcastManager.getInstance(this);//获得实例
        IntentFilter filter = new IntentFilter();//创建IntentFilter对象
        filter.addAction("com.bririvia.bone.home.GroupDetailActivity.deletegroup");
        // While registered, the receiver reloads the list when the delete-group action is
        // broadcast, and it stays registered until onDestroy.
        localBroadcastManager.registerReceiver(receiver, filter);//注册广播

        // Cleared before the first fetch because onSuccess appends to the list rather than
        // replacing it.
        collectlist.clear();
        initData();
    }

    @OnClick(R.id.iv_add)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.iv_add:
                // onActivityResult checks the returned result code, not this request code, so it
                // reloads on 1992 or 7411 whatever was requested.
                startActivityForResult(new Intent(mContext, AddGroupActivity.class), 7411);
                break;
        }
    }

    private LocalBroadcastManager localBroadcastManager;
    private MyGroupListAdapter mAdapter;

    private void initData() {
        // Sends the sessionId saved in shared preferences, and the response is parsed into
        // GroupList and handled in onSuccess.
        OkGo.<GroupList>get("https://www.bonegroups.example/bone/app/chatgroups/mygroup.json").params("sessionId", SharePrefUtil.getString(mContext, "sessionId", ""))
                .execute(new DialogCallback<GroupList>(mActivity) {
                    private Long keyId;

                    @Override
                    public void onSuccess(Response<GroupList> response) {
                        String retcode = response.body().getRetcode();
                        String message = response.body().getMessage();
                        // Only retcode 0000 counts as success and any other code shows the
                        // server's message. showAdapter still runs in both cases, so the adapter
                        // and its click listener are set up even when the fetch fails.
                        if (retcode.equals("0000")) {
                            List<GroupList.DataBean> dataBeanList = response.body().getData();
                            for (int i = 0; i < dataBeanList.size(); i++) {
                                // Reset for each group so that an id found for an earlier group is
                                // not carried onto a group with no local row.
                                keyId = null;
                                List<Friends> friendsList = FriendDaoOpe.queryForHxId(mContext, dataBeanList.get(i).getGroupid());
                                if (friendsList != null && friendsList.size() > 0) {
                                    // Copies the first stored row's id onto the record built
                                    // below, so that record carries the same id as the existing
                                    // entry for this group id.
                                    keyId = friendsList.get(0).getId();
                                }

                                Friends friends = new Friends();
                                if (keyId != Long.valueOf(-1L)) {
                                    friends.setId(keyId);
                                }
                                friends.setHxid(dataBeanList.get(i).getGroupid());
                                friends.setName(dataBeanList.get(i).getGroupname());
                                friends.setPhoto("http://files.bonegroups.example/" + dataBeanList.get(i).getPortrait());
                                FriendDaoOpe.insertData(mContext, friends);
                            }
                            // Appended only after every group has been written to the local store.
                            collectlist.addAll(dataBeanList);
                        } else {
                            showToast(message);
                        }
                        showAdapter();
                    }
                });
    }

    private void showAdapter() {
        // The first call builds the adapter and attaches it if the list view exists; later calls
        // only refresh it.
        if (mAdapter == null) {
            mAdapter = new MyGroupListAdapter(collectlist);
            if (mListView != null) {
                mListView.setAdapter(mAdapter);
            }
        } else {
            mAdapter.notifyDataSetChanged();
        }

        // Set on every call, including the call made after each reload.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            private Long keyId;

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Repeats onSuccess's write of the group into the Friends store, using the same id
                // lookup, for the tapped row.
                keyId = null;
                List<Friends> friendsList = FriendDaoOpe.queryForHxId(mContext, ((GroupList.DataBean) adapter.getItem(position)).getGroupid());
                if (friendsList != null && friendsList.size() > 0) {
                    keyId = friendsList.get(0).getId();
                }

                Friends friends = new Friends();
                if (keyId != Long.valueOf(-1L)) {
                    friends.setId(keyId);
                }
                friends.setHxid(((GroupList.DataBean) adapter.getItem(position)).getGroupid());
                friends.setName(((GroupList.DataBean) adapter.getItem(position)).getGroupname());
                friends.setPhoto("http://files.bonegroups.example/" + ((GroupList.DataBean) adapter.getItem(position)).getPortrait());
                FriendDaoOpe.insertData(mContext, friends);

                // Adds the group as an EaseUser under its group id, both to DemoHelper's contact
                // map and through UserDao, and then marks contacts as synced.
                EaseUser easeUser = new EaseUser(((GroupList.DataBean) adapter.getItem(position)).getGroupid());
                easeUser.setAvatar("http://files.bonegroups.example/" + ((GroupList.DataBean) adapter.getItem(position)).getPortrait());
                easeUser.setNick(((GroupList.DataBean) adapter.getItem(position)).getGroupname());
                contactList = DemoHelper.getInstance().getContactList();
                contactList.put(((GroupList.DataBean) adapter.getItem(position)).getGroupid(), easeUser);
                UserDao dao = new UserDao(mContext);
                List<EaseUser> users = new ArrayList<>();
                users.add(easeUser);
                dao.saveContactList(users);
                DemoHelper.getInstance().getModel().setContactSynced(true);

                // Opens the chat with the group id as userId and the group name as userName, along
                // with the chatType and type extras.
                Intent intent = new Intent(mContext, ChatActivity.class);
                //传递参数
                intent.putExtra("chatType", 2);
                intent.putExtra("userId", ((GroupList.DataBean) adapter.getItem(position)).getGroupid());
                intent.putExtra("userName", ((GroupList.DataBean) adapter.getItem(position)).getGroupname());
                intent.putExtra("type", "2");
                startActivity(intent);
            }
        });
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.bririvia.bone.home.GroupDetailActivity.deletegroup")) {
                // The list is emptied and the adapter notified before refetching, so old rows are
                // not shown while the request runs; onSuccess then appends the fresh set.
                collectlist.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                initData();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both result codes run the same reload: clear the list, notify the adapter, then fetch
        // again.
        if (resultCode == 1992) {
            collectlist.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            initData();
        } else if (resultCode == 7411) {
            collectlist.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            // Removes the registration made in initView, so broadcasts stop reaching this activity
            // after it is destroyed.
            localBroadcastManager.unregisterReceiver(receiver);
        }
    }

    /**
     * Set in the item click handler to DemoHelper's contact map, and the tapped group is put into
     * that map directly.
     */
    private Map<String, EaseUser> contactList;
}
