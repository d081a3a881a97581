/*
 * A plain bean for the login response data: identity and contact fields, an access token, a role,
 * an invite code, a counter and the nested privacy settings. It does not extend Result and carries
 * no result code of its own.
 */
package com.rallerel.oa.imlib.net.result;

/**
 * IM 登录返回的数据
 */
public class LoginRegisterResult {
    private String userId;
    private String nickName;
    private String access_token;
    private String password;
    private String telephone;
    private String areaCode;
    /**
     * The int fields default to 0 when never set, which cannot be told apart from a real 0.
     */
    private int role;
    private String account;
    private int setAccountCount;
    private String myInviteCode;
    /**
     * Stays null until setSettings is called, so anything reading
     * getSettings().getMultipleDevices() needs it set first.
     */
    private com.rallerel.oa.imlib.helper.PrivacySetting settings;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getSetAccountCount() {
        return setAccountCount;
    }

    public void setSetAccountCount(int setAccountCount) {
        this.setAccountCount = setAccountCount;
    }

    public String getMyInviteCode() {
        return myInviteCode;
    }

    public void setMyInviteCode(String myInviteCode) {
        this.myInviteCode = myInviteCode;
    }

    public com.rallerel.oa.imlib.helper.PrivacySetting getSettings() {
        return settings;
    }

    public void setSettings(com.rallerel.oa.imlib.helper.PrivacySetting settings) {
        this.settings = settings;
    }

}
