/*
 * Wraps one private SharedPreferences file named "crp" as a lazily created singleton, built from
 * the context returned by AppContextHolder.getContext. Reads go straight to SharedPreferences.
 * Every write and clear goes through one shared Editor and is committed synchronously, so the
 * calling thread waits until the change is persisted.
 */
package com.caltenex.ble.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.caltenex.ble.utils.AppContextHolder;

public class PrefsManager {

    private static volatile PrefsManager instance;
    private SharedPreferences preferences;
    /**
     * One Editor is kept for the lifetime of the instance and shared by every put and clear.
     */
    private SharedPreferences.Editor editor;

    private PrefsManager(Context context) {
        preferences = context.getSharedPreferences("crp", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * This is double-checked locking. The volatile field lets other threads see the fully built
     * instance, and the second null check inside the lock stops two racing callers from each
     * building one.
     */
    private static void initInstance(Context context){
        if (instance == null) {
            synchronized (PrefsManager.class) {
                if (instance == null) {
                    instance = new PrefsManager(context);
                }
            }
        }
    }

    public static PrefsManager getInstance(){

        if (instance == null) {
            Context appContext = AppContextHolder.getContext();
            initInstance(appContext);
        }
        return instance;
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void clear() {
        editor.clear();
        editor.commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }


    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }



    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

}
