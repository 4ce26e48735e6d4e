package unnamed;

public final class Mp4BoxFactory extends BoxFactory {
    public static final Mp4BoxFactory INSTANCE = new Mp4BoxFactory();

    @Override
    public final Box create(String str, byte[] bArr, String str2) {
        if ("moov".equals(str)) {
            return new MoovBox();
        }
        if ("".equals(str)) {
            return new EmptyBox();
        }
        return new GenericBox(str);
    }
}
