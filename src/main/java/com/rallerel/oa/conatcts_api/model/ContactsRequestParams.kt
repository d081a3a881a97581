package com.rallerel.oa.conatcts_api.model

import android.app.Activity
import java.util.HashSet

/**
 * 联系人页面的启动参数
 *
 * @property activity 启动页面的上下文对象，用于启动 activity
 * @property requestCode startActivityForResult 的 requestCode
 * @property selectMode 选择联系人的模式，单选还是多选
 * @property selectedContacts 已经选择的人的 personId 列表
 */
data class ContactsRequestParams(
        val activity: Activity,
        val requestCode: Int,
        val selectMode: Int,
        var selectedContacts: HashSet<String>? = null)
