/*
 * Group member record as the server returns it, a plain bean of getters and setters. nativeType is
 * never sent by the server; the UI sets it, so entries it adds or marks for removal can share one
 * list with real members. Fields left unset keep Java defaults: strings null and numbers 0, which
 * for nativeType means an ordinary member.
 */
package com.rallerel.oa.imlib.bean.room;

/**
 * 服务端返回的群成员；nativeType 仅界面使用（0 成员，1 添加，2 删除）
 */
public class MucRoomMember {
    private String userId;
    private String nickname;
    private String remarkName;
    /**
     * Role code taken as-is from the server; this class does not interpret it.
     */
    private int role;
    /**
     * Kept as a long so it can hold a millisecond timestamp without overflowing.
     */
    private long createTime;
    private String position;
    private int nativeType;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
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

    public int getNativeType() {
        return nativeType;
    }

    public void setNativeType(int nativeType) {
        this.nativeType = nativeType;
    }

}
