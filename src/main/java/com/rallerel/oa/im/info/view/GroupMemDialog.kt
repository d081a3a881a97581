/*
 * Shows a two-button confirmation dialog, reports the user's choice through a DialogCallback and
 * picks its message from an integer type, in some cases filled with a nickname. The CommonDialog
 * base gets the layout id from setLayoutResId. initView finds the message and both buttons, sets
 * the text, then attaches the click handlers. Each click calls the callback first and then
 * dismisses the dialog.
 */
package com.rallerel.oa.im.info.view

import android.content.Context
import android.view.View
import android.widget.TextView
import com.rallerel.oa.im.R
import com.rallerel.oa.ui.widget.dialog.CommonDialog
import com.rallerel.oa.ui.widget.dialog.DialogCallback

class GroupMemDialog(context: Context, type: Int, nickName: String, callback: DialogCallback) : CommonDialog(context) {

    var contentView: TextView? = null
    var leftIcon: View? = null
    var rightIcon: View? = null

    var callback: DialogCallback = callback
    var type:Int = type
    var name:String ?= nickName

    override fun setLayoutResId(): Int {
        return R.layout.dialog_group_mem
    }

    override fun initView() {
        contentView = findViewById(R.id.content)
        leftIcon = findViewById(R.id.cancel)
        rightIcon = findViewById(R.id.confirm)
        // Types 1 and 2 put the nickname into the formatted string. Types 3 and 4 use fixed
        // strings. Any other value leaves the text from the layout.
        if (type == 1) {
            contentView?.text = context.resources.getString(R.string.string_group_change,name)
        } else if (type == 2) {
            contentView?.text = context.resources.getString(R.string.string_group_remove_dialog,name)
        } else if (type == 3){
            contentView?.text = context.resources.getString(R.string.group_del_room_que)
        } else if(type == 4) {
            contentView?.text = context.resources.getString(R.string.group_remove_room_que)
        }
        // The listeners go on the views found above, so initListener must run after the lookups.
        initListener()
    }

    fun initListener() {
        leftIcon?.setOnClickListener {
            callback.onCancel()
            dismiss()
        }

        rightIcon?.setOnClickListener {
            callback.onConfirm()
            dismiss()
        }
    }

    override fun cancelFromTouchOutside(): Boolean {
        return false
    }
}
