/*
 * Lets search row providers read the host adapter's keyword, taken from a SearchResultAdapter and
 * otherwise an empty string.
 */
package com.rallerel.oa.search.adapter

import com.chad.library.adapter.base.provider.BaseItemProvider

abstract class BaseSearchItemProvider<T> : BaseItemProvider<T>() {

    protected fun getSearchKeyword(): String {
        val searchAdapter = getAdapter()
        return if (searchAdapter is SearchResultAdapter) {
            searchAdapter.keyword
        } else {
            ""
        }
    }
}
