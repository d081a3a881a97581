/*
 * Stores the department and friend list versions in MMKV as "uid#version" strings, tagged with the
 * uid saved under useruid. A get returns the stored version only if its uid prefix matches the
 * current uid, otherwise an empty string, so a version saved under another account reads as empty.
 */
package com.rallerel.oa.contacts.util

import android.text.TextUtils
import com.rallerel.oa.base.utils.MMKVUtil
import com.tencent.bugly.crashreport.CrashReport

/**
 * 记录好友列表和部门列表的版本号
 */
object ContactsVersionHelper {

    private const val SEPARATOR = "#"

    /**
     * 保存部门版本
     */
    fun putDepartmentListVersion(version: String) {
        MMKVUtil.putString("department_version", getUserId() + SEPARATOR + version)
    }

    /**
     * 获取到部门版本
     */
    fun getDepartmentListVersion(): String {
        return checkUserIdVersion("department_version")
    }

    /**
     * 保存好友列表版本
     */
    fun putFriendListVersion(version: String) {
        MMKVUtil.putString("friend_version", getUserId() + SEPARATOR + version)
    }

    /**
     * 获取好友列表版本
     */
    fun getFriendListVersion(): String {
        return checkUserIdVersion("friend_version")
    }

    /**
     * 解析key对应的值，判断是不是userId匹配，匹配的话返回有效版本，不匹配返回空值
     */
    private fun checkUserIdVersion(key:String):String{
        try {
            val userId = getUserId()
            val version = MMKVUtil.getString(key, "")
            // For example, with current uid u1, "u1#v3" gives "v3" and "u2#v3" gives "". A missing
            // value splits into one element and also gives "". A version containing '#' returns
            // only its text before that '#'.
            val split = version.split(SEPARATOR)
            if (split.isNotEmpty() && split.size >= 2) {
                if (TextUtils.equals(userId, split[0])) {
                    return split[1]
                }
            }
            return ""
        }catch (e:Exception){
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }
        return ""
    }

    /**
     * 获取userId
     */
    private fun getUserId(): String {
        val userId = MMKVUtil.getString("useruid", "")

        return userId
    }


}
