/*
 * Holds the current search keyword as LiveData, starting from an empty string.
 */
package com.rallerel.oa.search.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rallerel.oa.base.BaseViewModel

class SearchKeywordViewModel : BaseViewModel() {
    var mKeyword: MutableLiveData<String> = MutableLiveData("")
}
