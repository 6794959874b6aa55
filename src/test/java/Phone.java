import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

/**
 * Starts the ThreePigs MIDlet in MicroEmulator, in-process and headless, and drives the GameCanvas
 * it shows the way the phone does: a key press, then a paint on a 240x320 off-screen image.
 */
final class Phone {
    static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, FIRE = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4;
    static final int STAR = 42, POUND = 35;

    final GameCanvas canvas;
    private final Graphics graphics = Image.createImage(240, 320).getGraphics();

    private Phone(GameCanvas canvas) {
        this.canvas = canvas;
    }

    static Phone start() throws InterruptedException {
        System.setProperty("java.awt.headless", "true");
        GameCanvas.game = null;
        Headless.main(new String[] {"--appclassloader", "system", "--resizableDevice", "240", "320", "ThreePigs"});
        for (int i = 0; i < 200; i++) {
            if (GameCanvas.game != null && Display.getDisplay(GameCanvas.game).getCurrent() instanceof GameCanvas) {
                return new Phone((GameCanvas) Display.getDisplay(GameCanvas.game).getCurrent());
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the MIDlet showed no GameCanvas");
    }

    /** One frame: the paint that the game's own loop asks for every tick. */
    void paint() {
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
            canvas.keyPressed(key);
            paint();
        }
    }

    /** Paints until the canvas reaches the state, failing after the given number of frames. */
    void paintUntil(int state, int frames) {
        for (int i = 0; i < frames && state() != state; i++) {
            paint();
        }
        if (state() != state) {
            throw new AssertionError("state " + state() + " after " + frames + " frames, not " + state);
        }
    }

    int state() {
        return (Integer) get("cursorRow");
    }

    /** Reads a field of the canvas, private or static, as the game left it. */
    Object get(String name) {
        try {
            java.lang.reflect.Field field = GameCanvas.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(canvas);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    int getInt(String name) {
        return (Integer) get(name);
    }

    /** From the sound prompt (music off) through the logo and the title to the main menu. */
    static Phone atMainMenu() throws InterruptedException {
        Phone phone = start();
        phone.paint();
        phone.press(RIGHT_SOFT);
        phone.paintUntil(2, 200);
        phone.paint(5);
        phone.press(FIRE);
        phone.paintUntil(3, 50);
        return phone;
    }
}
