/*
 * Stores and queries chat messages through OrmLite, using a separate table for each pair of
 * logged-in user and conversation. The private dao method creates or reuses the DAO and table for
 * that pair, and every public method goes through it, so a table is created on first use by any
 * read or write. Reads page by seq through queryOrdered, and writes to single columns go through
 * update. SQL failures are reported to Bugly's CrashReport and turned into false, null, an empty
 * list or nothing, so callers never see exceptions. Saving a new message also refreshes the
 * conversation summary in FriendDao.
 */
package com.rallerel.oa.imlib.db.dao;

import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.TableUtils;
import com.rallerel.oa.base.utils.DES;
import com.rallerel.oa.base.utils.Md5Util;
import com.rallerel.oa.database.orm.android.ormlite.android.DatabaseTableConfigUtil;
import com.rallerel.oa.imlib.R;
import com.rallerel.oa.imlib.bean.chat.Friend;
import com.rallerel.oa.imlib.bean.message.ChatMessage;
import com.rallerel.oa.imlib.db.IMSQLiteHelper;
import com.rallerel.oa.imlib.proxy.IMProxy;
import com.tencent.bugly.crashreport.CrashReport;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天消息：每个会话一张表 msg_<登录用户>_<会话 id>
 */
public class ChatMessageDao {
    /**
     * Cache of one DAO per database and table key; only dao() reads or writes it, under the
     * instance lock.
     */
    private final Map<String, Dao<ChatMessage, Integer>> mDaoMap = new HashMap<>();

    private ChatMessageDao() {
    }

    public static ChatMessageDao getInstance() {
        return LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        private static final ChatMessageDao INSTANCE = new ChatMessageDao();
    }

    /**
     * 初始重发次数：文件类消息不自动重发
     */
    public static int fillReCount(int type) {
        // Message types 2, 3, 6 and 9 start with a resend count of 0; every other type starts with
        // 5.
        return (type == 2 || type == 3 || type == 6 || type == 9) ? 0 : 5;
    }

    private static String tableName(String loginUserId, String friendId) {
        return ("msg_" + loginUserId + "_" + friendId).replaceAll("[^A-Za-z0-9_]", "_");
    }

    private synchronized Dao<ChatMessage, Integer> dao(String loginUserId, String friendId) throws SQLException {
        String table = tableName(loginUserId, friendId);
        // The key includes the database name from IMSQLiteHelper, so a DAO cached under one name
        // is not reused after that name changes.
        String key = IMSQLiteHelper.getDBName() + "/" + table;
        Dao<ChatMessage, Integer> dao = mDaoMap.get(key);
        if (dao == null) {
            ConnectionSource cs = IMSQLiteHelper.getInstance().getConnectionSource();
            DatabaseTableConfig<ChatMessage> config = DatabaseTableConfigUtil.fromClass(cs, ChatMessage.class);
            config.setTableName(table);
            dao = new ChatMessageDaoImpl(cs, config);
            // Created through this table's own DAO: OrmLite's DaoManager would hand back the DAO of
            // the first ChatMessage table for every other table name.
            if (!dao.isTableExists()) TableUtils.createTable(dao);
            mDaoMap.put(key, dao);
        }
        return dao;
    }

    /**
     * 保存一条消息；packetId 已存在时不保存并返回 false。不早于会话最后一条的消息成为会话（最近会话）的最后一条
     */
    public boolean saveNewSingleChatMessage(String loginUserId, String friendId, ChatMessage message) {
        // A database failure at any step, including the duplicate check or the FriendDao update,
        // is reported to CrashReport and returns false, even if the row was already inserted.
        try {
            Dao<ChatMessage, Integer> dao = dao(loginUserId, friendId);
            // A message with an empty or null packetId skips the duplicate check and is always
            // inserted.
            if (!TextUtils.isEmpty(message.getPacketId())
                    && dao.queryBuilder().where().eq("packetId", new SelectArg(message.getPacketId())).countOf() > 0) {
                return false;
            }
            if (dao.create(message) != 1) {
                return false;
            }
            Friend friend = FriendDao.getInstance().getFriend(friendId);
            // Equal times count as newer: with a friend timeSend of 100, a message at 100 updates
            // the summary, while a message at 99 is stored but leaves the summary unchanged. No
            // summary is written when the friend is unknown.
            if (friend != null && message.getTimeSend() >= friend.getTimeSend()) {
                FriendDao.getInstance().updateFriendContent(friendId, message.getContent(), message.getType(), message.getTimeSend(), message.getSeq());
            }
            return true;
        } catch (SQLException e) {
            CrashReport.postCatchedException(e);
            return false;
        }
    }

