// Stand-in for the Hyphenate chat SDK's EMGroupManager (not served): groups known to the chat service, in memory.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

public class EMGroupManager {
    /** Error code the SDK gives for an unknown group id. */
    public static final int GROUP_INVALID_ID = 600;

    private final Map<String, EMGroup> mGroups = new HashMap<>();

    /** Groups live in memory, so there is nothing to load. */
    public void loadAllGroups() {
    }

    /**
     * The app creates its groups through its own server, which registers them with the chat service;
     * here a group id is known as soon as it is asked for.
     */
    public synchronized EMGroup getGroup(String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            return null;
        }
        EMGroup group = mGroups.get(groupId);
        if (group == null) {
            group = new EMGroup();
            mGroups.put(groupId, group);
        }
        return group;
    }

    public void blockGroupMessage(String groupId) throws HyphenateException {
        found(groupId).setMsgBlocked(true);
    }

    public void unblockGroupMessage(String groupId) throws HyphenateException {
        found(groupId).setMsgBlocked(false);
    }

    private EMGroup found(String groupId) throws HyphenateException {
        EMGroup group = getGroup(groupId);
        if (group == null) {
            throw new HyphenateException(GROUP_INVALID_ID, "invalid group id");
        }
        return group;
    }
}
