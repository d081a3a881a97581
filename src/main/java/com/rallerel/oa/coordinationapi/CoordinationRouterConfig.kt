/*
 * Holds the route path strings that ARouter resolves to coordination pages, and
 * CoordinationEntrance builds its navigation requests from three of them. Each path must match the
 * route registered on its target activity, or navigation to that page fails to resolve.
 */
package com.rallerel.oa.coordinationapi

class CoordinationRouterConfig {
    /**
     * These are const vals, so Kotlin callers get the string copied in at compile time, and
     * changing a value means recompiling those callers.
     */
    companion object {

        /**
         * 搜索模板新建协同(或者搜索之后跳转)
         */
        const val PATH_TEMPLATE_SEARCH_ACTIVITY: String = "/coordination/TemplateSearchActivity"

        /**
         * 协同详情
         */
        const val PATH_SYNERGY_DETAIL_ACTIVITY: String = "/coordination/SynergyDetailActivity"

        /**
         * 文件预览页面
         * */
        const val PATH_FILE_PREVIEW_ACTIVITY: String = "/coordination/FilePreviewActivity"

        /**
         *
         * 新建协同
         */
        const val PATH_NEW_SYNERGY_ACTIVITY: String = "/coordination/NewSynergyActivity"

        /**
         * 加签改签页面
         */
        const val PATH_PROCESS_NODE_ACTIVITY = "/coordination/ProcessNodeActivity"

        /**
         * 编辑流程页面
         */
        const val PATH_COORDINATION_PROCESS_ACTIVITY = "/coordination/MakeProcessActivity"

        /**
         * 转发相关
         */
        const val PATH_FORWARDING_OA_ACTIVITY: String = "/coordination/ForwardingOaActivity"

        /**
         * 附件上传
         */
        const val PATH_UPLOAD_ATTACHMENT_ACTIVITY = "/coordination/UploadAttachmentActivity"

        /**
         * 水印
         */
        const val PATH_SYNERGY_WATERMARK_ACTIVITY = "/coordination/WatermarkActivity"
    }
}
