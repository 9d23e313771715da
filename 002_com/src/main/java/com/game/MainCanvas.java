/*
 * Runs the main menu and its help and about pages, with ad banners drawn by a shared
 * Advertisements instance. The int screen picks the page. Help and about are reached only through
 * the full-screen ad page, whose skip callback moves on to the page stored in skipAction. Touches
 * are turned into the key codes that keyPressed handles, so both kinds of input share one state
 * machine. paint ends with repaint, so the canvas redraws continuously.
 */
package com.game;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public  class MainCanvas extends Canvas  implements AdvertisementsListner,CommandListener{
	DinoJoyRide md;
	public Image bgTop,bgBottom,menu[],select,back;
	int screen;
	int menuSreen=0;
	int helpScreen=1;
	int aboutScreen=2;
	int fulladScreen=4;
	/**
	 * menuIndex sizes the image array at 5 and also counts the tiles drawn and selectable; on Asha
	 * 50x it drops to 4 after the arrays are built, hiding the last tile.
	 */
	public int HH,WW,menuIndex=5;
	private Advertisements advertisements;
	private Command backCommand;
	Image helpBg,aboutBg;
	int menuCordY[],menuCordX[];
	public MainCanvas(DinoJoyRide md) {
		setFullScreenMode(true);
	this.md=md;
	WW=getWidth();
	HH=getHeight();
	menu=new Image[menuIndex];
	// Tiles 0 to 3 sit at the centres of the four screen quarters and tile 4 at the centre; on
	// 240x320, tile 0 is at (60,80), tile 3 at (180,240) and tile 4 at (120,160).
	menuCordY=new int[]{HH/4,HH/4,HH/4+HH/2,HH/2+HH/4,HH/2};
	menuCordX=new int[]{WW/4,WW/4+WW/2,WW/4,WW/4+WW/2,WW/2};
	advertisements = Advertisements.getInstanse(md, WW, HH, this, this,DinoJoyRide.isRFWP);
	try	{
		bgTop=Image.createImage("/res/menu/bg_Top.png");
		bgBottom=Image.createImage("/res/menu/bg_Bottom.png");
		for(int i=0;i<menuIndex;i++){
			menu[i]=Image.createImage("/res/menu/"+(i+1)+".png");
			// Below 240 pixels of height each tile is scaled to 15% of the width and 25% of the
			// height, so 176x208 gives 26x52.
			if(HH<240){
				menu[i]=CommanFunctions.scale(menu[i], WW*15/100, HH*25/100);
			}
		}
		select=Image.createImage("/res/menu/select.png");
		back=Image.createImage("/res/game/btnBack.png");
		helpBg=Image.createImage("/res/menu/help.png");
		aboutBg=Image.createImage("/res/menu/about.png");
		helpBg=CommanFunctions.scale(helpBg,WW, HH);
		aboutBg=CommanFunctions.scale(aboutBg,WW, HH);
		if(HH<240){
			select=CommanFunctions.scale(select, WW*15/100, HH*25/100);
			back=CommanFunctions.scale(back, WW*10/100, HH*40/100);
		}
		bgTop=CommanFunctions.scale(bgTop, WW, HH*90/100);
		bgBottom=CommanFunctions.scale(bgBottom, WW, HH*70/100);
	} catch (IOException ex) {
		ex.printStackTrace();
	}
		// On Asha 50x a BACK command replaces the drawn back button, which paint and
		// pointerPressed skip on those devices.
		if (md.isNokiaAsha501()) {
			menuIndex--;
			backCommand = new Command("BACK", Command.BACK, 1);
			addCommand(backCommand);
			setCommandListener(this);
		} 
	}
	protected void paint(Graphics g) {
		advertisements.setAdvertisementsListner(this);
		if(screen==menuSreen){
		g.drawImage(bgTop, 0, 0, 0);
		g.drawImage(bgBottom, 0, HH-bgBottom.getHeight(), 0);
		advertisements.setShowFullScreenAdd(false);
		advertisements.drawAdds(g, 0, 0);
			for(int i=0;i<menuIndex;i++){
				g.drawImage(menu[i],menuCordX[i]-menu[i].getWidth()/2, menuCordY[i]-menu[i].getHeight()/2, 0);
				if(i==selectedIndex){
					g.drawImage(select,menuCordX[i]-menu[i].getWidth()/2, menuCordY[i]-menu[i].getHeight()/2, 0);
				}
			}
		}else if(screen==helpScreen){
			g.setColor(10, 10, 10);
			g.fillRect(0, 0, WW, HH);
			g.drawImage(bgTop, 0, 0, 0);
			g.drawImage(bgBottom, 0, HH-bgBottom.getHeight(), 0);
		g.drawImage(helpBg, 0, 0, 0);
		advertisements.setShowFullScreenAdd(false);
		advertisements.drawAdds(g, 0, 0);
		}else if(screen==aboutScreen){
			g.setColor(0);
			g.fillRect(0, 0, WW, HH);
			g.drawImage(bgTop, 0, 0, 0);
			g.drawImage(bgBottom, 0, HH-bgBottom.getHeight(), 0);
		g.drawImage(aboutBg, 0, 0, 0);
		advertisements.setShowFullScreenAdd(false);
		advertisements.drawAdds(g, 0, 0);
		}else if(screen==fulladScreen){
			advertisements.setAddSelectedColor(0xFF009DF4);
			advertisements.setShowFullScreenAdd(true);
			// A false result is treated as a skip, moving straight on to the page chosen in
			// skipAction.
			boolean b = advertisements.drawFullScreenAdd(g);
			if (!b) {
				advertisementsCallBack(Advertisements.skipAddCode);
			}
		}
		if(screen!=menuSreen&& !md.isNokiaAsha501()){
		g.drawImage(back, WW-back.getWidth(), HH-back.getHeight(), 0);
		}
		repaint();
	}
	int selectedIndex=0;
	protected void pointerPressed(int x, int y) {
	if(screen==menuSreen){
		for(int i=0;i<menuIndex;i++){
			// Strict bounds around the tile centre; a hit selects the tile and replays the fire
			// code -5.
			if(x>menuCordX[i]-menu[i].getWidth()/2&&x<menuCordX[i]+menu[i].getWidth()/2&&y>menuCordY[i]-menu[i].getHeight()/2&&y<menuCordY[i]+menu[i].getHeight()/2){
			selectedIndex=i;
			keyPressed(-5);
		}
	}
}
		if (screen != menuSreen && !md.isNokiaAsha501()) {
			// A touch on the bottom-right back button replays -7 to return to the menu.
			if (x > WW - back.getWidth() && x < WW && y > HH - back.getHeight() && y < HH) {
				keyPressed(-7);
			}
		}
		advertisements.pointerPressed(x, y);
		repaint();
	}
	/**
	 * seLadd is 0, 1 or 2: from 1, up goes to 0 and down to 2; from 0 or 2, the opposite key
	 * returns to 1, and presses past either end do nothing.
	 */
	int seLadd=1;
	protected void keyPressed(int keyCode) {
		// up/down keys move the selection between the ad slots
		if (keyCode == -1) {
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

	if(screen==menuSreen){
		// -3 and -4 move the selection, clamped to 0 and menuIndex-1; -5 acts on it: 0 starts the
		// game, 1 opens the more-apps page, 2 and 3 show the full-screen ad before about and help,
		// and 4 runs the exit ad.
		if(keyCode==-3){
			if(selectedIndex>0){
				selectedIndex--;
			}
			}else if(keyCode==-4){
				if(selectedIndex<menuIndex-1){
					selectedIndex++;
				}
			}else if(keyCode==-5){
				if(selectedIndex==0){
					md.callGameCanvas();
				}else if(selectedIndex==1){
					md.iOpenUrl("http://moreapps.example/moreApp/smfa.html");
				}
				else if(selectedIndex==2){
					skipAction=2;
					screen=fulladScreen;
				}else if(selectedIndex==3){
					skipAction=1;
					screen=fulladScreen;
				}else if(selectedIndex==4){
					md.midStop();
				}
				}
		}
		if (screen != menuSreen) {
			if (keyCode == -7) {
				screen = menuSreen;
			}
		}
		repaint();
		// Every key, on every page, also reaches the ad library.
		advertisements.keyPressed(keyCode);
	}
	int skipAction = -1;
	/**
	 * Ignores code; resetting skipAction to -1 makes a later callback leave the page alone.
	 */
	public void advertisementsCallBack(int code) {
		if (skipAction == 1) {
			screen = helpScreen;

		} else if (skipAction == 2) {
			screen = aboutScreen;
		}
		skipAction = -1;
	}
	public void doRepaint() {
	}
	public void commandAction(Command c, Displayable d) {
		
		if (backCommand == c) {
			if (screen != menuSreen) {
				keyPressed(-7);
			} else {
				md.midStop();
			}
		}
	}
		
	}
