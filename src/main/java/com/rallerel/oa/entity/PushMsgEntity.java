/*
 * Plain holder for one push message's ids, payload string, registration data and notification
 * extras. All of these are filled by one constructor call, and the public fields stay writable
 * afterwards.
 */
package com.rallerel.oa.entity;

@SuppressWarnings("unused")
public class PushMsgEntity {

    public String pushId;
    public String firmMsgId;
    public String payloadStr;
    public String appId;
    public String regId;
    public int regType;

    /**
     * Marked deprecated, yet still assigned by the constructor and printed by toString.
     */
    @Deprecated
    public int romType;
    public String notificationExtras;

    public PushMsgEntity(String pushId, String firmMsgId, String payloadStr, String appId, String regId, int regType, int romType, String notificationExtras) {
        this.pushId = pushId;
        this.firmMsgId = firmMsgId;
        this.payloadStr = payloadStr;
        this.appId = appId;
        this.regId = regId;
        this.regType = regType;
        this.romType = romType;
        this.notificationExtras = notificationExtras;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the two ints are not; a null field prints
        // as null inside the quotes.
        return "PushMsgEntity{" +
            "pushId='" + pushId + '\'' +
            ", firmMsgId='" + firmMsgId + '\'' +
            ", payloadStr='" + payloadStr + '\'' +
            ", appId='" + appId + '\'' +
            ", regId='" + regId + '\'' +
            ", regType=" + regType +
            ", romType=" + romType +
            ", notificationExtras='" + notificationExtras + '\'' +
            '}';
    }
}
