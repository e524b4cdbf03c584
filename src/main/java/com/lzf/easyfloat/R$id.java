/*
 * Holds the ids of the three close-icon shapes and of the image and text views in the default add
 * and delete layouts.
 */
package com.lzf.easyfloat;

/** Resource identifiers.  */
public final class R$id {
  /**
   * The private constructor stops instances; only the constants are used.
   */
  private R$id() { }

  /**
   * 圆型图标
   */
  public static final int circle = 0x7f0a007d;
  /**
   * 默认添加布局的ImageView
   */
  public static final int iv_add = 0x7f0a0129;
  /**
   * 默认删除布局的ImageView
   */
  public static final int iv_delete = 0x7f0a012d;
  /**
   * 椭圆型图标
   */
  public static final int oval = 0x7f0a01bd;
  /**
   * 矩形图标
   */
  public static final int rect = 0x7f0a01d7;
  /**
   * 默认添加布局的TextView
   */
  public static final int tv_add = 0x7f0a0260;
  /**
   * 默认删除布局的TextView
   */
  public static final int tv_delete = 0x7f0a0264;
}
