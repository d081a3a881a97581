/*
 * Vertical layout that builds one child view per template item, in item order, and later passes
 * activity results to those children. Table items become SynergyTableItemContainer views, and
 * every other type is built by ComponentFactory. Types the factory returns null for are skipped. A
 * failure while binding a single item is printed and reported to Bugly rather than thrown, so the
 * remaining items are still built.
 */
package com.rallerel.oa.coordination.synergy.component

import android.content.Context
import android.content.Intent
import android.util.AttributeSet

import com.rallerel.oa.coordination.synergy.component.ComponentProvider.ComponentFType
import com.rallerel.oa.coordination.synergy.model.SynergyTableItemModel
import com.rallerel.oa.coordination.synergy.model.create.SynergyTemplateItemModel
import com.rallerel.oa.ui.widget.MgLinearLayout
import com.tencent.bugly.crashreport.CrashReport

class SynergyItemContainer @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : MgLinearLayout(context, attributeSet, defStyleAttr) {
    /**
     * Holds the same list reference last passed to createItems, not a copy.
     */
    var mTemplateItems: MutableList<SynergyTemplateItemModel>? = null

    init {
        orientation = VERTICAL
    }

    /**
     * Existing children are not removed, so a second call appends another full set of views. The
     * intent reaches each component before bindData runs.
     */
    fun createItems(items: MutableList<SynergyTemplateItemModel>, intent: Intent? = null) {
        try {
            mTemplateItems = items
            for (item in items) {
                when (item.f_type) {
                    ComponentFType.TYPE_TABLE -> {
                        val sti = SynergyTableItemContainer(context)
                        try {
                            sti.bindData(item,intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            CrashReport.postCatchedException(e)
                        }
                        // The table view is added even if bindData threw above.
                        addView(sti)
                    }
                    else -> {
                        val component = ComponentFactory.createComponent(context, item.f_type)
                        if (null != component) {
                            try {
                                // The view is attached before putIntent and bindData. A component
                                // whose binding fails therefore stays in the layout.
                                addView(component)
                                component.putIntent(intent)
                                component.bindData(item)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                CrashReport.postCatchedException(e)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }
    }


    /**
     * Returns the mTableData of the first table child only. It returns null when there is no table
     * child.
     */
    fun getAllTableData(): MutableList<SynergyTableItemModel>? {
        val counts = childCount
        if (counts > 0) {
            for (position in 0 until counts) {
                var view: Any? = getChildAt(position)

                if (view is SynergyTableItemContainer) {
                    return view.mTableData
                }
            }
        }
        return null
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            val counts = childCount
            if (counts > 0) {
                for (position in 0 until counts) {
                    var view = getChildAt(position)

                    // Table children always receive the result. Any other component receives it
                    // only if its tag equals the current click tag, and the loop then stops, so
                    // children after it, tables included, are not reached.
                    if (view is ComponentActivityResult) {
                        if(view is SynergyTableItemContainer){
                            view.onActivityResult(requestCode, resultCode, data)
                        } else if(view.getTag() == SynergyTagHelper.getClickTag()){
                            view.onActivityResult(requestCode, resultCode, data)
                            break
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }
    }


}
