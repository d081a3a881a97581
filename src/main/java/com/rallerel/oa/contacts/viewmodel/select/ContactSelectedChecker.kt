/*
 * A single query for whether a contact is currently selected.
 */
package com.rallerel.oa.contacts.viewmodel.select

import com.rallerel.oa.base.entity.BaseContacts

interface ContactSelectedChecker {
    fun isSelected(contact: BaseContacts): Boolean
}
