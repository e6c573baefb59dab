/*
 * Shows and sends the messages of one chat conversation. onCreate reads the peer or group id and
 * the group flag from the intent, wires the buttons and builds a list adapter. onResume and every
 * send reload the whole conversation from the chat client into that adapter. Each row names its
 * sender through nameOf, which tries the signed-in user's profile, then DemoHelper's contact map,
 * then the local friend table. Group chats also register a local broadcast receiver, and onDestroy
 * unregisters it and clears the static reference.
 */
package com.bririvia.bone.ease.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bririvia.bone.R;
import com.bririvia.bone.bean.Friends;
import com.bririvia.bone.ease.DemoHelper;
import com.bririvia.bone.home.GroupDetailActivity;
import com.bririvia.bone.home.SingleDoctorDetailActivity;
import com.bririvia.bone.manager.FriendDaoOpe;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation with the user or group given as "userId" (a group when "chatType" is 2 or "type"
 * is "2"), titled with "userName". The title bar opens the person's or the group's detail screen.
 */
public class ChatActivity extends AppCompatActivity implements View.OnClickListener {
    /** The open chat screen, so a detail screen can close it after deleting its conversation. */
    public static ChatActivity activityInstance;

    /**
     * Peer user name or group id. It addresses sent messages, and the detail screens receive it.
     */
    private String mToChatId;
    private boolean mIsGroup;
    private EditText mInput;
    private ArrayAdapter<EMMessage> mAdapter;
    /** The group detail screen tells of a left, dissolved or cleared group chat, which closes it. */
    private final BroadcastReceiver mGroupGone = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        activityInstance = this;
        Intent intent = getIntent();
        mToChatId = intent.getStringExtra(EaseConstant.EXTRA_USER_ID);
        // Either signal makes this a group chat: an int chatType equal to CHATTYPE_GROUP, or a
        // string "type" of "2". The patients list passes "type" "1" and no chatType, so its chats
        // open one-to-one.
        mIsGroup = intent.getIntExtra(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE) == EaseConstant.CHATTYPE_GROUP
                || "2".equals(intent.getStringExtra("type"));
        ((TextView) findViewById(R.id.chat_title)).setText(intent.getStringExtra("userName"));
        findViewById(R.id.chat_back).setOnClickListener(this);
        findViewById(R.id.chat_title).setOnClickListener(this);
        findViewById(R.id.chat_detail).setOnClickListener(this);
        findViewById(R.id.chat_send).setOnClickListener(this);
        mInput = (EditText) findViewById(R.id.chat_input);
        // simple_list_item_2 has two text views. The adapter first writes each message's toString
        // into text1, and getView then overwrites it.
        mAdapter = new ArrayAdapter<EMMessage>(this, android.R.layout.simple_list_item_2, android.R.id.text1,
                new ArrayList<EMMessage>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // text1 gets the sender name and the time in the pattern month-day hour:minute.
                // text2 shows only text bodies, and any other body type shows blank.
                EMMessage message = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(
                        nameOf(message.getFrom()) + "  " + DateFormat.format("MM-dd HH:mm", message.getMsgTime()));
                ((TextView) view.findViewById(android.R.id.text2)).setText(
                        message.getBody() instanceof EMTextMessageBody
                                ? ((EMTextMessageBody) message.getBody()).getMessage() : "");
                return view;
            }
        };
        // The list keeps its end in view (transcript mode in the layout).
        ((ListView) findViewById(R.id.chat_messages)).setAdapter(mAdapter);
        // Only group chats listen. Any matching broadcast finishes the screen.
        if (mIsGroup) {
            LocalBroadcastManager.getInstance(this).registerReceiver(mGroupGone,
                    new IntentFilter("com.bririvia.bone.home.GroupDetailActivity.deletegroup"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail screens may have cleared the history meanwhile.
        refresh();
    }

    private EMConversation conversation() {
        // The type follows mIsGroup. The trailing true asks the client to create the conversation
        // when absent, so a chat with no history still yields a conversation.
        return EMClient.getInstance().chatManager().getConversation(mToChatId,
                mIsGroup ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat, true);
    }

    /**
     * Replaces the adapter's contents with the conversation's getAllMessages list.
     */
    private void refresh() {
        mAdapter.clear();
        mAdapter.addAll(conversation().getAllMessages());
    }

    /** The signed-in user shows as their nickname (or 我), others as their contact nick or stored chat name. */
    private String nameOf(String username) {
        // A null sender skips this branch and falls through to the contact lookups.
        if (username != null && username.equals(EMClient.getInstance().getCurrentUser())) {
            EaseUser me = DemoHelper.getInstance().getUserProfileManager().getCurrentUserInfo();
            // A missing profile or an empty nick shows the fixed label instead.
            return me != null && !TextUtils.isEmpty(me.getNick()) ? me.getNick() : "我";
        }
        EaseUser user = DemoHelper.getInstance().getContactList().get(username);
        if (user != null && !TextUtils.isEmpty(user.getNick())) {
            return user.getNick();
        }
        // This reads rows such as those written by PatientContactsListActivity.openChat. With no
        // row, or an empty stored name, the raw user name is shown.
        List<Friends> stored = FriendDaoOpe.queryForHxId(this, username);
        return stored != null && !stored.isEmpty() && !TextUtils.isEmpty(stored.get(0).getName())
                ? stored.get(0).getName() : username;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chat_back:
                finish();
                break;
            case R.id.chat_title:
            // The title and the detail button take the same path.
            case R.id.chat_detail:
                if (mIsGroup) {
                    // The group screen receives the id under "id", and the single screen receives
                    // it under SingleDoctorDetailActivity.ID.
                    startActivity(new Intent(this, GroupDetailActivity.class).putExtra("id", mToChatId));
                } else {
                    startActivity(new Intent(this, SingleDoctorDetailActivity.class)
                            .putExtra(SingleDoctorDetailActivity.ID, mToChatId));
                }
                break;
            case R.id.chat_send:
                String text = mInput.getText().toString().trim();
                // Whitespace-only input sends nothing and stays in the box.
                if (text.isEmpty()) {
                    return;
                }
                EMMessage message = EMMessage.createTxtSendMessage(text, mToChatId);
                if (mIsGroup) {
                    // createTxtSendMessage builds a one-to-one message, so a group id needs this
                    // type change before sending.
                    message.setChatType(EMMessage.ChatType.GroupChat);
                }
                EMClient.getInstance().chatManager().sendMessage(message);
                mInput.setText("");
                // Reloading here lets the new message appear without waiting for onResume.
                refresh();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mGroupGone);
        // Only clears the static if it still points here, since a newer chat screen may already
        // have replaced it.
        if (activityInstance == this) {
            activityInstance = null;
        }
    }
}
