/*
 * Wraps an EditText and a read-only TextView from one layout and sends each text, style and size
 * call to whichever of the two is visible. setTextEnabled chooses the editable or read-only mode.
 * setSelection and addTextChangedListener force the EditText visible, while the other setters show
 * the TextView when the EditText is hidden. Styling switches between bold at sp_15 and normal at
 * sp_13, and lastTf lets setTypeface skip a style that is already applied.
 */
package com.rallerel.oa.coordination.view

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.rallerel.oa.base.utils.MgSafeLoadHelper
import com.rallerel.oa.base.utils.getDimension
import com.rallerel.oa.coordination.R
import com.rallerel.oa.ui.widget.MgFrameLayout

class SynergyEditTextView: MgFrameLayout {

    private var content: EditText? = null
    private var text: TextView? = null
    /**
     * Holds the style last applied by setTypeface, or null after a reset.
     */
    private var lastTf:Int? =null

    /**
     * All three constructors inflate the same layout and look up both children the same way.
     */
    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.layout_synergy_edit_text, this)
        content = findViewById(R.id.content)
        text = findViewById(R.id.text)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        View.inflate(context, R.layout.layout_synergy_edit_text, this)
        content = findViewById(R.id.content)
        text = findViewById(R.id.text)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        View.inflate(context, R.layout.layout_synergy_edit_text, this)
        content = findViewById(R.id.content)
        text = findViewById(R.id.text)
    }

    fun setItemContent(value:String?,placeholder:String?) = MgSafeLoadHelper.safeLoad{
        lastTf = null
        // A non-empty value is shown bold at sp_15 with the hint cleared; null or empty clears the
        // text and shows placeholder as a normal sp_13 hint.
        if (!value.isNullOrEmpty()) {
            content?.hint = ""
            content?.setText(value)
            content?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            // The size is given in pixel units, so the value from getDimension is used without
            // further scaling.
            content?.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.dimen.sp_15))
        }else {
            content?.setText("")
            content?.hint = placeholder
            content?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            content?.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.dimen.sp_13))
        }
        // The value is copied into the TextView too, so switching mode with setTextEnabled shows
        // the same text.
        text?.text = if (TextUtils.isEmpty(value)) "" else value
    }
    fun setText(value:String?) = MgSafeLoadHelper.safeLoad{
        // A hidden EditText sends the value to the TextView, which is made visible; null becomes
        // an empty string.
        if (this.content?.visibility == View.VISIBLE){
            this.content?.setText(if (TextUtils.isEmpty(value)) "" else value)
        }else {
            text?.let {
                it.visible()
            }
            text?.text = if (TextUtils.isEmpty(value)) "" else value
        }
    }
    fun setTypeface(tf:Int) {
        // A repeat of the last style is skipped. setItemContent and setTextEnabled clear
        // lastTf.
        lastTf?.let {
            if (it == tf) return
        }
        MgSafeLoadHelper.safeLoad {
            if (this.content?.visibility == View.VISIBLE){
                this.content?.typeface = Typeface.defaultFromStyle(tf)
            }else {
                text?.let {
                    it.visible()
                }
                text?.typeface = Typeface.defaultFromStyle(tf)
            }
            // Only BOLD gets sp_15; any other style, BOLD_ITALIC included, gets sp_13.
            if (tf == Typeface.BOLD){
                setTextSize(getDimension(R.dimen.sp_15))
            }else {
                setTextSize(getDimension(R.dimen.sp_13))
            }
            lastTf = tf
        }
    }
    private fun setTextSize(textSize:Float){
        if (this.content?.visibility == View.VISIBLE){
            this.content?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }else {
            text?.let {
                it.visible()
            }
            text?.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize)
        }
    }
    fun setSelection(index:Int) = MgSafeLoadHelper.safeLoad{
        // Making content visible first means the check below passes whenever content exists; the
        // TextView is not hidden here.
        this.content?.let {
            it.visible()
        }
        if (this.content?.visibility == View.VISIBLE) {
            this.content?.setSelection(index)
        }
    }
    fun setInputType(type:Int) = MgSafeLoadHelper.safeLoad{
        // The input type is dropped while the EditText is hidden; unlike setText, it has no
        // TextView fallback.
        if (this.content?.visibility == View.VISIBLE) {
            this.content?.inputType = type
        }
    }
    fun setTextEnabled(isEdit: Boolean){
        // Clearing lastTf makes the next setTypeface apply again after the mode switch.
        lastTf = null
        if (isEdit){
            content?.let {
                it.visible()
            }
            text?.let {
                it.gone()
            }
        }else {
            text?.let {
                it.visible()
            }
            content?.let {
                it.gone()
            }
        }
    }
    fun setTextIsSelectable(isSelectable: Boolean) = MgSafeLoadHelper.safeLoad {
        if (this.content?.visibility == View.VISIBLE) {
            this.content?.setTextIsSelectable(isSelectable)
        }else {
            text?.let {
                it.visible()
            }
            text?.setTextIsSelectable(isSelectable)
        }
    }
    fun addTextChangedListener(textWatcher: TextWatcher?) = MgSafeLoadHelper.safeLoad{
        this.content?.let {
            it.visible()
        }
        if (this.content?.visibility == View.VISIBLE) {
            this.content?.addTextChangedListener(textWatcher)
        }
    }
    fun getText(): String? {
       // When content is null the check fails and the TextView's text is returned.
       return if (this.content?.visibility == View.VISIBLE) {
            this.content?.text?.toString()
        }else {
            this.text?.text?.toString()
        }
    }

    private fun View.visible() {
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
        }
    }
    private fun View.gone() {
        if (visibility != View.GONE) {
            visibility = View.GONE
        }
    }

}
