/*
 * SignalsCallable calls collect with its supplier's context and returns what it gets.
 */
package unnamed;

import android.content.Context;

/** Collects the signals of an ad request in a context. */
public interface SignalsProvider {
    SignalsResult collect(Context context);
}
