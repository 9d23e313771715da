/*
 * The pickup is scaled to 15 percent of the screen each way and stands on the ground line. It
 * moves left at the game speed and starts again at x 400 after leaving the screen.
 */
package com.selneVia;

import com.game.CommanFunctions;
import com.game.JoyRideMidlet;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The bike pickup, on the ground where the running player takes it.
 */
public class PlayerBike {
	JoyRideMidlet md;
	int HH;
	public Sprite bikeSprite;
	public int bikeX = 400;

	public PlayerBike(JoyRideMidlet md, int WW, int HH) {
		this.md = md;
		this.HH = HH;
		try {
			bikeSprite = new Sprite(CommanFunctions.scale(Image.createImage("/res/game/bike.png"),
					(WW * 15) / 100, (HH * 15) / 100));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void doPaint(Graphics g) {
		// The ground line is the same formula that hurdle uses: the screen height minus the first
		// bgOther image's height, plus 12 and the player's height. The bike's bottom edge is
		// placed on it.
		int ground = HH - md.gameCanvas.bgOther[0].getHeight() + 12 + md.gameCanvas.player.getHeight();
		bikeX = CommanFunctions.scrollSprite(g, bikeSprite, bikeX, ground - bikeSprite.getHeight(),
				md.gameCanvas.speed, 400);
	}
}
