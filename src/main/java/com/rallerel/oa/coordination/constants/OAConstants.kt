/*
 * Collects the parameter names, status codes, form keys and server endpoints that the coordination
 * module shares, grouped into nested classes whose companion objects hold the values, so callers
 * write OAConstants.OATab.TO_DO and similar. Each endpoint property is a computed getter that puts
 * the host from ServerHostUtil.getHost() in front of a fixed path, so every read rebuilds the URL
 * from the host returned at that moment. Most keys are compile-time constants, but two in
 * SynergyDetail are var and can be reassigned at runtime. Several keys and endpoints repeat the
 * same string across groups, so those entries are interchangeable in requests.
 */
package com.rallerel.oa.coordination.constants

import com.rallerel.oa.base.utils.ServerHostUtil

object OAConstants {
    /**
     * There is no backing field, so the getter calls ServerHostUtil.getHost() on every read. The
     * endpoint getters append paths that start with a slash and add no separator of their own, so
     * a host of h gives h/api/template/getList, while a host ending in a slash gives a double
     * slash.
     */
    private val OA_SERVER: String
        get() = ServerHostUtil.getHost()

//    公共属性
    class PARAMS {
        companion object {
            const val TPL_ID = "tpl_id"
            const val UID = "uid"
            const val page_num = "page_num"
            const val search_key = "search_key"
            const val type = "type"
            const val title = "title"
            const val start_time = "start_time"
            const val end_time = "end_time"
            const val cateId = "cate_id"
            const val subType = "subType"
            const val CONTENTTYPE = "contentType"
            /**
             * Sent as page, a different key from page_num above, so the two are not
             * interchangeable.
             */
            const val page_index = "page"
            /**
             * Same value as type above: if both are put into one map, only a single type entry
             * remains and the later write wins.
             */
            const val search_type = "type"
            const val approval_cate = "approval_cate"
            const val p = "p"
        }
    }

    //             搜索的类型
    @Retention(AnnotationRetention.SOURCE)
    annotation class SearchType {
        /**
         * Integer codes 0 to 3 for the search category. The enclosing annotation has SOURCE
         * retention, so it can mark parameters in source but leaves nothing to inspect at runtime,
         * and the values travel as plain Int.
         */
        companion object {
            //        模板
            const val TEMPLATE = 0
            //        审批
            const val APPROVAL = 1
            //        公示公告
            const val ANNOUNCEMENT = 2
            //        版权合同
            const val COPYRIGHT = 3
        }
    }

    /**
     * 所有的接口
     */

    val requestTemplate: String get() = "$OA_SERVER/api/template/getList"

    val requestTemplatesByCategory: String get() = "$OA_SERVER/api/template/getTplListByCate"

    /**
     * 搜索
     */

    /*通过模板标题搜索模板*/
    val requestTemplatesByTitle: String get() = "$OA_SERVER/api/template/search"

    val searchApprovalByFilters: String get() = "$OA_SERVER/api/approval/search"


    /**
     * 协同办公
     */

    val requestWillDoCategoryList: String get() = "$OA_SERVER/api/approval/getUserApprovalCateList"


    val setUserApprovalCateList: String get() = "$OA_SERVER/api/approval/setUserApprovalCateList"

    val getApprovalTypeCount: String get() = "$OA_SERVER/api/approval/getApprovalTypeCount"

    val getApprovalList: String get() = "$OA_SERVER/api/approval/getList"

    /*根据模板ID获取该模板的数据 id*/
    val getSynergyTemplateInfo: String get() = "$OA_SERVER/api/Template/getTplInfo"

    val approvalCreate: String get() ="$OA_SERVER/api/approval/create"

    /*修改项目*/
    val updateItemInfo: String get() ="$OA_SERVER/api/approval/updateItemInfo"

    /**
     * 审批流程
     */
    /*审批流程中的审批信息*/
    val messageInfo: String get() ="$OA_SERVER/api/message/info"

    val approvalInfo: String get() ="$OA_SERVER/api/approval/info"

    /*协议对方*/
    val oppositeInfo: String get() ="$OA_SERVER/api/Opposite/getInfo"

    /*合同履行*/
    val contractInfo: String get() ="$OA_SERVER/api/Fulfil/getInfo"

    /*编辑内容*/
    val updateInfo: String get() ="$OA_SERVER/api/approval/updateInfo"

