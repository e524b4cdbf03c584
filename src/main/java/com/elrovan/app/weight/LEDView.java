/*
 * An image view that draws a ring of radius radius, centered in the view, using a sweep gradient
 * from startColor to endColor turned by rotation degrees, and then draws its drawable clipped to
 * the padding box. init sets the defaults: a 4 px stroke, radius 100, red to yellow, and no
 * rotation. onDraw does not call super, so the image is drawn at the drawable's own bounds offset
 * by the padding, not through ImageView's scale type.
 */
package com.elrovan.app.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LEDView extends ImageView {

    public Paint paint;
    public RectF arcBounds;
    public int radius;
    public int startColor; // 起始颜色
    public int endColor; // 结束颜色
    public int rotation; // 渐变色旋转角度

    public LEDView(Context context) {
        super(context);
        init();
    }

    public LEDView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);

        arcBounds = new RectF();
        radius = 100;

        // 默认红黄渐变色
        startColor = Color.RED;
        endColor = Color.YELLOW;
        rotation = 0; // 默认不旋转
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 设置圆形区域
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        // A square of side 2·radius around the center; for example, a 300×300 view with radius 100
        // gives (50, 50, 250, 250).
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        // 创建渐变色
        int[] colors = {startColor, endColor};
        float[] positions = {0.0f, 1.0f};
        // The colour sweeps once around the center, starting at the 0° direction with startColor
        // and reaching endColor after a full turn.
        SweepGradient shader = new SweepGradient(centerX, centerY, colors, positions);
        paint.setShader(shader);

        // 绘制圆环
        canvas.save();
        // Rotating the canvas turns the ring and so moves where the gradient starts; restore
        // undoes it, so the image below is not rotated.
        canvas.rotate(rotation, centerX, centerY); // 旋转渐变色
        canvas.drawArc(arcBounds, 0, 360, false, paint);
        canvas.restore();

        // 绘制图片
        Drawable drawable = getDrawable();
        if (drawable != null) {
            canvas.save();
            canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            canvas.translate(getPaddingLeft(), getPaddingTop());
            // Drawn at the drawable's current bounds, shifted by the left and top padding and cut
            // to the padded area.
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    // 设置半径
    public void setRadius(int radius) {
        // invalidate redraws the ring at the new size.
        this.radius = radius;
        invalidate();
    }

}
