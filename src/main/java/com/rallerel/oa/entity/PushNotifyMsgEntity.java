/*
 * Serializable holder of three string fields: a push id, a notification type and push JSON text.
 */
package com.rallerel.oa.entity;

import com.cyvenor.json.JsonInterface;

import java.io.Serializable;

public class PushNotifyMsgEntity implements Serializable, JsonInterface {

    private static final long serialVersionUID = -5566142582203432772L;
    public String push_id;
    public String notification_type;
    public String push_json;

}
