/*
 * Pairs a display name with an icon given as an int resource id, such as R.mipmap.share_qq in
 * ShareDialog.
 */
package com.elrovan.app.bean;

/**
 * One share target: its name and icon.
 */
public class ShareBean {
    public String name;
    private final int image;

    public ShareBean(String name, int image) {
        this.name = name;
        this.image = image;
    }

    public int getImage() {
        return image;
    }
}
