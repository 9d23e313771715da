/*
 * The first game is driven one tick at a time. The canvas's own timer is cancelled, and each tick
 * calls GameAnimation.run by hand and then paints onto a Screen. Private fields are read by
 * reflection through get. play unlocks and starts a level and clears the way ahead. tickUntil and
 * crash then run the game until a given state comes.
 */
package com.selneVia;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Timer;

import javax.microedition.lcdui.Command;

import org.junit.Test;

import com.game.Configuration;
import com.game.JoyRideMidlet;
import com.game.MainCanvas;

import phone.Phone;
import phone.Screen;

public class MainGameCanvasTest {
	JoyRideMidlet md;
	MainGameCanvas game;
	GameAnimation animation;

	static Object get(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** The level screen of a new start, with the game's timer stopped: the test ticks it. */
	void levels(String platform) throws Exception {
		md = (JoyRideMidlet) Phone.start("com.game.JoyRideMidlet", platform, 176, 220);
		game = md.gameCanvas;
		((Timer) get(game, "timer")).cancel();
		animation = (GameAnimation) get(game, "gameAnimation");
		md.callGameCanvas();
		Phone.current(md);
	}

	void play(int level) throws Exception {
		levels("MicroEmulator-2.0");
		// setLevel raises the highest level reached, which lets the chosen level start with -5.
		game.levelSelectionObj.levelMngr.setLevel(level);
		game.levelSelectionObj.chosen = level;
		game.keyPressed(-5);
		assertEquals(game.gameScreen, game.screen);
		// With the box and the first hurdle row moved far to the right, nothing hits the player
		// until a test places something.
		game.hurdleObj.boxX = 1000;
		game.hurdleObj.hurdleX = 1000;
	}

	Screen tick() {
		animation.run();
		Screen s = new Screen();
		game.paint(s);
		return s;
	}

	interface Check {
		boolean done() throws Exception;
	}

	/** Ticks until the check holds, failing after a thousand ticks. */
	void tickUntil(Check check) throws Exception {
		// The check runs before each tick, so a state that already holds costs no tick. The loop
		// fails once a thousand ticks have passed.
		for (int i = 0; !check.done(); i++) {
			assertTrue(i < 1000);
			tick();
		}
	}

	int playerY() throws Exception {
		return (Integer) get(game, "playerY");
	}

	void crash() throws Exception {
		// Putting the box at the player's x makes it overlap the player on the ground, which ends
		// the run.
		game.hurdleObj.boxX = (Integer) get(game, "playerX");
		tickUntil(() -> game.screen != game.gameScreen);
	}

	@Test
	public void levelSelectionStartsReachedLevelsAndGoesBack() throws Exception {
		levels("MicroEmulator-2.0");
		Screen s = tick();
		// With only level 1 reached, the other eight cells show Locked.
		assertEquals(8, s.texts.stream().filter("Locked"::equals).count());
		game.keyPressed(-4);
		// Level 2 is locked, so -5 leaves the level screen in place.
		game.keyPressed(-5);
		assertEquals(game.levelScreen, game.screen);
		game.keyPressed(-7);
		assertTrue(Phone.current(md) instanceof MainCanvas);
		md.callGameCanvas();
		game.pointerPressed(game.WW - 1, game.HH - 1);
		assertTrue(Phone.current(md) instanceof MainCanvas);
		md.callGameCanvas();
		LevelSelection levels = game.levelSelectionObj;
		// The touch lands 5 pixels inside cell 1, because a touch on a cell's edge does not count.
		game.pointerPressed(levels.cellX(1) + 5, levels.cellY(1) + 5);
		assertEquals(game.gameScreen, game.screen);
		assertEquals(1, LevelSelection.level);
	}

	@Test
	public void runScrollsFliesAndCollectsCoins() throws Exception {
		play(1);
		tick();
		int y = playerY();
		Screen s = tick();
		assertTrue(s.texts.contains("Level:1"));
		assertEquals(-16, get(game, "bgXCord1"));
		// Holding a touch makes the player rise and draws the flame image; after the release the
		// player falls back to its starting height.
		game.pointerPressed(50, 50);
		s = tick();
		assertTrue(playerY() < y);
		assertTrue(s.images.contains(game.fire));
		game.pointerReleased(50, 50);
		tickUntil(() -> playerY() >= y);
		// ran is the value that CoinDesign.updateCoin otherwise draws from 1 to 7.
		game.ran = 6;
		tickUntil(() -> game.coin > 0);
		assertTrue(game.distance > 0);
		assertTrue(tick().texts.contains("" + game.coin));
	}

	@Test
	public void aBoostSpeedsUpIgnoresHurdlesAndCredits50m() throws Exception {
		play(2);
		// -1 is held down until keyReleased, so the player is flying when it meets the boost at
		// height HH / 5.
		game.keyPressed(-1);
		// Setting distance to 99 lets the game turn speedControl on. Moving the pickup to x 60
		// then brings it to the player.
		game.distance = 99;
		tickUntil(() -> game.speedControl);
		game.maintainSpeed.speedX = 60;
		tickUntil(() -> (Boolean) get(game, "speedHandle"));
		assertEquals(30, game.speed);
		game.keyReleased(-1);
		game.hurdleObj.boxX = (Integer) get(game, "playerX");
		tick();
		// While the boost lasts the player is held at height 110, and the box placed at the player
		// causes no hit.
		assertEquals(110, playerY());
		assertFalse((Boolean) get(game, "playerWithHurdle"));
		int distance = game.distance;
		tickUntil(() -> !(Boolean) get(game, "speedHandle"));
		// When the boost ends, the distance has grown by at least 50 and the speed is back at 8.
		assertTrue(game.distance >= distance + 50);
		assertEquals(8, game.speed);
	}

	@Test
	public void aHurdleOnlyKnocksThePlayerOffTheBike() throws Exception {
		play(7);
		int x = (Integer) get(game, "playerX");
		// First the box hits the bike, then the drum behind it.
		for (int boxX : new int[] { x, x - game.WW }) {
			game.hurdleObj.boxX = 1000;
			game.distance = 100;
			tick();
			assertTrue(game.bikeControl);
			game.plalerBiker.bikeX = 60;
			tickUntil(() -> game.bikeHandle);
			game.hurdleObj.boxX = boxX;
			tick();
			// A hit while riding only ends bikeHandle. For the next five ticks the run goes on
			// with no hurdle hit recorded.
			assertFalse(game.bikeHandle);
			for (int i = 0; i < 5; i++) {
				tick();
				assertEquals(game.gameScreen, game.screen);
				assertFalse((Boolean) get(game, "playerWithHurdle"));
			}
		}
	}

	@Test
	public void aHurdleEndsTheRunAndKeepsItsCoins() throws Exception {
		play(2);
		game.coin = 3;
		game.distance = 40;
		crash();
		assertEquals(game.gameOverScreen, game.screen);
		// getScore gives the stored coin total, which now includes the 3 coins from this run.
		assertEquals(3, game.getScore());
		assertTrue(game.displayScore >= 40);
		assertTrue(tick().texts.contains("" + game.displayScore));
	}

	@Test
	public void gameOverRetriesOrGoesBack() throws Exception {
		play(2);
		crash();
		// At game over, the bottom-left corner starts the run again with the distance back at 0,
		// and -7 returns to the menu.
		game.pointerPressed(1, game.HH - 1);
		assertEquals(game.gameScreen, game.screen);
		assertEquals(0, game.distance);
		crash();
		game.keyPressed(-7);
		assertTrue(Phone.current(md) instanceof MainCanvas);
	}

	@Test
	public void pauseStopsTheRunUntilResumed() throws Exception {
		play(1);
		tick();
		// During a run the same bottom-left touch pauses the game. The distance then stays fixed
		// over five ticks until -6 resumes it.
		game.pointerPressed(1, game.HH - 1);
		int distance = game.distance;
		Screen s = tick();
		assertTrue(s.images.contains(game.pausedBg));
		assertTrue(s.images.contains(game.resume));
		for (int i = 0; i < 5; i++) {
			tick();
		}
		assertEquals(distance, game.distance);
		game.keyPressed(-6);
		for (int i = 0; i < 5; i++) {
			tick();
		}
		assertTrue(game.distance > distance);
	}

	@Test
	public void backDuringARunReturnsToTheMenu() throws Exception {
		play(1);
		game.pointerPressed(game.WW - 1, game.HH - 1);
		assertTrue(Phone.current(md) instanceof MainCanvas);
		md.callGameCanvas();
		game.keyPressed(-7);
		assertTrue(Phone.current(md) instanceof MainCanvas);
	}

	@Test
	public void pastFiveHundredMetresTheLevelIsCompleteAndTheNextStarts() throws Exception {
		play(1);
		// The stored 5 coins plus the run's 2 give 7. Passing 500 metres on level 1 raises the
		// highest level to 2, and -2 starts that level with the timer flag still on.
		Configuration.Set("coin", "5");
		game.coin = 2;
		game.distance = 501;
		tickUntil(() -> game.screen != game.gameScreen);
		tick();
		assertEquals(game.levelUpScreen, game.screen);
		assertEquals(7, game.getScore());
		assertEquals(2, game.levelSelectionObj.levelMngr.getLevel());
		assertTrue(tick().images.contains(game.bNext));
		game.keyPressed(-2);
		assertEquals(game.gameScreen, game.screen);
		assertEquals(2, LevelSelection.level);
		assertTrue(animation.startTimer);
	}

	@Test
	public void coinsAddUpAcrossRunsAndWithTheLevelReachedSurviveARestart() throws Exception {
		play(3);
		game.coin = 4;
		crash();
		// -6 at game over starts another run. The coins of both crashes, 4 and 3, are added to the
		// stored total.
		game.keyPressed(-6);
		game.coin = 3;
		crash();
		// After a restart, both the 7 coins and level 3 are read back from the record store.
		md = (JoyRideMidlet) Phone.restart("com.game.JoyRideMidlet", "MicroEmulator-2.0", 176, 220);
		assertEquals(7, md.gameCanvas.getScore());
		assertEquals(3, md.gameCanvas.levelSelectionObj.levelMngr.getLevel());
	}

	@Test
	public void completingAnEarlierLevelKeepsTheHighestReached() throws Exception {
		play(3);
		// Level 1 is completed after level 3 was reached. The game moves on to level 2, but
		// setLevel keeps 3, because it only raises the highest level.
		game.keyPressed(-7);
		md.callGameCanvas();
		game.screen = game.levelScreen;
		game.levelSelectionObj.chosen = 1;
		game.keyPressed(-5);
		game.distance = 501;
		tickUntil(() -> game.screen != game.gameScreen);
		assertEquals(2, LevelSelection.level);
		assertEquals(3, game.levelSelectionObj.levelMngr.getLevel());
	}

	@Test
	public void hurdlesComeInByLevel() throws Exception {
		play(1);
		// The index is the level. The box alone gives 1 image, the drum adds one from level 4, and
		// the rows add one each at 6, 8 and 9, so level 9 draws 5. Indexes 0 and 1 are not used.
		int[] drawn = { 0, 0, 1, 1, 2, 2, 3, 3, 4, 5 };
		for (int level = 2; level <= 9; level++) {
			LevelSelection.level = level;
			Screen s = new Screen();
			game.hurdleObj.doPaint(s);
			assertEquals(drawn[level], s.images.size());
		}
	}

	@Test
	public void ashaUsesTheBackCommandInTheGame() throws Exception {
		// On that phone the game draws no back image, and the back command returns to the menu.
		levels("Nokia Asha 501");
		game.keyPressed(-5);
		assertFalse(tick().images.contains(game.back));
		game.commandAction((Command) get(game, "backCommand"), game);
		assertTrue(Phone.current(md) instanceof MainCanvas);
	}
}
