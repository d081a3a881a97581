/*
 * Holds the IM access token, whether the user's status has been checked, and the status code
 * itself as an int.
 */
package com.rallerel.oa.imlib.bean.login;

/**
 * IM 登录状态
 */
public class UserStatus {
    private String accessToken;
    /**
     * The accessor is isUserStatusChecked, the bean form for a boolean property.
     */
    private boolean userStatusChecked;
    private int userStatus;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public boolean isUserStatusChecked() {
        return userStatusChecked;
    }

    public void setUserStatusChecked(boolean userStatusChecked) {
        this.userStatusChecked = userStatusChecked;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

}
