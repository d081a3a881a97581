/*
 * ARouter service interface that the contacts module exposes, found under CONTRACTS_PROVIDER, for
 * opening the add-friend page and looking people up by a word.
 */
package com.rallerel.oa.conatcts_api

import com.alibaba.android.arouter.facade.template.IProvider
import com.rallerel.oa.conatcts_api.listener.OnResultCallback
import com.rallerel.oa.conatcts_api.model.PersonList

/**
 * des:通信录模块向外提供的
 */
interface IContractsProvider : IProvider{
    companion object {
        /**
         * 通讯录组件 provider 路由
         */
        const val CONTRACTS_PROVIDER = "/contracts/provider"
    }

    /**
     * 通讯录组件 添加好友
     */
    fun openAddFriendActivity(mobile : String?,userId:String?)


    /**
     * Delivers matches through the callback; the overload below returns them directly.
     */
    fun selectPersonByWord(word: String, items: OnResultCallback)

    fun selectPersonByWord(word:String?):MutableList<PersonList>
}
