/*
 * Holds one set of prompt-based effect parameters with preset defaults: logoAdd starts at 1L and
 * Strength at 0.65f, while the sku id is 0 and both prompts are null until set.
 */
package com.elrovan.app.bean;

public class TxImgEffectReqVo {
    private int imgEffectSkuId;
    /**
     * Boxed Long and Float allow null: a setter given null makes its getter return null, and
     * unboxing that null to long or float throws NullPointerException.
     */
    private Long  logoAdd= 1L;
    private String negativePrompt;

    private String prompt;
    private Float Strength = 0.65f;

    public int getImgEffectSkuId() {
        return imgEffectSkuId;
    }

    public Long getLogoAdd() {
        return logoAdd;
    }

    public String getNegativePrompt() {
        return negativePrompt;
    }

    public String getPrompt() {
        return prompt;
    }

    public Float getStrength() {
        return Strength;
    }

    public void setImgEffectSkuId(int imgEffectSkuId) {
        this.imgEffectSkuId = imgEffectSkuId;
    }

    public void setLogoAdd(Long logoAdd) {
        this.logoAdd = logoAdd;
    }

    public void setNegativePrompt(String negativePrompt) {
        this.negativePrompt = negativePrompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setStrength(Float strength) {
        Strength = strength;
    }
}
