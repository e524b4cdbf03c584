/*
 * Holds one banner record as private fields with a getter and setter each and no other logic;
 * nothing is checked or converted when a value is set.
 */
package com.elrovan.app.bean;

public class BannerBean {

    /**
     * The create and update fields are typed Object, so any value type fits and readers must check
     * or cast before use.
     */
    private Object createBy;
    private Object createTime;
    private int id;
    /**
     * Declared long here, while DeatilBean and HomeBean keep imgEffectId as int, so passing this
     * value to them needs a narrowing cast.
     */
    private long imgEffectId;
    private String imgLink;
    /**
     * Int fields read 0 until set, so an unset imgOrder, imgType, isDel or jumpType cannot be told
     * apart from an explicit 0.
     */
    private int imgOrder;
    private int imgType;
    private String imgUrl;
    private int isDel;
    private int jumpType;
    private Object updateBy;
    private Object updateTime;

    public Object getCreateBy() {
        return createBy;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public long getImgEffectId() {
        return imgEffectId;
    }

    public String getImgLink() {
        return imgLink;
    }

    public int getImgOrder() {
        return imgOrder;
    }

    public int getImgType() {
        return imgType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsDel() {
        return isDel;
    }

    public int getJumpType() {
        return jumpType;
    }

    public Object getUpdateBy() {
        return updateBy;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setCreateBy(Object createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgEffectId(long imgEffectId) {
        this.imgEffectId = imgEffectId;
    }

    public void setImgLink(String imgLink) {
        this.imgLink = imgLink;
    }

    public void setImgOrder(int imgOrder) {
        this.imgOrder = imgOrder;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setUpdateBy(Object updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }
}
