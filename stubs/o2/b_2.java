package o2;

import e2.m_2;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * the interstitial's load callback.
 */
public interface b_2 {
    void onAdLoaded(a_2 ad);

    void onAdFailedToLoad(m_2 loadAdError);
}
