/*
 * Small GL helpers that must run on a thread with a current GL context.
 */
package app.util;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

public class GlUtil {
    /** Throws when the last GL call left an error. */
    public static void checkGlError() {
        // glGetError returns and clears one error flag per call, so only the first pending error
        // is reported, printed in hex.
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            throw new RuntimeException("GL error 0x" + Integer.toHexString(error));
        }
    }

    /** A new external (OES) texture, as a SurfaceTexture needs, with linear filtering. */
    public static int createTextureId() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        // The new texture stays bound to the external target on return. External textures accept
        // only NEAREST or LINEAR minification, so no mipmap filter is possible. Clamp-to-edge is
        // the starting wrap mode, which QuadRenderer.draw resets on every draw.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        checkGlError();
        return textures[0];
    }
}
