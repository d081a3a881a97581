/*
 * Holds string keys that name ORMLite tables, columns and indexes for departments, people and
 * friends, plus a few other keys. Each nested class keeps its names in a companion object as const
 * values, because Kotlin annotation arguments such as @DatabaseTable(tableName = ...) and
 * @DatabaseField(indexName = ..., columnName = ...) accept only compile-time constants. Changing a
 * value renames the matching table, column or index.
 */
package com.rallerel.oa.conatcts_api.model

class Constants {
    class DepartmentList {
        companion object {
            const val TABLE_NAME = "departmentList"
            const val USER_LIST = "user_list"
            const val NAME = "name"
            const val PARENT_ID = "parent_id"
            const val VERSION = "version"

            const val FRIEND_VERSION = "friend_version"
            const val DEPARTMENT_VERSION = "department_version"
            const val SAVE_DEPARTMENT_SUCCESS = "save_department_success"

            const val DEPARTMENT_LIST_NAME_INDEX = "departmentList_nameIndex"
            const val DEPARTMENT_LIST_PARENT_ID_INDEX = "departmentList_parentIdIndex"
        }
    }

    class PersonList {
        companion object {
            const val TABLE_NAME = "personList"
            const val ID = "id"
            const val NAME = "name"
            const val NICK = "nick"
            const val EXTRA = "extra"
            const val PINYIN = "pinyin"
            const val SHORT_PINYIN = "short_pinyin"

            /**
             * ORMLite joins every field that shares an indexName into one composite index, so each
             * column that needs its own index must keep a distinct name here.
             */
            const val PERSON_LIST_NAME_INDEX = "personList_nameIndex"
            const val PERSON_LIST_NICK_INDEX = "personList_nickIndex"
            const val PERSON_LIST_PINYIN_INDEX = "personList_pinyinIndex"
            const val PERSON_LIST_SHORT_PINYIN_INDEX = "personList_shortPinyinIndex"
        }
    }

    class FriendList {

        companion object {
            const val TABLE_NAME = "FriendList"

            /**
             * 用户id
             */
            const val ID = "userId"

            const val NICK_NAME = "nickname"

            /**
             * 手机号
             */
            const val PHONE = "phone"

            const val USER_NAME = "user_name"

            const val USER_ID = "user_id"

            const val PINYIN = "pinyin"

            const val SHORT_PINYIN = "short_pinyin"

            const val IS_FRIEND = "is_friend"

            const val ACCOUNT_TYPE = "accountType"


            const val FRIEND_LIST_ID_INDEX = "friendList_idIndex"
            const val FRIEND_LIST_PHONE_INDEX = "friendList_phoneIndex"
            const val FRIEND_LIST_NICK_NAME_INDEX = "friendList_nickNameIndex"
        }
    }
}
