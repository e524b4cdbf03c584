/*
 * Models a group page reply: the header image and title sit at the top level, and page holds the
 * total and one page of records. Each record also converts to and from a Parcel. writeToParcel
 * writes its fields, and CREATOR rebuilds a record through the Parcel constructor, which must read
 * the fields back in the same order.
 */
package com.elrovan.app.bean.v2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A group page: the group's header image and title, and one page of its templates.
 */
public class TopBannerChildBean {
    private PageBean page;
    private String groupImg1;
    private String groupTitle;

    public PageBean getPage() {
        return page;
    }

    public String getGroupImg1() {
        return groupImg1;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public static class PageBean {
        private int total;
        private List<RecordsBean> records;

        public int getTotal() {
            return total;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * One template of the group; it is handed to the preview screen in an Intent.
         */
        public static class RecordsBean implements Parcelable {
            private int imgEffectId;
            private String videoUrl;
            private String title;
            private String bannerImgGif;
            private String bannerImgPj;
            private String templateUrl;

            /**
             * Reads the fields in exactly the order writeToParcel wrote them: the int id first,
             * then videoUrl, title, bannerImgGif, bannerImgPj and templateUrl. Reordering either
             * side shifts every string into the wrong field.
             */
            public RecordsBean(Parcel in) {
                imgEffectId = in.readInt();
                videoUrl = in.readString();
                title = in.readString();
                bannerImgGif = in.readString();
                bannerImgPj = in.readString();
                templateUrl = in.readString();
            }

            public int getImgEffectId() {
                return imgEffectId;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public String getTitle() {
                return title;
            }

            public String getBannerImgGif() {
                return bannerImgGif;
            }

            public String getBannerImgPj() {
                return bannerImgPj;
            }

            public String getTemplateUrl() {
                return templateUrl;
            }

            @Override
            public int describeContents() {
                // 0 means the parcel carries no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int flags) {
                // The write order is the read contract, so changing or adding a field here needs
                // the same change at the same position in the Parcel constructor.
                parcel.writeInt(imgEffectId);
                parcel.writeString(videoUrl);
                parcel.writeString(title);
                parcel.writeString(bannerImgGif);
                parcel.writeString(bannerImgPj);
                parcel.writeString(templateUrl);
            }

            /**
             * Android looks up this public static CREATOR field by name to rebuild a record from a
             * Parcel; newArray sizes the arrays used when reading several records at once.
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
    }
}
