/*
 * Base class for message beans that carries only packetId, which OrmLite declares unique in each
 * table the subclass maps to.
 */
package com.rallerel.oa.imlib.bean.message;

import com.j256.ormlite.field.DatabaseField;

/**
 * 消息基类：只带 packetId
 */
public class MGMessage {
    @DatabaseField(unique = true)
    protected String packetId;

    public String getPacketId() {
        return packetId;
    }

    public void setPacketId(String packetId) {
        this.packetId = packetId;
    }
}