    /*流程操作*/
    val dealCollection: String get() ="$OA_SERVER/api/approval/deal"

    /**
     * Resolves to the same api/approval/deal URL as dealCollection, addSignature and approvalDeal.
     * Each is a separate property, so editing one path leaves the other three pointing at the old
     * endpoint.
     */
    val reminderToDeal: String get() ="$OA_SERVER/api/approval/deal"

    val replaceFile: String get() ="$OA_SERVER/api/oss/replaceFile"

    /**
     * This path, like several relation endpoints below, spells the segment Approval with a capital
     * letter, while others use approval; each string is sent exactly as written.
     */
    val getSignFile: String get() ="$OA_SERVER/api/Approval/getSignFile"

    val signature: String get() ="$OA_SERVER/api/oss/signature"

    val uploadFile: String get() ="$OA_SERVER/api/oss/upload"

    val relationApprovalList: String get() ="$OA_SERVER/api/approval/getRelationApprovalList"

    val relationActorList: String get() ="$OA_SERVER/api/Approval/getRelationActorList"

    val relationContractList: String get() ="$OA_SERVER/api/Approval/getRelationContractList"

    val relationItemList: String get() ="$OA_SERVER/api/Approval/getRelationItemList"

    val relationCounterList: String get() ="$OA_SERVER/api/Approval/getRelationCounterList"

    val addSignature: String get() ="$OA_SERVER/api/approval/deal"

    /**
     * Differs from setFlowTag below only in its last word, so the two properties name different
     * endpoints.
     */
    val setFlowTack: String get() ="$OA_SERVER/api/approval/setFlowTack"


    val setFlowTag: String get() ="$OA_SERVER/api/approval/setFlowTag"

    //    获取常用语
    val getCommonWords: String get() ="$OA_SERVER/api/approval/commonLanguage"

    /*审批处理*/
    val approvalDeal: String get() ="$OA_SERVER/api/approval/deal"

    /*终止撤销*/
    val flowOperate: String get() ="$OA_SERVER/api/Fulfil/flowOperate"

    /*获取可批量操作审批的uid*/
    val getBatchDealApproval: String get() ="$OA_SERVER/api/approval/getBatchDealApproval"


    /**
     * ## 审批状态的字符串
     */
    class OATab {
        companion object {
            //        待办
            const val TO_DO = "need"

            //        已办
            const val DONE = "dealt"

            //        已发
            const val DONE_SEND = "create"

            //        待发
            const val TO_SEND = "ready_commit"

            //        关注
            const val FOLLOW = "tack"

            //        取消
            const val CANCEL = "outbox"

            //        收藏
            const val COLLECT = "collect"
            // 审批类型选项
            const val MORE_CATE = "more_cate"
            // 已选类型
            const val TODO_HAS_CHOOSE = "wait_cate"
        }
    }

