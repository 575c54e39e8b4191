/*
 * Tests the AdColony, Amazon, Audience Network, AppLovin and Chartboost bridges under Robolectric
 * after Engine.start has run the game. Each test calls the bridges' entry points, some by name,
 * and checks the ad events recorded for each call, the callbacks that reach the engine and the
 * loaded state. Main looper time is advanced with idleFor to reach delays and expiry, and
 * Engine.online switches the network off and on for the failure paths.
 */
package com.dalralor;

import static com.dalralor.Engine.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import adnetwork.AdNetwork;
import engine.EngineRecorder;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** AdColony, Amazon, Audience Network, AppLovin and Chartboost, through the started game. */
@RunWith(RobolectricTestRunner.class)
public class AdNetworksTest {
    /**
     * A plain Activity rather than AndroidActivityWithGLThread, used to make the bridges reject
     * onCreate.
     */
    private static Activity otherActivity() {
        return Robolectric.buildActivity(Activity.class).get();
    }

    @Test
    public void adColonyVideoIsCachedShownAndReported() throws Exception {
        Engine.start();
        assertEquals(true, call(AdColonyXBridge.class, "isInterstitialVideoAdCached"));
        Engine.expect(() -> call(AdColonyXBridge.class, "showInterstitialVideoAds"), "show adcolony-zone");
        Engine.await("adColonyVideoAdResult(true)");
        assertEquals(false, call(AdColonyXBridge.class, "isInterstitialVideoAdCached"));

        Engine.expect(AdColonyXBridge::onResume, "load adcolony-zone");
        assertEquals(true, call(AdColonyXBridge.class, "isRewardedVideoAdCached"));
        // After an hour of main looper time the rewarded video no longer reads as cached, so the
        // cached state expires within that hour.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertEquals(false, call(AdColonyXBridge.class, "isRewardedVideoAdCached"));
        Engine.expect(AdColonyXBridge::onResume, "load adcolony-zone");
        // The earlier adColonyVideoAdResult(true) is cleared, so the await below can only be met
        // by this show.
        EngineRecorder.calls.clear();
        call(AdColonyXBridge.class, "showRewardedVideoAds");
        Engine.await("adColonyVideoAdResult(true)");
        assertThrows(IllegalArgumentException.class, () -> AdColonyXBridge.onCreate(otherActivity(), "app", "zone"));
    }

    @Test
    public void amazonInterstitialReloadsAndRetries() throws Exception {
        Activity activity = Engine.start().get();
        assertEquals(true, call(AmazonInterstitialAd.class, "isInterstitialLoaded"));
        Engine.expect(() -> call(AmazonInterstitialAd.class, "displayInterstitial"), "show amazon-app-key", "load amazon-app-key");
        assertEquals(true, call(AmazonInterstitialAd.class, "isInterstitialLoaded"));

        Engine.online(false);
        // Offline, the show is still attempted and a reload is started.
        Engine.expect(() -> call(AmazonInterstitialAd.class, "displayInterstitial"), "show amazon-app-key", "load amazon-app-key");
        Engine.online(true);
        // The test expects no ad at 9 seconds and a loaded ad after 10, so the retry after the
        // failed load comes between 9 and 10 seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(false, call(AmazonInterstitialAd.class, "isInterstitialLoaded"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(true, call(AmazonInterstitialAd.class, "isInterstitialLoaded"));

        // While disabled for 60 seconds, the ad reads as not loaded and a display records no
        // events; -1 turns this off again.
        AmazonInterstitialAd.disableInterstitialForSeconds(60);
        assertEquals(false, call(AmazonInterstitialAd.class, "isInterstitialLoaded"));
        Engine.expect(() -> call(AmazonInterstitialAd.class, "displayInterstitial"));
        AmazonInterstitialAd.disableInterstitialForSeconds(-1);

        // With no ad object and an empty key, onCreate records nothing and the ad stays unloaded.
        Engine.set(AmazonInterstitialAd.class, "interstitialAd", null);
        Engine.expect(() -> AmazonInterstitialAd.onCreate(activity, ""));
        assertEquals(false, call(AmazonInterstitialAd.class, "isInterstitialLoaded"));
        Engine.expect(() -> call(AmazonInterstitialAd.class, "displayInterstitial"));
    }

