package com.rallerel.oa.imlib.db.dao;

import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.rallerel.oa.imlib.bean.chat.Friend;
import com.rallerel.oa.imlib.bean.room.MucRoom;
import com.rallerel.oa.imlib.db.IMSQLiteHelper;
import com.rallerel.oa.imlib.helper.IMNetCallBack;
import com.tencent.bugly.crashreport.CrashReport;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 会话（Friend 表）的读写
 */
public class FriendDao {
    public static final String XT_MESSAGE_TYPE = "10000018";

    private FriendDao() {
    }

    public static FriendDao getInstance() {
        return LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        private static final FriendDao INSTANCE = new FriendDao();
    }

    private Dao<Friend, Integer> dao() throws SQLException {
        ConnectionSource cs = IMSQLiteHelper.getInstance().getConnectionSource();
        TableUtils.createTableIfNotExists(cs, Friend.class);
        return DaoManager.createDao(cs, Friend.class);
    }

    public synchronized List<Friend> getAllFriends() {
        try {
            return dao().queryForAll();
        } catch (SQLException e) {
            CrashReport.postCatchedException(e);
            return new ArrayList<>();
        }
    }

    public synchronized Friend getFriend(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        try {
            return dao().queryBuilder().where().eq("userId", new SelectArg(userId)).queryForFirst();
        } catch (SQLException e) {
            CrashReport.postCatchedException(e);
            return null;
        }
    }

