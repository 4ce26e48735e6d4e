package unnamed;

/** The configuration an app component is built with. */
public class AppConfig {
}
