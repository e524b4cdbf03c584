/*
 * Holds a banner image string, an introduction URL string and a video flag, and serves as
 * DeatilBean's introductionVo.
 */
package com.elrovan.app.bean;

public class IntroDucTionBean {

    private String bannerImg;
    private String introductionUrl;
    private boolean isVideo;

    public String getBannerImg() {
        return bannerImg;
    }

    public String getIntroductionUrl() {
        return introductionUrl;
    }

    /**
     * The getter is named isIsVideo, so name-based bean tools see a property called isVideo.
     */
    public boolean isIsVideo() {
        return isVideo;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    public void setIntroductionUrl(String introductionUrl) {
        this.introductionUrl = introductionUrl;
    }

    public void setIsVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }
}
