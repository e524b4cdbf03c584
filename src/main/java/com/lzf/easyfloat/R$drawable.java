/*
 * Holds the resource ids of the normal and selected images for the add and delete icons.
 */
package com.lzf.easyfloat;

/** Drawable resources */
public final class R$drawable {
  private R$drawable() { }

  public static final int add_normal = 0x7f08005d;

  public static final int add_selected = 0x7f08005e;

  public static final int icon_delete_normal = 0x7f0800e5;

  public static final int icon_delete_selected = 0x7f0800e6;
}
