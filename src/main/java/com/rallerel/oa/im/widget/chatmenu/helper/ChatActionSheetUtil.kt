/*
 * Builds and shows a dialog pinned to the bottom of the screen that lists the given strings as
 * tappable rows, with a cancel row below them. showActionSheet creates the dialog and gets its
 * content from createActionSheetView. That method inflates the sheet layout and adds one row per
 * string through createItemView, with thin dividers between rows, then wires each row to the
 * listener. The listener receives the dialog itself, so closing it after a choice is up to the
 * caller.
 */
package com.rallerel.oa.im.widget.chatmenu.helper

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.base.utils.ScreenUtil
import com.rallerel.oa.im.R
import com.rallerel.oa.ui.widget.MgTextView
import com.rallerel.oa.ui.widget.MgView

class ChatActionSheetUtil {

    interface OnActionSheetSelectListener {
        fun itemSelect(actionSheet: Dialog, index: Int)
    }

    companion object {
        fun showActionSheet(
            context: Activity, arr: Array<String>,
            listener: OnActionSheetSelectListener
        )
        {
            val dialog = Dialog(context, R.style.BottomDialog)
            val view = createActionSheetView(context, dialog, arr, listener)
            dialog.setContentView(view)
            // The content view was inflated without a parent, so it only has layout params once
            // setContentView has attached it.
            val layoutParams = view.layoutParams

            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the sheet spans the full width and is
            // only as tall as its rows.
            layoutParams.width = -1
            layoutParams.height = -2

            view.layoutParams = layoutParams

            dialog.setCanceledOnTouchOutside(true)

            dialog.window!!.setGravity(Gravity.BOTTOM)

            dialog.show()
        }

        private fun createActionSheetView(
            context: Activity,
            actionSheet: Dialog,
            items: Array<String>,
            listener: OnActionSheetSelectListener
        ): View {

            val view =
                context.layoutInflater.inflate(R.layout.layout_chat_actionsheet, null)

            val itemsContainer = view.findViewById<LinearLayout>(R.id.items_container)
            for (i in items.indices) {
                val itemView = createItemView(context, items[i])

                // These are declared inside the loop, so each row keeps its own timer: a second
                // tap on the same row within 500 ms is logged and dropped, while taps on different
                // rows do not block each other.
                var lastTime: Long = 0
                val minClickTime: Long = 500
                itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (minClickTime <= 0) {
                            listener.itemSelect(actionSheet, i + 1)
                        } else {
                            //放止点击过快。
                            val nowTime = System.currentTimeMillis()
                            if (nowTime - lastTime > minClickTime) {
                                // Indices are 1-based: tapping the first string reports 1, and the
                                // third reports 3.
                                listener.itemSelect(actionSheet, i + 1)
                                lastTime = nowTime
                            } else {
                                LogUtil.e("onClick", "点击过快，取消触发")
                            }

                        }


                    }
                })

                itemsContainer.addView(
                    itemView, LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        ScreenUtil.dip2px(54f)
                    )
                )

                val mgView = MgView(context)
                mgView.background = context.getDrawable(R.color.color_000000_10)

                // Dividers go only between rows, so three items get two dividers.
                if (i < items.size - 1) {
                    itemsContainer.addView(
                        mgView,
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ScreenUtil.dip2px(0.5f)
                        )
                    )
                }
            }

            val cancelContainer = view.findViewById<LinearLayout>(R.id.action_cancel_container)
            val cancelView = cancelContainer.findViewById<MgTextView>(R.id.text)
            cancelView.setText(context.getString(R.string.cancel))
            // Cancel only dismisses the dialog and never calls the listener.
            cancelView.setOnClickListener {
                actionSheet.dismiss()
            }
            return view
        }

        private fun createItemView(
            context: Activity, text: String): View {
            val view = context.layoutInflater.inflate(R.layout.layout_chat_actionsheet_item, null)
            // The item layout's root must be a LinearLayout, or this cast throws.
            val layout = view as LinearLayout
            val splitView = layout.findViewById<MgTextView>(R.id.text)
            splitView.text = text
            splitView.setTextColor(context.resources.getColor(R.color.color_black))
            return layout
        }
    }


}
