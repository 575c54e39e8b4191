package com.chartboost.sdk.Model;

/**
 * Stand-in for the Chartboost SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * the SDK's errors.
 */
public class CBError {
    public enum CBImpressionError {
        NO_AD_FOUND
    }
}
