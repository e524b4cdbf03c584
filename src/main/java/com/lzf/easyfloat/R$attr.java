/*
 * Holds the integer ids of the custom attributes used by the floating window views. Each value
 * also appears in an R$styleable array, where a view reads it by its index in that array.
 */
package com.lzf.easyfloat;

/** Attribute declarations.  */
public final class R$attr {
  /**
   * The private constructor stops instances; the class holds only static constants.
   */
  private R$attr() { }

  /**
   * 进度条宽度
   */
  public static final int arcWidth = 0x7f040033;
  /**
   * 内容颜色（阴影、外环圆圈、进度文字）
   */
  public static final int circleColor = 0x7f0400bb;
  /**
   * 圆点与起始角度（角度）
   */
  public static final int dotAngle = 0x7f040152;
  /**
   * 圆点大小
   */
  public static final int dotSize = 0x7f040153;
  /**
   * 动画时长（毫秒）
   */
  public static final int durationTime = 0x7f040165;
  /**
   * 进入范围时的颜色
   */
  public static final int inRangeColor = 0x7f0401db;
  /**
   * Loading阴影颜色
   */
  public static final int loadingColor = 0x7f040260;
  /**
   * 未进入范围时的颜色
   */
  public static final int normalColor = 0x7f0402a6;
  /**
   * 进度圆环背景颜色
   */
  public static final int progressBgColor = 0x7f0402db;
  /**
   * 进度圆环颜色
   */
  public static final int progressColor = 0x7f0402dc;
  /**
   * 进度文字
   */
  public static final int progressText = 0x7f0402dd;
  /**
   * 进度文字颜色
   */
  public static final int progressTextColor = 0x7f0402de;
  /**
   * 进度文字大小
   */
  public static final int progressTextSize = 0x7f0402df;
  /**
   * 进度圆环宽度
   */
  public static final int progressWidth = 0x7f0402e0;
  /**
   * 圆环半径
   */
  public static final int radius = 0x7f0402e4;
  /**
   * 关闭图标类型
   */
  public static final int shapeType = 0x7f04031f;
  /**
   * 图标缩放比例
   */
  public static final int zoomSize = 0x7f040433;
}
