/*
 * Pairs a file's local path with its display name.
 */
package com.rallerel.oa.coordination.synergy.model;

public class UpLoadFileBean {
    public String localPath;//本地路由路径
    public String name;//显示名称
}
