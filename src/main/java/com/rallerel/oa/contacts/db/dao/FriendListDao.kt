/*
 * Declares the friend table operations with default bodies that return false, null or an empty
 * list, so an implementer overrides only what it supports.
 */
package com.rallerel.oa.contacts.db.dao

import com.rallerel.oa.conatcts_api.model.FriendList

/**
 * @desc：好友表字段操作接口
 */
interface FriendListDao {

    fun addFriend(friend: FriendList): Boolean = false


    /**
     * 向表中添加数据
     */
    fun addFriendList(friends: List<FriendList>?): Boolean {
        return false
    }

    fun selectFriendById(id: String): FriendList? {
        return null
    }

    fun deleteFriendById(id: String): Boolean {
        return false
    }

    fun selectFriendByPhone(phone: String?): FriendList? {
        return null
    }

    fun deleteFriendByPhone(phone: String): Boolean {
        return false
    }

    /**
     * This default returns null, while selectFriendByNickName and selectAll default to an empty
     * list, so callers must handle both.
     */
    fun selectFriendByAccountType(accountType: String?): List<FriendList>? {
        return null
    }

    fun selectFriendByNickName(name: String?): List<FriendList>? {
        return ArrayList()
    }
    /**
     * Like selectFriendByAccountType, this default returns null, not an empty list.
     */
    fun selectFriendByKeyWord(keyword: String?): List<FriendList>? {
        return null
    }
    fun selectAll(): List<FriendList>? {
        return ArrayList()
    }
}