    @Test
    public void audienceNetworkShowsAndRewards() throws Exception {
        Class<?> bridge = AndroidFacebookAudienceNetwork.class;
        Engine.start();
        assertEquals(true, call(bridge, "isInterstitialLoaded"));
        assertEquals(true, call(bridge, "isRewardedVideoAdLoaded"));
        // Each display shows the ad, destroys it and loads a new one, so one is loaded again right
        // after.
        Engine.expect(() -> call(bridge, "displayInterstitial"), "show audience-network-interstitial",
                "destroy audience-network-interstitial", "load audience-network-interstitial");
        assertEquals(true, call(bridge, "isInterstitialLoaded"));
        Engine.expect(() -> call(bridge, "displayRewardedVideo"), "show audience-network-rewarded-video",
                "destroy audience-network-rewarded-video", "load audience-network-rewarded-video");
        // The engine has to receive the reward callback with true after the rewarded video.
        Engine.await("rewardedVideoNativeCallback(true)");
        assertEquals(true, call(bridge, "isRewardedVideoAdLoaded"));

        Engine.expect(() -> AndroidFacebookAudienceNetwork.addTestDevice("device-hash"), "test device device-hash");
    }

    @Test
    public void appLovinSetsUpThenRefuses() throws Exception {
        Activity activity = Engine.start().get();
        AdNetwork.events.clear();
        // onCreate throws its refusal, but the idle below shows that the SDK was set up and a load
        // was started anyway.
        Exception refused = assertThrows(IllegalArgumentException.class, () -> ApplovinBridge.onCreate(activity, true));
        assertEquals("This class should not be used anymore", refused.getMessage());
        Engine.idle();
        assertEquals(List.of("initialize AppLovin", "load incentivized"), AdNetwork.events);
        assertEquals(true, call(ApplovinBridge.class, "isVideoAdCached"));

        // With an activity of the wrong class the refusal has a different message, so this check
        // comes before the other.
        refused = assertThrows(IllegalArgumentException.class, () -> ApplovinBridge.onCreate(otherActivity(), true));
        assertEquals("Must inherit from AndroidActivityWithGLThead", refused.getMessage());
    }

    @Test
    public void chartboostEventsReachTheEngine() throws Exception {
        Engine.start();
        assertTrue(ChartboostXBridge.hasCachedInterstitial());
        assertTrue(ChartboostXBridge.hasCachedRewardVideo());
        ChartboostXBridge.showInterstitial();
        // While the interstitial is on screen the bridge takes the back press, and it gives it
        // back once the ad is dismissed.
        assertTrue(ChartboostXBridge.onBackPressed());
        Engine.await("didCloseInterstitial(Main Menu)");
        Engine.await("didDismissInterstitial(Main Menu)");
        assertFalse(ChartboostXBridge.onBackPressed());
        assertFalse(ChartboostXBridge.hasCachedInterstitial());

        Engine.expect(() -> ChartboostXBridge.cacheInterstitial("Level End"), "load Level End");
        assertTrue(ChartboostXBridge.hasCachedInterstitial("Level End"));
        ChartboostXBridge.showInterstitial("Level End");
        Engine.await("didDismissInterstitial(Level End)");
        // Showing a location with nothing cached has to report a failed load for that location.
        ChartboostXBridge.showInterstitial("Nowhere");
        Engine.await("didFailToLoadInterstitial(Nowhere)");

        ChartboostXBridge.showRewardVideo();
        Engine.await("didCloseVideoAds(false)");
        // The test requires a didCloseVideoAds(true) entry to come before the final false one.
        assertTrue(EngineRecorder.calls.indexOf("didCloseVideoAds(true)") < EngineRecorder.calls.indexOf("didCloseVideoAds(false)"));
        assertFalse(ChartboostXBridge.hasCachedRewardVideo());

        ChartboostXBridge.cacheInterstitial();
        ChartboostXBridge.cacheRewardVideo();
        Engine.idle();
        // Disabling hides both cached ads and makes showInterstitial record nothing. After it is
        // switched off again, the reward video is available once more.
        ChartboostXBridge.disableInterstitialForSeconds(60);
        assertFalse(ChartboostXBridge.hasCachedInterstitial());
        assertFalse(ChartboostXBridge.hasCachedRewardVideo());
        Engine.expect(ChartboostXBridge::showInterstitial);
        ChartboostXBridge.disableInterstitialForSeconds(-1);
        assertTrue(ChartboostXBridge.hasCachedRewardVideo());
    }
}
