/*
 * A process-wide singleton holding IM state: the application context, the app files directory, a
 * bitmap memory cache and a few public flags. init must run first. It creates the cache,
 * initializes XMPPManager and, unless the account is logged out, logs in again with the id and
 * password kept in MMKV. Until init runs, the context is null and the cache getters return null.
 */
package com.rallerel.oa.imlib.proxy;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.rallerel.oa.base.utils.MMKVUtil;
import com.rallerel.oa.imlib.config.Constants;
import com.rallerel.oa.imlib.db.dao.MachineDao;
import com.rallerel.oa.imlib.helper.IMLoginHelper;
import com.rallerel.oa.imlib.helper.PrivacySettingHelper;
import com.rallerel.oa.imlib.net.ChatNetManager;
import com.rallerel.oa.imlib.xmpp.XMPPManager;

/**
 * IM 库的全局状态
 */
public class IMProxy {
    public boolean IS_OPEN_RECEIPT = true;
    public boolean IS_OPEN_CLUSTER = false;
    public int mUserStatus;
    public boolean mUserStatusChecked;
    // 本端最近创建的群，收到自己的入群提示时不再重复建
    public String mRoomKeyLastCreate;
    public String mAppDir;

    private Context mContext;
    private LruCache<String, Bitmap> mBitmapCache;

    private IMProxy() {
    }

    public static IMProxy getInstance() {
        return LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        private static final IMProxy INSTANCE = new IMProxy();
    }

    /**
     * 应用启动时调用；已有登录会话时重新登录 IM
     */
    public void init(Application application) {
        mContext = application;
        mAppDir = application.getFilesDir().getAbsolutePath();
        // The budget is in bytes because sizeOf returns getByteCount. For example, a 256 MB heap
        // limit gives 16 MB of bitmaps before the least recently used entries are evicted.
        mBitmapCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 16)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
        XMPPManager.getInstance().init();
        if (!IMLoginHelper.isAccountLogout()) {
            // Missing stored values come through as empty strings.
            ChatNetManager.INSTANCE.loginIM(MMKVUtil.getString(Constants.KEY_USER_ID, ""),
                    MMKVUtil.getString(Constants.KEY_USER_PASSWORD, ""), null);
        }
    }

    /**
     * 登录后：开启多端登录时重置其他终端的状态
     */
    public void initMulti() {
        if (PrivacySettingHelper.getPrivacySettings().getMultipleDevices() == 1) {
            MachineDao.getInstance().resetMachineStatus();
        }
    }

    public Context getContext() {
        return mContext;
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return key == null || mBitmapCache == null ? null : mBitmapCache.get(key);
    }

    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        // An existing entry for the key is kept, not replaced; the lookup also marks it as
        // recently used.
        if (key != null && bitmap != null && mBitmapCache != null && getBitmapFromMemCache(key) == null) {
            mBitmapCache.put(key, bitmap);
        }
    }
}
