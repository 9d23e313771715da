/*
 * Acts as the MIDlet entry point and switches between screens. The constructor builds the game
 * canvas and the menu canvas up front, then asks the ad library for a start-up full-screen ad with
 * itself as the observer. The loading screen, menu and game are shown through calls back into this
 * object. Leaving goes through an end-of-session ad in midStop before destroyApp ends the MIDlet.
 * The static md lets other classes reach the instance.
 */
package com.game;

import com.selneVia.MainGameCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import smapps.FullScreenAdsObserver;
import smapps.GetFullScreenAdd;

public class DinoJoyRide extends MIDlet implements
		
FullScreenAdsObserver{
	public Display display;
	public MainGameCanvas mainCanvas;
	public static DinoJoyRide md = null;
	public MainCanvas canvas;
	/** url of Our HomePage correctly formated with http://  */
	private String ourHomePageURL;
	private GetFullScreenAdd getFullScreenAdd;
	public static String isRFWP = "Yes";
	public DinoJoyRide() {
		md = this;
		display=display.getDisplay(this);
		intitCanvas();
		
		lunchAdd();
	}

	public static boolean isNokiaAsha501() {
		// Asha 50x devices report a platform string containing both "50" and "Asha"
		boolean _501 = false;
		String model = System.getProperty("microedition.platform");
		if (model != null && model.indexOf("50") != -1 && model.indexOf("Asha") != -1){
			_501 = true;
		}
		return _501;
	}

	/**
	 * Starts the game canvas timer before making it current, so the game is already running when
	 * it appears.
	 */
	public void callGameCanvas()
	{	
		mainCanvas.StartTimer();
		display.setCurrent(mainCanvas);
	}
	public void callMainCanvas()	{
		display.setCurrent(canvas);
	}
	public void startApp() {
}

	public void pauseApp() {
}
	private void lunchAdd() {
		getFullScreenAdd = new GetFullScreenAdd(this, ConfigValue.SmIdint,
				ConfigValue.OnOffPath, this);

		getFullScreenAdd.showAtStart();
	}

	public void destroyApp(boolean unconditional) {
		notifyDestroyed();
}
	/**
	 * Builds a fresh ad helper with the same arguments as at start and asks for the closing ad
	 * instead of exiting directly.
	 */
	public void midStop() {
		getFullScreenAdd = new GetFullScreenAdd(this, ConfigValue.SmIdint,
				ConfigValue.OnOffPath, this);

		getFullScreenAdd.showAtEnd();
}
	/**
	 * An empty string, or anything not starting with http, is replaced by the home page URL before
	 * the platform request.
	 */
	public void iOpenUrl(String URL) {
		System.out.println("iOpenUrl " + URL);
		if (URL.length() == 0 || !URL.startsWith("http")) {
			URL = ourHomePageURL;
		}
		try {
			System.out.println("iOpenUrl " + URL);
			platformRequest(URL);
		} catch (Exception ex) {
			
		}
}
	public void intitCanvas()
	{ 	
		
		mainCanvas=new MainGameCanvas(this);
		canvas=new MainCanvas(this);
	}
	
		public void startMainApp() {
	LoadingCanvas ld = new LoadingCanvas(md, true);
	display.setCurrent(ld);
	}

	public void ExisMainApp() {
destroyApp(true);
	}
	
	

}
