/*
 * Describes one image effect for display, with title, tag, image, template and video links as
 * Strings, a free count and an id. As a Parcelable it can be passed between Android components.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order. CREATOR
 * rebuilds instances through that constructor.
 */
package com.elrovan.app.bean.v2;

import android.os.Parcel;
import android.os.Parcelable;

public class ImgEffectVoBean implements Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel wrote them: four Strings, then freeNum
     * and imgEffectId as ints, then five Strings. A Parcel carries no field names, so reordering
     * or dropping one read would put values into the wrong fields and misalign every read after
     * it.
     */
    public ImgEffectVoBean(Parcel in) {
        bannerImgGif = in.readString();
        bannerImgPj = in.readString();
        effectImgNew = in.readString();
        effectImgOld = in.readString();
        freeNum = in.readInt();
        imgEffectId = in.readInt();
        tag = in.readString();
        templateUrl = in.readString();
        title = in.readString();
        titleImg = in.readString();
        videoUrl = in.readString();
    }

    /**
     * Returns Object because this field's type is not fixed here; callers must check the runtime
     * type before casting.
     */
    public Object getBannerImg1() {
        return bannerImg1;
    }

    public Object getBannerImg2() {
        return bannerImg2;
    }

    public String getBannerImgGif() {
        return bannerImgGif;
    }

    public String getBannerImgPj() {
        return bannerImgPj;
    }

    public String getEffectImgNew() {
        return effectImgNew;
    }

    public String getEffectImgOld() {
        return effectImgOld;
    }

    public int getFreeNum() {
        return freeNum;
    }

    public int getImgEffectId() {
        return imgEffectId;
    }

    public String getTag() {
        return tag;
    }

    public String getTemplateUrl() {
        return templateUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    private Object bannerImg1;
    private Object bannerImg2;
    private String bannerImgGif;
    private String bannerImgPj;
    private String effectImgNew;
    private String effectImgOld;
    /**
     * freeNum and imgEffectId are primitives, so they are 0 when never set and after a parcel that
     * carried 0.
     */
    private int freeNum;
    private int imgEffectId;
    private String tag;
    private String templateUrl;
    private String title;
    private String titleImg;
    private String videoUrl;

    public void setBannerImg1(Object bannerImg1) {
        this.bannerImg1 = bannerImg1;
    }

    public void setBannerImg2(Object bannerImg2) {
        this.bannerImg2 = bannerImg2;
    }

    public void setBannerImgGif(String bannerImgGif) {
        this.bannerImgGif = bannerImgGif;
    }

    public void setBannerImgPj(String bannerImgPj) {
        this.bannerImgPj = bannerImgPj;
    }

    public void setEffectImgNew(String effectImgNew) {
        this.effectImgNew = effectImgNew;
    }

    public void setEffectImgOld(String effectImgOld) {
        this.effectImgOld = effectImgOld;
    }

    public void setFreeNum(int freeNum) {
        this.freeNum = freeNum;
    }

    public void setImgEffectId(int imgEffectId) {
        this.imgEffectId = imgEffectId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTemplateUrl(String templateUrl) {
        this.templateUrl = templateUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, and that is the only content flag
        // describeContents reports.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(bannerImgGif);
        parcel.writeString(bannerImgPj);
        parcel.writeString(effectImgNew);
        parcel.writeString(effectImgOld);
        parcel.writeInt(freeNum);
        parcel.writeInt(imgEffectId);
        parcel.writeString(tag);
        parcel.writeString(templateUrl);
        parcel.writeString(title);
        parcel.writeString(titleImg);
        parcel.writeString(videoUrl);
    }

    /**
     * Android's unparceling finds this field by the name CREATOR, so it must stay public, static
     * and final under that name.
     */
    public static final Creator<ImgEffectVoBean> CREATOR = new Creator<ImgEffectVoBean>() {
        @Override
        public ImgEffectVoBean createFromParcel(Parcel in) {
            return new ImgEffectVoBean(in);
        }

        @Override
        public ImgEffectVoBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, which Android fills in when reading
            // an array of these objects.
            return new ImgEffectVoBean[size];
        }
    };


}
