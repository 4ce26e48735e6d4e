package unnamed;

/** The curve fits a keyframe may ask for. */
public final class CurveTypes {
  /** No curve fit chosen. */
  public static final int UNSET = -1;
}
