/*
 * A single callback that receives the list of exit dialog items and answers with a boolean.
 */
package unnamed;

import java.util.ArrayList;

/** Receives the exit dialog's gift items once PromotionUtils has them. */
public interface ExitAdCallback {
    boolean onExitAdsLoaded(ArrayList<ExitAdItem> data);
}
