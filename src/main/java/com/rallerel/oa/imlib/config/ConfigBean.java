/*
 * Server-supplied IM settings that IMConfig stores as JSON and reads back; plain public fields
 * whose unset strings are null and ints 0.
 */
package com.rallerel.oa.imlib.config;

/**
 * 服务端下发的 IM 配置（APP_SERVICE_CONFIG 地址返回的 data）
 */
public class ConfigBean {
    public String apiUrl;
    public String uploadUrl;
    public String downloadUrl;
    public String XMPPHost;
    public String XMPPDomain;
    public int xmppPort;
    public int isOpenCluster;
    public String address;
    public String jitsiServer;
}
