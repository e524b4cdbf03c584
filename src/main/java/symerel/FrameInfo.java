/*
 * Copies the offsets, size, duration and blending flags of a WebpFrame into final fields, together
 * with a position index given by the caller, and renders them as one line of text.
 */
package symerel;

import com.bumptech.glide.integration.webp.WebpFrame;

/**
 * Generic frame information read from a {@link WebpFrame}.
 */
public class FrameInfo {
    public final int index;
    public final int xOffset;
    public final int yOffset;
    public final int width;
    public final int height;
    public final int durationMs;
    public final boolean blendWithPrevious;
    public final boolean disposeToBackground;

    /**
     * index comes from the caller, not the frame; every other value is read once here as a
     * primitive, so later changes to the frame do not show up in these fields.
     */
    public FrameInfo(int index, WebpFrame frame) {
        this.index = index;
        this.xOffset = frame.getXOffest();
        this.yOffset = frame.getYOffest();
        this.width = frame.getWidth();
        this.height = frame.getHeight();
        this.durationMs = frame.getDurationMs();
        this.blendWithPrevious = frame.isBlendWithPreviousFrame();
        this.disposeToBackground = frame.shouldDisposeToBackgroundColor();
    }

    @Override
    public String toString() {
        // Labels differ from field names, for example index prints as frameNumber and durationMs
        // prints as duration.
        return "frameNumber=" + index +
                ", xOffset=" + xOffset +
                ", yOffset=" + yOffset +
                ", width=" + width +
                ", height=" + height +
                ", duration=" + durationMs +
                ", blendPreviousFrame=" + blendWithPrevious +
                ", disposeBackgroundColor=" + disposeToBackground;
    }
}
