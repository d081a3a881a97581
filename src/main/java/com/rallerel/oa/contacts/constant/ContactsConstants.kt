/*
 * Collects the string keys and code values used across the contacts module: bundle and intent
 * keys, account-type codes and friend-apply fields with their Int state codes. It also holds one
 * mutable flag in the outer companion.
 */
package com.rallerel.oa.contacts.constant

class ContactsConstants {

    companion object {
        const val USER_UID = "useruid"
        const val PARENT_ID = "parentId"
        const val KEY_SELECT_MODE = "key_select_mode"

        const val IS_GUESS = "is_guest"
        const val NAME = "name"
        const val TYPE = "type"
        const val INTERNAL_TYPE = "2"

        const val TITLE = "title"
        const val INTERNAL_ACCOUNT = "1" //内部账号
        const val EXTERNAL_ACCOUNT = "2" //外部账号
        const val USER_LIST = "user_list"

        /**
         * 部门列表是否已加载的标识。
         */
        var isLoadedDepartmentList = false
    }

    class FriendApply {
        companion object {
            const val FRIEND_APPLY = "friend_apply"
            const val USER_ID = "userId"
            const val STATE = "state"
            /**
             * These apply states are Int codes, unlike the account types above, which are String
             * codes.
             */
            const val STATE_PASSED = 2 //通过
            const val STATE_REFUSE = 3 //拒绝
            const val REMARK = "remark"
        }
    }
}
