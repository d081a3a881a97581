/*
 * Opens one OrmLite SQLite helper per database file, whose name comes from the stored user id and
 * the configured API address. getInstance caches helpers by that name. Schema creation and
 * upgrades are handed to listeners registered with addDbUpgradeInterface, which are called in
 * registration order.
 */
package com.rallerel.oa.imlib.db;

import android.content.Context;

import com.rallerel.oa.base.utils.AppUtils;
import com.rallerel.oa.base.utils.LogUtil;
import com.rallerel.oa.base.utils.MMKVUtil;
import com.rallerel.oa.database.helper.DBUpgradeInterface;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.rallerel.oa.imlib.config.IMConfig;
import com.tencent.bugly.crashreport.CrashReport;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IMSQLiteHelper extends OrmLiteSqliteOpenHelper {
    private static final String TAG = "IMSQLiteHelper";
    /**
     * Static and shared by every helper, so listeners should be added before a database file is
     * first opened or they miss its create or upgrade callback.
     */
    private static final ArrayList<DBUpgradeInterface> mDbUpgradeInterfaceList = new ArrayList<>();
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the stored and new versions on the
     * next open of each existing file.
     */
    private static final int DATABASE_VERSION = 8;
    /**
     * Keyed by database file name, so each user id gets its own helper; entries are never removed
     * here.
     */
    private static final Map<String, IMSQLiteHelper> sDbMap = new ConcurrentHashMap<>();

    public IMSQLiteHelper(Context context) {
        super(context, getDBName(), null, DATABASE_VERSION);
        LogUtil.e(TAG, " SQLiteHelper init database:" + getDBName());
    }

    public static void rebuildDatabase(Context context) {

    }

    /**
     * Database file name per user; the dev server gets its own file.
     */
    public static String getDBName() {
        String dbname;
        // The address comparison ignores case, and any address other than the development one uses
        // the mgoa prefix.
        if ("http://chat-dev.example:8092/".equalsIgnoreCase(IMConfig.getConfig().apiUrl)) {
            dbname = String.format("mgoadev-%s.db", MMKVUtil.getString("useruid", ""));
        } else {
            // For example, useruid "1001" gives "mgoa-1001.db", and all sessions without a stored
            // id share one file.
            dbname = String.format("mgoa-%s.db", MMKVUtil.getString("useruid", ""));
        }
        return dbname;
    }

    public static IMSQLiteHelper getInstance() {
        IMSQLiteHelper imSQLiteHelper = null;
        try {
            String dbKey = getDBName();
            if (sDbMap.containsKey(dbKey)) {
                imSQLiteHelper = sDbMap.get(dbKey);
            }
            if (imSQLiteHelper == null) {
                // The lock plus the re-read below stop two threads from creating two helpers for
                // the same name.
                synchronized (IMSQLiteHelper.class) {
                    // OrmLite's OpenHelperManager holds one helper class per process, and contacts use it.
                    imSQLiteHelper = sDbMap.get(dbKey);
                    if (imSQLiteHelper == null) {
                        imSQLiteHelper = new IMSQLiteHelper(AppUtils.INSTANCE.getContext());
                        sDbMap.put(dbKey, imSQLiteHelper);
                    }
                }
            }
        } catch (Throwable tr) {
            // Any failure, including construction, is printed and reported to Bugly, and the
            // method then returns null, so callers must handle a null helper.
            tr.printStackTrace();
            CrashReport.postCatchedException(tr);
        }
        return imSQLiteHelper;
    }

    /**
     * 添加数据库升级触发接口
     */
    public static void addDbUpgradeInterface(final DBUpgradeInterface dbui) {
        mDbUpgradeInterfaceList.add(dbui);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        LogUtil.e(TAG, "onCreate: dbVersion=" + DATABASE_VERSION);
        for (DBUpgradeInterface dbui : mDbUpgradeInterfaceList) {
            dbui.onCreate(database, connectionSource);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        LogUtil.e(TAG, "  onUpgrade  oldVersion=" + oldVersion + "  ,newVersion=" + newVersion);
        for (DBUpgradeInterface dbui : mDbUpgradeInterfaceList) {
            dbui.onUpgrade(database, connectionSource, oldVersion, newVersion);
        }
    }
}
