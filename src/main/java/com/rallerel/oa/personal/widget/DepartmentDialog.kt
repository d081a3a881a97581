/*
 * Dialog showing up to two department texts, with empty values dropped.
 */
package com.rallerel.oa.personal.widget

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import com.rallerel.oa.R
import com.rallerel.oa.ui.widget.dialog.CommonDialog

class DepartmentDialog(context: Context, var text1: String, var text2: String) :
    CommonDialog(context) {

    override fun setLayoutResId() = R.layout.department_dialog_layout

    override fun cancelFromTouchOutside() = true

    override fun initView() {
        // Both non-empty gives two lines, e.g. "A" and "B" become "A\nB"; a single non-empty text
        // shows alone; both empty shows an empty string.
        val text = when {
            !TextUtils.isEmpty(text1) && !TextUtils.isEmpty(text2) -> {
                "$text1\n$text2"
            }
            !TextUtils.isEmpty(text1) -> {
                text1
            }
            !TextUtils.isEmpty(text2) -> {
                text2
            }
            else -> {
                ""
            }
        }
        findViewById<TextView>(R.id.department_name)!!.text = text
    }
}
