package com.instacart.library.truetime;

import io.reactivex.Single;

import java.net.InetAddress;
import java.util.Date;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;

/**
 * Stand-in for the TrueTime library's TrueTimeRx (not served by the registries): one NTP exchange
 * through commons-net. The system properties truetime.ntp.host and truetime.ntp.port, when set,
 * replace the host the caller names and port 123.
 */
public class TrueTimeRx {
    public static TrueTimeRx build() {
        return new TrueTimeRx();
    }

    /** Emits the corrected time once the exchange succeeds, and TrueTime gives it from then on. */
    public Single<Date> initializeRx(String host) {
        String ntpHost = System.getProperty("truetime.ntp.host", host);
        int port = Integer.getInteger("truetime.ntp.port", 123);
        return Single.fromCallable(() -> {
            NTPUDPClient client = new NTPUDPClient();
            client.setDefaultTimeout(5000);
            try {
                client.open();
                TimeInfo info = client.getTime(InetAddress.getByName(ntpHost), port);
                info.computeDetails();
                TrueTime.setOffset(info.getOffset());
                return TrueTime.now();
            } finally {
                client.close();
            }
        });
    }
}
