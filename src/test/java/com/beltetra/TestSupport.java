package com.beltetra;

import android.os.Looper;

import org.robolectric.Shadows;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.backend.Backend;

/** Shared by the tests: the backend stand-in and waiting for answers that arrive on the main looper. */
public final class TestSupport {

    public static Backend backend() {
        return Backend.start();
    }

    /** Runs the main looper, moving its clock on in small steps, until the condition holds (10 s at most). */
    public static void await(BooleanSupplier condition) {
        // The deadline uses wall-clock time, not the looper's clock, so it holds even while
        // idleFor moves fake time on.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs what is already due before checking, so a condition that already holds returns
            // without moving the clock.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // Moves fake time 100 ms for delayed posts. The real 20 ms sleep lets background
            // threads post their answers.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the wait instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** Moves the main looper's clock on by ms, running what falls due. */
    public static void idle(long ms) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
