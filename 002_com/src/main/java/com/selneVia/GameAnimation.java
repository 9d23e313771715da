/*
 * Timer task that repaints the game canvas on each tick, scheduled every 100 ms.
 */
package com.selneVia;

import java.util.TimerTask;

public class GameAnimation extends TimerTask {
	public MainGameCanvas mainGame;
	public boolean startTimer;

	public GameAnimation(MainGameCanvas canvas) {
		mainGame = canvas;
	}

	public void run() {
		mainGame.repaint();
	}
}
