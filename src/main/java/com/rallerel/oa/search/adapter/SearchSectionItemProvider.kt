/*
 * Draws the header row for SearchResultData items of TYPE_SECTION. The title comes from the
 * SearchSection's sectionType, and the see-more area and split line show only when showMore is
 * true.
 */
package com.rallerel.oa.search.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rallerel.oa.R
import com.rallerel.oa.search.entity.SearchResultData
import com.rallerel.oa.search.entity.SearchSection

class SearchSectionItemProvider : BaseSearchItemProvider<SearchResultData>() {

    override val itemViewType: Int = SearchResultData.TYPE_SECTION
    override val layoutId: Int = R.layout.layout_search_reslut_section

    override fun convert(helper: BaseViewHolder, item: SearchResultData) {
        val data = item.data
        // If the row's data is not a SearchSection, nothing is set, so the view keeps whatever it
        // showed when it was last bound.
        if (data is SearchSection) {
            // A sectionType outside the four constants sets no title text, so a recycled holder
            // keeps its old title.
            when(data.sectionType) {
                SearchSection.SECTION_MESSAGE -> helper.setText(R.id.tvSectionName, R.string.search_tab_message)
                SearchSection.SECTION_CONTACT -> helper.setText(R.id.tvSectionName, R.string.search_tab_contact)
                SearchSection.SECTION_GROUP -> helper.setText(R.id.tvSectionName, R.string.search_tab_group)
                SearchSection.SECTION_RECENT_GROUP -> helper.setText(R.id.tvSectionName, R.string.search_recent_group)
            }
            //"更多"部分 和"分隔线"控制显隐
            helper.setVisible(R.id.llSeeMore, data.showMore)
            // The split line uses the same flag as the see-more area, so the two are always shown
            // or hidden together.
            helper.setVisible(R.id.viewSplitLine, data.showMore)
        }
    }

}
