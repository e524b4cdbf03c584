/*
 * Counts down to an end time on the elapsed-realtime clock and shows the hours, minutes and
 * seconds left in three text views inflated from count_time. setCountDown fixes the end time and
 * shows the starting value. start and stop only set a flag; updateRunning runs tick while the view
 * is started, its window is visible and it is shown, and removes the pending tick otherwise. Each
 * tick redraws and reposts itself through tickRunnable, aligned to tickInterval. At zero it stops
 * posting and stretches its width to the parent.
 */
package com.elrovan.app.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pluripotent.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import log.Logger;

@SuppressLint("AppCompatCustomView")
public class CountDownTimerView extends LinearLayout {
    /**
     * initialDelay is the whole countdown length in ms, tickInterval the ms between redraws, and
     * endTime the deadline on SystemClock.elapsedRealtime.
     */
    public long initialDelay;
    public long tickInterval;
    public long endTime;
    public TextView hoursText;
    public TextView minutesText;
    public TextView secondsText;

    public CountDownTimerView(Context context) {
        this(context, null);
    }

    public CountDownTimerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownTimerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.count_time, this);

        hoursText = findViewById(R.id.hours_text_view);
        minutesText = findViewById(R.id.minutes_text_view);
        secondsText = findViewById(R.id.seconds_text_view);


    }

    public final void tick() {
        final long millisUntilFinished = endTime - SystemClock.elapsedRealtime();

        // At or past the deadline nothing is posted, so ticking stops and the text keeps its last
        // drawn value.
        if (millisUntilFinished <= 0) {
            // 计时结束
            setWrapLayout();
            return;
        }

        // 当前时间
        long lastTickStart = SystemClock.elapsedRealtime();
        // 更新时间逻辑
        updateViews(millisUntilFinished);

        // 更新所花费的时间
        long elapsed = SystemClock.elapsedRealtime() - lastTickStart;
        // 减去计算花费时间
        long delay = tickInterval - elapsed;

        // 兼容计算过程延误时间
        if (millisUntilFinished < tickInterval) {
            delay = millisUntilFinished - elapsed;
            if (delay < 0) delay = 0;
        } else {
            while (delay < 0) delay += tickInterval;
        }

        // updateRunning removes this posted runnable with removeCallbacks when the view stops
        // running.
        postDelayed(tickRunnable, delay);
    }

    public final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // A tick that is already queued does nothing once running is false.
            if (running) {
                tick();
            }
        }
    };
    /**
     * Formats the remaining millis as a time of day in UTC, which gives the real minutes and
     * seconds in any zone; the hours are the whole hours left, so 24 hours or more do not wrap.
     * For example, 3,725,000 ms gives "01 : 02 : 05".
     */
    public final String formatTime(long remainingTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss SSS", Locale.CHINA);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = new Date(remainingTime);
        String ts = sdf.format(date);
        // Changing the space before the milliseconds into a colon lets one split yield hours,
        // minutes, seconds and millis. The millis are dropped, so 5,999 ms shows 05 seconds.
        ts = ts.replace(" ",":");
        String[] strs = ts.split(":");
        int hours  = (int) (remainingTime / 3600000L);
        String formattedHours = "";
        if(hours < 10){
            formattedHours = "0" + hours;
        }else{
            formattedHours = "" + hours;
        }
        strs[0] = formattedHours;
        return formattedHours + " : " + strs[1] + " : " + strs[2];
    }


    /**
     * Displays the full duration at once, but ticking only begins when updateRunning finds the
     * view started and visible. If the view is already running, its pending tick simply reads the
     * new endTime.
     */
    public void setCountDown(long initialDelay, long tickInterval) {
        this.initialDelay = initialDelay;
        this.tickInterval = tickInterval;
        endTime = android.os.SystemClock.elapsedRealtime() + initialDelay;

        updateViews(initialDelay);
    }

    /**
     * Relies on the view already having layout params from its parent. It stretches the width to
     * the parent and wraps the height.
     */
    public final void setWrapLayout() {
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setLayoutParams(layoutParams);
    }

    public boolean started;
    public boolean windowVisible;
    public boolean running;

    public void start() {
        started = true;
        updateRunning();
    }
    public void stop() {
        started = false;
        updateRunning();
    }
    /**
     * formatTime returns "HH : mm : ss", so splitting on ":" leaves spaces around each part, for
     * example "01 ", " 02 " and " 05".
     */
    public final void updateViews(long millisUntilFinished) {
        String timeLeftFormatted = formatTime(millisUntilFinished);
        String[] timeParts = timeLeftFormatted.split(":");
        hoursText.setText(timeParts[0]);
        minutesText.setText(timeParts[1]);
        secondsText.setText(timeParts[2]);
        Logger.log("timeParts--"+timeParts[0]+"---"+timeParts[1]+"---"+timeParts[2]);
    }

    /**
     * Acts only when the computed state differs from the stored one, so repeated calls neither
     * post a second tick chain nor cancel twice. Starting calls tick directly, which redraws and
     * schedules the next tick.
     */
    public final void updateRunning() {
        boolean running = windowVisible && started && isShown();
        if (running != this.running) {
            if (running) {
                tick();
            } else {
                removeCallbacks(tickRunnable);
            }
            this.running = running;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Marking the window invisible makes updateRunning remove the pending tick.
        windowVisible = false;
        updateRunning();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateRunning();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // windowVisible starts false and is set true only here, so nothing ticks until the window
        // reports VISIBLE.
        windowVisible = visibility == VISIBLE;
        updateRunning();
    }
}
