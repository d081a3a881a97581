package com.rallerel.oa.base.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 多布局列表 Adapter 基类，布局由 addItemType 按 itemType 注册
 */
abstract class MgBaseMultiItemQuickAdapter<T : MultiItemEntity, VH : BaseViewHolder> @JvmOverloads constructor(
    data: MutableList<T>? = null
) : BaseMultiItemQuickAdapter<T, VH>(data)
