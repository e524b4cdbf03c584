/*
 * Holds one banner group: an id, a title, two image Strings, and groupTag and page typed as
 * Object, all set and read through plain accessors with no checks.
 */
package com.elrovan.app.bean.v2;

public class TopBannerBean {
    private String groupImg1;
    private String groupImg2;
    /**
     * groupTag and page are Object, so callers must check their runtime type before using them; an
     * unset one is null.
     */
    private Object groupTag;
    private String groupTitle;
    private int id;
    private Object page;

    public String getGroupImg1() {
        return groupImg1;
    }

    public String getGroupImg2() {
        return groupImg2;
    }

    public Object getGroupTag() {
        return groupTag;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public int getId() {
        return id;
    }

    public Object getPage() {
        return page;
    }

    public void setGroupImg1(String groupImg1) {
        this.groupImg1 = groupImg1;
    }

    public void setGroupImg2(String groupImg2) {
        this.groupImg2 = groupImg2;
    }

    public void setGroupTag(Object groupTag) {
        this.groupTag = groupTag;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPage(Object page) {
        this.page = page;
    }
}
