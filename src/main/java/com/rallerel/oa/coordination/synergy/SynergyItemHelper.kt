/*
 * Static helpers for the form item views: they find calculation components inside a
 * SynergyItemContainer and announce changes over LiveEventBus. They compute calculated values,
 * either a day span between two timestamps or an arithmetic formula filled from other items'
 * values. They push refreshed models back into the matching child views. Smaller text helpers join
 * selected ids, split setting strings and fill [TOKEN] and [ID] URL placeholders from the stored
 * token. Everything sits on the companion object with no fields of its own, so callers pass in all
 * views and models.
 */
package com.rallerel.oa.coordination.synergy

import android.text.TextUtils
import android.view.ViewParent

import com.google.gson.Gson
import com.rallerel.imgo.liveeventbus.core.LiveEventBus
import com.rallerel.oa.base.utils.MMKVUtil
import com.rallerel.oa.base.utils.MgSafeLoadHelper
import com.rallerel.oa.coordination.synergy.component.BaseSynergyComponent
import com.rallerel.oa.coordination.synergy.component.SynergyItemContainer
import com.rallerel.oa.coordination.synergy.component.SynergyTableItemContainer
import com.rallerel.oa.coordination.synergy.event.SynergyItemCalculateEvent
import com.rallerel.oa.coordination.synergy.expression.ExpressionEvaluator
import com.rallerel.oa.coordination.synergy.model.create.SynergyTemplateItemModel
import com.rallerel.oa.coordination.view.RelationSelectListModel
import com.rallerel.oa.loginapi.model.ContractBean
import com.rallerel.oa.loginapi.model.ExtraBean
import com.tencent.bugly.crashreport.CrashReport

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class SynergyItemHelper {
    companion object {
        /**
         * Does nothing unless the parent is a SynergyItemContainer. A "number" item triggers its
         * sibling of type "calculate", and a "calender_between" item triggers its
         * "calender_calculate" sibling. The event is posted even when no such sibling exists, so
         * receivers may get a null component.
         */
        fun updateItemView(parent: ViewParent, itemModel: SynergyTemplateItemModel) {
            if (parent is SynergyItemContainer) {
                when (itemModel.f_type) {
                    "number" -> {
                        var numberComponent = findChild(parent, "calculate")
                        LiveEventBus.get(SynergyItemCalculateEvent::class.java)
                            .post(SynergyItemCalculateEvent(itemModel, numberComponent))
                    }
                    "calender_between" -> {
                        var dateComponent = findChild(parent, "calender_calculate")
                        LiveEventBus.get(SynergyItemCalculateEvent::class.java)
                            .post(SynergyItemCalculateEvent(itemModel, dateComponent))
                    }
                }
            }
        }

        /**
         * Returns the first direct child that is a BaseSynergyComponent whose model has the given
         * f_type, or null if there is none. Nested children are not searched.
         */
        private fun findChild(parent: SynergyItemContainer, fType: String): BaseSynergyComponent? {
            val childCount = parent.childCount
            if (childCount > 0) {
                for (i in 0 until childCount) {
                    val view = parent.getChildAt(i)
                    if (view is BaseSynergyComponent) {
                        if (view.mItemModel?.f_type == fType) {
                            return view
                        }
                    }
                }
            }
            return null
        }


        /**
         * Reads the login JSON stored under "logininfo" and returns its extra list. With nothing
         * stored the default is "", and Gson returns null for empty input, so the result is null.
         */
        fun getLoginExtra(): List<ExtraBean>? {
            var loginInfo = MMKVUtil.getString("logininfo", "")
            val contractBean = Gson().fromJson<ContractBean>(loginInfo, ContractBean::class.java)
            return  contractBean?.extra
        }

        /**
         * Joins the ids of the selected models with commas and skips empty ids. For example, ids
         * "1", "" and "3" give "1,3". A null or empty list, or one with only empty ids, gives "".
         */
        fun listToString(billBeans: MutableList<RelationSelectListModel>?): String {
            val builder = StringBuilder()
            var resultIDs = ""
            if (billBeans != null && !billBeans.isEmpty()) {
                for (i in 0..billBeans.size - 1) {
                    if (!TextUtils.isEmpty(billBeans[i].id)) {
                        builder.append(billBeans[i].id).append(",")
                    }
                }
                // Removes the trailing comma left by the loop, which is only done when at least
                // one id was appended.
                if (builder.toString().isNotEmpty()) {
                    resultIDs = builder.toString().substring(0, builder.length - 1)
                }
            }
            return resultIDs
        }

        fun replaceUrl(url: String?, ids: String?): String {
            var uri = url?: ""
            val token = MMKVUtil.getString("oatoken", "")
            // Without a stored token, the URL is returned untouched (or "" for null) and no
            // placeholder is filled. This check runs before the empty-URL check.
            if (TextUtils.isEmpty(token)) {
                return uri
            }
            if (TextUtils.isEmpty(uri)) {
                return ""
            }
            if (uri.contains("[TOKEN]")) {
                try {
                    // The token is URL-encoded before it is placed in the URL, but the ids are
                    // inserted as given.
                    var encodeToken: String = URLEncoder.encode(token, "UTF-8")
                    uri = uri.replace("[TOKEN]", encodeToken)
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            }

            if (uri.contains("[ID]")) {
                uri = uri.replace("[ID]", ids!!)
            }
            return uri
        }

        /**
         * Finds the first item whose name occurs in related_setting and reads its value as
         * "start,end" (or "start;end"). It returns the whole-day difference as text. For example,
         * 0 and 172800 give "2". Any span under one day, including a negative one, gives "1".
         */
        fun handleDateCalculate(
            itemModel: SynergyTemplateItemModel?,
            items: MutableList<SynergyTemplateItemModel>?
        ): String? {
            if (itemModel == null || items == null || items.isEmpty()) {
                return ""
            }
            try {
                var relatedSetting: String = itemModel.related_setting?: ""
                for (i in 0..items.size - 1) {
                    val itemBean = items[i]
                    // This is a substring test, so a short name contained inside a longer related
                    // name also matches. The loop stops at the first match, whether it succeeds or
                    // fails.
                    if (!TextUtils.isEmpty(itemBean.name) && relatedSetting.contains(itemBean.name?: "")) {
                        var split = splitValues(itemBean.value?.toString())
                        if (split == null || split.isEmpty() || split.size < 2) {
                            return ""
                        }

                        // A value that is not a number throws here. The catch below reports it and
                        // the method returns "".
                        val startDate = split[0].toLong()
                        val endDate = split[1].toLong()

                        // Dividing by 86400 turns the difference into days when the values are
                        // seconds. Integer division drops any partial day.
                        var diffDay = (endDate - startDate) / 86400
                        if (diffDay <= 0) {
                            diffDay = 1
                        }
                        return "${diffDay}"
                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
                CrashReport.postCatchedException(e)
            }

            return ""
        }
        /**
         * 计算结果规则：
         * 计算公式中的%s按相关设置中的控件名依次替换为对应控件的值，全部替换后再计算
         */
        fun handleNumberCalculate(
            itemModel: SynergyTemplateItemModel?,
            items: MutableList<SynergyTemplateItemModel>?
        ): String? {

            if (itemModel == null || items == null || items.isEmpty()) {
                return ""
            }
            try {
                var format = itemModel.format
                // related_setting lists item names in the order their values fill the formula's %s
                // slots.
                var split: List<String>? = splitValues(itemModel.related_setting)
                if (split == null || split.isEmpty()) {
                    return ""
                }

                for (i in 0..split.size - 1) {
                    val name = split[i]
                    // Only the first item with this name and a non-empty value is used. If the
                    // name is missing or every matching value is empty, its %s stays in place.
                    scr@ for (j in 0..items.size - 1) {
                        val sourceItem = items[j]
                        if (TextUtils.equals(sourceItem.name, name)) {
                            val value = sourceItem.value?.toString()
                            if (!TextUtils.isEmpty(value)) {
                                // Each found value replaces the leftmost remaining %s. For
                                // example, format "%s*%s" with related_setting "price;qty" and
                                // values 3 and 4 becomes "3*4".
                                format = format?.replaceFirst("%s", value ?: "")
                                break@scr
                            }
                        }
                    }
                }
                // The formula is only evaluated once every slot is filled. Any %s left over means
                // a source value was missing, and the result is "".
                if (format != null && !format!!.contains("%s")) {
                    val eval = ExpressionEvaluator.eval(format)


                    // Drops a trailing ".0", so "12.0" becomes "12" and 12.5 stays "12.5".
                    return eval.toString().removeSuffix(".0")
                }
                return ""
            }catch (e:Exception){
                e.printStackTrace()
                CrashReport.postCatchedException(e)
            }

            return ""
        }

        /**
         * Skips null containers and empty lists. Each model is routed by type inside
         * MgSafeLoadHelper.safeLoad: tables are rebuilt as rows, and other models update the
         * calculated components with the same name.
         */
        fun refresh(
            itemContainer: SynergyItemContainer?,
            refreshItems: MutableList<SynergyTemplateItemModel>?,
            isDetail: Boolean
        ) {
            if (refreshItems == null || refreshItems.isEmpty()) {
                return
            }
            if (itemContainer == null) {
                return
            }

            MgSafeLoadHelper.safeLoad {
                for (itemModel in refreshItems!!) {
                    if (TextUtils.equals(itemModel.f_type, "table")) {
                        refreshTableItem(itemContainer, itemModel, isDetail)
                    } else {
                        refreshItem(itemContainer, itemModel)
                    }

                }
            }


        }

        /**
         * Only the first SynergyTableItemContainer child is refreshed. The loop stops after it.
         */
        private fun refreshTableItem(itemContainer: SynergyItemContainer, item: SynergyTemplateItemModel, isDetail: Boolean) {
            val childCount = itemContainer.childCount
            if (childCount <= 0) {
                // 表格未初始化
                return
            }

            val sourceValues = ArrayList<List<SynergyTemplateItemModel>>()
            // In detail mode, AnalysisHelper fills sourceValues from the item and its children.
            // Otherwise the children form a single row, and a table with null children gets an
            // empty row list.
            if (isDetail) {
                AnalysisHelper.itemBean2TabSynergyItemBean(item, item.children, sourceValues)
            } else {
                if (item.children != null) {
                    sourceValues.add(item.children!!)
                }
            }
            for (i in 0 until childCount) {
                val view = itemContainer.getChildAt(i)
                if (view is SynergyTableItemContainer) {
                    view.refreshData(sourceValues)
                    // 跟新表格底部样式
                    view.refreshCollectData(item.table_collect_data)
                    break
                }
            }
        }

        /**
         * Updates every non-table calculated component whose model name equals the item's name,
         * not only the first one. Components with no model are skipped.
         */
        fun refreshItem(itemContainer: SynergyItemContainer?, item: SynergyTemplateItemModel) {
            itemContainer ?: return
            val childCount = itemContainer.childCount
            for (i in 0 until childCount) {
                val view = itemContainer.getChildAt(i)
                if (view is BaseSynergyComponent) {
                    var itemModel = view.mItemModel
                    if (itemModel != null
                        && itemModel.f_type != "table"
                        && itemModel.isCalculate
                        && TextUtils.equals(itemModel.name, item.name)
                    ) {
                        view.refreshData(item)
                    }
                }
            }
        }


        /**
         * ";" takes precedence: "a;b,c" gives ["a", "b,c"], and "a,b" gives ["a", "b"]. Null gives
         * null, while an empty string gives a single empty element.
         */
        fun splitValues(value: String?): List<String>? {
            var list : List<String>? = null
            if (value == null){
                return list
            }
            if (value.contains(";")) {
                list = value.split(";")
            } else {
                list = value.split(",")
            }
            return list
        }
    }
}
