/*
 * Keeps the chat contact table in a SQLite database named after the user who was signed in when it
 * was opened. Every public method is synchronized and goes through db(), which builds the open
 * helper lazily from DemoHelper's current user name and context. closeDB drops the helper, so the
 * next call reopens for whoever is signed in then. saveContactList upserts rows keyed by user
 * name, and getContactList reads every row into a map.
 */
package com.bririvia.bone.ease.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bririvia.bone.ease.DemoHelper;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat contact table, one database per signed-in user ("<user>_demo.db"). closeDB lets the next
 * access open the database of whoever is signed in then.
 */
public class DemoDBManager {
    private static final String TABLE = "contacts";
    private static final DemoDBManager sInstance = new DemoDBManager();

    private SQLiteOpenHelper mHelper;

    public static DemoDBManager getInstance() {
        return sInstance;
    }

    /**
     * The helper is built once per open. A user name change without closeDB keeps using the
     * earlier user's file.
     */
    private SQLiteDatabase db() {
        if (mHelper == null) {
            String user = DemoHelper.getInstance().getCurrentUserName();
            Context context = DemoHelper.getInstance().getContext();
            mHelper = new SQLiteOpenHelper(context, (user == null ? "" : user) + "_demo.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // username is the primary key, so a user name has at most one row.
                    db.execSQL("CREATE TABLE " + TABLE + " (username TEXT PRIMARY KEY, nick TEXT, avatar TEXT)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return mHelper.getWritableDatabase();
    }

    public synchronized void saveContactList(List<EaseUser> users) {
        SQLiteDatabase db = db();
        for (EaseUser user : users) {
            ContentValues values = new ContentValues();
            values.put("username", user.getUsername());
            values.put("nick", user.getNick());
            values.put("avatar", user.getAvatar());
            // replace removes any row with the same username before inserting, so saving a contact
            // twice leaves one row holding the latest nick and avatar.
            db.replace(TABLE, null, values);
        }
    }

    public synchronized Map<String, EaseUser> getContactList() {
        Map<String, EaseUser> users = new HashMap<>();
        Cursor cursor = db().query(TABLE, new String[]{"username", "nick", "avatar"}, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                EaseUser user = new EaseUser(cursor.getString(0));
                user.setNick(cursor.getString(1));
                user.setAvatar(cursor.getString(2));
                // The map is keyed by the username column. An empty table gives an empty map.
                users.put(user.getUsername(), user);
            }
        } finally {
            cursor.close();
        }
        return users;
    }

    public synchronized void closeDB() {
        if (mHelper != null) {
            mHelper.close();
            // With the helper nulled, the next db() call opens a helper for the then-current user
            // name.
            mHelper = null;
        }
    }
}
