/*
 * Holds one contact person for the contact lists. ORMLite stores the @DatabaseField properties in
 * the personList table, and Parcelable lets the object pass between Android components. The parcel
 * constructor reads fields in the same order that writeToParcel writes them, so the two lists must
 * change together. Properties without @DatabaseField and not written to the parcel are lost on
 * either round trip. equals and hashCode both rest on id, name, uid and mobile.
 */
package com.rallerel.oa.conatcts_api.model

import android.os.Parcel
import android.os.Parcelable

import com.rallerel.oa.base.entity.BaseContacts
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "personList")
class PersonList : BaseContacts, Parcelable {

    /**
     * Stored in the column named extra. It is the only extra data carried through a parcel; the
     * parsed list below is neither stored nor parceled.
     */
    @DatabaseField(columnName = "extra")
    var extraInfo: String? = ""

    /**
     * Not a database field and not written to the parcel. ContactsAdapter joins each entry's
     * position into the row subtitle.
     */
    var extra: List<ExtraBean>? = null


    /**
     * Like account_type and isOutSideConteact, this is neither persisted nor parceled. A copy read
     * back from the database or from a parcel carries the default value.
     */
    var companyName       //所属组织公司名称【仅顶部显示】
            : String? = null

    var account_type: String? = "1" //人员账号类型：
    // 0：企业账号 尚未开通OA（如果是这样，点击头像后不需要跳到个人主页）
    // 1：企业账号（不在职）
    // 4：个人账号 尚未开通OA
    // 9：企业账号（在职）
    @DatabaseField
    var id // 用户ID
            : String? = null

    @DatabaseField
    var uid // 账号ID
            : String? = null

    @DatabaseField
    var depart_id // 部门ID
            : String? = null

    @DatabaseField
    var position_id //职位ID、岗位ID
            : String? = null

    @DatabaseField(indexName = "personList_nameIndex")
    var name // 用户姓名
            : String? = null

    @DatabaseField(indexName = "personList_nickIndex")
    var nick //用户昵称
            : String? = null

    @DatabaseField
    var emp_no // 工号
            : String? = null

    @DatabaseField
    var sort // 排序
            : String? = null

    @DatabaseField
    var avatar // 头像
            : String? = null

    @DatabaseField
    var mobile // 手机号
            : String? = null

    @DatabaseField
    var email // 邮箱
            : String? = null

    @DatabaseField
    var gender // 性别：0：未设置 1：男 2：女
            : String? = null

    @DatabaseField
    var em_level // 用户层级：1：高管 2：普通用户
            : String? = null

    @DatabaseField(indexName = "personList_pinyinIndex")
    var pinyin // 拼音
            : String? = null

    @DatabaseField(indexName = "personList_shortPinyinIndex")
    var short_pinyin // 拼音（姓名缩写）
            : String? = null

    @DatabaseField
    var department //部门
            : String? = null

    @DatabaseField
    var is_friend //是否是好友 0：否 1：是
            : Boolean? = null

    @DatabaseField
    var is_applied //是否发起添加申请  0：否 1：是
            : Boolean? = null

    var isOutSideConteact //是否是外部人员  0：否 1：是
            = false

    /**
     * Always 2, the view type that ContactsAdapter registers for its person row layout.
     */
    override val itemType: Int get() {
        return 2
    }

    constructor()

    /**
     * Reads fields in exactly the order writeToParcel wrote them, and a missing or reordered read
     * shifts every later value. Each flag was written as 0 or 1, so a null is_friend or is_applied
     * is read back as false.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        uid = parcel.readString()
        depart_id = parcel.readString()
        position_id = parcel.readString()
        name = parcel.readString()
        nick = parcel.readString()
        emp_no = parcel.readString()
        sort = parcel.readString()
        avatar = parcel.readString()
        mobile = parcel.readString()
        email = parcel.readString()
        gender = parcel.readString()
        em_level = parcel.readString()
        pinyin = parcel.readString()
        short_pinyin = parcel.readString()
        extraInfo = parcel.readString()
        department = parcel.readString()
        is_friend = parcel.readInt() == 1
        is_applied = parcel.readInt() == 1
    }


    /**
     * Two persons are equal when id, name, uid and mobile all match, and two nulls count as a
     * match. Other fields, such as nick or avatar, are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (other is PersonList) {
            val personList = other
            if (personList.id == id && personList.name == name
                && personList.uid == uid && personList.mobile == mobile
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Uses the same four fields as equals, so equal objects get equal hashes, and a null field
     * adds 0. With all four null: 17*37 = 629, 629*37 = 23273, plus 0 and 0 gives 23273.
     */
    override fun hashCode(): Int {
        var hash = 17
        hash = hash * 37 + id.hashCode()
        hash = hash * 37 + name.hashCode()
        hash += uid.hashCode()
        hash += mobile.hashCode()
        return hash
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(uid)
        parcel.writeString(depart_id)
        parcel.writeString(position_id)
        parcel.writeString(name)
        parcel.writeString(nick)
        parcel.writeString(emp_no)
        parcel.writeString(sort)
        parcel.writeString(avatar)
        parcel.writeString(mobile)
        parcel.writeString(email)
        parcel.writeString(gender)
        parcel.writeString(em_level)
        parcel.writeString(pinyin)
        parcel.writeString(short_pinyin)
        parcel.writeString(extraInfo)
        parcel.writeString(department)
        // Null and false are both written as 0.
        parcel.writeInt(if (is_friend == true) 1 else 0)
        parcel.writeInt(if (is_applied == true) 1 else 0)
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Kotlin exposes it as the static CREATOR field, which Android uses to
     * rebuild PersonList objects and arrays from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<PersonList> {
        override fun createFromParcel(parcel: Parcel): PersonList {
            return PersonList(parcel)
        }

        override fun newArray(size: Int): Array<PersonList?> {
            return arrayOfNulls(size)
        }
    }
}
