/*
 * Groups the R$attr ids into one array for each custom view and gives each attribute's index
 * inside its array. A view passes an array to obtainStyledAttributes and reads each value with the
 * matching index, so getColor(DefaultCloseView_normalColor, …) reads slot 1. Each entry must equal
 * the R$attr id its index constant names: DefaultCloseView[1] holds the same value as
 * R$attr.normalColor. In every array the ids are listed in ascending order, and the index
 * constants count up from 0 in that order. If an array is reordered without its indexes, reads
 * return the value of a different attribute.
 */
package com.lzf.easyfloat;

/** Styleable resources */
public final class R$styleable {
/**
 * The private constructor stops instances; callers use only the static arrays and index constants.
 */
private R$styleable() { }

/**
  Attributes that can be used with a CircleLoadingView.
  <p>Includes the following attributes:</p>
  <table>
  <colgroup align="left" />
  <colgroup align="left" />
  <tr><th>Attribute</th><th>Description</th></tr>
  <tr><td><code>{@link #CircleLoadingView_arcWidth com.lzf.easyfloat:arcWidth}</code></td><td>进度条宽度</td></tr>
  <tr><td><code>{@link #CircleLoadingView_dotAngle com.lzf.easyfloat:dotAngle}</code></td><td>圆点与起始角度（角度）</td></tr>
  <tr><td><code>{@link #CircleLoadingView_dotSize com.lzf.easyfloat:dotSize}</code></td><td>圆点大小</td></tr>
  <tr><td><code>{@link #CircleLoadingView_durationTime com.lzf.easyfloat:durationTime}</code></td><td>动画时长（毫秒）</td></tr>
  <tr><td><code>{@link #CircleLoadingView_loadingColor com.lzf.easyfloat:loadingColor}</code></td><td>Loading阴影颜色</td></tr>
  </table>
  @see #CircleLoadingView_arcWidth
  @see #CircleLoadingView_dotAngle
  @see #CircleLoadingView_dotSize
  @see #CircleLoadingView_durationTime
  @see #CircleLoadingView_loadingColor
 */
public static final int[] CircleLoadingView = {
	0x7f040033, 0x7f040152, 0x7f040153, 0x7f040165,
	0x7f040260
};
/**
  <p>This symbol is the offset where the <code>{@link com.lzf.easyfloat.R.attr#arcWidth}</code>
  attribute's value can be found in the {@link #CircleLoadingView} array.

  @attr name com.lzf.easyfloat:arcWidth
*/
public static final int CircleLoadingView_arcWidth = 0;
/**
  <p>This symbol is the offset where the <code>{@link com.lzf.easyfloat.R.attr#dotAngle}</code>
  attribute's value can be found in the {@link #CircleLoadingView} array.

  @attr name com.lzf.easyfloat:dotAngle
*/
public static final int CircleLoadingView_dotAngle = 1;
/**
  <p>This symbol is the offset where the <code>{@link com.lzf.easyfloat.R.attr#dotSize}</code>
  attribute's value can be found in the {@link #CircleLoadingView} array.

  @attr name com.lzf.easyfloat:dotSize
*/
public static final int CircleLoadingView_dotSize = 2;
/**
  <p>This symbol is the offset where the <code>{@link com.lzf.easyfloat.R.attr#durationTime}</code>
  attribute's value can be found in the {@link #CircleLoadingView} array.

  @attr name com.lzf.easyfloat:durationTime
*/
public static final int CircleLoadingView_durationTime = 3;
/**
  <p>This symbol is the offset where the <code>{@link com.lzf.easyfloat.R.attr#loadingColor}</code>
  attribute's value can be found in the {@link #CircleLoadingView} array.

  @attr name com.lzf.easyfloat:loadingColor
*/
public static final int CircleLoadingView_loadingColor = 4;
/**
 Attributes that can be used with a DefaultCloseView.
 <p>Includes the following attributes:</p>
 <table>
 <colgroup align="left" />
 <colgroup align="left" />
 <tr><th>Attribute</th><th>Description</th></tr>
 <tr><td><code>{@link #DefaultCloseView_inRangeColor com.lzf.easyfloat:inRangeColor}</code></td><td>进入范围时的颜色</td></tr>
 <tr><td><code>{@link #DefaultCloseView_normalColor com.lzf.easyfloat:normalColor}</code></td><td>未进入范围时的颜色</td></tr>
 <tr><td><code>{@link #DefaultCloseView_shapeType com.lzf.easyfloat:shapeType}</code></td><td>关闭图标类型</td></tr>
 <tr><td><code>{@link #DefaultCloseView_zoomSize com.lzf.easyfloat:zoomSize}</code></td><td>图标缩放比例</td></tr>
 </table>
 @see #DefaultCloseView_inRangeColor
 @see #DefaultCloseView_normalColor
 @see #DefaultCloseView_shapeType
 @see #DefaultCloseView_zoomSize
 */
public static final int[] DefaultCloseView = {
	0x7f0401db, 0x7f0402a6, 0x7f04031f, 0x7f040433
};
/**
 <p>This symbol is the offset where the <code>{@link com.lzf.easyfloat.R.attr#inRangeColor}</code>
 attribute's value can be found in the {@link #DefaultCloseView} array.

 @attr name com.lzf.easyfloat:inRangeColor
 */
public static final int DefaultCloseView_inRangeColor = 0;
/**
 <p>This symbol is the offset where the <code>{@link com.lzf.easyfloat.R.attr#normalColor}</code>
 attribute's value can be found in the {@link #DefaultCloseView} array.

 @attr name com.lzf.easyfloat:normalColor
 */
public static final int DefaultCloseView_normalColor = 1;
/**
 <p>This symbol is the offset where the <code>{@link com.lzf.easyfloat.R.attr#shapeType}</code>
 attribute's value can be found in the {@link #DefaultCloseView} array.

 @attr name com.lzf.easyfloat:shapeType
 */
public static final int DefaultCloseView_shapeType = 2;
/**
 <p>This symbol is the offset where the <code>{@link com.lzf.easyfloat.R.attr#zoomSize}</code>
 attribute's value can be found in the {@link #DefaultCloseView} array.

 @attr name com.lzf.easyfloat:zoomSize
 */
public static final int DefaultCloseView_zoomSize = 3;
/**
  Attributes that can be used with a TasksCompletedView.
  <p>Includes the following attributes:</p>
  <table>
  <colgroup align="left" />
  <colgroup align="left" />
  <tr><th>Attribute</th><th>Description</th></tr>
  <tr><td><code>{@link #TasksCompletedView_circleColor com.lzf.easyfloat:circleColor}</code></td><td>内容颜色（阴影、外环圆圈、进度文字）</td></tr>
  <tr><td><code>{@link #TasksCompletedView_progressBgColor com.lzf.easyfloat:progressBgColor}</code></td><td>进度圆环背景颜色</td></tr>
  <tr><td><code>{@link #TasksCompletedView_progressColor com.lzf.easyfloat:progressColor}</code></td><td>进度圆环颜色</td></tr>
  <tr><td><code>{@link #TasksCompletedView_progressText com.lzf.easyfloat:progressText}</code></td><td>进度文字</td></tr>
  <tr><td><code>{@link #TasksCompletedView_progressTextColor com.lzf.easyfloat:progressTextColor}</code></td><td>进度文字颜色</td></tr>
  <tr><td><code>{@link #TasksCompletedView_progressTextSize com.lzf.easyfloat:progressTextSize}</code></td><td>进度文字大小</td></tr>
  <tr><td><code>{@link #TasksCompletedView_progressWidth com.lzf.easyfloat:progressWidth}</code></td><td>进度圆环宽度</td></tr>
  <tr><td><code>{@link #TasksCompletedView_radius com.lzf.easyfloat:radius}</code></td><td>圆环半径</td></tr>
  </table>
  @see #TasksCompletedView_circleColor
  @see #TasksCompletedView_progressBgColor
  @see #TasksCompletedView_progressColor
  @see #TasksCompletedView_progressText
  @see #TasksCompletedView_progressTextColor
  @see #TasksCompletedView_progressTextSize
  @see #TasksCompletedView_progressWidth
  @see #TasksCompletedView_radius
 */
public static final int[] TasksCompletedView = {
	0x7f0400bb, 0x7f0402db, 0x7f0402dc, 0x7f0402dd,
	0x7f0402de, 0x7f0402df, 0x7f0402e0, 0x7f0402e4
};
/**
  <p>This symbol is the offset where the <code>{@link com.lzf.easyfloat.R.attr#circleColor}</code>
  attribute's value can be found in the {@link #TasksCompletedView} array.

  @attr name com.lzf.easyfloat:circleColor
*/
public static final int TasksCompletedView_circleColor = 0;
/**
  <p>This symbol is the offset where the <code>{@link com.lzf.easyfloat.R.attr#progressBgColor}</code>
  attribute's value can be found in the {@link #TasksCompletedView} array.

  @attr name com.lzf.easyfloat:progressBgColor
*/
public static final int TasksCompletedView_progressBgColor = 1;
/**
  <p>This symbol is the offset where the <code>{@link com.lzf.easyfloat.R.attr#progressColor}</code>
  attribute's value can be found in the {@link #TasksCompletedView} array.

  @attr name com.lzf.easyfloat:progressColor
*/
public static final int TasksCompletedView_progressColor = 2;
/**
  <p>This symbol is the offset where the <code>{@link com.lzf.easyfloat.R.attr#progressText}</code>
  attribute's value can be found in the {@link #TasksCompletedView} array.

  @attr name com.lzf.easyfloat:progressText
*/
public static final int TasksCompletedView_progressText = 3;
/**
  <p>This symbol is the offset where the <code>{@link com.lzf.easyfloat.R.attr#progressTextColor}</code>
  attribute's value can be found in the {@link #TasksCompletedView} array.

  @attr name com.lzf.easyfloat:progressTextColor
*/
public static final int TasksCompletedView_progressTextColor = 4;
/**
  <p>This symbol is the offset where the <code>{@link com.lzf.easyfloat.R.attr#progressTextSize}</code>
  attribute's value can be found in the {@link #TasksCompletedView} array.

  @attr name com.lzf.easyfloat:progressTextSize
*/
public static final int TasksCompletedView_progressTextSize = 5;
/**
  <p>This symbol is the offset where the <code>{@link com.lzf.easyfloat.R.attr#progressWidth}</code>
  attribute's value can be found in the {@link #TasksCompletedView} array.

  @attr name com.lzf.easyfloat:progressWidth
*/
public static final int TasksCompletedView_progressWidth = 6;
/**
  <p>This symbol is the offset where the <code>{@link com.lzf.easyfloat.R.attr#radius}</code>
  attribute's value can be found in the {@link #TasksCompletedView} array.

  @attr name com.lzf.easyfloat:radius
*/
public static final int TasksCompletedView_radius = 7;
}
