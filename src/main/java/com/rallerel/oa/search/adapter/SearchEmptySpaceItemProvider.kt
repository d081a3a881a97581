/*
 * Provider for view type 4. Its convert binds nothing, so the row's look comes entirely from
 * layout_search_result_space.
 */
package com.rallerel.oa.search.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rallerel.oa.R
import com.rallerel.oa.search.entity.SearchResultData

/**
 * 空白区域
 */
class SearchEmptySpaceItemProvider: BaseSearchItemProvider<SearchResultData>() {
    override val itemViewType = 4
    override val layoutId = R.layout.layout_search_result_space

    override fun convert(helper: BaseViewHolder, item: SearchResultData) {

    }
}
