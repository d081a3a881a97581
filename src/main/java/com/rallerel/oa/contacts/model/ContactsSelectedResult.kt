/*
 * Carries the result of a contact selection: two nullable lists of BaseContacts, plus contact and
 * department counts that both default to zero.
 */
package com.rallerel.oa.contacts.model

import com.rallerel.oa.base.entity.BaseContacts

data class ContactsSelectedResult(
    var selectedContacts: List<BaseContacts>?,
    var finalSelectedResult: List<BaseContacts>?,
    var contactNumber: Int = 0,
    var departmentNumber: Int = 0
)
