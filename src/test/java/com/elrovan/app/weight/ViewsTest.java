/*
 * Checks the custom views in isolation, with no server: the countdown's formatting and its split
 * hours, minutes and seconds; full-width image scaling; the full-screen video size; danmaku
 * spacing; the custom recycler's scroll flag; and the LED ring and border drawing. draw() measures
 * and lays a view out at an exact size and renders it into a bitmap, so a pixel's alpha shows
 * whether something was painted there.
 */
package com.elrovan.app.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.TimeZone;

/**
 * This class runs on the plain Robolectric runner and does not extend ServerTest, because none of
 * these views reach the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh activity for its views.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Exact measure specs and a layout at (0, 0) are needed before draw, or the view would draw at
     * size zero; ARGB_8888 keeps alpha so untouched pixels read as 0.
     */
    private static Bitmap draw(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void countdownShowsTheRealRemainingTimeInAnyZone() {
        TimeZone zone = TimeZone.getDefault();
        // A zone away from UTC would shift the text if the durations were formatted as clock
        // times; finally restores the default for the other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            CountDownTimerView timer = new CountDownTimerView(activity);
            // 3,725,000 ms = 3725 s = 1 h 2 min 5 s.
            assertEquals("01 : 02 : 05", timer.formatTime(3_725_000));
            // 90,001,000 ms = 25 h 0 min 1 s; hours go past 24 instead of wrapping.
            assertEquals("25 : 00 : 01", timer.formatTime(90_001_000));
            // 300,000 ms is 5 minutes, spread across three text views each with its own spacing.
            timer.setCountDown(300 * 1000L, 50L);
            assertEquals("00 ", timer.hoursText.getText().toString());
            assertEquals(" 05 ", timer.minutesText.getText().toString());
            assertEquals(" 00", timer.secondsText.getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void fullWidthImageKeepsTheImagesProportionsAtTheFullWidth() {
        FullWidthImageView image = new FullWidthImageView(activity);
        // Intrinsic size 100x50, a 2:1 ratio.
        ColorDrawable drawable = new ColorDrawable(Color.RED) {
            @Override
            public int getIntrinsicWidth() {
                return 100;
            }

            @Override
            public int getIntrinsicHeight() {
                return 50;
            }
        };
        image.setImageDrawable(drawable);
        // Exact width 300 with an unspecified height gives 300 * 50 / 100 = 150.
        image.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        assertEquals(300, image.getMeasuredWidth());
        assertEquals(150, image.getMeasuredHeight());
        image.layout(0, 0, 300, 150);
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        // Scale 3 = 300 / 100; the view applies it through its matrix.
        assertEquals(3f, values[Matrix.MSCALE_X], 1e-6f);
        assertEquals(ImageView.ScaleType.MATRIX, image.getScaleType());
    }

    @Test
    public void fullScreenVideoTakesTheWholeDisplayAndDanmakuSpacesItemsOnTheRight() {
        FullScreenVideoView video = new FullScreenVideoView(activity);
        // Although measured at 10x10, the view reports the display's full width and height.
        video.measure(View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        DisplayMetrics display = activity.getResources().getDisplayMetrics();
        assertEquals(display.widthPixels, video.getMeasuredWidth());
        assertEquals(display.heightPixels, video.getMeasuredHeight());

        DanmakuItemDecoration decoration = new DanmakuItemDecoration();
        // Spacing 12 becomes a right offset only; left, top and bottom stay 0.
        decoration.spacing = 12;
        Rect offsets = new Rect();
        decoration.getItemOffsets(offsets, new View(activity), new RecyclerView(activity), new RecyclerView.State());
        assertEquals(new Rect(0, 0, 12, 0), offsets);
    }

    @Test
    public void customRecyclerStopsItsScrollOnTouch() {
        CustomRecyclerView recycler = new CustomRecyclerView(activity);
        // A settling fling sets the flag, a touch down clears it, and a later drag then idle
        // leaves it cleared.
        recycler.onScrollStateChanged(RecyclerView.SCROLL_STATE_SETTLING);
        assertTrue(recycler.scrolling);
        recycler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(recycler.scrolling);
        recycler.onScrollStateChanged(RecyclerView.SCROLL_STATE_DRAGGING);
        recycler.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertFalse(recycler.scrolling);
    }

    @Test
    public void ledViewsDrawTheirGradientRingAndBorder() {
        LEDView led = new LEDView(activity);
        // With radius 40 in a 100x100 view, the pixel (90, 50) lies on the ring 40 from the
        // centre, while the centre stays transparent.
        led.setRadius(40);
        Bitmap ring = draw(led, 100, 100);
        assertNotEquals(0, Color.alpha(ring.getPixel(90, 50)));
        assertEquals(0, Color.alpha(ring.getPixel(50, 50)));

        LEDBorderImageView border = new LEDBorderImageView(activity);
        Bitmap framed = draw(border, 300, 150);
        // A stroke of 5 covers pixel (150, 2) in the top border, and the middle of the 300x150
        // view is left empty.
        assertEquals(5, border.strokeWidth);
        assertNotEquals(0, Color.alpha(framed.getPixel(150, 2)));
        assertEquals(0, Color.alpha(framed.getPixel(150, 75)));
    }
}
