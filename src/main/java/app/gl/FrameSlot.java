/*
 * Pairs an integer index with a frame holder; FrameData declares no members.
 */
package app.gl;

public final class FrameSlot {
  public int index;
  public FrameSlot.FrameData frame;

  public static final class FrameData {
  }
}
