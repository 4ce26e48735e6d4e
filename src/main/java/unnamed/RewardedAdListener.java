/*
 * Implementations must supply all three methods, since the interface itself has no default bodies.
 */
package unnamed;

/** Events of a rewarded ad; RewardAdDefaults holds the default bodies of the last two. */
public interface RewardedAdListener {
    void onUserEarnedReward();

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdOpened();
}
