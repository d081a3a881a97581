/*
 * Stores each group's members in its own SQLite table through ORMLite, with one cached DAO per
 * database and table. Every public method gets its DAO from dao(), which creates the table on
 * first use. Any SQLException becomes a crash report plus a neutral result: an empty list, null,
 * or nothing written.
 */
package com.rallerel.oa.imlib.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.TableUtils;
import com.rallerel.oa.database.orm.android.ormlite.android.DatabaseTableConfigUtil;
import com.rallerel.oa.imlib.bean.room.RoomMember;
import com.rallerel.oa.imlib.db.IMSQLiteHelper;
import com.tencent.bugly.crashreport.CrashReport;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群成员：每个群一张表 room_<群 id>
 */
public class RoomMemberDao {
    private final Map<String, Dao<RoomMember, Integer>> mDaoMap = new HashMap<>();

    private RoomMemberDao() {
    }

    public static RoomMemberDao getInstance() {
        return LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        private static final RoomMemberDao INSTANCE = new RoomMemberDao();
    }

    /**
     * The table name replaces every character other than letters, digits and underscore; for
     * example, room id "a-1@x" gives "room_a_1_x". The cache key adds the database name, so the
     * same room in another database gets its own DAO. Synchronized so that two threads cannot
     * create the table or the DAO twice.
     */
    private synchronized Dao<RoomMember, Integer> dao(String roomJid) throws SQLException {
        String table = ("room_" + roomJid).replaceAll("[^A-Za-z0-9_]", "_");
        String key = IMSQLiteHelper.getDBName() + "/" + table;
        Dao<RoomMember, Integer> dao = mDaoMap.get(key);
        if (dao == null) {
            ConnectionSource cs = IMSQLiteHelper.getInstance().getConnectionSource();
            DatabaseTableConfig<RoomMember> config = DatabaseTableConfigUtil.fromClass(cs, RoomMember.class);
            config.setTableName(table);
            // BaseDaoImpl is abstract, hence the empty anonymous subclass that carries the
            // per-room table config.
            dao = new BaseDaoImpl<RoomMember, Integer>(cs, config) {
            };
            // Not through DaoManager, which hands back the first room's DAO for every room table.
            if (!dao.isTableExists()) TableUtils.createTable(dao);
            mDaoMap.put(key, dao);
        }
        return dao;
    }

    public List<RoomMember> getRoomMember(String roomJid) {
        try {
            // Ordered by role ascending, with ties broken by createTime ascending.
            return dao(roomJid).queryBuilder().orderBy("role", true).orderBy("createTime", true).query();
        } catch (SQLException e) {
            CrashReport.postCatchedException(e);
            return new ArrayList<>();
        }
    }

    public RoomMember getSingleRoomMember(String roomJid, String userId) {
        try {
            // SelectArg binds userId as a parameter instead of splicing it into the SQL;
            // queryForFirst gives null when no row matches.
            return dao(roomJid).queryBuilder().where().eq("userId", new SelectArg(userId)).queryForFirst();
        } catch (SQLException e) {
            CrashReport.postCatchedException(e);
            return null;
        }
    }

    public void saveSingleRoomMember(String roomJid, RoomMember member) {
        try {
            // Deleting first keeps one row per userId when the delete succeeds. The delete
            // swallows its own errors, so create still runs if it fails.
            deleteRoomMember(roomJid, member.getUserId());
            dao(roomJid).create(member);
        } catch (SQLException e) {
            CrashReport.postCatchedException(e);
        }
    }

    public void deleteRoomMember(String roomJid, String userId) {
        try {
            DeleteBuilder<RoomMember, Integer> b = dao(roomJid).deleteBuilder();
            b.where().eq("userId", new SelectArg(userId));
            b.delete();
        } catch (SQLException e) {
            CrashReport.postCatchedException(e);
        }
    }

    public void updateRoomMemberRole(String roomJid, String userId, int role) {
        try {
            UpdateBuilder<RoomMember, Integer> b = dao(roomJid).updateBuilder();
            b.updateColumnValue("role", role);
            b.where().eq("userId", new SelectArg(userId));
            b.update();
        } catch (SQLException e) {
            CrashReport.postCatchedException(e);
        }
    }

    public void deleteRoomMemberTable(String roomJid) {
        try {
            // Removes every row but keeps the table and its cached DAO.
            dao(roomJid).deleteBuilder().delete();
        } catch (SQLException e) {
            CrashReport.postCatchedException(e);
        }
    }
}
