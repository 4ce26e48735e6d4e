package unnamed;

/** A mediation network's adapter. */
public interface MediationAdapter {
}
