/*
 * Shows a timed splash sequence, then waits for the player to continue to the main menu. A
 * one-second Timer drives repaints, and every paint increments count, which decides what is drawn.
 * For the first two paints it shows the banner centred on black, and after that the splash scaled
 * to the full screen on white. Once count passes limit while flag is set, a prompt bar appears at
 * the bottom. Any key or touch then cancels the timer and hands control to the menu canvas.
 */
package com.game;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LoadingCanvas extends Canvas {
	private Image spalsh, smBanner, applicationName;
	private int HH, WW,nameX,nameY,nameAnchor;
	private Timer t;
	public void myPaint() {
		repaint();
	}
	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);
	private DinoJoyRide mmd;
	private int count = 0;
	public boolean flag = false;
	/**
	 * Number of paints before the prompt shows and input is accepted; count must exceed it, so the
	 * sixth paint is the first that qualifies.
	 */
	private int limit = 5;

	public LoadingCanvas(DinoJoyRide md, boolean flg) {
		System.out.println("code is coming here");
		setFullScreenMode(true);
		this.flag=flg;
		mmd = md;
		HH = getHeight();
		WW = getWidth();
		nameX=WW/2;
		nameY=HH/2;
		nameAnchor=Graphics.HCENTER|Graphics.TOP;
		// If a load fails, the exception is printed and the images not yet loaded stay null; the
		// banner branch in paint checks for that.
		try {
			spalsh =Image.createImage("/res/splash/Splash.png");
			smBanner = Image.createImage("/res/splash/main.png");
			System.out.println("scale image");
			spalsh = CommanFunctions.scale(spalsh, WW, HH);
			} catch (Exception e) {
				System.out.println(e);
		}
		startTimer();
		
	}

	/**
	 * The null check keeps a second call from starting another timer; the task runs at once and
	 * then every 1000 ms.
	 */
	private void startTimer() {
		if (t == null) {
			t = new Timer();
			t.schedule(new LoadingAnimation(this), 0, 1 * 1000);
		}
	}

	private void endTimer() {
		System.out.println("call logo");
		if (t != null) {
			t.cancel();
			t = null;
		}

	}

	public void paint(Graphics g) {

		g.setFont(font);
		count++;
		g.setColor(0xffffff);
		g.fillRect(0, 0, WW, HH);
		
		if (count > 2)
			g.drawImage(spalsh,WW/2, 0,     Graphics.HCENTER|Graphics.TOP);
				
		if (count <= 2&&smBanner!=null) {
			g.setColor(0x000000);
			g.fillRect(0, 0, WW, HH);
			g.drawImage(smBanner, WW/2, HH/2, Graphics.HCENTER | Graphics.VCENTER);	
		}
		
		
		
		if (flag && count > limit) {
			// Screens wider than 128 pixels get the longer touch-and-key prompt, in a bar as tall
			// as the font height plus 20 pixels.
			if (WW > 128) {
				g.setColor(0x000000);
				g.fillRect(0, HH - (font.getHeight() + 20), WW, font.getHeight() + 20);
				g.setColor(0x00ffffff);
				g.drawString("Press Any Key/Touch Screen", WW / 2, HH - (font.getHeight() + 10),Graphics.HCENTER | Graphics.TOP);
			} else {
				
				g.setColor(0x000000);
				g.fillRect(0, HH - (font.getHeight() + 5), WW, font.getHeight() + 5);
				g.setColor(0x00ffffff);
				g.drawString("Press Any Key", WW / 2, HH - (font.getHeight() + 8),Graphics.HCENTER | Graphics.TOP);
				
			}
		}
				
		
	
	}
	protected void pointerPressed(int x,int y) {
		if (count > limit&&flag) {
			endTimer();
			mmd.callMainCanvas();
		}
}
	protected void keyPressed(int keyCode) {
		if (count > limit&&flag) {
			endTimer();
			mmd.callMainCanvas();
		}

	}

}
