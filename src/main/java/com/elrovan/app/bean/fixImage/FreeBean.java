/*
 * Holds two counters, numAd and numNoAd, as plain ints that default to 0 and are read and written
 * without any bounds check.
 */
package com.elrovan.app.bean.fixImage;

public class FreeBean {
    private int numAd;
    private int numNoAd;

    public int getNumAd() {
        return numAd;
    }

    public int getNumNoAd() {
        return numNoAd;
    }

    public void setNumAd(int numAd) {
        this.numAd = numAd;
    }

    public void setNumNoAd(int numNoAd) {
        this.numNoAd = numNoAd;
    }
}
