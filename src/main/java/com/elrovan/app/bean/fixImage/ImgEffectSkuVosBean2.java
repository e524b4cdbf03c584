/*
 * Mirrors ImgEffectSkuVosBean field for field, except that skuType is a String instead of an int.
 * Its child list holds only ImgEffectSkuVosBean2 nodes, so the two bean types never mix in one
 * tree. haveChildFlag and the child list are set independently of each other.
 */
package com.elrovan.app.bean.fixImage;

import java.util.List;

public class ImgEffectSkuVosBean2 {
    private boolean haveChildFlag;
    private int id;

    public List<ImgEffectSkuVosBean2> getImgEffectSkuVos() {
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

    public String getSkuType() {
        return skuType;
    }

    public String getTemplateId() {
        return templateId;
    }

    public boolean isHaveChildFlag() {
        return haveChildFlag;
    }

    /**
     * Child nodes; the list may be null or empty, and recursion over the tree has to stop at such
     * a node.
     */
    private List<ImgEffectSkuVosBean2> imgEffectSkuVos;
    private String maxVal;
    private String minVal;
    private boolean isSelect;
    private String skuImg;
    private String skuName;
    /**
     * skuType is stored as text here, so comparing it with the int skuType of ImgEffectSkuVosBean
     * needs a conversion such as Integer.parseInt, which throws NumberFormatException on
     * non-numeric text.
     */
    private String skuType;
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

    public void setImgEffectSkuVos(List<ImgEffectSkuVosBean2> imgEffectSkuVos) {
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

    public void setSkuType(String skuType) {
        this.skuType = skuType;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }
}
