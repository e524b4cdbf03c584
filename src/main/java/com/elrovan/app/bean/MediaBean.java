/*
 * Describes one media item by path, with an optional size, dateTaken, an int img and a selection
 * flag.
 */
package com.elrovan.app.bean;

public class MediaBean {

    public int img;
    public  String path;
    public  int size;
    public boolean isSelect;
    /**
     * Private, unlike the other fields, so it is read and written only through getDateTaken and
     * setDateTaken.
     */
    private  long dateTaken;

    public MediaBean(String path, int size, long dateTaken) {
        this.path = path;
        this.size = size;
        this.dateTaken = dateTaken;
    }

    public long getDateTaken() {
        return dateTaken;
    }

    public String getPath() {
        return path;
    }

    public int getSize() {
        return size;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setDateTaken(long dateTaken) {
        this.dateTaken = dateTaken;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Sets only path and img, so size and dateTaken stay 0; img has no accessor and is otherwise
     * reached only as a public field.
     */
    public MediaBean(String path, int image) {
        this.path = path;
        this.img = image;
    }

    /**
     * Sets path alone, leaving img, size and dateTaken at 0 and isSelect false.
     */
    public MediaBean(String path) {
        this.path = path;
    }

}
