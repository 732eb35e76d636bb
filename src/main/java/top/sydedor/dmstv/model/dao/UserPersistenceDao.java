/*
 * Maps UserPersistence entities to the USER_PERSISTENCE table for greenDAO. createTable and
 * dropTable issue the DDL, the bindValues pair writes an entity into an insert or update
 * statement, and readKey and readEntity turn cursor columns back into entities. Column order is
 * fixed, with index 0 the _id key and index 1 the JSON_INFO text; the Properties ordinals, the
 * binding positions and the cursor offsets all rely on it.
 */
package top.sydedor.dmstv.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import top.sydedor.dmstv.model.pojo.UserPersistence;

/**
 * DAO for table "USER_PERSISTENCE".
 */
public class UserPersistenceDao extends AbstractDao<UserPersistence, Long> {

    public static final String TABLENAME = "USER_PERSISTENCE";

    /**
     * Properties of entity UserPersistence.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property JsonInfo = new Property(1, String.class, "jsonInfo", false, "JSON_INFO");
    }

    public UserPersistenceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "USER_PERSISTENCE"
        // (...), so creating a table that already exists does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_PERSISTENCE\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"JSON_INFO\" TEXT);"); // 1: jsonInfo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_PERSISTENCE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserPersistence entity) {
        // A null jsonInfo binds nothing. Clearing first makes that column NULL instead of leaving
        // the previous entity's JSON on a reused statement.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        String jsonInfo = entity.getJsonInfo();
        if (jsonInfo != null) {
            stmt.bindString(2, jsonInfo);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserPersistence entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        String jsonInfo = entity.getJsonInfo();
        if (jsonInfo != null) {
            stmt.bindString(2, jsonInfo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Statement indexes start at 1 but cursor columns at 0; offset lets the entity be read
        // from a wider row, such as a join, where its columns do not start at 0.
        return cursor.getLong(offset + 0);
    }

    @Override
    public UserPersistence readEntity(Cursor cursor, int offset) {
        return new UserPersistence(
                cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // jsonInfo
        );
    }

    @Override
    public void readEntity(Cursor cursor, UserPersistence entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setJsonInfo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserPersistence entity, long rowId) {
        // SQLite's row id for an INTEGER PRIMARY KEY column is the _id value itself, so copying it
        // gives the entity its stored key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserPersistence entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserPersistence entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
