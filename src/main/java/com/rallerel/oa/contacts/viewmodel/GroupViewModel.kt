/*
 * Reads rooms from FriendDao inside ThreadManager.execute and publishes a filtered, newest-first
 * list through mGroupDataList. getGroupList picks the filter by type: 1 keeps every room, 2 keeps
 * rooms with a non-empty privacy value, and 3 keeps rooms created by the current user. Each kept
 * room gets its member count from RoomMemberDao before the list is sorted by timeSend.
 */
package com.rallerel.oa.contacts.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.rallerel.oa.base.BaseViewModel
import com.rallerel.oa.base.utils.CollectionUtil
import com.rallerel.oa.base.utils.ThreadManager
import com.rallerel.oa.imlib.bean.chat.Friend
import com.rallerel.oa.imlib.core.CoreManager
import com.rallerel.oa.imlib.db.dao.FriendDao
import com.rallerel.oa.imlib.db.dao.RoomMemberDao
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator

class GroupViewModel : BaseViewModel() {
    private val mDao: FriendDao = FriendDao.getInstance()
    /**
     * Starts with an empty list, so observers see a non-null value before the first load.
     */
    var mGroupDataList: MutableLiveData<List<Friend>> = MutableLiveData(ArrayList())

    // 获取不同类型的群

    fun getGroupList(groupType: Int) {
        // Results go out with postValue, which LiveData accepts from any thread. A groupType other
        // than 1, 2 or 3 posts nothing, and a null room list leaves the previous value in place.
        ThreadManager.execute {
            when (groupType) {

                1 -> {
                    // 加载群组
                    val allRooms = mDao.allRooms
                    if (allRooms != null) {
                        for (friend in allRooms) {
                            friend.setRoomMemberCount(RoomMemberDao.getInstance().getRoomMember(friend.userId).size)
                        }
                        mGroupDataList.postValue(sortGroupByTime(allRooms))
                    }
                }
                3 -> {
                    // 我创建的群组
                    val allRooms = mDao.allRooms
                    if (allRooms != null)
                        mGroupDataList.postValue(getMyGroup(allRooms))
                }
                2 -> {
                    // 部门所属的群组
                    val allRooms = mDao.allRooms
                    if (allRooms != null)
                        mGroupDataList.postValue(getDepartmentGroup(allRooms))
                }
            }
        }
    }

    // 群组按 timeSend 降序排序
    private fun sortGroupByTime(list: List<Friend>): List<Friend> {
        if (CollectionUtil.isEmpty(list)) {
            return list
        }

        // Sorts the passed list in place by timeSend, largest first, and returns that same list.
        // For timeSend values 5 and 9, compare(5, 9) returns 1, so the room with 9 comes first.
        Collections.sort(list, object : Comparator<Friend> {
            override fun compare(o1: Friend?, o2: Friend?): Int {
                if (o1 == null || o2 == null) {
                    return -1
                }

                if (o1.timeSend < o2.timeSend) {
                    return 1
                } else if (o1.timeSend == o2.timeSend) {
                    return 0
                }

                return -1
            }
        })

        return list
    }

    // 部门所属群组
    private fun getDepartmentGroup(list: List<Friend>): List<Friend> {
        val friendList = ArrayList<Friend>()
        list.forEach { item ->
            if (!TextUtils.isEmpty(item.privacy)) {
                item.setRoomMemberCount(RoomMemberDao.getInstance().getRoomMember(item.userId).size)
                friendList.add(item)
            }
        }
        return sortGroupByTime(friendList)
    }

    // 我创建的群组
    private fun getMyGroup(list: List<Friend>): List<Friend> {
        val friendList = ArrayList<Friend>()
        list.forEach { item ->
            if (!TextUtils.isEmpty(item.roomCreateUserId)
                    && item.roomCreateUserId.equals(CoreManager.getSelf().userId)) {
                item.setRoomMemberCount(RoomMemberDao.getInstance().getRoomMember(item.userId).size)
                friendList.add(item)
            }
        }
        return sortGroupByTime(friendList)
    }
}
