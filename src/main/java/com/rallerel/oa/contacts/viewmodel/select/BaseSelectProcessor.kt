/*
 * Tracks which departments and persons are picked in a selection flow. processSelect toggles an
 * item by asking isSelected, then calling add or remove. Four collections are kept in step:
 * selectedSet holds membership, selectedMutableList holds pick order, and one set per type is kept
 * for counting. When the view model reports either single-select mode, each add first clears all
 * four collections. getContactsSelectedResult writes the ordered list and the per-type counts into
 * a result object.
 */
package com.rallerel.oa.contacts.viewmodel.select

import com.rallerel.oa.base.entity.BaseContacts
import com.rallerel.oa.conatcts_api.model.DepartmentList
import com.rallerel.oa.conatcts_api.model.PersonList
import com.rallerel.oa.contacts.model.ContactsSelectedResult

open class BaseSelectProcessor(protected val mViewModel: SelectContactViewModel) : SelectProcessor {
    private val selectedSet = mutableSetOf<BaseContacts>()
    private val selectedDepartments = mutableSetOf<DepartmentList>()
    private val selectedContacts = mutableSetOf<PersonList>()
    /**
     * Appended only when selectedSet.add returns true, so the list keeps pick order without
     * duplicates.
     */
    private val selectedMutableList = mutableListOf<BaseContacts>()

    override fun processSelect(contact: BaseContacts) {
        if (isSelected(contact)) {
            remove(contact)
        } else {
            add(contact)
        }
    }

    protected open fun add(contact: BaseContacts) {
        if (contact is DepartmentList || contact is PersonList) {
            // In either single-select mode, any earlier pick of either type is cleared. Picking a
            // second item therefore replaces the first.
            if (mViewModel.isSingleSelectUser() || mViewModel.isSingleSelectDepartment()) {
                selectedSet.clear()
                selectedMutableList.clear()
                selectedDepartments.clear()
                selectedContacts.clear()
            }
            if (selectedSet.add(contact)) {
                selectedMutableList.add(contact)
            }
        } else {
            // Contacts of any other type are ignored, and the type sets stay untouched.
            return
        }
        if (contact is DepartmentList) {
            selectedDepartments.add(contact)
        } else if (contact is PersonList) {
            selectedContacts.add(contact)
        }
    }

    protected open fun remove(contact: BaseContacts) {
        if (contact is DepartmentList || contact is PersonList) {
            selectedSet.remove(contact)
            selectedMutableList.remove(contact)
        } else {
            return
        }
        if (contact is DepartmentList) {
            selectedDepartments.remove(contact)
        } else if (contact is PersonList) {
            selectedContacts.remove(contact)
        }
    }

    override fun isSelected(contact: BaseContacts): Boolean {
        return if (contact is DepartmentList) {
            return selectedDepartments.contains(contact)
        } else if (contact is PersonList) {
            // A person counts as selected if it is found in either its type set or selectedSet.
            return selectedContacts.contains(contact) || selectedSet.contains(contact)
        } else {
            selectedSet.contains(contact)
        }
    }

    override fun getContactsSelectedResult(value: ContactsSelectedResult?): ContactsSelectedResult {
        // With no result passed in, a new one is built from nulls and filled.
        return (value ?: ContactsSelectedResult(null, null))
            .also {
                it.selectedContacts = selectedMutableList
                it.finalSelectedResult = selectedMutableList
                // Counts come from the per-type sets. For example, two people and one department
                // give 2 and 1.
                it.contactNumber = selectedContacts.size
                it.departmentNumber = selectedDepartments.size
            }
    }
}
