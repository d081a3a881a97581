package com.rallerel.oa.base.utils

import androidx.core.content.ContextCompat

/**获取全局Context Resources.getString*/
inline fun Int.getString(): String = AppUtils.context.resources.getString(this)

/**获取全局Context getColor*/
inline fun Int.getColor(): Int = ContextCompat.getColor(AppUtils.context, this)


/**
 * Read through the global application context, so the value is in pixels for its display metrics.
 */
inline fun Int.getDimension(): Float = AppUtils.context.resources.getDimension(this)

/** Plain forms of the extensions above, for getString(R.string.x) outside a Context. */
@JvmName("getStringOf")
fun getString(id: Int): String = id.getString()

@JvmName("getColorOf")
fun getColor(id: Int): Int = id.getColor()

@JvmName("getDimensionOf")
fun getDimension(id: Int): Float = id.getDimension()
