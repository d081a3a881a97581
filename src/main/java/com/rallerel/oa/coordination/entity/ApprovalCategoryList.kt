package com.rallerel.oa.coordination.entity

/**
 * approval/getUserApprovalCateList: category groups, "wait_cate" (shown as tabs) and "more_cate"
 * (the rest), each with its categories.
 */
class ApprovalCategoryList {
    var code: Int? = null
    var msg: String? = null
    var data: ArrayList<CategoryBean>? = null

    class CategoryBean {
        var type: String? = null
        var type_id: String? = null
        var type_name: String? = null
        var type_data: ArrayList<ItemBean> = ArrayList()
    }

    class ItemBean {
        var title: String? = null
        var cate_id: String? = null
    }
}
