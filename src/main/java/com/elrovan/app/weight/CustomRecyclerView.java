/*
 * Stops any drag or fling the moment a new finger touches down. onScrollStateChanged records
 * whether the list is dragging or settling, and dispatchTouchEvent calls stopScroll on ACTION_DOWN
 * while that flag is set.
 */
package com.elrovan.app.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义 RecyclerView 在（1,2）状态下在触摸的一瞬间停止滚动
 */
public class CustomRecyclerView extends RecyclerView {
    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * True in DRAGGING or SETTLING; cleared at IDLE or by the touch-down stop.
     */
    public boolean scrolling = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Only a touch-down while scrolling stops the list, and the event is still dispatched, so
        // the touch goes on as a normal gesture.
        if (e.getAction() == MotionEvent.ACTION_DOWN && scrolling) {
            stopScroll();
            scrolling = false;
            return super.dispatchTouchEvent(e);
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        switch (state) {
            case SCROLL_STATE_DRAGGING:
            case SCROLL_STATE_SETTLING:
                scrolling = true;
                break;
            case SCROLL_STATE_IDLE:
                scrolling = false;
                break;
        }
    }
}
