package com.bririvia.bone.ease;

/**
 * Chat state flags of the signed-in user: whether the contacts were saved for the chat screens.
 */
public class DemoModel {
    private volatile boolean mContactSynced;

    public void setContactSynced(boolean synced) {
        mContactSynced = synced;
    }
}
