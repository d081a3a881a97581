/*
 * Shows a bottom-anchored dialog listing five main tabs and a cancel entry, with the tab at index
 * item drawn in color_409FFE. Tapping a tab saves its index, 0 to 4, under main_tab_key through
 * MMKVUtil, then calls callback.onConfirm and dismisses the dialog; cancel only dismisses.
 */
package com.rallerel.oa.personal.widget

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.rallerel.oa.R
import com.rallerel.oa.base.utils.MMKVUtil
import com.rallerel.oa.ui.widget.dialog.CommonDialog

/**
 * item picks which tab starts highlighted; callback runs only after a tab is picked, never on
 * cancel.
 */
class TabSelectDialog(context: Context, var item: Int, var callback: DialogConfirmCallback) : CommonDialog(context) {

    private lateinit var mMessageTab: TextView
    private lateinit var mOaTab: TextView
    private lateinit var mWorkBenchTab: TextView
    private lateinit var mContactsTab: TextView
    private lateinit var mMeTab: TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        // The window can be null, so the animation and bottom gravity are applied only when it
        // exists.
        if (window != null) {
            window.setWindowAnimations(R.style.dialogWindowAnim) //设置窗口弹出动画
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun initView() {
        // Each lookup is unwrapped with !!, so the dialog content must contain item1 to item5 and
        // cancel, or this throws.
        mMessageTab = findViewById(R.id.item1)!!
        mMessageTab.setOnClickListener {
            // The index is saved before onConfirm, so a callback that reads main_tab_key already
            // sees the new choice; the five listeners differ only in the index written.
            MMKVUtil.putInt("main_tab_key",0)
            callback.onConfirm()
            dismiss()
        }

        mOaTab = findViewById(R.id.item2)!!
        mOaTab.setOnClickListener {
            MMKVUtil.putInt("main_tab_key",1)
            callback.onConfirm()
            dismiss()
        }

        mWorkBenchTab = findViewById(R.id.item3)!!
        mWorkBenchTab.setOnClickListener {
            MMKVUtil.putInt("main_tab_key",2)
            callback.onConfirm()
            dismiss()
        }

        mContactsTab = findViewById(R.id.item4)!!
        mContactsTab.setOnClickListener {
            MMKVUtil.putInt("main_tab_key",3)
            callback.onConfirm()
            dismiss()
        }

        mMeTab = findViewById(R.id.item5)!!
        mMeTab.setOnClickListener {
            MMKVUtil.putInt("main_tab_key",4)
            callback.onConfirm()
            dismiss()
        }

        findViewById<TextView>(R.id.cancel)!!.setOnClickListener {
            dismiss()
        }

        // Only 0 to 4 highlight a tab; any other item, such as -1 or 5, leaves all five in their
        // default color.
        when (item) {
            0 ->{
                mMessageTab.setTextColor(ContextCompat.getColor(context, R.color.color_409FFE))
            }
            1 ->{
                mOaTab.setTextColor(ContextCompat.getColor(context, R.color.color_409FFE))
            }
            2 ->{
                mWorkBenchTab.setTextColor(ContextCompat.getColor(context, R.color.color_409FFE))
            }
            3 ->{
                mContactsTab.setTextColor(ContextCompat.getColor(context, R.color.color_409FFE))
            }
            4 ->{
                mMeTab.setTextColor(ContextCompat.getColor(context, R.color.color_409FFE))
            }

            else -> {
            }

        }
    }
    override fun cancelFromTouchOutside() = true
    override fun setLayoutResId() = R.layout.tab_select_dialog_layout

    fun interface DialogConfirmCallback {
        fun onConfirm()
    }

}
