package com.adcolony.sdk;

/**
 * Stand-in for the AdColony SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * the ad options, which the bridge leaves out.
 */
public class AdColonyAdOptions {
}
