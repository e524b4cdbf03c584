/*
 * Holds a group's id, its second banner image and its title; like the other beans, it is read
 * through getters only.
 */
package com.elrovan.app.bean.v2;

/**
 * The group a record opens: its id, banner image and title.
 */
public class imgEffectGroupVo {
    private int id;
    private String groupBannerImg2;
    private String groupTitle;

    public int getId() {
        return id;
    }

    public String getGroupBannerImg2() {
        return groupBannerImg2;
    }

    public String getGroupTitle() {
        return groupTitle;
    }
}
