package com.ralnozo.selectphoto.util;

/** How many pictures the album picker lets the user choose; the screen that opens it sets num. */
public class SelectConfig {

    public static int num = 9;
}
