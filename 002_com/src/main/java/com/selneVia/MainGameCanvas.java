/*
 * Runs the game screen. A force line swings back and forth until the player presses; the kid then
 * runs to the dragon, jumps and is launched, and the scenery scrolls by a distance taken from the
 * line's locked position. A timer repaints every 100 ms, and each paint draws the scene and
 * advances its state: background, force line, ads, dragon, decoration, kids and scores. Key code
 * -5 or a touch first starts the run and calls calculateValue, then a second press starts the
 * jump. Kids calls setData after each landing, and key -7 cancels the timer and leaves the screen.
 */
package com.selneVia;

import com.game.CommanFunctions;
import com.game.DinoJoyRide;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public class MainGameCanvas extends Canvas implements AdvertisementsListner, CommandListener {
	public DinoJoyRide md;

	public Image green, pink, vollet;
	public Image markerBg;
	public Image bg;
	public Image bgforGround1;
	public Image bgforGround2;

	public Image dragonIdle;

	public Image dragonShoot1;
	public Image dragonShoot2;

	private int WW;
	private int HH;
	private int bgCordY1;

	private int bgCordY2;
	private int bgCordY3;

	private int dragony;
	private int screen;
	private int gameScreen;
	private Kids kids;
	private Timer timer;
	GameAnimation gameAnimation;
	public boolean dragonShoot;

	public Decoration decoration;
	public int scoreGreen;
	public int scoreVollet;
	public int scorePink;
	public int scoreYellow;
	public int maintainX;
	float angle = 45;
	int linescaleX, linescaleX1;
	int lineScaleY, lineScaleY1;
	int x, y, x1, y1, x2, y2;
	int scaleCal;
	Font f3;
	public Advertisements advertisements;
	private Command backCommand;
	int scoreAnimationX1;
	int scoreAnimationY1;
	int scaleCalY;

	public MainGameCanvas(DinoJoyRide dinoJoyRide) {
		setFullScreenMode(true);
		md = dinoJoyRide;
		WW = getWidth();
		HH = getHeight();
		markerScaleY = 40;
		loadImages();
		scaleImages();
		decoration = new Decoration(WW, HH, dinoJoyRide);
		advertisements = Advertisements.getInstanse(dinoJoyRide, WW, HH, this, this, DinoJoyRide.isRFWP);
		kids = new Kids(WW, HH);
		// The dragon's base x, at 20% of the width (48 on a 240 px screen); Kids ends the run
		// relative to it.
		maintainX = (WW * 20) / 100;

		f3 = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
		StartTimer();
		if (HH > 240) {
			// Vertical position of the marker image drawn under the force line.
			lineScaleY = 230;
		} else {
			lineScaleY = 165;
		}
		x = 166;
		y = 200;
		x1 = 166;
		y1 = 166;
		x2 = 200;
		y2 = 200;
		// setData reads image sizes and kids.kid, so it must run after loadImages, scaleImages and
		// the Kids constructor.
		setData();
		if (DinoJoyRide.isNokiaAsha501()) {
			backCommand = new Command("BACK", Command.BACK, 1);
			addCommand(backCommand);
			setCommandListener(this);
		}
	}

	/**
	 * The four background tiles sit one screen width apart, so scrolling left can cover four
	 * screens of scenery.
	 */
	int bgCordX1, bgCordX2, bgCordX3, bgCordX4;

	public void setData() {
		bgCordX1 = 0;
		bgCordX2 = WW;
		bgCordX3 = WW * 2;
		bgCordX4 = WW * 3;

		// Example for HH=320: the ground image is 160 tall, giving bgCordY1=140; the far layer is
		// 80 tall, so bgCordY2=80 and bgCordY3=320-80-85+10=165.
		bgCordY1 = HH - (bg.getHeight() + 20);
		bgCordY2 = bgforGround2.getHeight();
		bgCordY3 = HH - bg.getHeight() / 2 - (bgforGround2.getHeight() + 5) + 10;

		dragony = bgforGround1.getHeight();

		kids.kidsCordX = 10;
		kids.kidsCordY = bg.getHeight() + dragonIdle.getHeight() / 2 + kids.kid[0][0].getHeight() / 2;
		touchCounter = 0;
		acceleration = false;
		dragonX = 0;
		// (x, y) is the fixed end of the force line. The moving end (linex, lineY) starts at (x1,
		// y1) and swings between that point and (x2, y2) in drawBackground.
		x = 166 - scaleCal;
		if (HH > 240) {
			y = 265;
			y1 = 230;
		} else {
			y = 200 + scaleCalY;
			y1 = 166 + scaleCalY;
			y2 = 200 + scaleCalY;
		}
		x1 = 166 - scaleCal;
		x2 = 200 - scaleCal;
		linex = x1;
		lineY = y1;
		// The floating score starts one dragon height above the bottom and rises 5 px per paint in
		// drawDragon.
		scoreAnimationY1 = HH - dragonShoot1.getHeight();
	}

	public void StartTimer() {
		// The null check means only one timer and task are scheduled on this canvas at a time.
		if (timer == null) {
			timer = new Timer();
			gameAnimation = new GameAnimation(this);
			// The first run is immediate. Ticks only repaint, so all game state advances from
			// inside paint.
			timer.schedule(gameAnimation, 0, 100);
		}
	}

	protected void paint(Graphics g) {
		advertisements.setAdvertisementsListner(this);
		if (screen == gameScreen) {
			g.setColor(0, 191, 255);
			g.fillRect(0, -100, WW, HH);
			// Drawn back to front. drawDragon runs before drawDragonKids because it can switch the
			// kid into flight, so the kid's paint in the same frame already sees the new state.
			drawBackground(g);
			advertisements.drawAdds(g, 0, 0);
			advertisements.setShowFullScreenAdd(false);
			drawDragon(g);
			decoration.doPaint(g);
			drawDragonKids(g);
			drawScore(g);

			if (!DinoJoyRide.isNokiaAsha501())
				g.drawImage(
						DinoJoyRide.md.canvas.back,
						WW - DinoJoyRide.md.canvas.back.getWidth(),
						HH - DinoJoyRide.md.canvas.back.getHeight(), 0);
		}

	}

	private void loadImages() {
		try {
			bg = Image.createImage("/res/game/background/ground.png");
			bgforGround1 = Image.createImage("/res/game/background/farground_0.png");
			bgforGround2 = Image.createImage("/res/game/background/farground_1.png");

			dragonIdle = Image.createImage("/res/game/dragon/idle_0.png");

			dragonShoot1 = Image.createImage("/res/game/dragon/shoot_0.png");
			dragonShoot2 = Image.createImage("/res/game/dragon/shoot_1.png");

			markerBg = Image.createImage("/res/game/markerBg.png");

			pink = Image.createImage("/res/game/dragonKids/1/kid/0.png");
			green = Image.createImage("/res/game/dragonKids/0/kid/0.png");
			vollet = Image.createImage("/res/game/dragonKids/2/kid/0.png");

		} catch (Exception e) {
		}
	}

	private void scaleImages() {
		bg = CommanFunctions.scale(bg, WW, (HH * 50) / 100);
		bgforGround1 = CommanFunctions.scale(bgforGround1, WW, (HH * 50) / 100);
		bgforGround2 = CommanFunctions.scale(bgforGround2, WW, (HH * 25) / 100);

		dragonIdle = CommanFunctions.scale(dragonIdle, (WW * 19) / 100, (HH * 31) / 100);

		dragonShoot1 = CommanFunctions.scale(dragonShoot1, (WW * 19) / 100,
				(HH * 31) / 100);
		dragonShoot2 = CommanFunctions.scale(dragonShoot2, (WW * 19) / 100,
				(HH * 31) / 100);

	}

	private void drawBackground(Graphics g) {
		g.drawImage(bg, bgCordX1, bgCordY1, 0);
		g.drawImage(bgforGround1, bgCordX1, bgCordY2, 0);
		g.drawImage(bgforGround2, bgCordX1, bgCordY3, 0);

		g.drawImage(bg, bgCordX2, bgCordY1, 0);
		g.drawImage(bgforGround1, bgCordX2, bgCordY2, 0);
		g.drawImage(bgforGround2, bgCordX2, bgCordY3, 0);

		g.drawImage(bg, bgCordX3, bgCordY1, 0);
		g.drawImage(bgforGround1, bgCordX3, bgCordY2, 0);
		g.drawImage(bgforGround2, bgCordX3, bgCordY3, 0);

		g.drawImage(bg, bgCordX4, bgCordY1, 0);
		g.drawImage(bgforGround1, bgCordX4, bgCordY2, 0);
		g.drawImage(bgforGround2, bgCordX4, bgCordY3, 0);

		if (!kids.kidsFly && !kids.afterFly) {
			g.drawLine(x, y, linex, lineY);

		}
		if (!acceleration) {
			System.out.println("Line X " + linex + "Linre Y" + lineY);
			g.setFont(f3);
			// The end moves 5 px diagonally per paint until it is past (x2, y2), then back until
			// it is before (x1, y1). On small screens, with scaleCal and scaleCalY at 0, it goes
			// from 166 to 201 in 7 steps and back to 161 in 8. The hint text shows only on the
			// outward half.
			if (line) {
				if (linex < x1 & lineY < y1) {
					line = false;
				} else {
					linex -= 5;
					lineY -= 5;
				}
			} else {
				if (!kids.kidsFly && !kids.afterFly) {
					g.drawString("Press Ok or Touch to set the Force", WW / 2, HH / 2, Graphics.HCENTER
							| Graphics.BASELINE);
				}
				if (linex > x2 && lineY > y2) {
					line = true;
				} else {
					linex += 5;
					lineY += 5;
				}
			}
		}
		if (!kids.kidsFly && !kids.afterFly) {

			// Both branches draw the marker at the same spot.
			if (HH > WW) {

				g.drawImage(markerBg, x - 5, lineScaleY - 5, 0);
			} else {
				g.drawImage(markerBg, (x - 5), lineScaleY - 5, 0);
			}

		}
	}

	private void drawDragon(Graphics g) {
		// dragonShoot is set by Kids at the top of the jump. The first paint shows shoot frame 1;
		// the second shows frame 2, resets the counter and hands the kid into flight with kidUp
		// set.
		if (dragonShoot) {
			dragonCounter++;
			if (dragonCounter == 1) {
				g.drawImage(dragonShoot1, dragonX + maintainX, bgforGround1.getHeight(), 0);
			} else {
				g.drawImage(dragonShoot2, dragonX + maintainX, bgforGround1.getHeight(), 0);
				dragonCounter = 0;
				kidMove = true;
				dragonShoot = false;
				kids.kidsJump = false;
				kids.kidsFly = true;
				kids.setkidPosition();
				kids.kidsIdle = false;
				kids.kidUp = true;
			}
		} else {
			// The idle dragon uses dragony, which kidsMove shifts during flight, while the shoot
			// frames use a fixed y.
			g.drawImage(dragonIdle, dragonX + maintainX, dragony, 0);
		}
		if (kids.kidsFly)
			kidsMove();
		// Shows the score of the kid set that just flew, next to the kid.
		if (kids.afterFly) {
			scoreAnimationY1 -= 5;
			g.setColor(124, 7, 7);
			if (kids.imageCounter == 0) {
				g.drawString("" + scoreGreen, kids.kidsCordX, scoreAnimationY1, 0);
			} else if (kids.imageCounter == 1) {
				g.drawString("" + scorePink, kids.kidsCordX, scoreAnimationY1, 0);
			} else if (kids.imageCounter == 2) {
				g.drawString("" + scoreVollet, kids.kidsCordX, scoreAnimationY1, 0);
			}
		}
	}

	private void drawDragonKids(Graphics g) {
		kids.doPaint(g);
	}

	protected void pointerPressed(int x, int y) {
		if (screen == gameScreen) {
			if (!kids.kidsRun) {
				// The tap area leaves out the top tenth and the strip beside and above the back
				// image.
				if (x > 0 && x < WW - md.canvas.back.getWidth() && y > HH / 10
						&& y < HH - md.canvas.back.getHeight()) {
					touchCounter++;
					// A second press only reaches here after the run has ended, because a running
					// kid skips this branch.
					if (touchCounter == 1) {
						setkidRun();
						acceleration = true;
						calculateValue();
					} else if (touchCounter == 2) {
						setKidsJump();
					}
				}
			}
			// In every state a tap on the back image maps to key -7.
			if (x > (WW - DinoJoyRide.md.canvas.back.getWidth()) && x < WW && !DinoJoyRide.isNokiaAsha501()
					&& y > (HH - DinoJoyRide.md.canvas.back.getHeight()) && y < HH) {
				keyPressed(-7);
			}
		}
		// Every press repaints and is passed to the ads, whatever the game state.
		repaint();
		advertisements.pointerPressed(x, y);
	}

	int seLadd = 1;

	protected void keyPressed(int keyCode) {
		// -1 / -2 move the selection between the advertisement slots
		if (keyCode == -1) {

			// seLadd moves one slot at a time within 0-2, starting at 1: -1 steps down and -2
			// steps up, always passing through 1.
			if (seLadd == 1) {
				seLadd = 0;
				advertisements.selectAdds(true, false);

			} else if (seLadd == 2) {
				advertisements.selectAdds(false, false);
				seLadd = 1;
			}

		} else if (keyCode == -2) {

			if (seLadd == 0) {
				seLadd = 1;
				advertisements.selectAdds(false, false);

			} else if (seLadd == 1) {
				advertisements.selectAdds(false, true);
				seLadd = 2;

			}

		}
		if (screen == gameScreen) {
			if (!kids.kidsRun) {
				if (keyCode == -5) {
					touchCounter++;
					if (touchCounter == 1) {
						setkidRun();
						acceleration = true;
						calculateValue();
					} else if (touchCounter == 2) {
						setKidsJump();
						acceleration = false;
					}
				}
			}
			if (keyCode == -7) {
				// The timer stops while the menu shows; callGameCanvas starts it again.
				if (timer != null) {
					timer.cancel();
					timer = null;
				}
				DinoJoyRide.md.callMainCanvas();
			}
		}
		advertisements.keyPressed(keyCode);
	}

	public void setkidRun() {
		kids.kidsRun = true;
		kids.kidsIdle = false;
		kids.setkidPosition();
	}

	private void setKidsJump() {
		kids.kidsJump = true;
		kids.kidsIdle = false;
		kids.setkidPosition();
	}

	private void kidsMove() {
		// Once the first tile passes -distance, each paint also drops the kid 4 px and lifts the
		// scene layers 2 px. While kidsDown is set they lift a further 2 px, and while kidUp is
		// set the layers move down 2 px instead.
		if (bgCordX1 < -distance) {
			bgCordX1 -= 5;
			kids.kidsCordY += 4;
			bgCordX2 -= 5;
			bgCordX3 -= 5;
			bgCordX4 -= 5;

			bgCordY1 -= 2;
			bgCordY2 -= 2;
			bgCordY3 -= 2;
			dragony -= 2;
		} else {
			bgCordX1 -= 5;
			bgCordX2 -= 5;
			bgCordX3 -= 5;
			bgCordX4 -= 5;
		}
		// The dragon scrolls with the scenery so it leaves the screen as the kid flies.
		dragonX -= 5;
		System.out.println("Distance" + distance);
		System.out.println("Value of BgXcord1" + bgCordX1);
		if (kids.kidUp) {
			bgCordY1 += 2;
			bgCordY2 += 2;
			bgCordY3 += 2;
			dragony += 2;
		}
		if (kids.kidsDown) {
			bgCordY1 -= 2;
			bgCordY2 -= 2;
			bgCordY3 -= 2;
			dragony -= 2;
		}

		decoration.cloudMove();

	}

	int dragonCounter;
	boolean kidMove;
	int dragonX;
	int touchCounter;

	// Turns the current end point of the force line into the score and flight distance
	public void calculateValue() {
		int lineEndY, baseY;
		baseY = 200;
		lineEndY = lineY;
		int lockY;
		// Taller screens measure down from 200 and replace anything over 40 with -14. Smaller
		// screens measure up from 200: lineY 176 gives 24 and a distance of 240.
		if (HH > 240) {
			lockY = lineEndY - baseY;
			if (lockY > 40) {
				lockY = -14;
			}
		} else {
			lockY = baseY - lineEndY;
		}
		distance = 10 * lockY;
		// A green round clears the other two scores, so each cycle of three kids starts from zero.
		if (kids.imageCounter == 0) {
			scoreGreen = lockY;
			scoreVollet = 0;
			scorePink = 0;
		} else if (kids.imageCounter == 1) {
			scorePink = lockY;
		} else if (kids.imageCounter == 2) {
			scoreVollet = lockY;
		}
	}

	int distance;

	private void drawScore(Graphics g) {
		g.setColor(0);
		g.setFont(f3);

		// Three kid icons are stacked at y 10, 20+h and 30+2h, where h is the kid height.
		g.drawImage(kids.kid[0][0], 0, 10, 0);
		g.drawImage(kids.kid[1][0], 0, 20 + kids.kid[0][0].getHeight(), 0);
		g.drawImage(kids.kid[2][0], 0, 30 + kids.kid[0][0].getHeight() * 2, 0);

		if (kids.afterFly) {
			// A "0" is appended, so a stored score of 24 shows as 240, matching distance.
			g.drawString("" + scoreGreen + "" + "0", kids.kid[0][0].getWidth(), 10, 0);
			g.drawString("" + scorePink + "" + "0", kids.kid[0][0].getWidth(), 20 + kids.kid[0][0].getHeight(), 0);
			g.drawString("" + scoreVollet + "" + "0", kids.kid[0][0].getWidth(), 30 + kids.kid[0][0].getHeight()
					* 2, 0);
		}

	}

	public void advertisementsCallBack(int code) {
	}

	boolean line, acceleration;
	boolean marker;
	int markerScaleY;
	int linex;
	int lineY;

	public void doRepaint() {
		repaint();
	}

	public void commandAction(Command c, Displayable d) {
		// backCommand exists only when it was added in the constructor; it takes the same path as
		// tapping the back image.
		if (backCommand == c) {
			keyPressed(-7);
		}
	}
}
