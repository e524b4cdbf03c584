/*
 * Holds login user fields, including authToken, a guide count, profile strings, an id and member
 * status, each with a plain getter and setter.
 */
package com.elrovan.app.bean;

public class LoginBean {

    private String authToken;
    private int completeGuideNum;
    private String headImg;
    private int id;
    /**
     * Typed Object, so any value type fits here and readers must cast.
     */
    private Object invatecode;
    /**
     * The accessors are isMember and setMember, so name-based bean tools see a property called
     * member, not isMember.
     */
    private boolean isMember;
    /**
     * Kept as a raw string; nothing here parses it or compares it with the clock, and isMember is
     * not derived from it.
     */
    private String memberExpirationTime;
    private String nickName;
    private String userPhone;

    public String getAuthToken() {
        return authToken;
    }

    public int getCompleteGuideNum() {
        return completeGuideNum;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getId() {
        return id;
    }

    public Object getInvatecode() {
        return invatecode;
    }

    public String getMemberExpirationTime() {
        return memberExpirationTime;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public boolean isMember() {
        return isMember;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setCompleteGuideNum(int completeGuideNum) {
        this.completeGuideNum = completeGuideNum;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInvatecode(Object invatecode) {
        this.invatecode = invatecode;
    }

    public void setMember(boolean member) {
        isMember = member;
    }

    public void setMemberExpirationTime(String memberExpirationTime) {
        this.memberExpirationTime = memberExpirationTime;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
