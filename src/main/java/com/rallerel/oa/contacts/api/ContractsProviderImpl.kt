/*
 * Implements the contacts provider interface for other modules. Person searches go either through
 * a fresh search view model that reports to a callback, or synchronously through a fresh person
 * DAO. Opening the add-friend screen is an ARouter navigation carrying the phone and user id in a
 * bundle.
 */
package com.rallerel.oa.contacts.api

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.rallerel.oa.conatcts_api.IContractsProvider
import com.rallerel.oa.conatcts_api.listener.OnResultCallback
import com.rallerel.oa.conatcts_api.model.PersonList
import com.rallerel.oa.contacts.constant.ContactsConstants.Companion.USER_UID
import com.rallerel.oa.contacts.db.dao.PersonListDaoImpl
import com.rallerel.oa.contacts.viewmodel.SearchViewModel

class ContractsProviderImpl : IContractsProvider {

    override fun init(context: Context?) {
    }

    override fun selectPersonByWord(word: String, callback: OnResultCallback) {
        SearchViewModel().selectPersonByWordWithCallBack(word, callback)
    }

    override fun selectPersonByWord(word: String?): MutableList<PersonList> {
        // The DAO's result is copied into a mutable list, and a null result becomes an empty
        // ArrayList, so this overload never returns null.
        return PersonListDaoImpl().selectPersonByWord(word)?.toMutableList() ?: ArrayList()
    }

    override fun openAddFriendActivity(mobile: String?, userId: String?) {
        // The route path and the phone key must match what the add-friend screen reads, or it
        // receives null values.
        ARouter.getInstance().build("/contacts/AddFriendActivity")
            .with(Bundle().apply {
                putString("AddFriendActivity_phone_key", mobile)
                putString(USER_UID, userId)
            }).navigation()
    }
}
