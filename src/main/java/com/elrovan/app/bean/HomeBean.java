/*
 * Holds home data as an outer bean with an isType int and an ImgEffectTypeVoBean, which in turn
 * holds a banner title and a list of ImgEffectVosBean items. Each item implements MultiItemEntity
 * from the BaseRecyclerViewAdapterHelper library, so a multi-type adapter from that library can
 * ask each item for its view type through getItemType. That call returns the item's own isType,
 * not the outer HomeBean's isType; the two are separate fields.
 */
package com.elrovan.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HomeBean {

    private ImgEffectTypeVoBean imgEffectTypeVo;
    private int isType;

    public ImgEffectTypeVoBean getImgEffectTypeVo() {
        return imgEffectTypeVo;
    }

    public int getIsType() {
        return isType;
    }

    public void setImgEffectTypeVo(ImgEffectTypeVoBean imgEffectTypeVo) {
        this.imgEffectTypeVo = imgEffectTypeVo;
    }

    public void setIsType(int isType) {
        this.isType = isType;
    }

    public static class ImgEffectTypeVoBean {

        private String bannerTitle;
        /**
         * Null until set; the getter returns the stored list itself.
         */
        private List<ImgEffectVosBean> imgEffectVos;

        public String getBannerTitle() {
            return bannerTitle;
        }

        public List<ImgEffectVosBean> getImgEffectVos() {
            return imgEffectVos;
        }

        public void setBannerTitle(String bannerTitle) {
            this.bannerTitle = bannerTitle;
        }

        public void setImgEffectVos(List<ImgEffectVosBean> imgEffectVos) {
            this.imgEffectVos = imgEffectVos;
        }

        /**
         * Static nested, so it can be built without outer instances; it is one entry in the effect
         * list.
         */
        public static class ImgEffectVosBean implements MultiItemEntity {

            private String apiKey;
            private String bannerImg;
            private String effectImgNew;
            private String effectImgOld;
            /**
             * These three fields are plain Object here, while DeatilBean types the same-named
             * fields as lists and an IntroDucTionBean, so reading them needs instanceof checks or
             * casts.
             */
            private Object imgEffectDescVos;
            private int imgEffectId;
            private Object imgEffectSkuVos;
            private Object introductionVo;
            /**
             * Drives getItemType; an item whose isType was never set reports view type 0 to the
             * adapter.
             */
            private int isType;
            /**
             * Nothing here keeps minVal at or below maxVal; both read 0 until set.
             */
            private int maxVal;
            private int minVal;
            private int operateType;
            private int skuType;
            private String tag;
            private String title;
            private String titleImg;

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

            public int getIsType() {
                return isType;
            }

            public int getMaxVal() {
                return maxVal;
            }

            public int getMinVal() {
                return minVal;
            }

            public int getOperateType() {
                return operateType;
            }

            public int getSkuType() {
                return skuType;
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

            public void setIsType(int isType) {
                this.isType = isType;
            }

            public void setMaxVal(int maxVal) {
                this.maxVal = maxVal;
            }

            public void setMinVal(int minVal) {
                this.minVal = minVal;
            }

            public void setOperateType(int operateType) {
                this.operateType = operateType;
            }

            public void setSkuType(int skuType) {
                this.skuType = skuType;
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

            /**
             * Satisfies MultiItemEntity by returning isType through its getter: an item with
             * isType 2 reports item type 2, and changing isType later changes the type reported on
             * the next call.
             */
            @Override
            public int getItemType() {
                return getIsType();
            }
        }
    }
}
