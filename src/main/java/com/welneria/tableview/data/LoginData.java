/*
 * Holds the JSON body returned by the sign-in call declared in WelneriaAPI, mapping each
 * snake_case key to a field by @SerializedName. Unlike the other data classes, its fields carry no
 * @Expose, so a Gson set to skip unannotated fields would leave them all null.
 */
package com.welneria.tableview.data;

import com.google.gson.annotations.SerializedName;

public class LoginData {
    @SerializedName("user_name")
    private String userName;
    @SerializedName("action")
    private String action;
    @SerializedName("token")
    private String token;
    /**
     * Typed Object, so Gson fills it with whatever JSON shape arrives: a String, a Double for
     * numbers, a map or list for nested values, or null.
     */
    @SerializedName("admin_token")
    private Object adminToken;
    @SerializedName("member_id")
    private String memberId;
    @SerializedName("is_signup")
    private Boolean isSignup;
    @SerializedName("success")
    private Boolean success;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Object  getAdminToken() {
        return adminToken;
    }

    public void setAdminToken(Object  adminToken) {
        this.adminToken = adminToken;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public Boolean getIsSignup() {
        return isSignup;
    }

    public void setIsSignup(Boolean isSignup) {
        this.isSignup = isSignup;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
