package app.gl;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import java.util.concurrent.atomic.AtomicBoolean;

import app.media.FrameRenderer;
import app.util.GlUtil;
import app.util.SurfaceTextures;
import app.util.TimestampMap;

/**
 * Renders the frames of an external texture bound to a {@link SurfaceTexture}.
 * <p>
 * 将绑定到 SurfaceTexture 的外部纹理渲染到屏幕，存在旋转数据时应用对应的变换矩阵。
 */
public final class ExternalTextureRenderer implements FrameRenderer, BaseView {
  /** 与 SurfaceTexture 绑定的 OpenGL 纹理 id。 */
  public int textureId;

  /** 接收视频帧的 SurfaceTexture。 */
  public SurfaceTexture surfaceTexture;

  /** 标记是否有新帧待渲染，由帧可用回调置位。 */
  public final AtomicBoolean frameAvailable = new AtomicBoolean();

  /** 标记纹理矩阵是否需要重置为单位矩阵。 */
  public final AtomicBoolean needsInit = new AtomicBoolean(true);

  /** 实际负责绘制纹理的渲染器。 */
  public final QuadRenderer quadRenderer = new QuadRenderer();

  /** 按时间戳计算旋转变换矩阵。 */
  public final PoseMatrixUpdater transformTracker = new PoseMatrixUpdater();

  /**
   * Maps a SurfaceTexture frame timestamp to the timestamp passed to computeTransform.
   */
  public final TimestampMap<Long> timestamps = new TimestampMap<>();

  /**
   * Frame data keyed by SurfaceTexture timestamp. It is handed to quadRenderer when that frame is
   * drawn.
   */
  public final TimestampMap<FrameSlot> frames = new TimestampMap<>();

  /** 当前帧的纹理变换矩阵。 */
  public final float[] textureMatrix = new float[16];

  /** 传入矩阵与纹理变换矩阵相乘的结果，绘制时传给渲染器。 */
  public final float[] mvpMatrix = new float[16];

  /**
   * SurfaceTexture 的帧可用回调，置位 frameAvailable 通知渲染线程。
   */
  private void onFrameAvailable(SurfaceTexture texture) {
    // This callback may arrive off the GL thread, so the flag is atomic. Several frames arriving
    // between draws collapse into one update.
    frameAvailable.set(true);
  }

  @Override
  public void onViewportChanged(int width) {
    // no op
  }

  /**
   * Draws a frame.
   *
   * <p>If a new frame is available, the texture image is updated, the rotation for the
   * frame's timestamp is applied to the texture matrix and the renderer takes the frame
   * data queued for that timestamp. The given matrix is then multiplied with the texture
   * matrix and the texture is drawn.
   *
   * @param sourceParam matrix multiplied with the texture matrix before drawing.
   * @param isTextureEdge flag passed on to {@link QuadRenderer#draw}.
   */
  public void drawFrame(float[] sourceParam, boolean isTextureEdge) {
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    GlUtil.checkGlError();

    // The flag is cleared before updateTexImage. A frame that arrives during the update sets it
    // again and is not lost.
    if (frameAvailable.compareAndSet(true, false)) {
      // A new frame is pending in the surface texture: update the texture image.
      SurfaceTextures.get(surfaceTexture).updateTexImage();

      GlUtil.checkGlError();
      // The texture matrix is reset only once. After that it keeps the last computed transform.
      if (needsInit.compareAndSet(true, false)) {
        android.opengl.Matrix.setIdentityM(textureMatrix, 0);
      }
      // getTimestamp reflects the image latched by updateTexImage, so it must be read after that
      // call.
      long frameTimestamp = surfaceTexture.getTimestamp();
      Long syncPoint = timestamps.get(frameTimestamp);
      // If there is no sync point or no rotation, textureMatrix stays as it was for the previous
      // frame.
      if (syncPoint != null) {
        transformTracker.computeTransform(textureMatrix, syncPoint);
      }

      FrameSlot frameData = frames.find(frameTimestamp);
      if (frameData != null) {
        quadRenderer.update(frameData);
      }
    }

    // This runs on every call, even without a new frame, and redraws the last latched image.
    android.opengl.Matrix.multiplyMM(mvpMatrix, 0, sourceParam, 0, textureMatrix, 0);
    quadRenderer.draw(textureId, mvpMatrix, isTextureEdge);
  }

  /**
   * Initializes the renderer and returns a SurfaceTexture bound to a new texture.
   *
   * @return the {@link SurfaceTexture} that receives the frames.
   */
  public SurfaceTexture createSurfaceTexture() {
    // This clear color is what glClear in drawFrame fills with.
    GLES20.glClearColor(0.5f, 0.5f, 0.5f, 1.0f);
    GlUtil.checkGlError();
    quadRenderer.init();
    GlUtil.checkGlError();
    textureId = GlUtil.createTextureId();

    // drawFrame dereferences surfaceTexture, so this method must run before the first draw.
    surfaceTexture = new SurfaceTexture(textureId);
    // Set the callback which will be triggered on a new incoming frame.
    surfaceTexture.setOnFrameAvailableListener((SurfaceTexture st) -> onFrameAvailable(st));
    return surfaceTexture;
  }
}
