/*
 * A confirmation dialog showing one message that can't be dismissed by touching outside; its
 * confirm view closes the dialog and then calls callback.onConfirm.
 */
package com.rallerel.oa.im.chatinfo

import android.content.Context
import android.view.View
import android.widget.TextView
import com.rallerel.oa.im.R
import com.rallerel.oa.ui.widget.dialog.CommonDialog
import com.rallerel.oa.ui.widget.dialog.DialogCallback

class GroupTipDialog(context: Context, var callback: DialogCallback) : CommonDialog(context) {
    var contentView: TextView? = null
    var contentText: String? = null
    var rightIcon: View? = null
    var leftIcon: View? = null

    override fun cancelFromTouchOutside(): Boolean {
        return false
    }

    override fun setLayoutResId(): Int {
        return R.layout.layout_group_tip_dialog
    }

    override fun initView() {
        contentView = findViewById(R.id.content)
        rightIcon = findViewById(R.id.confirm)
        // contentText is copied only here, so it must be set before the view is initialised; later
        // changes don't reach the text view.
        contentView?.text = contentText
        rightIcon?.let {
            it.setOnClickListener {
                dismiss()
                callback.onConfirm()
            }
        }
    }
}
