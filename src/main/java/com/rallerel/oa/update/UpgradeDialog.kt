/*
 * Shows an upgrade prompt with the version as title and the description as body. A forced upgrade
 * hides the delay button and blocks cancelling; otherwise the dialog can be dismissed. Either
 * button calls the matching listener method, if one is set, and then closes the dialog.
 */
package com.rallerel.oa.update

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.rallerel.oa.R
import com.rallerel.oa.base.utils.ScreenUtil
import com.rallerel.oa.update.entity.UpgradeEntity

class UpgradeDialog(private val mContext: Context, upgradeBean: UpgradeEntity.UpgradeBean) : Dialog(
    mContext,
    R.style.UpgradeDialogStyle
), View.OnClickListener {

    private var mOnItemClickListener: OnItemClickListener? = null
    private val mTvTitle: TextView
    private val mTvContent: TextView
    private val mTvDownload: TextView
    private val mTvDelay: TextView
    private val mBottomLayout: View

    interface OnItemClickListener {
        fun onItemEnsure()
        fun onItemDelay()
        fun onItemCancel()
    }

    init {
        // Must run before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A color of 0 is fully transparent, so only the layout's own drawing shows.
        window?.setBackgroundDrawable(ColorDrawable(0))
        setContentView(R.layout.dialog_update_layout)
        // Each id must exist in the layout, or the !! throws during construction.
        mTvTitle = findViewById(R.id.tv_title)!!
        mTvContent = findViewById(R.id.tv_content)!!
        mTvDownload = findViewById(R.id.tv_download)!!
        mTvDelay = findViewById(R.id.tv_delay)!!
        mBottomLayout = findViewById(R.id.ll_bottom)!!
        mTvDownload.setOnClickListener(this)
        mTvDelay.setOnClickListener(this)
        mTvTitle.text = upgradeBean.version
        mTvContent.text = upgradeBean.descr
        setForceUpgrade(upgradeBean.is_force() == 1)
    }

    private fun setForceUpgrade(isForce: Boolean) {
        if (mTvDelay == null) return
        if (isForce) {
            mTvDelay.visibility = View.GONE
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            // Assumes the parent gives MarginLayoutParams, or the cast throws; forced mode uses a
            // 20dp bottom margin, optional mode 5dp.
            val params = mBottomLayout.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = ScreenUtil.dip2px(20f)
        } else {
            mTvDelay.visibility = View.VISIBLE
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            val params = mBottomLayout.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = ScreenUtil.dip2px(5f)
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tv_download) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener!!.onItemEnsure()
            }
        } else if (v.id == R.id.tv_delay) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener!!.onItemDelay()
            }
        }
        // Runs for any click, so the dialog closes after the callback even with no listener.
        dismiss()
    }

    /**
     * Passing null removes the listener; clicks then only dismiss.
     */
    fun setItemClickListener(onItemClickListener: OnItemClickListener?) {
        mOnItemClickListener = onItemClickListener
    }
}