    /**
     * 表单所需的值
     */
    class SynergyTemplate {
        /**
         * Keys for form and process data. Several entries repeat another's value: NID and
         * PROCESS_NID are nid, ID and PROCESS_ID are id, TYPE and PROCESS_TYPE are type, UIDS and
         * PROCESS_UIDS are uids. In a single map or bundle, each such pair addresses the same
         * slot.
         */
        companion object {
            //        提醒个人 后台需要的常量
            const val PARSE_SEPARATOR = ";"

            /**
             * A comma, unlike the semicolon in PARSE_SEPARATOR, so text split on one and joined
             * with the other changes delimiter: a;b becomes a,b.
             */
            const val SUBMIT_SEPARATOR = ","
            //        标题
            const val TITLE = "title"
            //        表单
            const val VALUE = "value"
            //        模板的ID
            const val TEMPLATE_ID = "template_id"
            const val CONTENT_TYPE = "contentType"
            /**
             * Uses single-letter tokens instead of the Java pattern letters on the next line. Both
             * describe year-month-day hour:minute, but in Java notation Y, m and i mean other
             * things or nothing, so only the next line can be handed to a Java formatter.
             */
            const val FORMAT = "Y-m-d H:i"
            /**
             * Written in the pattern letters used by SimpleDateFormat and java.time, to minute
             * precision; YEAR_MONTH_DAY is the same layout without the time.
             */
            const val YEAR_MONTH_DAY_HOUR_MINUTE = "yyyy-MM-dd HH:mm"
            const val YEAR_MONTH_DAY = "yyyy-MM-dd"
            const val NAME = "name"
            const val A_TYPE = "a_type"
            const val ID = "id"
            /**
             * The value carries an m prefix, unlike P_F_TYPE on the next line, so the two keys
             * never collide.
             */
            const val F_TYPE = "mF_type"
            const val P_F_TYPE = "f_type"
            const val USER_UID = "useruid"
            const val LOGIN_INFO = "logininfo"
            const val USER_NAME = "username"

            const val TYPE = "type"
            const val DEPART_ID = "depart_id"
            const val EMP_NO = "emp_no"
            const val FORCE_EDIT = "force_edit"

            // 处理发送类型
            const val NID = "nid"
            const val P_TYPE = "ptype"
            const val PROCESS_NID = "nid"
            const val PROCESS_IS_URGENT = "is_urgent"
            const val PROCESS_IS_TACK = "is_tack"
            const val PROCESS_ID = "id"
            const val PROCESS_PEOPLE = "people"
            const val PROCESS_TYPE = "type"
            /**
             * Same value as SynergyDetail.IS_TACK_STATE, and PROCESS_IS_URGENT_STATE likewise
             * matches SynergyDetail.IS_URGENT_STATE.
             */
            const val PROCESS_IS_TACK_STATE = "is_tack_state"
            const val PROCESS_IS_URGENT_STATE = "is_urgent_state"
            const val PROCESS_A_TYPE = "a_type"
            const val PROCESS_RETRIEVAL_ID = "retrievalid"
            const val PROCESS_UIDS = "uids"

            //待办搜索返回是否
            const val STATE = "state"

            //        附件
            const val ATTACHMENT = "attachment"
            const val UIDS = "uids"
            /**
             * Carries an m prefix like F_TYPE, so it differs from TPL_ID in PARAMS.
             */
            const val TP_LID = "mTplid"
            const val URL = "url"
            const val ITEM_UPLOAD_ACTION = "item_upload_action"
            const val COLLECT_DATA = "collect_data"
            /** 允许多选ActorSelectActivity */
            const val IS_VERTICAL = "isVertical"
            /** 是否来源于公共审批*/
            const val FROM_PUSH = "frompush"
            /** 标题栏是否展示*/
            const val IS_SHOW_TITLE_BAR = "isShowTitleBar"
            /** 是否由用户手动添加*/
            const val IS_BY_USER_ADD = "isByUserAdd"
            const val IS_DELETE = "is_delete"
            /**表单内容显示（判断是否是编辑）*/
            const val IS_DETAIL = "is_detail"
            const val ITEM = "item"
            /**是否是计算项*/
            const val IS_CALCULATE = "is_calculate"
            /**是否是采集器，采集器不能编辑到具体*/
            const val IS_COLLECT_DATA = "is_collect_data"

            //乙方选择内容跳转指定页面“前一页XML的id”
            const val SYNERGY_ITEM = "synergy_item"
            //关联审批进入来源
            const val APPROVAL_ID = "approval_id"
            const val LIST_BEAN = "listbean"
            const val NEW_NOTE = "new_note"
            //是否查看用的是收藏
            const val IS_COLLECT = "is_collect"
            // “终止”时附件需要的 的属性
            const val ATTACHMENT_LIST = "imgo.ov.attachmentlist"

            //采集器标题
            const val ITEM_NAME = "itemName"
        }
    }

    /**
     * Field names for one attachment entry. ID and NAME share their values with the keys of the
     * same names in SynergyTemplate.
     */
    class AttachmentList {
        companion object {
            // 附件列表字符串属性
            const val NAME = "name"
            const val SIZE = "size"
            const val EXT = "ext"
            const val ID = "id"
            const val SHOW_URL = "show_url"
            const val VIEW_URL = "view_url"
            const val OBJECT = "object"
        }
    }

