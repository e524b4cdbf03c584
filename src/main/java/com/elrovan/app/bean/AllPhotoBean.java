/*
 * Groups MediaBean entries under a root path string, with a selection flag that starts false.
 */
package com.elrovan.app.bean;

import java.util.List;

public class AllPhotoBean {
 /**
  * Fields are public, so callers may change them directly and the setters are optional.
  */
 public  List<MediaBean>list;
 public  String rootPath;
 public  boolean isSelect;

    /**
     * Keeps the passed list itself, not a copy; isSelect stays false until setSelect is called.
     */
    public AllPhotoBean( String rootPath,List<MediaBean> list) {
        this.rootPath = rootPath;
        this.list = list;
    }

    public List<MediaBean> getList() {
        return list;
    }

    public String getRootPath() {
        return rootPath;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setList(List<MediaBean> list) {
        this.list = list;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
