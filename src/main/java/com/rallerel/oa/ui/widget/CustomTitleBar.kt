/*
 * A title bar that inflates its own layout and sets up the left icon, title, right icon, right
 * text and bottom divider once from XML attributes in init. The title colour and size are read
 * there and kept, so later setTitle calls style the text the same way. A left click goes to one
 * callback, and both the right icon and the right text go to another. setClickListener may supply
 * these at any time, because the listeners read the fields only when clicked.
 */
package com.rallerel.oa.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.rallerel.oa.R

class CustomTitleBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var iconLeft: MgImageView
    private lateinit var iconRight: MgImageView
    private lateinit var textRight: MgTextView
    private lateinit var line: View
    private lateinit var title: MgTextView

    private var leftClick: (() -> Unit)? = null
    private var rightClick: (() -> Unit)? = null
    /**
     * Holds a resolved colour value from getColor, not a resource id, and is used by both init and
     * setTitle.
     */
    private var titleTextColorRes = 0
    /**
     * Title size in pixels. When the attribute is absent it is 17dp, for example 17 * 2.0 + 0.5 =
     * 34.5, truncated to 34 at density 2.0.
     */
    private var titleTextSize = 0
    var rightTitle: String? = null
        /**
         * The JVM name keeps this setter from clashing with the setRightTitle function below. It
         * only sets the text: if the rightText attribute was empty the view stays GONE until
         * setTextRightVisibility shows it. The field starts as null, not as the XML text.
         */
        @JvmName("updateRightTitle") set(value) {
            if (value != field) {
                field = value
                textRight?.setText(value)
            }
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_custom_title_bar, this)
        iconLeft = findViewById(R.id.icon_left)
        title = findViewById(R.id.txt_title)
        iconRight = findViewById(R.id.icon_right)
        line = findViewById(R.id.line)
        textRight = findViewById(R.id.right_text)
        initListener()


        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleBar)


        typedArray.getDrawable(R.styleable.CustomTitleBar_leftIcon).let { drawable ->
            val isVisible = typedArray.getBoolean(R.styleable.CustomTitleBar_leftIconVisible, true)

            // Visibility defaults to true, and a visible icon with no leftIcon drawable falls back
            // to icon_back.
            iconLeft.visibility = if (isVisible) {
                VISIBLE
            } else {
                GONE
            }

            if (isVisible) {
                if (drawable != null) {
                    iconLeft.setImageDrawable(drawable)
                } else {
                    iconLeft.setImageResource(R.drawable.icon_back)
                }
            }
        }

        typedArray.getDrawable(R.styleable.CustomTitleBar_rightIcon).let {
            if (it != null) {
                iconRight.visibility = View.VISIBLE
                iconRight.setImageDrawable(it)
            } else {
                iconRight.visibility = View.GONE
            }
        }
        typedArray.getString(R.styleable.CustomTitleBar_rightText).let {
            if (TextUtils.isEmpty(it)) {
                textRight.visibility = View.GONE
            } else {
                textRight.visibility = View.VISIBLE
                textRight.text = it
            }
        }

        typedArray.getString(R.styleable.CustomTitleBar_titleText).let {
            // Colour and size are read even when titleText is empty, so setTitle can apply them
            // later.
            titleTextColorRes = typedArray.getColor(
                R.styleable.CustomTitleBar_titleTextColor,
                ContextCompat.getColor(context, R.color.color_black)
            )
            titleTextSize = typedArray.getDimensionPixelSize(
                R.styleable.CustomTitleBar_titleTextSize, context.dp2px(17F).toInt()
            )

            if (TextUtils.isEmpty(it)) {
                title.visibility = GONE
            } else {
                title.visibility = VISIBLE
                title.text = it
                title.setTextColor(titleTextColorRes)
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize.toFloat())
            }
        }

        //是否需要底部分割线
        val needLine = typedArray.getBoolean(R.styleable.CustomTitleBar_line, true)
        this.line.visibility = if (needLine) {
            VISIBLE
        } else {
            GONE
        }
        // This must come after the last attribute read, because the array cannot be used
        // afterwards.
        typedArray.recycle()
    }

    fun setClickListener(onLeftAction: () -> Unit, onRightAction: (() -> Unit)? = null) {
        this.leftClick = onLeftAction
        this.rightClick = onRightAction
    }

    fun setRightTitle(title: String?) {
        rightTitle = title
    }

    fun setTextRightVisibility(visibility: Int) {
        textRight.visibility = visibility
    }

    private fun initListener() {
        iconLeft.setOnClickListener {
            leftClick?.invoke()
        }
        iconRight.setOnClickListener {
            rightClick?.invoke()
        }
        textRight.setOnClickListener {
            rightClick?.invoke()
        }
    }

    /**
     * This makes the title visible even if an empty titleText attribute hid it in init.
     */
    fun setTitle(titleStr: String) {
        title?.run {
            visibility = VISIBLE
            text = titleStr
            setTextColor(titleTextColorRes)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize.toFloat())
        }
    }
}

/**
 * dp转px
 */
fun Context.dp2px(dp: Float): Float = dp * this.resources.displayMetrics.density + 0.5f

@JvmName("dp2pxOf")
fun dp2px(context: Context, dp: Float): Float = context.dp2px(dp)
