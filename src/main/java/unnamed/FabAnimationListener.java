package unnamed;

/** Listens to an extended button's show and hide animations. */
public interface FabAnimationListener {
}
