package com.bririvia.bone.manager;

import android.content.Context;

import com.bririvia.bone.greendao.DaoMaster;
import com.bririvia.bone.greendao.DaoSession;

/**
 * The app's greenDAO database "bone.db" and its session.
 */
public class DbManager {
    private static final String DB_NAME = "bone.db";
    private static DaoSession sDaoSession;

    /** Opens the database; the Application calls this once at start. */
    public static synchronized void init(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
        sDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static synchronized DaoSession getDaoSession(Context context) {
        if (sDaoSession == null) {
            init(context);
        }
        return sDaoSession;
    }
}
