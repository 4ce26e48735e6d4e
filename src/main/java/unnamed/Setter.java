package unnamed;

/** Sets a value on a target. */
public interface Setter {
    void set(Object target);
}
