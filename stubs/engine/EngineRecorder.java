package engine;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the native engine's stand-in (engine.c): the C library hands each call it gets to
 * record, which prints it and keeps it where a test can read it.
 */
public final class EngineRecorder {
    public static final List<String> calls = new CopyOnWriteArrayList<>();

    private EngineRecorder() {
    }

    public static void record(String call) {
        System.out.println("engine: " + call);
        calls.add(call);
    }
}
