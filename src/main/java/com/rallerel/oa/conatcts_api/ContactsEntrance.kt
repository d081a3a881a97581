/*
 * Entry point other modules use to open the contacts pages through ARouter and to pass selections
 * in and out. Preselected ids and picked results do not travel in the Intent itself. They are kept
 * in the shared DataFactory, and only a string key goes in the Bundle or Intent, so the sender and
 * the reader must work against this same object in one process.
 */
package com.rallerel.oa.conatcts_api

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.rallerel.oa.base.entity.BaseContacts
import com.rallerel.oa.conatcts_api.model.ContactsRequestParams

/**
 * des:联系人组件接口
 */
object ContactsEntrance {
    private val dataFactory: DataFactory = DataFactory()

    /**
     *功能描述 联系人组件 搜索好友页面入口
     */
    fun openSearchFriendActivity(activity: Activity?) {
        ARouter.getInstance().build(ContactsRouterConfig.PATH_SEARCH_FRIEND_ACTIVITY)
            .with(Bundle())
            .navigation(activity)
    }

    /**
     * 打开选择联系人列表
     */
    fun openSelectContactsActivity(request: ContactsRequestParams) {
        // Drops every cached request and result first, so a result not yet parsed from an earlier
        // pick is lost.
        dataFactory.clearAll()

        val bundle = Bundle()
        val key = dataFactory.cacheRequestData(request)
        // The key is empty when nothing was preselected, and in that case the page gets no key at
        // all.
        if (key.isNotEmpty()) {
            bundle.putString(ContactsRouterConfig.PARAM_SELECTED_CONTACTS_KEY, key)
        }
        bundle.putInt(ContactsRouterConfig.PARAM_SELECT_MODE, request.selectMode)

        ARouter.getInstance().build(ContactsRouterConfig.PATH_SELECT_CONTACTS_ACTIVITY)
            .with(bundle)
            .navigation(request.activity, request.requestCode)
    }


    /**
     *功能描述 新的生成Result Intent方法，支持类型更多的选择结果传出，返回的选择结果类型是List(Contact)
     * @param data 选择的结果
     */
    fun generateResultIntentV2(
        data: ArrayList<BaseContacts>?,
        intent: Intent? = null
    ): Intent {
        return dataFactory.generateResultIntent(data, intent)
    }


    /**
     *功能描述 解析选择结果，支持类型更多的选择结果传出，返回的选择结果类型是List(Contact)
     * @param clearAfterParse 解析结果后，是否自动清空结果缓存数据
     */
    fun parseSelectResultFromIntent(
        intent: Intent?,
        clearAfterParse: Boolean = true
    ): ArrayList<BaseContacts>? {
        return dataFactory.parseSelectResultFromIntent(intent, clearAfterParse)
    }

    /**
     *功能描述 获取之前缓存的请求数据
     */
    fun getCachedRequestData(dataKey: String?, clearAfterGet: Boolean = true): HashSet<String>? {
        return dataFactory.getRequestData(dataKey, clearAfterGet)
    }
}
