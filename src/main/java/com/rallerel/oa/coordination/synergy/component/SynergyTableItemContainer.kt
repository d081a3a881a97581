/*
 * Builds a vertical table form component: row views (SynergyTableItemView) go into one container,
 * and an optional summary ("collect") row goes into a second. bindData must run first. It reads
 * the detail flag, fills mAllTableList from the template model, adds one row view, adds the
 * collect row, and sets whether the add button is shown. mTableData tracks the row views by their
 * container index, with the collect entry appended after them. User adds and deletes post an
 * upload event through LiveEventBus, and activity results and refresh calls are passed on to the
 * child row views.
 */
package com.rallerel.oa.coordination.synergy.component

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible

import com.rallerel.imgo.liveeventbus.core.LiveEventBus
import com.rallerel.oa.base.utils.MgSafeLoadHelper
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.synergy.AnalysisHelper
import com.rallerel.oa.coordination.synergy.component.item.SynergyTableItemView
import com.rallerel.oa.coordination.synergy.event.SynergyItemViewUploadEvent
import com.rallerel.oa.coordination.synergy.model.SynergyTableItemModel
import com.rallerel.oa.coordination.synergy.model.create.SynergyTemplateItemModel
import com.rallerel.oa.ui.widget.MgLinearLayout

/**
 * 表格控件
 **/
class SynergyTableItemContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    MgLinearLayout(context, attrs, defStyleAttr),ComponentActivityResult {
    /**
     * Holds the table row views; mTableData's first entries follow its child order, so
     * removeTableItemView can use the child index for both.
     */
    private var mContainer: LinearLayout? = null
    private var mCollectContainer: LinearLayout? = null
    private var mLayoutAdd: View? = null
    //解析后的表格数据
    val mTableData by lazy { arrayListOf<SynergyTableItemModel>() }
    /**
     * Both fields are set to the same model in bindData; this one is read only for the
     * collect-data check in onActivityResult.
     */
    private var mItemModel: SynergyTemplateItemModel? = null
    private var mSynergyItemModel: SynergyTemplateItemModel? = null
    /**
     * Each entry is one row's component list: in edit mode only itemModel.children, in detail mode
     * the gathered rows from AnalysisHelper.
     */
    private val mAllTableList by lazy { arrayListOf<List<SynergyTemplateItemModel>>() }
    /**
     * Changes only when bindData gets a non-null intent, and must be set before mergeTableList
     * because it picks that method's branch.
     */
    private var isDetail = false
    private var mIntent: Intent? = null

    init {
        orientation = LinearLayout.VERTICAL
        inflate(context, R.layout.layout_table_container, this)
        mContainer = findViewById(R.id.container)
        mCollectContainer = findViewById(R.id.collect_container)
        mLayoutAdd = findViewById<View?>(R.id.layout_add)
        // Adds a row that copies the first template row, then posts an upload.
        mLayoutAdd?.setOnClickListener {
            MgSafeLoadHelper.safeLoad {
                addTableItemView(true)
            }
        }
    }

    fun bindData(itemModel: SynergyTemplateItemModel, intent: Intent?) {
        // A null intent keeps the previous isDetail and mIntent values.
        if(intent != null){
            mIntent = intent
            isDetail = intent.getBooleanExtra("is_detail", false)
        }
        MgSafeLoadHelper.safeLoad {
            //合并数据源皆歌曾list
            mItemModel = itemModel
            mSynergyItemModel = itemModel
            // This must run before addTableItemView, which returns early while mAllTableList is
            // empty.
            mergeTableList(itemModel)
            addTableItemView(false)
            /* 处理归集字段 */
            addCollectItemView(itemModel)

            //可编辑且允许新增时才显示添加按钮
            mLayoutAdd?.isVisible = itemModel.isEditApproval && itemModel.not_allow_add != "1"
        }
    }

    private fun mergeTableList(itemModel: SynergyTemplateItemModel) {
        mAllTableList.clear()
        if (isDetail) {
            //获取聚合数据
            val gatherList = arrayListOf<List<SynergyTemplateItemModel>>()
            AnalysisHelper.itemBean2TabSynergyItemBean(itemModel, itemModel?.children, gatherList)
            mAllTableList.addAll(gatherList)
        } else {
            itemModel.children?.let {
                mAllTableList.add(it)
            }
        }
    }

    /**
     * @param isByUserAdd 是否用户手动点击触发添加
     */
    private fun addTableItemView(isByUserAdd: Boolean) {
        context ?: return
        // With no row data, nothing is added, and a user click posts no upload either.
        if (mAllTableList.isNullOrEmpty()) return
        val copyComponent = arrayListOf<SynergyTemplateItemModel>()

        // A user add or edit mode copies only list 0 (the loop runs once), so the new row gets
        // fresh copies and not shared component objects. The initial detail load instead merges
        // every gathered list, uncopied, into one view: 3 lists of 4 components give one row with
        // 12 components.
        if (isByUserAdd || !isDetail) {
            for (i in 0 until 1) {
                mAllTableList[i].forEachIndexed { index, component ->
                    copyComponent.add(component.copy())
                }
            }
        }else{
            mAllTableList.forEach {
                copyComponent.addAll(it)
            }
        }
        mContainer?.let {
            val synergyTableItemView = SynergyTableItemView(context)
            val intent = Intent()
            intent.putExtra("is_detail", isDetail)
            synergyTableItemView.bindData(mSynergyItemModel, copyComponent, intent)
            // One entry per row view, at the row's container index, so rows stay before the collect
            // entry and removeTableItemView removes the matching entry.
            mTableData.add(it.childCount, SynergyTableItemModel("table", children = copyComponent))
            it.addView(synergyTableItemView)
        }
        //新增提交一次数据
        if (isByUserAdd) {
            // Posted only after the new row and its mTableData entry exist.
            itemSubmitOnline(mSynergyItemModel)
        }
    }

