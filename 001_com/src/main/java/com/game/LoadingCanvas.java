/*
 * Shows a two-stage splash: first a banner on black, then the splash image scaled to the screen,
 * and once enough paints have passed, a prompt band asking for a key press or touch. The
 * constructor starts a Timer that runs a LoadingAnimation task every second. Each paint advances
 * the shared count, which decides both the stage shown and whether input is accepted. When input
 * is accepted, the timer is cancelled and the midlet switches to the menu canvas.
 */
package com.game;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LoadingCanvas extends Canvas {

    private int HH;
    private int WW;
    private Timer t;
    private Image spalsh, smBanner, applicationName;
    private int nameX, nameY;
    private int nameAnchor;
    private JoyRideMidlet mmd;
    private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private int count = 0;
    public boolean flag = false;
    private int limit = 5;

    public LoadingCanvas(JoyRideMidlet md, boolean flg) {
        System.out.println("code is coming here");
        setFullScreenMode(true);
        flag = flg;
        mmd = md;
        HH = getHeight();
        WW = getWidth();
        nameX = WW / 2;
        nameY = HH / 2;
        nameAnchor = Graphics.HCENTER | Graphics.TOP;

        // Load failures are caught and printed, so smBanner may stay null; in that case the banner
        // stage shows only the white fill.
        try {

            spalsh = Image.createImage("/res/splash/splash.png");
              smBanner = Image.createImage("/res/splash/main.png");
              System.out.println("scale image");
            spalsh = CommanFunctions.scale(spalsh, WW, HH);
         
        } catch (Exception e) {
            System.out.println(e);
        }

        startTimer();
    }

    public void setNameXYCord(int x, int y) {
        nameX = x;
        nameY = y;
    }

    public void setNameAnchor(int anchr) {
        nameAnchor = anchr;
    }

    private void startTimer() {
        // The null check stops repeated calls from scheduling a second timer. endTimer clears t,
        // so a later call could schedule again.
        if (t == null) {
            t = new Timer();
            t.schedule(new LoadingAnimation(this), 0, 1000);
        }
    }

    private void endTimer() {
        System.out.println("call logo");
        if (t != null) {
            t.cancel();
            t = null;
        }
    }

    public void setNameXYCord() {
    }

    /**
     * count rises by one on every paint. With limit at 5, paints 1-2 show the banner, paints 3-5
     * show the splash, and from paint 6 the splash is shown with the prompt when flag is set.
     */
    public void paint(Graphics g) {
        g.setFont(font);
        count++;
        g.setColor(0xffffff);
        g.fillRect(0, 0, WW, HH);
        if (count > 2) {               //-----------------------------Application Name
            g.drawImage(spalsh, WW / 2, 0, Graphics.HCENTER | Graphics.TOP);
        }
        if (count <= 2) {               //-----------------------------Smapps Banner
            if (smBanner != null) {

                g.setColor(0x000000);
                g.fillRect(0, 0, WW, HH);
                 g.drawImage(smBanner, WW / 2, HH/2, Graphics.HCENTER | Graphics.VCENTER);
            }
        }

        if (flag && count > limit) {
            
               // Screens wider than 128 pixels get a band font height + 20 tall with the longer
               // text. Narrower screens get a band font height + 5 tall with the shorter text.
               if (WW>128) {
            g.setColor(0x000000);
            g.fillRect(0, HH - (font.getHeight()+20), WW, font.getHeight()+20);
            g.setColor(0xffffff);
            g.drawString("Press Any Key/Touch Screen", WW / 2, HH - (font.getHeight()+10), Graphics.HCENTER | Graphics.TOP);
               }else{
                 g.setColor(0x000000);
            g.fillRect(0, HH - (font.getHeight()+5), WW, font.getHeight()+5);
            g.setColor(0xffffff);
            g.drawString("Press Any Key", WW / 2, HH - (font.getHeight()+8), Graphics.HCENTER | Graphics.TOP);
               }
        }
    }

    protected void pointerPressed(int x, int y) {
        // Input is ignored until the prompt can show, meaning count is above limit and flag is
        // set. keyPressed applies the same test.
        if (count > limit && flag) {
            endTimer();
            mmd.callMainCanvas();
        }
    }

    protected void keyPressed(int keyCode) {
        if (count > limit && flag) {
            endTimer();
            mmd.callMainCanvas();
        }

    }

    public void myPaint() {

        repaint();
    }
   
}
