/*
 * Holds one menu entry, given either as a ready title and drawable or as resource ids. Each
 * constructor leaves the other form at its defaults, null or -1.
 */
package com.rallerel.oa.im.widget.chatmenu.entity

import android.graphics.drawable.Drawable

class ChatMenuItem {

    constructor(itemId: Int, title: String, icon: Drawable, enable: Boolean) {
        mId = itemId
        mTitle = title
        mIcon = icon
        mEnable = enable
    }

    constructor(itemId: Int, titleResId: Int, iconResId: Int, enable: Boolean) {
        mId = itemId
        mTitleResId = titleResId
        mIconResId = iconResId
        mEnable = enable

    }

    var mId = 0

    var mTitle: String? = null

    var mIcon: Drawable? = null

    var mTitleResId = -1

    var mIconResId = -1

    private val mIsVisible = true

    private var mEnable = true

    private val mTitleColor = -1

}
