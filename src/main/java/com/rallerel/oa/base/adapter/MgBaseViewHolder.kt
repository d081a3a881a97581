package com.rallerel.oa.base.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 列表 ViewHolder 基类
 */
open class MgBaseViewHolder(view: View) : BaseViewHolder(view)
