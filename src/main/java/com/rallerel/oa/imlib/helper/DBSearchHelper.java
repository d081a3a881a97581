/*
 * Filters chat lists for local search, using case-sensitive substring matching with
 * String.contains. Each method works on the given list or, when that is null, on a list loaded
 * from FriendDao. The group searches load each group's members from RoomMemberDao and write the
 * member count and matching member names back onto the Friend objects themselves, so passed-in
 * lists are modified. searchChatHistory instead asks ChatMessageDao for matching records per
 * conversation and returns them newest first.
 */
package com.rallerel.oa.imlib.helper;

import android.text.TextUtils;

import com.rallerel.oa.imlib.bean.chat.Friend;
import com.rallerel.oa.imlib.bean.room.RoomMember;
import com.rallerel.oa.imlib.db.dao.ChatMessageDao;
import com.rallerel.oa.imlib.db.dao.FriendDao;
import com.rallerel.oa.imlib.db.dao.RoomMemberDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 本地数据库搜索工具类
 **/
public class DBSearchHelper {
    /**
     * 搜索群聊
     */
    public static List<Friend> searchGroupChatNew(String str, List<Friend> list) {
        List<Friend> searchList = new ArrayList<>();
        if (list == null) {
            // 获取群聊
            list = FriendDao.getInstance().getNearlyFriendGroup();
        }
        for (int i = 0; i < list.size(); i++) {
            Friend friend = list.get(i);
            // Entries with an empty userId are skipped, because members are looked up by that id.
            if (TextUtils.isEmpty(friend.getUserId())) {
                continue;
            }
            List<RoomMember> roomMembers = RoomMemberDao.getInstance().getRoomMember(friend.getUserId());
            // Each matching member name is followed by a space. For the query "Li" over members
            // "Li Lei" and "Wang", the result is "Li Lei "; with no match it stays an empty
            // string.
            StringBuilder groupMemberName = new StringBuilder();
            for (int j = 0; j < roomMembers.size(); j++) {
                RoomMember roomMember = roomMembers.get(j);
                if (!TextUtils.isEmpty(roomMember.getUserName()) && roomMember.getUserName().contains(str)) {
                    groupMemberName.append(roomMember.getUserName()).append(" ");
                }
            }
            // The stored count covers all members of the group, not only the matching ones.
            friend.setRoomMemberCount(roomMembers.size());
            friend.setRoomSearchMemberName(groupMemberName.toString());
            // A group is returned if its own name contains the query or if at least one member
            // name did.
            if ((!TextUtils.isEmpty(friend.getNickName()) && friend.getNickName().contains(str))) {
                searchList.add(friend);
            } else if (!TextUtils.isEmpty(friend.getRoomSearchMemberName())) {
                searchList.add(friend);
            }
        }
        return searchList;
    }

    /**
     * 搜索群聊
     */
    public static List<Friend> searchGroupChat(String str, List<Friend> list) {
        List<Friend> searchList = new ArrayList<Friend>();
        if (list == null) {
            // 获取群聊
            list = FriendDao.getInstance().getNearlyFriendMsg();
        }
        for (int i = 0; i < list.size(); i++) {
            Friend friend = list.get(i);
            // Unlike searchGroupChatNew, the default list comes from getNearlyFriendMsg, and only
            // entries with roomFlag 1 and a non-null userId get a member scan.
            if (friend.getRoomFlag() == 1 && friend.getUserId() != null) {// 是群组
                List<RoomMember> roomMembers = RoomMemberDao.getInstance().getRoomMember(friend.getUserId());
                StringBuilder groupMemberName = new StringBuilder();
                for (int j = 0; j < roomMembers.size(); j++) {
                    RoomMember roomMember = roomMembers.get(j);
                    if (!TextUtils.isEmpty(roomMember.getUserName()) && roomMember.getUserName().contains(str)) {
                        groupMemberName.append(roomMember.getUserName()).append(" ");
                    }
                }
                friend.setRoomMemberCount(roomMembers.size());
                friend.setRoomSearchMemberName(groupMemberName.toString());
            }
            // A name match counts only for groups. Otherwise an entry is kept when its
            // roomSearchMemberName is non-empty, which for a group means a member name matched in
            // this call.
            if ((!TextUtils.isEmpty(friend.getNickName()) && friend.getNickName().contains(str))
                    && friend.getRoomFlag() == 1) {
                searchList.add(friend);
            } else if (!TextUtils.isEmpty(friend.getRoomSearchMemberName())) {
                searchList.add(friend);
            }
        }
        return searchList;
    }

    /**
     * 搜索聊天记录
     */
    public static List<Friend> searchChatHistory(String str, List<Friend> list) {
        List<Friend> searchList = new ArrayList<Friend>();
        if (list == null) {
            // 获取聊天记录
            list = FriendDao.getInstance().getNearlyFriendMsg();
        }
        for (int i = 0; i < list.size(); i++) {
            Friend friend = list.get(i);
            // Each conversation contributes whatever records the DAO returns for the query; null
            // or empty results add nothing.
            List<Friend> data = ChatMessageDao.getInstance().queryChatMessageByContent(friend, str);
            if (data != null && data.size() > 0) {
                searchList.addAll(data);
            }
        }
        // Sorts by timeSend, newest first. For times 100 and 250 compared in that order, 250 - 100
        // = 150 is positive, so 250 comes first.
        Collections.sort(searchList, (friendLhs, friendRhs) -> (int) (friendRhs.getTimeSend() - friendLhs.getTimeSend()));
        return searchList;
    }

    /**
     * 搜索最近联系人
     */
    public static List<Friend> searchRencentFriend(String str, List<Friend> list) {
        List<Friend> searchList = new ArrayList<>();
        if (list == null) {
            // 获取最近联系人
            list = FriendDao.getInstance().getNearlyFriendMsg();
        }
        for (int i = 0; i < list.size(); i++) {
            Friend friend = list.get(i);
            // Non-group contacts match on nickname alone, while group entries go through the
            // member scan below.
            if (friend != null && friend.getRoomFlag() != 1) {// 非群聊
                if (!TextUtils.isEmpty(friend.getNickName()) && friend.getNickName().contains(str)) {
                    searchList.add(friend);
                }
            } else {// 群聊
                if (friend.getRoomFlag() != 1 || friend.getUserId() == null) {
                    continue;
                }
                List<RoomMember> roomMembers = RoomMemberDao.getInstance().getRoomMember(friend.getUserId());
                StringBuilder groupMemberName = new StringBuilder();
                for (int j = 0; j < roomMembers.size(); j++) {
                    RoomMember roomMember = roomMembers.get(j);
                    if (!TextUtils.isEmpty(roomMember.getUserName()) && roomMember.getUserName().contains(str)) {
                        groupMemberName.append(roomMember.getUserName()).append(" ");
                    }
                }
                friend.setRoomMemberCount(roomMembers.size());
                friend.setRoomSearchMemberName(groupMemberName.toString());
                // A group is kept when its own name or any member name contains the query.
                if ((!TextUtils.isEmpty(friend.getNickName()) && friend.getNickName().contains(str)) || !TextUtils.isEmpty(friend.getRoomSearchMemberName())) {
                    searchList.add(friend);
                }
            }
        }
        return searchList;
    }
}
