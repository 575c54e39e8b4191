package com.dalralor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import adnetwork.AdNetwork;
import engine.EngineRecorder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Test helpers: the started game, the engine stand-in's calls and the bridges' private members. */
final class Engine {
    static ActivityController<AndroidActivityWithGLThread> start() {
        EngineRecorder.calls.clear();
        AdNetwork.events.clear();
        ActivityController<AndroidActivityWithGLThread> game = Robolectric.buildActivity(AndroidActivityWithGLThread.class).setup();
        idle();
        return game;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    interface Step {
        void run() throws Exception;
    }

    /** Runs the step and the main thread's tasks, and checks what the ad networks saw meanwhile. */
    static void expect(Step step, String... events) throws Exception {
        AdNetwork.events.clear();
        step.run();
        idle();
        assertEquals(List.of(events), AdNetwork.events);
    }

    /** Waits for the engine to get the call, running the main thread's tasks meanwhile. */
    static void await(String call) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            idle();
            if (EngineRecorder.calls.contains(call)) return;
            Thread.sleep(10);
        }
        fail("The engine never got " + call + ", only " + EngineRecorder.calls);
    }

    static void online(boolean online) {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Calls a static method by name, as the engine calls the bridges' private ones. */
    static Object call(Class<?> type, String name, Object... args) throws Exception {
        for (Method method : type.getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                method.setAccessible(true);
                return method.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    static Object get(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }
}
