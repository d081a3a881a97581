/*
 * Default no-op hooks through which a host hands a component its item, later updates and the
 * launching Intent.
 */
package com.rallerel.oa.coordination.synergy.component

import android.content.Intent
import com.rallerel.oa.coordination.synergy.model.create.SynergyTemplateItemModel

interface ComponentDataProvider {

    fun bindData(itemModel: SynergyTemplateItemModel) {

    }

    fun refreshData(itemModel: SynergyTemplateItemModel) {

    }

    fun putIntent(intent: Intent?) {

    }

}
