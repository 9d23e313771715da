package com.game;

/**
 * Settings handed to the ad library when the start and end ads are built.
 */
public class ConfigValue {
	public static int SmIdint;
	public static String OnOffPath;
}
