package unnamed;

public final class IdValidator implements IdPredicate {
    public static final IdPredicate INSTANCE = new IdValidator();

    @Override
    public final boolean isValid(int i) {
        return ResourceRegistry.INSTANCE.find(i) != null;
    }
}
