/*
 * Template list response whose items show as templates or template categories: an item with a null
 * or empty cate_id renders as TEMPLATE_TYPE, otherwise as CATEGORY_TEMPLATE_TYPE.
 */
package com.rallerel.oa.coordination.entity

import android.text.TextUtils

class TemplateList {

    var data: List<ItemBean>? = null
        private set

    open class ItemBean : BaseItem() {
        /**
         * id, tpl_name and title can be set from outside; the other fields have private setters
         * and are read-only outside the class.
         */
        var id: String = "0"
        var tpl_id: String? = null
            private set
        var tpl_name: String? = null
        var title: String? = null
        var cate_id: String? = null
            private set
        var cate_name: String? = null
            private set
        var tpl_type: String? = null
            private set
        var tpl_count: String? = null
            private set
        var third_url: String? = null
            private set
        override val itemType: Int get() {
            return if (TextUtils.isEmpty(cate_id)) TEMPLATE_TYPE else CATEGORY_TEMPLATE_TYPE
        }
    }
}
