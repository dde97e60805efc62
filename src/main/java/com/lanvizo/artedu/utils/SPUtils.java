package com.lanvizo.artedu.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * @description sp工具类
 */
public class SPUtils {
    /**
     * The editor field is replaced on every write and clear, so it only ever holds the most recent
     * editor.
     */
    private SharedPreferences sharedPreferences;// 保存键值对的文件
    private SharedPreferences.Editor editor;

    /**
     * 创建SPUtils对象
     *
     * @param name     指定sp的name
     * @param mode     指定MODE_PRIVATE等
     * @param activity 引用的Context
     */
    public SPUtils(Context activity, String name, int mode) {
        // The file is opened once per SPUtils instance, with name and mode passed straight to
        // Context.getSharedPreferences.
        this.sharedPreferences = activity.getSharedPreferences(name, mode);
    }

    /**
     * @param key   键
     * @param value 值
     */
    public void putString(String key, String value) {
        // Each put opens a fresh editor and applies at once, so one call writes one key; apply()
        // writes in the background and reports nothing back.
        editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * @param key 键
     * @param val 值
     */
    public void putInt(String key, int val) {
        editor = sharedPreferences.edit();
        editor.putInt(key, val);
        editor.apply();
    }

    /**
     * @param key   键
     * @param value 值
     */
    public void putLong(String key, long value) {
        editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * @param key   键
     * @param value 值
     */
    public void putFloat(String key, float value) {
        editor = sharedPreferences.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    /**
     * @param key   键
     * @param value 值
     */
    public void putBoolean(String key, boolean value) {
        editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * @param key      键
     * @param defValue 默认值
     */
    public String getString(String key, String defValue) {
        // Returns defValue when the key is absent; a key stored under another type throws
        // ClassCastException.
        return sharedPreferences.getString(key, defValue);
    }

    /**
     * @param key    键
     * @param defVal 默认值
     */
    public int getInt(String key, int defVal) {
        return sharedPreferences.getInt(key, defVal);
    }

    /**
     * @param key      键
     * @param defValue 默认值
     */
    public long getLong(String key, long defValue) {
        return sharedPreferences.getLong(key, defValue);
    }

    /**
     * @param key      键
     * @param defValue 默认值
     */
    public float getFloat(String key, float defValue) {
        return sharedPreferences.getFloat(key, defValue);
    }

    /**
     * @param key      键
     * @param defValue 默认值
     */
    public boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    // 以Map<String, ?>类型返回sharedPreferences中的全部数据
    public Map<String, ?> getAll() {
        // The returned map is not to be modified.
        return sharedPreferences.getAll();
    }

    // clear() 删除文件中全部数据
    public boolean clear() {
        editor = sharedPreferences.edit();
        editor.clear();
        // clear uses commit() rather than apply(), so it writes synchronously and returns whether
        // the write succeeded.
        return editor.commit();
    }
}
