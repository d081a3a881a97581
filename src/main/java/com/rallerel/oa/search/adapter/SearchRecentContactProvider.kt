/*
 * Binds the search row of type TYPE_RECOMMEND_CONTACT. When the row's data is a
 * SearchRecommendContact, it sets the section title and fills the row's nested RecyclerView, laid
 * out vertically, with its personList. A tap on a person passes that list entry to
 * SearchPageFactory.jumpSingleChat.
 */
package com.rallerel.oa.search.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rallerel.oa.R
import com.rallerel.oa.search.entity.SearchPageFactory
import com.rallerel.oa.search.entity.SearchRecommendContact
import com.rallerel.oa.search.entity.SearchResultData

/**
 * Recommended recent contacts: one row holding a list of people; tapping one opens the single chat.
 */
class SearchRecentContactProvider : BaseSearchItemProvider<SearchResultData>() {

    override val itemViewType: Int = SearchResultData.TYPE_RECOMMEND_CONTACT
    override val layoutId: Int = R.layout.layout_search_recommend_contact

    override fun convert(helper: BaseViewHolder, item: SearchResultData) {
        val realItem = item.data
        // Any other data leaves the row as it is.
        if (realItem is SearchRecommendContact) {
            helper.setText(R.id.tvSectionName, R.string.contacts_recent_contacts)
            val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
            recyclerView.layoutManager = LinearLayoutManager(context)
            // A new adapter over a copy of personList is built on every bind, so data[position]
            // reads that copy.
            recyclerView.adapter = RecommendContactAdapter(
                R.layout.item_search_recent_contact,
                realItem.personList.toMutableList()
            ).apply {
                setOnItemClickListener { _, _, position ->
                    SearchPageFactory.jumpSingleChat(data[position])
                }
            }
        }
    }
}
