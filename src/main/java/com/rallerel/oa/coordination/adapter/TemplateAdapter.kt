/*
 * Renders templates as view type 1 and template categories as view type 2, with the same layouts
 * and bindings as the first two view types of ApprovalAdapter. A row whose item is not a
 * TemplateList ItemBean is left unbound.
 */
package com.rallerel.oa.coordination.adapter

import com.rallerel.oa.base.adapter.MgBaseMultiItemQuickAdapter
import com.rallerel.oa.base.adapter.MgBaseViewHolder
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.entity.BaseItem
import com.rallerel.oa.coordination.entity.TemplateList.ItemBean

class TemplateAdapter<T : BaseItem>() :
    MgBaseMultiItemQuickAdapter<T, MgBaseViewHolder>(null) {

    init {
        addItemType(1, R.layout.layout_template_item)
        addItemType(2, R.layout.layout_template_catagory_item)
    }

    override fun convert(holder: MgBaseViewHolder, item: T) {
        when (holder.itemViewType) {
            1 -> {
                if (item is ItemBean){
                    // Shows tpl_name when it is non-null, otherwise title.
                    holder.setText(R.id.category_text, item.tpl_name ?: item.title)
                }
            }

            2 -> {
                if (item is ItemBean){
                    holder.setText(R.id.category_text, item.cate_name)
                    // The category row shows its name beside the number of templates it holds.
                    holder.setText(R.id.category_sum_number, item.tpl_count)
                }
            }

        }
    }
}
