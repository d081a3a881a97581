/*
 * Wraps Tencent MMKV as a static key-value store that stands in for SharedPreferences. init starts
 * MMKV and moves the default preferences into it, and the import methods copy a named
 * SharedPreferences file into the MMKV file with the same ID. Typed put, get, remove, clear and
 * contains methods all resolve their instance through getMMKV or getMMKVMultiProcess, which map a
 * null or empty ID to PREFERENCE_NAME. Both resolvers open MULTI_PROCESS_MODE instances, so a
 * plain method and its MultiProcess twin with the same ID read and write the same store. Every
 * call that opens an instance needs init to have run first.
 */
package com.rallerel.oa.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.Set;

public class MMKVUtil {
    /**
     * The file ID used whenever a fileID argument is null or empty, and the file that init
     * imports. It is public and not final, so reassigning it redirects every later default-file
     * call.
     */
    public static String PREFERENCE_NAME = "MGTVCommon";
    public static String PREFERENCE_NAME_MULTI = "MGTVCommonMulti";
    /**
     * Name of a SharedPreferences file that holds one boolean marker per imported preference name,
     * keyed by that name.
     */
    public static String PREFERENCE_NAME_IMPORT = "mgtv_import";

    private static final String TAG = "MMKVUtil";

    /**
     * MMKV.initialize must come before any mmkvWithID call, so this runs first. Its import then
     * clears the old default SharedPreferences, because the two-argument overload passes
     * clearOldSp as true.
     */
    public static void init(Context context) {
        MMKV.initialize(context);
        importFromSharedPreferences(context, PREFERENCE_NAME);
    }

    /**
     * Uses clearOldSp true, so the source SharedPreferences is emptied once its entries are
     * copied.
     */
    public static void importFromSharedPreferences(Context context, String preferenceName) {
        importFromSharedPreferences(context, preferenceName, true);
    }

