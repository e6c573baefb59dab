// Stand-in for the Hyphenate chat SDK's EMGroup (not served): a chat group's message-block flag.
package com.hyphenate.chat;

public class EMGroup {
    private volatile boolean mMsgBlocked;

    public boolean isMsgBlocked() {
        return mMsgBlocked;
    }

    void setMsgBlocked(boolean blocked) {
        mMsgBlocked = blocked;
    }
}
