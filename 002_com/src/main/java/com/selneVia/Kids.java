/*
 * Animates the active kid through idle, run, jump and fly phases, using three sets of twelve frame
 * images. Boolean flags pick the phase, and setkidPosition turns the chosen flag into a frame
 * range. doPaint draws the current frame and then calls update, which moves the kid and flips
 * flags as each phase ends. update also writes to the game canvas: the top of a jump sets its
 * dragonShoot flag. After a landing and a pause it calls setData and moves imageCounter on to the
 * next kid set.
 */
package com.selneVia;

import com.game.CommanFunctions;
import com.game.DinoJoyRide;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Kids {
	int HH;
	int WW;
	/**
	 * Indexed as kid[set][frame]: three sets of twelve frames, with imageCounter choosing the set.
	 */
	public Image kid[][];
	public boolean kidsJump;
	public boolean kidsIdle;
	public boolean kidsFly;
	public boolean kidsRun;
	public boolean shoot;
	int min, max;
	int kidsCordX, kidsCordY;
	int kidX;
	boolean afterFly;

	public Kids(int WW, int HH) {
		this.WW = WW;
		this.HH = HH;
		kid = new Image[3][12];
		try {
			for (int j = 0; j < 3; j++) {
				for (int i = 0; i < 12; i++) {
					kid[j][i] = Image.createImage("/res/game/dragonKids/" + j + "/kid/" + i + ".png");
					// Only screens 240 px tall or less get scaled frames; taller screens use the
					// images at their loaded size.
					if (HH <= 240) {
						kid[j][i] = CommanFunctions.scale(kid[j][i], (WW * 7) / 100, (HH * 11) / 100);
					}
				}
			}
		} catch (Exception e) {

		}
		kidsIdle = true;
		setkidPosition();
		kidX = 10;
	}

	public void setkidPosition() {
		// Ranges are half-open, so idle shows 0-1, jump 2-5, fly 6-7 and run 8-10. Idle is tested
		// first and wins if several flags are set, so callers clear kidsIdle before calling, as
		// setkidRun does.
		if (kidsIdle) {
			min = 0;
			max = 2;
			frame = min;
		} else if (kidsJump) {
			min = 2;
			max = 6;
			frame = min;
		} else if (kidsFly) {
			min = 6;
			max = 8;
			frame = min;
		} else if (kidsRun) {
			min = 8;
			max = 11;
			frame = min;
		}
	}

	int frame, frameCount;
	int imageCounter = 0;
	boolean kidsDown;
	boolean kidUp;
	int downCounter;

	public void doPaint(Graphics g) {
		// The wrap happens before drawing, so frame max itself is never drawn; a run cycles 8, 9,
		// 10, 8.
		if (frame == max)
			frame = min;
		if (frameCount == 4)
			frameCount = 0;
		g.drawImage(kid[imageCounter][frame], kidsCordX, kidsCordY, 0);
		frame++;
		frameCount++;
		update();
	}

	private void update() {
		if (kidsRun) {
			// The run ends just past the dragon. With WW=240, maintainX is 48 and half the shoot
			// image is 22, so the limit is 80; starting from x 10, the kid crosses it after 24
			// paints, at 82.
			kidsCordX += 3;
			if (kidsCordX > (DinoJoyRide.md.mainCanvas.maintainX
					+ DinoJoyRide.md.mainCanvas.dragonShoot1.getWidth() / 2 + 10)) {
				kidsRun = false;
				kidsIdle = true;
				setkidPosition();
			}
		}
		if (kidsJump) {
			// The kid rises 3 px per paint until it is above ground height plus half a kid. From
			// then on every paint sets dragonShoot until drawDragon clears kidsJump.
			if (kidsCordY < DinoJoyRide.md.mainCanvas.bg.getHeight() + kid[1][1].getHeight() / 2) {
				DinoJoyRide.md.mainCanvas.dragonShoot = true;
			} else {
				System.out.println("" + kidsDown);
				kidsCordY -= 3;
			}
		}
		if (kidsFly) {
			// The descent begins once the first background tile has scrolled past distance minus
			// 150; for a distance of 300 that is bgCordX1 < -150.
			if (DinoJoyRide.md.mainCanvas.bgCordX1 < -(DinoJoyRide.md.mainCanvas.distance - 150)) {
				kidsDown = true;
			}
			if (kidUp) {
				if (kidsCordY < kid[1][1].getHeight() * 2) {
					System.out.println("BG Change Value" + DinoJoyRide.md.mainCanvas.bgCordX1);
					kidUp = false;
				} else {
					kidsCordY -= 4;
				}
			}
			if (kidsDown) {
				// The landing height is the same formula setData uses for the starting Y, so the
				// kid comes down where it began.
				if (kidsCordY < DinoJoyRide.md.mainCanvas.bg.getHeight()
						+ DinoJoyRide.md.mainCanvas.dragonIdle.getHeight() / 2 + kid[0][0].getHeight() / 2) {
					kidsCordY += 4;
				} else {
					kidsIdle = true;
					kidsJump = false;
					kidsDown = false;
					setkidPosition();
					kidsFly = false;
					afterFly = true;
				}
			}
		}
		if (afterFly) {
			System.out.println("Down Counter " + downCounter);
			// The counter rises to 26 and is cleared on the following call, so the score stays
			// visible for 27 paints before the scene resets.
			if (downCounter > 25) {
				DinoJoyRide.md.mainCanvas.setData();
				afterFly = false;
				downCounter = 0;
				// imageCounter cycles 0, 1, 2, 0, choosing both the next kid's frames and which
				// score calculateValue writes.
				if (imageCounter >= 2) {
					imageCounter = 0;
				} else {
					imageCounter++;
				}
			} else {
				downCounter++;
			}
		}
	}
}
