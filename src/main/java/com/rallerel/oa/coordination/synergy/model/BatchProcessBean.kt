/*
 * A serializable holder for one page of batch items: the outer bean wraps a nullable BatchItemBean
 * that carries paging counters and the item list.
 */
package com.rallerel.oa.coordination.synergy.model

import com.rallerel.oa.coordination.entity.SynergyEntity

import java.io.Serializable

class BatchProcessBean: Serializable {

    var batch_deal_list:BatchItemBean? = null

    /**
     * This nested class must also be Serializable, or serializing a non-null batch_deal_list
     * fails.
     */
    class BatchItemBean: Serializable{

        var page: String? = null
        var p:String?=null
        /**
         * The numeric paging fields default to 0, so unset values read as zero rather than null.
         */
        var count: Int = 0
        var page_size: Int = 0
        var total_page: Int = 0
        var list: MutableList<SynergyEntity.SynergyBean.SynergyItemBean>?= null
    }
}
