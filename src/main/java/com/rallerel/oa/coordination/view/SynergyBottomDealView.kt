/*
 * Inflates a shared handle layout into this horizontal bar and reshapes it: the text button
 * stretches across the row with centred text, the left icon is hidden, and the right icon stays
 * only when an icon resource is set in XML. Both remaining children share one click listener. That
 * listener reads onChildClickListener when a click happens, so a listener set after construction
 * still receives clicks.
 */
package com.rallerel.oa.coordination.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.rallerel.oa.coordination.R
import com.rallerel.oa.ui.widget.MgLinearLayout

/**
 * Bottom bar of the detail page for a step to handle: the text button (its label from
 * android:text) and, when dealRightIcon is given, the "more" icon. Clicks on either go to the
 * OnChildClickListener with the clicked child.
 */
class SynergyBottomDealView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : MgLinearLayout(context, attributeSet, defStyleAttr) {

    /**
     * Read by the shared click lambda on each click; while null, clicks are dropped.
     */
    private var onChildClickListener: OnChildClickListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        View.inflate(context, R.layout.layout_synergy_detail_handle, this)
        val btText = findViewById<TextView>(R.id.bt_text)!!
        val ivLeft = findViewById<ImageView>(R.id.iv_left)!!
        val ivMore = findViewById<ImageView>(R.id.iv_more)!!
        (btText.layoutParams as LayoutParams).weight = 1f
        btText.gravity = Gravity.CENTER
        ivLeft.visibility = View.GONE
        // A view built in code passes no AttributeSet, so the more icon and the button keep
        // whatever the inflated layout gives them.
        attributeSet?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.SynergyBottomDealView)
            val rightIcon = ta.getResourceId(R.styleable.SynergyBottomDealView_dealRightIcon, 0)
            ta.recycle()
            // 0 is the default passed to getResourceId, so an absent dealRightIcon attribute hides
            // the icon.
            if (rightIcon != 0) ivMore.setImageResource(rightIcon) else ivMore.visibility = View.GONE
            val text = context.obtainStyledAttributes(it, intArrayOf(android.R.attr.text))
            btText.text = text.getText(0)
            text.recycle()
        }
        val click = OnClickListener { v -> onChildClickListener?.onChildClick(v) }
        btText.setOnClickListener(click)
        ivMore.setOnClickListener(click)
    }

    fun setOnChildClickListener(onChildClickListener: OnChildClickListener?) {
        this.onChildClickListener = onChildClickListener
    }
}
