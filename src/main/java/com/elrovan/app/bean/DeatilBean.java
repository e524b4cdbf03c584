/*
 * Holds the details of one image effect: text and image strings, counters, an IntroDucTionBean,
 * and two lists of description and sku beans from the fixImage package. Every field is private
 * with a plain getter and setter, and nothing is validated.
 */
package com.elrovan.app.bean;

import com.elrovan.app.bean.fixImage.ImgEffectDescVosBean;
import com.elrovan.app.bean.fixImage.ImgEffectSkuVosBean;

import java.util.List;

public class DeatilBean {

    private String apiKey;
    private String bannerImg;
    private String effectImgNew;
    private String effectImgOld;
    /**
     * freeNum and operateType read 0 when never set.
     */
    private int freeNum;
    /**
     * An int here, matching HomeBean's ImgEffectVosBean but not BannerBean, which keeps
     * imgEffectId as long.
     */
    private int imgEffectId;
    private String imgSize;
    /**
     * Typed as IntroDucTionBean here, whereas HomeBean's ImgEffectVosBean holds introductionVo as
     * a bare Object.
     */
    private IntroDucTionBean introductionVo;
    private int operateType;
    private String tag;
    private String title;
    private String titleImg;
    /**
     * Both lists are null until set; the getters hand back the stored list, so a caller that edits
     * it changes this bean too.
     */
    private List<ImgEffectDescVosBean> imgEffectDescVos;
    /**
     * Typed lists here, while HomeBean's ImgEffectVosBean keeps fields of the same names as plain
     * Object.
     */
    private List<ImgEffectSkuVosBean> imgEffectSkuVos;

    public String getApiKey() {
        return apiKey;
    }

    public String getBannerImg() {
        return bannerImg;
    }

    public String getEffectImgNew() {
        return effectImgNew;
    }

    public String getEffectImgOld() {
        return effectImgOld;
    }

    public int getFreeNum() {
        return freeNum;
    }

    public int getImgEffectId() {
        return imgEffectId;
    }

    public String getImgSize() {
        return imgSize;
    }

    public IntroDucTionBean getIntroductionVo() {
        return introductionVo;
    }

    public int getOperateType() {
        return operateType;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public List<ImgEffectDescVosBean> getImgEffectDescVos() {
        return imgEffectDescVos;
    }

    public List<ImgEffectSkuVosBean> getImgEffectSkuVos() {
        return imgEffectSkuVos;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    public void setEffectImgNew(String effectImgNew) {
        this.effectImgNew = effectImgNew;
    }

    public void setEffectImgOld(String effectImgOld) {
        this.effectImgOld = effectImgOld;
    }

    public void setFreeNum(int freeNum) {
        this.freeNum = freeNum;
    }

    public void setImgEffectId(int imgEffectId) {
        this.imgEffectId = imgEffectId;
    }

    public void setImgSize(String imgSize) {
        this.imgSize = imgSize;
    }

    public void setIntroductionVo(IntroDucTionBean introductionVo) {
        this.introductionVo = introductionVo;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    public void setImgEffectDescVos(List<ImgEffectDescVosBean> imgEffectDescVos) {
        this.imgEffectDescVos = imgEffectDescVos;
    }

    public void setImgEffectSkuVos(List<ImgEffectSkuVosBean> imgEffectSkuVos) {
        this.imgEffectSkuVos = imgEffectSkuVos;
    }

}
