/*
 * Declares the person-table operations with no-op default bodies, so an implementation may
 * override only the ones it needs.
 */
package com.rallerel.oa.contacts.db.dao

import com.rallerel.oa.conatcts_api.model.PersonList

interface PersonListDao {
    /**
     * The default add methods do nothing, and the default queries return an empty list or null
     * without touching any database.
     */
    fun addUser(users: PersonList) {}
    fun addUserList(users: List<PersonList>?) {}
    fun selectPersonByName(name: String?): List<PersonList>? {
        return arrayListOf()
    }
    fun selectPersonByNick(nick: String?): List<PersonList>? {
        return arrayListOf()
    }
    fun selectPersonByWord(word: String?): List<PersonList>? {
        return arrayListOf()
    }
    fun selectAll(): List<PersonList>? {
        return arrayListOf()
    }
    fun selectPersonById(id: String): PersonList? {
        return null
    }
    fun selectPersonByPinyin(pinyin: String?): List<PersonList>? {
        return arrayListOf()
    }
}
