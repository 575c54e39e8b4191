package com.facebook.ads;

/**
 * Stand-in for the Audience Network SDK (an ad service, not rebuilt; see adnetwork.AdNetwork):
 * a load error.
 */
public class AdError {
    private final String message;

    AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
