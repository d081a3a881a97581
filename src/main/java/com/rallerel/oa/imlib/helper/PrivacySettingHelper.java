/*
 * Caches one PrivacySetting in a static field backed by a JSON string stored in MMKV under
 * KEY_PRIVACY_SETTINGS. setPrivacySettings updates the cache and the storage together.
 * getPrivacySettings returns the cached object, and when the cache is null it parses the stored
 * JSON under a class lock.
 */
package com.rallerel.oa.imlib.helper;

import com.alibaba.fastjson.JSON;
import com.rallerel.oa.base.utils.MMKVUtil;

/**
 * 隐私设置，小配置项这里会做个缓存，避免频繁的解析
 *
 */
public class PrivacySettingHelper {

    public final static String KEY_PRIVACY_SETTINGS = "KEY_PRIVACY_SETTINGS";

    private static PrivacySetting settings;

    private PrivacySettingHelper() {
    }

    /**
     * 设置缓存并保存到本地，传 null 时清空缓存
     *
     * @param cache 隐私设置
     */
    public static void setPrivacySettings(PrivacySetting cache) {
        // Passing null clears the in-memory cache, so the next getPrivacySettings reloads from
        // storage.
        settings = cache;
        if (cache == null) {
            MMKVUtil.putString(KEY_PRIVACY_SETTINGS, "");
        } else {
            MMKVUtil.putString(KEY_PRIVACY_SETTINGS, JSON.toJSONString(cache));
        }
    }

    public static PrivacySetting getPrivacySettings() {
        // Double-checked read: the unlocked check serves the common cached case, and the second
        // check inside the lock stops two threads from both parsing.
        PrivacySetting temSettings = settings;
        if (temSettings!=null){
            return temSettings;
        }
        synchronized (PrivacySettingHelper.class){
            temSettings = settings;
            if (temSettings!=null){
                return temSettings;
            }
            String cache = MMKVUtil.getString(KEY_PRIVACY_SETTINGS, null);
            try {
                // Parse errors are swallowed, so a failed or null parse leaves settings null and
                // falls through to the default below.
                settings = JSON.parseObject(cache, PrivacySetting.class);
            }catch (Exception ignored){
            }
            if (settings == null) {
                // The default object is cached in memory only and is not written back to MMKV.
                settings = new PrivacySetting();
            }
        }
        return settings;
    }

}
