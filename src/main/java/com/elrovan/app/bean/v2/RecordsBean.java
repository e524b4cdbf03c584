/*
 * Wraps one list record that pairs a bingId and bingType with an ImgEffectVoBean or an
 * imgEffectGroupVo, plus an itemType. It is Parcelable: writeToParcel writes bingId, bingType and
 * then imgEffectVo, and the Parcel constructor reads them back in that same order.
 */
package com.elrovan.app.bean.v2;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordsBean implements Parcelable {
    /**
     * Creates a record that carries only the given itemType; every other field keeps its default
     * (0 or null) until set.
     */
    public RecordsBean(int itemType) {
        this.itemType = itemType;
    }

    private int bingId;
    private int bingType;
    private ImgEffectVoBean imgEffectVo;
    /**
     * The field type imgEffectGroupVo starts with a lower-case letter and has the same name as the
     * field, so here the name refers to the field when used as a value and to the type when used
     * in a declaration.
     */
    private imgEffectGroupVo imgEffectGroupVo;
    public int getBingId() {
        return bingId;
    }

    public int getBingType() {
        return bingType;
    }

    private int itemType;
    public imgEffectGroupVo getImgEffectGroupVo() {
        return imgEffectGroupVo;
    }

    public ImgEffectVoBean getImgEffectVo() {
        return imgEffectVo;
    }

    public int getItemType() {
        return itemType;
    }

    public void setBingId(int bingId) {
        this.bingId = bingId;
    }

    public void setBingType(int bingType) {
        this.bingType = bingType;
    }

    public void setImgEffectGroupVo(imgEffectGroupVo imgEffectGroupVo) {
        this.imgEffectGroupVo = imgEffectGroupVo;
    }

    public void setImgEffectVo(ImgEffectVoBean imgEffectVo) {
        this.imgEffectVo = imgEffectVo;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The two ints go first and the nested object last; the Parcel constructor depends on
        // exactly this order.
        parcel.writeInt(bingId);
        parcel.writeInt(bingType);
        // The nested ImgEffectVoBean writes itself through its own writeToParcel, and
        // writeParcelable also accepts a null imgEffectVo.
        parcel.writeParcelable(imgEffectVo, i);
    }
    public RecordsBean(Parcel in) {
        bingId = in.readInt();
        bingType = in.readInt();
        // Passes ImgEffectVoBean's class loader so the nested object can be located and rebuilt
        // through its CREATOR; this read must stay third to match the write order.
        imgEffectVo = in.readParcelable(ImgEffectVoBean.class.getClassLoader());
    }

    /**
     * Android looks up this field by the name CREATOR during unparceling, so it must stay public,
     * static and final, and it rebuilds records through the Parcel constructor.
     */
    public static final Creator<RecordsBean> CREATOR = new Creator<RecordsBean>() {
        @Override
        public RecordsBean createFromParcel(Parcel in) {
            return new RecordsBean(in);
        }

        @Override
        public RecordsBean[] newArray(int size) {
            return new RecordsBean[size];
        }
    };
}
