/*
 * Runs one keyword search at a time and publishes the result to a LiveData. search cancels any
 * earlier job, runs the subclass's searchInner on the IO dispatcher, and sets the wrapped list,
 * the keyword and the subclass's getDataType on the main thread. An empty keyword posts an empty
 * result at once without searching.
 */
package com.rallerel.oa.im.widget.chatmenu.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rallerel.oa.base.BaseViewModel
import com.rallerel.oa.base.entity.BaseContacts
import com.rallerel.oa.base.utils.CollectionUtil
import com.rallerel.oa.im.widget.chatmenu.entity.SearchResultDataWrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseSearchViewModel<T : BaseContacts> : BaseViewModel() {

    private var mSearchJob: Job? = null

    /**
     * Starts with an empty list, an empty keyword and type -1 until the first search reports.
     */
    var mLiveData = MutableLiveData(SearchResultDataWrap(mutableListOf(), "", -1))

    fun search(keyword: String) {
        cancelJob()
        if (TextUtils.isEmpty(keyword)) {
            mLiveData.postValue(
                SearchResultDataWrap(mutableListOf(), "", getDataType())
            )
            return
        }
        mSearchJob = viewModelScope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                val result = searchInner(keyword)
                if (CollectionUtil.isEmpty(result)) {
                    return@withContext SearchResultDataWrap(mutableListOf(), keyword, getDataType())
                } else {
                    return@withContext SearchResultDataWrap(result.toMutableList(), keyword, getDataType())
                }
            }
            // Reached only if the job was not cancelled while searchInner ran, so a superseded
            // search cannot overwrite the result of a newer one.
            mLiveData.value = result
        }
    }

    protected open fun processByKeyword(keyword: String, item: T): T {
        return item
    }

    protected abstract fun searchInner(keyword: String): MutableList<T>

    abstract fun getDataType(): Int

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
}