    /**
     * 常数
     */
    class SynergyDetail {
        /**
         * Mixes string request keys, Int section and type codes, and Chinese display labels in one
         * companion, so a name's group has to be read from its value type.
         */
        companion object {
            // 是否查看用的是收藏
            const val COLLECT= "collect"
            //收藏uid
            const val UID= "uid"
            //collectId
            const val LID= "lid"
            //回复标题
            const val TITLE= "title"
            const val CONTENT_TYPE = "contentType"
            /**
             * SEND through DUE_OUT take 3 to 6 and overlap the section codes below, where FILM is
             * also 3, so an Int equal to 3 matches both SEND and FILM.
             */
            const val SEND = 3
            const val UNDO = 4
            const val NOTIFY = 5
            const val DUE_OUT = 6
            // 协同正文 type=0,(正文和附件需要分clistAdapter获取数据,三个都是)
            const val SYNERGY_CONTENT = 0
            // 沟通信息 type=1
            const val TODO = 1
            // 附件与对象 type=2
            const val DONE = 2
            // 流转信息 type=3
            const val FILM = 3
            const val CANCEL_COLLECT = "cancel_collect"

            //发送网络请求的key值
            const val  IS_TACK="is_tack"
            const val RETRIEVAL="retrieval"
            const val IS_URGENT="is_urgent"
            //关注强提醒的存储值 uid
            const val IS_TACK_STATE="is_tack_state"
            //是否选择强提醒的存储值uid
            const val IS_URGENT_STATE="is_urgent_state"

            //    网络请求新增附注时需要的文件 id
            const val OSS_ID = "oss_id"

            //云文档的id
            const val AID = "aid"
            //文件id
            const val FILE = "file"
            /**
             * AGREEMENTID and AGREEMENTFLOWTYPE are var, not const. They live in the single
             * companion instance, so an assignment anywhere changes the key that every later
             * reader gets.
             */
            var AGREEMENTID = "id"
            var AGREEMENTFLOWTYPE = "agreementflowtype"
            //提醒人
            const val PEOPLE = "people"
            const val SINGLE_SELECT = "single_select"
            //持有检索的人
            const val RETRIEVAL_ID = "retrievalid"
            const val REQUEST_URL = "request_url"
            const val SELECT_LIST = "select_list"
            const val SELECT_RELATION_LIST = "select_relation_list"
            /** 审批的类型（oa统计审批的类型） */
            // 已阅
            const val TYPE_READ = "read"
            // 暂存待办
            const val TYPE_WAIT = "wait"
            const val TYPE_DEAL = "deal"
            const val TYPE_CLOSE = "close"
            // 回退
            const val TYPE_RETURN = "return"
            // 移交
            const val TYPE_TRANSFER = "transfer"
            // 终止
            const val TYPE_END = "end"
            const val TYPE_KNOWN = "known"

            /**
             * Same value as RETRIEVAL above.
             */
            const val TYPE_RETRIEVAL = "retrieval"


            /**
             * These labels are literals, not string resources, so they stay in Chinese whatever
             * the device language.
             */
            const val P_TODO = "暂存待办"

            const val P_READ = "已阅"

            const val P_COLLECTION = "取消收藏"

            const val P_CANCEL_COLLECTION = "收藏"

            const val P_RETURN = "回退"
            // 终止
            const val P_END = "终止"
            //撤销
            const val P_RESET = "撤销"
            //移交
            const val P_FOR_WORD = "移交"



            //持有者
            const val ACTOR_TYPE = 2
            //协议对方
            const val OPPOSITE_TYPE = 1
            //实际关联的人
            const val AGREEMENT_ACTOR = 4
//            项目关联内容
            const val AGREEMENT_PROJECT = 5
//            协议基本内容
            const val AGREEMENT_CONTENT = 2
//            协议相关内容
            const val AGREEMENT_RELEVANCE_CONTENT = 1
            /**
             * Agreement states are strings, "1" here and "-7" next, so they must be compared with
             * text and never with an Int.
             */
            const val STATE_AGREE = "1"
            const val STATE_ABORT = "-7"
        }
    }

    class Collection {
        companion object {
            /**
             * Collection flags are the strings "1" and "0", not Int or Boolean values.
             */
            const val COLLECT_STATE = "1"
            const val CANCEL_COLLECT_STATE = "0"
        }
    }

    class ApprovalList {
        companion object {
            /**
             * P_TYPE and A_TYPE repeat the values of the same-named keys in SynergyTemplate.
             */
            const val P_TYPE = "ptype"
            const val A_TYPE = "a_type"
            const val APPROVAL_TITLE = "approval_title"
            const val ANDROID_URL = "android_url"
            const val ID = "id"
        }
    }

}
