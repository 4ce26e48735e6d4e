/*
 * Static no-op bodies that a RewardedAdListener can call from its own closed and opened methods;
 * onUserEarnedReward has none here.
 */
package unnamed;

/** The default bodies of RewardedAdListener's optional events: they do nothing. */
public final class RewardAdDefaults {
    private RewardAdDefaults() {
    }

    public static void onRewardedVideoAdClosed(RewardedAdListener listener) {
    }

    public static void onRewardedVideoAdOpened(RewardedAdListener listener) {
    }
}
