/*
 * A Graphics that records strings and images in call order so tests can inspect one frame. Every
 * other drawing call does nothing.
 */
package phone;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A Graphics that keeps the texts and images drawn on it.
 */
public class Screen extends Graphics {
	/**
	 * Duplicates are kept, and tests search the list with contains.
	 */
	public final List<String> texts = new ArrayList<String>();
	public final List<Image> images = new ArrayList<Image>();

	public void drawString(String s, int x, int y, int anchor) {
		texts.add(s);
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		images.add(img);
	}

	/**
	 * The whole source image is recorded, not just the drawn region.
	 */
	public void drawRegion(Image img, int sx, int sy, int w, int h, int t, int x, int y, int anchor) {
		images.add(img);
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
	}

	public void fillRect(int x, int y, int w, int h) {
	}

	public void drawRect(int x, int y, int w, int h) {
	}

	public void setColor(int rgb) {
	}

	public void setColor(int r, int g, int b) {
	}

	public void setFont(Font font) {
	}
}
