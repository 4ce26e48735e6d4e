/*
 * The fields are public and mutable, so one instance can be updated in place.
 */
package unnamed;

/** Where a circular reveal stands: its centre and radius. */
public class RevealState {
  public float centerX;
  public float centerY;
  public float radius;

  public RevealState(float centerX, float centerY, float radius) {
    this.centerX = centerX;
    this.centerY = centerY;
    this.radius = radius;
  }
}
