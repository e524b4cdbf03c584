/*
 * Holds the parameters of one image effect request in the Bd form: a sku id, a region given by
 * left, top, width and height, and an option value, all read and written through plain getters and
 * setters with no checks.
 */
package com.elrovan.app.bean.fixImage;

public class BdImgEffectReqVo {
    private Integer height;

    public Integer getHeight() {
        return height;
    }

    public int getImgEffectSkuId() {
        return imgEffectSkuId;
    }

    public Integer getLeft() {
        return left;
    }

    public Integer getOption() {
        return option;
    }

    public Integer getTop() {
        return top;
    }

    public Integer getWidth() {
        return width;
    }

    /**
     * imgEffectSkuId is a primitive int, so it is 0 when never set; the Integer fields around it
     * stay null instead.
     */
    private int imgEffectSkuId;
    private Integer left;
    private Integer option;
    private Integer top;
    private Integer width;

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setImgEffectSkuId(int imgEffectSkuId) {
        this.imgEffectSkuId = imgEffectSkuId;
    }

    public void setLeft(Integer left) {
        this.left = left;
    }

    public void setOption(Integer option) {
        this.option = option;
    }

    public void setTop(Integer top) {
        this.top = top;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }
}
