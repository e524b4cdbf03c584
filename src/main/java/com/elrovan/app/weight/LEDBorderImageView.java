/*
 * A frame layout that draws a gradient border on top of its children, plus a second pass whose
 * drawn length shrinks as an endlessly repeating animation moves progress from 0 to 1. onMeasure
 * sets the stroke width and builds the gradients for the measured size, and dispatchDraw uses
 * them. The animator runs from attach to detach and requests a redraw on each update. setImageView
 * adds an image as a child, which is drawn under the border.
 */
package com.elrovan.app.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class LEDBorderImageView extends FrameLayout {

    public Paint paint;
    public Path borderPath;
    public LinearGradient borderGradient;
    public LinearGradient fadeGradient;
    public float progress;
    public ValueAnimator animator;
    public int strokeWidth;
    public ImageView imageView;

    public LEDBorderImageView(Context context) {
        this(context, null);
    }

    public LEDBorderImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LEDBorderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    /**
     * Runs from the constructor, when getWidth and getHeight are still 0. onMeasure replaces the
     * paint's shader with gradients sized to the view.
     */
    public final void setup() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);

        borderPath = new Path();
        borderPath.addRoundRect(80, 80, getWidth() - 80, getHeight() - 80, 80, 80, Path.Direction.CW);

        // 创建渐变色效果
        int[] colors = new int[] {Color.parseColor("#D01EF0"), Color.parseColor("#FB2C5E"), Color.parseColor("#FB932C")};
        float[] positions = new float[] {0.0f, 0.5f, 1.0f};
        LinearGradient g1 = new LinearGradient(0, 0, getWidth(), getHeight(), colors, positions, Shader.TileMode.MIRROR);
        LinearGradient g2 = new LinearGradient(0, 0, getWidth(), getHeight(), colors, positions, Shader.TileMode.MIRROR);
        LinearGradient g3 = new LinearGradient(0, 0, getWidth(), getHeight(), colors, positions, Shader.TileMode.MIRROR);
        ComposeShader shader = new ComposeShader(g1, new ComposeShader(g2, g3, PorterDuff.Mode.ADD), PorterDuff.Mode.ADD);
        paint.setShader(shader);

        // 创建流动效果
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(2000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
    }

    public void startAnimation() {
        if (animator != null) {
            animator.start();
        }
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so both border passes sit over the image.
        super.dispatchDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        // 边框路径
        Path path = new Path();
        // Insetting by half the stroke keeps the line inside the view; with integer division, a
        // stroke of 7 gives an inset of 3.
        path.addRect(strokeWidth / 2, strokeWidth / 2, width - strokeWidth / 2, height - strokeWidth / 2, Path.Direction.CW);

        // 绘制固定渐变色边框
        paint.setShader(borderGradient);
        paint.setPathEffect(null);
        canvas.drawPath(path, paint);

        // 绘制流动边框
        PathMeasure pathMeasure = new PathMeasure(path, false);
        // The mostly transparent fade gradient (alpha 0, 0 and 50) is added onto two copies of the
        // border gradient.
        ComposeShader shader1 = new ComposeShader(fadeGradient, new ComposeShader(borderGradient, borderGradient, PorterDuff.Mode.ADD), PorterDuff.Mode.ADD);
        paint.setShader(shader1);
        // Both dash intervals equal the path length L and the phase is progress·L, so only the
        // first (1−progress)·L of the path is stroked. For example, with L = 1000 and progress
        // 0.25, the first 750 units are drawn.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{pathMeasure.getLength(), pathMeasure.getLength()}, progress * pathMeasure.getLength());
        paint.setPathEffect(dashPathEffect);
        canvas.drawPath(path, paint);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // 设置边框宽度
        strokeWidth = Math.min(width, height) / 30;
        paint.setStrokeWidth(strokeWidth);

        // 创建固定渐变色效果
        int[] colors = new int[] {Color.parseColor("#D01EF0"), Color.parseColor("#FB2C5E"), Color.parseColor("#FB932C")};
        float[] positions = new float[] {0.0f, 0.5f, 1.0f};
        // Runs diagonally from the top-left to the bottom-right of the measured size and mirrors
        // beyond it.
        borderGradient = new LinearGradient(0, 0, width, height, colors, positions, Shader.TileMode.MIRROR);

        // 创建流动效果渐变色
        int[] fadeColors = new int[] {Color.argb(0, 208, 30, 240), Color.argb(0, 251, 44, 94), Color.argb(50, 251, 147, 44)};
        float[] fadePositions = new float[] {0.0f, 0.5f, 1.0f};
        fadeGradient = new LinearGradient(0, 0, width, height, fadeColors, fadePositions, Shader.TileMode.MIRROR);
        ComposeShader shader = new ComposeShader(fadeGradient, new ComposeShader(borderGradient, borderGradient, PorterDuff.Mode.ADD), PorterDuff.Mode.ADD);
        paint.setShader(shader);
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
        // Adding the image as a child lets the frame lay it out and draw it before the border.
        addView(imageView);
    }

}
