/*
 * Reusable contacts row with a left icon, a name, a right image and a red badge count. init
 * inflates the layout and caches the child views, then applies the optional XML attributes for
 * icon and name. The badge is driven at runtime by setRedDot, which turns a numeric string into
 * capped badge text.
 */
package com.rallerel.oa.contacts.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.rallerel.oa.base.utils.MgSafeLoadHelper
import com.rallerel.oa.contacts.R
import com.rallerel.oa.ui.widget.MgConstraintLayout

/**
 * Describe: 通讯录item公用
 */
class ContactsIconTextItemView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : MgConstraintLayout(context, attributeSet, defStyleAttr) {
    private var ivPhoto: ImageView? = null
    private var tvName: TextView? = null
    private var ivRight: ImageView? = null
    private var tvRedDot: TextView? = null

    init {
        View.inflate(context, R.layout.layout_enterprise_contacts_icon_text, this)
        initView()
        // initAttrs writes into the views cached by initView, so initView must run first.
        if (attributeSet != null) {
            initAttrs(attributeSet)
        }
    }

    /**
     * Attributes missing from XML leave the layout defaults: an absent icon reads as -1 and a null
     * or empty name is skipped. The TypedArray is recycled after both reads.
     */
    private fun initAttrs(it: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(it, R.styleable.ContactsIconTextItemView)
        val contactIcon = typedArray.getResourceId(R.styleable.ContactsIconTextItemView_contacts_left_icon, -1)
        val strTextValue = typedArray.getString(R.styleable.ContactsIconTextItemView_contacts_mid_name)
        if (contactIcon != -1) {
            ivPhoto?.setImageResource(contactIcon)
        }

        if (!strTextValue.isNullOrEmpty()) {
            tvName?.text = strTextValue
        }
        typedArray.recycle()

    }


    private fun initView() {
        ivPhoto = findViewById(R.id.iv_photo)
        tvName = findViewById(R.id.tv_name)
        ivRight = findViewById(R.id.iv_right)
        tvRedDot = findViewById(R.id.tv_red_dot)
    }

    /**
     * The badge shows only for a digits-only string above zero; empty, null or non-numeric input
     * hides it. Example: "5" shows 5, "120" shows 99+, "0" hides the badge.
     */
    fun setRedDot(num: String?) {
        MgSafeLoadHelper.safeLoad{
            if (TextUtils.isEmpty(num)) {
                tvRedDot?.visibility = View.GONE
            } else if (TextUtils.isDigitsOnly(num)) {
                // A digit string beyond Int range, such as eleven digits, makes toInt throw
                // NumberFormatException inside the safeLoad block.
                val constantKey = num?.toInt() ?: 0
                tvRedDot?.text = if (constantKey > 99) {
                    "99+"
                } else {
                    num
                }
                tvRedDot?.visibility = if (constantKey > 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            } else {
                tvRedDot?.visibility = View.GONE
            }
        }
    }

}
