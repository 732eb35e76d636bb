package top.sydedor.dmstv.model.service;

import android.content.Context;

import top.sydedor.dmstv.model.dao.DaoMaster;
import top.sydedor.dmstv.model.dao.DaoSession;

/**
 * Opens the greenDAO database "dms.db" and keeps one session on it.
 */
public class DbHelper {

    private final DaoSession mDaoSession;

    public DbHelper(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "dms.db");
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
