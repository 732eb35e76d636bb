/*
 * Saves the logged-in user in three places and reads it back from one of them. cacheUser writes
 * the id, phone and save time to preferences, copies id and phone into static fields of
 * GenApplication, and replaces the user table's rows with one JSON row. fetchUser returns the
 * first stored row as a User, so cacheUser must have run before it.
 */
package top.sydedor.dmstv.model.service;

import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.Query;

import top.sydedor.dmstv.core.AppService;
import top.sydedor.dmstv.core.GenApplication;
import top.sydedor.dmstv.model.dao.UserPersistenceDao;
import top.sydedor.dmstv.model.pojo.User;
import top.sydedor.dmstv.model.pojo.UserPersistence;

public class ModelHelper {

    /**
     * 保存用户信息到数据库
     * @param user
     */
    public static void cacheUser(User user){
        AppService.getPreferencesHelper().saveConfig("uid", user.getId());
        AppService.getPreferencesHelper().saveConfig("account", user.getPhone());
        // Stores the save moment in epoch milliseconds under "time_stamp".
        AppService.getPreferencesHelper().saveConfig("time_stamp", System.currentTimeMillis());

        GenApplication.sUid = user.getId();
        GenApplication.sAccount = user.getPhone();

        UserPersistenceDao userDao = AppService.getDbHelper()
                .getDaoSession().getUserPersistenceDao();
        //删除原有的用户信息
        DeleteQuery<UserPersistence> deleteQuery = userDao.queryBuilder().buildDelete();
        // Deletes every existing row first, so the table holds only the row inserted below.
        // Entities already loaded stay in memory because they are not detached.
        deleteQuery.executeDeleteWithoutDetachingEntities();

        UserPersistence userPersistence = new UserPersistence();
        userPersistence.setId(user.getId());
        // Gson serializes the whole User into the row's text column, and fetchUser parses it back.
        userPersistence.setJsonInfo(AppService.getGson().toJson(user));
        userDao.insert(userPersistence);
    }


    public static User fetchUser(){
        UserPersistenceDao userDao = AppService.getDbHelper()
                .getDaoSession().getUserPersistenceDao();
        Query<UserPersistence> query = userDao.queryBuilder().build();
        List<UserPersistence> users = query.list();

        // Reads only the first row. If the table is empty, get(0) throws.
        return AppService.getGson().fromJson(users.get(0).getJsonInfo(), User.class);
    }
}
