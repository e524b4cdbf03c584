/*
 * Callback contract for GL views; only the new viewport width is passed, not the height.
 */
package app.gl;

/**
 * A GL view that is told when its viewport changes.
 */
public interface BaseView {
    void onViewportChanged(int width);
}
