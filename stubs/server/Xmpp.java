// Stand-in for the maker's IM (XMPP) server: embedded Apache Vysper, used for the app's runs and tests.
package server;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.nio.charset.StandardCharsets;
import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.filterchain.DefaultIoFilterChainBuilder;
import org.apache.mina.core.filterchain.IoFilterAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.core.write.DefaultWriteRequest;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.apache.vysper.mina.XmppIoHandlerAdapter;
import org.apache.vysper.mina.codec.XMPPProtocolCodecFactory;
import org.apache.vysper.storage.OpenStorageProviderRegistry;
import org.apache.vysper.xml.fragment.Attribute;
import org.apache.vysper.xml.fragment.XMLElement;
import org.apache.vysper.xml.fragment.XMLFragment;
import org.apache.vysper.xml.fragment.XMLText;
import org.apache.vysper.xmpp.addressing.Entity;
import org.apache.vysper.xmpp.addressing.EntityImpl;
import org.apache.vysper.xmpp.authorization.SimpleUserAuthorization;
import org.apache.vysper.xmpp.delivery.StanzaRelay;
import org.apache.vysper.xmpp.delivery.StanzaRelayBroker;
import org.apache.vysper.xmpp.delivery.failure.IgnoreFailureStrategy;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.MUCModule;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.Conference;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.Occupant;
import org.apache.vysper.xmpp.modules.roster.persistence.MemoryRosterManager;
import org.apache.vysper.xmpp.protocol.QueuedStanzaProcessor;
import org.apache.vysper.xmpp.protocol.SessionStateHolder;
import org.apache.vysper.xmpp.protocol.StanzaProcessor;
import org.apache.vysper.xmpp.server.DefaultServerRuntimeContext;
import org.apache.vysper.xmpp.server.Endpoint;
import org.apache.vysper.xmpp.server.ServerRuntimeContext;
import org.apache.vysper.xmpp.server.SessionContext;
import org.apache.vysper.xmpp.server.SessionState;
import org.apache.vysper.xmpp.server.XMPPServer;
import org.apache.vysper.xmpp.stanza.IQStanzaType;
import org.apache.vysper.xmpp.stanza.MessageStanzaType;
import org.apache.vysper.xmpp.stanza.Stanza;
import org.apache.vysper.xmpp.stanza.StanzaBuilder;

/**
 * Vysper on loopback, plain (no TLS) SASL PLAIN login checked against the IM users, MUC at
 * conference.{domain}. Every chat or groupchat message with a body that a user sends is recorded
 * by ImApi.record, and its JSON body gets the conversation's "seq" before it is delivered.
 * Vysper gaps filled here: no TLS step, loopback binding, status 201 on room creation,
 * answers to the room-owner (configuration) requests, and each session's stanzas handled in order.
 */
class Xmpp {
    static final String MUC_OWNER = "http://jabber.org/protocol/muc#owner", MUC_USER = "http://jabber.org/protocol/muc#user";
    final StandInServer s;
    final Conference conference = new Conference("Conference");
    final Set<String> created = java.util.Collections.synchronizedSet(new HashSet<>());   // room/nick joins that created their room
    XMPPServer server;
    StanzaRelay inner;   // Vysper's own delivery, without the recording in pass
    NioSocketAcceptor acceptor;
    int port;

    Xmpp(StandInServer s) { this.s = s; }

