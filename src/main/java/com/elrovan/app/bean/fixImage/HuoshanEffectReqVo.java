/*
 * Wraps a single optional targetAge for a Huoshan effect request; null means no age was set.
 */
package com.elrovan.app.bean.fixImage;

public class HuoshanEffectReqVo {
    public Integer getTargetAge() {
        return targetAge;
    }

    private Integer targetAge;

    public void setTargetAge(Integer targetAge) {
        this.targetAge = targetAge;
    }
}
