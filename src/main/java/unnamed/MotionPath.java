/*
 * Linear interpolation between two points that are fixed at construction.
 */
package unnamed;

/** A straight path from a start point to an end point, walked as time goes from 0 to 1. */
public class MotionPath {
  public final float startX;
  public final float startY;
  public final float endX;
  public final float endY;

  public MotionPath(float startX, float startY, float endX, float endY) {
    this.startX = startX;
    this.startY = startY;
    this.endX = endX;
    this.endY = endY;
  }

  /** Writes the position at the time into pos and the velocity into vel. */
  public void getPos(double time, float[] pos, float[] vel) {
    // Position is start plus the difference times time, and velocity is the constant difference.
    // For example, from (0,0) to (10,20) at time 0.5 this gives pos (5,10) and vel (10,20). Times
    // outside 0 to 1 extrapolate along the line.
    pos[0] = (float) (startX + (endX - startX) * time);
    pos[1] = (float) (startY + (endY - startY) * time);
    vel[0] = endX - startX;
    vel[1] = endY - startY;
  }
}
