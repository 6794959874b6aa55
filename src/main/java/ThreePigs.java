/*
 * MIDlet entry point that creates one game canvas up front and shows it each time the platform
 * starts or resumes the app.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class ThreePigs extends MIDlet {
	private Display display;
	private GameCanvas gameCanvas;
	
	public ThreePigs() {
		display = Display.getDisplay(this);
		gameCanvas = new GameCanvas(this);
	}
	
	protected void startApp() {
		display.setCurrent(gameCanvas);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
		// Tells the application manager that the MIDlet has entered the destroyed state.
		notifyDestroyed();
	}
}
