/*
 * Holds the ARouter paths of the contacts pages, the Bundle keys used to pass a cache key and a
 * select mode to them, and the select mode values.
 */
package com.rallerel.oa.conatcts_api

/**
 * des:联系人Activity路由 path 配置
 */
class ContactsRouterConfig {

    /**
     * Modes are consecutive ints counted from MODE_SHOW, so MODE_SHOW is 0, MODE_SELECT_USER is 1
     * and MODE_SELECT_DEPART_AND_USER is 5. Changing MODE_SHOW shifts them all, and the chosen
     * value travels as the PARAM_SELECT_MODE int.
     */
    companion object {

        /**
         * 联系人组件 搜索好友页面
         */
        const val PATH_SEARCH_FRIEND_ACTIVITY = "/contacts/SearchFriendActivity"

        /**
         * 联系人组件 选择联系人的path
         */
        const val PATH_SELECT_CONTACTS_ACTIVITY = "/contacts/SelectContactsActivity"


        /**
         * 联系人组件 添加好友页面
         */
        const val PATH_ADD_FRIEND_ACTIVITY = "/contacts/AddFriendActivity"

        /**
         * 添加好友手机号码Key
         */
        const val AddFriendActivity_PHONE_KEY = "AddFriendActivity_phone_key"

        /**
         * 参数：已选联系人列表
         */
        const val PARAM_SELECTED_CONTACTS_KEY = "param_selected_contacts_key"
        /**
         * 参数：选择类型
         */
        const val PARAM_SELECT_MODE = "param_select_mode"

        /***
         * 仅展示联系人模式,默认
         */
        const val MODE_SHOW = 0

        /***
         * 多选人模式
         */
        const val MODE_SELECT_USER = MODE_SHOW + 1

        /***
         * 选择部门模式
         */
        const val MODE_SELECT_DEPART = MODE_SHOW + 2

        /***
         * 单选人模式
         */
        const val MODE_SELECT_SINGLE_USER = MODE_SHOW + 3

        /***
         * 单选部门模式
         */
        const val MODE_SELECT_SINGLE_DEPART = MODE_SHOW + 4

        /**
         * 选择人和部门模式
         */
        const val MODE_SELECT_DEPART_AND_USER = MODE_SHOW + 5
    }
}
