/*
 * Starts the app: onCreate first fills AppService, then reads the saved uid, account and token
 * from its preferences and loads the token into the shared HttpFactory interceptor, so requests
 * made later carry it. Activity lifecycle callbacks keep sActivities in step with the activities
 * that exist, and clear() finishes them. sUid and sAccount are static so other code can read the
 * signed-in user without a context.
 */
package top.sydedor.dmstv.core;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import top.sydedor.dmstv.R;
import top.sydedor.dmstv.model.http.HttpFactory;
import top.sydedor.dmstv.model.service.PreferencesHelper;
import top.sydedor.dmstv.util.CommonUtil;

/**
 * The application: sets up AppService, restores the saved session and keeps the open activities so
 * that clear() can finish them.
 */
public class GenApplication extends Application {

    /** Token sent while nobody is signed in. */
    public static final String LOGGED_OUT_TOKEN = "dms MDpiZThjNmIyY2VlNGRlMzFmYjgzOGYyNjJlMDlkNjc4Nw==";

    /**
     * Holds 0 when no uid has been saved, since 0 is the default passed to getInt below.
     */
    public static int sUid;
    public static String sAccount;

    /** Tells the user when the network connection is lost. */
    public static BroadcastReceiver ConnReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            // A null active network means no connection at all; one that exists but is not
            // connected is treated the same, so either case shows the toast.
            if (info == null || !info.isConnected()) {
                CommonUtil.showToastTip(context.getString(R.string.network_lost));
            }
        }
    };

    private static Context sContext;
    private static final List<Activity> sActivities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        // Must run before the preference reads below, since getPreferencesHelper returns null
        // until init has set it.
        AppService.init(this);

        PreferencesHelper preferences = AppService.getPreferencesHelper();
        sUid = preferences.getInt("uid", 0);
        sAccount = preferences.getString("account", null);
        // Logout stores "" under "dms ", which also means the logged-out token.
        String token = preferences.getString("dms ", "");
        HttpFactory.sHttpClient.setToken(token.isEmpty() ? LOGGED_OUT_TOKEN : token);

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                sActivities.add(activity);
            }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            // Removing on destroy keeps clear() from finishing activities that are already gone.
            @Override public void onActivityDestroyed(Activity activity) {
                sActivities.remove(activity);
            }
        });
    }

    public static Context getContext() {
        return sContext;
    }

    /** Finishes every open activity. */
    public static void clear() {
        // Iterates over a copy so that changes to sActivities during the loop, such as removals in
        // onActivityDestroyed, cannot disturb it.
        for (Activity activity : new ArrayList<>(sActivities)) {
            activity.finish();
        }
    }
}
