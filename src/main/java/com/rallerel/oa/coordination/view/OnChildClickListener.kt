package com.rallerel.oa.coordination.view

import android.view.View

/**
 * Click on one of a bottom bar's child views (its text button, left icon or more icon).
 */
interface OnChildClickListener {
    fun onChildClick(v: View)
}
