/*
 * Keeps the main screen's selected tab index. getSelected seeds the LiveData once: from the
 * SavedStateHandle if it holds an index, otherwise from the stored main_tab_key, otherwise 0.
 * saveSelect writes only to the SavedStateHandle, never to the LiveData or the store.
 */
package com.rallerel.oa.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.rallerel.oa.base.utils.MMKVUtil

class MainViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    private val HOME_PAGE_INDEX = "home_page_index"

    private val mLiveData = MutableLiveData<Int>()

    fun getSelected(): LiveData<Int> {
        if (mLiveData.value == null) {
            val mainTabDefSelect = MMKVUtil.getInt("main_tab_key", 0)
            val value = savedStateHandle.get<Int>(HOME_PAGE_INDEX) ?: mainTabDefSelect
            // postValue delivers on the main thread later, so an observer added just after this
            // call still receives the value.
            mLiveData.postValue(value)
        }
        return mLiveData
    }

    fun saveSelect(selectIndex: Int) {
        savedStateHandle[HOME_PAGE_INDEX] = selectIndex
    }

}
