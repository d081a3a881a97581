/*
 * Holds the parsed workbench app list: a result code and message, then categories that each carry
 * their own app entries.
 */
package com.rallerel.oa.workspace

import com.rallerel.oa.loginapi.model.JsonInterface

class WorkbenchAppListBean : JsonInterface {
    var code = 0
    var msg: String? = null
    var data: List<DataBean>? = null

    class DataBean : JsonInterface  {
        var app_cate_id: String? = null
        var app_cate_title: String? = null
        var type: String? = null
        /**
         * Stays null unless the parsed payload supplies it, so callers must guard before
         * iterating.
         */
        var app_cate_data: List<AppCateDataBean>? = null

        class AppCateDataBean  : JsonInterface {
            var workbench_app_id: String? = null
            var workbench_app_type: String? = null
            var update_time: String? = null
            var uniapp_wgt_url: String? = null
            var uniapp_version: String? = null
            var uniapp_type: String? = null
            var uniapp_id: String? = null
            var title: String? = null
            var third_url: String? = null
            /**
             * sort is the only numeric field, while flags such as is_enable and is_uniapp, and
             * message_count, are strings.
             */
            var sort: Int? = null
            var message_count: String? = null
            var is_uniapp: String? = null
            var is_third: String? = null
            var is_enable: String? = null
            var icon_url: String? = null
            var create_time: String? = null
            /**
             * Each app repeats a category id alongside the one on the enclosing DataBean.
             */
            var app_cate_id: String? = null
        }
    }
}
