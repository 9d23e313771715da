/*
 * Draws and drives the main menu, which is five image buttons over a scaled background, plus a
 * score screen, a help screen and a full-screen ad screen; the screen field selects which is
 * shown. The score and help screens are reached only through the ad screen, and skipAction records
 * which one follows once the ad is skipped or cannot be drawn. Every paint, key press and tap is
 * also passed to the shared Advertisements instance, which has this canvas as its listener. paint
 * ends by calling repaint, so the canvas redraws continuously.
 */
package com.game;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public class MainCanvas extends Canvas implements CommandListener, AdvertisementsListner {

    JoyRideMidlet md;
    int WW, HH;
    int screen;
    /**
     * These are the codes held in screen. screen defaults to 0, so the canvas opens on the menu.
     */
    int menuScreen = 0, scoreScreen = 1, aboutScreen = 2, fulAddScreen = 4;
    public Image menu[], menuBg, select;
    public Image help;
    int[] menuCordY;
    int[] menuCordX;
    int menuIndex = 5;
    /**
     * -1 means no button is highlighted; the first right press moves the highlight to button 0.
     */
    int selectedIndex = -1;
    boolean isTouch;
    private Command backCommand;
    private int seLadd;

    private Advertisements advertisements;

    public MainCanvas(JoyRideMidlet md) {
        setFullScreenMode(true);
        this.md = md;

        WW = getWidth();
        HH = getHeight();
        advertisements = Advertisements.getInstanse(md, WW, HH, this, this, JoyRideMidlet.isRFWP);

        menu = new Image[menuIndex];

        isTouch = hasPointerEvents();

        loadImg();

        if (JoyRideMidlet.isNokiaAsha501()) {

            backCommand = new Command("BACK", Command.BACK, 1);
            addCommand(backCommand);
            this.setCommandListener(this);

        }

        // Button centres are: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right, 4 middle. On
        // a 240x320 screen, button 0 sits at (60, 80) and button 4 at (120, 160).
        menuCordY = new int[]{HH / 4, HH / 4, (HH / 4) + (HH / 2), (HH / 2) + (HH / 4), HH / 2};
        menuCordX = new int[]{WW / 4, (WW / 4) + (WW / 2), (WW / 4), (WW / 4) + (WW / 2), WW / 2};
    }

    public void loadImg() {

        try {

            menuBg = Image.createImage("/res/game/bg/bg00.png");
            menuBg = CommanFunctions.scale(menuBg, WW, HH);

            help = Image.createImage("/res/menu/help.png");
            help = CommanFunctions.scale(help, WW, HH);

            for (int i = 0; i < menuIndex; i++) {
                menu[i] = Image.createImage("/res/menu/" + i + ".png");
                // Buttons are scaled only on portrait screens, to 17% by 21% of the screen (40x67
                // pixels on 240x320). The select frame is scaled to 18% by 22% (43x70) and drawn
                // from the same top-left corner, so it reaches slightly past the button's right
                // and bottom edges.
                if (WW < HH) {
                    menu[i] = CommanFunctions.scale(menu[i], (WW * 17) / 100, (HH * 21) / 100);
                }
            }
            select = Image.createImage("/res/menu/select.png");

            if (WW < HH) {
                select = CommanFunctions.scale(select, (WW * 18) / 100, (HH * 22) / 100);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void paint(Graphics g) {
        advertisements.setAdvertisementsListner(this);


        g.setColor(0x000000);
        g.fillRect(0, 0, WW, HH);
        g.drawImage(menuBg, 0, 0, 0);

        if (screen == menuScreen) {

            for (int i = 0; i < menuIndex; i++) {
                g.drawImage(menu[i], menuCordX[i] - (menu[i].getWidth() / 2), menuCordY[i] - (menu[i].getHeight() / 2), 0);
                if (selectedIndex == i) {
                    g.drawImage(select, menuCordX[i] - (menu[i].getWidth() / 2), menuCordY[i] - (menu[i].getHeight() / 2), 0);
                }
            }

            advertisements.drawAdds(g, 0, 0);

            advertisements.setShowFullScreenAdd(false);

        } else if (screen == scoreScreen) {
            g.setFont(md.gameCanvas.f1);
            g.setColor(255, 255, 255);
            g.drawString("Total Collected", (WW / 2), (HH / 2), Graphics.BASELINE | Graphics.HCENTER);
            g.drawString(" Coin:  " + totalCoin, (WW / 2), (HH / 2) + (HH / 10), Graphics.BASELINE | Graphics.HCENTER);

            advertisements.drawAdds(g, 0, 0);

            advertisements.setShowFullScreenAdd(false);

        } else if (screen == aboutScreen) {
            g.drawImage(help, 0, 0, 0);

            advertisements.drawAdds(g, 0, 0);

            advertisements.setShowFullScreenAdd(false);

        } else if (screen == fulAddScreen) {


            advertisements.setAddSelectedColor(0xff009df4);

            advertisements.setShowFullScreenAdd(true);
            // A false result means no ad could be drawn, so the skip path runs at once and moves
            // to the screen recorded in skipAction.
            boolean b = advertisements.drawFullScreenAdd(g);

            if (!b) {
                advertisementsCallBack(Advertisements.skipAddCode);
            }




        }
        // The back image sits in the bottom-right corner and uses button 3's size; pointerPressed
        // hit-tests the same rectangle.
        if ((screen == scoreScreen || screen == aboutScreen) && !JoyRideMidlet.isNokiaAsha501()) {
            g.drawImage(md.gameCanvas.back, WW - menu[3].getWidth(), HH - menu[3].getHeight(), 0);
        }

        repaint();
    }
    int totalCoin;

    protected void pointerPressed(int x, int y) {

        if (screen == menuScreen) {

            for (int i = 0; i < menuIndex; i++) {
                // The bounds are strict, so a tap exactly on a button edge misses. A hit selects
                // that button and replays it as key -5, and keyPressed then also passes -5 on to
                // the advertisements.
                if (x > menuCordX[i] - (menu[i].getWidth() / 2) && x < menuCordX[i] + (menu[i].getWidth() / 2)
                        && y > menuCordY[i] - (menu[i].getHeight() / 2) && y < menuCordY[i] + (menu[i].getHeight() / 2)) {
                    selectedIndex = i;
                    keyPressed(-5);
                }
            }

        } else if ((screen == scoreScreen || screen == aboutScreen)) {
            if (x > WW - menu[3].getWidth() && x < WW && y > HH - menu[3].getHeight() && y < HH && !JoyRideMidlet.isNokiaAsha501()) {
                keyPressed(-7);
            }
        }


        advertisements.pointerPressed(x, y);
    }

    protected void keyPressed(int keyCode) {
        if (screen == menuScreen) {

            if (keyCode == -3) {//L

                // At the first button, or when no button is selected, a left press hands focus to
                // the advertisements instead of moving.
                if (selectedIndex > 0) {
                    selectedIndex--;
                    advertisements.selectAdds(false, false);
                } else {
                    advertisements.selectAdds(true, false);
                }

            } else if (keyCode == -4) {//R

                // At the last button, a right press hands focus to the advertisements.
                if (selectedIndex < menuIndex - 1) {
                    selectedIndex++;
                    advertisements.selectAdds(false, false);
                } else {
                    advertisements.selectAdds(false, true);
                }

            } else if (keyCode == -5) {

                if (selectedIndex == 0) {
                    md.iOpenUrl("http://moreapps.example/moreApp/smfa.html");
                } else if (selectedIndex == 1) {

                    // The score is read here, before the ad screen, and shown later on the score
                    // screen.
                    totalCoin = md.gameCanvas.getScore();
                    skipAction = 1;
                    screen = fulAddScreen;

                } else if (selectedIndex == 2) {
                    skipAction = 2;
                    screen = fulAddScreen;
                } else if (selectedIndex == 3) {
                    md.midStop();
                } else if (selectedIndex == 4) {
                    md.gameCanvas.screen = md.gameCanvas.levelScreen;
                    md.callGameCanvas();
                }


            }

        } else if (screen == scoreScreen || screen == aboutScreen) {

            if (keyCode == -7) {
                screen = menuScreen;
            } else if (keyCode == -1) {
                advertisements.selectAdds(true, false);
            } else if (keyCode == -2) {
                advertisements.selectAdds(false, true);
            }

        }

        advertisements.keyPressed(keyCode);
        repaint();
    }

    public void commandAction(Command c, Displayable d) {

        if (c == backCommand) {


            // On any other screen, BACK acts as key -7. That returns the score and help screens to
            // the menu, but on the ad screen it only reaches the advertisements. On the menu, BACK
            // calls midStop.
            if (screen != menuScreen) {
                keyPressed(-7);
            } else {
                md.midStop();
            }


        }


    }
    int skipAction = -1;

    /**
     * The code argument is ignored; any pending skipAction chooses the next screen. Resetting
     * skipAction to -1 means a later call with nothing pending leaves the screen unchanged.
     */
    public void advertisementsCallBack(int code) {

        if (skipAction == 1) {
            screen = scoreScreen;
        } else if (skipAction == 2) {
            screen = aboutScreen;
        }

        skipAction = -1;
    }

    public void doRepaint() {

        repaint();
    }
}