    private fun addCollectItemView(model: SynergyTemplateItemModel) {
        // Needs is_collect equal to "1" and non-empty table_collect_data; otherwise no collect row
        // or entry is added.
        if (model.is_collect == "1" && !model.table_collect_data.isNullOrEmpty()){
            mCollectContainer?.let {
                val synergyTableItemView = SynergyTableItemView(context)
                // The collect row cannot be deleted, so its delete control is hidden.
                synergyTableItemView.findViewById<View>(R.id.tv_del)?.visibility = View.GONE
                model.table_collect_data?.apply {
                    val intent = Intent()
                    intent.putExtra("is_detail", isDetail)
                    synergyTableItemView.bindData(model, this,intent )
                    mTableData.add(SynergyTableItemModel("collect_data", children = this))
                }
                it.addView(synergyTableItemView)
            }
        }
    }

    /**
     * 精确删除
     */
    fun removeTableItemView(child: View) {
        mContainer?.let {
            val index = it.indexOfChild(child)
            // Refuses to remove the only remaining row and shows a toast instead.
            if (it.childCount == 1) {
                ToastUtil.showToastShort("不能删除最后一行数据")
            } else {
                it.removeViewAt(index)
                // Removes the data entry at the same index as the view, keeping the two in step;
                // the size check skips removal when no entry exists there.
                if (index < mTableData.size) mTableData.removeAt(index)
                itemSubmitOnline(mSynergyItemModel)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Runs the interface's own handling before passing the result to the children.
        super<ComponentActivityResult>.onActivityResult(requestCode, resultCode, data)
        handleActivityResult(mContainer,requestCode, resultCode, data)
        //存在归集数据时同样分发结果
        if(!mItemModel?.table_collect_data.isNullOrEmpty()){
            handleActivityResult(mCollectContainer,requestCode, resultCode, data)
        }
    }

    private fun handleActivityResult(mContainer: ViewGroup?,requestCode: Int, resultCode: Int, data: Intent?) {
        val childCount = mContainer?.childCount?: 0
        val childViews = mutableListOf<ComponentActivityResult>()
        for (i in 0 until  childCount) {
            val childView = mContainer?.getChildAt(i)
            // Only children that are both SynergyTableItemView and ComponentActivityResult get the
            // result.
            if (childView is ComponentActivityResult && childView is SynergyTableItemView) childViews.add(childView)
        }
        childViews.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    /**
     *  表格刷新数据
     */
    fun refreshData(list: ArrayList<List<SynergyTemplateItemModel>>) {
        MgSafeLoadHelper.safeLoad {
            var newDatas = list
            val childView = getTableChildView()
            // Every row view is refreshed with each list in turn, so with 2 lists each row is
            // refreshed twice and the second list is applied last.
            newDatas.forEach {
                childView?.forEach { child ->
                    if (child is SynergyTableItemView) {
                        child.refreshData(it)
                    }
                }
            }
        }
    }

    /**
     *  刷新归集数据
     */
    fun refreshCollectData(list: List<SynergyTemplateItemModel>?)  {
        // Null or empty input leaves the collect row unchanged.
        if(list.isNullOrEmpty()) return
        MgSafeLoadHelper.safeLoad {
            var newDatas = list
            val childView = getTableCollectChildView()
            newDatas.let {
                // Only the first child of the collect container is refreshed, and only if it is a
                // SynergyTableItemView.
                if (childView is SynergyTableItemView) {
                    childView.refreshData(it)
                }
            }
        }
    }

    /**
     * 获取表格子View
     */
    private fun getTableChildView(): MutableList<View>? {

        val childCount = mContainer?.childCount?: 0
        val childViews = mutableListOf<View>()
        // Returns null for an empty container, so refreshData then does nothing.
        if(childCount <= 0) return null
        for (i in 0 until  childCount) {
            val childView = mContainer?.getChildAt(i)
            childView?.let { childViews.add(it) }
        }
        return childViews
    }

    private fun getTableCollectChildView(): View?  {
        // A null container counts as 0 children and also yields null.
        return if(mCollectContainer?.childCount?: 0 ==0) null else
            mCollectContainer?.getChildAt(0)
    }

    /**
     * 提交表格数据,以便进行在线操作
     */
    private fun itemSubmitOnline(component: SynergyTemplateItemModel?) {
        // A null model posts no event.
        component?.let {
            LiveEventBus.get(SynergyItemViewUploadEvent::class.java).post(SynergyItemViewUploadEvent(itemModel = component))
        }
    }
}
