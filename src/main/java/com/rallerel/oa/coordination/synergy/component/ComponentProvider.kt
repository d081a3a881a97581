/*
 * Maps form field type strings to the view classes that render them, kept in one lazily created
 * shared instance. The init block fills the map once; several types share a view class, so "text",
 * "textarea" and "number" all resolve to SynergyTextItemView. getComponentClass looks a type up
 * and returns null for any type not registered. ComponentFType holds the type strings. "table" is
 * declared there but never mapped, so a lookup for it always yields null.
 */
package com.rallerel.oa.coordination.synergy.component

import com.rallerel.oa.coordination.synergy.component.item.SynergyBottomSheetItemView
import com.rallerel.oa.coordination.synergy.component.item.SynergyCheckBoxItemView
import com.rallerel.oa.coordination.synergy.component.item.SynergyContactsSelectItemContainer
import com.rallerel.oa.coordination.synergy.component.item.SynergyFileItemView
import com.rallerel.oa.coordination.synergy.component.item.SynergyPhotoItemView
import com.rallerel.oa.coordination.synergy.component.item.SynergyRadioItemView
import com.rallerel.oa.coordination.synergy.component.item.SynergyRangeSelectItemView
import com.rallerel.oa.coordination.synergy.component.item.SynergyRelationalSelectItemView
import com.rallerel.oa.coordination.synergy.component.item.SynergyTextItemView

/**
 * The constructor is private, so the only instance is the one reached through single.
 */
class ComponentProvider private constructor() {
    /**
     * The map is keyed by type string. It is declared before the init block, so the lazy delegate
     * exists when init writes to it, and the first write builds the empty map.
     */
    private val components: HashMap<String, Class<out BaseSynergyComponent>> by lazy {
        HashMap<String, Class<out BaseSynergyComponent>>()
    }

    companion object {
        /**
         * The instance is created on first access. Kotlin's default lazy mode synchronizes that
         * creation, so concurrent first callers get the same instance.
         */
        val single: ComponentProvider by lazy {
            ComponentProvider()
        }
    }

    /**
     * Each key is assigned exactly once here. Assigning a key a second time would silently replace
     * the earlier view class.
     */
    init {
        components[ComponentFType.TYPE_TEXT] = SynergyTextItemView::class.java
        components[ComponentFType.TYPE_TEXTAREA] = SynergyTextItemView::class.java
        components[ComponentFType.TYPE_EMP_NO] = SynergyTextItemView::class.java
        components[ComponentFType.TYPE_CONTRACT_NO] = SynergyTextItemView::class.java
        components[ComponentFType.TYPE_CREATE_NEW_EMP_NO] = SynergyTextItemView::class.java
        components[ComponentFType.TYPE_NUMBER] = SynergyTextItemView::class.java
        components[ComponentFType.TYPE_SEQUENCE] = SynergyTextItemView::class.java
        components[ComponentFType.TYPE_RADIO] = SynergyRadioItemView::class.java
        components[ComponentFType.TYPE_CHECKBOX] = SynergyCheckBoxItemView::class.java
        components[ComponentFType.TYPE_SELECT_USER] = SynergyContactsSelectItemContainer::class.java
        // "select" shares the radio view rather than having a view of its own.
        components[ComponentFType.TYPE_SELECT] = SynergyRadioItemView::class.java
        components[ComponentFType.TYPE_CONTRACT_DEPARTMENT_CODE] = SynergyBottomSheetItemView::class.java
        components[ComponentFType.TYPE_CONTRACT_TYPE] = SynergyBottomSheetItemView::class.java
        components[ComponentFType.TYPE_SELECT_DEPART] = SynergyContactsSelectItemContainer::class.java
        components[ComponentFType.TYPE_SELECT_CONTRACT] = SynergyRelationalSelectItemView::class.java
        components[ComponentFType.TYPE_SELECT_ITEM] = SynergyRelationalSelectItemView::class.java
        components[ComponentFType.TYPE_SELECT_ACTOR] = SynergyRelationalSelectItemView::class.java
        components[ComponentFType.TYPE_SELECT_COUNTER] = SynergyRelationalSelectItemView::class.java
        components[ComponentFType.TYPE_SELECT_APPROVAL] = SynergyRelationalSelectItemView::class.java
        components[ComponentFType.TYPE_SELECT_DATA] = SynergyRelationalSelectItemView::class.java
        // "webview_data" is rendered by the same relational select view as the select_* data types
        // above.
        components[ComponentFType.TYPE_WEBVIEW_DATA] = SynergyRelationalSelectItemView::class.java
        components[ComponentFType.TYPE_CALENDER] = SynergyBottomSheetItemView::class.java
        components[ComponentFType.TYPE_CALENDER_BETWEEN] = SynergyRangeSelectItemView::class.java
        // "calender_calculate" uses the plain text view, not the range view used by
        // "calender_between".
        components[ComponentFType.TYPE_CALENDER_CALCULATE] = SynergyTextItemView::class.java
        components[ComponentFType.TYPE_CALCULATE] = SynergyTextItemView::class.java
        components[ComponentFType.TYPE_UPLOAD_IMG] = SynergyPhotoItemView::class.java
        components[ComponentFType.TYPE_UPLOAD_FILE] = SynergyFileItemView::class.java
        components[ComponentFType.TYPE_INVOICE] = SynergyTextItemView::class.java
        components[ComponentFType.TYPE_LINKAGE] = SynergyRelationalSelectItemView::class.java
    }



