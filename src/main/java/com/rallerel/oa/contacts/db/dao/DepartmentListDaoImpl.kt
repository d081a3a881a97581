/*
 * Reads and writes the department table through an OrmLite DAO built once in the constructor from
 * the shared contacts helper. Writes run inside the contacts safe-load helper and are synchronized
 * on this instance. Reads catch any Exception, report it to Bugly and fall back to an empty list.
 */
package com.rallerel.oa.contacts.db.dao

import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.conatcts_api.model.DepartmentList
import com.rallerel.oa.contacts.db.ContactsSQLiteHelper
import com.rallerel.oa.contacts.util.ContactsSafeLoadHelper
import com.j256.ormlite.android.apptools.OpenHelperManager
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.dao.DaoManager
import com.tencent.bugly.crashreport.CrashReport
import java.sql.SQLException

class DepartmentListDaoImpl : DepartmentListDao {

    /**
     * Stays null if setup fails. Every call then short-circuits on the safe calls: writes do
     * nothing and reads return null rather than an empty list.
     */
    private var dao: Dao<DepartmentList, Int>? = null

    /**
     * Kept only as a reference, since releaseHelper never uses it.
     */
    private var mHelper: ContactsSQLiteHelper? = null

    init {
        try {
            // OpenHelperManager hands out a shared, reference-counted helper for the given class.
            val helper = OpenHelperManager.getHelper(AppUtils.getContext(), ContactsSQLiteHelper::class.java)
            dao = DaoManager.createDao(helper.connectionSource, DepartmentList::class.java)
            mHelper = helper
        } catch (e: SQLException) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }

    }

    /**
     * The lock is this instance, so separate DaoImpl instances do not serialize against each
     * other.
     */
    @Synchronized
    override fun addDepartment(department: DepartmentList?) {
        ContactsSafeLoadHelper.safeLoad {
            dao?.createOrUpdate(department)
        }
    }


    @Synchronized
    override fun addDepartmentList(departments: MutableList<DepartmentList>?) {
        ContactsSafeLoadHelper.safeLoad {
            // All rows are deleted before the insert, so the list replaces the whole table. A null
            // list leaves the table empty.
            dao?.deleteBuilder()?.delete()
            dao?.create(departments)
        }
    }

    override fun selectAll(): MutableList<DepartmentList>? {
        try {
            return dao?.queryForAll()
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }
        return ArrayList()
    }

    override fun selectDepartmentById(parentId: String?): MutableList<DepartmentList>? {
        try {
            // A null parentId is replaced by a single space, so the query still runs and matches
            // only rows whose parent_id is exactly a space.
            return dao?.queryBuilder()?.where()?.eq("parent_id", parentId
                    ?: " ")?.query()
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }
        return ArrayList()
    }

    override fun selectDepartmentByName(name: String?): MutableList<DepartmentList>? {
        try {
            // A substring match, so "dev" finds "Web Dev Team". A null name is templated as
            // "%null%".
            return dao?.queryBuilder()?.where()?.like("name", "%$name%")?.query()
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }
        return ArrayList()
    }

    fun releaseHelper() {
    }
}
