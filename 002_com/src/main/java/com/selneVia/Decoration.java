/*
 * Draws two background clouds and two flapping birds over the game scene and scrolls them
 * leftward. The constructor scales the images to fractions of the screen and wraps each bird strip
 * in a two-frame Sprite. doPaint places everything at heights taken from the game canvas's ground
 * image, flips the bird frame and advances the birds on every call. Clouds advance only when
 * cloudMove is called, which MainGameCanvas does while a kid is flying.
 */
package com.selneVia;

import com.game.CommanFunctions;
import com.game.DinoJoyRide;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Decoration {

	DinoJoyRide md;
	int HH;
	int WW;
	int cloudMovement;
	int birdMovement;
	public Image cloud1;
	public Image cloud2;
	public Image bird[];
	public Sprite birdSprite[];
	int frameIndex;

	public Decoration(int WW, int HH, DinoJoyRide dinojoyride) {
		this.md = dinojoyride;
		this.HH = HH;
		this.WW = WW;

		bird = new Image[2];

		birdSprite = new Sprite[3];
		try {
			cloud1 = Image.createImage("/res/game/background/cloud_1.png");
			cloud2 = Image.createImage("/res/game/background/cloud_2.png");

			for (int i = 0; i < 2; i++) {
				bird[i] = Image.createImage("/res/game/background/bird/" + i + ".png");
				// The strip is scaled to an even width, so each bird sheet holds two whole frames of
				// half its width. This matches frameIndex toggling between 0 and 1.
				bird[i] = CommanFunctions.scale(bird[i], (WW * 20 / 100) / 4 * 2, (HH * 8) / 100);
				birdSprite[i] = new Sprite(bird[i], bird[i].getWidth() / 2, bird[i].getHeight());
			}
			cloud1 = CommanFunctions.scale(cloud1, (WW * 15) / 100, (HH * 10) / 100);
			cloud2 = CommanFunctions.scale(cloud2, (WW * 15) / 100, (HH * 8) / 100);
		} catch (Exception e) {
		}
		// Clouds start mid-screen and birds at the right edge, so the birds fly in from
		// off-screen.
		cloudMovement = WW / 2;
		birdMovement = WW;

	}

	public void doPaint(Graphics g) {
		// Both clouds share one offset, with the second 100 px to its right.
		g.drawImage(cloud1, cloudMovement, DinoJoyRide.md.mainCanvas.bg.getHeight() / 2, 0);
		g.drawImage(cloud2, cloudMovement + 100, DinoJoyRide.md.mainCanvas.bg.getHeight() / 2, 0);

		birdSprite[0].setRefPixelPosition(birdMovement, DinoJoyRide.md.mainCanvas.bg.getHeight() / 2);
		birdSprite[0].setFrame(frameIndex);
		birdSprite[0].paint(g);

		birdSprite[1].setRefPixelPosition(birdMovement + 100, DinoJoyRide.md.mainCanvas.bg.getHeight() / 4);
		birdSprite[1].setFrame(frameIndex);
		birdSprite[1].paint(g);

		// frameIndex alternates 0, 1, 0, so each bird shows both Sprite frames every two paints.
		if (frameIndex < 1) {
			frameIndex++;
		} else {
			frameIndex = 0;
		}
		birdMove();
	}

	public void cloudMove() {
		// Moves 5 px per call and wraps to the right edge once past -200; from 120 that takes 65
		// calls, ending at -205.
		if (cloudMovement < -200) {
			cloudMovement = WW;
		} else {
			cloudMovement -= 5;
		}
	}

	private void birdMove() {
		// Birds move 3 px per paint; starting from WW=240 they reach -303 after 181 paints and
		// then jump back to 240.
		if (birdMovement < -300) {
			birdMovement = WW;
		} else {
			birdMovement -= 3;
		}
	}
}
