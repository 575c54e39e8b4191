package com.amazon.device.ads;

/**
 * Stand-in for the Amazon Mobile Ads SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * a load error.
 */
public class AdError {
}
