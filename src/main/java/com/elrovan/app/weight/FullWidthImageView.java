/*
 * An image view that takes the width it is offered and derives its height from the drawable's
 * aspect ratio, then scales the image uniformly by the same width ratio. onMeasure picks the size,
 * and setFrame sets the matching image matrix, which takes effect because every constructor
 * switches the scale type to MATRIX.
 */
package com.elrovan.app.weight;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class FullWidthImageView extends AppCompatImageView {

    public FullWidthImageView(Context context) {
        super(context);
        initScaleType();
    }

    public FullWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScaleType();
    }

    public FullWidthImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScaleType();
    }

    public final void initScaleType() {
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // 获取控件的宽度
            int viewWidth = MeasureSpec.getSize(widthMeasureSpec);
            // 获取图片的原始宽度和高度
            int imageWidth = drawable.getIntrinsicWidth();
            int imageHeight = drawable.getIntrinsicHeight();
            // 计算缩放比例
            float scale = (float) viewWidth / imageWidth;
            // 计算新的高度
            int viewHeight = (int) (imageHeight * scale);
            // 设置控件的宽高
            setMeasuredDimension(viewWidth, viewHeight);
        } else {
            // With no drawable, the normal ImageView measurement applies.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean setFrame(int l, int t, int r, int b) {
        // 设置图像的变换矩阵，确保图片适应新的布局大小
        Drawable drawable = getDrawable();
        if (drawable != null) {
            Matrix matrix = getImageMatrix();
            // Same width-based scale as onMeasure, applied equally to both axes, taken from the
            // new frame's width since super.setFrame has not applied it yet.
            float scale = (float) (r - l) / drawable.getIntrinsicWidth();
            matrix.setScale(scale, scale);
            setImageMatrix(matrix);
        }
        return super.setFrame(l, t, r, b);
    }
}
