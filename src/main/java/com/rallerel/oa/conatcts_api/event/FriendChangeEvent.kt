/*
 * Event reporting whether a friend add or delete succeeded, tagged with TYPE_ADD or TYPE_DELETE.
 */
package com.rallerel.oa.conatcts_api.event

data class FriendChangeEvent(var isSuccess: Boolean, var type: Int? = null) {

    companion object {
        /**
         * 添加好友成功
         */
        const val TYPE_ADD = 0x001

        /**
         * 删除好友成功
         */
        const val TYPE_DELETE = 0x002
    }
}
