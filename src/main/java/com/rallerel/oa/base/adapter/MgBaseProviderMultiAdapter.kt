package com.rallerel.oa.base.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter

/**
 * 多布局列表 Adapter 基类，每种布局由一个 ItemProvider 绑定
 */
abstract class MgBaseProviderMultiAdapter<T> @JvmOverloads constructor(
    data: MutableList<T>? = null
) : BaseProviderMultiAdapter<T>(data)
