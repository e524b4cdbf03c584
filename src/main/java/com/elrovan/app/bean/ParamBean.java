/*
 * Groups the inputs for one image-effect request: an image string, an effect id and four optional
 * nested parameter sets, one per sub-object field. Each nested class is a plain holder whose field
 * names and defaults mirror the sample key layout in its own block comment. Nothing links the
 * nested objects to each other. Each stays null until its setter is called, and the outer getters
 * return them without creating one, so a caller reading a sub-object must null-check it or set it
 * first.
 */
package com.elrovan.app.bean;

public class ParamBean {

    /**
     * bdImgEffectReqVo : {"height":0,"imgEffectSkuId":0,"left":0,"option":0,"top":0,"width":0}
     * faceEffectReqVo : {"enlargeEye":0,"featureRate":0,"filterTypeId":null,"mergeRate":0,"removeEyebrow":0,"shrinkFace":0,"smoothing":0,"templateBase64":null,"thinface":0,"whitening":0}
     * img : aaa
     * imgEffectId : 0
     * pkEffectReqVo : {"bgColor":null,"dressId":0,"sizeId":0}
     * txImgEffectReqVo : {"imgEffectSkuId":0,"logoAdd":0,"negativePrompt":null,"prompt":null,"strength":0}
     */

    private BdImgEffectReqVoBean bdImgEffectReqVo;
    private FaceEffectReqVoBean faceEffectReqVo;
    /**
     * Stored as a String; nothing here checks or converts its format, so whatever text is set is
     * returned unchanged.
     */
    private String img;
    /**
     * Defaults to 0, matching the sample; a request built without calling setImgEffectId therefore
     * carries 0.
     */
    private int imgEffectId;
    private PkEffectReqVoBean pkEffectReqVo;
    private TxImgEffectReqVoBean txImgEffectReqVo;

    /**
     * Returns the stored reference, which is null until setBdImgEffectReqVo runs; the same holds
     * for the other three sub-object getters.
     */
    public BdImgEffectReqVoBean getBdImgEffectReqVo() {
        return bdImgEffectReqVo;
    }

    public FaceEffectReqVoBean getFaceEffectReqVo() {
        return faceEffectReqVo;
    }

    public String getImg() {
        return img;
    }

    public int getImgEffectId() {
        return imgEffectId;
    }

    public PkEffectReqVoBean getPkEffectReqVo() {
        return pkEffectReqVo;
    }

    public TxImgEffectReqVoBean getTxImgEffectReqVo() {
        return txImgEffectReqVo;
    }

    /**
     * Stores the given object itself, so later changes the caller makes to it are visible through
     * this bean.
     */
    public void setBdImgEffectReqVo(BdImgEffectReqVoBean bdImgEffectReqVo) {
        this.bdImgEffectReqVo = bdImgEffectReqVo;
    }

