/*
 * Callback a form component uses to report a changed value, or to submit its item or a deleted
 * file id online.
 */
package com.rallerel.oa.coordination.synergy.component

import com.rallerel.oa.coordination.synergy.model.create.SynergyTemplateItemModel

interface ComponentValueChangeListener {
    fun onChangeValue(value: String? = null)

    fun itemSubmitOnline(isDelete: Boolean = false, itemModel: SynergyTemplateItemModel?)

    fun itemSubmitOnline(isDelete: Boolean = false, delFileItemId: String?=null)
}
