package app.dialog;

import android.content.Context;
import android.view.ViewConfiguration;

/**
 * 惯性滚动数值计算器。
 * <p>
 * 由抛动速度计算滚动距离，并由滚动距离反推时长。
 * <pre>
 * deceleration = ln(|velocity| * 0.35f / (friction * physicalCoeff))
 * distance     = exp(deceleration * DECELERATION_RATE / (DECELERATION_RATE - 1))
 *              * (friction * physicalCoeff)
 * </pre>
 */
public class FlingCalculator {
    /** 滚动摩擦系数，取自 ViewConfiguration.getScrollFriction() */
    public final float friction;
    /** 减速比率 ln(0.78) / ln(0.9) */
    public static final float DECELERATION_RATE = (float) (Math.log(0.78) / Math.log(0.9));
    /** physicalCoeff = density * 160 * 386.0878 * 0.84 */
    public float physicalCoeff;

    /**
     * 构造 FlingCalculator。
     *
     * @param context 上下文，用于读取屏幕 density
     */
    public FlingCalculator(Context context) {
        friction = ViewConfiguration.getScrollFriction();
        float density = context.getResources().getDisplayMetrics().density;
        // Example: density 2 gives 2 × 160 × 386.0878 × 0.84 ≈ 103780.4.
        physicalCoeff = density * 160.0f * 386.0878f * 0.84f;
    }

    /**
     * 将初始速度映射为减速模型中的对数值。
     * <p>
     * {@code deceleration = ln(|velocity| * 0.35f / (friction * physicalCoeff))}
     *
     * @param velocityPxPerSec 初始速度，正值或负值均可
     * @return 减速度对数值
     */
    public final double splineDeceleration(int velocityPxPerSec) {
        // A velocity of 0 gives ln(0) = -Infinity. splineFlingDistance then returns 0.
        return Math.log(0.35f * Math.abs(velocityPxPerSec) / (friction * physicalCoeff));
    }

    /**
     * 由滚动距离求出反推时长所用的对数值。
     */
    public final double inverseSplineDistance(double distancePx) {
        // Distance 0 gives -Infinity here, so the duration is 0. A negative distance gives NaN,
        // which the int cast in splineFlingDuration turns into 0.
        return (DECELERATION_RATE - 1.0) * Math.log(distancePx / (friction * physicalCoeff))
                / DECELERATION_RATE;
    }

    /**
     * 根据初始速度计算惯性滚动的<b>总距离</b>。
     * <pre>
     * deceleration = splineDeceleration(velocityPxPerSec)
     * distancePx   = exp(deceleration * (DECELERATION_RATE / (DECELERATION_RATE - 1)))
     *               * (friction * physicalCoeff)
     * </pre>
     *
     * @param velocityPxPerSec 初始速度，正值或负值均可
     * @return 惯性滚动总距离（不带方向）
     */
    public double splineFlingDistance(int velocityPxPerSec) {
        double deceleration = splineDeceleration(velocityPxPerSec);
        // DECELERATION_RATE ≈ 2.358, so the exponent factor ≈ 1.736 and stays positive for any
        // velocity.
        return Math.exp(deceleration * (DECELERATION_RATE / (DECELERATION_RATE - 1.0)))
                * (friction * physicalCoeff);
    }

    /**
     * 根据惯性滚动距离反推对应的<b>总时长</b>。
     * <pre>
     * l        = inverseSplineDistance(distancePx)
     * duration = 1000 * exp(l / (DECELERATION_RATE - 1))
     * </pre>
     *
     * @param distancePx 惯性滚动距离
     * @return 惯性滚动总时长
     */
    public int splineFlingDuration(double distancePx) {
        double l = inverseSplineDistance(distancePx);
        // Passing in splineFlingDistance(v) makes l equal to splineDeceleration(v), so this
        // returns the fling's duration for v in milliseconds. The cast truncates and clamps at
        // Integer.MAX_VALUE.
        return (int) (1000.0 * Math.exp(l / (DECELERATION_RATE - 1.0)));
    }

}
