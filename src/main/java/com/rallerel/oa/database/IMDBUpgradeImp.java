/*
 * Acts as the create and upgrade callback for the IM SQLite helper. On creation it makes the
 * Friend and CrmBean tables when they are absent, and on upgrade it only logs both version
 * numbers. init registers this single shared instance with the helper and then calls the helper's
 * getInstance.
 */
package com.rallerel.oa.database;

import com.rallerel.oa.base.utils.LogUtil;
import com.rallerel.oa.database.helper.DBUpgradeInterface;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.rallerel.oa.imlib.bean.chat.Friend;
import com.rallerel.oa.imlib.db.IMSQLiteHelper;
import com.rallerel.oa.workspace.crm.bean.CrmBean;
import com.tencent.bugly.crashreport.CrashReport;
import android.database.sqlite.SQLiteDatabase;

public class IMDBUpgradeImp implements DBUpgradeInterface {

    private IMDBUpgradeImp() {
    }

    /**
     * The JVM initializes this holder on the first getInstance call, which gives one shared
     * instance without explicit locking.
     */
    private static class LazyHolder {
        private static final IMDBUpgradeImp INSTANCE = new IMDBUpgradeImp();
    }

    public static IMDBUpgradeImp getInstance() {
        return LazyHolder.INSTANCE;
    }

    public void init() {
        //设置数据库操作对象
        IMSQLiteHelper.addDbUpgradeInterface(this);
        IMSQLiteHelper.getInstance();
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {

        try {
            TableUtils.createTableIfNotExists(connectionSource, Friend.class);
            TableUtils.createTableIfNotExists(connectionSource, CrmBean.class);

        } catch (Throwable throwable) {
            CrashReport.postCatchedException(throwable);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        LogUtil.e("IMDBUpgradeImp", "  onUpgrade  oldVersion=" + oldVersion + "  ,newVersion=" + newVersion);
    }
}
