/*
 * Tracks a multi-select of people and departments over a department tree held by
 * ContactsDataRepository, keeping three records in step: each wrapper's isSelected flag in the
 * repository, the base class's selected list, and finalSelectedContactList. initData builds the
 * repository on the IO dispatcher, and until that finishes every wrapper lookup returns null.
 * processSelect lets the base class apply a tap, then checkDepartmentSelect cascades the change
 * down to children and up through parent departments. Selecting a whole department replaces its
 * members in the base list with the department itself, and unselecting expands it back; release
 * frees the repository and DAO.
 */
package com.rallerel.oa.contacts.viewmodel.select

import androidx.lifecycle.viewModelScope
import com.rallerel.oa.base.entity.BaseContacts
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.conatcts_api.model.DepartmentList
import com.rallerel.oa.conatcts_api.model.PersonList
import com.rallerel.oa.contacts.db.dao.DepartmentListDaoImpl
import com.rallerel.oa.contacts.model.ContactsSelectedResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MultiTypeSelectProcessor(mViewModel: SelectContactViewModel) :
    BaseSelectProcessor(mViewModel) {

    /**
     * Insertion-ordered list of persons for the final result; the set beside it stops the same
     * person being added twice.
     */
    private val finalSelectedContactList = mutableListOf<BaseContacts>()
    private val finalSelectedContactSet = HashSet<BaseContacts>()
    /**
     * Both fields stay null until the initData coroutine assigns them, which is why every lookup
     * goes through ?.
     */
    private var departmentDao: DepartmentListDaoImpl? = null

    private var dataRepository: ContactsDataRepository? = null

    override fun initData() {
        mViewModel.viewModelScope.launch {
            withContext(Dispatchers.IO) {
                departmentDao = DepartmentListDaoImpl()
                dataRepository = ContactsDataRepository(departmentDao, mViewModel.extraSelectedContacts)
                dataRepository!!.initRepository("0")
            }
        }
    }

    override fun processSelect(contact: BaseContacts) {
        // Force-selected contacts cannot be toggled, so this returns before the base class changes
        // anything.
        if (isForceSelected(contact)) {
            mViewModel.viewModelScope.launch(Dispatchers.Main) {
                ToastUtil.showToastShort("该成员已存在")
            }
            return
        }
        // checkDepartmentSelect reads the state left by the base call, so it must run after it.
        super.processSelect(contact)
        // 调整部门选择状态
        checkDepartmentSelect(contact)
    }

    override fun add(contact: BaseContacts) {
        super.add(contact)
        setSelected(contact, true)
    }

    override fun remove(contact: BaseContacts) {
        super.remove(contact)
        setSelected(contact, false)
    }

    /**
     * Changes only the wrapper flag and the final person list, never the base list; callers that
     * need the base list changed use add/remove or super.add/super.remove.
     */
    private fun setSelected(contact: BaseContacts, select: Boolean) {
        if (contact is DepartmentList) {
            val wrapper = dataRepository?.getDepartment(dataRepository?.generateKey(contact) ?: "")
            wrapper?.isSelected = select
        } else if (contact is PersonList) {
            val wrapper = dataRepository?.getPerson(dataRepository?.generateKey(contact) ?: "")
            wrapper?.isSelected = select
            // 强制选该项不在单独提出
            if (wrapper?.forceSelected != true) {
                if (select) {
                    if (finalSelectedContactSet.add(contact)) {
                        finalSelectedContactList.add(contact)
                    }
                } else {
                    finalSelectedContactSet.remove(contact)
                    finalSelectedContactList.remove(contact)
                }
            }
        }
    }

    override fun isSelected(contact: BaseContacts): Boolean {
        if (contact is DepartmentList) {
            return getDepartmentWrapper(contact)?.isSelected == true
        } else if (contact is PersonList) {
            // Persons may also be known only to the base class; types other than person and
            // department are never selected.
            return getPersonWrapper(contact)?.isSelected == true || super.isSelected(contact)
        }
        return false
    }

    private fun isForceSelected(contact: BaseContacts): Boolean {
        if (contact is PersonList) {
            return getPersonWrapper(contact)?.forceSelected == true
        }
        if (contact is DepartmentList) {
            return getDepartmentWrapper(contact)?.forceSelected == true
        }
        return false
    }

    override fun release() {
        dataRepository?.release()
        departmentDao?.releaseHelper()
    }

    private fun getDepartmentWrapper(department: DepartmentList?): ContactsDataRepository.DepartmentWrapper? {
        if (department == null) {
            return null
        }
        return dataRepository?.getDepartment(dataRepository?.generateKey(department) ?: "")
    }


    private fun getPersonWrapper(person: PersonList?): ContactsDataRepository.PersonWrapper? {
        if (person == null) {
            return null
        }
        return dataRepository?.getPerson(dataRepository?.generateKey(person) ?: "")
    }

    /**
     * Adds the collected persons to whatever the base class builds.
     */
    override fun getContactsSelectedResult(value: ContactsSelectedResult?): ContactsSelectedResult {
        val contactsSelectedResult = super.getContactsSelectedResult(value)
        contactsSelectedResult.finalSelectedResult = finalSelectedContactList
        return contactsSelectedResult
    }

    /**
     * 人员选择 - 判断根部门以及上层部门选择状态
     * 部门选择 - 子部门以及成员变动
     */
    private fun checkDepartmentSelect(contact: BaseContacts) {
        // Without a repository there is no tree to cascade through.
        if (dataRepository == null) {
            return
        }
        val select = isSelected(contact)
        if (contact is PersonList) {
            if (select) {
                onContactSelect(contact)
            } else {
                onContactUnSelect(contact)
            }
        } else if (contact is DepartmentList) {
            if (select) {
                onDepartSelect(contact, true)
            } else {
                onDepartUnSelect(contact, true)
            }
        }
    }

    // 成员被勾选动作
    private fun onContactSelect(person: PersonList) {
        // Selecting a person selects each parent whose direct children are now all selected; that
        // parent then propagates further up.
        val wrapper = dataRepository?.getPerson(dataRepository?.generateKey(person) ?: "") ?: return
        val departments = wrapper.parentDepartments
        if (departments.isNullOrEmpty()) {
            return
        }
        for (p in departments) {
            val parent = dataRepository?.getDepartment(dataRepository?.generateKey(p) ?: "") ?: continue
            if (checkSingleDepartChildren(parent)) {
                onDepartSelect(p, false)
            }
        }
    }

    // 成员被取消勾选动作
    private fun onContactUnSelect(person: PersonList) {
        val wrapper = dataRepository?.getPerson(dataRepository?.generateKey(person) ?: "") ?: return
        val departments = wrapper.parentDepartments
        if (departments.isNullOrEmpty()) {
            return
        }
        for (p in departments) {
            // Unselecting any member breaks a parent's full selection.
            if (isSelected(p)) {
                onDepartUnSelect(p, false)
            }
        }
    }

    /**
     * Example: D holds P1 and P2 and is the only child of R. Selecting D removes P1 and P2 from
     * the base list and flags them, then adds D. R then has every child selected, so D is removed
     * in turn and only R remains in the base list.
     */
    private fun onDepartSelect(department: DepartmentList, isRoot: Boolean) {
        val wrapper =
            dataRepository?.getDepartment(dataRepository?.generateKey(department) ?: "") ?: return
        // 处理子元素的选择状态
        traversalDepartmentChildren(wrapper, isRoot) {
            // super.remove keeps the flag set; the overridden remove would clear it.
            super.remove(it)
            setSelected(it, true)
        }
        // 处理当前选择部门状态
        if (!isSelected(department)) {
            add(department)
        }
        // 递归上抛处理上层选择状体
        wrapper.parentKey?.takeIf { it.isNotEmpty() && !wrapper.isEmpty }?.let { p ->
            val d = dataRepository?.getDepartment(p)
            if (d != null) {
                val dep = d.value
                if (dep != null && checkSingleDepartChildren(d)) {
                    onDepartSelect(dep, false)
                }
            }
        }
    }

    /**
     * At the root (a user tap) the whole subtree is cleared. When called from below, children
     * still flagged are added back to the base list one by one, because the department entry that
     * stood for them is being removed. Example: with R selected, unselecting P1 calls this for D
     * and adds P2, then calls it for R, which adds R's other selected children.
     */
    private fun onDepartUnSelect(department: DepartmentList, isRoot: Boolean) {
        val wrapper =
            dataRepository?.getDepartment(dataRepository?.generateKey(department) ?: "") ?: return
        traversalDepartmentChildren(wrapper, isRoot) {
            if (!isForceSelected(it)) {
                // 不是第一次取消则只更新最终选择结果
                if (isRoot) {
                    setSelected(it, false)
                } else if (isSelected(it)) { // 处理上抛过来取消逻辑
                    super.add(it)
                }
            }
        }
        if (isSelected(department)) {
            remove(department)
        }
        // 递归上抛处理上层选择状体
        wrapper.parentKey?.takeIf { it.isNotEmpty() && !wrapper.isEmpty }?.let { p ->
            val d = dataRepository?.getDepartment(p)
            if (d != null) {
                val dep = d.value
                if (dep != null && isSelected(dep)) {
                    onDepartUnSelect(dep, false)
                }
            }
        }
    }

    // 内部判断所有子元素是否被选
    private fun checkSingleDepartChildren(department: ContactsDataRepository.DepartmentWrapper): Boolean {
        // An itemType of 0 or missing never counts as fully selected; a department with empty
        // child lists otherwise counts as fully selected.
        if ((department.value?.itemType ?: 0) == 0) {
            return false
        }
        department.childPersons?.takeIf { it.isNotEmpty() }?.let { list ->
            for (p in list) {
                if (!isSelected(p)) {
                    return false
                }
            }
        }
        department.childDepartments?.takeIf { it.isNotEmpty() }?.let { list ->
            for (p in list) {
                if (!isSelected(p)) {
                    return false
                }
            }
        }
        return true
    }

    // 部门内遍历回调每个联系人
    private fun traversalDepartmentChildren(
        department: ContactsDataRepository.DepartmentWrapper,
        recursion: Boolean,
        action: (BaseContacts) -> Unit
    ) {
        // Visits persons first, then each sub-department before its own children; it only descends
        // when recursion is true.
        department.childPersons?.takeIf { it.isNotEmpty() }?.let { list ->
            for (p in list) {
                action(p)
            }
        }
        department.childDepartments?.takeIf { it.isNotEmpty() }?.let { list ->
            for (p in list) {
                action(p)
                if (recursion) {
                    val w = dataRepository?.getDepartment(dataRepository?.generateKey(p) ?: "")
                    if (w != null) {
                        traversalDepartmentChildren(w, recursion, action)
                    }
                }
            }
        }
    }

}
