/*
 * Pairs a path with a check flag that starts false; the public fields can also be read or written
 * directly, bypassing the accessors.
 */
package com.elrovan.app.bean;

public class PhotoKeyBean {
    public String path;
    public int img;

    public PhotoKeyBean(String path){
        this.path = path;
    }
    public boolean isCheck;

    public String getPath() {
        return path;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
