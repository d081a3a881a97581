/*
 * Holds the ARouter route paths of the IM screens and the Bundle extra keys passed between them,
 * all as compile-time constants. ImEntrance builds each postcard from a PATH_ value. Callers and
 * target screens must agree on the PARAM_ key strings, because a mismatched key yields a missing
 * extra rather than an error. Every path starts with the /im segment, which ARouter takes as the
 * route group.
 */
package com.rallerel.oa.imapi

class ImRouterConfig {
    companion object {
        /**
         * 单人聊天
         */
        const val PATH_SINGLE_CHAT_ACTIVITY = "/im/SingleChatActivity"

        /**
         * 群聊聊天
         */
        const val PATH_GROUP_CHAT_ACTIVITY = "/im/GroupChatActivity"

        /**
         * 单人聊天设置
         */
        const val PATH_SINGLE_CHAT_ACTIVITY_SETTING = "/im/SingleChatSetActivity"

        /**
         * 搜索单人聊天记录
         */
        const val PATH_CHAT_ACTIVITY_SEARCH_HISTORY = "/im/SearchChatHistoryActivity"

        /**
         * 搜索图片或者视频
         */
        const val PATH_CHAT_ACTIVITY_SEARCH_IMG_OR_VIDEO = "/im/SearchImgOrVideoActivity"

        /**
         * 搜索文件
         */
        const val PATH_CHAT_ACTIVITY_SEARCH_FILE = "/im/SearchFileActivity"

        /**
         * 下载文件
         */
        const val PATH_CHAT_ACTIVITY_DOWN_FILE = "/im/DownFileActivity"

        /**
         * 群聊设置
         */
        const val PATH_GROUP_CHAT_SET_ACTIVITY = "/im/GroupChatSetActivity"

        /**
         * 群聊名称界面
         */
        const val PATH_GROUP_CHAT_NAME_ACTIVITY = "/im/GroupChangeNameActivity"

        /**
         * 群公告二级界面
         */
        const val PATH_GROUP_NOTICE_ACTIVITY = "/im/GroupNoticeActivity"

        /**
         * 群公告三级界面
         */
        const val PATH_SEND_NOTICE_ACTIVITY = "/im/GroupNoticeSendActivity"

        /**
         * 历史记录
         */
        const val PATH_CHAT_HISTORY_ACTIVITY = "/im/ChatHistoryActivity"

        /**
         * 群聊成员界面
         */
        const val PATH_GROUP_MEM_ACTIVITY = "/im/GroupSelectMemActivity"

        /**
         * 群聊更换管理员界面
         */
        const val PATH_GROUP_CHANGE_MANAGER_ACTIVITY = "/im/GroupChangeManagerActivity"

        /**
         * This is a Bundle key, not a route path, even though it sits among the paths. It has no
         * leading slash, and ARouter requires one for a path.
         */
        const val PARAM_GROUP_RTC_MEM = "group_rtc_mem"

        /**
         * 预览文本界面
         */
        const val PATH_TEXT_PREVIEW_ACTIVITY = "/im/TextPreviewActivity"

        /**
         * RTC视频会议
         */
        const val PATH_RTC_ACTIVITY = "/im/RTCActivity"

        /**
         * RTC视频会议选择成员界面
         */
        const val PATH_RTC_SELECT_MANAGER_ACTIVITY = "/im/RTCMemberSelectActivity"

        /**
         * PARAM_RTC_TYPE
         */
        const val PARAM_RTC_TYPE = "rtcType"

        /**
         * PARAM_RTC_MEET_URL
         */
        const val PARAM_RTC_MEET_URL = "meetUrl"

        /**
         * 传递用户名字
         */
        const val PARAM_NICK_NAME = "nickName"

        /**
         * 传递信息类型
         */
        const val PARAM_TYPE = "type"

        /**
         * 传递需要预览的文本
         */
        const val PARAM_TEXT = "text"

        /**
         * 传递角色
         */
        const val PARAM_ROLE = "role"

        /**
         * 传递ID
         */
        const val PARAM_ID = "id"

        /**
         * 群聊ID
         */
        const val PARAM_ROOM_JID = "roomJid"

        /**
         * 传递群名称
         */
        const val PARAM_ROOM_NAME = "roomName"

        /**
         *搜索时候 传递的value
         */
        const val PARAM_SEARCH_TYPE = "history_searchType"

        /**
         * 单人时候传递好友参数好友
         */
        const val PARAM_SINGLE_FRIEND = "friend"

        /**
         * 是否是单人聊天搜索
         */
        const val PARAM_IS_SINGLE_CHAT = "isSearchSingle"

        /**
         * 下载时候传递时候的data
         */
        const val PARAM_DOWN_DATA = "down_file_data"

        /**
         * 群公告相关参数
         */
        const val NOTICE_CODE = 1
        /**
         * Each notice key carries one field of the notices as its own extra: user IDs, nicknames,
         * notice IDs, texts and times. The constants fix only the key strings, not the value types
         * stored under them.
         */
        const val PARAM_NOTICE_USERID_LIST = "noticeUserIdList"
        const val PARAM_NOTICE_NICKNAME_LIST = "noticeNicknameList"
        const val PARAM_NOTICEID_LIST = "noticeIdList"
        const val PARAM_NOTICE_TEXT_LIST = "noticeTextList"
        const val PARAM_NOTICE_TIME_LIST = "noticeTimeList"
        const val PARAM_CHAT_HISTORY = "message_chat_history"
        const val PARAM_ROOM_AVATAR = "roomAvatar"
        const val PARAM_MSG_ID = "msgId"
        const val PARAM_CHAT_TEXT = "chatText"
        /**
         * The key string "userId" is distinct from PARAM_ID ("id"), so a screen reading one key
         * will not see a value stored under the other.
         */
        const val PARAM_USER_ID = "userId"
        /**
         * The key string is just "seq", so search the code by the constant name rather than the
         * literal.
         */
        const val PARAM_MESSAGE_SEQ = "seq"
    }
}
