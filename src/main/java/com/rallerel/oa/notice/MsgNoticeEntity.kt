/*
 * One page of the user's message list as the view model receives it from the list request: paging
 * counters plus a nullable list of notices. Each notice holds string fields and an integer
 * message_type. The view model reads only total_count itself and hands the whole object to its
 * observers.
 */
package com.rallerel.oa.notice

class MsgNoticeEntity {
    /**
     * Copied into MsgNoticeViewModel.totalCount after each successful request that returns a
     * non-null body.
     */
    var total_count = 0
    var total_page = 0
    var page = 0
    var page_num = 0
    /**
     * Stays null when the response has no list, so readers must handle null as well as an empty
     * list.
     */
    var data: List<NoticeItem>? = null

    /**
     * Every property is a val with a null or zero default, so nothing in this code can assign it
     * after construction.
     */
    class NoticeItem {
        /**
         * 消息id
         */
        val id: String? = null

        /**
         * 是否已读
         */
        val state: String? = null
        /**
         * Has no comment and is not read anywhere here.
         */
        val push_state: String? = null
        val is_details: String? = null
        val type_name: String? = null

        /**
         * 发送者id
         */
        val sender_id: String? = null

        /**
         * 发送者名
         */
        val sender_name: String? = null

        /**
         * 标题
         */
        val title: String? = null

        /**
         * 通知的运动项url，例如orderFun('http://www.baidu.com')
         */
        val url: String? = null

        /**
         * 通知对应的nid
         */
        val nid: String? = null

        /**
         * 通知对应的task_id
         */
        val task_id: String? = null

        /**
         * 通知对应的step_id
         */
        val step_id: String? = null

        /**
         * 微应用的uniapp_id
         */
        val uniapp_id: String? = null

        /**
         * 若是微应用通知，为第三方节点id，用于查询详情uniappDetailv2
         */
        val third_id: String? = null

        /**
         * 微应用通知为页面路径，其余为""
         */
        val uniapp_redirectPath: String? = null

        /**
         * 通知标识名
         */
        val a_type: String? = null

        /**
         * 推送时间
         */
        val create_time: String? = null

        /**
         * 微应用wgt下载地址
         */
        val uniapp_wgt_url: String? = null
        /**
         * Like uid below, this has no comment and is not read here.
         */
        val update_time: String? = null
        val uid: String? = null

        /**
         * @MsgNoticeViewModel.NoticeType
         */
        val message_type = 0
    }
}
