/*
 * Friend record that ORMLite stores in the FriendList table under a generated row id, and that
 * Gson can fill from JSON in which userId and nickname arrive as toUserId and toNickname. Most
 * setters are private, so outside code cannot assign those fields, while reflection-based loaders
 * such as Gson and ORMLite write the fields directly.
 */
package com.rallerel.oa.conatcts_api.model

import com.google.gson.annotations.SerializedName
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

@DatabaseTable(tableName = Constants.FriendList.TABLE_NAME)
class FriendList : Serializable {

    @DatabaseField(generatedId = true)
    private var _id = 0

    /**
     * 用户id
     */
    @DatabaseField(indexName = Constants.FriendList.FRIEND_LIST_ID_INDEX, unique = true)
    @SerializedName("toUserId")
    var userId: String? = null
        private set

    /**
     * 手机号
     */
    @DatabaseField(indexName = Constants.FriendList.FRIEND_LIST_PHONE_INDEX)
    var phone: String? = null
        private set

    @DatabaseField(indexName = Constants.FriendList.FRIEND_LIST_NICK_NAME_INDEX)
    @SerializedName("toNickname")
    var nickname: String? = null
        private set

    /**
     * 是否选中
     */
    var isSelected: Boolean = false

    /**
     * 公司名称
     */
    @DatabaseField
    var companyName: String? = null
        private set

    /**
     * 创建时间
     */
    @DatabaseField
    var createTime: String? = null
        private set
    @DatabaseField
    var updateTime: String? = null
        private set

    /**
     * 性别
     */
    @DatabaseField
    var sex: String? = null
        private set

    @DatabaseField
    var email: String? = null

    var invite_code: String? = null

    @DatabaseField
    var short_pinyin: String? = null
        private set

    /**
     * 索引
     */
    var index: String? = null

    /**
     * 账号类型
     */
    @DatabaseField
    val accountType = "1"

    @DatabaseField
    var pinyin: String? = null
        private set
}
