/*
 * Builds contacts API endpoint URLs; getters re-read the current server host on every access, so
 * host changes apply immediately.
 */
package com.rallerel.oa.contacts.service

import com.rallerel.oa.base.utils.ServerHostUtil

object ContactsService {
    private val OA_SERVER get() = ServerHostUtil.host
    val getRecentContactList get() = "${OA_SERVER}/api/user/getLatelyContacts"
    val getDepartmentList get() = "${OA_SERVER}/api/department/getList"
}
