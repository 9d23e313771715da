/*
 * Runs as the MIDlet entry point. The constructor loads JAD properties into ConfigValue, starts
 * the start-of-app full-screen ad, and builds the menu and game canvases, which later calls switch
 * between on the shared Display. The other screens call back into it to change screens, open a web
 * page, show the end ad through midStop, or exit.
 */
package com.game;

import com.selneVia.MainGameCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import smapps.FullScreenAdsObserver;
import smapps.GetFullScreenAdd;

public class JoyRideMidlet extends MIDlet implements FullScreenAdsObserver{

    public JoyRideMidlet md;
    private Display display;
    public MainGameCanvas gameCanvas;
    MainCanvas canvas;
    private String ourHomePageURL = "";
    public static String isRFWP = "Yes";
    private GetFullScreenAdd getFullScreenAdd;

    /**
     * Order matters here: readConfig must run before lunchAdd, because lunchAdd passes
     * ConfigValue.SmIdint and OnOffPath to the ad object.
     */
    public JoyRideMidlet() {

        md = this;
        readConfig();
        display = Display.getDisplay(md);

        lunchAdd();
        initCanvas();
    }
     /**
      * Returns true when the microedition.platform property contains both "50" and "Asha", and
      * false when the property is null. MainCanvas uses this to replace its on-screen back button
      * with a BACK command.
      */
     public static boolean isNokiaAsha501() {
        boolean _501 = false;
        String model = System.getProperty("microedition.platform");
        if (model != null && model.indexOf("50") != -1 && model.indexOf("Asha") != -1) {
            _501 = true;
        }
        return _501;
    }
    private void lunchAdd() {
        getFullScreenAdd = new GetFullScreenAdd(this, ConfigValue.SmIdint, ConfigValue.OnOffPath, this);
        getFullScreenAdd.showAtStart();
    }

    public void initCanvas() {
        canvas = new MainCanvas(md);
        gameCanvas = new MainGameCanvas(md);
    }

    public void callMainCanvas() {
        display.setCurrent(canvas);
    }

    public void callGameCanvas() {
        display.setCurrent(gameCanvas);
    }

    public void startApp() {
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }

    public void midStop() {

        getFullScreenAdd = new GetFullScreenAdd(this, ConfigValue.SmIdint, ConfigValue.OnOffPath, this);
        getFullScreenAdd.showAtEnd();
    }

    /**
     * An empty URL, or one that does not begin with "http", is replaced by ourHomePageURL. Any
     * exception from platformRequest is printed and swallowed.
     */
    public void iOpenUrl(String url) {
        if (url.length() == 0 || !url.startsWith("http")) {
            url = ourHomePageURL;
        }
        try {
            platformRequest(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void readConfig() {
        

        try {
            ConfigValue.AppVer = "Version" + getAppProperty("MIDlet-Version");
            ConfigValue.VenderName = getAppProperty("MIDlet-Vendor");
            ConfigValue.AppNAme = getAppProperty("MIDlet-Name");
            ConfigValue.SmId = getAppProperty("SMID") ;
            ConfigValue.OnOffPath = getAppProperty("STATS");;
            ConfigValue.isOFi = getAppProperty("IOF");;
            ConfigValue.Zid = getAppProperty("ZID");;
            ConfigValue.innerID = getAppProperty("IA-X-appID") ;
            ConfigValue.WwwPath = getAppProperty("WWWD");
            // SMID is parsed last, so if it is missing or not a number, the fields above are
            // already set when the exception is caught and printed.
            ConfigValue.SmIdint = Integer.parseInt(ConfigValue.SmId);

        } catch (Exception ae) {
            System.out.println(ae);
        }
    }

    /**
     * Passes true so the loading screen accepts a key press or touch to move on to the menu
     * canvas.
     */
    public void startMainApp() {
        LoadingCanvas ld = new LoadingCanvas(md, true);
        display.setCurrent(ld);
    }

    public void ExisMainApp() {
        destroyApp(true);
    }

}
