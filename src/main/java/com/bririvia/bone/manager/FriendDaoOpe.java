/*
 * Wraps greenDAO operations on Friends records in static helpers. Each helper takes a Context,
 * fetches a DaoSession from DbManager on every call and runs a single DAO operation or query. No
 * state is kept between calls, so the helpers can be called in any order.
 */
package com.bririvia.bone.manager;

import android.content.Context;

import com.bririvia.bone.bean.Friends;
import com.bririvia.bone.greendao.DaoSession;
import com.bririvia.bone.greendao.FriendsDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class FriendDaoOpe {

    // 插入单条数据
    public static void insertData(Context context, Friends stu) {
        DaoSession daoSession = DbManager.getDaoSession(context);
        daoSession.getFriendsDao().insertOrReplace(stu);
    }

    /**
     * Null or empty lists return before any session is fetched; otherwise all rows are written in
     * one transaction, each replacing any stored row with the same key.
     */
    public static void insertData(Context context, List<Friends> list) {
        if(list!=null&&list.size()>0) {
            DaoSession daoSession = DbManager.getDaoSession(context);
            daoSession.getFriendsDao().insertOrReplaceInTx(list);
        }
    }

    // 保存单条数据
    public static void saveData(Context context, Friends student) {
        DaoSession daoSession = DbManager.getDaoSession(context);
        // save inserts when the entity has no key yet and updates the stored row otherwise.
        daoSession.getFriendsDao().save(student);
    }

    // 删除单条记录
    public static void deleteData(Context context, Friends student) {
        DaoSession daoSession = DbManager.getDaoSession(context);
        daoSession.getFriendsDao().delete(student);
    }

    // 根据主键id删除记录
    public static void deleteByKeyData(Context context, long id) {
        DaoSession daoSession = DbManager.getDaoSession(context);
        daoSession.getFriendsDao().deleteByKey(id);
    }

    // 删除所有记录
    public static void deleteAllData(Context context) {
        DaoSession daoSession = DbManager.getDaoSession(context);
        daoSession.getFriendsDao().deleteAll();
    }

    // 修改数据
    public static void updateData(Context context, Friends student) {
        DaoSession daoSession = DbManager.getDaoSession(context);
        daoSession.getFriendsDao().update(student);
    }

    // 查询所有记录
    public static List<Friends> queryAll(Context context) {
        DaoSession daoSession = DbManager.getDaoSession(context);
        QueryBuilder<Friends> builder = daoSession.getFriendsDao().queryBuilder();
        return builder.build().list();
    }

    // 根据主键id查询记录
    public static List<Friends> queryForId(Context context, long id) {
        DaoSession daoSession = DbManager.getDaoSession(context);
        QueryBuilder<Friends> builder = daoSession.getFriendsDao().queryBuilder();
        // Returns a list rather than one entity; it is empty when no row has this id, so callers
        // must check its size.
        return builder.where(FriendsDao.Properties.Id.eq(id)).list();
    }

    public static List<Friends> queryForHxId(Context context, String hxid) {
        DaoSession daoSession = DbManager.getDaoSession(context);
        QueryBuilder<Friends> builder = daoSession.getFriendsDao().queryBuilder();
        // Same pattern as queryForId but matches the Hxid column, returning every row whose Hxid
        // equals the argument.
        return builder.where(FriendsDao.Properties.Hxid.eq(hxid)).list();
    }


}
