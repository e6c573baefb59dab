/*
 * Maps Friends entities to rows of the FRIENDS table for greenDAO. Each row holds an autoincrement
 * id plus hxid, name and photo as text. DaoMaster calls createTable and dropTable when the schema
 * is created or upgraded. The bind methods fill insert and update statements, and the read methods
 * turn cursor columns starting at an offset back into entities. Column positions 0 to 3 in
 * Properties must stay aligned with the CREATE statement, the bind indexes 1 to 4 and the read
 * offsets.
 */
package com.bririvia.bone.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.bririvia.bone.bean.Friends;

/**
 * DAO for table "FRIENDS" (entity Friends), in the form greenDAO 3.2.2 generates.
 */
public class FriendsDao extends AbstractDao<Friends, Long> {

    public static final String TABLENAME = "FRIENDS";

    /**
     * Properties of entity Friends.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Marked as the primary key and mapped to "_id". Leaving it null on insert lets SQLite
         * assign one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Hxid = new Property(1, String.class, "hxid", false, "HXID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Photo = new Property(3, String.class, "photo", false, "PHOTO");
    }


    public FriendsDao(DaoConfig config) {
        super(config);
    }

    public FriendsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, creating over an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FRIENDS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"HXID\" TEXT," + // 1: hxid
                "\"NAME\" TEXT," + // 2: name
                "\"PHOTO\" TEXT);"); // 3: photo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIENDS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Friends entity) {
        // Clearing first keeps a null field unbound, so it is stored as SQL NULL rather than
        // keeping a value bound earlier on a reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind index is the column position plus one. For example, hxid at position 1 binds to
            // index 2.
            stmt.bindLong(1, id);
        }

        String hxid = entity.getHxid();
        if (hxid != null) {
            stmt.bindString(2, hxid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(4, photo);
        }
    }

    /**
     * The platform-statement twin of the method above. Both must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Friends entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String hxid = entity.getHxid();
        if (hxid != null) {
            stmt.bindString(2, hxid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(4, photo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets this entity's columns start anywhere in a wider cursor. The key is always
        // its first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Friends readEntity(Cursor cursor, int offset) {
        // A NULL column becomes a null field rather than zero or an empty string.
        Friends entity = new Friends( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // hxid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // photo
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Friends entity, int offset) {
        // Refreshes an existing object in place, with the same column order as the constructor
        // path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHxid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhoto(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(Friends entity, long rowId) {
        // Writes the generated row id back, so the entity carries its key after insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Friends entity) {
        if(entity != null) {
            // A null entity yields a null key instead of throwing.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Friends entity) {
        // A Friends with a null id counts as new. PatientContactsListActivity copies a stored id
        // to mark an existing row.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
