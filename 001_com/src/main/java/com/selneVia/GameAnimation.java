package com.selneVia;

import java.util.TimerTask;

/**
 * MainGameCanvas's timer runs this every 80 ms: a step of the run while it shows and is not
 * paused, then a repaint, which also draws the level, level-up and game-over screens.
 */
public class GameAnimation extends TimerTask {
	public MainGameCanvas mainGame;
	public boolean startTimer = true;

	public GameAnimation(MainGameCanvas canvas) {
		mainGame = canvas;
	}

	public void run() {
		if (startTimer && mainGame.screen == mainGame.gameScreen && mainGame.isShown()) {
			mainGame.update();
		}
		mainGame.repaint();
	}
}
