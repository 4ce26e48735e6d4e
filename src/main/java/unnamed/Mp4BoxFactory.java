/*
 * Chooses a Box class by type: moov yields a MoovBox, one other fixed type yields an EmptyBox, and
 * every other type yields a GenericBox that carries its type string.
 */
package unnamed;

public final class Mp4BoxFactory extends BoxFactory {
    public static final Mp4BoxFactory INSTANCE = new Mp4BoxFactory();

    @Override
    public final Box create(String type, byte[] userType, String parentType) {
        if ("moov".equals(type)) {
            return new MoovBox();
        }
        if ("".equals(type)) {
            return new EmptyBox();
        }
        return new GenericBox(type);
    }
}
