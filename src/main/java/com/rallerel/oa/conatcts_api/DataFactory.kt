/*
 * Keeps two in-memory caches behind soft references: preselected user id sets for an outgoing
 * select request, and contact lists picked as results. Each entry is stored under a string key,
 * and only that key is put into a Bundle or Intent; the reader hands the key back here to fetch
 * the data. The garbage collector can drop the maps under memory pressure, so every read treats a
 * missing map as empty and every write makes a new map.
 */
package com.rallerel.oa.conatcts_api

import android.content.Intent
import com.rallerel.oa.base.entity.BaseContacts
import com.rallerel.oa.conatcts_api.model.ContactsRequestParams
import java.lang.ref.SoftReference
import java.util.UUID

class DataFactory {
    //================请求数据缓存相关==================
    private var requestDataMap: SoftReference<HashMap<String, HashSet<String>>>? = null

    /**
     *功能描述 缓存请求的联系人列表，得到缓存key
     * @return 缓存key
     */
    fun cacheRequestData(request: ContactsRequestParams): String {
        // Returns an empty string and caches nothing when no contacts were preselected.
        return if (!request.selectedContacts.isNullOrEmpty()) {
            val key = generateDataKeyForRequest(request)
            putRequestData(key, request.selectedContacts!!)
            key
        } else ""
    }

    //===============返回数据缓存相关==================
    private var resultDataMap: SoftReference<HashMap<String, ArrayList<BaseContacts>>>? = null

    companion object {
        private const val EXTRA_KEY_CONTACTS_RESULT = "extra_key_contacts_result"
    }

    /**
     *功能描述 解析选择结果，支持类型更多的选择结果传出，返回的选择结果类型是List(Contact)
     * @param clearAfterParse 解析结果后，是否自动清空结果缓存数据
     */

    fun parseSelectResultFromIntent(
        intent: Intent?,
        clearAfterParse: Boolean
    ): ArrayList<BaseContacts>? {
        if (intent == null) {
            return null
        }
        val dataKey = intent.getStringExtra(EXTRA_KEY_CONTACTS_RESULT)
        // An Intent without the extra gives a null key, which yields null rather than an error.
        val result = getResultData(dataKey)
        // When clearing, the entry is removed once read, so parsing the same Intent again returns
        // null.
        if (clearAfterParse) {
            clearResultData(dataKey)
        }
        return result
    }


    /**
     *功能描述 新的生成Result Intent方法，支持类型更多的选择结果传出，返回的选择结果类型是List(Contact)
     * @param data 选择的结果
     */

    fun generateResultIntent(
        data: ArrayList<BaseContacts>?,
        intent: Intent? = null
    ): Intent {
        // A passed-in Intent gets the extra added to it and is returned; an empty or null list
        // adds no extra.
        val result = intent ?: Intent()
        if (!data.isNullOrEmpty()) {
            val dataKey = generateDataKeyForResult()
            result.putExtra(EXTRA_KEY_CONTACTS_RESULT, dataKey)
            putResultData(dataKey, data)
        }
        return result
    }


    /**
     *功能描述 生成请求参数数据缓存的key
     */
    private fun generateDataKeyForRequest(request: ContactsRequestParams): String {
        // Example: an activity of class MainActivity with hashCode 12345 and request code 7 gives
        // MainActivity_12345_7. A later request from the same activity instance with the same code
        // overwrites the earlier entry.
        return request.activity.javaClass.simpleName +
                "_" +
                request.activity.hashCode() +
                "_" +
                request.requestCode
    }

    /**
     *功能描述 生成选择联系人结果数据缓存的key
     */
    private fun generateDataKeyForResult(): String {
        // A fresh random UUID for each result keeps separate results from overwriting each other.
        return UUID.randomUUID().toString()
    }

    fun clearAll() {
        requestDataMap?.get()?.clear()
        resultDataMap?.get()?.clear()
    }

    //===================以下是清除缓存===================

    /**
     *功能描述 清除指定Key的请求数据
     */
    private fun clearRequestData(key: String?) {
        if (key.isNullOrEmpty()) {
            return
        }
        requestDataMap?.get()?.remove(key)
    }

    /**
     *功能描述 清除指定Key的结果数据
     */
    private fun clearResultData(key: String?) {
        if (key.isNullOrEmpty()) {
            return
        }
        resultDataMap?.get()?.remove(key)
    }

    //===================以下是对内存缓存的管理===================

    /**
     *功能描述 缓存请求数据(String: userId), 使用软引用持有，key不能为空
     */
    private fun putRequestData(key: String?, requestData: HashSet<String>) {
        if (key.isNullOrEmpty()) {
            return
        }
        // This is also true after the collector cleared the old map, in which case earlier entries
        // are already gone.
        if (requestDataMap?.get() == null) {
            // 初始化软引用Map
            requestDataMap = SoftReference(HashMap())
        }
        // Stores the caller's set itself, not a copy, so later changes to it show in the cache.
        requestDataMap?.get()?.put(key, requestData)
    }


    /**
     *功能描述 获取请求数据
     * @param clearAfterGet 获取数据的时候，是否自动清空数据（对于规划到缓存管理器中管理的数据，不要使用该方法自动清除，请手动清除）
     */
    fun getRequestData(key: String?, clearAfterGet: Boolean): HashSet<String>? {
        if (key.isNullOrEmpty()) {
            return null
        }
        if (requestDataMap?.get() == null) {
            return null
        }
        val result = requestDataMap?.get()?.get(key)
        if (clearAfterGet) {
            clearRequestData(key)
        }
        return result
    }

    /**
     *功能描述 缓存结果数据, 使用软引用持有，key不能为空
     */
    private fun putResultData(key: String?, resultData: ArrayList<BaseContacts>) {
        if (key.isNullOrEmpty()) {
            return
        }
        if (resultDataMap?.get() == null) {
            // 初始化软引用Map
            resultDataMap = SoftReference(HashMap())
        }
        resultDataMap?.get()?.put(key, resultData)
    }


    /**
     *功能描述 获取结果数据
     */
    private fun getResultData(key: String?): ArrayList<BaseContacts>? {
        if (key.isNullOrEmpty()) {
            return null
        }
        if (resultDataMap?.get() == null) {
            return null
        }
        return resultDataMap?.get()?.get(key)
    }
}
