/*
 * Holds process-wide singletons: GenApplication.onCreate calls init, which builds the preferences
 * helper, the database helper and the Retrofit API from the base_url string resource, and the
 * static getters hand them out afterwards. Those three getters return null until init has run. The
 * Gson instance and the default EventBus exist from class load, so HttpFactory can already take
 * the Gson while init is building the API.
 */
package top.sydedor.dmstv.core;

import android.content.Context;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import top.sydedor.dmstv.R;
import top.sydedor.dmstv.model.http.HttpApi;
import top.sydedor.dmstv.model.http.HttpFactory;
import top.sydedor.dmstv.model.service.DbHelper;
import top.sydedor.dmstv.model.service.PreferencesHelper;

/**
 * Service locator for the app-wide HTTP API, preferences, database, Gson and event bus. GenApplication
 * calls init once at start.
 */
public class AppService {

    private static final Gson sGson = new Gson();
    private static HttpApi sHttpApi;
    private static PreferencesHelper sPreferencesHelper;
    private static DbHelper sDbHelper;

    static void init(Context context) {
        sPreferencesHelper = new PreferencesHelper(context);
        sDbHelper = new DbHelper(context);
        sHttpApi = HttpFactory.createHttpApi(context.getString(R.string.base_url));
    }

    public static HttpApi getHttpApi() {
        return sHttpApi;
    }

    public static PreferencesHelper getPreferencesHelper() {
        return sPreferencesHelper;
    }

    public static DbHelper getDbHelper() {
        return sDbHelper;
    }

    public static Gson getGson() {
        return sGson;
    }

    public static EventBus getBus() {
        return EventBus.getDefault();
    }
}
