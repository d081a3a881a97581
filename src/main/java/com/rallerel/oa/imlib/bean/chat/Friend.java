/*
 * Maps a contact or conversation to the ORMLite table Friend. ORMLite stores the annotated fields
 * as columns and reads rows back through the implicit no-arg constructor. The columns carry names,
 * room data, the last message fields, counters and flags. Two fields, roomMemberCount and
 * roomSearchMemberName, have no annotation and live only in memory.
 */
package com.rallerel.oa.imlib.bean.chat;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.rallerel.oa.base.entity.BaseContacts;

/**
 * 会话/好友/群组记录：最近消息列表的一行（roomFlag 1 为群组）
 */
@DatabaseTable(tableName = "Friend")
public class Friend extends BaseContacts {
    /**
     * The database fills in this row key on insert; the class has no accessor for it.
     */
    @DatabaseField(generatedId = true)
    private int _id;
    /**
     * userId has a unique constraint, so inserting a second row with an existing userId fails in
     * the database instead of adding a duplicate.
     */
    @DatabaseField(unique = true)
    private String userId;
    @DatabaseField
    private String nickName;
    @DatabaseField
    private String remarkName;
    @DatabaseField
    private String description;
    @DatabaseField
    private String privacy;
    @DatabaseField
    private int roomFlag;
    @DatabaseField
    private String roomCreateUserId;
    @DatabaseField
    private String roomMyNickName;
    /**
     * timeSend is a double, the same type that ChatMessage and LastChatHistoryBean use, so values
     * copied between them keep their fractions.
     */
    @DatabaseField
    private double timeSend;
    @DatabaseField
    private int status;
    @DatabaseField
    private String content;
    @DatabaseField
    private int type;
    @DatabaseField
    private int seq;
    @DatabaseField
    private int accountType;
    /**
     * unReadNum is a plain stored counter; nothing here clamps or resets it, so callers own its
     * value.
     */
    @DatabaseField
    private int unReadNum;
    @DatabaseField
    private int offlineNoPushMsg;
    @DatabaseField
    private int groupStatus;
    @DatabaseField
    private String companyName;
    @DatabaseField
    private String mobile;
    // 1 @我 2 @全体成员
    @DatabaseField
    private int isAtMe;
    /**
     * isTop is stored as an int rather than a boolean; its accessors are isTop() and setTop(int).
     */
    @DatabaseField
    private int isTop;
    /**
     * This field has no annotation, so it is not stored: a Friend loaded from the table holds 0
     * here, and roomSearchMemberName holds null, until they are set in memory.
     */
    private int roomMemberCount;
    private String roomSearchMemberName;

    /** Forward lists show a conversation as a person row (ChatForwardAdapter registers type 2 only). */
    @Override
    public int getItemType() {
        return USER_TYPE;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrivacy() {
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public int getRoomFlag() {
        return roomFlag;
    }

    public void setRoomFlag(int roomFlag) {
        this.roomFlag = roomFlag;
    }

    public String getRoomCreateUserId() {
        return roomCreateUserId;
    }

    public void setRoomCreateUserId(String roomCreateUserId) {
        this.roomCreateUserId = roomCreateUserId;
    }

    public String getRoomMyNickName() {
        return roomMyNickName;
    }

    public void setRoomMyNickName(String roomMyNickName) {
        this.roomMyNickName = roomMyNickName;
    }

    public double getTimeSend() {
        return timeSend;
    }

    public void setTimeSend(double timeSend) {
        this.timeSend = timeSend;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public int getOfflineNoPushMsg() {
        return offlineNoPushMsg;
    }

    public void setOfflineNoPushMsg(int offlineNoPushMsg) {
        this.offlineNoPushMsg = offlineNoPushMsg;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getIsAtMe() {
        return isAtMe;
    }

    public void setIsAtMe(int isAtMe) {
        this.isAtMe = isAtMe;
    }

    /**
     * Despite the "is" prefix, this returns the int stored in the column, so callers compare it
     * with a number.
     */
    public int isTop() {
        return isTop;
    }

    public void setTop(int isTop) {
        this.isTop = isTop;
    }

    /**
     * Only set in memory; after a database read it is 0.
     */
    public int getRoomMemberCount() {
        return roomMemberCount;
    }

    public void setRoomMemberCount(int roomMemberCount) {
        this.roomMemberCount = roomMemberCount;
    }

    /**
     * Also not stored, so it is null after a database read.
     */
    public String getRoomSearchMemberName() {
        return roomSearchMemberName;
    }

    public void setRoomSearchMemberName(String roomSearchMemberName) {
        this.roomSearchMemberName = roomSearchMemberName;
    }
}
