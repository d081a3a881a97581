/*
 * Builds one search list out of several row kinds. The init block registers one provider per kind,
 * and getItemType selects the provider from each row's own itemType. Taps on history entries are
 * passed to the host's item-child click listener, so the host handles them like any other child
 * view.
 */
package com.rallerel.oa.search.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rallerel.oa.base.adapter.MgBaseProviderMultiAdapter
import com.rallerel.oa.search.entity.SearchResultData

class SearchResultAdapter : MgBaseProviderMultiAdapter<SearchResultData>(), SearchHistoryItemProvider.OnHistoryClickListener {

    var keyword = ""

    init {
        addItemProvider(RecommendGroupProvider())
        addItemProvider(SearchRecentContactProvider())
        addItemProvider(SearchHistoryItemProvider())
        addItemProvider(SearchEmptySpaceItemProvider())
        addItemProvider(SearchSectionItemProvider())
        addItemProvider(SearchContactItemProvider())
        addItemProvider(SearchGroupItemProvider())
        addItemProvider(SearchMessageItemProvider())
    }

    /**
     * The value returned must equal some registered provider's itemViewType, or that row has no
     * provider to draw it.
     */
    override fun getItemType(data: List<SearchResultData>, position: Int): Int = data[position].itemType
    override fun onHistoryClick(historyView: View, helper: BaseViewHolder, item: SearchResultData) {
        // bindingAdapterPosition is the row's position in this adapter when the tap happens, which
        // is the index the listener looks up.
        getOnItemChildClickListener()?.onItemChildClick(this, historyView, helper.bindingAdapterPosition)
    }

}