    void start() throws Exception {
        server = new XMPPServer(StandInServer.XMPP_DOMAIN);
        OpenStorageProviderRegistry reg = new OpenStorageProviderRegistry();
        reg.add(new MemoryRosterManager());
        reg.add(new SimpleUserAuthorization() {
            @Override public boolean verifyCredentials(Entity jid, String pw, Object c) { return s.im.xmppLoginOk(jid.getNode(), pw); }
            @Override public boolean verifyCredentials(String user, String pw, Object c) { return s.im.xmppLoginOk(user.split("@")[0], pw); }
            @Override public boolean verifyAccountExists(Entity jid) { synchronized (s) { return s.person(jid.getNode()) != null; } }
        });
        server.setStorageProviderRegistry(reg);
        // Vysper insists on a key store although TLS is never offered here: an empty one will do
        java.security.KeyStore ks = java.security.KeyStore.getInstance("JKS");
        ks.load(null, null);
        java.io.ByteArrayOutputStream ksOut = new java.io.ByteArrayOutputStream();
        ks.store(ksOut, "none".toCharArray());
        server.setTLSCertificateInfo(new java.io.ByteArrayInputStream(ksOut.toByteArray()), "none");
        server.addEndpoint(new Endpoint() {
            ServerRuntimeContext ctx;
            public void setServerRuntimeContext(ServerRuntimeContext c) { ctx = c; }
            public void start() throws java.io.IOException {
                acceptor = new NioSocketAcceptor();
                DefaultIoFilterChainBuilder chain = new DefaultIoFilterChainBuilder();
                chain.addLast("streamEnd", new IoFilterAdapter() {
                    @Override public void messageReceived(NextFilter next, IoSession ses, Object m) throws Exception {
                        // Vysper drops the connection on the client's </stream:stream> without answering it
                        if (m instanceof IoBuffer && StandardCharsets.UTF_8.decode(((IoBuffer) m).buf().duplicate()).toString().contains("</stream:stream>"))
                            next.filterWrite(ses, new DefaultWriteRequest(IoBuffer.wrap("</stream:stream>".getBytes(StandardCharsets.UTF_8))));
                        next.messageReceived(ses, m);
                    }
                });
                chain.addLast("xmppCodec", new ProtocolCodecFilter(new XMPPProtocolCodecFactory()));
                chain.addLast("noTls", new IoFilterAdapter() {
                    @Override public void messageReceived(NextFilter next, IoSession ses, Object m) throws Exception {
                        // treat a new stream as already encrypted, so SASL is offered at once
                        SessionStateHolder h = (SessionStateHolder) ses.getAttribute("vysperSessionStateHolder");
                        if (h != null && h.getState() == SessionState.INITIATED) h.setState(SessionState.ENCRYPTED);
                        next.messageReceived(ses, m);
                    }
                });
                acceptor.setFilterChainBuilder(chain);
                XmppIoHandlerAdapter handler = new XmppIoHandlerAdapter();
                handler.setServerRuntimeContext(ctx);
                acceptor.setHandler(handler);
                acceptor.setReuseAddress(true);
                acceptor.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
                port = acceptor.getLocalAddress().getPort();
            }
            public void stop() { acceptor.unbind(); acceptor.dispose(); }
        });
        server.start();
        server.getServerRuntimeContext().getServerFeatures().setStartTLSRequired(false);
        server.addModule(new MUCModule("conference", conference) {
            @Override public StanzaProcessor getStanzaProcessor() { return mucProcessor(super.getStanzaProcessor()); }
        });
        // Vysper hands stanzas to a thread pool, so one session's stanzas could be handled out of order (a
        // reply before its stream was marked open went out as a second opener; a message after its sender's
        // stream end was dropped): each session's stanzas are handled in turn on its own connection thread
        Field queued = DefaultServerRuntimeContext.class.getDeclaredField("stanzaProcessor"), worker = QueuedStanzaProcessor.class.getDeclaredField("stanzaProcessor");
        queued.setAccessible(true);
        worker.setAccessible(true);
        queued.set(server.getServerRuntimeContext(), worker.get(queued.get(server.getServerRuntimeContext())));
        StanzaRelayBroker broker = (StanzaRelayBroker) server.getServerRuntimeContext().getStanzaRelay();
        Field f = StanzaRelayBroker.class.getDeclaredField("internalRelay");
        f.setAccessible(true);
        inner = (StanzaRelay) f.get(broker);
        broker.setInternalRelay((to, stanza, failure) -> inner.relay(to, pass(stanza), failure));
    }

    void stop() { server.stop(); }

    /** Records a user's message (and puts its seq into the JSON body); marks room creation on self-presence. */
    Stanza pass(Stanza st) {
        Entity from = st.getFrom(), to = st.getTo();
        if (from == null || to == null) return st;
        if ("message".equals(st.getName()) && StandInServer.XMPP_DOMAIN.equals(from.getDomain()) && to.getNode() != null) {
            XMLElement body = first(st, "body", null);
            String type = st.getAttributeValue("type");
            if (body == null || "error".equals(type)) return st;
            String text = body.getInnerText() == null ? "" : body.getInnerText().getText();
            boolean room = to.getDomain().startsWith("conference.");
            String newBody = s.im.record(from.getNode(), to.getNode(), room, st.getAttributeValue("id"), text);
            return newBody == null ? st : replace(st, body, new XMLElement(body.getNamespaceURI(), "body", body.getNamespacePrefix(),
                    body.getAttributes(), List.<XMLFragment>of(new XMLText(newBody))));
        }
        if ("presence".equals(st.getName()) && from.getResource() != null && created.remove(from.getBareJID().getFullQualifiedName() + "/" + from.getResource())) {
            XMLElement x = first(st, "x", MUC_USER);
            List<XMLFragment> kids = new ArrayList<>(x == null ? List.of() : x.getInnerFragments());
            for (String code : new String[]{"110", "201"}) kids.add(new XMLElement(MUC_USER, "status", null, List.of(new Attribute("code", code)), List.of()));
            XMLElement nx = new XMLElement(MUC_USER, "x", null, x == null ? List.of() : x.getAttributes(), kids);
            if (x != null) return replace(st, x, nx);
            List<XMLFragment> all = new ArrayList<>(st.getInnerFragments());
            all.add(nx);
            return new Stanza(st.getNamespaceURI(), st.getName(), st.getNamespacePrefix(), st.getAttributes(), all);
        }
        return st;
    }

