package com.rallerel.oa.base.adapter

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 单一布局列表 Adapter 基类
 */
abstract class MgBaseRecyclerViewAdapter<T, VH : MgBaseViewHolder> @JvmOverloads constructor(
    @LayoutRes layoutResId: Int,
    data: MutableList<T>? = null
) : BaseQuickAdapter<T, VH>(layoutResId, data)
