package e2;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * the reward listener.
 */
public interface s_2 {
    void onUserEarnedReward(v2.a_2 rewardItem);
}
