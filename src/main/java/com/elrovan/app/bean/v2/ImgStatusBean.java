/*
 * Holds the status record of one image effect job. This covers its own id, the effect id and
 * title, a status type code, old and new image and video links, an api key, and a creation time
 * kept as a String. Two further Object fields, faces and printLayoutImage, have no fixed type
 * here. It is a plain mutable holder: nothing parses the time or checks the status code.
 */
package com.elrovan.app.bean.v2;

public class ImgStatusBean {
    private String apiKey;
    /**
     * createTime is stored as text and is not parsed or validated here, so any date handling
     * belongs to the caller.
     */
    private String createTime;

    public String getApiKey() {
        return apiKey;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEffectImgNew() {
        return effectImgNew;
    }

    public String getEffectImgOld() {
        return effectImgOld;
    }

    /**
     * faces and printLayoutImage are typed Object, so a caller must check the runtime type before
     * casting either one.
     */
    public Object getFaces() {
        return faces;
    }

    public int getId() {
        return id;
    }

    public int getImgEffectId() {
        return imgEffectId;
    }

    public String getImgEffectTitle() {
        return imgEffectTitle;
    }

    public Object getPrintLayoutImage() {
        return printLayoutImage;
    }

    public int getStatusType() {
        return statusType;
    }

    public String getVideoUrlNew() {
        return videoUrlNew;
    }

    public String getVideoUrlOld() {
        return videoUrlOld;
    }

    private String effectImgNew;
    private String effectImgOld;
    private Object faces;
    private int id;
    private int imgEffectId;
    private String imgEffectTitle;
    private Object printLayoutImage;
    /**
     * statusType is an int code that is 0 when unset; this class attaches no meaning to its
     * values.
     */
    private int statusType;
    private String videoUrlNew;
    private String videoUrlOld;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEffectImgNew(String effectImgNew) {
        this.effectImgNew = effectImgNew;
    }

    public void setEffectImgOld(String effectImgOld) {
        this.effectImgOld = effectImgOld;
    }

    public void setFaces(Object faces) {
        this.faces = faces;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgEffectId(int imgEffectId) {
        this.imgEffectId = imgEffectId;
    }

    public void setImgEffectTitle(String imgEffectTitle) {
        this.imgEffectTitle = imgEffectTitle;
    }

    public void setPrintLayoutImage(Object printLayoutImage) {
        this.printLayoutImage = printLayoutImage;
    }

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }

    public void setVideoUrlNew(String videoUrlNew) {
        this.videoUrlNew = videoUrlNew;
    }

    public void setVideoUrlOld(String videoUrlOld) {
        this.videoUrlOld = videoUrlOld;
    }
}
