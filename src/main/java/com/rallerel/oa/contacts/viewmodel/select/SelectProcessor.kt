/*
 * Strategy that SelectContactViewModel picks per select mode; initData and release default to
 * doing nothing, so a processor overrides only what it needs.
 */
package com.rallerel.oa.contacts.viewmodel.select

import com.rallerel.oa.base.entity.BaseContacts
import com.rallerel.oa.contacts.model.ContactsSelectedResult

interface SelectProcessor {

    fun initData() {}

    fun release() {}

    /**
     * 是否已选中
     */
    fun isSelected(contact: BaseContacts): Boolean

    fun processSelect(contact: BaseContacts)

    fun getContactsSelectedResult(value: ContactsSelectedResult?): ContactsSelectedResult
}