    /**
     * Returns null both for unknown types and for a null f_type, because no null key is ever
     * stored. For example, "upload_file" gives SynergyFileItemView and "table" gives null.
     */
    fun getComponentClass(f_type: String?): Class<out BaseSynergyComponent>? {
        // No null values are stored, so this check gives the same result as a plain get.
        return if (!components.containsKey(f_type)) {
            null
        } else {
            components[f_type]
        }
    }


    /**
     * Only a holder for the constants; these strings are compared against a template item's
     * f_type.
     */
    class ComponentFType {
        companion object {
            const val TYPE_TEXT = "text"//文本框
            const val TYPE_TEXTAREA = "textarea"//多行文本
            const val TYPE_EMP_NO = "emp_no"//人员编号
            const val TYPE_CONTRACT_NO = "contract_no"//合同编号
            const val TYPE_CREATE_NEW_EMP_NO = "create_new_emp_no"
            const val TYPE_NUMBER = "number"//数字
            const val TYPE_SEQUENCE = "sequence"//序列号

            const val TYPE_RADIO = "radio"//radio/select:单选框
            const val TYPE_SELECT = "select"
            const val TYPE_CHECKBOX = "checkbox"//checkbox:复选框

            const val TYPE_SELECT_USER = "select_user"//用户选择
            const val TYPE_SELECT_DEPART = "select_depart"//部门选择
            const val TYPE_SELECT_CONTRACT = "select_contract"//合同主体
            const val TYPE_SELECT_ITEM = "select_item"//栏目信息
            const val TYPE_SELECT_ACTOR = "select_actor"//演员信息
            const val TYPE_SELECT_COUNTER = "select_counter"//配合方
            const val TYPE_SELECT_APPROVAL = "select_approval"//审批号
            const val TYPE_SELECT_DATA = "select_data"//历史数据选择

            const val TYPE_WEBVIEW_DATA = "webview_data"

            const val TYPE_CALENDER = "calender"//选择日期时间控件
            const val TYPE_CALENDER_BETWEEN = "calender_between"//时间长度
            const val TYPE_CALENDER_CALCULATE = "calender_calculate"//差额计算

            const val TYPE_CALCULATE = "calculate"//计算

            const val TYPE_UPLOAD_IMG = "upload_img"//图片选择
            const val TYPE_UPLOAD_FILE = "upload_file"//文件选择

            /**
             * "table" has no entry in the map because SynergyItemContainer builds table items
             * itself.
             */
            const val TYPE_TABLE = "table"//明细表

            const val TYPE_INVOICE = "invoice"//发票

            const val TYPE_CONTRACT_DEPARTMENT_CODE = "contract_department_code"
            const val TYPE_CONTRACT_TYPE = "contract_type"

            const val TYPE_LINKAGE = "linkage"
        }

    }
}
