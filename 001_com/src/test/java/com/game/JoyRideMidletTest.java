/*
 * The first game's MIDlet runs on a 176 by 220 emulated phone through the Phone helper. Each
 * canvas is painted onto a Screen, which records the images and texts drawn, so the checks read
 * what a frame shows. menu reaches the main menu by painting the splash six times and touching it.
 * pick touches a menu item at its stored coordinates and paints once more before the checks.
 */
package com.game;

import static org.junit.Assert.*;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;

import org.junit.Test;
import org.microemu.MIDletBridge;

import phone.Phone;
import phone.Screen;

public class JoyRideMidletTest {
	static final String PHONE = "MicroEmulator-2.0";

	static Screen paint(MainCanvas menu) {
		Screen s = new Screen();
		menu.paint(s);
		return s;
	}

	static MainCanvas menu(String platform) throws Exception {
		JoyRideMidlet md = (JoyRideMidlet) Phone.start("com.game.JoyRideMidlet", platform, 176, 220);
		LoadingCanvas splash = (LoadingCanvas) Phone.current(md);
		for (int i = 0; i < 6; i++) {
			splash.paint(new Screen());
		}
		splash.pointerPressed(10, 10);
		assertSame(md.canvas, Phone.current(md));
		return md.canvas;
	}

	static void pick(MainCanvas menu, int item) {
		menu.pointerPressed(menu.menuCordX[item], menu.menuCordY[item]);
		paint(menu);
	}

	@Test
	public void startReadsTheConfigShowsTheSplashThenAKeyOpensTheMenu() throws Exception {
		JoyRideMidlet md = (JoyRideMidlet) Phone.start("com.game.JoyRideMidlet", PHONE, 176, 220);
		assertEquals("Version" + md.getAppProperty("MIDlet-Version"), ConfigValue.AppVer);
		LoadingCanvas splash = (LoadingCanvas) Phone.current(md);
		for (int i = 1; i <= 5; i++) {
			Screen s = new Screen();
			splash.paint(s);
			// The first two splash frames draw a 120-wide image and later ones fill the full 176
			// width. The keys pressed during these five frames leave the splash showing.
			assertEquals(i <= 2 ? 120 : 176, s.images.get(0).getWidth());
			assertTrue(s.texts.isEmpty());
			splash.keyPressed(-5);
		}
		assertSame(splash, Phone.current(md));
		Screen s = new Screen();
		splash.paint(s);
		// Only after the sixth paint does the prompt appear, and from then on a key opens the
		// menu.
		assertTrue(s.texts.contains("Press Any Key/Touch Screen"));
		splash.keyPressed(-5);
		assertSame(md.canvas, Phone.current(md));
	}

	@Test
	public void menuKeysMoveAndTouchPicks() throws Exception {
		MainCanvas menu = menu(PHONE);
		assertEquals(6, paint(menu).images.size());
		for (int i = 0; i < 6; i++) {
			menu.keyPressed(-4);
		}
		// Six forward presses stop at index 4, so the cursor is held at the last item.
		assertEquals(4, menu.selectedIndex);
		menu.keyPressed(-3);
		assertEquals(3, menu.selectedIndex);
		// With index 3 selected the menu draws one image more than at the start.
		assertEquals(7, paint(menu).images.size());
		pick(menu, 2);
		assertEquals(2, menu.selectedIndex);
		assertEquals(menu.aboutScreen, menu.screen);
	}

	@Test
	public void moreAppsGoesToThePhone() throws Exception {
		BlockingQueue<String> asked = Phone.platformRequests();
		pick(menu(PHONE), 0);
		assertTrue(asked.poll(10, TimeUnit.SECONDS).endsWith("http://moreapps.example/moreApp/smfa.html"));
	}

	@Test
	public void scoreShowsTheStoredCoinTotalAndBackReturns() throws Exception {
		MainCanvas menu = menu(PHONE);
		// The total is read from the "coin" record, so setting it before the score screen opens is
		// what the screen shows.
		Configuration.Set("coin", "42");
		pick(menu, 1);
		Screen s = paint(menu);
		assertTrue(s.texts.contains("Total Collected"));
		assertTrue(s.texts.contains(" Coin:  42"));
		assertTrue(s.images.contains(menu.md.gameCanvas.back));
		menu.keyPressed(-7);
		assertEquals(menu.menuScreen, menu.screen);
	}

	@Test
	public void helpShowsAfterTheAdAndTheBackButtonReturns() throws Exception {
		MainCanvas menu = menu(PHONE);
		pick(menu, 2);
		assertTrue(paint(menu).images.contains(menu.help));
		// The bottom-right corner lies on the back image that the score and help screens draw.
		menu.pointerPressed(menu.WW - 1, menu.HH - 1);
		assertEquals(menu.menuScreen, menu.screen);
	}

	@Test
	public void exitEndsTheMidlet() throws Exception {
		MainCanvas menu = menu(PHONE);
		pick(menu, 3);
		assertNotSame(menu.md, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void ashaBackCommandGoesBackAndOnTheMenuExits() throws Exception {
		MainCanvas menu = menu("Nokia Asha 501");
		// backCommand is private, so it is read by reflection. On that phone the about screen
		// draws no back image, and the command returns to the menu first, then ends the MIDlet.
		java.lang.reflect.Field f = MainCanvas.class.getDeclaredField("backCommand");
		f.setAccessible(true);
		Command back = (Command) f.get(menu);
		pick(menu, 2);
		assertFalse(paint(menu).images.contains(menu.md.gameCanvas.back));
		menu.commandAction(back, menu);
		assertEquals(menu.menuScreen, menu.screen);
		menu.commandAction(back, menu);
		assertNotSame(menu.md, MIDletBridge.getCurrentMIDlet());
	}
}
