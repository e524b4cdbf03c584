/*
 * Holds the resource ids of the library's three string resources.
 */
package com.lzf.easyfloat;

/**
 String resources.
 */
public final class R$string {
  private R$string() { }

  /**
   * 添加浮窗
   */
  public static final int add_floating_window = 0x7f12001b;

  /**
   * 应用名字
   */
  public static final int app_name = 0x7f12001c;

  /**
   * 删除浮窗
   */
  public static final int delete_floating_window = 0x7f120034;
}
