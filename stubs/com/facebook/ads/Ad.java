package com.facebook.ads;

/**
 * Stand-in for the Audience Network SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * an ad.
 */
public interface Ad {
}
