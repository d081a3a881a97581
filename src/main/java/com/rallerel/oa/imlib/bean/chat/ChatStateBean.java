/*
 * Holds one conversation setting: the target jid, the setting type and its value, which is kept as
 * a string whatever the type.
 */
package com.rallerel.oa.imlib.bean.chat;

/**
 * 会话设置状态：type 1 置顶，2 免打扰
 */
public class ChatStateBean {
    private String targetJid;
    private int type;
    private String value;

    public String getTargetJid() {
        return targetJid;
    }

    public void setTargetJid(String targetJid) {
        this.targetJid = targetJid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
