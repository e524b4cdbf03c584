/*
 * Bundles one image effect request: the image as a String, the effect id, and one nested parameter
 * object for each form (Bd, face, Pk, Tx). Each nested object is held by reference and may be
 * null. Nothing here picks one of them or checks that any is set.
 */
package com.elrovan.app.bean.fixImage;

import com.elrovan.app.bean.TxImgEffectReqVo;

public class ImgEffectReqVo {
    private FaceEffectReqVo faceEffectReqVo;

    public BdImgEffectReqVo getBdImgEffectReqVo() {
        return bdImgEffectReqVo;
    }

    public FaceEffectReqVo getFaceEffectReqVo() {
        return faceEffectReqVo;
    }

    public String getImg() {
        return img;
    }

    public Long getImgEffectId() {
        return imgEffectId;
    }

    public PkEffectReqVo getPkEffectReqVo() {
        return pkEffectReqVo;
    }

    public TxImgEffectReqVo getTxImgEffectReqVo() {
        return txImgEffectReqVo;
    }

    private BdImgEffectReqVo bdImgEffectReqVo;
    /**
     * img is kept as an opaque String; this class never reads or converts it.
     */
    private String img;
    /**
     * imgEffectId is a boxed Long, so it is null until set, and unboxing it to a long while null
     * throws NullPointerException.
     */
    private Long imgEffectId;
    private PkEffectReqVo pkEffectReqVo;
    private TxImgEffectReqVo txImgEffectReqVo;

    public void setBdImgEffectReqVo(BdImgEffectReqVo bdImgEffectReqVo) {
        this.bdImgEffectReqVo = bdImgEffectReqVo;
    }

    public void setFaceEffectReqVo(FaceEffectReqVo faceEffectReqVo) {
        this.faceEffectReqVo = faceEffectReqVo;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgEffectId(Long imgEffectId) {
        this.imgEffectId = imgEffectId;
    }

    public void setPkEffectReqVo(PkEffectReqVo pkEffectReqVo) {
        this.pkEffectReqVo = pkEffectReqVo;
    }

    public void setTxImgEffectReqVo(TxImgEffectReqVo txImgEffectReqVo) {
        this.txImgEffectReqVo = txImgEffectReqVo;
    }
}
