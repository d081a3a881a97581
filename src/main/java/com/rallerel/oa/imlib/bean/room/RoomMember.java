/*
 * Local copy of one group member stored through OrmLite, one table per group. _id is assigned by
 * the database when a row is created, and userId is unique within a table, so a table holds at
 * most one row per user. index and isNativeChecked carry no @DatabaseField, so they are never
 * written to or read from the table and start at null and false on every loaded object.
 */
package com.rallerel.oa.imlib.bean.room;

import com.j256.ormlite.field.DatabaseField;

/**
 * 本地群成员（每个群一张表）
 */
public class RoomMember {
    /**
     * Database-generated key; leave it unset on new rows so OrmLite fills it on insert.
     */
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private String roomJid;
    /**
     * Unique per table, so inserting the same user twice into one group's table fails instead of
     * duplicating.
     */
    @DatabaseField(unique = true)
    private String userId;
    @DatabaseField
    private String userName;
    @DatabaseField
    private String cardName;
    @DatabaseField
    private int role;
    @DatabaseField
    private long createTime;
    @DatabaseField
    private String position;
    /**
     * Not persisted; any value set here is lost once the object is reloaded from the table.
     */
    private String index;
    /**
     * UI selection state only, never stored, always false on freshly loaded rows.
     */
    private boolean isNativeChecked;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getRoomJid() {
        return roomJid;
    }

    public void setRoomJid(String roomJid) {
        this.roomJid = roomJid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public boolean isNativeChecked() {
        return isNativeChecked;
    }

    public void setNativeChecked(boolean isNativeChecked) {
        this.isNativeChecked = isNativeChecked;
    }

}
