/*
 * Holds a single step model under the step_info key.
 */
package com.rallerel.oa.coordination.synergy.model.detail

data class CurrentUidLog(
    val step_info: SynergyDetailStepModel
)
