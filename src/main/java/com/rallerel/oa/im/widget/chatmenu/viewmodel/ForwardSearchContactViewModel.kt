/*
 * Searches colleagues for forwarding by passing the keyword to the contacts provider's
 * selectPersonByWord, and tags the results with TYPE_CONTACT.
 */
package com.rallerel.oa.im.widget.chatmenu.viewmodel

import com.alibaba.android.arouter.launcher.ARouter
import com.rallerel.oa.conatcts_api.IContractsProvider
import com.rallerel.oa.conatcts_api.model.PersonList

/**
 * desc   : 转发 搜索 同事
 */
class ForwardSearchContactViewModel : BaseSearchViewModel<PersonList>() {


    /**
     * Looked up through ARouter on first use and cast, so the cast fails if the route yields
     * another type.
     */
    val mContractsProvider by lazy {
        ARouter.getInstance()
            .build("/contracts/provider")
            .navigation() as IContractsProvider
    }

    override fun searchInner(word: String): MutableList<PersonList> {
        return mContractsProvider.selectPersonByWord(word)
    }

    override fun getDataType(): Int = ForwardTotalSearchViewModel.TYPE_CONTACT
}
