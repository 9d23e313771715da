/*
 * AppVer holds "Version" followed by the MIDlet-Version property, as the start test checks. Until
 * something sets them the strings are null and SmIdint is 0.
 */
package com.game;

/**
 * The application properties that JoyRideMidlet.readConfig reads at start.
 */
public class ConfigValue {

    public static String AppVer;
    public static String VenderName;
    public static String AppNAme;
    public static String SmId;
    public static String OnOffPath;
    public static String isOFi;
    public static String Zid;
    public static String innerID;
    public static String WwwPath;
    public static int SmIdint;
}
