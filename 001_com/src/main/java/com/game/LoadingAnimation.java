package com.game;

import java.util.TimerTask;

/**
 * Redraws the splash screen on every tick of LoadingCanvas's timer.
 */
public class LoadingAnimation extends TimerTask {

    private LoadingCanvas canvas;

    public LoadingAnimation(LoadingCanvas canvas) {
        this.canvas = canvas;
    }

    public void run() {
        canvas.myPaint();
    }
}
