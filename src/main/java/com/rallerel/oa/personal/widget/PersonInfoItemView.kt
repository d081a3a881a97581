/*
 * Builds a settings-style row with left and right icons, a name, a remark and a bottom line,
 * configured once from XML attributes when it is constructed. After that only the remark can
 * change, through the chainable setRemark and the getRemark reader.
 */
package com.rallerel.oa.personal.widget

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.rallerel.oa.R
import com.rallerel.oa.base.utils.MgSafeLoadHelper
import com.rallerel.oa.base.utils.getColor
import com.rallerel.oa.ui.widget.MgConstraintLayout

/**
 * 包含 TextView 和 ImageView 的复合布局类 PersonInfoItemView，
 * 通过布局属性设置图标、名称、备注、备注颜色、名称是否粗体以及是否显示底部线条。
 */
class PersonInfoItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MgConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Nullable so each use can go through ?. and skip a view the layout lacks.
     */
    private var iconLeft: ImageView? = null
    private var iconRight: ImageView? = null
    private var tvName: TextView? = null
    private var tvRemark: TextView? = null
    private var bottomLine: View? = null

    init {
        // Inflation must come before initView so the child ids exist, and initView before
        // initAttrs so the attributes have views to write to.
        inflate(context, R.layout.layout_person_info_item_view, this)
        initView()
        // Attributes are only read when the view comes from XML; construction in code keeps the
        // layout defaults.
        MgSafeLoadHelper.safeLoad{
            attributeSet?.let {
                initAttrs(attributeSet)
            }
        }
    }

    private fun initView() {
        iconLeft = findViewById(R.id.icon_left)
        iconRight = findViewById(R.id.icon_right)
        tvName = findViewById(R.id.tv_name)
        tvRemark = findViewById(R.id.tv_remark)
        bottomLine = findViewById(R.id.bottom_line)

    }


    /**
     * 将属性设置到UI中
     */
    private fun initAttrs(attr: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attr, R.styleable.PersonInfoItemView)
        // A missing drawable yields -1, which becomes null so the left icon can be hidden and the
        // right one left as laid out.
        val iconLeftId = typedArray.getResourceId(0, -1)
            .takeUnless { it == -1 }
        val iconRightId = typedArray.getResourceId(1, -1)
            .takeUnless { it == -1 }
        val name = typedArray.getString(4)
        val remark = typedArray.getString(5)
        val showBottomLine = typedArray.getBoolean(3, true)
        // Both booleans default to true, so the name is bold and the line shown unless XML says
        // otherwise.
        val isBold = typedArray.getBoolean(2, true)
        // 从XML获取字体颜色
        val remkTextColor = typedArray.getColor(
            6,
            getColor(R.color.color_000000_60)
        )

        //设置字体
        tvName?.typeface = Typeface.defaultFromStyle(if (isBold) Typeface.BOLD else Typeface.NORMAL)

        // 设置图标资源
        iconLeftId?.let {
            iconLeft?.setImageResource(it)
        } ?: run { iconLeft?.visibility = View.GONE }

        iconRightId?.let {
            iconRight?.setImageResource(it)
        }

        // 设置 TextView 的文本
        if (!TextUtils.isEmpty(name)) {
            tvName?.text = name
        }
        if (!TextUtils.isEmpty(remark)) {
            tvRemark?.text = remark
        }

        // 设置备注字体颜色
        tvRemark?.setTextColor(remkTextColor)
        //线条
        bottomLine?.visibility = if (showBottomLine) View.VISIBLE else View.GONE

        typedArray.recycle()


    }

    fun setRemark(remark: String?) : PersonInfoItemView {
        tvRemark?.text = remark
        return  this
    }

    fun getRemark() : String {
        return  tvRemark?.text?.toString() ?: ""
    }


}
