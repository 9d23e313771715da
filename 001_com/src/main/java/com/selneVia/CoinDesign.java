/*
 * Ten coin sprites share one scroll offset. updateCoin moves that offset left by the game canvas's
 * speed on each tick. The pattern methods then draw all ten coins at their cells, measured from
 * that offset and spaced one gap apart. Once the whole pattern has passed the left edge, the
 * offset returns to 0, every coin is made visible again, and the canvas's ran is given a new
 * value.
 */
package com.selneVia;

import com.game.JoyRideMidlet;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Ten coins set out as a row or as a letter, scrolling in from the right. Once a pattern has left
 * the screen the next one is drawn at random.
 */
public class CoinDesign {
	public Coin[] coinobj;
	JoyRideMidlet md;
	int WW;
	int HH;
	int coinScroll;
	int gap;
	Random random = new Random();

	// Column and row of each of the ten coins.
	static final int[] ROW = { 0, 0, 1, 0, 2, 0, 3, 0, 4, 0, 5, 0, 6, 0, 7, 0, 8, 0, 9, 0 };
	/**
	 * Pairs here are read the same way as ROW; rows run from 0 to 5.
	 */
	static final int[] A = { 1, 0, 0, 1, 2, 1, 0, 2, 1, 2, 2, 2, 0, 3, 2, 3, 0, 4, 2, 4 };
	static final int[] F = { 0, 0, 1, 0, 2, 0, 3, 0, 0, 1, 0, 2, 1, 2, 2, 2, 0, 3, 0, 4 };
	static final int[] I = { 0, 0, 1, 0, 2, 0, 1, 1, 1, 2, 1, 3, 1, 4, 0, 5, 1, 5, 2, 5 };
	static final int[] H = { 0, 0, 0, 1, 0, 2, 0, 3, 1, 2, 2, 2, 3, 0, 3, 1, 3, 2, 3, 3 };
	static final int[] L = { 0, 0, 0, 1, 0, 2, 0, 3, 0, 4, 0, 5, 1, 5, 2, 5, 3, 5, 4, 5 };
	static final int[] T = { 0, 0, 1, 0, 2, 0, 3, 0, 4, 0, 2, 1, 2, 2, 2, 3, 2, 4, 2, 5 };

	public static class Coin {
		public Sprite coinSprite;
	}

	public CoinDesign(JoyRideMidlet md, int WW, int HH) {
		this.md = md;
		this.WW = WW;
		this.HH = HH;
		coinobj = new Coin[10];
		try {
			Image coin = Image.createImage("/res/game/coin.png");
			// One coin's height plus 2 pixels is the step between cells both ways: a 16-pixel coin
			// gives a gap of 18.
			gap = coin.getHeight() + 2;
			for (int i = 0; i < 10; i++) {
				coinobj[i] = new Coin();
				// The coin image is a strip of ten frames side by side, so each frame is a tenth
				// of its width.
				coinobj[i].coinSprite = new Sprite(coin, coin.getWidth() / 10, coin.getHeight());
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void updateCoin() {
		coinScroll -= md.gameCanvas.speed;
		// The pattern starts at x WW and is ten gaps wide, so it is reset only once all of it is
		// past the left edge. With WW 176 and gap 18 that happens when coinScroll drops below
		// -356.
		if (WW + coinScroll + 10 * gap < 0) {
			coinScroll = 0;
			for (int i = 0; i < 10; i++) {
				// This brings back any coin that was hidden during the pass, since Sprite.paint
				// draws nothing while a sprite is invisible.
				coinobj[i].coinSprite.setVisible(true);
			}
			// nextInt(7) gives 0 to 6, so ran is always 1 to 7.
			md.gameCanvas.ran = 1 + random.nextInt(7);
		}
	}

	private void drawPattern(Graphics g, int x, int y, int[] cells) {
		for (int i = 0; i < 10; i++) {
			Sprite coin = coinobj[i].coinSprite;
			// Row 2 lands on y and row 0 two gaps above it. ROW, all of whose coins are in row 0,
			// is therefore drawn at y - 2 * gap.
			coin.setPosition(x + coinScroll + cells[2 * i] * gap, y + (cells[2 * i + 1] - 2) * gap);
			coin.paint(g);
		}
	}

	public void simpleCoin(Graphics g, int x, int y) {
		drawPattern(g, x, y, ROW);
	}

	public void characterA(Graphics g, int x, int y) {
		drawPattern(g, x, y, A);
	}

	public void characterF(Graphics g, int x, int y) {
		drawPattern(g, x, y, F);
	}

	public void characterI(Graphics g, int x, int y) {
		drawPattern(g, x, y, I);
	}

	public void characterH(Graphics g, int x, int y) {
		drawPattern(g, x, y, H);
	}

	public void characterL(Graphics g, int x, int y) {
		drawPattern(g, x, y, L);
	}

	public void characterT(Graphics g, int x, int y) {
		drawPattern(g, x, y, T);
	}
}
