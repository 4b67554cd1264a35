/*
 * Holds two integer play type constants, TYPE_KD and TYPE_HW.
 */
package com.unicom.wotv.custom.model;

public class PlayType {

	public static final int TYPE_KD = 1;
	
	public static final int TYPE_HW = 2;
}
