/*
 * Runs the side-scrolling runner game on a full-screen MIDP canvas. A Timer runs a GameAnimation
 * task every 80 ms, and that task's startTimer flag is cleared to freeze play and set to resume
 * it. paint switches on screen between the level-select, game, level-up, game-over and full-screen
 * advertisement views. In the game view it draws the player, pickups and hurdles and runs the
 * collision tests, while update moves the scroll layers and the jump height, counts distance and
 * handles the end-of-level and crash transitions. Touches become keyPressed codes, and coins are
 * stored through Configuration under "coin" when a run ends.
 */
package com.selneVia;

import com.game.CommanFunctions;
import com.game.Configuration;
import com.game.JoyRideMidlet;
import com.game.SoundController;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

/**
 * Listens for the back command and for advertisement callbacks; the callback moves play on once a
 * full-screen ad closes.
 */
public class MainGameCanvas extends Canvas implements CommandListener,
		AdvertisementsListner {
	public JoyRideMidlet md;

	/**
	 * WW and HH are read once in the constructor, after full-screen mode is set, so all layout
	 * uses the full-screen size.
	 */
	int WW;
	int HH;
	/**
	 * screen holds one of the five ids below; it starts at 0, the level-select view.
	 */
	public int levelScreen = 0;
	public int screen = 0;
	public int gameScreen = 1;
	public int gameOverScreen = 2;
	public int levelUpScreen = 3;
	public int fullAddScreen = 4;

	private Timer timer;
	private GameAnimation gameAnimation;
	public Image playerBike;
	public Image[] bgOther;
	public Image gameOverBg;
	public Image brRetry;
	public Image pausedBg;
	public Image playerFly;
	public Image resume;
	public Image back;
	public Image coinIcon;
	public Image bNext;
	public Image power;
	public Image paused;
	public Image bgAll;
	public Image[] bg;
	public Image player;
	public Image fire;

	private Sprite playerBikeSprite;
	private Sprite coinIconSprite;
	private Sprite playerSprite;
	private Sprite fireSprite;
	private Sprite playerFlySprite;

	private int fireX;
	private int fireY;
	private int fireIndex;

	/**
	 * bgXCord1 and bgXCord2 place the two side-by-side copies of each background layer that
	 * drawBackground paints.
	 */
	private int bgXCord1;
	private int bgXCord2;
	private int moveBg1;
	private int moveBg2;
	private int playerFrameIndex;
	private int playerX;
	private int playerY;
	/**
	 * Ground height for the player's top edge, where a jump starts and ends.
	 */
	private int playerYCons;
	/**
	 * Pixels the background moves each tick; a jump step is one less than this.
	 */
	public int speed;

	public CoinDesign coinDesign;
	public hurdle hurdleObj;
	public LevelSelection levelSelectionObj;

	/**
	 * Rises while the run goes on; a value over 500 ends the level.
	 */
	public int distance;
	public int coin = 0;

	public Font f1;
	MaintainSpeed maintainSpeed;
	boolean simpleCoin;
	private boolean speedHandle = false;
	/**
	 * Set once distance passes 500; the player then walks off the right edge and the level ends.
	 */
	boolean playerCompleteRun;
	/**
	 * Set by a hurdle hit; it blocks jumping and drives the spinning fall that ends in game over.
	 */
	private boolean playerWithHurdle;
	private boolean isPaused;
	PlayerBike plalerBiker;
	SoundController soundController;
	int coinCollection;
	private Command backCommand;
	private int seLadd;

	private final Advertisements advertisements;
	/**
	 * Copy of distance taken at a crash, because refresh zeroes distance before the game-over view
	 * draws it.
	 */
	int displayScore;
	private boolean playerJumpUp;
	private boolean playerAnimation;
	/**
	 * speedCounter counts boost ticks, angle is the crash spin in degrees, and distanceCounter
	 * counts ticks between distance steps.
	 */
	int speedCounter;
	int angle;
	int distanceCounter;

	/**
	 * Order matters: full-screen mode comes before the size reads, images load before the sprites
	 * that slice them, setInformatinvalue needs the scaled ground image, and the timer starts last
	 * so no tick sees unset fields.
	 */
	public MainGameCanvas(final JoyRideMidlet md) {
		setFullScreenMode(true);
		this.md = md;
		HH = getHeight();
		WW = getWidth();
		bg = new Image[3];
		this.advertisements = Advertisements.getInstanse(md, WW, HH, this,
				this, JoyRideMidlet.isRFWP);
		bgOther = new Image[3];
		coinDesign = new CoinDesign(md, WW, HH);
		loadImages();
		// The bike image is a strip of 2 frames, matching bikeIndex cycling 0..1 in drawPlayer.
		playerBikeSprite = new Sprite(playerBike, playerBike.getWidth() / 2,
				playerBike.getHeight());
		playerFlySprite = new Sprite(playerFly);
		// The running image is a strip of 8 frames, matching playerFrameIndex cycling 0..7 in
		// update.
		playerSprite = new Sprite(player, player.getWidth() / 8,
				player.getHeight());
		// The fire image is a strip of 6 frames, matching fireIndex cycling 0..5.
		fireSprite = new Sprite(fire, fire.getWidth() / 6, fire.getHeight());
		hurdleObj = new hurdle(md, WW, HH);
		levelSelectionObj = new LevelSelection(md, WW, HH);
		maintainSpeed = new MaintainSpeed(md, WW, HH);
		plalerBiker = new PlayerBike(md, WW, HH);
		soundController = new SoundController(md);
		// Only this device gets a soft back command; on others a back image is drawn and
		// hit-tested instead.
		if (JoyRideMidlet.isNokiaAsha501()) {
			backCommand = new Command("BACK", Command.BACK, 1);
			addCommand(backCommand);
			setCommandListener(this);
		}
		setInformatinvalue();
		soundController.loadEventdSound("/res/coin.amr", 1, "audio/amr");
		// A 128-pixel-wide screen gets the small font so the score row fits.
		if (WW == 128) {
			f1 = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
		} else {
			f1 = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
		}
		startTimer();
	}

	/**
	 * Resets scroll and player positions. The ground line sits 12 px inside the ground strip: with
	 * HH=320 the strip is 134 px high, so playerYCons = 320 - 122 = 198. The ref pixel is the
	 * sprite's top-left corner, so this is the player's top edge.
	 */
	private void setInformatinvalue() {
		bgXCord1 = 0;
		bgXCord2 = WW;
		moveBg1 = 0;
		moveBg2 = WW;
		speedMaintain();
		playerX = WW / 10;
		playerYCons = HH - (bgOther[0].getHeight() - 12);
		playerY = playerYCons;
		fireX = playerX + (WW * 2) / 100;
		fireY = playerY + (WW * 2) / 10;
	}

	/**
	 * Base speed by level: levels below 6 run at 8, later levels at 10. Resume, the end of a boost
	 * and refresh all restore speed through this method.
	 */
	void speedMaintain() {
		if (LevelSelection.level < 6) {
			speed = 8;
		} else {
			speed = 10;
		}
	}

	/**
	 * Wraps a copy once it has moved a full screen left. Both copies move by the same amount, so
	 * adding two widths keeps them one width apart: with WW=240, copies at -248 and -8 become 232
	 * and -8.
	 */
	public void setPosition() {
		if (bgXCord1 <= -WW) {
			bgXCord1 += bg[0].getWidth() * 2;
		}
		if (bgXCord2 <= -WW) {
			bgXCord2 += bg[0].getWidth() * 2;
		}
		if (moveBg1 <= -WW) {
			moveBg1 += bg[0].getWidth() * 2;
		}
		if (moveBg2 <= -WW) {
			moveBg2 += bg[0].getWidth() * 2;
		}
	}

	/**
	 * The background is drawn on every view so the other views overlay it. In the game view the
	 * collision tests run here, once per repaint, after handleLevel has placed the sprites.
	 */
	protected void paint(final Graphics g) {
		this.advertisements.setAdvertisementsListner(this);
		drawBackground(g);
		if (screen == levelScreen) {
			levelSelectionObj.doPaint(g);
			advertisements.drawAdds(g, 0, 0);
			advertisements.setShowFullScreenAdd(false);
		} else if (screen == gameScreen) {
			handleLevel(g);
			drawScore(g);
			if (!playerCompleteRun) {
				playerCollision();
			}
			// Paused shows the overlay and a resume button in the bottom-left slot where the pause
			// button normally sits.
			if (isPaused) {
				g.drawImage(pausedBg, 0, 0, 0);
				g.drawImage(resume, 0, HH - back.getHeight(), 0);
			} else {
				g.drawImage(paused, 0, HH - back.getHeight(), 0);
			}
			if (!JoyRideMidlet.isNokiaAsha501()) {
				g.drawImage(back, WW - back.getWidth(), HH - back.getHeight(),
						0);
			}
		} else if (screen == levelUpScreen) {
			g.drawImage(bgAll, WW / 2 - bgAll.getWidth() / 2, HH / 2
					- bgAll.getHeight() / 2, 0);
			g.drawImage(bNext, WW / 2 - bNext.getWidth() / 2, HH / 2
					- bNext.getHeight() / 2, 0);
			advertisements.drawAdds(g, 0, 0);
			advertisements.setShowFullScreenAdd(false);
		} else if (screen == gameOverScreen) {
			g.drawImage(gameOverBg, -10, 0, 0);
			g.drawImage(brRetry, 0, HH - brRetry.getHeight(), 0);
			if (!JoyRideMidlet.isNokiaAsha501()) {
				g.drawImage(back, WW - back.getWidth(),
						HH - brRetry.getHeight(), 0);
			}
			g.setFont(f1);
			g.setColor(255, 255, 255);
			g.drawString(" Score ", WW / 2, HH / 2, Graphics.HCENTER
					| Graphics.BASELINE);
			g.drawString("" + displayScore, WW / 2, HH / 2 + HH / 10,
					Graphics.HCENTER | Graphics.BASELINE);
			advertisements.drawAdds(g, 0, 0);
			advertisements.setShowFullScreenAdd(false);

		} else if (screen == fullAddScreen) {
			advertisements.setAddSelectedColor(0xff009df4);
			advertisements.setShowFullScreenAdd(true);
			boolean b = advertisements.drawFullScreenAdd(g);
			if (!b) {
				advertisementsCallBack(Advertisements.skipAddCode);
			}
		}
	}

	/**
	 * Turns touches into key codes. A touch above the bottom button bar sends -1 (jump). A touch
	 * on the left button sends -6 and one on the right button sends -7. The ad layer also sees
	 * every touch on every view.
	 */
	protected void pointerPressed(int x, int y) {
		if (screen == gameScreen) {
			if (x > 0 && x < WW && y > 0 && y < HH - back.getHeight()) {
				keyPressed(-1);
			}
			if (y > HH - back.getHeight() && y < HH) {
				if (x > 0 && x < paused.getWidth()) {
					keyPressed(-6);
				} else if (x > WW - back.getWidth() && x < WW) {
					keyPressed(-7);
				}

			}
		} else if (screen == levelScreen) {
			levelSelectionObj.pointerPressed(x, y);
		} else if (screen == levelUpScreen) {
			if (x > WW / 2 - bNext.getWidth() / 2
					&& x < WW / 2 + bNext.getWidth() / 2
					&& y > HH / 2 - bNext.getHeight() / 2
					&& y < HH / 2 + bNext.getHeight() / 2) {
				keyPressed(-5);
			}
		} else if (screen == gameOverScreen) {
			if (y > HH - brRetry.getHeight() && y < HH) {
				if (x > 0 && x < brRetry.getWidth()) {
					keyPressed(-6);
				} else if (x > WW - back.getWidth() && x < WW
						&& !JoyRideMidlet.isNokiaAsha501()) {
					keyPressed(-7);
				}

			}
		}
		advertisements.pointerPressed(x, y);
	}

	/**
	 * Releasing the touch ends the climb so the player falls back.
	 */
	protected void pointerReleased(int x, int y) {
		if (screen == gameScreen) {
			keyReleased(-1);
		}
	}

	/**
	 * In the game view, -1 starts a jump unless a crash is under way. -7 resets the run, stops the
	 * music and returns to the midlet's main canvas. -6 toggles pause by zeroing speed and
	 * clearing startTimer, and on resume restores the level's base speed rather than any boost
	 * speed.
	 */
	protected void keyPressed(int keyCode) {
		if (screen == gameScreen) {
			if (keyCode == -1) {
				if (!playerWithHurdle) {
					playerJumpUp = true;
					playerJump = true;
					// While riding, the bike sprite stays in use, so the running and flying
					// sprites are not swapped.
					if (!bikeHandle) {
						playerSprite.setVisible(false);
						playerFlySprite.setVisible(true);
					}
				}
			} else if (keyCode == -7) {
				refresh();
				soundController.stopSound(soundController.backgroundSound);
				md.callMainCanvas();
			} else if (keyCode == -6) {
				if (isPaused) {
					gameAnimation.startTimer = true;
					isPaused = false;
					speedMaintain();
				} else {
					speed = 0;
					gameAnimation.startTimer = false;
					isPaused = true;
				}
			}
		} else if (screen == levelScreen) {
			levelSelectionObj.keyPressed(keyCode);
			if (keyCode == -1) {
				advertisements.selectAdds(true, false);
			} else if (keyCode == -2) {
				advertisements.selectAdds(false, true);
			}
		} else if (screen == levelUpScreen) {

			comeToGameScreen();
			gameAnimation.startTimer = true;
			screen = gameScreen;

			if (keyCode == -1) {
				advertisements.selectAdds(true, false);
			} else if (keyCode == -2) {
				advertisements.selectAdds(false, true);
			}
		} else if (screen == gameOverScreen) {

			// Retry: refresh clears the run, and setInformatinvalue also returns the scroll layers
			// and the player to the ground.
			if (keyCode == -6) {
				refresh();
				comeToGameScreen();
				setInformatinvalue();
				hurdleObj.setPosition();
				screen = gameScreen;
			} else if (keyCode == -7) {
				refresh();
				md.callMainCanvas();
				soundController
						.stopSound(soundController.coinCollectionSound);
				soundController.stopSound(soundController.backgroundSound);
			}
			if (keyCode == -1) {
				advertisements.selectAdds(true, false);
			} else if (keyCode == -2) {
				advertisements.selectAdds(false, true);
			}
		}
		// The ad layer sees every key on every view.
		advertisements.keyPressed(keyCode);
	}

	protected void keyReleased(int keyCode) {
		if (screen == gameScreen) {
			if (keyCode == -1) {
				playerJumpUp = false;
			}
		}
	}

	/**
	 * The bg0N images are full-screen scrolling backdrops. The ground strip is scaled to 42% of
	 * the height and the top strip to 4% (134 and 12 px at HH=320). The retry button reuses the
	 * next-button image.
	 */
	private void loadImages() {
		try {
			for (int i = 0; i < 3; i++) {
				bg[i] = Image.createImage("/res/game/bg/bg0" + (i) + ".png");
				bg[i] = CommanFunctions.scale(bg[i], WW, HH);
				bgOther[i] = Image.createImage("/res/game/bg/bg" + (i) + ".png");
			}
			playerBike = Image.createImage("/res/game/player/bikePlayer.png");
			bgOther[1] = CommanFunctions.scale(bgOther[1], WW, (HH * 4) / 100);
			bgOther[0] = CommanFunctions
					.scale(bgOther[0], WW, (HH * 42) / 100);
			player = Image.createImage("/res/game/player/player.png");
			fire = Image.createImage("/res/game/player/fire.png");
			bgAll = Image.createImage("/res/game/levelUpBg.png");
			power = Image.createImage("/res/game/power.png");
			bNext = Image.createImage("/res/menu/bNext.png");
			coinIcon = Image.createImage("/res/game/coin.png");
			back = Image.createImage("/res/game/back.png");
			paused = Image.createImage("/res/game/pause.png");
			pausedBg = Image.createImage("/res/game/paused.png");
			pausedBg = CommanFunctions.scale(pausedBg, WW, HH);
			resume = Image.createImage("/res/game/resume.png");
			playerFly = Image.createImage("/res/game/player/playerFly.png");
			gameOverBg = Image.createImage("/res/game/gameOverBg.png");
			gameOverBg = CommanFunctions.scale(gameOverBg, ((WW * 110) / 100),
					HH);
			brRetry = Image.createImage("/res/menu/bNext.png");
		} catch (final Exception e) {
			e.printStackTrace();
		}
		// The coin icon is a strip of 10 frames, matching IconIndex cycling 0..9 in drawScore.
		coinIconSprite = new Sprite(coinIcon, coinIcon.getWidth() / 10,
				coinIcon.getHeight());
		// Only portrait screens get the extra scaling; other screens keep the images' own sizes.
		if (WW < HH) {
			scaleData();
		}
	}

	/**
	 * Strips are scaled frame count times one frame's share of the width. With WW=240, one player
	 * frame is 48 px, so the 8-frame strip becomes 384 px wide and the sprites cut 48-px frames
	 * from it.
	 */
	private void scaleData() {
		bgOther[2] = CommanFunctions.scale(bgOther[2], (WW * 4) / 100,
				(HH * 91) / 100);
		player = CommanFunctions.scale(player, ((WW * 20) / 100) * 8,
				(HH * 21) / 100);
		playerBike = CommanFunctions.scale(playerBike,
				((WW * 20) / 100) * 2, (HH * 21) / 100);
		bgAll = CommanFunctions.scale(bgAll, WW, HH);
		power = CommanFunctions.scale(power, (WW * 5) / 100, (HH * 13) / 100);

		bNext = CommanFunctions.scale(bNext, (WW * 15) / 100, (HH * 17) / 100);
		back = CommanFunctions.scale(back, (WW * 15) / 100, (HH * 17) / 100);
		paused = CommanFunctions.scale(paused, (WW * 15) / 100,
				(HH * 17) / 100);
		resume = CommanFunctions.scale(resume, (WW * 15) / 100,
				(HH * 17) / 100);
		playerFly = CommanFunctions.scale(playerFly, (WW * 20) / 100,
				(HH * 21) / 100);
		brRetry = CommanFunctions
				.scale(brRetry, (WW * 15) / 100, (HH * 17) / 100);
	}

	/**
	 * Distance steps once distanceCounter exceeds this. At 1 that is every 3 ticks (240 ms);
	 * during a boost it is 0, so every 2 ticks.
	 */
	int distanceValue = 1;

	/**
	 * Runs once per animation tick, moving the scroll layers and the jump and advancing the
	 * animation frames.
	 */
	void update() {
		bgXCord1 -= speed;
		bgXCord2 -= speed;
		moveBg1 -= speed;
		moveBg2 -= speed;
		if (playerFrameIndex < 7) {
			playerFrameIndex++;
		} else {
			playerFrameIndex = 0;
		}
		if (fireIndex < 5) {
			fireIndex++;
		} else {
			fireIndex = 0;
		}
		// Holding jump climbs speed-1 px per tick (7 at speed 8) until y is 10 or less. Releasing
		// it falls at the same rate until the ground, where the running sprite returns.
		if (playerJumpUp) {
			if (playerY > 10) {
				playerY -= speed - 1;
			}
		} else {
			if (playerY < playerYCons) {
				playerY += speed - 1;
			} else {
				playerJump = false;
				if (!bikeHandle) {
					playerSprite.setVisible(true);
					playerFlySprite.setVisible(false);
				}
			}
		}
		// The fire follows the player's feet vertically.
		fireY = playerY + player.getHeight() - 10;
		coinDesign.updateCoin();
		if (distanceCounter > distanceValue) {
			if (!playerCompleteRun) {
				distance++;
			}
			distanceCounter = 0;
		} else {
			distanceCounter++;
		}
		// During a boost the player is held at mid height. The counter runs from 0 past 50, so the
		// boost lasts 52 ticks. It then pushes the hurdles ahead of the player, adds 50 to
		// distance, restores the base speed and turns the flying sprite upright.
		if (speedHandle) {
			distanceValue = 0;
			playerY = HH / 2;
			if (speedCounter > 50) {
				speedHandle = false;
				hurdleObj.boxX = 400;
				hurdleObj.hurdleX = hurdleObj.hurdleX2 + 200;
				distanceValue = 1;
				distance += 50;
				speedMaintain();
				speedCounter = 0;
				playerFlySprite.setImage(
						CommanFunctions.rotateImage(playerFly, 0),
						playerFly.getWidth(), playerFly.getHeight());

			} else {
				speedCounter++;
			}
			playerFrameIndex = 0;
		}
		// At the end of a level the player walks right 6 px per tick. Past the edge, the level
		// rises and is stored, and coins are saved before refresh zeroes them. skipAction 2 makes
		// the ad callback open the level-up view.
		if (playerCompleteRun) {
			if (playerX > WW) {
				LevelSelection.level++;
				collectedCoin();
				refresh();
				soundController.stopSound(soundController.backgroundSound);
				soundController
						.stopSound(soundController.coinCollectionSound);
				levelSelectionObj.levelMngr.setLevel(LevelSelection.level);
				gameAnimation.startTimer = false;
				skipAction = 2;
				screen = fullAddScreen;
			}
			playerX += 6;

		}
		// A crash spins the flying sprite 20° per tick while it sinks 1 px per tick. On the
		// ground, the score is copied before refresh, coins are saved, and skipAction 1 routes the
		// ad callback to game over.
		if (playerWithHurdle) {
			playerFlySprite.setImage(
					CommanFunctions.rotateImage(playerFly, angle),
					playerFly.getWidth(), playerFly.getHeight());
			angle += 20;
			if (playerY < playerYCons) {
				playerY++;
			} else {
				playerFlySprite.setImage(
						CommanFunctions.rotateImage(playerFly, 0),
						playerFly.getWidth(), playerFly.getHeight());
				playerWithHurdle = false;
				displayScore = distance;
				collectedCoin();
				refresh();
				soundController
						.stopSound(soundController.coinCollectionSound);
				soundController.stopSound(soundController.backgroundSound);
				skipAction = 1;
				screen = fullAddScreen;
				screen = gameOverScreen;
			}
		}
	}

	/**
	 * Creates the timer only once; the first tick runs at once and then every 80 ms.
	 */
	private void startTimer() {
		if (timer == null) {
			timer = new Timer();
			gameAnimation = new GameAnimation(this);
			timer.schedule(gameAnimation, 0L, 80L);
		}
	}

	/**
	 * Index into bg chosen by level in handleLevel.
	 */
	int bgChanger = 0;
	private boolean playerJump;
	int bikeIndex;

	/**
	 * setPosition runs first so wrapped positions take effect in the same frame. The ground strip
	 * is anchored to the bottom of the screen.
	 */
	private void drawBackground(final Graphics g) {
		setPosition();
		g.drawImage(bg[bgChanger], bgXCord1, 0, 0);
		g.drawImage(bg[bgChanger], bgXCord2, 0, 0);
		g.drawImage(bgOther[1], bgXCord1, 0, 0);
		g.drawImage(bgOther[2], bgXCord1, 0, 0);
		g.drawImage(bgOther[0], bgXCord1, HH - bgOther[0].getHeight(), 0);

		g.drawImage(bgOther[1], bgXCord2, 0, 0);
		g.drawImage(bgOther[2], bgXCord2, 0, 0);
		g.drawImage(bgOther[0], bgXCord2, HH - bgOther[0].getHeight(), 0);

	}

	/**
	 * The bike alternates its 2 frames on each paint. While jumping, the flame shows only when the
	 * player is neither boosting nor crashing, and the power image is drawn over the player during
	 * a boost.
	 */
	private void drawPlayer(final Graphics g) {
		if (bikeHandle) {
			playerBikeSprite.setRefPixelPosition(playerX, playerY);
			playerBikeSprite.setFrame(bikeIndex);
			playerBikeSprite.paint(g);
			if (bikeIndex < 1) {
				bikeIndex++;
			} else {
				bikeIndex = 0;
			}
		} else {
			if (playerJump) {
				playerFlySprite.setRefPixelPosition(playerX, playerY);
				playerFlySprite.setFrame(0);
				playerFlySprite.paint(g);
				if (!speedHandle && !playerWithHurdle) {
					fireSprite.setRefPixelPosition(fireX, fireY);
					fireSprite.setFrame(fireIndex);
					fireSprite.paint(g);
				}
			} else {
				playerSprite.setRefPixelPosition(playerX, playerY);
				playerSprite.setFrame(playerFrameIndex);
				playerSprite.paint(g);
			}

			if (speedHandle) {
				g.drawImage(power, playerX + (player.getWidth() / 9) - 10,
						playerY + 10, 0);
			}
		}
	}

	/**
	 * Chooses the coin pattern: 1 is the simple one, 2 to 6 pick the letter patterns, and any
	 * other value falls to the last one.
	 */
	public int ran = 1;
	int hurdleX;
	int hurdleY;
	int IconIndex;

	boolean speedControl;
	boolean bikeControl;
	int counter;
	boolean bikeHandle;

	/**
	 * Each pattern is drawn at the right screen edge at mid height through coinDesign.
	 */
	private void drawCoin(final Graphics g) {

		if (ran == 1) {
			simpleCoin = true;
			coinDesign.simpleCoin(g, WW, HH / 2);
		} else if (ran == 2) {
			coinDesign.characterA(g, WW, HH / 2);
		} else if (ran == 3) {
			coinDesign.characterF(g, WW, HH / 2);
		} else if (ran == 4) {
			coinDesign.characterI(g, WW, HH / 2);
		} else if (ran == 5) {
			coinDesign.characterH(g, WW, HH / 2);
		} else if (ran == 6) {
			coinDesign.characterL(g, WW, HH / 2);
		} else {
			coinDesign.characterT(g, WW, HH / 2);
		}

	}

	/**
	 * Distance is drawn at the right, the level in the centre, and the coin count beside the
	 * animated coin icon, which steps one frame per paint.
	 */
	private void drawScore(final Graphics g) {
		g.setFont(f1);
		g.setColor(255, 255, 255);
		g.drawString(distance + "M", WW - WW / 4, f1.getHeight(), 0);
		coinIconSprite.setRefPixelPosition(0, f1.getHeight());
		coinIconSprite.setFrame(IconIndex);
		coinIconSprite.paint(g);
		g.drawString("Level:" + LevelSelection.level, WW / 2, f1.getHeight(),
				Graphics.HCENTER | Graphics.BASELINE);
		g.drawString("" + coin, 20, f1.getHeight(), 0);
		if (IconIndex < 9) {
			IconIndex++;
		} else {
			IconIndex = 0;
		}
	}

	/**
	 * Levels up to 6 spawn a speed pickup at distances 100 and 250, and later levels spawn a bike
	 * instead. Past 500 the run ends: the player is pinned to the ground and scrolling stops.
	 * Hurdles appear from level 2. The backdrop is 0 for levels 1–4, 1 for levels 5–8 and 2 after
	 * that.
	 */
	private void handleLevel(final Graphics g) {
		drawPlayer(g);
		drawCoin(g);
		if (LevelSelection.level <= 6) {
			if (distance == 250 || distance == 100) {
				speedControl = true;
			}
		} else {
			if (distance == 250 || distance == 100) {
				bikeControl = true;
			}
		}
		if (distance > 500) {
			playerCompleteRun = true;
			playerY = playerYCons;
			speed = 0;
		}

		if (bikeControl) {
			plalerBiker.doPaint(g);
		}
		if (speedControl) {
			maintainSpeed.doPaint(g);
		}
		if (LevelSelection.level > 1) {
			hurdleObj.doPaint(g);
		}
		if (LevelSelection.level < 5) {
			bgChanger = 0;
		} else if (LevelSelection.level >= 5 && LevelSelection.level < 9) {
			bgChanger = 1;
		} else {
			bgChanger = 2;
		}
	}

	/**
	 * Clears the per-run counters and hurdles, but leaves the scroll layers, playerY and the level
	 * alone; setInformatinvalue covers those on retry.
	 */
	public void refresh() {
		playerX = WW / 10;
		distance = 0;
		coin = 0;
		playerCompleteRun = false;
		speedMaintain();
		hurdleObj.setPosition();
	}

	private void playerCollision() {
		// The running and bike sprites are strips of frames, which MicroEmulator 2.0.4 cannot test
		// pixel by pixel past their first frame (it reads outside the image), so their hits are tested
		// on the frame's rectangle.
		for (int i = 0; i < 10; i++) {
			if (player != null && coinDesign.coinobj[i] != null
					&& (playerSprite.collidesWith(
					coinDesign.coinobj[i].coinSprite, false)||playerFlySprite.collidesWith(
							coinDesign.coinobj[i].coinSprite, true))) {
				coin++;
				coinDesign.coinobj[i].coinSprite.setVisible(false);
				new Thread(new Runnable() {
					public void run() {
						soundController.playSound(1,
								soundController.coinCollectionSound);
					}
				}).start();
			}
		}
		// The speed pickup tilts the flying sprite 90°, moves the pickup off-screen to x 400 and
		// sets the boost speed to 30.
		if (speedControl) {
			if (playerSprite.collidesWith(maintainSpeed.speedSprite, false)||playerFlySprite.collidesWith(maintainSpeed.speedSprite, true)) {
				playerFlySprite.setImage(
						CommanFunctions.rotateImage(playerFly, 90),
						playerFly.getWidth(), playerFly.getHeight());
				speedControl = false;
				maintainSpeed.speedX = 400;
				speedHandle = true;
				speed = 30;
			}
		}
		// Taking the bike hides the running and flying sprites, so from then on only the bike
		// sprite collides.
		if (bikeControl) {
			if (playerSprite.collidesWith(plalerBiker.bikeSprite, false)||playerFlySprite.collidesWith(plalerBiker.bikeSprite, true)) {
				bikeControl = false;
				plalerBiker.bikeX = 400;
				bikeHandle = true;
				playerBikeSprite.setVisible(true);
				playerSprite.setVisible(false);
				playerFlySprite.setVisible(false);

			}
		}
		// Boosting skips hurdle hits. The box counts from level 2, the drum from 4, hurdleSprite
		// from 6, hurdleSprite1 from 8 and hurdleSprite2 from 9. Any hit slows scrolling to 2 and
		// starts the crash.
		if (!speedHandle) {
			if (LevelSelection.level >= 2) {
				if (playerFlySprite.collidesWith(hurdleObj.boxSprite, true)||playerSprite.collidesWith(hurdleObj.boxSprite, false)) {
					speed = 2;
					playerWithHurdle = true;
				}
			}
			if (LevelSelection.level >= 4) {
				if (playerFlySprite.collidesWith(hurdleObj.drumSprite, true)||playerSprite.collidesWith(hurdleObj.drumSprite, false)) {
					speed = 2;
					playerWithHurdle = true;
				}
			}
			if (LevelSelection.level > 5) {
				if (playerFlySprite.collidesWith(
						hurdleObj.hurdleSprite[hurdleObj.hurdleChanger], true)||playerSprite.collidesWith(
								hurdleObj.hurdleSprite[hurdleObj.hurdleChanger], false)) {
					speed = 2;
					playerWithHurdle = true;
				}
			}
			if (LevelSelection.level > 7) {
				if (playerFlySprite.collidesWith(
						hurdleObj.hurdleSprite1[hurdleObj.hurdleChanger], true)||playerSprite.collidesWith(
								hurdleObj.hurdleSprite1[hurdleObj.hurdleChanger], false)) {
					speed = 2;
					playerWithHurdle = true;
				}
			}
			if (LevelSelection.level > 8) {
				if (playerFlySprite.collidesWith(
						hurdleObj.hurdleSprite2[hurdleObj.hurdleChanger], true)||playerSprite.collidesWith(
								hurdleObj.hurdleSprite2[hurdleObj.hurdleChanger], false)) {
					speed = 2;
					playerWithHurdle = true;
				}
			}
		}
		// The bike is tested last: a hurdle that knocks the rider off has not yet moved ahead, and
		// would otherwise meet the player at once.
		bikeCollision();
	}

	/**
	 * Coin pickup through the bike sprite only counts while riding, since the sprite is hidden
	 * otherwise. Hitting a hurdle while riding throws the player off the bike instead of crashing
	 * the run.
	 */
	private void bikeCollision() {
		for (int i = 0; i < 10; i++) {
			if (playerBike != null && coinDesign.coinobj[i] != null
					&& playerBikeSprite.collidesWith(
					coinDesign.coinobj[i].coinSprite, false)) {
				coin++;
				coinDesign.coinobj[i].coinSprite.setVisible(false);
			}
		}
		if (bikeHandle) {

			if (LevelSelection.level > 5) {
				if ((playerBikeSprite.collidesWith(hurdleObj.boxSprite, false))
						|| (playerBikeSprite.collidesWith(hurdleObj.drumSprite,
								false))) {
					bikeAnimationControl();
				} else if (playerBikeSprite.collidesWith(
						hurdleObj.hurdleSprite[hurdleObj.hurdleChanger], false)) {

					bikeAnimationControl();
				}
			}
			if (LevelSelection.level > 7) {
				if (playerBikeSprite.collidesWith(
						hurdleObj.hurdleSprite1[hurdleObj.hurdleChanger], false)) {
					bikeAnimationControl();
				}
			}
			if (LevelSelection.level > 8) {
				if (playerBikeSprite.collidesWith(
						hurdleObj.hurdleSprite2[hurdleObj.hurdleChanger], false)) {
					bikeAnimationControl();
				}
			}
		}
	}

	/**
	 * Drops the bike and pushes the hurdles to x 400, 500 and 600 and the box 100 further, so the
	 * player is not hit again at once. The running and flying sprites become visible again.
	 */
	private void bikeAnimationControl() {
		bikeHandle = false;
		hurdleObj.hurdleX = 400;
		hurdleObj.hurdleX1 = hurdleObj.hurdleX + 100;
		hurdleObj.hurdleX2 = hurdleObj.hurdleX1 + 100;
		hurdleObj.boxX = hurdleObj.boxX + 100;
		playerBikeSprite.setVisible(false);
		playerFlySprite.setVisible(true);
		playerSprite.setVisible(true);
	}

	/**
	 * Loads the background music each time play (re)starts.
	 */
	void comeToGameScreen() {
		soundController
				.loadBackgroundSound("/res/bg.mid", -1, "audio/mid");
	}

	public void commandAction(final Command c, final Displayable d) {
		if (c == this.backCommand) {
			keyPressed(-7);
		}
	}

	/**
	 * Adds the stored total to this run's coins and stores the sum: a stored 40 plus 7 collected
	 * saves 47. It must run before refresh zeroes coin.
	 */
	public void collectedCoin() {
		coin += getScore();
		setScore();
	}

	/**
	 * An empty stored value gives 0. Parsing as a double also accepts a decimal form, and the cast
	 * drops any fraction.
	 */
	public int getScore() {
		int localScore = 0;
		final String storedCoin = Configuration.Get("coin");
		if (storedCoin.length() > 0) {
			localScore = (int) Double.parseDouble(storedCoin);
		}
		return localScore;
	}

	private void setScore() {
		Configuration.Set("coin", "" + coin);
	}

	public void doRepaint() {
		repaint();
	}

	/**
	 * Destination after a full-screen ad: 1 is game over, 2 is level up and -1 is none.
	 */
	int skipAction = -1;

	/**
	 * The code argument is not used. Resetting skipAction to -1 makes a repeated callback leave
	 * the screen as it is.
	 */
	public void advertisementsCallBack(int code) {
		if (skipAction == 1) {
			screen = gameOverScreen;
		} else if (skipAction == 2) {
			screen = levelUpScreen;
		}
		skipAction = -1;
	}
}
