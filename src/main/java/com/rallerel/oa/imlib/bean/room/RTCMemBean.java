/*
 * Bean describing one person invited into an audio or video call, with plain getters and setters.
 * Unlike the other member beans, userId is an int here, so copying from those String ids requires
 * a numeric conversion by the caller.
 */
package com.rallerel.oa.imlib.bean.room;

/**
 * 音视频通话邀请的成员
 */
public class RTCMemBean {
    /**
     * An int id; a bean that never had it set reads 0.
     */
    private int userId;
    private String nickname;
    private String avatar;
    private String position;
    private int role;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

}
