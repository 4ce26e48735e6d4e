/*
 * Subclasses turn a string into bytes through hash(). getDigest() lazily creates one
 * MessageDigest, stores it in a static field shared by every instance, and guards both creation
 * and reads with one static lock.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public abstract class Hasher {
	public static MessageDigest digest;
	public static final Object lock = new Object();

	public abstract byte[] hash(String input);

	public final MessageDigest getDigest() {
		synchronized (lock) {
			if (digest == null) {
				for (int i = 0; i < 2; i++) {
					try {
						digest = MessageDigest.getInstance("");
					} catch (NoSuchAlgorithmException e) {}
				}
			
			}
			return digest;
		}
	}
}
