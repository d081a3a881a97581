/*
 * Records which next steps are picked, keyed by step_id: onItemSelectChange toggles an entry in or
 * out, and isSelected reports whether an item's step_id is present.
 */
package com.rallerel.oa.coordination.viewmodel

import com.rallerel.oa.base.BaseViewModel
import com.rallerel.oa.coordination.synergy.model.detail.NextStepInfo

class SelectExecutorViewModel : BaseViewModel() {

    /**
     * {@link com.rallerel.oa.coordination.synergy.model.detail.NextStepInfo#step_id}
     */
    private val selectedExecutor by lazy { HashMap<String, NextStepInfo>() }

    fun onItemSelectChange(nextStepInfo: NextStepInfo?) {
        // Steps with a null or empty step_id are never stored, so isSelected always returns false
        // for them.
        if (nextStepInfo == null || nextStepInfo.step_id.isNullOrEmpty()) return
        if (selectedExecutor.containsKey(nextStepInfo.step_id)) selectedExecutor.remove(nextStepInfo.step_id)
        else selectedExecutor[nextStepInfo.step_id!!] = nextStepInfo
    }

    fun isSelected(item: NextStepInfo): Boolean {
        return selectedExecutor.containsKey(item.step_id)
    }
}
