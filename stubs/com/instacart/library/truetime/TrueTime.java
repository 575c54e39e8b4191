package com.instacart.library.truetime;

import java.util.Date;

/**
 * Stand-in for the TrueTime library's TrueTime (not served by the registries): the local clock
 * corrected by the offset that TrueTimeRx measured against an NTP server.
 */
public class TrueTime {
    private static volatile Long offset;

    public static boolean isInitialized() {
        return offset != null;
    }

    /** Throws while no NTP exchange has succeeded. */
    public static Date now() {
        Long measured = offset;
        if (measured == null) {
            throw new IllegalStateException("TrueTime was not initialized");
        }
        return new Date(System.currentTimeMillis() + measured);
    }

    static void setOffset(long measured) {
        offset = measured;
    }
}
