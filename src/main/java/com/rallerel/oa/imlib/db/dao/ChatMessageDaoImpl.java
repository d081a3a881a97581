/*
 * Provides the OrmLite DAO for ChatMessage rows with Integer ids; it adds no behaviour, so every
 * query and update comes from BaseDaoImpl with the given table config.
 */
package com.rallerel.oa.imlib.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.rallerel.oa.imlib.bean.message.ChatMessage;

import java.sql.SQLException;

public class ChatMessageDaoImpl extends BaseDaoImpl<ChatMessage, Integer> {

    public ChatMessageDaoImpl(ConnectionSource connectionSource,
                              DatabaseTableConfig<ChatMessage> tableConfig) throws SQLException {
        super(connectionSource, tableConfig);
    }
}
