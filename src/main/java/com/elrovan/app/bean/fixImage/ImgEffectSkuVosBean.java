/*
 * Models one sku node of an effect: its name, image, int type, template id, min and max values as
 * Strings, and a selection flag. Each node also holds child nodes of the same type, so the nodes
 * form a tree. haveChildFlag and the child list are set separately, and nothing keeps the two in
 * step.
 */
package com.elrovan.app.bean.fixImage;

import java.util.List;

public class ImgEffectSkuVosBean {
    private boolean haveChildFlag;
    private int id;

    public List<ImgEffectSkuVosBean> getImgEffectSkuVos() {
        return imgEffectSkuVos;
    }

    public String getMaxVal() {
        return maxVal;
    }

    public String getMinVal() {
        return minVal;
    }

    public String getSkuImg() {
        return skuImg;
    }

    public String getSkuName() {
        return skuName;
    }

    public int getSkuType() {
        return skuType;
    }

    public String getTemplateId() {
        return templateId;
    }

    public boolean isHaveChildFlag() {
        return haveChildFlag;
    }

    /**
     * Child nodes of this same type; the list may be null or empty, and code walking the tree has
     * to handle both cases.
     */
    private List<ImgEffectSkuVosBean> imgEffectSkuVos;
    /**
     * minVal and maxVal are Strings, so any numeric use needs parsing by the caller, for example
     * Integer.parseInt("10"), which throws NumberFormatException on non-numeric text.
     */
    private String maxVal;
    private String minVal;
    /**
     * The field is named isSelect, but its accessors are isSelect() and setSelect(boolean); it
     * defaults to false.
     */
    private boolean isSelect;
    private String skuImg;
    private String skuName;
    private int skuType;
    private String templateId;

    public int getId() {
        return id;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setHaveChildFlag(boolean haveChildFlag) {
        this.haveChildFlag = haveChildFlag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgEffectSkuVos(List<ImgEffectSkuVosBean> imgEffectSkuVos) {
        this.imgEffectSkuVos = imgEffectSkuVos;
    }

    public void setMaxVal(String maxVal) {
        this.maxVal = maxVal;
    }

    public void setMinVal(String minVal) {
        this.minVal = minVal;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSkuImg(String skuImg) {
        this.skuImg = skuImg;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSkuType(int skuType) {
        this.skuType = skuType;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }
}
