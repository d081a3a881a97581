/*
 * Edits which approval entries belong to the categories "wait_cate" and "more_cate": each category
 * row shows its title above a nested three-column grid of its entries, bound by the inner
 * EditorAdapter. In editor mode a tap on an entry moves it from its category's list into the other
 * category and rebinds the whole outer list; outside editor mode taps do nothing. isEditorMode and
 * itemWidth are read by the nested adapters while binding, so a change to either only shows after
 * the rows are bound again.
 */
package com.rallerel.oa.coordination.adapter

import androidx.recyclerview.widget.GridLayoutManager
import com.rallerel.oa.base.adapter.MgBaseRecyclerViewAdapter
import com.rallerel.oa.base.adapter.MgBaseViewHolder
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.entity.ApprovalCategoryList
import com.rallerel.oa.ui.widget.MgRecyclerView

class OATabEditorAdapter(layoutId: Int, list: ArrayList<ApprovalCategoryList.CategoryBean>) :
    MgBaseRecyclerViewAdapter<ApprovalCategoryList.CategoryBean, MgBaseViewHolder>(layoutId, list) {
    var isEditorMode = false
    /**
     * Width in pixels applied to every grid cell's layout params; stays 0 until a caller sets it.
     */
    var itemWidth = 0

    override fun convert(
        holder: MgBaseViewHolder,
        item: ApprovalCategoryList.CategoryBean
    ) {
        holder.setText(R.id.title, item.type_name)
        item.type_data.let {
            // A null or empty type_data hides the grid entirely.
            if (it.isNullOrEmpty()) {
                holder.setGone(R.id.recycler, true)
            } else {
                holder.setVisible(R.id.recycler, true)
                val recycler = holder.getView<MgRecyclerView>(R.id.recycler)
                // A new layout manager and nested adapter are created on every bind, so each grid
                // rebuilds from the category's current type_data.
                recycler.layoutManager = GridLayoutManager(recycler.context, 3)
                val editorAdapter = EditorAdapter(
                    R.layout.layout_oa_category_child_item,
                    item.type_data
                )?.apply {
                    // The category type decides whether cells show "-" (wait_cate) or "+" (any
                    // other type).
                    categoryId = item.type.toString() + ""
                }
                editorAdapter?.setOnItemClickListener { _, _, position ->
                    if(!isEditorMode){
                        return@setOnItemClickListener
                    }
                    val tagetData = editorAdapter.data[position]
                    // Entries in wait_cate move to more_cate and the reverse; taps in any other
                    // category change nothing.
                    if (item.type == "wait_cate") {
                        addOrRemoveItem(item, tagetData, "more_cate")
                    } else if (item.type == "more_cate") {
                        addOrRemoveItem(item, tagetData, "wait_cate")
                    }

                }
                recycler.adapter = editorAdapter
            }
        }
    }

    /**
     * 从一个列表中移除数据并添加进指定的列表里
     *
     * @param category
     * @param itemBean
     * @param cateId
     */
    private fun addOrRemoveItem(
        category: ApprovalCategoryList.CategoryBean,
        itemBean: ApprovalCategoryList.ItemBean?,
        cateId: String
    ) {
        // The entry is removed from its own list only if present, then appended to the target
        // category; if no category has the target type, the entry is only removed.
        category.type_data?.let { type_data ->
            itemBean?.let {
                if (type_data.contains(it)) {
                    type_data.remove(it)
                }
            }
        }
        getItemById(cateId)?.let {
            itemBean?.let { it1 ->
                it.type_data?.add(it1)
            }
        }
        // The whole outer list is rebound so both grids rebuild from their updated lists.
        notifyDataSetChanged()
    }

    /**
     * Returns the first category whose type equals cateId, or null when none matches.
     */
    private fun getItemById(cateId: String): ApprovalCategoryList.CategoryBean? {
        for (category in data) {
            if (category.type == cateId) {
                return category
            }
        }
        return null
    }

    inner class EditorAdapter(
        layoutId: Int,
        list: ArrayList<ApprovalCategoryList.ItemBean>
    ) :
        MgBaseRecyclerViewAdapter<ApprovalCategoryList.ItemBean, MgBaseViewHolder>(
            layoutId,
            list
        ) {
        var categoryId: String = ""
        override fun convert(holder: MgBaseViewHolder, item: ApprovalCategoryList.ItemBean) {
            // Every cell takes the shared itemWidth, so the grid's cell size is set from the outer
            // adapter.
            holder.itemView.layoutParams.apply {
                width = itemWidth
            }
            holder.setText(R.id.name, item.title)
            if (categoryId == "wait_cate") {
                holder.setText(R.id.add_remove_icon, "-")
            } else {
                holder.setText(R.id.add_remove_icon, "+")
            }
            // The add or remove sign is hidden outside editor mode.
            holder.setGone(R.id.add_remove_icon, !isEditorMode)
        }
    }
}
