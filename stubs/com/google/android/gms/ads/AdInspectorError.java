package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * an ad inspector error.
 */
public class AdInspectorError {
}
