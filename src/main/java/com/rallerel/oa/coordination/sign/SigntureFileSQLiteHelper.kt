/*
 * An OrmLite open helper for the attachment database `signFile.db`. On first creation it creates
 * the `AttachmentListBean` table if it is missing. The DAO builds on this helper's connection
 * source and writable database.
 */
package com.rallerel.oa.coordination.sign

import android.content.Context
import com.rallerel.oa.base.utils.MgSafeLoadHelper
import com.rallerel.oa.coordinationapi.entity.AttachmentListBean
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.TableUtils
import android.database.sqlite.SQLiteDatabase

class SigntureFileSQLiteHelper(context: Context) :
        OrmLiteSqliteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION){

    override fun onCreate(database: SQLiteDatabase, connectionSource: ConnectionSource) {

        MgSafeLoadHelper.safeLoad {
            TableUtils.createTableIfNotExists(connectionSource, AttachmentListBean::class.java)
        }
    }

    /**
     * This runs when the version goes up and leaves the schema as it is.
     */
    override fun onUpgrade(database: SQLiteDatabase, connectionSource: ConnectionSource, oldVersion: Int, newVersion: Int) {
    }

    companion object {

        const val DATABASE_NAME = "signFile.db"
        /**
         * Raising this triggers `onUpgrade`, which changes no tables.
         */
        private const val DATABASE_VERSION = 1
    }
}
