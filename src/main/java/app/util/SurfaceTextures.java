/*
 * Returns the SurfaceTexture unchanged, or throws when it is null, with a message saying
 * createSurfaceTexture must come before drawFrame.
 */
package app.util;

import android.graphics.SurfaceTexture;

public class SurfaceTextures {
    /** The texture, or an IllegalStateException when it was never created. */
    public static SurfaceTexture get(SurfaceTexture texture) {
        if (texture == null) {
            throw new IllegalStateException("createSurfaceTexture must run before drawFrame");
        }
        return texture;
    }
}