    /**
     * Replaces any earlier face parameter set; passing null clears it, and getFaceEffectReqVo then
     * returns null.
     */
    public void setFaceEffectReqVo(FaceEffectReqVoBean faceEffectReqVo) {
        this.faceEffectReqVo = faceEffectReqVo;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgEffectId(int imgEffectId) {
        this.imgEffectId = imgEffectId;
    }

    public void setPkEffectReqVo(PkEffectReqVoBean pkEffectReqVo) {
        this.pkEffectReqVo = pkEffectReqVo;
    }

    public void setTxImgEffectReqVo(TxImgEffectReqVoBean txImgEffectReqVo) {
        this.txImgEffectReqVo = txImgEffectReqVo;
    }

    /**
     * All six fields are ints that default to 0, as in the sample; since 0 is also a valid int, a
     * getter cannot tell an unset field from one set to 0.
     */
    public static class BdImgEffectReqVoBean {
        /**
         * height : 0
         * imgEffectSkuId : 0
         * left : 0
         * option : 0
         * top : 0
         * width : 0
         */

        private int height;
        private int imgEffectSkuId;
        private int left;
        private int option;
        private int top;
        private int width;

        public int getHeight() {
            return height;
        }

        public int getImgEffectSkuId() {
            return imgEffectSkuId;
        }

        public int getLeft() {
            return left;
        }

        public int getOption() {
            return option;
        }

        public int getTop() {
            return top;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setImgEffectSkuId(int imgEffectSkuId) {
            this.imgEffectSkuId = imgEffectSkuId;
        }

        public void setLeft(int left) {
            this.left = left;
        }

        public void setOption(int option) {
            this.option = option;
        }

        public void setTop(int top) {
            this.top = top;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    /**
     * filterTypeId and templateBase64 are Strings that default to null, matching the sample's
     * nulls; the other eight fields are ints starting at 0, so no fractional rate can be stored.
     */
    public static class FaceEffectReqVoBean {
        /**
         * enlargeEye : 0
         * featureRate : 0
         * filterTypeId : null
         * mergeRate : 0
         * removeEyebrow : 0
         * shrinkFace : 0
         * smoothing : 0
         * templateBase64 : null
         * thinface : 0
         * whitening : 0
         */

        private int enlargeEye;
        private int featureRate;
        private String filterTypeId;
        private int mergeRate;
        private int removeEyebrow;
        private int shrinkFace;
        private int smoothing;
        /**
         * No encoding or validation happens here; the setter stores the string unchanged.
         */
        private String templateBase64;
        private int thinface;
        private int whitening;

        public int getEnlargeEye() {
            return enlargeEye;
        }

        public int getFeatureRate() {
            return featureRate;
        }

        public String getFilterTypeId() {
            return filterTypeId;
        }

        public int getMergeRate() {
            return mergeRate;
        }

        public int getRemoveEyebrow() {
            return removeEyebrow;
        }

        public int getShrinkFace() {
            return shrinkFace;
        }

        public int getSmoothing() {
            return smoothing;
        }

        public String getTemplateBase64() {
            return templateBase64;
        }

        public int getThinface() {
            return thinface;
        }

        public int getWhitening() {
            return whitening;
        }

        public void setEnlargeEye(int enlargeEye) {
            this.enlargeEye = enlargeEye;
        }

        public void setFeatureRate(int featureRate) {
            this.featureRate = featureRate;
        }

        public void setFilterTypeId(String filterTypeId) {
            this.filterTypeId = filterTypeId;
        }

        public void setMergeRate(int mergeRate) {
            this.mergeRate = mergeRate;
        }

        public void setRemoveEyebrow(int removeEyebrow) {
            this.removeEyebrow = removeEyebrow;
        }

        public void setShrinkFace(int shrinkFace) {
            this.shrinkFace = shrinkFace;
        }

        public void setSmoothing(int smoothing) {
            this.smoothing = smoothing;
        }

        public void setTemplateBase64(String templateBase64) {
            this.templateBase64 = templateBase64;
        }

        public void setThinface(int thinface) {
            this.thinface = thinface;
        }

        public void setWhitening(int whitening) {
            this.whitening = whitening;
        }
    }

    /**
     * bgColor is a String that defaults to null, while dressId and sizeId are ints that default to
     * 0, the same split of nulls and zeros as the sample.
     */
    public static class PkEffectReqVoBean {
        /**
         * bgColor : null
         * dressId : 0
         * sizeId : 0
         */

        private String bgColor;
        private int dressId;
        private int sizeId;

        public String getBgColor() {
            return bgColor;
        }

        public int getDressId() {
            return dressId;
        }

        public int getSizeId() {
            return sizeId;
        }

        /**
         * Accepts null, which leaves the field as it is in the sample.
         */
        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public void setDressId(int dressId) {
            this.dressId = dressId;
        }

        public void setSizeId(int sizeId) {
            this.sizeId = sizeId;
        }
    }

    /**
     * Holds the same five keys as the standalone TxImgEffectReqVo, but logoAdd and strength here
     * are ints that default to 0, whereas that class uses Long and Float with defaults of 1 and
     * 0.65. A strength such as 0.65 becomes 0 when cast to int for this field.
     */
    public static class TxImgEffectReqVoBean {
        /**
         * imgEffectSkuId : 0
         * logoAdd : 0
         * negativePrompt : null
         * prompt : null
         * strength : 0
         */

        private int imgEffectSkuId;
        private int logoAdd;
        /**
         * Both prompt strings default to null and are stored as given.
         */
        private String negativePrompt;
        private String prompt;
        private int strength;

        public int getImgEffectSkuId() {
            return imgEffectSkuId;
        }

        public int getLogoAdd() {
            return logoAdd;
        }

        public String getNegativePrompt() {
            return negativePrompt;
        }

        public String getPrompt() {
            return prompt;
        }

        public int getStrength() {
            return strength;
        }

        public void setImgEffectSkuId(int imgEffectSkuId) {
            this.imgEffectSkuId = imgEffectSkuId;
        }

        public void setLogoAdd(int logoAdd) {
            this.logoAdd = logoAdd;
        }

        public void setNegativePrompt(String negativePrompt) {
            this.negativePrompt = negativePrompt;
        }

        public void setPrompt(String prompt) {
            this.prompt = prompt;
        }

        public void setStrength(int strength) {
            this.strength = strength;
        }
    }
}
