/*
 * Runs the game in a headless emulator inside the test's JVM and gives tests helpers to press
 * keys, feed tilt lines, poll for a condition and read private fields.
 */
package com.se;

import com.se.manager.Frame;

import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;

/** Starts the MIDlet in MicroEmulator's headless launcher and presses keys as the emulator does. */
public class Phone {

    /** Lines written here ("x y z") reach the accelerometer stand-in as the phone's standard input. */
    public static PipedOutputStream tilt;

    public static void start() throws Exception {
        PipedInputStream in = new PipedInputStream();
        tilt = new PipedOutputStream(in);
        // Standard input is replaced before the launch, so whatever the game reads from it comes
        // from this pipe.
        System.setIn(in);
        // The system class loader gives the MIDlet the same classes as the tests, so the static
        // screens that startApp sets in Frame are visible here.
        Headless.main(new String[] { "--appclassloader", "system", "--device", "device/device.xml",
                "com.se.main.SEWCSoccer" });
        waitFor(() -> current() == Frame.MAIN_MENU);
    }

    public static Displayable current() {
        return Display.getDisplay(Frame.SOCCER).getCurrent();
    }

    public static void keys(int... codes) throws Exception {
        DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        for (int code : codes) {
            display.keyPressed(code);
            display.keyReleased(code);
        }
        // Twice: a key that changes the screen queues one more event behind the first flush.
        for (int i = 0; i < 2; i++) {
            // Each round queues a task behind the pending events and waits up to five seconds for
            // it; await's result is not checked, so a timeout does not fail the call.
            CountDownLatch done = new CountDownLatch(1);
            Display.getDisplay(Frame.SOCCER).callSerially(done::countDown);
            done.await(5, TimeUnit.SECONDS);
        }
    }

    public static void tilt(String line) throws Exception {
        tilt.write((line + "\n").getBytes());
        tilt.flush();
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // Polls every 20 ms for up to ten seconds, then checks once more, so a condition that
        // never holds fails the assertion.
        while (!condition.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws Exception {
        // Only fields declared by the owner's own class are found, and the unchecked cast means a
        // wrong type shows up as ClassCastException where the caller assigns it.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }
}
