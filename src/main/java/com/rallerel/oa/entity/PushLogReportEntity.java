/*
 * Mutable pair of an int channel and a token string, set together by the constructor.
 */
package com.rallerel.oa.entity;

public class PushLogReportEntity {

    public int channel;
    public String token;

    public PushLogReportEntity(int channel, String token) {
        this.channel = channel;
        this.token = token;
    }
}
