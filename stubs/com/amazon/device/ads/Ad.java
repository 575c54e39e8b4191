package com.amazon.device.ads;

/**
 * Stand-in for the Amazon Mobile Ads SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * an ad.
 */
public interface Ad {
}
