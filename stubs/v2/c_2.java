package v2;

import e2.m_2;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * the rewarded ad's load callback.
 */
public interface c_2 {
    void onAdLoaded(b_2 ad);

    void onAdFailedToLoad(m_2 loadAdError);
}
