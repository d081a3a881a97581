/*
 * Department record that ORMLite stores in the departmentList table and that Android can pass
 * between components as a Parcelable. The parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, and CREATOR builds instances through that constructor. Equality and
 * hashing use only id, parentid and name, so two objects with those same three values match in
 * sets and maps even when their other fields differ.
 */
package com.rallerel.oa.conatcts_api.model

import android.os.Parcel
import android.os.Parcelable
import com.rallerel.oa.base.entity.BaseContacts
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * 部门列表
 * icon：表示部门默认图标
 * name：表示名称
 * parentid：表示上级部门
 * userList：表示本部门员工id，多个逗号隔开
 * user_num：表示本部门员工数
 * childDepartNum：表示下级部门数
 */
@DatabaseTable(tableName = Constants.DepartmentList.TABLE_NAME)
class DepartmentList : BaseContacts, Parcelable {
    constructor() : super()
    /**
     * Must read the same types in the same order as writeToParcel, so adding a field means
     * changing both; user_list and childDepartNum are not carried across.
     */
    constructor(parcel: Parcel) : super() {
        id = parcel.readString()
        icon = parcel.readString()
        name = parcel.readString()
        parentid = parcel.readString()
        sort = parcel.readString()
        department = parcel.readString()
        rank = parcel.readString()
        manage_group = parcel.readString()
        company_id = parcel.readString()
        user_num = parcel.readInt()
        userList = parcel.readString()

        dataType = parcel.readInt()
    }

    /**
     * 部门id
     */
    @DatabaseField
    var id: String? = null

    /**
     * 部门图标
     */
    @DatabaseField
    var icon: String? = null

    /**
     * 部门名称
     */
    @DatabaseField(indexName = Constants.DepartmentList.DEPARTMENT_LIST_NAME_INDEX)
    var name: String? = null

    /**
     * 上级部门
     */
    @DatabaseField(indexName = Constants.DepartmentList.DEPARTMENT_LIST_PARENT_ID_INDEX, columnName = Constants.DepartmentList.PARENT_ID)
    var parentid: String? = null

    /**
     * 部门排序
     */
    @DatabaseField
    var sort: String? = null

    /**
     * 所属部门
     */
    @DatabaseField
    var department: String? = null

    /**
     * 部门级别
     */
    @DatabaseField
    var rank: String? = null

    /**
     * 管理组ID
     */
    @DatabaseField
    var manage_group: String? = null

    /**
     * 公司id
     */
    @DatabaseField
    var company_id: String? = null

    /**
     * 人数
     */
    @DatabaseField
    var user_num: Int = 0

    /**
     * 员工id列表(逗号分隔)
     */
    @DatabaseField(columnName = Constants.DepartmentList.USER_LIST)
    var userList: String? = ""
    var user_list: List<PersonList>? = null

    /**
     * Count of child departments, kept in memory only and neither stored nor parcelled.
     */
    var childDepartNum = 0

    // 公司本身（company_id 与 id 相同）为 0，普通部门为 1
    override val itemType: Int get() = if (company_id != id) 1 else 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(icon)
        dest.writeString(name)
        dest.writeString(parentid)
        dest.writeString(sort)
        dest.writeString(department)
        dest.writeString(rank)
        dest.writeString(manage_group)
        dest.writeString(company_id)
        dest.writeInt(user_num)
        dest.writeString(userList)
        dest.writeInt(dataType)
    }

    override fun describeContents(): Int = 0

    /**
     * Compares id, parentid and name with ==, where null equals null; for example, two departments
     * with null ids and the same parent and name are equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is DepartmentList && other.id == this.id && other.parentid == this.parentid && other.name == this.name) {
            true
        } else false
    }

    /**
     * Mixes the same three fields as equals using the 17/37 scheme, a null field adding 0, so
     * equal objects always hash alike.
     */
    override fun hashCode(): Int {
        var result = 17
        result = 37 * result + (id?.hashCode() ?: 0)
        result = 37 * result + (parentid?.hashCode() ?: 0)
        result = 37 * result + (name?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<DepartmentList> {

        override fun createFromParcel(parcel: Parcel): DepartmentList {
            return DepartmentList(parcel)
        }

        override fun newArray(size: Int): Array<DepartmentList?> {
            return arrayOfNulls(size)
        }
    }
}
