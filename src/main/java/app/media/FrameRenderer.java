/*
 * Two-step contract: first create the SurfaceTexture that frames are written into, then draw each
 * frame with a texture matrix and the edge-wrapping choice.
 */
package app.media;

import android.graphics.SurfaceTexture;

/**
 * Draws the frames that arrive in a SurfaceTexture.
 */
public interface FrameRenderer {
    SurfaceTexture createSurfaceTexture();

    void drawFrame(float[] matrix, boolean isTextureEdge);
}
