/*
 * Keeps attachment records in a local SQLite table through an OrmLite DAO and looks them up by id.
 * The constructor opens the helper and builds the DAO. If that throws SQLException, `dao` and `db`
 * stay null, so each later call does nothing or returns null through the safe calls. Writes run
 * inside a transaction on the helper's writable database.
 */
package com.rallerel.oa.coordination.sign

import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.MgSafeLoadHelper
import com.rallerel.oa.coordinationapi.entity.AttachmentListBean
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.dao.DaoManager
import android.database.sqlite.SQLiteDatabase
import java.sql.SQLException

class SignatureFileDao{

    private var mHelper: SigntureFileSQLiteHelper? = null
    private var db: SQLiteDatabase? = null

    private var dao: Dao<AttachmentListBean, Int>? = null

    init {
        try {
            // OrmLite's OpenHelperManager holds one helper class per process, and contacts use it.
            val helper = SigntureFileSQLiteHelper(AppUtils.getContext())
            // The DAO is created before `mHelper` is set, so a failure here leaves all three
            // fields null.
            dao = DaoManager.createDao(helper.connectionSource, AttachmentListBean::class.java)
            mHelper = helper
            db = mHelper?.writableDatabase
        } catch (ex: SQLException) {
            ex.printStackTrace()
        }
    }

    @Synchronized fun add(attachmentListBean: AttachmentListBean) {
        MgSafeLoadHelper.safeLoad {
            db?.beginTransaction()
            // `createOrUpdate` inserts a new row or replaces the row with the same id, so storing
            // an attachment twice keeps one record.
            dao?.createOrUpdate(attachmentListBean)
            db?.setTransactionSuccessful()
            db?.endTransaction()
        }
    }

    // 删除
    fun delete(attachmentListBean: AttachmentListBean) {
        MgSafeLoadHelper.safeLoad {
            db?.beginTransaction()
            dao?.delete(attachmentListBean)
            db?.setTransactionSuccessful()
            db?.endTransaction()
        }
    }

    @Synchronized fun selectAttachmentListById(id: String?): MutableList<AttachmentListBean>? {
        var allMsgList: MutableList<AttachmentListBean>? = null
        try {
            // A null id is swapped for a single space, so the query matches rows whose id is " "
            // instead of passing null. The result is null when the DAO is missing or the query
            // throws.
            allMsgList = dao?.queryBuilder()?.where()?.eq("id", id ?: " ")?.query()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return allMsgList
    }


}
