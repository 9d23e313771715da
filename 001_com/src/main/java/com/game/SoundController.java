package com.game;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * The game's music and coin sound. A sound that the phone cannot play stays null, and every method
 * here passes over a null player.
 */
public class SoundController {

    public Player backgroundSound;
    public Player coinCollectionSound;
    private JoyRideMidlet md;

    public SoundController(JoyRideMidlet md) {
        this.md = md;
    }

    private Player prepare(String path, int loopCount, String type) {
        try {
            Player player = Manager.createPlayer(md.getClass().getResourceAsStream(path), type);
            player.realize();
            player.prefetch();
            player.setLoopCount(loopCount);
            return player;
        } catch (Exception e) {
            System.out.println(e);
            return null;
        }
    }

    public void loadEventdSound(String path, int loopCount, String type) {
        coinCollectionSound = prepare(path, loopCount, type);
    }

    /**
     * Replaces the music and starts it; a loop count of -1 plays it for ever.
     */
    public void loadBackgroundSound(String path, int loopCount, String type) {
        stopSound(backgroundSound);
        backgroundSound = prepare(path, loopCount, type);
        playSound(loopCount, backgroundSound);
    }

    public void playSound(int loopCount, Player player) {
        if (player == null) {
            return;
        }
        try {
            player.stop();
            player.setMediaTime(0);
            player.setLoopCount(loopCount);
            player.start();
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public void stopSound(Player player) {
        if (player == null) {
            return;
        }
        try {
            player.stop();
        } catch (Exception e) {
            System.out.println(e);
        }
    }
}
