package com.selneVia;

import com.game.CommanFunctions;
import com.game.JoyRideMidlet;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * What stands in the player's way: a box from level 2 and a drum a whole screen behind it from
 * level 4, on the ground, and from levels 6, 8 and 9 a row each of tall hurdles, all rows at the
 * height that hurdleChanger picks (top, middle or ground).
 */
public class hurdle {
	JoyRideMidlet md;
	int WW;
	int HH;
	public int boxX;
	public int hurdleX;
	public int hurdleX1;
	public int hurdleX2;
	public int hurdleChanger;
	public Sprite boxSprite;
	public Sprite drumSprite;
	public Sprite[] hurdleSprite;
	public Sprite[] hurdleSprite1;
	public Sprite[] hurdleSprite2;

	public hurdle(JoyRideMidlet md, int WW, int HH) {
		this.md = md;
		this.WW = WW;
		this.HH = HH;
		try {
			boxSprite = new Sprite(CommanFunctions.scale(Image.createImage("/res/game/hurdle/box.png"),
					(WW * 10) / 100, (HH * 12) / 100));
			drumSprite = new Sprite(CommanFunctions.scale(Image.createImage("/res/game/hurdle/drum.png"),
					(WW * 12) / 100, (HH * 15) / 100));
			Image row = CommanFunctions.scale(Image.createImage("/res/game/hurdle/hurdle.png"),
					(WW * 8) / 100, (HH * 30) / 100);
			hurdleSprite = new Sprite[] { new Sprite(row), new Sprite(row), new Sprite(row) };
			hurdleSprite1 = new Sprite[] { new Sprite(row), new Sprite(row), new Sprite(row) };
			hurdleSprite2 = new Sprite[] { new Sprite(row), new Sprite(row), new Sprite(row) };
		} catch (IOException e) {
			e.printStackTrace();
		}
		setPosition();
	}

	/**
	 * Puts every hurdle back past the right edge, and the rows at the next of their heights.
	 */
	public void setPosition() {
		boxX = WW;
		hurdleX = WW + WW / 2;
		hurdleX1 = hurdleX + 100;
		hurdleX2 = hurdleX1 + 100;
		hurdleChanger = (hurdleChanger + 1) % 3;
	}

	public void doPaint(Graphics g) {
		int speed = md.gameCanvas.speed;
		// Where the running player's feet are.
		int ground = HH - md.gameCanvas.bgOther[0].getHeight() + 12 + md.gameCanvas.player.getHeight();
		int rowY = new int[] { 10, HH / 3, ground - hurdleSprite[0].getHeight() }[hurdleChanger];
		boxSprite.setPosition(boxX, ground - boxSprite.getHeight());
		boxSprite.paint(g);
		if (LevelSelection.level >= 4) {
			drumSprite.setPosition(boxX + WW, ground - drumSprite.getHeight());
			drumSprite.paint(g);
		}
		// The box comes back once the drum behind it has left too.
		boxX -= speed;
		if (boxX + WW + drumSprite.getWidth() < 0) {
			boxX = WW;
		}
		if (LevelSelection.level > 5) {
			hurdleX = CommanFunctions.scrollSprite(g, hurdleSprite[hurdleChanger], hurdleX, rowY, speed, WW);
		}
		if (LevelSelection.level > 7) {
			hurdleX1 = CommanFunctions.scrollSprite(g, hurdleSprite1[hurdleChanger], hurdleX1, rowY, speed, WW);
		}
		if (LevelSelection.level > 8) {
			hurdleX2 = CommanFunctions.scrollSprite(g, hurdleSprite2[hurdleChanger], hurdleX2, rowY, speed, WW);
		}
	}
}
