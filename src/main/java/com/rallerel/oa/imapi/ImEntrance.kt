/*
 * Wraps ARouter navigation to the chat screens. Each method builds a postcard for one
 * ImRouterConfig path, copies the caller's Bundle into it as extras, and starts the target.
 * Callers must fill the bundle with the ImRouterConfig PARAM_ keys the target screen reads. Only
 * openSendNoticeActivity starts its screen for a result, and only openGroupChatActivityTask adds
 * an intent flag. Every other method navigates without passing a context.
 */
package com.rallerel.oa.imapi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter

class ImEntrance {
    companion object {
        const val SESSION_ID = "SESSION_ID"

        /**
         * 单人聊天
         */
        fun openSingleChatActivity(context: Context, bundle: Bundle = Bundle()) {
            // Without a context, navigation() falls back to the application context ARouter was
            // initialised with. The default empty Bundle opens the screen with no extras.
            ARouter.getInstance().build(ImRouterConfig.PATH_SINGLE_CHAT_ACTIVITY)
                .with(bundle)
                .navigation()
        }

        /**
         * 群聊聊天
         */
        fun openGroupChatActivity(context: Context, bundle: Bundle) {
            ARouter.getInstance().build(ImRouterConfig.PATH_GROUP_CHAT_ACTIVITY)
                .with(bundle)
                .navigation()
        }

        /**
         * 单人聊天 startActivityOnTask
         */
        fun openSingleChatActivityTask(context: Context, bundle: Bundle = Bundle()) {
            // Builds the same postcard as openSingleChatActivity, with no launch flags.
            ARouter.getInstance().build(ImRouterConfig.PATH_SINGLE_CHAT_ACTIVITY)
                .with(bundle)
                .navigation()
        }

        /**
         * 群聊聊天 startActivityOnTask
         */
        fun openGroupChatActivityTask(context: Context, bundle: Bundle) {
            // With FLAG_ACTIVITY_CLEAR_TOP, if a group chat screen already sits in the task,
            // Android finishes the activities above it and hands that screen this intent instead
            // of stacking a new one.
            ARouter.getInstance().build(ImRouterConfig.PATH_GROUP_CHAT_ACTIVITY)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .with(bundle)
                .navigation()
        }

        /**
         * 单人聊天设置界面
         */
        fun openSingleChatSetActivity(context: Context, bundle: Bundle?) {
            // The settings, search and download openers below all follow the same pattern: one
            // path, the caller's bundle and no flags.
            ARouter.getInstance().build(ImRouterConfig.PATH_SINGLE_CHAT_ACTIVITY_SETTING)
                .with(bundle)
                .navigation()
        }

        /**
         * 搜索单人聊天记录
         */
        fun openSearchChatHistoryActivity(context: Context, bundle: Bundle?) {
            ARouter.getInstance().build(ImRouterConfig.PATH_CHAT_ACTIVITY_SEARCH_HISTORY)
                .with(bundle)
                .navigation()
        }

        /**
         * 搜索图片或者视频
         */
        fun openSearchChatImgOrVideoActivity(context: Context, bundle: Bundle?) {
            ARouter.getInstance().build(ImRouterConfig.PATH_CHAT_ACTIVITY_SEARCH_IMG_OR_VIDEO)
                .with(bundle)
                .navigation()
        }

        /**
         * 搜索文件
         */
        fun openSearchChatFileActivity(context: Context, bundle: Bundle?) {
            ARouter.getInstance().build(ImRouterConfig.PATH_CHAT_ACTIVITY_SEARCH_FILE)
                .with(bundle)
                .navigation()
        }

        /**
         * 下载文件
         */
        fun openFileDownActivity(context: Context, bundle: Bundle?) {
            ARouter.getInstance().build(ImRouterConfig.PATH_CHAT_ACTIVITY_DOWN_FILE)
                .with(bundle)
                .navigation()
        }

        /**
         * 群聊天设置界面
         */
        fun openGroupChatSetActivity(context: Context, bundle: Bundle?) {
            ARouter.getInstance().build(ImRouterConfig.PATH_GROUP_CHAT_SET_ACTIVITY)
                .with(bundle)
                .navigation()
        }

        /**
         * 修改群名称界面
         */
        fun openGroupChangeNameActivity(context: Context, bundle: Bundle?) {
            ARouter.getInstance().build(ImRouterConfig.PATH_GROUP_CHAT_NAME_ACTIVITY)
                .with(bundle)
                .navigation()
        }

        /**
         * 群公告二级界面
         */
        fun openGroupNoticeActivity(bundle: Bundle?) {
            // Takes no context, so the bundle alone decides what the notice screen receives.
            ARouter.getInstance().build(ImRouterConfig.PATH_GROUP_NOTICE_ACTIVITY)
                .with(bundle)
                .navigation()
        }

        /**
         * 群公告三级界面
         */
        fun openSendNoticeActivity(context: Activity, bundle: Bundle?, requestCode: Int) {
            // Passing the Activity and requestCode makes ARouter start the screen for a result.
            // The result is delivered to that Activity's onActivityResult under the same code, and
            // ImRouterConfig.NOTICE_CODE is the code declared for group notices.
            ARouter.getInstance().build(ImRouterConfig.PATH_SEND_NOTICE_ACTIVITY)
                .with(bundle)
                .navigation(context, requestCode)
        }

        /**
         * 历史记录
         */
        fun openChatHistoryActivity(context: Context, bundle: Bundle?) {
            ARouter.getInstance().build(ImRouterConfig.PATH_CHAT_HISTORY_ACTIVITY)
                .with(bundle)
                .navigation()
        }

        /**
         * 群聊成员选择界面
         */
        fun openSelectMemActivity(context: Context, bundle: Bundle?) {
            ARouter.getInstance().build(ImRouterConfig.PATH_GROUP_MEM_ACTIVITY)
                .with(bundle)
                .navigation()
        }

        /**
         * 更换群聊管理员界面
         */
        fun openChangeManagerActivity(context: Context, bundle: Bundle?) {
            ARouter.getInstance().build(ImRouterConfig.PATH_GROUP_CHANGE_MANAGER_ACTIVITY)
                .with(bundle)
                .navigation()
        }

        /**
         * 发起视频会议成员选择界面
         */
        fun openRTCSelectActivity(context: Context, bundle: Bundle?) {
            // Opens only the member picker; no method here routes to
            // ImRouterConfig.PATH_RTC_ACTIVITY, the meeting screen itself.
            ARouter.getInstance().build(ImRouterConfig.PATH_RTC_SELECT_MANAGER_ACTIVITY)
                .with(bundle)
                .navigation()
        }

        /**
         * 预览文本界面
         */
        fun openTextPreviewActivity(bundle: Bundle?) {
            // The text to show goes into the bundle under ImRouterConfig.PARAM_TEXT.
            ARouter.getInstance().build(ImRouterConfig.PATH_TEXT_PREVIEW_ACTIVITY)
                .with(bundle)
                .navigation()
        }
    }

}
