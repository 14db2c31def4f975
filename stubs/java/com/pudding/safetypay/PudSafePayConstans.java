package com.pudding.safetypay;

/**
 * Stand-in for the pudding safe-pay SDK's constants, which are not served by any registry.
 */
public class PudSafePayConstans {
	public static final String SCREEN_TYPE_PORTRAIT = "0";
	public static final String SCREEN_TYPE_LANDSCAPE = "1";
}
