/*
 * Wraps one SharedPreferences file, named by the subclass through getName, behind typed getValue
 * overloads and a single putValue that dispatches on the value's runtime type. init must be called
 * before any other method, because every method uses the handle it sets. Each write opens its own
 * editor and commits synchronously.
 */
package com.valneza.herobyfit.db.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public abstract class SharedPreferencesUtil {

    /**
     * Null until init runs; no method checks it before use.
     */
    private SharedPreferences mSharedPreferences;

    protected abstract String getName();

    public void init(Context context){
        // MODE_PRIVATE limits the file to this app.
        mSharedPreferences=context.getSharedPreferences(getName(),Context.MODE_PRIVATE);
    }

    /**
     * The compiler picks the overload from the default's type, so the default must have the same
     * type as the stored value, or SharedPreferences throws ClassCastException.
     */
    protected int getValue(String key,int defValue){
        return mSharedPreferences.getInt(key,defValue);
    }

    protected float getValue(String key,float defValue){
        return mSharedPreferences.getFloat(key,defValue);
    }

    protected long getValue(String key,long defValue){
        return mSharedPreferences.getLong(key,defValue);
    }

    protected String getValue(String key,String defValue){
        return mSharedPreferences.getString(key,defValue);
    }

    protected boolean getValue(String key,boolean defValue){
        return mSharedPreferences.getBoolean(key,defValue);
    }

    protected Set<String> getValue(String key, Set<String> defValue){
        return mSharedPreferences.getStringSet(key,defValue);
    }

    /**
     * Takes Object so one method serves every type; a null value or an unlisted type such as
     * Double matches no branch and is dropped without notice. commit writes on the calling thread,
     * and its success flag is discarded.
     */
    protected void putValue(String key, Object value){
        if(value instanceof Integer){
            int newVal=(Integer)value;
            mSharedPreferences.edit().putInt(key,newVal).commit();
        }else if (value instanceof Float) {
            float newVal=(float)value;
            mSharedPreferences.edit().putFloat(key,newVal).commit();
        }else if (value instanceof Long) {
            long newVal=(long)value;
            mSharedPreferences.edit().putLong(key,newVal).commit();
        }else if (value instanceof String) {
            String newVal=(String)value;
            mSharedPreferences.edit().putString(key,newVal).commit();
        }else if (value instanceof Boolean) {
            boolean newVal=(boolean)value;
            mSharedPreferences.edit().putBoolean(key,newVal).commit();
        }else if (value instanceof Set) {
            Set <String> newVal= (Set<String>)value;
            mSharedPreferences.edit().putStringSet(key,newVal).commit();
        }
    }

    public boolean contains(String key){
        return mSharedPreferences.contains(key);
    }

    public Map<String,?> getAll(){
       return mSharedPreferences.getAll();
    }

    /**
     * Returns the commit result, which is false when the write fails.
     */
    public boolean remove(String key){
        return mSharedPreferences.edit().remove(key).commit();
    }

    /**
     * Removes every key in this file, including the login entries that reset keeps.
     */
    public boolean clear(){
       return mSharedPreferences.edit().clear().commit();
    }
}
