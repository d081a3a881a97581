/*
 * Base for form-field views built from a template item. Subclasses call initViews to find the
 * shared views, and the host then passes the Intent through putIntent and the item through
 * bindData or refreshData. putIntent must come first, because bindData reads isDetail.
 * onChangeValue stores edits on the bound item and, when live posting is on, publishes a
 * SynergyItemViewUploadEvent on LiveEventBus. Errors while updating or posting are printed and
 * reported to Bugly instead of being thrown.
 */
package com.rallerel.oa.coordination.synergy.component

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.rallerel.imgo.liveeventbus.core.LiveEventBus
import com.rallerel.oa.base.utils.LogUtil
import com.rallerel.oa.base.utils.getDimension
import com.rallerel.oa.base.utils.getString
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.synergy.event.SynergyItemViewUploadEvent
import com.rallerel.oa.coordination.synergy.model.create.SynergyTemplateItemModel
import com.rallerel.oa.ui.widget.MgConstraintLayout
import com.tencent.bugly.crashreport.CrashReport

abstract class BaseSynergyComponent : MgConstraintLayout, ComponentDataProvider,
    ComponentActivityResult, ComponentValueChangeListener {

    var tvStar: TextView? = null
    var addLayout: View? = null
    var tvTitle: TextView? = null
    var tvContent: TextView? = null
    var iconArrow: ImageView? = null
    /**
     * The bound item is cleared on detach. After that, value changes update nothing until bindData
     * or bindItemModel sets an item again.
     */
    var mItemModel: SynergyTemplateItemModel? = null
    var mIntent: Intent? = null

    // 是否是详情
    var isDetail = false

    // 是否可以手动编辑
    private var forceEdit = false

    // 是否实时上传数据
    private var isPostOnline = false

    var mActivity: Activity? = null

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int = 0) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        if (context is Activity) {
            mActivity = context
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super<ComponentActivityResult>.onActivityResult(requestCode, resultCode, data)
    }

    open fun initViews() {
        tvStar = findViewById(R.id.tv_star)
        addLayout = findViewById(R.id.layout_add)
        tvTitle = findViewById(R.id.tv_title)
        tvContent = findViewById(R.id.tv_content)
        iconArrow = findViewById(R.id.iv_arrow)
    }

    /**
     * A non-empty value shows in bold at sp_15 with the arrow hidden. A null or empty value clears
     * the text and shows the placeholder, or synergy_select_placeholder when that is also empty,
     * in normal weight at sp_13 with the arrow shown.
     */
    open fun setItemContent(value: String?, placeholder: String? = null) {
        if (!TextUtils.isEmpty(value)) {
            tvContent?.hint = ""
            tvContent?.text = value
            iconArrow?.visibility = View.GONE
            tvContent?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tvContent?.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.dimen.sp_15))
        } else {
            tvContent?.text = ""
            tvContent?.hint = if (TextUtils.isEmpty(placeholder)) getString(R.string.synergy_select_placeholder) else placeholder
            tvContent?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tvContent?.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.dimen.sp_13))
            iconArrow?.visibility = View.VISIBLE
        }
    }

    override fun bindData(itemModel: SynergyTemplateItemModel) {
        this.mItemModel = itemModel

        handleCommonInfo(itemModel)

        // 如果这个字段支持编辑
        if (itemModel.isEditApproval) {
            // Live posting covers detail screens and fields flagged for calculation. For example,
            // an editable field off a detail screen with isCalculate false posts nothing when its
            // value changes.
            isPostOnline = isDetail || itemModel.isCalculate
        }
    }

    override fun refreshData(itemModel: SynergyTemplateItemModel) {
        super.refreshData(itemModel)

        handleCommonInfo(itemModel)
    }

    // 处理通用信息
    private fun handleCommonInfo(itemModel: SynergyTemplateItemModel) {
        tvTitle?.text = itemModel.title

        // 是否必填
        tvStar?.visibility = if (itemModel.is_required == "1" || itemModel.is_required_approval == "1") View.VISIBLE else View.GONE

        // 是否可编辑
        addLayout?.isEnabled = itemModel.isEditApproval
    }

    fun setAddLayoutVisibility(itemModel: SynergyTemplateItemModel?) {
        // Outside detail mode the add area always shows. In detail mode only an editable item
        // shows it, so a null item hides it.
        if (!isDetail) {
            addLayout?.visibility = View.VISIBLE
        } else {
            if (itemModel != null && itemModel.isEditApproval) {
                addLayout?.visibility = View.VISIBLE
            } else {
                addLayout?.visibility = View.GONE
            }
        }
    }

    override fun putIntent(intent: Intent?) {
        super.putIntent(intent)
        // A null Intent leaves mIntent and isDetail as they were. A missing is_detail extra sets
        // isDetail to false.
        if (intent != null) {
            this.mIntent = intent
            isDetail = intent.getBooleanExtra("is_detail", false)
        }
    }

    override fun onChangeValue(value: String?) {
        onChangeValue(value, false)
    }

    fun onChangeValue(value: String?, isDelete: Boolean) {
        try {
            // An equal value is ignored, so setting the same text again posts nothing.
            if (mItemModel?.value != value) {
                mItemModel?.apply {
                    this.value = value
                }
                if (isPostOnline) {
                    itemSubmitOnline(isDelete)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }
    }

    override fun itemSubmitOnline(isDelete: Boolean, delFileItemId: String?) {
        if (mItemModel != null) {
            // A non-null id is stored on the item before posting. A null id leaves any earlier one
            // in place.
            if (delFileItemId != null) {
                mItemModel!!.delFileItemId = delFileItemId
            }

            val itemModel: SynergyTemplateItemModel =
                if (mItemModel!!.tableFType == "table")
                    SynergyTemplateItemModel(
                        is_calculate = mItemModel!!.is_calculate,
                        tableName = mItemModel!!.tableName,
                        tableFType = mItemModel!!.tableFType
                    )
                else
                    mItemModel!!

            itemSubmitOnline(isDelete, itemModel)
        }
    }

    override fun itemSubmitOnline(isDelete: Boolean, itemModel: SynergyTemplateItemModel?) {
        if (itemModel != null) {
            try {
                LiveEventBus.get(SynergyItemViewUploadEvent::class.java)
                    .post(SynergyItemViewUploadEvent(isDelete, itemModel))
            } catch (e: Exception) {
                e.printStackTrace()
                CrashReport.postCatchedException(e)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (mItemModel != null) {
            mItemModel = null
        }
    }

    fun bindItemModel(itemModel: SynergyTemplateItemModel?) {
        this.mItemModel = itemModel
    }

    fun View.onItemClick(
        click: (View) -> Unit
    ) {
        // Each call keeps its own lastTime, so each view debounces on its own. For example, clicks
        // at 1000, 1400 and 1600 ms fire, are skipped (400 is not over 500), and fire (600 since
        // the last accepted click).
        val minClickTime = 500L
        var lastTime = 0L
        setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (minClickTime <= 0) {
                this@BaseSynergyComponent.let {
                    SynergyTagHelper.setClickTag(it, it)
                }
                click(it)
            } else if (currentTime - lastTime > minClickTime) {
                this@BaseSynergyComponent.let {
                    SynergyTagHelper.setClickTag(it, it)
                }
                click(it)
                lastTime = currentTime
            } else {
                LogUtil.e("onClick", "点击过快，取消触发")
            }
        }
    }
}
