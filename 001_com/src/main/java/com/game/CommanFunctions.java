package com.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class CommanFunctions {

    /**
     * The image resized to width x height by picking the nearest source pixel, transparency kept.
     */
    public static Image scale(Image src, int width, int height) {
        int srcW = src.getWidth();
        int srcH = src.getHeight();
        int[] srcRgb = new int[srcW * srcH];
        src.getRGB(srcRgb, 0, srcW, 0, 0, srcW, srcH);
        int[] rgb = new int[width * height];
        for (int y = 0; y < height; y++) {
            int row = (y * srcH / height) * srcW;
            for (int x = 0; x < width; x++) {
                rgb[y * width + x] = srcRgb[row + x * srcW / width];
            }
        }
        return Image.createRGBImage(rgb, width, height, true);
    }

    /**
     * An image of the same size, its content turned clockwise by degrees about the centre. Where
     * nothing of the source lands it is transparent.
     */
    public static Image rotateImage(Image src, int degrees) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] srcRgb = new int[w * h];
        src.getRGB(srcRgb, 0, w, 0, 0, w, h);
        int[] rgb = new int[w * h];
        double cos = Math.cos(Math.toRadians(degrees));
        double sin = Math.sin(Math.toRadians(degrees));
        double cx = (w - 1) / 2.0;
        double cy = (h - 1) / 2.0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // The source pixel that turning by degrees brings to (x, y).
                int sx = (int) Math.floor(cos * (x - cx) + sin * (y - cy) + cx + 0.5);
                int sy = (int) Math.floor(cos * (y - cy) - sin * (x - cx) + cy + 0.5);
                if (sx >= 0 && sx < w && sy >= 0 && sy < h) {
                    rgb[y * w + x] = srcRgb[sy * w + sx];
                }
            }
        }
        return Image.createRGBImage(rgb, w, h, true);
    }

    /**
     * Draws the sprite at (x, y) and answers its next x, speed further left, or restartX once it
     * has left the screen.
     */
    public static int scrollSprite(Graphics g, Sprite sprite, int x, int y, int speed, int restartX) {
        sprite.setPosition(x, y);
        sprite.paint(g);
        x -= speed;
        if (x < -sprite.getWidth()) {
            x = restartX;
        }
        return x;
    }
}
