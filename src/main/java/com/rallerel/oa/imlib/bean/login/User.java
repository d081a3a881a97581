/*
 * Holds the logged-in user's account data as plain fields with getters and setters. The fields are
 * userId, nickName, password, the telephone and phone fields, role, account, setAccountCount and
 * myInviteCode.
 */
package com.rallerel.oa.imlib.bean.login;

/**
 * IM 登录用户
 */
public class User {
    private String userId;
    private String nickName;
    private String password;
    private String telephone;
    /**
     * telephone and phone are separate fields; nothing here links them.
     */
    private String phone;
    /**
     * role is an int code, kept as given.
     */
    private int role;
    private String account;
    /**
     * This field's bean accessors are getSetAccountCount and setSetAccountCount.
     */
    private int setAccountCount;
    private String myInviteCode;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

}
