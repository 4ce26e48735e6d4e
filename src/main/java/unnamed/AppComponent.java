package unnamed;

/** A component scoped to the app. */
public interface AppComponent {
}
