/*
 * Pairs a name with an int Image and a selection flag.
 */
package com.elrovan.app.bean;

public class EditBean {
   public String name;
   /**
    * Capitalized field; the constructors and setImage assign it without this, since the lowercase
    * parameter does not shadow it.
    */
   public  int Image;
   public boolean isSelect;

    /**
     * Leaves isSelect false; the three-argument form sets it.
     */
    public EditBean(String name, int image) {
        this.name = name;
        Image = image;
    }

    public EditBean(String name, int image, boolean isSelect) {
        this.name = name;
        Image = image;
        this.isSelect = isSelect;
    }

    public int getImage() {
        return Image;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setImage(int image) {
        Image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
