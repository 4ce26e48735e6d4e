package unnamed;

/** A custom attribute of a keyframe; a keyframe keeps them by name. */
public class CustomAttribute {
}
