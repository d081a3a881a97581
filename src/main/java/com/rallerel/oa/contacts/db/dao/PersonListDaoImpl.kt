/*
 * Stores and searches PersonList rows in the contacts SQLite database through an ORMLite Dao
 * created once from the ContactsSQLiteHelper. Both writes run inside
 * ContactsSafeLoadHelper.safeLoad and are synchronized on the instance; reads are not
 * synchronized. The reads catch their own exceptions, report them to Bugly and fall back to an
 * empty list or null. Searches are LIKE substring matches over the name, nick and pinyin columns.
 */
package com.rallerel.oa.contacts.db.dao

import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.conatcts_api.model.PersonList
import com.rallerel.oa.contacts.db.ContactsSQLiteHelper
import com.rallerel.oa.contacts.util.ContactsSafeLoadHelper
import com.j256.ormlite.android.apptools.OpenHelperManager
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.dao.DaoManager
import com.tencent.bugly.crashreport.CrashReport
import java.sql.SQLException

class PersonListDaoImpl : PersonListDao {
    private var dao: Dao<PersonList, Int>? = null
    private var mHelper: ContactsSQLiteHelper? = null

    init {
        try {
            mHelper = OpenHelperManager.getHelper(AppUtils.getContext(), ContactsSQLiteHelper::class.java) as ContactsSQLiteHelper
            dao = DaoManager.createDao(mHelper?.connectionSource, PersonList::class.java) as Dao<PersonList, Int>?
        } catch (e: SQLException) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }
    }

    @Synchronized
    override fun addUser(user: PersonList) {
        ContactsSafeLoadHelper.safeLoad {
            // createOrUpdate inserts the row or updates the one with the same id.
            dao?.createOrUpdate(user)
        }
    }

    @Synchronized
    override fun addUserList(users: List<PersonList>?) {
        ContactsSafeLoadHelper.safeLoad {
            // Clears the table before inserting, so the table then holds exactly the given users.
            dao?.deleteBuilder()?.delete()
            dao?.create(users)
        }
    }

    override fun selectPersonByName(name: String?): List<PersonList>? {
        try {
            // Returns null, not the empty fallback, when dao is null; the empty list comes back
            // only after an exception.
            return dao?.queryBuilder()?.where()?.like("name", "%" + name + "%")?.query()
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }

        return arrayListOf()
    }

    override fun selectPersonByNick(nick: String?): List<PersonList>? {
        try {
            return dao?.queryBuilder()?.where()?.like("nick", "%" + nick + "%")?.query()
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }

        return arrayListOf()
    }

    override fun selectPersonByPinyin(pinyin: String?): List<PersonList>? {
        try {
            // For pinyin "zs", a row matches if pinyin or short_pinyin contains zs.
            return dao?.queryBuilder()?.where()?.like("pinyin", "%" + pinyin + "%")?.or()?.like("short_pinyin", "%" + pinyin + "%")?.query()
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }

        return arrayListOf()
    }

    override fun selectPersonByWord(word: String?): List<PersonList>? {
        try {
            // A row matches when any one of name, nick, pinyin or short_pinyin contains the word.
            return dao?.queryBuilder()?.where()?.like("name", "%" + word + "%")?.or()?.like("nick", "%" + word + "%")?.
                    or()?.like("pinyin", "%" + word + "%")?.or()?.like("short_pinyin", "%" + word + "%")?.query()
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }

        return arrayListOf()
    }

    override fun selectAll(): List<PersonList>? {
        return try {
            // A null dao makes this return null; the empty list comes back only after an
            // exception.
            dao?.queryForAll()
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
            arrayListOf()
        }
    }

    /**
     * null means no matching row. An exception also yields null.
     */
    override fun selectPersonById(id: String): PersonList? {
        return try {
            // Compares the id column with the given string.
            dao?.queryBuilder()?.where()?.eq("id", id)?.queryForFirst()
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
            null
        }
    }

    fun releaseHelper() {
    }
}
