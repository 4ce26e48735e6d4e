/*
 * Subclasses choose a Box from its type, its user type bytes and the type of the enclosing box.
 */
package unnamed;

/** Makes the box for a box type read from an MP4 file. */
public abstract class BoxFactory {
    public abstract Box create(String type, byte[] userType, String parentType);
}
