/*
 * A frame layout that inflates the empty-state layout and, when shown, picks its icon by network
 * state: the network icon when no network is available, the data icon otherwise. The tap handler
 * from onEmptyViewClick is attached to the icon only, not to the whole view.
 */
package com.rallerel.oa.coordination.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.rallerel.oa.base.utils.NetworkUtil
import com.rallerel.oa.coordination.R
import com.rallerel.oa.ui.widget.MgFrameLayout

/**
 * <p>
 *     Des:
 *     自定义公共缺省页
 * </p>
 */
class SynergyEmptyView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int = 0) : MgFrameLayout(context, attributeSet, defStyle) {

    private var iconEmpty: ImageView? = null

    init {
        View.inflate(context, R.layout.layout_synergy_empty_view, this)
        iconEmpty = findViewById(R.id.icon_empty)
    }

    fun showEmptyView(isShow: Boolean) {
        if (isShow) {
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
        // Hiding returns early, so the icon is only re-chosen when the view is shown, and it
        // reflects the network state at that moment.
        if (visibility == View.GONE) {
            return
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            iconEmpty?.setImageResource(R.drawable.empty_icon_network)
        } else {
            iconEmpty?.setImageResource(R.drawable.empty_icon_data)
        }
    }

    fun onEmptyViewClick(click: ((view: View) -> Unit)) {
        iconEmpty?.setOnClickListener {
            click.invoke(it)
        }
    }

}
