/*
 * The pickup is scaled to a tenth of the screen each way and drawn a fifth of the way down. It
 * moves left at the game speed and returns to x 400 once it is fully off the left edge.
 */
package com.selneVia;

import com.game.CommanFunctions;
import com.game.JoyRideMidlet;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The speed boost pickup, high enough that only a flying player takes it.
 */
public class MaintainSpeed {
	JoyRideMidlet md;
	int HH;
	public Sprite speedSprite;
	/**
	 * 400 is past the right edge of a 176-wide screen, so the pickup first comes in from off
	 * screen.
	 */
	public int speedX = 400;

	public MaintainSpeed(JoyRideMidlet md, int WW, int HH) {
		this.md = md;
		this.HH = HH;
		try {
			speedSprite = new Sprite(CommanFunctions.scale(Image.createImage("/res/game/speed.png"),
					(WW * 10) / 100, (HH * 10) / 100));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void doPaint(Graphics g) {
		speedX = CommanFunctions.scrollSprite(g, speedSprite, speedX, HH / 5, md.gameCanvas.speed, 400);
	}
}
