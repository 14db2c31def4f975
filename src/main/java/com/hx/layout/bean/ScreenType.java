/*
 * Integer codes for the Screentype authorization parameter: 0 for portrait, 1 for landscape.
 */
package com.hx.layout.bean;

/**
 * 屏幕方向，授权参数Screentype的取值
 */
public class ScreenType {
	public static final int SCREEN_PORTRAIT = 0;
	public static final int SCREEN_LAND = 1;
}
