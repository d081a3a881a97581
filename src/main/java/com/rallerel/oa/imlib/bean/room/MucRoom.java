/*
 * Plain data holder for a group record as the server returns it, with a nested Notice type for
 * announcements. It holds both a list of members and a single member entry for the current user,
 * and both a single notice and a list of notices, each filled independently by whatever response
 * populates the bean. Nothing here derives one field from another, so callers read the raw server
 * values.
 */
package com.rallerel.oa.imlib.bean.room;

/**
 * 群组信息（ROOM_GET / ROOM_GET_ROOM / ROOM_LIST_HIS）；member 为当前用户在群中的身份，s 为 -1 时群被禁用
 */
public class MucRoom {
    private String jid;
    private String name;
    private String desc;
    // 群主
    private String userId;
    /**
     * Member count as reported by the server; nothing keeps it in step with the size of members.
     */
    private int userSize;
    /**
     * Raw status value; an object built without it reads 0, not -1, so only an explicit -1 from
     * the server marks the group disabled.
     */
    private int s;
    /**
     * Null until set, so callers must check before iterating.
     */
    private java.util.List<MucRoomMember> members;
    /**
     * The current user's own membership entry, separate from the members list and possibly null
     * when the response omits it.
     */
    private MucRoomMember member;
    private Notice notice;
    private java.util.List<Notice> notices;

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getUserSize() {
        return userSize;
    }

    public void setUserSize(int userSize) {
        this.userSize = userSize;
    }

    public int getS() {
        return s;
    }

    public void setS(int s) {
        this.s = s;
    }

    public java.util.List<MucRoomMember> getMembers() {
        return members;
    }

    public void setMembers(java.util.List<MucRoomMember> members) {
        this.members = members;
    }

    public MucRoomMember getMember() {
        return member;
    }

    public void setMember(MucRoomMember member) {
        this.member = member;
    }

    public Notice getNotice() {
        return notice;
    }

    public void setNotice(Notice notice) {
        this.notice = notice;
    }

    public java.util.List<Notice> getNotices() {
        return notices;
    }

    public void setNotices(java.util.List<Notice> notices) {
        this.notices = notices;
    }

    /**
     * One group announcement; time and showTime are stored side by side and neither is computed
     * from the other in this class.
     */
    public static class Notice {
        private String id;
        private String userId;
        private String nickname;
        private long time;
        private String text;
        /**
         * Int flag kept only on the client, defaulting to 0 when the server does not send it.
         */
        private int nativeType;
        private String showTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getNativeType() {
            return nativeType;
        }

        public void setNativeType(int nativeType) {
            this.nativeType = nativeType;
        }

        public String getShowTime() {
            return showTime;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }
    }
}
