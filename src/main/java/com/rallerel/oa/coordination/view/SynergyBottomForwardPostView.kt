/*
 * Builds a bottom action bar that picks its layout from the forward_type XML attribute and passes
 * taps on its send, forward and more children to one listener. Attributes are read first, then one
 * of three layouts is inflated, then initView finds the children, wires their clicks and applies
 * the stored texts and icon. Any exception in this setup is printed and reported through
 * CrashReport instead of being thrown.
 */
package com.rallerel.oa.coordination.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.coordination.R
import com.rallerel.oa.ui.widget.MgConstraintLayout
import com.tencent.bugly.crashreport.CrashReport

class SynergyBottomForwardPostView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet?,
    defStyleAttr: Int = 0
) : MgConstraintLayout(context, attributeSet, defStyleAttr) {
    companion object {
        const val FORWARD_MORE = 2
        const val SEND = 1
        const val SEND_FORWARD_MORE = 3
    }

    private var tvForward: TextView? = null
    private var tvSend: TextView? = null
    private var ivMore: ImageView? = null
    /**
     * Stays null without an attribute set and becomes 0 when forward_type is absent; both inflate
     * nothing.
     */
    var type: Int? = null
    var leftText: String? = null
        set(value) {
            field = value
            // During initAttrs the children are still null, so the setters only store the value
            // and initView applies it later; a null value leaves the current text or icon
            // unchanged.
            value?.let {
                tvSend?.text = it
            }
        }
    var middenText: String? = null
        set(value) {
            field = value
            value?.let {
                tvForward?.text = it
            }
        }
    var rightIcon: Int? = null
        set(right) {
            field = right
            right?.let {
                ivMore?.setImageResource(it)
            }
        }

    init {
        try {
            attributeSet?.let {
                initAttrs(it)
            }
            // type must come from initAttrs before this, and initView must follow it or
            // findViewById finds nothing. Example: forward_type 2 inflates the forward-more
            // layout, while 0 inflates nothing and every child stays null.
            type?.let {
                when (it) {
                    SEND -> {
                        View.inflate(context, R.layout.layout_synergy_detail_bottom_send, this)
                    }
                    FORWARD_MORE -> {
                        View.inflate(context, R.layout.layout_synergy_detail_bottom_forward_more, this)
                    }
                    SEND_FORWARD_MORE -> {
                        View.inflate(context, R.layout.layout_synergy_detail_bottom_send_forward_more, this)
                    }
                    else -> null
                }
            }
            initView()
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }
    }

    private fun initAttrs(attr: AttributeSet) {
        val ta = context.obtainStyledAttributes(attr, R.styleable.SynergyBottomForwardPostView)
        type = ta.getInt(R.styleable.SynergyBottomForwardPostView_forward_type, 0)
        leftText = ta.getString(R.styleable.SynergyBottomForwardPostView_forward_left_text)
        middenText = ta.getString(R.styleable.SynergyBottomForwardPostView_forward_midden_text)
        // Falls back to the more-point mipmap, so rightIcon is not null after initAttrs.
        rightIcon = ta.getResourceId(R.styleable.SynergyBottomForwardPostView_dealRightIcon, R.mipmap.icon_synergy_more_point)
        ta.recycle()
    }

    private fun initView() {
        tvForward = findViewById(R.id.tv_forward)
        tvSend = findViewById(R.id.tv_send)
        ivMore = findViewById(R.id.iv_more)
        // Each child gets its own throttle, so a tap on forward does not block a quick tap on
        // send. The listener is read at click time, so one set after construction still gets the
        // clicks.
        tvForward?.onThrottleClick {
            onChildClickListener?.let { listener ->
                listener.onChildClick(it)
            }
        }
        ivMore?.onThrottleClick {
            onChildClickListener?.let { listener ->
                listener.onChildClick(it)
            }
        }
        tvSend?.onThrottleClick {
            onChildClickListener?.let { listener ->
                listener.onChildClick(it)
            }
        }
        leftText?.let {
            tvSend?.text = it
        }
        middenText?.let {
            tvForward?.text = it
        }
        rightIcon?.let {
            ivMore?.setImageResource(it)
        }
    }

    // Drops clicks that arrive within minClickTime ms of the last handled one.
    private inline fun View.onThrottleClick(minClickTime: Long = 500L, crossinline block: (View) -> Unit) {
        // Example with the 500 ms default: taps at 1000, 1400 and 1501 ms fire, drop and fire,
        // since 400 is not above 500 and lastTime only moves on a handled tap.
        var lastTime = 0L
        setOnClickListener {
            if (minClickTime <= 0L) {
                block(it)
                return@setOnClickListener
            }
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastTime > minClickTime) {
                block(it)
                lastTime = currentTimeMillis
            } else {
                LogUtil.e("onClick", "\u70b9\u51fb\u8fc7\u5feb\uff0c\u53d6\u6d88\u89e6\u53d1")
            }
        }
    }

    private var onChildClickListener: OnChildClickListener? = null

    fun setOnChildClickListener(onChildClickListener: OnChildClickListener?) {
        this.onChildClickListener = onChildClickListener
    }

}
