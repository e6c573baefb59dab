package com.bririvia.bone.ease.db;

import android.content.Context;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.List;

/**
 * Access to the signed-in user's chat contact table.
 */
public class UserDao {

    public UserDao(Context context) {
    }

    /** Adds the contacts, replacing stored ones with the same user name. */
    public void saveContactList(List<EaseUser> contactList) {
        DemoDBManager.getInstance().saveContactList(contactList);
    }
}