    public synchronized void createOrUpdateFriend(Friend friend) {
        try {
            deleteFriend(friend.getUserId());
            dao().create(friend);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    public synchronized void deleteFriend(String userId) {
        try {
            com.j256.ormlite.stmt.DeleteBuilder<Friend, Integer> b = dao().deleteBuilder();
            b.where().eq("userId", new SelectArg(userId));
            b.delete();
        } catch (SQLException e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 最近会话中没有的会话：新建一行
     */
    public synchronized Friend CreateLastFriend(String jid, String content, int type, Number timeSend, int seq,
                                               int accountType, String nickName, int isRoom) {
        Friend friend = new Friend();
        friend.setUserId(jid);
        friend.setContent(content);
        friend.setType(type);
        friend.setTimeSend(timeSend == null ? 0 : timeSend.doubleValue());
        friend.setSeq(seq);
        friend.setAccountType(accountType);
        friend.setNickName(nickName);
        friend.setRoomFlag(isRoom);
        friend.setStatus(2);
        createOrUpdateFriend(friend);
        return friend;
    }

    /**
     * 会话最后一条消息
     */
    public synchronized void updateFriendContent(String userId, String content, int type, Number timeSend, int seq) {
        update(userId, new String[]{"content", "type", "timeSend", "seq"},
                new Object[]{content, type, timeSend == null ? 0d : timeSend.doubleValue(), seq});
    }

    /**
     * 服务端的群列表：本地没有的群补建一行
     */
    public void addRooms(List<MucRoom> rooms, IMNetCallBack<Void> callback) {
        for (MucRoom room : rooms) {
            if (room == null || TextUtils.isEmpty(room.getJid())) {
                continue;
            }
            Friend friend = getFriend(room.getJid());
            if (friend == null) {
                friend = new Friend();
                friend.setUserId(room.getJid());
                friend.setRoomFlag(1);
                friend.setStatus(2);
            }
            friend.setNickName(room.getName());
            friend.setDescription(room.getDesc());
            createOrUpdateFriend(friend);
        }
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public void clearMsgNum(String userId) {
        markUserMessageRead(userId);
    }

    public void markUserMessageRead(String userId) {
        update(userId, new String[]{"unReadNum", "isAtMe"}, new Object[]{0, 0});
    }

    public synchronized void addUnReadNum(String userId) {
        Friend friend = getFriend(userId);
        if (friend != null) {
            update(userId, new String[]{"unReadNum"}, new Object[]{friend.getUnReadNum() + 1});
        }
    }

    public synchronized int getMsgUnReadNumTotal() {
        int total = 0;
        for (Friend friend : getAllFriends()) {
            if (friend.getOfflineNoPushMsg() != 1) {
                total += friend.getUnReadNum();
            }
        }
        return total;
    }

    private List<Friend> query(int roomFlag, boolean unreadOnly, boolean atMeOnly) {
        try {
            QueryBuilder<Friend, Integer> b = dao().queryBuilder();
            com.j256.ormlite.stmt.Where<Friend, Integer> w = b.where().isNotNull("content");
            if (roomFlag >= 0) {
                w.and().eq("roomFlag", roomFlag);
            }
            if (unreadOnly) {
                w.and().gt("unReadNum", 0);
            }
            if (atMeOnly) {
                w.and().gt("isAtMe", 0);
            }
            b.orderBy("isTop", false).orderBy("timeSend", false);
            return b.query();
        } catch (SQLException e) {
            CrashReport.postCatchedException(e);
            return new ArrayList<>();
        }
    }

    /**
     * 最近会话（置顶在前，按时间倒序）
     */
    public synchronized List<Friend> getNearlyFriendMsg() {
        return query(-1, false, false);
    }

    public synchronized List<Friend> getNearlyChatMsg() {
        return query(-1, false, false);
    }

    public synchronized List<Friend> getNearlyAtMeFriendMsg() {
        return query(1, false, true);
    }

    public synchronized List<Friend> getNearlyUnreadFriendMsg() {
        return query(-1, true, false);
    }

    public synchronized List<Friend> getNearlysingleFriendMsg() {
        return query(0, false, false);
    }

    public synchronized List<Friend> getNearlyGroupFriendMsg() {
        return query(1, false, false);
    }

    /**
     * 所有群（含没有消息的）
     */
    public synchronized List<Friend> getNearlyFriendGroup() {
        try {
            return dao().queryBuilder().orderBy("timeSend", false).where().eq("roomFlag", 1).query();
        } catch (SQLException e) {
            CrashReport.postCatchedException(e);
            return new ArrayList<>();
        }
    }

    public synchronized List<Friend> getAllRooms() {
        try {
            return dao().queryBuilder().where().eq("roomFlag", 1).query();
        } catch (SQLException e) {
            CrashReport.postCatchedException(e);
            return new ArrayList<>();
        }
    }

    public void updateTopFriend(String userId, int isTop) {
        update(userId, new String[]{"isTop"}, new Object[]{isTop});
    }

    public void resetTopFriend(String userId) {
        updateTopFriend(userId, 0);
    }

    public void updateOfflineNoPushMsgStatus(String userId, int offlineNoPushMsg) {
        update(userId, new String[]{"offlineNoPushMsg"}, new Object[]{offlineNoPushMsg});
    }

    public void updateAtMeStatus(String userId, int isAtMe) {
        update(userId, new String[]{"isAtMe"}, new Object[]{isAtMe});
    }

    public void updateFriendGroupStatus(String userId, int groupStatus) {
        update(userId, new String[]{"groupStatus"}, new Object[]{groupStatus});
    }

    public void updateMucFriendRoomName(String userId, String name) {
        updateNickName(userId, name);
    }

    public void updateNickName(String userId, String name) {
        update(userId, new String[]{"nickName"}, new Object[]{name});
    }

    public void updateRoomCreateUserId(String userId, String createUserId) {
        update(userId, new String[]{"roomCreateUserId"}, new Object[]{createUserId});
    }

    public void updateRoomMyNickName(String userId, String name) {
        update(userId, new String[]{"roomMyNickName"}, new Object[]{name});
    }

    private synchronized void update(String userId, String[] columns, Object[] values) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        try {
            UpdateBuilder<Friend, Integer> b = dao().updateBuilder();
            for (int i = 0; i < columns.length; i++) {
                b.updateColumnValue(columns[i], new SelectArg(values[i]));
            }
            b.where().eq("userId", new SelectArg(userId));
            b.update();
        } catch (SQLException e) {
            CrashReport.postCatchedException(e);
        }
    }
}
