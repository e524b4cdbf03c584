/*
 * Compiles a two-shader GL program once in init. On each draw it binds an external OES texture and
 * paints it over the whole viewport as a four-vertex triangle strip. The matrix passed to draw
 * transforms the texture coordinates, not the quad, so the picture is cropped, flipped or rotated
 * inside a fixed full-screen rectangle. init must run on a thread with a current GL context before
 * draw, and both must use that same context. update stores a frame slot in currentFrame, while
 * draw takes its texture id and matrix as arguments.
 */
package app.gl;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import app.util.GlUtil;

/**
 * Draws an external (OES) texture on a full-screen quad, transformed by a matrix.
 */
public final class QuadRenderer {
  /**
   * gl_Position takes the quad corner unchanged. uMvp is applied to the texture coordinate, and
   * only its x and y go on to the fragment shader.
   */
  private static final String VERTEX_SHADER =
      "uniform mat4 uMvp;\n"
          + "attribute vec4 aPosition;\n"
          + "attribute vec4 aTexCoord;\n"
          + "varying vec2 vTexCoord;\n"
          + "void main() {\n"
          + "  gl_Position = aPosition;\n"
          + "  vTexCoord = (uMvp * aTexCoord).xy;\n"
          + "}\n";
  /**
   * samplerExternalOES needs the external-image extension line first. It samples the texture bound
   * to GL_TEXTURE_EXTERNAL_OES, which is why draw binds that target.
   */
  private static final String FRAGMENT_SHADER =
      "#extension GL_OES_EGL_image_external : require\n"
          + "precision mediump float;\n"
          + "uniform samplerExternalOES uTexture;\n"
          + "varying vec2 vTexCoord;\n"
          + "void main() {\n"
          + "  gl_FragColor = texture2D(uTexture, vTexCoord);\n"
          + "}\n";
  /**
   * Holds interleaved x, y, s, t values for four corners: bottom-left (-1,-1) with texture (0,0),
   * then bottom-right, top-left and top-right. In a triangle strip this order makes two triangles
   * covering clip space from -1 to 1.
   */
  private static final float[] QUAD = {-1f, -1f, 0f, 0f, 1f, -1f, 1f, 0f, -1f, 1f, 0f, 1f, 1f, 1f, 1f, 1f};

  /**
   * A direct buffer in native byte order so GL can read it; 16 floats at 4 bytes each is 64 bytes.
   * put leaves the position at the end, so draw sets it again before each attribute pointer.
   */
  private final FloatBuffer vertices = ByteBuffer.allocateDirect(QUAD.length * 4)
      .order(ByteOrder.nativeOrder()).asFloatBuffer().put(QUAD);
  private int program;
  private int positionHandle;
  private int texCoordHandle;
  private int mvpHandle;

  /** The frame whose image is drawn next. */
  public FrameSlot currentFrame;

  /**
   * The handles are looked up by the shader variable names. Renaming a variable in either shader
   * source means changing the matching string here.
   */
  public void init() {
    program = GLES20.glCreateProgram();
    GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
    GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
    GLES20.glLinkProgram(program);
    GlUtil.checkGlError();
    positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
    texCoordHandle = GLES20.glGetAttribLocation(program, "aTexCoord");
    mvpHandle = GLES20.glGetUniformLocation(program, "uMvp");
  }

  public void update(FrameSlot frame) {
    currentFrame = frame;
  }

  /**
   * @param isTextureEdge true to clamp the texture at its edges, false to repeat it.
   */
  public void draw(int textureId, float[] mvpMatrix, boolean isTextureEdge) {
    GLES20.glUseProgram(program);
    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
    // The wrap mode matters only where the matrix maps coordinates outside 0 to 1: clamp stretches
    // the edge texels, while repeat tiles the image. It is set on every draw because the texture
    // object keeps whatever mode was last set.
    int wrap = isTextureEdge ? GLES20.GL_CLAMP_TO_EDGE : GLES20.GL_REPEAT;
    GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, wrap);
    GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, wrap);
    // GLES 2.0 requires transpose to be false; the 16 floats are read column-major from index 0.
    GLES20.glUniformMatrix4fv(mvpHandle, 1, false, mvpMatrix, 0);
    // A stride of 16 bytes is the four floats of one vertex; position 0 points the position
    // attribute at x, y.
    vertices.position(0);
    GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 16, vertices);
    GLES20.glEnableVertexAttribArray(positionHandle);
    // An offset of two floats makes the texture attribute start at s, t of the same vertex.
    vertices.position(2);
    GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 16, vertices);
    GLES20.glEnableVertexAttribArray(texCoordHandle);
    // The arrays are disabled after the draw so no attribute array stays enabled for later GL
    // calls.
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    GLES20.glDisableVertexAttribArray(positionHandle);
    GLES20.glDisableVertexAttribArray(texCoordHandle);
    GlUtil.checkGlError();
  }

  /**
   * Creates a shader object of the given type, loads the source and compiles it, returning the
   * handle for init to attach.
   */
  private static int compile(int type, String source) {
    int shader = GLES20.glCreateShader(type);
    GLES20.glShaderSource(shader, source);
    GLES20.glCompileShader(shader);
    return shader;
  }
}
