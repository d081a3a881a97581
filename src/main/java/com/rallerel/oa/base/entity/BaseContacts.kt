/*
 * Base entry for the contact list. dataType is also the multi-item adapter's view type, using the
 * three CREATOR constants for company, department and person rows. Parceling writes and reads only
 * dataType, so a copy rebuilt from a Parcel starts with isMoreSelected false.
 */
package com.rallerel.oa.base.entity

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 通信录item Base类
 */
open class BaseContacts() : MultiItemEntity, Parcelable {

    /**
     * 0公司/海外机构
     * 1部门/海外部门
     * 2人员类(人员/部长等)
     */
    var dataType = 0

    var isMoreSelected = false

    override val itemType: Int
        get() = dataType

    /**
     * Reads must follow the order of writeToParcel, which here is a single int.
     */
    constructor(parcel: Parcel) : this() {
        dataType = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(dataType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BaseContacts> {

        const val COMPANY_TYPE = 0

        const val DEPARTMENT_TYPE = 1

        const val USER_TYPE = 2

        override fun createFromParcel(parcel: Parcel): BaseContacts {
            return BaseContacts(parcel)
        }

        override fun newArray(size: Int): Array<BaseContacts?> {
            return arrayOfNulls(size)
        }
    }
}
