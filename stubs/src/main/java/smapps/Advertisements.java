// Stand-in for the smapps ad service, which is not part of this project. It draws no ads, and
// drawFullScreenAdd answers false, so a canvas skips the full-screen ad step at once.
package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class Advertisements {
	public static int skipAddCode = 0;
	private static Advertisements instance;

	/**
	 * One instance serves every canvas; each paint registers its own listener again.
	 */
	public static Advertisements getInstanse(MIDlet midlet, int width, int height,
			AdvertisementsListner listner, Canvas canvas, String isRFWP) {
		if (instance == null) {
			instance = new Advertisements();
		}
		return instance;
	}

	public void setAdvertisementsListner(AdvertisementsListner listner) {
	}

	public void drawAdds(Graphics g, int x, int y) {
	}

	public void setShowFullScreenAdd(boolean show) {
	}

	public void setAddSelectedColor(int color) {
	}

	public boolean drawFullScreenAdd(Graphics g) {
		return false;
	}

	public void pointerPressed(int x, int y) {
	}

	public void keyPressed(int keyCode) {
	}

	public void selectAdds(boolean top, boolean bottom) {
	}
}
