/*
 * Runs one keyword search at a time for a subclass. Each call to search cancels the earlier job
 * and runs searchInner on the IO dispatcher. It wraps each hit in a SearchResultData tagged with
 * getDataType() and publishes the wrapper through mLiveData on the main thread. Subclasses supply
 * only the query and the type number.
 */
package com.rallerel.oa.search.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rallerel.oa.base.BaseViewModel
import com.rallerel.oa.base.utils.CollectionUtil
import com.rallerel.oa.search.entity.SearchResultData
import com.rallerel.oa.search.entity.SearchResultDataWrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseSearchViewModel<T> : BaseViewModel() {


    /**
     * Holds the most recently launched search so that the next search call or onCleared can cancel
     * it.
     */
    private var mSearchJob: Job? = null
    /**
     * Starts with an empty list, an empty keyword and type -1, so observers can tell this initial
     * value apart from any real result, which carries the subclass type.
     */
    var mLiveData: MutableLiveData<SearchResultDataWrap> = MutableLiveData(
        SearchResultDataWrap(
            ArrayList(),
            "",
            -1
        )
    )

    fun search(keyword: String) {
        cancelJob() //如果有正在搜索就要中断掉
        if (TextUtils.isEmpty(keyword)) {
            // An empty keyword clears the results at once without running a query; the wrapper
            // carries the subclass type but an empty keyword.
            mLiveData.postValue(SearchResultDataWrap(ArrayList(), "", getDataType()))
            return
        }
        // The previous job was cancelled first, so its withContext throws on resumption and never
        // reaches the assignment below; a slower old search cannot overwrite a newer one.
        mSearchJob = viewModelScope.launch(Dispatchers.Main) {
            val wrap = withContext(Dispatchers.IO) {
                val list = searchInner(keyword)
                // A null or empty list still yields a wrapper that carries the keyword, so a
                // collector learns that this search finished with no hits.
                return@withContext if (CollectionUtil.isEmpty(list)) {
                    SearchResultDataWrap(ArrayList(), keyword, getDataType())
                } else {
                    SearchResultDataWrap(ArrayList<SearchResultData>().apply {
                        list.forEach {
                            add(
                                SearchResultData(
                                    getDataType(),
                                    it
                                )
                            )
                        }
                    }, keyword, getDataType())
                }
            }
            mLiveData.value = wrap
        }
    }

    private fun cancelJob() {
        mSearchJob?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        cancelJob()
    }

    open protected fun processByKeyword(keyword: String, item: T): T {
        return item
    }

    abstract protected fun searchInner(keyword: String): List<*>
    abstract fun getDataType(): Int
}