    static XMLElement first(XMLElement e, String name, String ns) {
        for (XMLElement c : e.getInnerElements()) if (name.equals(c.getName()) && (ns == null || ns.equals(c.getNamespaceURI()))) return c;
        return null;
    }

    static Stanza replace(Stanza st, XMLElement old, XMLElement repl) {
        List<XMLFragment> kids = new ArrayList<>();
        for (XMLFragment f : st.getInnerFragments()) kids.add(f == old ? repl : f);
        return new Stanza(st.getNamespaceURI(), st.getName(), st.getNamespacePrefix(), st.getAttributes(), kids);
    }

    /** Sends a message body from the room (as the given member's nick) to each of its occupants. */
    void roomTip(String roomNode, String fromNick, String body) {
        Entity room = EntityImpl.parseUnchecked(roomNode + "@conference." + StandInServer.XMPP_DOMAIN);
        org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.Room found = conference.findRoom(room);
        if (found == null) return;
        for (Occupant o : found.getOccupants()) {
            Stanza m = StanzaBuilder.createMessageStanza(EntityImpl.parseUnchecked(room.getFullQualifiedName() + "/" + fromNick), o.getJid(), MessageStanzaType.GROUPCHAT, null, body).build();
            try {
                server.getServerRuntimeContext().getStanzaRelay().relay(o.getJid(), m, IgnoreFailureStrategy.IGNORE_FAILURE_STRATEGY);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Sends a chat message body (recorded already) from an account's server resource to the other's online sessions. */
    void chat(String fromNode, String toNode, String id, String body) {
        Entity to = EntityImpl.parseUnchecked(toNode + "@" + StandInServer.XMPP_DOMAIN);
        // a full sender address, as Smack's chat listeners take only those
        Stanza m = StanzaBuilder.createMessageStanza(EntityImpl.parseUnchecked(fromNode + "@" + StandInServer.XMPP_DOMAIN + "/server"), to, MessageStanzaType.CHAT, null, body)
                .addAttribute("id", id).build();
        try {
            inner.relay(to, m, IgnoreFailureStrategy.IGNORE_FAILURE_STRATEGY);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Wraps the MUC component: notes joins that create a room, answers room configuration requests. */
    StanzaProcessor mucProcessor(StanzaProcessor inner) {
        return new StanzaProcessor() {
            public void processStanza(ServerRuntimeContext ctx, SessionContext ses, Stanza st, SessionStateHolder h) {
                Entity to = st.getTo();
                if ("presence".equals(st.getName()) && to != null && to.getResource() != null && st.getAttributeValue("type") == null
                        && conference.findRoom(to.getBareJID()) == null) created.add(to.getBareJID().getFullQualifiedName() + "/" + to.getResource());
                XMLElement q = "iq".equals(st.getName()) ? first(st, "query", MUC_OWNER) : null;
                if (q == null) {
                    inner.processStanza(ctx, ses, st, h);
                    return;
                }
                Entity back = st.getFrom();
                StanzaBuilder b = StanzaBuilder.createIQStanza(to, back, IQStanzaType.RESULT, st.getAttributeValue("id"));
                if ("get".equals(st.getAttributeValue("type"))) {
                    b.startInnerElement("query", MUC_OWNER).startInnerElement("x", "jabber:x:data").addAttribute("type", "form")
                            .startInnerElement("field", "jabber:x:data").addAttribute("var", "FORM_TYPE").addAttribute("type", "hidden")
                            .startInnerElement("value", "jabber:x:data").addText("http://jabber.org/protocol/muc#roomconfig").endInnerElement().endInnerElement()
                            .startInnerElement("field", "jabber:x:data").addAttribute("var", "muc#roomconfig_persistentroom").addAttribute("type", "boolean")
                            .startInnerElement("value", "jabber:x:data").addText("1").endInnerElement().endInnerElement()
                            .endInnerElement().endInnerElement();
                }
                try {
                    ctx.getStanzaRelay().relay(back, b.build(), IgnoreFailureStrategy.IGNORE_FAILURE_STRATEGY);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }

            public void processTLSEstablished(SessionContext ses, SessionStateHolder h) { inner.processTLSEstablished(ses, h); }
        };
    }
}
