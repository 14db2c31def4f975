/*
 * Mutable static settings shared across the SDK and filled in during authorization. Until then the
 * flags hold false and the strings null, and any code that reads them earlier sees those defaults.
 */
package com.hx.layout.constant;

/**
 * SDK运行参数，授权时设置
 */
public class YLSYSContants {
	public static String PID;
	public static String PKEY;
	/** 深度方的游戏id与密钥 */
	public static String PID_SUPER;
	public static String PKEY_SUPER;
	/** 平台服务器地址，HXConfig.ini中的SERVER */
	public static String SERVER_URL;
	/**
	 * BaseFullScreenDialog reads this when each dialog is built to choose its theme.
	 */
	public static boolean FULL_SCREEN = false;
	public static int SCREEN_TYPE;
	public static boolean SWITCH_FUNCTION = false;
	public static boolean IS_SPECIAL_SERVICE = false;
	public static String PACKAGE_NAME;
	public static String INTRODUCTION;
	public static String SOURCEID;
	public static String OTHER;
}
