/*
 * Stores and reads key–value pairs in one private SharedPreferences file chosen at construction,
 * reopening it by name from the application context on every call. put picks the typed setter from
 * the value's runtime type, while get picks the typed getter from the default's type. A value must
 * therefore be read back with a default of the same type it was written as. Every write (put,
 * remove, clear) ends in EditorApplier, which calls apply by reflection when it exists and
 * otherwise commit.
 */
package com.unicom.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * SharedPreferences工具类<br>
 * 使用前调用{@link #SharedPreferencesUtils(Context, String)}初始化
 */
public class SharedPreferencesUtils {
    /**
     * The application context is kept rather than the caller's, so a helper held in a long-lived
     * field does not pin an Activity.
     */
    private Context context;
    private String fileName;

    /**
     * 初始化
     *
     * @param context
     * @param fileName 配置文件名
     */
    public SharedPreferencesUtils(Context context, String fileName) {
        this.fileName = fileName;
        this.context = context.getApplicationContext();
    }

    /**
     * 向指定配置文件写入数据
     *
     * @param key 键
     * @param object 值
     */
    public void put(String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // The checks run in order and the first match wins. object must not be null, because null
        // fails every instanceof test and reaches toString() below.
        if (object instanceof String) {//判断写入的数据类型
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type is stored as its string form, e.g. a Double 2.5 becomes "2.5". Read
            // it back with a String default, since a Double default makes get return null.
            editor.putString(key, object.toString());
        }
        EditorApplier.apply(editor);
    }

    /**
     * 从指定配置文件读取相应键的值
     *
     * @param key 键
     * @param defaultObject 默认值
     * @return 读取的值,默认值类型不受支持时返回null
     */
    public Object get(String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);

        // If the stored value's type differs from the default's, the platform getter throws
        // ClassCastException, e.g. a key written as "5" and read with the Integer default 0.
        if (defaultObject instanceof String) {//判断读取的数据类型
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            // Reached for a null default or an unsupported type, without reading the file.
            return null;
        }
    }

    /**
     * 移除相应配置文件中的相应键值
     *
     * @param key 键
     */
    public void remove(String key) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        EditorApplier.apply(editor);
    }

    /**
     * 清除相应配置文件中的所有数据
     */
    public void clear() {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        EditorApplier.apply(editor);
    }

    /**
     * 查询相应配置文件中是否存在相应键
     *
     * @param key 键
     * @return 存在返回true, 否则false
     */
    public boolean contains(String key) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * 返回相应配置文件中的所有数据
     *
     * @return 数据
     */
    public Map<String, ?> getAll() {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // Returns every entry whatever its type, unlike get, which needs a typed default for each
        // key.
        return sp.getAll();
    }

    /**
     * android低版本SharedPreferences编辑器一些兼容性方法
     */
    private static class EditorApplier {
        /**
         * Looked up once, when the nested class is first used, so the reflection cost is paid once
         * per process.
         */
        private static final Method sApplyMethod = findApplyMethod();

        /**
         * {@link SharedPreferences.Editor}类无apply方法,则返回null,有则返回该方法
         *
         * @return apply方法或null
         */
        private static Method findApplyMethod() {
            Method applyMethod = null;
            try {
                applyMethod = SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) {
                // A missing method is not fatal: the null result sends every write to commit.
                e.printStackTrace();
            }
            return applyMethod;
        }

        /**
         * 应用数据存储
         *
         * @param editor {@link SharedPreferences.Editor} object
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    // apply updates the in-memory values at once and writes to disk in the
                    // background, so the caller's thread does not wait.
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            // Reached when apply is absent or its reflective call threw. commit writes
            // synchronously, and its boolean result is dropped.
            editor.commit();
        }
    }
}
