/*
 * The static level is the level being played. It is set here when a level starts and read by
 * hurdle when it draws. chosen is the cursor cell, and levelMngr's highest level decides which
 * cells are open. Keys and touches both go through startLevel, which ignores locked levels.
 */
package com.selneVia;

import com.game.JoyRideMidlet;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The level screen: levels 1 to 9 in a grid of three by three, those not yet reached locked.
 * Level 9 is the last that the game tells apart.
 */
public class LevelSelection {
	public static int level = 1;
	public LevelManager levelMngr;
	JoyRideMidlet md;
	int WW;
	int HH;
	int cellW;
	int cellH;
	int chosen = 1;
	Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	public LevelSelection(JoyRideMidlet md, int WW, int HH) {
		this.md = md;
		this.WW = WW;
		this.HH = HH;
		cellW = WW / 4;
		cellH = HH / 6;
		levelMngr = new LevelManager();
	}

	/**
	 * The grid is centred. With WW 176, cellW is 44 and the left edge is 88 - 66 = 22, so level 5,
	 * in column 1, starts at x 66.
	 */
	int cellX(int lvl) {
		return WW / 2 - cellW * 3 / 2 + ((lvl - 1) % 3) * cellW;
	}

	/**
	 * With HH 220, cellH is 36 and the top is 110 - 54 = 56, so level 5, in row 1, starts at y 92.
	 */
	int cellY(int lvl) {
		return HH / 2 - cellH * 3 / 2 + ((lvl - 1) / 3) * cellH;
	}

	public void doPaint(Graphics g) {
		g.setFont(font);
		for (int i = 1; i <= 9; i++) {
			g.setColor(i <= levelMngr.getLevel() ? 0xffd700 : 0x808080);
			g.fillRect(cellX(i) + 2, cellY(i) + 2, cellW - 4, cellH - 4);
			g.setColor(0);
			g.drawString(i <= levelMngr.getLevel() ? "" + i : "Locked", cellX(i) + cellW / 2,
					cellY(i) + cellH / 2 + font.getHeight() / 2, Graphics.HCENTER | Graphics.BASELINE);
			if (i == chosen) {
				g.setColor(0xffffff);
				g.drawRect(cellX(i), cellY(i), cellW - 1, cellH - 1);
			}
		}
		// On the phone that isNokiaAsha501 detects, no back image is drawn and no touch reaches
		// one; that phone goes back through a command.
		if (!JoyRideMidlet.isNokiaAsha501()) {
			g.drawImage(md.gameCanvas.back, WW - md.gameCanvas.back.getWidth(),
					HH - md.gameCanvas.back.getHeight(), 0);
		}
	}

	public void keyPressed(int keyCode) {
		// Two of the codes move the cursor, which is kept between 1 and 9. -5 starts the chosen
		// level and -7 returns to the menu.
		if (keyCode == -3 && chosen > 1) {
			chosen--;
		} else if (keyCode == -4 && chosen < 9) {
			chosen++;
		} else if (keyCode == -5) {
			startLevel(chosen);
		} else if (keyCode == -7) {
			md.callMainCanvas();
		}
	}

	public void pointerPressed(int x, int y) {
		for (int i = 1; i <= 9; i++) {
			// The bounds are strict, so a touch on a cell's edge starts nothing.
			if (x > cellX(i) && x < cellX(i) + cellW && y > cellY(i) && y < cellY(i) + cellH) {
				chosen = i;
				startLevel(i);
			}
		}
		if (x > WW - md.gameCanvas.back.getWidth() && y > HH - md.gameCanvas.back.getHeight()
				&& !JoyRideMidlet.isNokiaAsha501()) {
			md.callMainCanvas();
		}
	}

	/**
	 * A level that has been reached starts with its speed and its music.
	 */
	private void startLevel(int lvl) {
		// level is stored before the game canvas is reset, so the calls after it see the new
		// value.
		if (lvl <= levelMngr.getLevel()) {
			level = lvl;
			md.gameCanvas.refresh();
			md.gameCanvas.comeToGameScreen();
			md.gameCanvas.screen = md.gameCanvas.gameScreen;
		}
	}
}
