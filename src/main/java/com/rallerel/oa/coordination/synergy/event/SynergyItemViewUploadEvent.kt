/*
 * Bundles a required, non-null item model with a nullable delete flag.
 */
package com.rallerel.oa.coordination.synergy.event

import com.rallerel.oa.coordination.synergy.model.create.SynergyTemplateItemModel

/**
 * isDelete defaults to false but accepts null, so it has three states.
 */
class SynergyItemViewUploadEvent(var isDelete: Boolean? = false, var itemModel: SynergyTemplateItemModel)
