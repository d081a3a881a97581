/*
 * Shows one row of a table component: a delete button and a container filled with child components
 * built from template items. bindData stamps each child item with the table's name and f_type,
 * then builds a view per item through ComponentFactory and binds it. Delete walks up the view
 * parents to the nearest SynergyTableItemContainer and asks it to remove this row. refreshData
 * pushes new values into matching calculated children. onActivityResult passes a result to the one
 * child tagged as last clicked.
 */
package com.rallerel.oa.coordination.synergy.component.item

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.LinearLayout
import android.widget.TextView
import com.rallerel.oa.base.utils.MgSafeLoadHelper
import com.rallerel.oa.coordination.R
import com.rallerel.oa.coordination.synergy.component.BaseSynergyComponent
import com.rallerel.oa.coordination.synergy.component.ComponentActivityResult
import com.rallerel.oa.coordination.synergy.component.ComponentFactory
import com.rallerel.oa.coordination.synergy.component.SynergyTableItemContainer
import com.rallerel.oa.coordination.synergy.component.SynergyTagHelper
import com.rallerel.oa.coordination.synergy.model.create.SynergyTemplateItemModel
import com.rallerel.oa.ui.widget.MgLinearLayout
import com.tencent.bugly.crashreport.CrashReport

class SynergyTableItemView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0)
    : MgLinearLayout(context, attributeSet, defStyleAttr), ComponentActivityResult {


    private var mTvDel: TextView? = null
    private var mContainer: LinearLayout? = null

    init {
        View.inflate(context, R.layout.layout_table_item_view, this)
        initViews()
    }


    private fun initViews(){
        mTvDel = findViewById(R.id.tv_del)
        // Stops at the first SynergyTableItemContainer found; if none is an ancestor, nothing
        // happens.
        mTvDel?.setOnClickListener {
            MgSafeLoadHelper.safeLoad {
                var v:ViewParent? = this.parent
                while(v !=null){
                    if(v is SynergyTableItemContainer){
                        v.removeTableItemView(this)
                        break
                    }
                    v = v.parent
                }
            }
        }
        mContainer = findViewById(R.id.container)
    }

    /**
     * The stamping loop runs even with a null model, setting tableName and tableFType to null.
     */
    fun bindData(model: SynergyTemplateItemModel? , children: List<SynergyTemplateItemModel>, intent: Intent?){
        for(item in children){
            item.tableName = model?.name
            item.tableFType = model?.f_type
        }

        if(mContainer !=null){
            createItems(children,intent)
        }

        // Delete shows only when the model's isEditApproval is true; a null model hides it.
        mTvDel?.visibility = if(model?.isEditApproval == true)View.VISIBLE else View.GONE
    }

    /**
     * Views are appended in list order and existing children are kept.
     */
    fun createItems(items: List<SynergyTemplateItemModel>,intent: Intent?=null) {
        try {
            items.forEach {
                val componentView = ComponentFactory.createComponent(getContext(), it.f_type)
                if (componentView != null) {
                    // The inner catch keeps one failing item from stopping the rest; the outer
                    // catch covers errors outside it, such as in the factory.
                    try {
                        mContainer?.addView(componentView)
                        // The view is attached to the container before it receives the intent and
                        // its data.
                        componentView.putIntent(intent)
                        componentView.bindData(it)
                    }catch(e: Exception){
                        e.printStackTrace()
                        CrashReport.postCatchedException(e)
                    }
                }
            }
        }catch(e: Exception){
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }
    }

    /**
     *刷新数据
     */
    fun refreshData(items: List<SynergyTemplateItemModel>){
        if(items.isNotEmpty() && mContainer !=null){
            items.forEach {
                refreshTableItem(mContainer!!,it)
            }
        }
    }

    private fun refreshTableItem(parent:ViewGroup,currentItem: SynergyTemplateItemModel){
        // Only direct children of the container are checked, not nested ones.
        for(i in 0 until parent.childCount){
            val child = parent.getChildAt(i)
            if (child is BaseSynergyComponent) {
                child.mItemModel?.let {
                    // Only non-table, calculated children are refreshed, and only when their name
                    // matches the incoming item.
                    if(it.f_type != "table" && it.isCalculate){
                        // TextUtils.equals treats two null names as equal, so a null-named item
                        // matches a null-named child.
                        if(TextUtils.equals(it.name,currentItem.name)){
                            child.refreshData(currentItem)
                        }
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Calls the interface's default implementation first.
        super<ComponentActivityResult>.onActivityResult(requestCode, resultCode, data)
        val count = mContainer?.childCount ?: 0
        for(i in  0 until count){
            val child = mContainer?.getChildAt(i)
            if(child is ComponentActivityResult){
                val tag = child.tag
                // Only the first child whose tag equals the current click tag receives the result.
                if(tag == SynergyTagHelper.getClickTag()){
                    child.onActivityResult(requestCode,resultCode,data)
                    break
                }
            }
        }
    }
}
