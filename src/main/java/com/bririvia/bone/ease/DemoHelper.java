package com.bririvia.bone.ease;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bririvia.bone.ease.db.DemoDBManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.Map;

/**
 * Holds the chat setup: the chat client, the signed-in user's name, the contacts known to the chat
 * screens (kept in memory and in the contact table) and the user's own profile.
 */
public class DemoHelper {
    private static DemoHelper sInstance;

    private Context mAppContext;
    private Handler mHandler;
    private final DemoModel mModel = new DemoModel();
    private UserProfileManager mUserProfileManager;
    private Map<String, EaseUser> mContactList;
    private String mCurrentUserName;

    public static synchronized DemoHelper getInstance() {
        if (sInstance == null) {
            sInstance = new DemoHelper();
        }
        return sInstance;
    }

    /** Called once per app start, before any chat screen. */
    public synchronized void init(Context context) {
        mAppContext = context.getApplicationContext();
        mUserProfileManager = null;
        mContactList = null;
        mCurrentUserName = null;
        DemoDBManager.getInstance().closeDB();
        EMClient.getInstance().init(mAppContext);
    }

    public Context getContext() {
        return mAppContext;
    }

    /** Handler on the given looper (the main one), for chat work that must run on that thread. */
    public void initHandler(Looper looper) {
        mHandler = new Handler(looper);
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    public DemoModel getModel() {
        return mModel;
    }

    public synchronized UserProfileManager getUserProfileManager() {
        if (mUserProfileManager == null) {
            mUserProfileManager = new UserProfileManager(mAppContext);
        }
        return mUserProfileManager;
    }

    /** A new name also drops the contacts loaded for the previous user. */
    public synchronized void setCurrentUserName(String username) {
        if (mCurrentUserName == null || !mCurrentUserName.equals(username)) {
            mContactList = null;
        }
        mCurrentUserName = username;
    }

    public String getCurrentUserName() {
        return mCurrentUserName;
    }

    /** The contacts, read from the current user's contact table the first time. */
    public synchronized Map<String, EaseUser> getContactList() {
        if (mContactList == null) {
            mContactList = DemoDBManager.getInstance().getContactList();
        }
        return mContactList;
    }
}
