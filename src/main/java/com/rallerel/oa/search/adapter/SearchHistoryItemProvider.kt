/*
 * Renders the search history row of view type 5 as a wrapping flex layout of clickable history
 * chips, built from a SearchHistory payload. Each bind clears the layout and fills it again, so
 * recycled holders do not keep old chips. Chip clicks are passed to the host adapter when it
 * implements OnHistoryClickListener, which is how the screen learns which entry was picked.
 */
package com.rallerel.oa.search.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rallerel.oa.R
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.CollectionUtil
import com.rallerel.oa.base.utils.ScreenUtil
import com.rallerel.oa.search.entity.SearchHistory
import com.rallerel.oa.search.entity.SearchResultData
import com.rallerel.oa.ui.widget.dp2px
import com.rallerel.oa.ui.widget.flex.VerticalFlexLayout

class SearchHistoryItemProvider : BaseSearchItemProvider<SearchResultData>() {
    override val itemViewType: Int get() {
        return 5
    }

    override val layoutId: Int get() {
        return R.layout.layout_search_history
    }

    override fun convert(helper: BaseViewHolder, item: SearchResultData) {
        val realItem = item.data
        if (realItem is SearchHistory) {
            val flexLayout = helper.getView<VerticalFlexLayout>(R.id.viewFlexLayout)
            // Caps the flex width at the screen width minus 30dp. For example, a screen 1080px
            // wide at 3x density gives 990px.
            flexLayout.setMaxWidth(ScreenUtil.getScreenWidth(context) - context.dp2px(30f).toInt())
            flexLayout.removeAllViews()
            if (CollectionUtil.isEmpty(realItem.history)) {
                // An empty history shrinks the row to 1px instead of removing it. The else branch
                // must set WRAP_CONTENT again, because this holder may have been shrunk earlier.
                helper.itemView.layoutParams.height = 1
            } else {
                helper.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                realItem.history.forEach {
                    // Blank entries produce no chip.
                    if (TextUtils.isEmpty(it)) return@forEach
                    val itemView = createItemView(it)
                    itemView.setOnClickListener { _ ->
                        val searchAdapter = getAdapter()
                        if (searchAdapter is OnHistoryClickListener) {
                            searchAdapter.onHistoryClick(itemView,helper,item)
                        }
                    }
                    flexLayout.addFlexView(itemView,createLayoutParams())
                }
                // Limits the chips to two lines once all of them have been added.
                flexLayout.setMaxLines(2)
            }
        }
    }

    private fun createLayoutParams() : LinearLayout.LayoutParams {
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val px5 = ScreenUtil.dip2px(5f)
        layoutParams.setMargins(px5,px5,px5,px5)
        return layoutParams
    }

    private fun createItemView(history : String) : View {
        // The chip is inflated with the app context and no parent, so its layout params come from
        // createLayoutParams (wrap content with 5dp margins) rather than from the XML root.
        val itemView = View.inflate(AppUtils.getContext(),R.layout.item_search_history,null)
        val historyText = itemView.findViewById<TextView>(R.id.tvSearchHistoryItem)
        historyText.text = history
        return itemView
    }

    interface OnHistoryClickListener{
        fun onHistoryClick(historyView: View,helper: BaseViewHolder,item: SearchResultData)
    }
}
