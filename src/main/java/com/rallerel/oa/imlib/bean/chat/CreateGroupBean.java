/*
 * Holds the jid and name of a new group through plain accessors.
 */
package com.rallerel.oa.imlib.bean.chat;

/**
 * 创建群组的返回
 */
public class CreateGroupBean {
    private String jid;
    private String name;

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

}
