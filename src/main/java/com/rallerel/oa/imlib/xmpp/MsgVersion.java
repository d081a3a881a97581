/*
 * Smack extension element that adds <msgVersion xmlns="urn:xmpp:msgversion">1</msgVersion> to a
 * stanza. It has no state, so one instance can be shared.
 */
package com.rallerel.oa.imlib.xmpp;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * 附在每条消息上的消息格式版本
 */
public class MsgVersion implements ExtensionElement {
    public static final String ELEMENT = "msgVersion";
    public static final String NAMESPACE = "urn:xmpp:msgversion";
    public static final int VERSION = 1;

    @Override
    public String getNamespace() {
        return NAMESPACE;
    }

    @Override
    public String getElementName() {
        return ELEMENT;
    }

    @Override
    public CharSequence toXML(String enclosingNamespace) {
        // The builder opens the element with this object's name and namespace. rightAngleBracket
        // ends the start tag before the version text, and closeElement writes the matching end
        // tag.
        XmlStringBuilder xml = new XmlStringBuilder(this);
        xml.rightAngleBracket();
        xml.append(String.valueOf(VERSION));
        xml.closeElement(this);
        return xml;
    }
}
