/*
 * Runs the ThreePigs MIDlet in a headless emulator for the tests. start resets GameCanvas's
 * mutable statics to their first values, launches the emulator with an in-memory record store, and
 * waits until a GameCanvas is shown; restart does the same inside the running emulator, keeping
 * its store. Every key and paint is handed to the emulator's event thread through serially, which
 * waits for it and rethrows what it threw, so test steps and the game's own paints never overlap.
 * Fields are read by reflection and records straight from the store, and toMainMenu walks the
 * start screens to state 3.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/**
 * Starts the ThreePigs MIDlet in MicroEmulator, in-process and headless, and drives the GameCanvas
 * it shows the way the phone does: a key press, then a paint on a 240x320 off-screen image.
 */
final class Phone {
    /**
     * Key codes as passed to keyPressed: negative codes for the soft keys, fire and arrows, and
     * character codes for star (42) and pound (35).
     */
    static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, FIRE = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4;
    static final int STAR = 42, POUND = 35;

    final GameCanvas canvas;
    /**
     * Read when the Phone is built, after shown has seen GameCanvas.game set, so each Phone holds
     * the MIDlet of its own run.
     */
    private final ThreePigs midlet = GameCanvas.game;
    private final Display display = Display.getDisplay(midlet);
    /**
     * Every frame is drawn onto this one 240x320 image, the same size as the device given to the
     * emulator.
     */
    private final Graphics graphics = Image.createImage(240, 320).getGraphics();

    private Phone(GameCanvas canvas) {
        this.canvas = canvas;
    }

    /** GameCanvas keeps its state in static fields: each start begins from their first values. */
    private static Map<Field, Object> firstStatics;

