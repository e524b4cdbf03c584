/*
 * Holds a tab's group id and its title, exposed through getters only.
 */
package com.elrovan.app.bean.v2;

/**
 * One tab of the template browser: its group id and title.
 */
public class TopTabBean {
    private int id;
    private String bannerTitle;

    public int getId() {
        return id;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }
}
