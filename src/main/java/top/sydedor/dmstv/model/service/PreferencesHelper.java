/*
 * Wraps one private SharedPreferences file and offers typed saves and reads for int, long and
 * string keys.
 */
package top.sydedor.dmstv.model.service;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's settings in the shared preferences file "dms_config".
 */
public class PreferencesHelper {

    private final SharedPreferences mPreferences;

    public PreferencesHelper(Context context) {
        mPreferences = context.getSharedPreferences("dms_config", Context.MODE_PRIVATE);
    }

    public void saveConfig(String key, int value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value, but no write error is reported.
        mPreferences.edit().putInt(key, value).apply();
    }

    public void saveConfig(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    public void saveConfig(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    /**
     * SharedPreferences throws ClassCastException when a key is read as a different type than it
     * was saved with, e.g. getInt on a value saved by the long overload.
     */
    public int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return mPreferences.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }
}
