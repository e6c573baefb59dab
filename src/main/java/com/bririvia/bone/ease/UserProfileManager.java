package com.bririvia.bone.ease;

import android.content.Context;

import com.bririvia.bone.utils.SharePrefUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;

/**
 * The signed-in user's own chat profile: the chat user name with the nickname and portrait saved at
 * login.
 */
public class UserProfileManager {
    private final Context mContext;
    private EaseUser mCurrentUser;

    UserProfileManager(Context context) {
        mContext = context;
    }

    /** Rebuilds the profile from the saved login data (read at once; nothing to wait for here). */
    public synchronized void asyncGetCurrentUserInfo() {
        EaseUser user = new EaseUser(EMClient.getInstance().getCurrentUser());
        user.setNick(SharePrefUtil.getString(mContext, "nickname", ""));
        user.setAvatar(SharePrefUtil.getString(mContext, "portrait", ""));
        mCurrentUser = user;
    }

    /** Null until asyncGetCurrentUserInfo has run. */
    public synchronized EaseUser getCurrentUserInfo() {
        return mCurrentUser;
    }
}
