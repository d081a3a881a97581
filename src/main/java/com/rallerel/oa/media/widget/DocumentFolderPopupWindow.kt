/*
 * Shows a full-width drop-down popup with two folder entries and reports its show, dismiss and
 * storage-tap events to a FolderClickListener. The constructor inflates the layout and wires its
 * clicks, then sets the window size, animation and focus. Tapping the application entry or the
 * anchor area only closes the popup. Tapping storage calls onStorageClick first and then closes
 * the popup, so the listener always sees onStorageClick before onDismiss.
 */
package com.rallerel.oa.media.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import com.rallerel.oa.media.R

class DocumentFolderPopupWindow(
    var context: Context,
    var listener: FolderClickListener
) : PopupWindow(context) {

    init {
        initView()
        configWindow()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.document_folder_popup_window_layout, null)
            .apply {
                val appTv = findViewById<TextView>(R.id.application_folder)
                val storageTv = findViewById<TextView>(R.id.storage_folder)

                appTv.setOnClickListener { this@DocumentFolderPopupWindow.dismiss() }
                storageTv.setOnClickListener {
                    listener.onStorageClick()
                    this@DocumentFolderPopupWindow.dismiss()
                }
                findViewById<View>(R.id.anchor).setOnClickListener {
                    this@DocumentFolderPopupWindow.dismiss()
                }

                contentView = this
            }
    }

    private fun configWindow() {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        animationStyle = R.style.PictureThemeWindowStyle
        // A transparent background together with isOutsideTouchable lets a touch outside the popup
        // close it.
        setBackgroundDrawable(ColorDrawable(0))
        isFocusable = true
        isOutsideTouchable = true
    }

    override fun showAsDropDown(anchor: View?) {
        super.showAsDropDown(anchor)
        listener.onShow()
    }

    /**
     * Every way of closing goes through this override: the click handlers above and outside
     * touches. So onDismiss is reported each time the popup closes.
     */
    override fun dismiss() {
        super.dismiss()
        listener.onDismiss()
    }

    interface FolderClickListener {

        fun onStorageClick()

        fun onDismiss()

        fun onShow()

    }

}
