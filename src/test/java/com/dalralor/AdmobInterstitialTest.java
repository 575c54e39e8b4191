/*
 * Tests AdmobInterstitial under Robolectric after the game has started: interstitials, rewarded
 * video, the open app ad and the ad inspector. Before each test, the static state that the tests
 * change is reset and the game is started. The tests drive the public static methods and check the
 * ad events recorded for each call, the availability flags and the engine callbacks, with
 * Engine.online switching the network for the failure paths.
 */
package com.dalralor;

import static com.dalralor.AdmobInterstitial.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import adnetwork.AdNetwork;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** AdMob's ads, through the started game. */
@RunWith(RobolectricTestRunner.class)
public class AdmobInterstitialTest {
    /**
     * Resets the list of interstitial entries, the disable timer and the open app flag, because a
     * test changes them.
     */
    @Before
    public void startGame() throws Exception {
        ((List<?>) Engine.get(AdmobInterstitial.class, "interstitialObjectList")).clear();
        disableInterstitialForSeconds(-1);
        UseNonIntrusiveInterstitialForOpenAppAd = true;
        Engine.start();
    }

    @Test
    public void interstitialsLoadShowAndReload() throws Exception {
        assertTrue(AdNetwork.events.containsAll(List.of("load admob-interstitial", "load admob-non-intrusive-interstitial")));
        assertTrue(isInterstitialLoaded());
        // Showing the first unit starts a replacement load, so an interstitial is still loaded
        // afterwards.
        Engine.expect(AdmobInterstitial::displayInterstitial, "show admob-interstitial", "load admob-interstitial");
        assertTrue(isInterstitialLoaded());

        disableInterstitialForSeconds(60);
        assertFalse(isInterstitialLoaded());
        Engine.expect(AdmobInterstitial::displayInterstitial);
        disableInterstitialForSeconds(-1);

        Engine.online(false);
        // Offline, the two displays use up both entries, the main one and then the non-intrusive
        // one, and neither reload succeeds.
        Engine.expect(AdmobInterstitial::displayInterstitial, "show admob-interstitial", "load admob-interstitial");
        Engine.expect(AdmobInterstitial::displayInterstitial, "show admob-non-intrusive-interstitial", "load admob-non-intrusive-interstitial");
        assertFalse(isInterstitialLoaded());
        Engine.online(true);
        // Going back online and idling does not reload; only the onResume below loads both again.
        Engine.idle();
        assertFalse(isInterstitialLoaded());
        onResume();
        Engine.idle();
        assertTrue(isInterstitialLoaded());

        // The SDK reports that the first entry's ad failed to show: the entry drops it, so onResume loads another.
        Object entry = ((List<?>) Engine.get(AdmobInterstitial.class, "interstitialObjectList")).get(0);
        // getField reads the entry's public interstitial field, and callback is the ad's own
        // declared field that holds its callback.
        Field held = entry.getClass().getField("interstitial");
        held.setAccessible(true);
        Object ad = held.get(entry);
        Field callback = ad.getClass().getDeclaredField("callback");
        callback.setAccessible(true);
        ((FullScreenContentCallback) callback.get(ad)).onAdFailedToShowFullScreenContent(null);
        Engine.expect(AdmobInterstitial::onResume, "load admob-interstitial");
    }

    @Test
    public void rewardedVideoRewardsTheEngine() throws Exception {
        assertTrue(isRewardedVideoAvailable());
        // Showing the rewarded video starts its reload, and rva(true) has to reach the engine.
        Engine.expect(AdmobInterstitial::showRewardedVideo, "show admob-rewarded-video", "load admob-rewarded-video");
        Engine.await("rva(true)");
        assertTrue(isRewardedVideoAvailable());

        Engine.online(false);
        // A failed reload while offline leaves no rewarded video, so the next show records
        // nothing.
        showRewardedVideo();
        Engine.idle();
        assertFalse(isRewardedVideoAvailable());
        Engine.expect(AdmobInterstitial::showRewardedVideo);

        Engine.online(true);
        // After setTestMode, onResume loads the unit id given here in place of the configured one.
        setTestMode();
        Engine.expect(AdmobInterstitial::onResume, "load ca-app-pub-3940256099942544/5224354917");
    }

    @Test
    public void openAppAdIsAnInterstitialOrAFreshAppOpenAd() throws Exception {
        assertTrue(isOpenAppAdAvailable());
        // While UseNonIntrusiveInterstitialForOpenAppAd is true, the open app ad is served by the
        // non-intrusive interstitial.
        Engine.expect(AdmobInterstitial::showOpenAppAd, "show admob-non-intrusive-interstitial", "load admob-non-intrusive-interstitial");

        UseNonIntrusiveInterstitialForOpenAppAd = false;
        assertTrue(isOpenAppAdAvailable());
        Engine.expect(AdmobInterstitial::showOpenAppAd, "show admob-open-app", "load admob-open-app");
        assertTrue(isOpenAppAdAvailable());
        // Moving the load time back 5 hours makes the open app ad unavailable, so the next show
        // only loads a new one.
        Engine.set(AdmobInterstitial.class, "openAppAdLoadTime", System.currentTimeMillis() - 5 * 3600000L);
        assertFalse(isOpenAppAdAvailable());
        Engine.expect(AdmobInterstitial::showOpenAppAd, "load admob-open-app");
        assertTrue(isOpenAppAdAvailable());
    }

    @Test
    public void adInspectorOpensAndReportsItsClose() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream reported = new ByteArrayOutputStream();
        // Standard error is captured and restored in finally, so a failing expect cannot leave it
        // redirected.
        System.setErr(new PrintStream(reported, true));
        try {
            Engine.expect(AdmobInterstitial::showAdInspector, "inspector");
        } finally {
            System.setErr(err);
        }
        // Closing the inspector has to print a line that reads exactly null to standard error.
        assertTrue(Arrays.asList(reported.toString().split("\\R")).contains("null"));
    }
}
