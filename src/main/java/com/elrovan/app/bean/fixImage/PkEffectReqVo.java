/*
 * Holds three String ids for a Pk effect request: background color, dress and size.
 */
package com.elrovan.app.bean.fixImage;

public class PkEffectReqVo {
    private String bgColorId;
    private String dressId;
    private String sizeId;

    /**
     * getBgColor and setBgColor read and write the bgColorId field, although their names drop the
     * Id suffix that the other two accessors keep.
     */
    public String getBgColor() {
        return bgColorId;
    }

    public String getDressId() {
        return dressId;
    }

    public String getSizeId() {
        return sizeId;
    }

    public void setBgColor(String bgColorId) {
        this.bgColorId = bgColorId;
    }

    public void setDressId(String dressId) {
        this.dressId = dressId;
    }

    public void setSizeId(String sizeId) {
        this.sizeId = sizeId;
    }
}
