/*
 * Starts the game activity under Robolectric through Engine.start, then checks what reaches the
 * engine recorder and the ad SDKs. Engine.start clears EngineRecorder.calls and AdNetwork.events
 * before setup and idles the main looper afterwards, so each test sees only the calls of its own
 * start. The first test checks the four startup calls in order, and checks that a task given to
 * runOnGLThread runs on a thread named GLThread. The second test drives low memory, rotation and
 * the pause, stop and destroy steps, then checks that the back key finishes a freshly started
 * activity.
 */
package com.dalralor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Surface;

import adnetwork.AdNetwork;
import engine.EngineRecorder;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The README's start command: the game started as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class AndroidActivityWithGLThreadTest {
    @Test
    public void startTellsTheEngineAndRunsTasksOnTheGLThread() throws Exception {
        AndroidActivityWithGLThread activity = Engine.start().get();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The first four engine calls must come in this exact order: resource path, document path,
        // density with two decimals in the root locale, then display width and height; calls after
        // these are not checked.
        assertEquals(List.of("setAPKResourcePath(" + activity.getPackageResourcePath() + ")",
                "setDocumentPath(" + activity.getFilesDir().getAbsolutePath() + ")",
                String.format(Locale.ROOT, "setScreenDensity(%.2f)", metrics.density),
                "onCreateFinished(" + metrics.widthPixels + ", " + metrics.heightPixels + ")"),
                EngineRecorder.calls.subList(0, 4));
        // containsAll ignores order and extra events, so this only proves that each SDK's setup
        // request happened.
        assertTrue(AdNetwork.events.containsAll(List.of("initialize", "configure adcolony-app", "load amazon-app-key",
                "load audience-network-interstitial", "start chartboost-app")));

        // The task runs on another thread, so the reference carries its thread name back and the
        // latch lets the test wait for it.
        AtomicReference<String> thread = new AtomicReference<>();
        CountDownLatch ran = new CountDownLatch(1);
        activity.runOnGLThread(() -> {
            thread.set(Thread.currentThread().getName());
            ran.countDown();
        });
        // await gives false if five seconds pass without the task running, which fails the test
        // instead of hanging it.
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        // The thread name is the failure message, so a failure shows which thread actually ran the
        // task.
        assertTrue(thread.get(), thread.get().startsWith("GLThread"));
    }

    @Test
    public void lifecycleReachesTheEngineAndTheBridges() {
        ActivityController<AndroidActivityWithGLThread> game = Engine.start();
        AndroidActivityWithGLThread activity = game.get();
        activity.onLowMemory();
        // The display's shadow is rotated before the configuration change is delivered, so the
        // engine is expected to receive onScreenRotation(90).
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        game.configurationChange(landscape);
        game.pause().stop().destroy();
        // The slice runs from setResumeFlag() to the end of the list, which skips the startup
        // calls and also requires that nothing follows onActivityPause(), so stop and destroy must
        // add no engine call.
        assertEquals(List.of("setResumeFlag()", "onLowMemory()", "onScreenRotation(90)", "onActivityPause()"),
                EngineRecorder.calls.subList(EngineRecorder.calls.indexOf("setResumeFlag()"), EngineRecorder.calls.size()));
        assertTrue(AdNetwork.events.containsAll(List.of("Chartboost onStart", "Chartboost onResume", "Chartboost onPause",
                "Chartboost onStop", "Chartboost onDestroy", "destroy audience-network-rewarded-video")));

        // A new start is needed because the first activity is already destroyed; the back key must
        // then leave it finishing.
        activity = Engine.start().get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
