package com.selneVia;

import com.game.Configuration;

/**
 * The highest level reached, kept on the phone.
 */
public class LevelManager {
	private int highest = 1;

	public LevelManager() {
		String stored = Configuration.Get("level");
		if (stored.length() > 0) {
			highest = Integer.parseInt(stored);
		}
	}

	public int getLevel() {
		return highest;
	}

	/**
	 * Keeps level when it is higher than any reached before.
	 */
	public void setLevel(int level) {
		if (level > highest) {
			highest = level;
			Configuration.Set("level", "" + level);
		}
	}
}
