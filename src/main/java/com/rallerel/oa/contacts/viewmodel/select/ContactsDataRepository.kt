/*
 * Builds an in-memory tree of departments and persons from the local department DAO. Each node is
 * keyed by an "id_name_hashCode" string. initRepository walks the tree recursively from the root
 * and records each department with its parent key and child departments. For each department it
 * queues a person-parsing task on PersonDataParser. isReady follows the parser's end notification.
 * The person map, the department map and the forced list each have their own lock object for their
 * accessor methods. checkDepartForceSelected climbs parent keys, marking a parent as forced when
 * all of its children are forced.
 */
package com.rallerel.oa.contacts.viewmodel.select

import com.rallerel.oa.conatcts_api.model.DepartmentList
import com.rallerel.oa.conatcts_api.model.PersonList
import com.rallerel.oa.contacts.db.dao.DepartmentListDaoImpl

/**
 * 数据仓库类，用于存储本地通讯录数据
 */
class ContactsDataRepository(
    val departmentDao: DepartmentListDaoImpl?,
    val extraSelectedContacts: HashSet<String>? = null
) {
    /**
     * Volatile so that a write from the parser's end callback is visible to readers on other
     * threads.
     */
    @Volatile
    var isReady: Boolean = false

    // 存储部门列表
    private val departmentMap = hashMapOf<String, DepartmentWrapper>()

    // 存储员工列表
    private val personMap = hashMapOf<String, PersonWrapper>()

    private val personDataParser = PersonDataParser(this)

    // 记录强制置灰的部门
    private val forceSelectedDepartment = mutableListOf<DepartmentList>()

    private val personLock = Any()
    private val departmentLock = Any()
    private val forceSelectedDepartmentLock = Any()

    class PersonWrapper {
        var value: PersonList? = null
        var isSelected = false
        var forceSelected = false
        var parentDepartments: MutableList<DepartmentList>? = null // 上级部门
    }


    class DepartmentWrapper {
        var value: DepartmentList? = null
        var isSelected = false
        var forceSelected = false
        var parentKey: String? = null // 上级部门, id + name + hashcode 组合
        var childDepartments: MutableList<DepartmentList>? = null
        var childPersons: MutableList<PersonList>? = null

        /**
         * True only when both child lists are null or empty.
         */
        val isEmpty: Boolean
            get() = childPersons.isNullOrEmpty() && childDepartments.isNullOrEmpty()
    }

    fun initRepository(rootId: String) {
        // If the root has no child departments, no parsing starts and isReady stays false.
        val list = departmentDao?.selectDepartmentById(rootId)
        if (!list.isNullOrEmpty()) {
            list.forEach {
                // With rootId "7", top-level departments get the parent key "root_id_7". That key
                // never matches a departmentMap entry, so the upward force-selection walk stops
                // there.
                parseDepartment(it, "root_id_$rootId")
            }
            // isReady copies isEnd, so it can also be reset to false.
            personDataParser.startCheckIfEndTask(object: PersonDataParser.TaskEndListener {
                override fun notifyTaskEnd(isEnd: Boolean) {
                    this@ContactsDataRepository.isReady = isEnd
                }
            })
        }
    }

    private fun parseDepartment(department: DepartmentList, parentKey: String) {
        val departmentWrapper = DepartmentWrapper() // 解析部门数据
        departmentWrapper.value = department
        departmentWrapper.parentKey = parentKey
        departmentWrapper.childDepartments = mutableListOf()
        departmentWrapper.childPersons = mutableListOf()

        // For example, id "12" and name "Sales" give "12_Sales_" followed by the object's
        // hashCode. The same instance must be used to look the department up again.
        val currentKey = generateKey(department)
        // 构造部门人员信息
        personDataParser.addTask(PersonDataParser.ParseData(departmentWrapper, currentKey))

        val list = departmentDao?.selectDepartmentById(department.id)
        if (!list.isNullOrEmpty()) {
            list.forEach { child ->
                // 构造部门关系
                departmentWrapper.childDepartments!!.add(child)
                // Recursion depth equals the depth of the department tree returned by the DAO.
                parseDepartment(child, currentKey)
            }
        }
        // 将部门加入Map
        departmentMap[currentKey] = departmentWrapper
    }

    private fun checkDepartForceSelected(department: DepartmentList) {
        val pairValue = getDepartment(generateKey(department))
        // Returns when the department is not in the map, because a missing wrapper yields a null
        // parent key.
        if (pairValue?.parentKey.isNullOrEmpty()) {
            return
        }
        val parentValue = getDepartment(pairValue?.parentKey ?: "")
        // If every child of the parent is forced, the parent becomes forced and selected, and the
        // check repeats one level higher.
        if (parentValue?.value != null && checkSingleDepartChildren(parentValue)) {
            parentValue.forceSelected = true
            parentValue.isSelected = true
            checkDepartForceSelected(parentValue.value!!)
        }
    }

    /**
     * 检查部门下的子成员和子部门是否全部为强制置灰
     */
    private fun checkSingleDepartChildren(department: DepartmentWrapper): Boolean {
        // A department whose itemType is null or 0 is never marked forced by this check.
        if ((department.value?.itemType ?: 0) == 0) {
            return false
        }
        // Null or empty child lists pass this check. A childless department with a nonzero
        // itemType therefore returns true.
        department.childPersons?.let { persons ->
            if (persons.isNotEmpty()) {
                // 如果有子成员，判断子成员是否全为强制置灰
                persons.forEach {
                    val personWrapper = getPerson(generateKey(it))
                    // A child person missing from personMap counts as not forced.
                    if (personWrapper == null || !personWrapper.forceSelected) {
                        return false
                    }
                }
            }
        }

        department.childDepartments?.let { departments ->
            if (departments.isNotEmpty()) {
                // 如果有子部门，判断子部门是否全为强制置灰
                departments.forEach {
                    val departmentWrapper = getDepartment(generateKey(it))
                    if (departmentWrapper == null || !departmentWrapper.forceSelected) {
                        return false
                    }
                }
            }
        }

        return true
    }

    /**
     * 生成部门的key
     */
    fun generateKey(department: DepartmentList): String {
        return "${department.id}_${department.name}_${department.hashCode()}"
    }

    fun generateKey(person: PersonList): String {
        return "${person.id}_${person.name}_${person.hashCode()}"
    }

    fun getPerson(personKey: String): PersonWrapper? {
        synchronized(personLock) {
            return personMap[personKey]
        }
    }

    fun putPerson(personKey: String, personWrapper: PersonWrapper) {
        synchronized(personLock) {
            personMap[personKey] = personWrapper
        }
    }

    fun getDepartment(departmentKey: String): DepartmentWrapper? {
        synchronized(departmentLock) {
            return departmentMap[departmentKey]
        }
    }

    fun putDepartment(departmentKey: String, departmentWrapper: DepartmentWrapper) {
        synchronized(departmentLock) {
            departmentMap[departmentKey] = departmentWrapper
        }
    }

    /**
     * 记录强制置灰的部门
     */
    fun recordForceSelectedDepartment(department: DepartmentList) {
        synchronized(forceSelectedDepartmentLock) {
            // A plain append, so recording the same department twice keeps two entries.
            forceSelectedDepartment.add(department)
        }
    }

    fun release() {
        // Releasing the repository only delegates to the parser. The maps and isReady are left as
        // they are.
        personDataParser.release()
    }
}
