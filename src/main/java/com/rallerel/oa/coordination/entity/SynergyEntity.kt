/*
 * Gson models for office list responses. SynergyEntity wraps DataBean, whose list can be read from
 * any of several endpoint-specific keys. SynergyBean holds paging numbers plus items read from
 * "list" or "data". Each SynergyItemBean always reports APPROVAL_TYPE as its view type. Flag
 * fields are private strings behind get/set pairs, and the isNot checks treat any value other than
 * "1" as the flag being off.
 */
package com.rallerel.oa.coordination.entity

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

class SynergyEntity {
    //综合办公
    var data: DataBean? = null

    class DataBean  {
        /**
         * Gson fills list from the primary name or any of these alternate names, so each
         * endpoint's differently named list lands in this one field.
         */
        @SerializedName(
            value = "list",
            alternate = arrayOf("need_list", "tack_list", "collect_list", "dealt_list", "approval_list", "batch_deal_list", "create_list", "outbox_list", "notify_list", "ready_commit_list")
        )
        var list: SynergyBean? = null
    }



class SynergyBean {
    var page :String? = null
    var p : Int? = null
    /**
     * total_page falls back to 0 when absent, while the other paging values stay null.
     */
    var total_page = 0
    var count :Int? = null

    @SerializedName(
        value = "list",
        alternate = arrayOf("data")
    )
    var list: List<SynergyItemBean>? = null
    class SynergyItemBean : BaseItem() {
        var id = ""
        var uid = ""
        var group = ""
        var template_id = ""
        var cuid = ""
        var create_time: String? = null
        var share = ""
        var ccuids = ""
        var status = ""
        var update_time = ""
        var depart_id = ""
         private var is_finish = ""
        var step_id = ""
        var attachment = ""
        var title = ""
        var a_type = "0"
        var user_name = ""
        var user_avatar = ""
        var status_str =""
        var cuid_str = ""
        var aid = ""
         private var is_relay_new_note: String  = ""
         private var is_relay_log: String  = ""
        var url = ""
        var new_note:Any? = null
        var nid = "0"
        var isNaticeSelect = false
         private var isChecked: String = ""
        private var is_quick: String = ""
        var exception_state = ""//异常模板标记
         private var is_urgent_state = ""//是否紧急

        fun is_finish(): String {
            return is_finish
        }

        fun set_finish(is_finish: String) {
            this.is_finish = is_finish
        }

        fun is_relay_new_note(): String {
            return is_relay_new_note
        }

        fun set_relay_new_note(is_relay_new_note: String) {
            this.is_relay_new_note = is_relay_new_note
        }

        fun is_relay_log(): String {
            return is_relay_log
        }

        fun set_relay_log(is_relay_log: String) {
            this.is_relay_log = is_relay_log
        }

        fun isChecked(): String {
            return isChecked
        }

        fun setChecked(isChecked: String) {
            this.isChecked = isChecked
        }

        fun is_quick(): String {
            return is_quick
        }

        fun set_quick(is_quick: String) {
            this.is_quick = is_quick
        }

        fun is_urgent_state(): String {
            return is_urgent_state
        }

        fun set_urgent_state(is_urgent_state: String) {
            this.is_urgent_state = is_urgent_state
        }

        /**
         * Returns true for an empty value or anything but "1"; for example "0" or "2" give true,
         * and only "1" gives false.
         */
        fun isNotFinish(): Boolean {
            if (TextUtils.isEmpty(is_finish)) {
                return true
            }
            return "1" != is_finish
        }

        /**
         * 是否不是加急模板
         */
        fun isNotUrgent(): Boolean {
            if (TextUtils.isEmpty(is_urgent_state)) {
                return true
            }
            return "1" != is_urgent_state
        }

        /**
         * Fixed at APPROVAL_TYPE, so changing the inherited type field never changes how the
         * adapter renders this item.
         */
        override val itemType: Int get() {
            return APPROVAL_TYPE
        }
    }
}
}
