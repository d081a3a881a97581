/*
 * A bean with two int flags read through getters; IMProxy.initMulti runs its multi-device reset
 * only when getMultipleDevices returns exactly 1.
 */
package com.rallerel.oa.imlib.helper;

/**
 * 隐私设置：multipleDevices 1 多端登录，isEncrypt 1 消息加密
 */
public class PrivacySetting {
    private int multipleDevices;
    private int isEncrypt;

    public int getMultipleDevices() {
        return multipleDevices;
    }

    public void setMultipleDevices(int multipleDevices) {
        this.multipleDevices = multipleDevices;
    }

    public int getIsEncrypt() {
        return isEncrypt;
    }

    public void setIsEncrypt(int isEncrypt) {
        this.isEncrypt = isEncrypt;
    }

}
