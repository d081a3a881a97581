/*
 * Stores and searches FriendList rows in the contacts SQLite database through an ORMLite Dao that
 * the initializer builds once from the ContactsSQLiteHelper. Writes either upsert one friend keyed
 * by userId or replace the whole table with a new list. Deletes and lookups filter on userId,
 * phone, nickname, accountType or the pinyin columns. Every method catches exceptions, prints them
 * and reports them to Bugly, then returns false, null or an empty list instead of throwing. If the
 * initializer fails, dao stays null and each later call runs through its null-safe chain without
 * touching the database.
 */
package com.rallerel.oa.contacts.db.dao

import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.conatcts_api.model.FriendList
import com.rallerel.oa.contacts.db.ContactsSQLiteHelper
import com.j256.ormlite.android.apptools.OpenHelperManager
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.dao.DaoManager
import com.tencent.bugly.crashreport.CrashReport
import java.sql.SQLException

class FriendListDaoImpl : FriendListDao {
    private var dao: Dao<FriendList, Int>? = null
    private var mHelper: ContactsSQLiteHelper? = null

    init {
        try {
            mHelper = OpenHelperManager.getHelper(AppUtils.getContext(), ContactsSQLiteHelper::class.java) as ContactsSQLiteHelper
            dao = DaoManager.createDao(mHelper?.connectionSource, FriendList::class.java) as Dao<FriendList, Int>?
        } catch (e: SQLException) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }
    }

    /**
     * Shares the instance lock with addFriendList, so this check-then-write cannot interleave with
     * another write made through the same object.
     */
    @Synchronized
    override fun addFriend(friend: FriendList): Boolean {
        try {
            // selectFriendById swallows its own errors and returns null, so a failed lookup leads
            // to create rather than update.
            if (selectFriendById(friend.userId?:"") == null) {
                dao?.create(friend)
            } else {
                dao?.update(friend)
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }

        return false
    }

    @Synchronized
    override fun addFriendList(friends: List<FriendList>?): Boolean {
        try {
            // The table is emptied before the insert, so afterwards it holds exactly the given
            // friends; if create throws, the delete has already run and false is returned.
            dao?.deleteBuilder()?.delete()
            dao?.create(friends)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }

        return false
    }

    override fun deleteFriendById(id: String): Boolean {
        try {
            val builder = dao?.deleteBuilder()
            builder?.where()?.eq("userId", id)

            builder?.delete()
            // Returns true whenever nothing is thrown, even when no row had this userId.
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }
        return false
    }

    override fun deleteFriendByPhone(phone: String): Boolean {
        try {
            val builder = dao?.deleteBuilder()
            builder?.where()?.eq("phone", phone)

            builder?.delete()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }
        return false
    }

    override fun selectAll(): List<FriendList>? {
        var list: List<FriendList>? = arrayListOf()
        try {
            // When dao is null the safe call yields null and replaces the empty default; the empty
            // list survives only when queryForAll throws.
            list = dao?.queryForAll()
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }

        return list
    }

    override fun selectFriendById(id: String): FriendList? {
        var friends: FriendList? = null
        try {
            val builder = dao?.queryBuilder()
            // queryForFirst gives the first matching row, or null when none matches.
            friends = builder?.where()?.eq("userId", id)?.queryForFirst()

        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }

        return friends
    }

    override fun selectFriendByPhone(phone: String?): FriendList? {
        var friends: FriendList? = null
        try {
            val builder = dao?.queryBuilder()
            friends = builder?.where()?.eq("phone", phone)?.queryForFirst()

        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }

        return friends
    }

    override fun selectFriendByNickName(name: String?): List<FriendList>? {
        var list: List<FriendList>? = arrayListOf()
        try {
            // Substring match: a name of "an" becomes the pattern %an%. A null name becomes %null%
            // through string concatenation.
            list = dao?.queryBuilder()?.where()?.like("nickname", "%" + name + "%")?.query()
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }

        return list
    }

    override fun selectFriendByAccountType(accountType: String?) : List<FriendList>? {
        var list: List<FriendList>? = arrayListOf()
        try {
            list = dao?.queryBuilder()?.where()?.eq("accountType", accountType)?.query()
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }
        return list
    }

    override fun selectFriendByKeyWord(keyword: String?): List<FriendList>? {
        var list: List<FriendList>? = arrayListOf()
        try {
            // The three or() calls join four LIKE tests. For keyword "li", a row matches if
            // nickname, pinyin, short_pinyin or phone contains li.
            list = dao?.queryBuilder()?.where()?.like("nickname", "%" + keyword + "%")?.or()
                    ?.like("pinyin", "%" + keyword + "%")?.or()?.like("short_pinyin", "%" + keyword + "%")
                    ?.or()?.like("phone", "%" + keyword + "%")?.query()
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }

        return list
    }

    fun releaseHelper() {
    }
}
