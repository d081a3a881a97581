package com.rallerel.oa.coordination.synergy.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One avatar tile of a recipient list: mType 1 is a chosen person, 0 the trailing add tile.
 */
class ForwardingUserBean(val mType: Int) : MultiItemEntity {
    var id: String? = null
    var name: String? = null
    var avatar: String? = null

    override val itemType: Int
        get() = mType
}
