/*
 * Holds one workbench app entry with its group type, group id and title for a sectioned list
 * adapter. isHeader is fixed at false, so no entry ever acts as a header.
 */
package com.rallerel.oa.workspace.main.entity

import com.chad.library.adapter.base.entity.SectionEntity
import com.rallerel.oa.workspace.WorkbenchAppListBean

class AppSection(
    //左侧组件
    var dataBean: WorkbenchAppListBean.DataBean.AppCateDataBean? = null,
    //分组类型
    var type: String? = null,
    //分组id
    var app_cate_id: String? = null,
    //标题
    var title: String? = null
) : SectionEntity {

    //是否是header
    override val isHeader: Boolean
        get() = false

    //type分类
    companion object {
        const val TYPE_COMMON = "common"
        const val TYPE_MORE = "more"
        const val TYPE_OA = "oa"
    }
}
