/*
 * The second game's MIDlet runs on an emulated phone through the Phone helper, and its canvases
 * are painted onto a Screen, which records the images and texts drawn. menu paints the splash six
 * times and touches it to reach the main menu. showsAfterTheAdAndGoesBack touches a menu item,
 * paints once to get past the full-screen ad, then checks that screen and leaves it by touch or by
 * the -7 key.
 */
package com.game;

import static org.junit.Assert.*;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import phone.Phone;
import phone.Screen;
import org.microemu.MIDletBridge;

public class DinoJoyRideTest {
	static final String PHONE = "MicroEmulator-2.0";

	static Screen paint(MainCanvas menu) {
		Screen s = new Screen();
		menu.paint(s);
		return s;
	}

	static MainCanvas menu(String platform) throws Exception {
		DinoJoyRide md = (DinoJoyRide) Phone.start("com.game.DinoJoyRide", platform, 176, 220);
		LoadingCanvas splash = (LoadingCanvas) Phone.current(md);
		for (int i = 0; i < 6; i++) {
			splash.paint(new Screen());
		}
		splash.pointerPressed(10, 10);
		assertSame(md.canvas, Phone.current(md));
		return md.canvas;
	}

	@Test
	public void startShowsTheSplashThenAKeyOpensTheMenu() throws Exception {
		DinoJoyRide md = (DinoJoyRide) Phone.start("com.game.DinoJoyRide", PHONE, 176, 220);
		LoadingCanvas splash = (LoadingCanvas) Phone.current(md);
		for (int i = 1; i <= 5; i++) {
			Screen s = new Screen();
			splash.paint(s);
			// The first two splash frames are 120 wide and later ones 176. The keys pressed during
			// these five frames leave the splash showing.
			assertEquals(i <= 2 ? 120 : 176, s.images.get(0).getWidth());
			assertTrue(s.texts.isEmpty());
			splash.keyPressed(-5);
		}
		assertSame(splash, Phone.current(md));
		Screen s = new Screen();
		splash.paint(s);
		assertTrue(s.texts.contains("Press Any Key/Touch Screen"));
		splash.keyPressed(-5);
		assertSame(md.canvas, Phone.current(md));
	}

	@Test
	public void menuKeysMoveAndTouchPicks() throws Exception {
		MainCanvas menu = menu(PHONE);
		// The menu draws 8 images on this phone and 7 on the one that isNokiaAsha501 detects.
		assertEquals(8, paint(menu).images.size());
		for (int i = 0; i < 6; i++) {
			menu.keyPressed(-4);
		}
		// Six forward presses stop at index 4, the last item.
		assertEquals(4, menu.selectedIndex);
		menu.keyPressed(-3);
		assertEquals(3, menu.selectedIndex);
		// -1 and -2 step seLadd, which is kept apart from selectedIndex. From 0, two presses of -2
		// bring it to 2.
		menu.keyPressed(-1);
		assertEquals(0, menu.seLadd);
		menu.keyPressed(-2);
		menu.keyPressed(-2);
		assertEquals(2, menu.seLadd);
		menu.pointerPressed(menu.menuCordX[2], menu.menuCordY[2]);
		assertEquals(2, menu.selectedIndex);
		// A touch on a menu item first shows the full-screen ad and not the item's own screen.
		assertEquals(menu.fulladScreen, menu.screen);
	}

	@Test
	public void moreAppsGoesToThePhone() throws Exception {
		BlockingQueue<String> asked = Phone.platformRequests();
		MainCanvas menu = menu(PHONE);
		menu.keyPressed(-4);
		menu.keyPressed(-5);
		// One step forward and then select leads to a platform request for the more-apps page.
		assertTrue(asked.poll(10, TimeUnit.SECONDS).endsWith("http://moreapps.example/moreApp/smfa.html"));
	}

	static void showsAfterTheAdAndGoesBack(int item, int screen, boolean touch) throws Exception {
		MainCanvas menu = menu(PHONE);
		menu.pointerPressed(menu.menuCordX[item], menu.menuCordY[item]);
		paint(menu);
		// The screen numbers are given as literals: 2 is the about screen, opened by item 2, and 1
		// is the help screen, opened by item 3.
		assertEquals(screen, menu.screen);
		Screen s = paint(menu);
		assertTrue(s.images.contains(screen == menu.helpScreen ? menu.helpBg : menu.aboutBg));
		assertTrue(s.images.contains(menu.back));
		if (touch) {
			menu.pointerPressed(menu.WW - 1, menu.HH - 1);
		} else {
			menu.keyPressed(-7);
		}
		assertEquals(menu.menuSreen, menu.screen);
	}

	@Test
	public void aboutShowsAfterTheAdAndBackReturns() throws Exception {
		showsAfterTheAdAndGoesBack(2, 2, false);
	}

	@Test
	public void helpShowsAfterTheAdAndTheBackButtonReturns() throws Exception {
		showsAfterTheAdAndGoesBack(3, 1, true);
	}

	@Test
	public void exitEndsTheMidlet() throws Exception {
		MainCanvas menu = menu(PHONE);
		menu.pointerPressed(menu.menuCordX[4], menu.menuCordY[4]);
		// Touching item 4 ends the MIDlet, so it is no longer the current one.
		assertNotSame(menu.md, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void ashaUsesTheBackCommandAndHasNoExit() throws Exception {
		MainCanvas menu = menu("Nokia Asha 501");
		assertEquals(7, paint(menu).images.size());
		for (int i = 0; i < 5; i++) {
			menu.keyPressed(-4);
		}
		// Here there is no exit item, so five forward presses stop at index 3. Selecting it then
		// shows the help screen after the ad.
		assertEquals(3, menu.selectedIndex);
		menu.keyPressed(-5);
		paint(menu);
		assertFalse(paint(menu).images.contains(menu.back));
		java.lang.reflect.Field f = MainCanvas.class.getDeclaredField("backCommand");
		f.setAccessible(true);
		// backCommand is private and is read by reflection. On this phone it takes the place of
		// the back image.
		menu.commandAction((javax.microedition.lcdui.Command) f.get(menu), menu);
		assertEquals(menu.menuSreen, menu.screen);
	}

	@Test
	public void aNarrowScreenShowsTheShortPrompt() throws Exception {
		DinoJoyRide md = (DinoJoyRide) Phone.start("com.game.DinoJoyRide", PHONE, 128, 160);
		LoadingCanvas splash = (LoadingCanvas) Phone.current(md);
		Screen s = new Screen();
		for (int i = 0; i < 6; i++) {
			s = new Screen();
			splash.paint(s);
		}
		// On a 128 by 160 screen the sixth paint shows only the short prompt.
		assertEquals("[Press Any Key]", s.texts.toString());
	}
}
