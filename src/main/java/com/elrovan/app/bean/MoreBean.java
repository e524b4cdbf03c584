/*
 * Holds one block of image-effect content: a banner title, an untyped isType value and a list of
 * effect entries, each entry carrying image strings, text labels and numeric ids. Both classes are
 * plain mutable holders. Every getter returns its field as stored, and every setter overwrites it
 * with no validation or copying, so a list that is passed in stays shared with the caller.
 */
package com.elrovan.app.bean;

import java.util.List;

public class MoreBean {

    private String bannerTitle;
    /**
     * Declared as Object, so it holds whatever value is assigned; callers must check and cast the
     * runtime type before using it.
     */
    private Object isType;
    /**
     * Null until setImgEffectVos is called; getImgEffectVos returns the same list reference, so
     * changes made through that reference are visible here.
     */
    private List<ImgEffectVosBean> imgEffectVos;

    public String getBannerTitle() {
        return bannerTitle;
    }

    public Object getIsType() {
        return isType;
    }

    public List<ImgEffectVosBean> getImgEffectVos() {
        return imgEffectVos;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public void setIsType(Object isType) {
        this.isType = isType;
    }

    public void setImgEffectVos(List<ImgEffectVosBean> imgEffectVos) {
        this.imgEffectVos = imgEffectVos;
    }

    /**
     * One effect entry: the int fields default to 0 and the String and Object fields to null until
     * set, so an entry that was never filled reports imgEffectId 0.
     */
    public static class ImgEffectVosBean {
        private String bannerImg;
        private String effectImgNew;
        private String effectImgOld;
        /**
         * This field, imgEffectSkuVos and introductionVo are all Object with no declared shape,
         * and their getters return them uncast.
         */
        private Object imgEffectDescVos;
        private int imgEffectId;
        private Object imgEffectSkuVos;
        private Object introductionVo;
        private int operateType;
        private String tag;
        private String title;
        private String titleImg;

        public String getBannerImg() {
            return bannerImg;
        }

        public String getEffectImgNew() {
            return effectImgNew;
        }

        public String getEffectImgOld() {
            return effectImgOld;
        }

        public Object getImgEffectDescVos() {
            return imgEffectDescVos;
        }

        public int getImgEffectId() {
            return imgEffectId;
        }

        public Object getImgEffectSkuVos() {
            return imgEffectSkuVos;
        }

        public Object getIntroductionVo() {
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

        public void setBannerImg(String bannerImg) {
            this.bannerImg = bannerImg;
        }

        public void setEffectImgNew(String effectImgNew) {
            this.effectImgNew = effectImgNew;
        }

        public void setEffectImgOld(String effectImgOld) {
            this.effectImgOld = effectImgOld;
        }

        public void setImgEffectDescVos(Object imgEffectDescVos) {
            this.imgEffectDescVos = imgEffectDescVos;
        }

        public void setImgEffectId(int imgEffectId) {
            this.imgEffectId = imgEffectId;
        }

        public void setImgEffectSkuVos(Object imgEffectSkuVos) {
            this.imgEffectSkuVos = imgEffectSkuVos;
        }

        public void setIntroductionVo(Object introductionVo) {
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
    }
}
