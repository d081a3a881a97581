/*
 * A list item that carries one person's entry, with its action, time, remark and content, and can
 * be passed between Android components as a Parcelable. Its type field serves as the adapter's
 * itemType, so it picks which row layout shows the item. The companion holds the four type
 * constants and also acts as the Parcelable creator. The parcel constructor and writeToParcel must
 * handle the same fields in the same order.
 */
package com.rallerel.oa.coordination.synergy.model.detail

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

class SynergyDetailUserModel() : MultiItemEntity, Parcelable {
    /**
     * The companion is named CREATOR so Android finds it as the required static creator when it
     * rebuilds items from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<SynergyDetailUserModel> {
        const val TYPE_HEAD_USER = 0
        const val TYPE_HEAD_LOG = 1
        const val TYPE_HEAD_SUGGEST = 2
        const val TYPE_SUGGEST = 3
        override fun createFromParcel(parcel: Parcel): SynergyDetailUserModel {
            return SynergyDetailUserModel(parcel)
        }

        override fun newArray(size: Int): Array<SynergyDetailUserModel?> {
            return arrayOfNulls(size)
        }
    }

    var action: String? = null
    var action_color: String? = null
    var action_name: String? = null
    var action_type: String? = null
    var aid: String? = null
    var avatar: String? = null
    var create_time: String? = null
    var name: String? = null
    var remark: String? = null
    var time: String? = null
    var uid: String? = null
    var content: String? = null
    /**
     * The default of 3 equals TYPE_SUGGEST, so an item created without a type shows as a
     * suggestion row.
     */
    var type: Int = 3

    /**
     * The getter reads type each time it is called, so changing type after the item is in the list
     * changes its layout the next time it is bound.
     */
    override val itemType: Int get() {
        return type
    }


    /**
     * Reads happen in the exact order writeToParcel writes. If a field is added or reordered on
     * only one side, every later value is shifted.
     */
    constructor(parcel: Parcel) : this() {
        action = parcel.readString()
        action_color = parcel.readString()
        action_name = parcel.readString()
        action_type = parcel.readString()
        aid = parcel.readString()
        avatar = parcel.readString()
        create_time = parcel.readString()
        name = parcel.readString()
        remark = parcel.readString()
        time = parcel.readString()
        uid = parcel.readString()
        content = parcel.readString()
        type = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(action)
        parcel.writeString(action_color)
        parcel.writeString(action_name)
        parcel.writeString(action_type)
        parcel.writeString(aid)
        parcel.writeString(avatar)
        parcel.writeString(create_time)
        parcel.writeString(name)
        parcel.writeString(remark)
        parcel.writeString(time)
        parcel.writeString(uid)
        parcel.writeString(content)
        parcel.writeInt(type)
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
