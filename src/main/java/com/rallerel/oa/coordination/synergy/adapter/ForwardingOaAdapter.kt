/*
 * Shows the forwarding recipients as avatar tiles, plus an add tile that asks the host to pick
 * more people. Both view types use one layout, and convert branches on the row's view type. It
 * sets name visibility, scale type and image each time because views are reused. The add tile
 * calls whatever callback setOnAddClick last stored, so the callback may be set before or after
 * rows are bound.
 */
package com.rallerel.oa.coordination.synergy.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import coil.load
import coil.transform.RoundedCornersTransformation

import com.rallerel.oa.base.adapter.MgBaseMultiItemQuickAdapter
import com.rallerel.oa.base.adapter.MgBaseViewHolder
import com.rallerel.oa.base.utils.Util
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.synergy.model.ForwardingUserBean
import com.rallerel.oa.ui.widget.MgImageView

/**
 * 待办转寄人oa数据适配器
 *
 */
class ForwardingOaAdapter : MgBaseMultiItemQuickAdapter<ForwardingUserBean, MgBaseViewHolder>() {

    private var onAddClick: (() -> Unit)? = null


    init {
        // 1: person, 0: add button
        addItemType(1, R.layout.item_forwarding_user_avatar)
        addItemType(0, R.layout.item_forwarding_user_avatar)
    }

    fun setOnAddClick(onAddClick: (() -> Unit)?) {
        this.onAddClick = onAddClick
    }

    override fun convert(helper: MgBaseViewHolder, item: ForwardingUserBean) {
        val mgImageView = helper.getView<MgImageView>(R.id.image)
        val tvName = helper.getView<TextView>(R.id.name)
        // View types other than 0 and 1 match no branch and leave the recycled views as they were.
        when (helper.itemViewType) {
            0 -> {
                tvName.visibility = View.GONE
                mgImageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                mgImageView.load(R.drawable.icon_add_person) {
                    transformations(RoundedCornersTransformation(context.resources.getDimension(R.dimen.dp_10)))
                }
                helper.itemView.setOnClickListener {
                    onAddClick?.invoke()
                }
            }
            1 -> {
                tvName.visibility = View.VISIBLE
                tvName.text = item.name
                mgImageView.scaleType = ImageView.ScaleType.CENTER_CROP
                // The avatar is looked up by the item's id, and a failed load falls back to the
                // default head icon.
                mgImageView.load(Util.getAvatarUrl(item.id)) {
                    error(R.drawable.default_head_icon)
                    transformations(RoundedCornersTransformation(context.resources.getDimension(R.dimen.dp_10)))
                }
            }

        }
    }
}
