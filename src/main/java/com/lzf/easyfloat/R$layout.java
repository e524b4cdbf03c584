/*
 * Holds the resource ids of the default add and close layouts.
 */
package com.lzf.easyfloat;

/** Layout resources */
public final class R$layout {
  private R$layout() { }

  /**
   * 默认的添加布局文件
   */
  public static final int default_add_layout = 0x7f0d0035;

  /**
   * 默认的关闭布局文件
   */
  public static final int default_close_layout = 0x7f0d0036;
}
