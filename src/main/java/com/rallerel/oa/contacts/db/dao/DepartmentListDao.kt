/*
 * Declares the department table operations with default bodies that do nothing or return an empty
 * list, so an implementer can override just the calls it needs.
 */
package com.rallerel.oa.contacts.db.dao

import com.rallerel.oa.conatcts_api.model.DepartmentList

/**
 * @desc：部门列表表字段操作接口
 */
interface DepartmentListDao {

    fun addDepartment(department: DepartmentList?) {}

    /**
     * 向表中添加数据
     */
    fun addDepartmentList(department: MutableList<DepartmentList>?) {}

    fun selectDepartmentById(parentId: String?): MutableList<DepartmentList>? {
        return ArrayList()
    }

    fun selectDepartmentByName(name: String?): MutableList<DepartmentList>? {
        return ArrayList()
    }

    fun selectAll(): MutableList<DepartmentList>? {
        return ArrayList()
    }

}