    static Phone start() throws InterruptedException {
        // Headless AWT lets the emulator run without opening a window.
        System.setProperty("java.awt.headless", "true");
        // Statics are reset before launch; otherwise the new canvas would see the values the last
        // test left.
        resetStatics();
        // Arguments: an in-memory record store, MIDlet classes from the system class loader, a
        // 240x320 device, and the MIDlet class to start.
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "--resizableDevice", "240", "320", "ThreePigs"});
        return shown();
    }

    /** Ends the MIDlet and starts it anew in the same emulator, so on the same record store. */
    Phone restart() throws InterruptedException {
        // The old MIDlet is destroyed before the reset, so the new instance starts from first
        // values whatever destroyApp leaves behind; initMIDlet then starts it again.
        GameCanvas.game.destroyApp(true);
        resetStatics();
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        return shown();
    }

    private static void resetStatics() {
        try {
            // The snapshot is taken once, at the first start, from GameCanvas's static non-final
            // fields; every later reset copies from it.
            if (firstStatics == null) {
                firstStatics = new HashMap<>();
                for (Field field : GameCanvas.class.getDeclaredFields()) {
                    // Static finals are skipped: Field.set cannot write them, and constants need
                    // no reset.
                    if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                        field.setAccessible(true);
                        // Arrays are copied deeply so the game's writes into them cannot alter the
                        // snapshot.
                        firstStatics.put(field, copy(field.get(null)));
                    }
                }
            }
            for (Map.Entry<Field, Object> entry : firstStatics.entrySet()) {
                // Each reset hands out a fresh copy too, so one run's writes into arrays never
                // reach the next run.
                entry.getKey().set(null, copy(entry.getValue()));
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Object copy(Object value) {
        // Non-arrays are returned as they are (primitives arrive boxed); arrays are rebuilt
        // element by element, recursing into nested ones such as int[][].
        if (value == null || !value.getClass().isArray()) {
            return value;
        }
        int length = Array.getLength(value);
        Object copy = Array.newInstance(value.getClass().getComponentType(), length);
        for (int i = 0; i < length; i++) {
            Array.set(copy, i, copy(Array.get(value, i)));
        }
        return copy;
    }

    private static Phone shown() throws InterruptedException {
        // Polls up to 200 times at 50 ms, ten seconds, until the MIDlet exists and its display
        // shows a GameCanvas.
        for (int i = 0; i < 200; i++) {
            if (GameCanvas.game != null && Display.getDisplay(GameCanvas.game).getCurrent() instanceof GameCanvas) {
                return new Phone((GameCanvas) Display.getDisplay(GameCanvas.game).getCurrent());
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the MIDlet showed no GameCanvas");
    }

    /**
     * One frame, as the game's own loop asks for every tick. It runs on the emulator's event
     * thread, in turn with the key events and the paints that the emulator makes itself.
     */
    void paint() {
        serially(this::paintHere);
    }

    /** The same frame, for an action already running on the event thread. */
    void paintHere() {
        // Calls paint directly, so the caller must already be on the event thread; paint() and
        // PlayTest's throw loop use it from inside serially.
        canvas.paint(graphics);
    }

    void paint(int frames) {
        for (int i = 0; i < frames; i++) {
            paint();
        }
    }

    /** A key press, then the frame that draws its result. */
    void press(int... keys) {
        for (int key : keys) {
            // Each key runs on the event thread like a real press, and one frame then draws what
            // it changed.
            serially(() -> canvas.keyPressed(key));
            // A key that ended the MIDlet leaves no context for it, so the remaining keys and
            // frames are skipped.
            if (MIDletBridge.getMIDletContext(midlet) == null) {
                return; // the key ended the MIDlet
            }
            paint();
        }
    }

    /** Runs the action on the emulator's event thread, between two of its paints. */
    void serially(Runnable action) {
        // This one-element array carries the action's failure from the event thread back to the
        // caller.
        Throwable[] thrown = new Throwable[1];
        CountDownLatch done = new CountDownLatch(1);
        // callSerially queues the action behind pending events and paints, and the latch makes
        // this method wait until it has run.
        display.callSerially(() -> {
            try {
                action.run();
            } catch (Throwable t) {
                thrown[0] = t;
            } finally {
                done.countDown();
            }
        });
        try {
            // The ten-second limit turns an event thread that never runs the action into a test
            // failure instead of a hang.
            if (!done.await(10, TimeUnit.SECONDS)) {
                throw new AssertionError("the emulator's event thread did not run the action");
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Runtime exceptions are rethrown as they are; errors, including failed assertions inside
        // the action, come back wrapped in an AssertionError.
        if (thrown[0] instanceof RuntimeException) {
            throw (RuntimeException) thrown[0];
        }
        if (thrown[0] != null) {
            throw new AssertionError(thrown[0]);
        }
    }

    /** Paints until the canvas reaches the state, failing after the given number of frames. */
    void paintUntil(int state, int frames) {
        // The state is checked before each frame, so nothing is painted if it already holds; the
        // final check reports where painting stopped.
        for (int i = 0; i < frames && state() != state; i++) {
            paint();
        }
        if (state() != state) {
            throw new AssertionError("state " + state() + " after " + frames + " frames, not " + state);
        }
    }

    int state() {
        // The field is unboxed, so screenState must be an int.
        return (Integer) get("screenState");
    }

    /** Reads a field of the canvas, private or static, as the game left it. */
    Object get(String name) {
        try {
            Field field = GameCanvas.class.getDeclaredField(name);
            // setAccessible opens private fields; for a static field, get ignores the canvas
            // argument.
            field.setAccessible(true);
            return field.get(canvas);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    int getInt(String name) {
        return (Integer) get(name);
    }

    /** Record n of the record store "ThreePigs", as the game wrote it: a 4-byte big-endian int. */
    static int record(int n) throws Exception {
        // The store is opened without creating it, so this fails if the game never saved; each
        // call closes its own handle.
        RecordStore store = RecordStore.openRecordStore("ThreePigs", false);
        try {
            // For example, the bytes 0, 0, 4, 176 read as 4 * 256 + 176 = 1200.
            return new DataInputStream(new ByteArrayInputStream(store.getRecord(n))).readInt();
        } finally {
            store.closeRecordStore();
        }
    }

    /** From the sound prompt (music off) through the logo and the title to the main menu. */
    static Phone atMainMenu() throws InterruptedException {
        return start().toMainMenu();
    }

    Phone toMainMenu() {
        // Paints the sound prompt and declines music with the right soft key, paints through the
        // logo to the title (state 2), then after five frames presses FIRE to reach the menu
        // (state 3).
        paint();
        press(RIGHT_SOFT);
        paintUntil(2, 200);
        paint(5);
        press(FIRE);
        paintUntil(3, 50);
        return this;
    }
}
