/*
 * Pairs a nullable template item model with a nullable component; both are read-only, so use
 * copy() for variants.
 */
package com.rallerel.oa.coordination.synergy.event

import com.rallerel.oa.coordination.synergy.component.BaseSynergyComponent
import com.rallerel.oa.coordination.synergy.model.create.SynergyTemplateItemModel

data class SynergyItemCalculateEvent(val itemModel: SynergyTemplateItemModel?,
                                     val child : BaseSynergyComponent?)
