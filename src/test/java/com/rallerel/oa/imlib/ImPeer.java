package com.rallerel.oa.imlib;

import com.alibaba.fastjson.JSONObject;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.SASLAuthentication;
import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;
import server.StandInServer;

/** A second seeded user as a plain Smack client on the stand-in's XMPP server (password 12345678). */
public class ImPeer implements AutoCloseable {
    public final String userId;
    public final XMPPTCPConnection connection;
    /** Bodies (JSON) of the 1:1 and room messages this user received. */
    public final BlockingQueue<JSONObject> received = new LinkedBlockingQueue<>();

    public ImPeer(StandInServer server, String userId) throws Exception {
        this.userId = userId;
        SASLAuthentication.unBlacklistSASLMechanism("PLAIN");
        connection = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setUsernameAndPassword(userId, "12345678").setXmppDomain(server.xmppDomain()).setHost("127.0.0.1")
                .setPort(server.xmppPort()).setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).setResource("peer").build());
        connection.setReplyTimeout(30000); // Smack's 5 s is too short for a loaded machine
        connection.connect().login();
        ChatManager.getInstanceFor(connection).addIncomingListener((from, message, chat) -> received.add(JSONObject.parseObject(message.getBody())));
    }

    /** Sends a text message (type 1) the way the app writes its body; returns its message id. */
    public String sendText(String toUserId, String text) throws Exception {
        String id = "peer" + System.nanoTime();
        JSONObject body = new JSONObject();
        body.put("type", 1);
        body.put("content", text);
        body.put("fromUserId", userId);
        body.put("fromUserName", userId);
        body.put("toUserId", toUserId);
        body.put("timeSend", System.currentTimeMillis() / 1000.0);
        body.put("messageId", id);
        Message message = new Message(JidCreate.entityBareFrom(toUserId + "@" + connection.getXMPPServiceDomain()), Message.Type.chat);
        message.setStanzaId(id);
        message.setBody(body.toJSONString());
        connection.sendStanza(message);
        return id;
    }

    /** Joins a room (id as the app names it) and collects its messages from now on. */
    public void joinRoom(String roomId) throws Exception {
        MultiUserChat muc = MultiUserChatManager.getInstanceFor(connection)
                .getMultiUserChat(JidCreate.entityBareFrom(roomId + "@conference." + connection.getXMPPServiceDomain()));
        muc.addMessageListener(message -> received.add(JSONObject.parseObject(message.getBody())));
        muc.join(muc.getEnterConfigurationBuilder(Resourcepart.from(userId)).requestNoHistory().build());
    }

    @Override
    public void close() {
        connection.disconnect();
    }
}
