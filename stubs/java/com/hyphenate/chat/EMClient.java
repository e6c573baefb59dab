// Stand-in for the Hyphenate chat SDK's EMClient (not served): an in-memory chat service where login and logout succeed.
package com.hyphenate.chat;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;

public class EMClient {
    /** Error code the SDK gives for an empty user name. */
    public static final int INVALID_USER_NAME = 101;

    private static final EMClient sInstance = new EMClient();

    private Context mContext;
    private volatile String mCurrentUser;
    private EMChatManager mChatManager = new EMChatManager(this);
    private EMGroupManager mGroupManager = new EMGroupManager();

    public static EMClient getInstance() {
        return sInstance;
    }

    /** Called once per app start; the service's state lives in memory, so it starts empty. */
    public synchronized void init(Context context) {
        mContext = context.getApplicationContext();
        mCurrentUser = null;
        mChatManager = new EMChatManager(this);
        mGroupManager = new EMGroupManager();
    }

    public Context getContext() {
        return mContext;
    }

    /** Signs in any non-empty user; the callback runs on the calling thread. */
    public void login(String username, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(username)) {
            if (callback != null) {
                callback.onError(INVALID_USER_NAME, "invalid user name");
            }
            return;
        }
        mCurrentUser = username;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** unbindToken is kept for the SDK's signature; there is no push token here. */
    public void logout(boolean unbindToken, EMCallBack callback) {
        mCurrentUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isLoggedInBefore() {
        return mCurrentUser != null;
    }

    public String getCurrentUser() {
        return mCurrentUser;
    }

    public synchronized EMChatManager chatManager() {
        return mChatManager;
    }

    public synchronized EMGroupManager groupManager() {
        return mGroupManager;
    }
}
