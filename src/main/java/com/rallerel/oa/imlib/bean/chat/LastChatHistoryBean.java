/*
 * Holds one entry of a recent conversation list as plain fields. They are the peer jid, the
 * sender, a room flag, the user names on both sides, the message body and content, its type, send
 * time, seq and account type.
 */
package com.rallerel.oa.imlib.bean.chat;

/**
 * 最近会话列表的一项（GET_LAST_CHAT_LIST）
 */
public class LastChatHistoryBean {
    private String jid;
    private String from;
    /**
     * isRoom is an int flag, read through isRoom() and set through setIsRoom, so it is compared as
     * a number, not as a boolean.
     */
    private int isRoom;
    private String fromUserName;
    private String toUserName;
    /**
     * body and content are separate strings; nothing here derives one from the other.
     */
    private String body;
    private String content;
    private int type;
    /**
     * The send time is a double, the same type that Friend and ChatMessage use for timeSend.
     */
    private double timeSend;
    private int seq;
    private int accountType;

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public int isRoom() {
        return isRoom;
    }

    public void setIsRoom(int isRoom) {
        this.isRoom = isRoom;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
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

    public double getTimeSend() {
        return timeSend;
    }

    public void setTimeSend(double timeSend) {
        this.timeSend = timeSend;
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

}
