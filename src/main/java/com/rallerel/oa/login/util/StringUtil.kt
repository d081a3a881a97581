package com.rallerel.oa.login.util

import android.text.TextUtils
import android.widget.EditText
import com.rallerel.oa.base.utils.AppUtils

/**
 * @Description: Android的字符串操作工具
 */

fun EditText?.isEmpty(): Boolean{
    return TextUtils.isEmpty(this?.text?.toString()?.trim())
}

fun EditText?.string(): String{
    return this?.text?.toString() ?: ""
}

fun Int.getString(): String{
    return AppUtils.context.getString(this)
}

/** Plain form of the extension above, for getString(R.string.x) calls. */
@JvmName("getStringOf")
fun getString(id: Int): String = id.getString()