    /**
     * Imports the SharedPreferences file of the same name into its MMKV file.
     * The first import is recorded in PREFERENCE_NAME_IMPORT; the file is not imported again after that.
     *
     * @param context
     * @param preferenceName name of the SharedPreferences file and of the MMKV file it is imported into
     * @param clearOldSp Whether or not to clear SP after import
     */
    public static void importFromSharedPreferences(Context context, String preferenceName, boolean clearOldSp) {
        // Without this guard, getMMKV would resolve an empty name to the default PREFERENCE_NAME
        // file.
        if (TextUtils.isEmpty(preferenceName))
            return;

        // The instance is opened before the marker is checked, so it is created even when no
        // import happens.
        MMKV mmkv = getMMKV(preferenceName);
        SharedPreferences sharedPreferencesImport = context.getSharedPreferences(PREFERENCE_NAME_IMPORT, Context.MODE_PRIVATE);
        // A missing marker reads as false, so a name that was never imported goes on to the copy
        // step.
        if (sharedPreferencesImport != null && !sharedPreferencesImport.getBoolean(preferenceName, false)) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
            // An empty source sets no marker, so the check runs again on each call until the file
            // has entries.
            if (sharedPreferences.getAll() != null && sharedPreferences.getAll().size() > 0) {
                mmkv.importFromSharedPreferences(sharedPreferences);
                if(clearOldSp) {
                    // commit writes synchronously, so the old file is already empty when the
                    // marker is stored.
                    sharedPreferences.edit().clear().commit();
                }
                // The marker is written last and stops all later imports of this name. For
                // example, SharedPreferences {a=1} is imported and marked, and a key b=2 added
                // afterwards is never copied.
                sharedPreferencesImport.edit().putBoolean(preferenceName, true).commit();
            }
        }
    }

    public static void importFromSharedPreferencesMultiProcess(Context context, String multiProcessFileName) {
        // Defaults to keeping the SharedPreferences file, unlike the single-file import.
        importFromSharedPreferencesMultiProcess(context, multiProcessFileName, false);
    }

    /**
     * Imports the SharedPreferences file into the multi-process MMKV file of the same name,
     * only while that MMKV file is still empty.
     */
    public static void importFromSharedPreferencesMultiProcess(Context context, String multiProcessFileName, boolean clearOldSP) {
        MMKV mmkv = getMMKVMultiProcess(multiProcessFileName);
        // No marker is kept here; an empty MMKV file is the only gate. Because the source is kept
        // by default, emptying the MMKV file (for example with clearMultiProcess) means the next
        // call copies the old entries back in.
        if (mmkv.count() == 0) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(multiProcessFileName, Context.MODE_PRIVATE);
            if (sharedPreferences.getAll() != null && sharedPreferences.getAll().size() > 0) {
                mmkv.importFromSharedPreferences(sharedPreferences);
                if (clearOldSP) {
                    sharedPreferences.edit().clear().commit();
                }
            }
        }
    }

    //region Put

    public static boolean putBoolean(String key, boolean value) {
        // A null fileID makes put fall back to PREFERENCE_NAME; the primitive is autoboxed and
        // sorted by type inside put.
        return put(null, key, value);
    }

    public static boolean putBoolean(String fileID, String key, boolean value) {
        return put(fileID, key, value);
    }

    public static boolean putBooleanMultiProcess(String key, boolean value) {
        return putMultiProcess(null, key, value);
    }

    public static boolean putBooleanMultiProcess(String multiProcessFileID, String key, boolean value) {
        return putMultiProcess(multiProcessFileID, key, value);
    }

    public static boolean putInt(String key, int value) {
        return put(null, key, value);
    }

    public static boolean putInt(String fileID, String key, int value) {
        return put(fileID, key, value);
    }

    public static boolean putIntMultiProcess(String key, int value) {
        return putMultiProcess(null, key, value);
    }

    public static boolean putIntMultiProcess(String multiProcessFileID, String key, int value) {
        return putMultiProcess(multiProcessFileID, key, value);
    }

    public static boolean putLong(String key, long value) {
        return put(null, key, value);
    }

    public static boolean putLong(String fileID, String key, long value) {
        return put(fileID, key, value);
    }

    public static boolean putLongMultiProcess(String key, long value) {
        return putMultiProcess(null, key, value);
    }

    public static boolean putLongMultiProcess(String multiProcessFileID, String key, long value) {
        return putMultiProcess(multiProcessFileID, key, value);
    }

    public static boolean putFloat(String key, float value) {
        return put(null, key, value);
    }

    public static boolean putFloat(String fileID, String key, float value) {
        return put(fileID, key, value);
    }

    public static boolean putFloatMultiProcess(String key, float value) {
        return putMultiProcess(null, key, value);
    }

    public static boolean putFloatMultiProcess(String multiProcessFileID, String key, float value) {
        return putMultiProcess(multiProcessFileID, key, value);
    }

    public static boolean putDouble(String key, double value) {
        return put(null, key, value);
    }

    public static boolean putDouble(String fileID, String key, double value) {
        return put(fileID, key, value);
    }

    public static boolean putDoubleMultiProcess(String key, double value) {
        return putMultiProcess(null, key, value);
    }

    public static boolean putDoubleMultiProcess(String multiProcessFileID, String key, double value) {
        return putMultiProcess(multiProcessFileID, key, value);
    }

    public static boolean putString(String key, String value) {
        return put(null, key, value);
    }

    public static boolean putString(String fileID, String key, String value) {
        return put(fileID, key, value);
    }

    public static boolean putStringMultiProcess(String key, String value) {
        return putMultiProcess(null, key, value);
    }

    public static boolean putStringMultiProcess(String multiProcessFileID, String key, String value) {
        return putMultiProcess(multiProcessFileID, key, value);
    }

    /**
     * Null fileID resolves to the default file through getMMKV.
     */
    public static boolean putBytes(String key, byte[] value) {
        return putBytes(null, key, value);
    }

    public static boolean putBytes(String fileID, String key, byte[] value) {
        // Unlike put, this goes straight to encode and skips the null-key and null-value checks.
        MMKV mmkv = getMMKV(fileID);
        if (mmkv == null) return false;
        return mmkv.encode(key, value);
    }

    public static boolean putBytesMultiProcess(String key, byte[] value) {
        return putBytesMultiProcess(null, key, value);
    }

    public static boolean putBytesMultiProcess(String multiProcessFileID, String key, byte[] value) {
        MMKV mmkv = getMMKVMultiProcess(multiProcessFileID);
        if (mmkv == null) return false;
        return mmkv.encode(key, value);
    }

    public static boolean putParcelable(String key, Parcelable parcelable) {
        return putParcelable(null, key, parcelable);
    }

    public static boolean putParcelable(String fileID, String key, Parcelable parcelable) {
        // Also calls encode directly instead of going through put's type dispatch.
        MMKV mmkv = getMMKV(fileID);
        if (mmkv == null) return false;
        return mmkv.encode(key, parcelable);
    }

    public static boolean putParcelableMultiProcess(String key, Parcelable parcelable) {
        return putParcelableMultiProcess(null, key, parcelable);
    }

    public static boolean putParcelableMultiProcess(String multiProcessFileID, String key, Parcelable parcelable) {
        MMKV mmkv = getMMKVMultiProcess(multiProcessFileID);
        if (mmkv == null) return false;
        return mmkv.encode(key, parcelable);
    }

    //endregion

    //region Get

    // 默认的getXx方法，前者为Key，后者是默认值，如果找不到对应的key，则返回默认值。

    public static boolean getBoolean(String key, boolean defaultValue) {
        // The default is returned both when the key is absent and when no instance is obtained.
        return getBoolean(null, key, defaultValue);
    }

    public static boolean getBoolean(String fileID, String key, boolean defaultValue) {
        MMKV mmkv = getMMKV(fileID);
        if (mmkv == null) return defaultValue;
        return mmkv.decodeBool(key, defaultValue);
    }

    public static boolean getBooleanMultiProcess(String key, boolean defaultValue) {
        return getBooleanMultiProcess(null, key, defaultValue);
    }

    public static boolean getBooleanMultiProcess(String fileID, String key, boolean defaultValue) {
        MMKV mmkv = getMMKVMultiProcess(fileID);
        if (mmkv == null) return defaultValue;
        return mmkv.decodeBool(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return getInt(null, key, defaultValue);
    }

    public static int getInt(String fileID, String key, int defaultValue) {
        MMKV mmkv = getMMKV(fileID);
        if (mmkv == null) return defaultValue;
        // An absent key yields defaultValue; the instance null check only covers getMMKV returning
        // null.
        return mmkv.decodeInt(key, defaultValue);
    }

    public static int getIntMultiProcess(String key, int defaultValue) {
        return getIntMultiProcess(null, key, defaultValue);
    }

    public static int getIntMultiProcess(String fileID, String key, int defaultValue) {
        MMKV mmkv = getMMKVMultiProcess(fileID);
        if (mmkv == null) return defaultValue;
        return mmkv.decodeInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return getLong(null, key, defaultValue);
    }

    public static long getLong(String fileID, String key, long defaultValue) {
        MMKV mmkv = getMMKV(fileID);
        if (mmkv == null) return defaultValue;
        return mmkv.decodeLong(key, defaultValue);
    }

    public static long getLongMultiProcess(String key, long defaultValue) {
        return getLongMultiProcess(null, key, defaultValue);
    }

    public static long getLongMultiProcess(String fileID, String key, long defaultValue) {
        MMKV mmkv = getMMKVMultiProcess(fileID);
        if (mmkv == null) return defaultValue;
        return mmkv.decodeLong(key, defaultValue);
    }

    public static float getFloat(String key, float defaultValue) {
        return getFloat(null, key, defaultValue);
    }

    public static float getFloat(String fileID, String key, float defaultValue) {
        MMKV mmkv = getMMKV(fileID);
        if (mmkv == null) return defaultValue;
        return mmkv.decodeFloat(key, defaultValue);
    }

    public static float getFloatMultiProcess(String key, float defaultValue) {
        return getFloatMultiProcess(null, key, defaultValue);
    }

    public static float getFloatMultiProcess(String fileID, String key, float defaultValue) {
        MMKV mmkv = getMMKVMultiProcess(fileID);
        if (mmkv == null) return defaultValue;
        return mmkv.decodeFloat(key, defaultValue);
    }

    public static double getDouble(String key, double defaultValue) {
        return getDouble(null, key, defaultValue);
    }

    public static double getDouble(String fileID, String key, double defaultValue) {
        MMKV mmkv = getMMKV(fileID);
        if (mmkv == null) return defaultValue;
        return mmkv.decodeDouble(key, defaultValue);
    }

    public static double getDoubleMultiProcess(String key, double defaultValue) {
        return getDoubleMultiProcess(null, key, defaultValue);
    }

    public static double getDoubleMultiProcess(String fileID, String key, double defaultValue) {
        MMKV mmkv = getMMKVMultiProcess(fileID);
        if (mmkv == null) return defaultValue;
        return mmkv.decodeDouble(key, defaultValue);
    }

    public static String getString(String key, String defaultStringValue) {
        return getString(null, key, defaultStringValue);
    }

    public static String getString(String fileID, String key, String defaultValue) {
        MMKV mmkv = getMMKV(fileID);
        if (mmkv == null) return defaultValue;
        // decodeString gets defaultValue as its fallback for a missing key.
        return mmkv.decodeString(key, defaultValue);
    }

    public static String getStringMultiProcess(String key, String defaultStringValue) {
        return getStringMultiProcess(null, key, defaultStringValue);
    }

    public static String getStringMultiProcess(String fileID, String key, String defaultValue) {
        MMKV mmkv = getMMKVMultiProcess(fileID);
        if (mmkv == null) return defaultValue;
        return mmkv.decodeString(key, defaultValue);
    }

    /**
     * No default parameter: a missing instance gives null.
     */
    public static byte[] getBytes(String key) {
        return getBytes(null, key);
    }

    public static byte[] getBytes(String fileID, String key) {
        MMKV mmkv = getMMKV(fileID);
        if (mmkv == null) return null;
        return mmkv.decodeBytes(key);
    }

    public static byte[] getBytesMultiProcess(String key) {
        return getBytesMultiProcess(null, key);
    }

    public static byte[] getBytesMultiProcess(String fileID, String key) {
        MMKV mmkv = getMMKVMultiProcess(fileID);
        if (mmkv == null) return null;
        return mmkv.decodeBytes(key);
    }

    public static <T extends Parcelable> T getParcelable(String key, Class<T> tClass) {
        return getParcelable(null, key, tClass);
    }

    public static <T extends Parcelable> T getParcelable(String fileID, String key, Class<T> tClass) {
        MMKV mmkv = getMMKV(fileID);
        if (mmkv == null) return null;
        // tClass tells decodeParcelable which Parcelable type to rebuild from the stored bytes.
        return mmkv.decodeParcelable(key, tClass);
    }

    public static <T extends Parcelable> T getParcelableMultiProcess(String key, Class<T> tClass) {
        return getParcelableMultiProcess(null, key, tClass);
    }

    public static <T extends Parcelable> T getParcelableMultiProcess(String multiProcessFileID, String key, Class<T> tClass) {
        MMKV mmkv = getMMKVMultiProcess(multiProcessFileID);
        if (mmkv == null) return null;
        return mmkv.decodeParcelable(key, tClass);
    }

    //endregion

    public static void removeKey(String key) {
        // Removes from the PREFERENCE_NAME file, because a null ID resolves to it.
        removeKey(null, key);
    }

    public static void removeKey(String fileID, String key) {
        MMKV mmkv = getMMKV(fileID);
        if (mmkv != null) mmkv.remove(key);
    }

    public static void removeKeyMultiProcess(String key) {
        removeKeyMultiProcess(null, key);
    }

    public static void removeKeyMultiProcess(String fileID, String key) {
        MMKV mmkv = getMMKVMultiProcess(fileID);
        if (mmkv != null) mmkv.remove(key);
    }

    public static void clear() {
        // Empties the PREFERENCE_NAME file, which also holds the data imported by init.
        clear(null);
    }

    /**
     * 这里千万不要在通过此方法清除，否则会把之前保存的所有Key都清除掉。
     * @param fileID
     */
    public static void clear(String fileID) {
        MMKV mmkv = getMMKV(fileID);
        if (mmkv != null) mmkv.clear();
    }

    public static void clearMultiProcess() {
        clearMultiProcess(null);
    }

    /**
     * Resolves the same instance that clear(String) would for this ID, since both resolvers use
     * the same mode.
     */
    public static void clearMultiProcess(String multiProcessFileID) {
        MMKV mmkv = getMMKVMultiProcess(multiProcessFileID);
        if (mmkv != null) mmkv.clear();
    }

    public static boolean containsKey(String key) {
        return containsKey(null, key);
    }

    /**
     * Returns false when no instance is obtained, which matches an absent key.
     */
    public static boolean containsKey(String fileID, String key) {
        MMKV mmkv = getMMKV(fileID);
        if (mmkv == null) return false;
        return mmkv.containsKey(key);
    }

    public static boolean containsKeyMultiProcess(String key) {
        return containsKeyMultiProcess(null, key);
    }

    public static boolean containsKeyMultiProcess(String multiProcessFileID, String key) {
        MMKV mmkv = getMMKVMultiProcess(multiProcessFileID);
        if (mmkv == null) return false;
        return mmkv.containsKey(key);
    }

    //region Get MMKV
    public static MMKV getMMKV(String fileID) {
        // For example, putInt("k", 1) followed by getIntMultiProcess("k", 0) returns 1, because
        // both resolve to PREFERENCE_NAME in MULTI_PROCESS_MODE.
        if (TextUtils.isEmpty(fileID)) {
            return MMKV.mmkvWithID(PREFERENCE_NAME, MMKV.MULTI_PROCESS_MODE);
        } else {
            return MMKV.mmkvWithID(fileID, MMKV.MULTI_PROCESS_MODE);
        }
    }

    /**
     * Same instance as getMMKV(null) or getMMKV("").
     */
    public static MMKV getMMKV() {
        return MMKV.mmkvWithID(PREFERENCE_NAME, MMKV.MULTI_PROCESS_MODE);
    }

    public static MMKV getMMKVMultiProcess(String multiProcessFileID) {
        // Same rule as getMMKV: null or empty falls back to PREFERENCE_NAME.
        if (TextUtils.isEmpty(multiProcessFileID)) {
            return MMKV.mmkvWithID(PREFERENCE_NAME, MMKV.MULTI_PROCESS_MODE);
        } else {
            return MMKV.mmkvWithID(multiProcessFileID, MMKV.MULTI_PROCESS_MODE);
        }
    }

    public static MMKV getMMKVMultiProcess() {
        return MMKV.mmkvWithID(PREFERENCE_NAME, MMKV.MULTI_PROCESS_MODE);
    }

    //endregion

    private static boolean put(String fileID, String key, Object object) {
        // Shared body of the typed put wrappers. It picks an encode overload from the boxed
        // runtime type and returns encode's result, or false.
        MMKV mmkv = getMMKV(fileID);
        if (mmkv == null) return false;
        boolean result = false;
        // A null key or value writes nothing and returns false. For example, putString("k", null)
        // leaves any existing "k" unchanged.
        if (key == null || object == null) return result;
        // The wrapper's autoboxing decides the branch: putInt(key, 5) arrives as Integer and is
        // written with encode(key, int).
        if (object instanceof Boolean) {
            result = mmkv.encode(key, (boolean) object);
        } else if (object instanceof Integer) {
            result = mmkv.encode(key, (int) object);
        } else if (object instanceof Long) {
            result = mmkv.encode(key, (long) object);
        } else if (object instanceof Float) {
            result = mmkv.encode(key, (float) object);
        } else if (object instanceof Double) {
            result = mmkv.encode(key, (double) object);
        } else if (object instanceof String) {
            result = mmkv.encode(key, (String) object);
        } else if (object instanceof Set) {
            result = mmkv.encode(key, (Set<String>) object);
        } else {
            // Any other type is logged and result stays false, so nothing is stored.
            LogUtil.e(TAG, "unknown type: " + object.getClass());
        }
        return result;
    }

    private static boolean putMultiProcess(String multiProcessFileID, String key, Object object) {
        // Same dispatch as put; only the resolver differs, and it opens the same instance for the
        // same ID.
        MMKV mmkv = getMMKVMultiProcess(multiProcessFileID);
        if (mmkv == null) return false;
        boolean result = false;
        if (key == null || object == null) return result;

        if (object instanceof Boolean) {
            result = mmkv.encode(key, (boolean) object);
        } else if (object instanceof Integer) {
            result = mmkv.encode(key, (int) object);
        } else if (object instanceof Long) {
            result = mmkv.encode(key, (long) object);
        } else if (object instanceof Float) {
            result = mmkv.encode(key, (float) object);
        } else if (object instanceof Double) {
            result = mmkv.encode(key, (double) object);
        } else if (object instanceof String) {
            result = mmkv.encode(key, (String) object);
        } else if (object instanceof Set) {
            result = mmkv.encode(key, (Set<String>) object);
        } else {
            LogUtil.e(TAG, "unknown type: " + object.getClass());
        }
        return result;
    }
}
