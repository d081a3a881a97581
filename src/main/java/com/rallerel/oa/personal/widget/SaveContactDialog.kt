/*
 * Asks the user to confirm saving a contact in a bottom-anchored dialog that an outside touch can
 * close, reporting the answer through DialogCallback.
 */
package com.rallerel.oa.personal.widget

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.rallerel.oa.R
import com.rallerel.oa.base.utils.getString
import com.rallerel.oa.ui.widget.dialog.CommonDialog
import com.rallerel.oa.ui.widget.dialog.DialogCallback

class SaveContactDialog(context: Context,var callback: DialogCallback) : CommonDialog(context) {

    override fun setLayoutResId(): Int {
        return R.layout.ask_save_contact_dialog_layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Animation and gravity are set only after super.onCreate has run, and a null window skips
        // both.
        window?.let {
            it.setWindowAnimations(R.style.dialogWindowAnim)
            it.setGravity(Gravity.BOTTOM)
        }
    }

    override fun initView() {
        findViewById<TextView>(R.id.title)!!.setText(getString(R.string.user_info_save_contact_confirm))
        findViewById<TextView>(R.id.cancel)!!.setOnClickListener {
            callback.onCancel()
            dismiss()
        }
        // Confirm dismisses before calling onConfirm; cancel calls onCancel before dismissing.
        findViewById<TextView>(R.id.confirm)!!.setOnClickListener {
            dismiss()
            callback.onConfirm()
        }
    }



    override fun cancelFromTouchOutside(): Boolean {
        return true
    }

}
