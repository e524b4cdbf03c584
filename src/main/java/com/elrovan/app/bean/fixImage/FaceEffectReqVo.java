/*
 * Carries face effect settings for a request. These are int levels for enlargeEye, removeEyebrow,
 * shrinkFace, smoothing, thinface and whitening, plus a filter type id, two optional rates and a
 * template held as a Base64 string. It is a plain mutable holder, and no value is checked or
 * limited on the way in or out.
 */
package com.elrovan.app.bean.fixImage;

public class FaceEffectReqVo {
    /**
     * The primitive int fields default to 0 when never set, so an unset level cannot be told apart
     * from an explicit 0.
     */
    private int enlargeEye;

    public Integer getFeatureRate() {
        return featureRate;
    }

    /**
     * featureRate and mergeRate are Integer rather than int, so they can stay null to show that no
     * value was given; unboxing either while null throws NullPointerException.
     */
    private Integer featureRate;
    private int filterTypeId;
    private Integer mergeRate;
    private int removeEyebrow;
    private int shrinkFace;
    private int smoothing;

    public String getTemplateBase64() {
        return templateBase64;
    }

    /**
     * Holds the template as Base64 text, stored exactly as given, with no decoding or length check
     * here.
     */
    private String templateBase64;
    private int thinface;
    private int whitening;

    public int getEnlargeEye() {
        return enlargeEye;
    }

    public int getFilterTypeId() {
        return filterTypeId;
    }

    public Integer getMergeRate() {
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

    public int getThinface() {
        return thinface;
    }

    public int getWhitening() {
        return whitening;
    }

    public void setEnlargeEye(int enlargeEye) {
        this.enlargeEye = enlargeEye;
    }

    public void setFeatureRate(Integer featureRate) {
        this.featureRate = featureRate;
    }

    public void setFilterTypeId(int filterTypeId) {
        this.filterTypeId = filterTypeId;
    }

    public void setMergeRate(Integer mergeRate) {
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
