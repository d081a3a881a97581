/*
 * Opens and versions the contacts SQLite database through OrmLite, with one database file per
 * logged-in user id read from MMKV. Creation builds the tables, and an upgrade drops them and
 * builds them again, so stored contacts are discarded and must be reloaded. The guest build only
 * ever creates or drops the friend table. Errors are printed and reported to Bugly instead of
 * being thrown.
 */
package com.rallerel.oa.contacts.db

import android.content.Context
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.MMKVUtil
import com.rallerel.oa.conatcts_api.model.DepartmentList
import com.rallerel.oa.conatcts_api.model.FriendList
import com.rallerel.oa.conatcts_api.model.PersonList
import com.rallerel.oa.contacts.constant.ContactsConstants.Companion.USER_UID
import com.rallerel.oa.database.helper.DBUpgradeInterface
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.TableUtils
import com.tencent.bugly.crashreport.CrashReport
import android.database.sqlite.SQLiteDatabase
import java.sql.SQLException

class ContactsSQLiteHelper(context: Context) : OrmLiteSqliteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION), DBUpgradeInterface {

    companion object {
        /**
         * Read from MMKV on every access, falling back to an empty string when no id is stored.
         */
        val userId: String
            get() = MMKVUtil.getString(USER_UID, "")

        /**
         * Recomputed on each access, for example user id 42 gives "contacts-42.db". The
         * constructor captures it once, so a helper opened before a login change keeps the old
         * file.
         */
        val DATABASE_NAME: String
            get() = "contacts-" + userId + ".db"

        private const val DATABASE_VERSION = 1 //数据库版本

    }

    override fun onCreate(database: SQLiteDatabase, connectionSource: ConnectionSource) {
        createTables(connectionSource)
    }

    override fun onUpgrade(database: SQLiteDatabase, connectionSource: ConnectionSource, oldVersion: Int, newVersion: Int) {

        // Any version increase drops the tables and recreates them, with no data migration between
        // versions.
        if (newVersion > oldVersion) {
            version2Drop(connectionSource)
            createTables(connectionSource)
        }
    }

    /**
     * 新建表格
     */
    private fun createTables(connectionSource: ConnectionSource) {

        try {
            // In the guest build the department and person tables are never created, so their DAOs
            // would have no table to work on.
            if (AppUtils.isGuestVersion()) {
                TableUtils.createTableIfNotExists(connectionSource, FriendList::class.java)
            } else {
                TableUtils.createTableIfNotExists(connectionSource, DepartmentList::class.java)
                TableUtils.createTableIfNotExists(connectionSource, PersonList::class.java)
                TableUtils.createTableIfNotExists(connectionSource, FriendList::class.java)
            }


        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }

    }

    /**
     * 删除表格
     */
    private fun version2Drop(connectionSource: ConnectionSource) {
        try {
            if (AppUtils.isGuestVersion()) {
                TableUtils.dropTable<FriendList, Any>(connectionSource, FriendList::class.java, false)
            } else {
                TableUtils.dropTable<DepartmentList, Any>(connectionSource, DepartmentList::class.java, false)
                TableUtils.dropTable<PersonList, Any>(connectionSource, PersonList::class.java, false)
                TableUtils.dropTable<FriendList, Any>(connectionSource, FriendList::class.java, false)
            }
        } catch (e: SQLException) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }

    }

}
