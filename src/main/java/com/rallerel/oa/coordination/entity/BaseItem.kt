/*
 * Base list entity whose itemType returns the mutable type field, so one multi-item adapter can
 * tell templates, categories and approvals apart.
 */
package com.rallerel.oa.coordination.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

open class BaseItem : MultiItemEntity{
    companion object {
        const val NONE_TYPE = -1
        const val TEMPLATE_TYPE = 1
        const val CATEGORY_TEMPLATE_TYPE = 2
        const val APPROVAL_TYPE = 3
    }

    /**
     * Defaults to TEMPLATE_TYPE; subclasses that override itemType ignore it.
     */
    var type = TEMPLATE_TYPE

    override val itemType: Int get() {
        return type
    }
}
