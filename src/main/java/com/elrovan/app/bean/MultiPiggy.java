/*
 * Represents one row of a multi-type list for the BaseRecyclerViewAdapterHelper library:
 * getItemType returns the type field, which that library's multi-item adapter reads to choose a
 * row layout.
 */
package com.elrovan.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultiPiggy implements MultiItemEntity {

    public static final int COLOR = 1;
    public static final int BLUE_PIGGY = 3;
    public static final int PINK_PIGGY = 2;

    private int image;
    private String name;
    private int type;


    private String color;


    public String getColor() {
        return color;
    }

    /**
     * Image-and-name form; color stays null.
     */
    public MultiPiggy(int image,String name, int type){
        this.image = image;
        this.name = name;
        this.type = type;
    }

    /**
     * Color form; image stays 0 and name stays null.
     */
    public MultiPiggy(String color,int type){
        this.color = color;
        this.type = type;
    }

    public int getImge() {
        return image;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setImge(int image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Also changes what getItemType returns, since both read the same field.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
