/*
 * Splits a sub-table item, whose children pack every row's data into single fields, into one list
 * of child copies per row and appends those lists to a list the caller supplies. For each of the
 * item's table_item_count rows, each child is copied and given that row's piece of its split value
 * and value_name, plus that row's entry from its attachment and approval lists. Any exception is
 * printed and posted to the crash reporter instead of propagating.
 */
package com.rallerel.oa.coordination.synergy

import com.rallerel.oa.coordination.synergy.model.create.SynergyTemplateItemModel
import com.tencent.bugly.crashreport.CrashReport

object AnalysisHelper {

    /**
     * 将传过来的子表数据进行拆分，按list相加
     */
    fun itemBean2TabSynergyItemBean(
        itemBean: SynergyTemplateItemModel,
        children: List<SynergyTemplateItemModel>?,
        allTableList: ArrayList<List<SynergyTemplateItemModel>>
    ) {
        try {
            // A null or zero row count produces no rows and leaves allTableList unchanged.
            val subTabCount = itemBean.table_item_count ?: 0
            if (subTabCount > 0) {
                (0 until subTabCount).forEach {
                    val tmpList = arrayListOf<SynergyTemplateItemModel>()
                    children?.forEach { model ->
                        val valArray: List<String> =
                            SynergyItemHelper.splitValues(model.value?.toString()) ?: arrayListOf()
                        val valNameArray =
                            SynergyItemHelper.splitValues(model.value_name) ?: arrayListOf()
                        val clone = model.copy()
                        // A field is replaced only when the split gives a piece for this row; with
                        // three rows and two pieces, row 2 keeps the child's unsplit value.
                        if (valArray.isNotEmpty() && it < valArray.size) {
                            clone.value = valArray[it]
                        }
                        if (valNameArray.isNotEmpty() && it < valNameArray.size) {
                            clone.value_name = valNameArray[it]
                        }
                        clone.run {
                            if (model.attachment_list != null)
                                if (it < model.attachment_list!!.size) {
                                    // Only an element that is itself an ArrayList replaces the
                                    // copy's list; otherwise the copy keeps whatever copy() gave
                                    // it.
                                    if (model.attachment_list!![it] is ArrayList<*>) {
                                        val attachmentArray =
                                            model.attachment_list!![it] as ArrayList<*>
                                        attachment_list = attachmentArray
                                    }
                                }
                            if (model.approval_list != null)
                                if (it < model.approval_list!!.size) {
                                    if (model.approval_list!![it] is ArrayList<*>) {
                                        val approvalArray =
                                            model.approval_list!![it] as ArrayList<*>
                                        approval_list = approvalArray
                                    }
                                }
                        }
                        tmpList.add(clone)
                    }
                    // Rows are appended and the list is never cleared, so a second call with the
                    // same list adds more rows after the existing ones.
                    allTableList.add(tmpList)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }
    }
}
