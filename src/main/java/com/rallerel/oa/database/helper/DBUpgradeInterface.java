/*
 * Callbacks for creating tables and for moving from oldVersion to newVersion, each given both the
 * SQLite database and the ORMLite connection source.
 */
package com.rallerel.oa.database.helper;

import com.j256.ormlite.support.ConnectionSource;
import android.database.sqlite.SQLiteDatabase;

/**
 * 升级接口
 */
public interface DBUpgradeInterface {

    void onCreate(SQLiteDatabase database, ConnectionSource connectionSource);

    void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion);

}
