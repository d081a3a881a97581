package com.rallerel.oa.imlib.xmpp.util;

import com.rallerel.oa.imlib.bean.message.MGMessage;

import java.util.UUID;

/**
 * XMPP 辅助
 */
public class XmppUtil {

    /**
     * 新消息 id（同时作为 XMPP stanza id）
     */
    public static String generateMsgId(MGMessage message) {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
