/*
 * Holds one piece of effect description text together with an int isTitle flag; the flag defaults
 * to 0 and neither value is checked.
 */
package com.elrovan.app.bean.fixImage;

public class ImgEffectDescVosBean {
    private String descDetails;
    private int isTitle;

    public String getDescDetails() {
        return descDetails;
    }

    public int getIsTitle() {
        return isTitle;
    }

    public void setDescDetails(String descDetails) {
        this.descDetails = descDetails;
    }

    public void setIsTitle(int isTitle) {
        this.isTitle = isTitle;
    }
}
