/*
 * Holds one stored chat message through plain getters and setters: the raw body, its messageId and
 * seq, a read flag and the deletion data.
 */
package com.rallerel.oa.imlib.bean.chat;

/**
 * 服务端保存的一条聊天记录（GET_CHAT_MSG / GET_CHAT_MSG_BY_SEQ）
 */
public class ChatRecord {
    private String body;
    private String messageId;
    private int seq;
    /**
     * isRead is an int flag, read through isRead() and set through setIsRead.
     */
    private int isRead;
    /**
     * The deleteBy list is kept as given, and the getter returns that same list.
     */
    private java.util.List<String> deleteBy;
    private boolean isDeleted;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int isRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public java.util.List<String> getDeleteBy() {
        return deleteBy;
    }

    public void setDeleteBy(java.util.List<String> deleteBy) {
        this.deleteBy = deleteBy;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

}
