/*
 * A compound view around a single TextView used as a submit button, styled from XML attributes and
 * faded when disabled. initAttributeSet reads the enabled state, background, text and bold flag,
 * inflates the layout and then applies the initial state. After that, setButtonEnable toggles the
 * state, and click listeners are forwarded to the inner view.
 */
package com.rallerel.oa.login.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView
import com.rallerel.oa.login.R
import com.rallerel.oa.login.util.LoginSafeLoadHelper
import com.rallerel.oa.ui.widget.MgConstraintLayout

@SuppressLint("ResourceType")
class SubmitButton : MgConstraintLayout {

    /**
     * Public and assigned only in initAttributeSet, so it stays null with the one-argument
     * constructor, and every call through it then does nothing.
     */
    var buttonSubmit: TextView? = null

    private fun initAttributeSet(context: Context, attr: AttributeSet?) {
        LoginSafeLoadHelper.safeLoad {
            var enable = false
            var background = R.drawable.shape_login_button_bg
            var text: String? = null
            var style = Typeface.NORMAL
            attr?.let {
                val typedArray = context.obtainStyledAttributes(it, R.styleable.SubmitButton)
                enable = typedArray.getBoolean(R.styleable.SubmitButton_submit_button_enable, false)
                background = typedArray.getResourceId(R.styleable.SubmitButton_submit_button_background, R.drawable.shape_login_button_bg)
                text = typedArray.getString(R.styleable.SubmitButton_submit_button_text)
                // The bold attribute chooses between Typeface.BOLD and Typeface.NORMAL, and it
                // defaults to normal.
                style = if (typedArray.getBoolean(R.styleable.SubmitButton_submit_button_text_isbold, false)) Typeface.BOLD else Typeface.NORMAL
                typedArray.recycle()
            }
            inflate(context, R.layout.layout_submit_button, this)
            buttonSubmit = findViewById(R.id.button)
            buttonSubmit?.setBackgroundResource(background)
            buttonSubmit?.typeface = Typeface.defaultFromStyle(style)
            // Only a text given in XML replaces whatever the inflated layout already shows.
            if (text != null) {
                buttonSubmit?.text = text
            }
            setButtonEnable(enable, isFirst = true)
        }
    }

    /**
     * Listeners attach to the inner TextView, so a disabled button does not fire them.
     */
    override fun setOnClickListener(onClickListener: OnClickListener?) {
        buttonSubmit?.setOnClickListener(onClickListener)
    }

    /**
     * A disabled button is drawn at 40% opacity. isFirst forces the update even when the view
     * already has the requested state, and otherwise an unchanged state is skipped.
     */
    fun setButtonEnable(enable: Boolean, isFirst: Boolean = false) {
        LoginSafeLoadHelper.safeLoad {
            if (!isFirst && buttonSubmit?.isEnabled == enable) {
                return@safeLoad
            }
            buttonSubmit?.let {
                it.alpha = if (enable) 1f else 0.4f
                it.isEnabled = enable
            }
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initAttributeSet(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defaultStyle: Int) : super(context, attributeSet, defaultStyle) {
        initAttributeSet(context, attributeSet)
    }
}
