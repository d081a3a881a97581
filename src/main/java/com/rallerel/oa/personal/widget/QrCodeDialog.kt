/*
 * Shows a dialog holding a QR code for url, closable by touching outside.
 */
package com.rallerel.oa.personal.widget

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import com.rallerel.oa.R
import com.rallerel.oa.ui.widget.dialog.CommonDialog
import com.jph.takephoto.uitl.RxQRCode

class QrCodeDialog(context: Context, var url: String) : CommonDialog(context) {

    private lateinit var mImageView: ImageView

    override fun initView() {
        mImageView = findViewById(R.id.code_iv)!!
    }

    override fun show() {
        super.show()
        // The QR image is regenerated from url on each call to show, after the superclass has
        // shown the dialog.
        RxQRCode.builder(url).backgroundColor(Color.parseColor("#0D000000")).into(mImageView)
    }

    override fun cancelFromTouchOutside(): Boolean {
        return true
    }

    override fun setLayoutResId(): Int {
        return R.layout.qr_code_dialog
    }
}
