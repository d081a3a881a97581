/*
 * ARouter path strings for activities under the "/app/" group, which AppEntrance uses to build
 * routes.
 */
package com.rallerel.oa.app_api

class AppRouterConfig {
    companion object {

        const val PATH_MAIN_PERMISSION_ACTIVITY: String = "/app/MainPermissionActivity"

        /**
         * Unlike its neighbours, this is a plain key string, not a route path.
         */
        const val APP_FIRST_OPEN: String = "app_first_open"
        const val PATH_MAIN_ACTIVITY: String = "/app/MainActivity"
        const val PATH_USER_INFO_ACTIVITY: String = "/app/UserInfoActivity"

        const val PATH_ANNOUNCEMENT_ACTIVITY: String = "/app/AnnouncementActivity"
        const val PATH_SEARCH_ACTIVITY: String = "/app/SearchActivity"

        const val PATH_ANNOUNCEMENT_DETAIL_ACTIVITY = "/app/AnnouncementDetailActivity"
        const val PATH_CONTACTS_INFO_ACTIVITY = "/app/ContactsInfoActivity"

        const val PATH_ATTACHMENT_ACTIVITY = "/app/AttachmentListActivity"
        const val PATH_MSG_NOTICE_ACTIVITY = "/app/MsgNoticeActivity"
    }
}
