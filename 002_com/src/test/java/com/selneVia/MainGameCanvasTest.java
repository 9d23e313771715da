/*
 * Starts the game on an emulated phone and drives MainGameCanvas only through paint, key and
 * pointer calls. play must run first, since it sets both game and kids. Each frame is a paint into
 * a fresh recording Screen, and paintUntil steps frames until the kids object reaches a wanted
 * state. Tests read or set public canvas fields and the kids fields to check scoring, turn order
 * and the return to the menu.
 */
package com.selneVia;

import static org.junit.Assert.*;

import org.junit.Test;

import com.game.DinoJoyRide;
import phone.Phone;
import phone.Screen;

public class MainGameCanvasTest {
	MainGameCanvas game;
	Kids kids;

	/**
	 * Uses a 176 by 220 screen, on which the force is 200 minus lineY: lineY 190 gives 10 and
	 * lineY 180 gives 20.
	 */
	void play() throws Exception {
		play(176, 220);
	}

	void play(int width, int height) throws Exception {
		// The menu canvas's keyPressed is reached by reflection. Phone.current then waits for
		// queued screen changes, so the cast sees the game canvas.
		DinoJoyRide md = (DinoJoyRide) Phone.start("com.game.DinoJoyRide", "MicroEmulator-2.0", width, height);
		md.callMainCanvas();
		java.lang.reflect.Method key = md.canvas.getClass().getDeclaredMethod("keyPressed", int.class);
		key.setAccessible(true);
		key.invoke(md.canvas, -5);
		game = (MainGameCanvas) Phone.current(md);
		// kids is private, so it is read by reflection; it is the same object the game paints, so
		// writing its fields changes the next frames.
		java.lang.reflect.Field f = MainGameCanvas.class.getDeclaredField("kids");
		f.setAccessible(true);
		kids = (Kids) f.get(game);
	}

	interface Check {
		boolean done();
	}

	/** Paints until the check holds, failing after a thousand paints. */
	void paintUntil(Check check) {
		// The check runs before each paint, so up to a thousand paints happen before the assertion
		// fails.
		for (int i = 0; !check.done(); i++) {
			assertTrue(i < 1000);
			paint();
		}
	}

	Screen paint() {
		// A new Screen per call means texts holds only what that single frame drew.
		Screen s = new Screen();
		game.paint(s);
		return s;
	}

	@Test
	public void aKidIsThrownAsFarAsTheForceLineSays() throws Exception {
		play();
		paint();
		int swing = game.linex;
		paint();
		// Each paint moves linex by exactly 5.
		assertEquals(swing + 5, game.linex);
		game.keyPressed(-5);
		assertTrue(kids.kidsRun);
		// The distance is ten times the score, so lineY 190 gives a score of 10 and a distance of
		// 100.
		assertEquals(200 - game.lineY, game.scoreGreen);
		assertEquals(10 * game.scoreGreen, game.distance);
		paintUntil(() -> !kids.kidsRun);
		game.pointerPressed(10, game.getHeight() / 2);
		int cloud = game.decoration.cloudMovement;
		paintUntil(() -> kids.afterFly);
		assertTrue(game.bgCordX1 < 0);
		assertTrue(game.decoration.cloudMovement < cloud);
		// scoreGreen followed by "0" is the text of distance, which is ten times the score.
		assertTrue(paint().texts.contains(game.scoreGreen + "0"));
		paintUntil(() -> !kids.afterFly);
		assertEquals(1, kids.imageCounter);
	}

	@Test
	public void backReturnsToTheMenuWhateverTheKidDoes() throws Exception {
		play();
		// Key -7 returns to the menu canvas. callGameCanvas re-enters the game before the next
		// case.
		game.keyPressed(-7);
		assertSame(game.md.canvas, Phone.current(game.md));
		game.md.callGameCanvas();
		game.keyPressed(-5);
		// A press in the bottom-right corner also returns to the menu, both before the run and
		// during the flight.
		game.pointerPressed(game.getWidth() - 1, game.getHeight() - 1);
		assertSame(game.md.canvas, Phone.current(game.md));
		game.md.callGameCanvas();
		game.keyPressed(-7);
		assertSame(game.md.canvas, Phone.current(game.md));
		game.md.callGameCanvas();
		paintUntil(() -> !kids.kidsRun);
		game.keyPressed(-5);
		paintUntil(() -> kids.kidsFly);
		game.pointerPressed(game.getWidth() - 1, game.getHeight() - 1);
		assertSame(game.md.canvas, Phone.current(game.md));
	}

	@Test
	public void theTurnPassesFromKidToKid() throws Exception {
		play();
		// Forcing afterFly and painting until it clears moves the turn 0 to 1 to 2, then wraps
		// back to 0.
		for (int next : new int[] { 1, 2, 0 }) {
			kids.afterFly = true;
			paintUntil(() -> !kids.afterFly);
			assertEquals(next, kids.imageCounter);
		}
	}

	@Test
	public void theGreenKidsTurnClearsTheOtherScores() throws Exception {
		play();
		// Pink is turn 1 and vollet turn 2. Turn 0 sets the green score and zeroes both others.
		game.lineY = 190;
		kids.imageCounter = 1;
		game.calculateValue();
		kids.imageCounter = 2;
		game.calculateValue();
		assertEquals(10, game.scorePink);
		assertEquals(10, game.scoreVollet);
		game.lineY = 180;
		kids.imageCounter = 0;
		game.calculateValue();
		assertEquals(20, game.scoreGreen);
		assertEquals(0, game.scorePink);
		assertEquals(0, game.scoreVollet);
	}

	@Test
	public void onATallScreenTheForceIsMeasuredBelowTheBaseLine() throws Exception {
		// On a 240 by 320 screen, lineY 230 gives 30 but lineY 250 gives -14, so the force is not
		// a fixed base minus lineY.
		play(240, 320);
		game.lineY = 230;
		game.calculateValue();
		assertEquals(30, game.scoreGreen);
		assertEquals(300, game.distance);
		game.lineY = 250;
		game.calculateValue();
		assertEquals(-14, game.scoreGreen);
	}
}
