package com.game;

import javax.microedition.lcdui.Image;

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
}
