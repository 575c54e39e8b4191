package com.adcolony.sdk;

/**
 * Stand-in for the AdColony SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * a zone that a request did not fill.
 */
public class AdColonyZone {
}
