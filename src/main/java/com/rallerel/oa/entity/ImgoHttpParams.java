/*
 * HTTP parameter set whose constructor pre-fills six entries with device and app details read from
 * AppBaseInfoUtil, so each new instance starts with these keys before callers add their own.
 */
package com.rallerel.oa.entity;

import com.rallerel.oa.utils.AppBaseInfoUtil;
import com.cyvenor.task.http.HttpParams;

public class ImgoHttpParams extends HttpParams {

    private static final long serialVersionUID = -1810049085947010904L;

    public ImgoHttpParams() {
        super();
        put("device", AppBaseInfoUtil.getModel());
        put("osVersion", AppBaseInfoUtil.getOsVersion());
        put("appVersion", AppBaseInfoUtil.getVersionName());
        put("did", AppBaseInfoUtil.getDeviceId());
        put("mf", AppBaseInfoUtil.getMf());
        put("aver", AppBaseInfoUtil.getVersionNameByTablet());
    }

}
