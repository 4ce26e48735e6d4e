package unnamed;

/** A loaded instream ad, held in the ads process. */
public interface InstreamAdRemote extends android.os.IInterface {
}