    /**
     * 加密消息解密（密钥 md5(timeSend + packetId)）
     */
    public void decryptDES(ChatMessage message) {
        // Only a flag value of exactly 1 triggers decryption; any other value returns without
        // changes.
        if (message.getIsEncrypt() != 1) {
            return;
        }
        try {
            // The key is the MD5 of timeSend as decimal text followed by packetId, so timeSend
            // 1700 and packetId "p1" hash "1700p1".
            String key = Md5Util.toMD5(String.valueOf(message.getTimeSend()) + message.getPacketId());
            // If decryption throws, content and the encrypt flag are left as they were, so the
            // message stays marked encrypted.
            message.setContent(DES.decryptDES(message.getContent(), key));
            message.setIsEncrypt(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * op selects the filter: "<" for seq below the given value, ">=" for seq at or above it, and
     * any other value, including null, for no filter. Rows are sorted by seq and then timeSend in
     * the chosen direction and cut to limit. A descending result is reversed, so the returned list
     * is always oldest first.
     */
    private List<ChatMessage> queryOrdered(String loginUserId, String friendId, String op, int seq, boolean ascending, long limit) {
        try {
            com.j256.ormlite.stmt.QueryBuilder<ChatMessage, Integer> b = dao(loginUserId, friendId).queryBuilder();
            if ("<".equals(op)) {
                b.where().lt("seq", seq);
            } else if (">=".equals(op)) {
                b.where().ge("seq", seq);
            }
            b.orderBy("seq", ascending).orderBy("timeSend", ascending).limit(limit);
            List<ChatMessage> list = b.query();
            // With seqs 1 to 10, a descending query limited to 3 yields 10, 9, 8, and the reverse
            // turns it into 8, 9, 10.
            if (!ascending) {
                Collections.reverse(list);
            }
            return list;
        } catch (SQLException e) {
            CrashReport.postCatchedException(e);
            return new ArrayList<>();
        }
    }

    /**
     * 最新的 count 条（按 seq 升序）
     */
    public List<ChatMessage> getLastChatMessages(String loginUserId, String friendId, int count) {
        // No filter, newest first, then reversed: the newest count messages returned oldest first.
        return queryOrdered(loginUserId, friendId, null, 0, false, count);
    }

    /**
     * seq 小于 seq 的 count 条（更早的一页，按 seq 升序）
     */
    public List<ChatMessage> getChatMessagesBySeq(String loginUserId, String friendId, int seq, int count) {
        // With seqs 1 to 10, a seq of 8 and a count of 3 select 7, 6, 5 and return 5, 6, 7.
        return queryOrdered(loginUserId, friendId, "<", seq, false, count);
    }

    /**
     * 从 seq 起的 count 条（按 seq 升序）
     */
    public List<ChatMessage> getSearchMessagesBySeq(String loginUserId, String friendId, int seq, int count, boolean desc) {
        // desc picks which end of the range at or above seq is kept: with seqs 1 to 10, a seq of 5
        // and a count of 3, false returns 5, 6, 7 and true returns 8, 9, 10.
        return queryOrdered(loginUserId, friendId, ">=", seq, !desc, count);
    }

    /**
     * seq 最大的一条
     */
    public ChatMessage getLastChatMessageSeq(String loginUserId, String friendId) {
        // Limit 1 descending keeps the highest seq; an empty table returns null.
        List<ChatMessage> list = queryOrdered(loginUserId, friendId, null, 0, false, 1);
        return list.isEmpty() ? null : list.get(0);
    }

    public ChatMessage getLastChatMessageBySeq(String loginUserId, String friendId) {
        return getLastChatMessageSeq(loginUserId, friendId);
    }

    /**
     * Returns the first row with that packetId, or null when none matches or the query fails.
     */
    public ChatMessage findMsgById(String loginUserId, String friendId, String packetId) {
        try {
            return dao(loginUserId, friendId).queryBuilder().where().eq("packetId", new SelectArg(packetId)).queryForFirst();
        } catch (SQLException e) {
            CrashReport.postCatchedException(e);
            return null;
        }
    }

    public List<ChatMessage> queryChatMessageByType(String loginUserId, String friendId, int type) {
        try {
            // All messages of the given type, newest timeSend first, with no limit.
            return dao(loginUserId, friendId).queryBuilder().orderBy("timeSend", false).where().eq("type", type).query();
        } catch (SQLException e) {
            CrashReport.postCatchedException(e);
            return new ArrayList<>();
        }
    }

    /**
     * 会话中内容含 str 的文本消息，每条作为一行搜索结果
     */
    public List<Friend> queryChatMessageByContent(Friend friend, String str) {
        List<Friend> result = new ArrayList<>();
        // Always searches the tables of the current user from CoreManager, whatever account the
        // friend came from.
        String loginUserId = com.rallerel.oa.imlib.core.CoreManager.getSelf().getUserId();
        for (ChatMessage message : queryChatMessageByContent(loginUserId, friend.getUserId(), str)) {
            // Each match becomes a new Friend that copies the conversation's identity and room
            // flag plus that message's content, type, time and seq, so the same conversation can
            // appear once per matching message.
            Friend item = new Friend();
            item.setUserId(friend.getUserId());
            item.setNickName(friend.getNickName());
            item.setRemarkName(friend.getRemarkName());
            item.setRoomFlag(friend.getRoomFlag());
            item.setContent(message.getContent());
            item.setType(message.getType());
            item.setTimeSend(message.getTimeSend());
            item.setSeq(message.getSeq());
            result.add(item);
        }
        return result;
    }

    /**
     * 会话中内容含 str 的文本消息
     */
    public List<ChatMessage> queryChatMessageByContent(String loginUserId, String friendId, String str) {
        try {
            // Only types 1 and 94 are searched, newest first. The term is bound as a parameter,
            // but % and _ inside it still act as LIKE wildcards.
            return dao(loginUserId, friendId).queryBuilder().orderBy("timeSend", false)
                    .where().in("type", 1, 94).and().like("content", new SelectArg("%" + str + "%")).query();
        } catch (SQLException e) {
            CrashReport.postCatchedException(e);
            return new ArrayList<>();
        }
    }

    /**
     * 删除一条消息（按 packetId，没有时按 _id）
     */
    public boolean deleteSingleChatMessage(String loginUserId, String friendId, ChatMessage message) {
        try {
            // Rows are matched by packetId when present, otherwise by the local _id; the method
            // returns true only if at least one row was removed.
            DeleteBuilder<ChatMessage, Integer> b = dao(loginUserId, friendId).deleteBuilder();
            if (!TextUtils.isEmpty(message.getPacketId())) {
                b.where().eq("packetId", new SelectArg(message.getPacketId()));
            } else {
                b.where().eq("_id", message.get_id());
            }
            return b.delete() > 0;
        } catch (SQLException e) {
            CrashReport.postCatchedException(e);
            return false;
        }
    }

    /**
     * columns and values are paired by index, so values needs at least as many entries as columns.
     * Every row whose keyColumn equals key is changed, and a failure is reported without telling
     * the caller.
     */
    private void update(String loginUserId, String friendId, String keyColumn, Object key, String[] columns, Object[] values) {
        try {
            UpdateBuilder<ChatMessage, Integer> b = dao(loginUserId, friendId).updateBuilder();
            for (int i = 0; i < columns.length; i++) {
                b.updateColumnValue(columns[i], new SelectArg(values[i]));
            }
            b.where().eq(keyColumn, new SelectArg(key));
            b.update();
        } catch (SQLException e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 撤回：原消息改为提示
     */
    public void updateMessageBack(String loginUserId, String friendId, String packetId, String name) {
        // The text comes from the with_draw_message string resource filled with name, and the type
        // becomes 10 in the same update.
        String content = IMProxy.getInstance().getContext().getString(R.string.with_draw_message, name);
        update(loginUserId, friendId, "packetId", packetId, new String[]{"type", "content"}, new Object[]{10, content});
    }

    public void updateMessageFilePath(String loginUserId, String friendId, String packetId, String filePath) {
        update(loginUserId, friendId, "packetId", packetId, new String[]{"filePath"}, new Object[]{filePath});
    }

    public void updateMessageRead(String loginUserId, String friendId, String packetId, boolean read) {
        update(loginUserId, friendId, "packetId", packetId, new String[]{"sendRead"}, new Object[]{read});
    }

    /**
     * Keyed by the local _id rather than packetId, for rows that may not have a packetId yet.
     */
    public void updateMessageSendState(String loginUserId, String friendId, int id, int state) {
        update(loginUserId, friendId, "_id", id, new String[]{"messageState"}, new Object[]{state});
    }

    public void updateMessageState(String loginUserId, String friendId, String packetId, int state) {
        update(loginUserId, friendId, "packetId", packetId, new String[]{"messageState"}, new Object[]{state});
    }

    public void updateMessageSeq(String loginUserId, String friendId, String packetId, int seq) {
        update(loginUserId, friendId, "packetId", packetId, new String[]{"seq"}, new Object[]{seq});
    }

    /**
     * Keyed by _id; the url is written into content, replacing what the message held before.
     */
    public void updateMessageUploadState(String loginUserId, String friendId, int id, boolean upload, String url, String thumbnail) {
        update(loginUserId, friendId, "_id", id, new String[]{"upload", "content", "thumbnail"}, new Object[]{upload, url, thumbnail});
    }

    /**
     * 群成员改名：更新该成员发出的消息上的名字
     */
    public void updateNickName(String loginUserId, String roomId, String userId, String newName) {
        // roomId serves as the conversation id, so this updates every message in that group's
        // table sent by userId.
        update(loginUserId, roomId, "fromUserId", userId, new String[]{"fromUserName"}, new Object[]{newName});
    }

    /**
     * Deletes every row but keeps both the table and its cached DAO, so later calls reuse them; a
     * missing table is created by dao() first.
     */
    public synchronized void deleteMessageTable(String loginUserId, String friendId) {
        try {
            Dao<ChatMessage, Integer> dao = dao(loginUserId, friendId);
            DeleteBuilder<ChatMessage, Integer> b = dao.deleteBuilder();
            b.delete();
        } catch (SQLException e) {
            CrashReport.postCatchedException(e);
        }
    }
}
