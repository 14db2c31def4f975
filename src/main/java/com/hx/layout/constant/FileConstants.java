/*
 * File and folder names the SDK uses: the resource package name, which is the same in assets and
 * in the app's files directory, and the names of the SDK, public and database folders.
 */
package com.hx.layout.constant;

/**
 * 文件常量
 */
public class FileConstants {
	/** assets中的资源包 */
	public static final String YL_RES_NAME = "yl_res.apk";
	/** 资源包在应用files目录下的文件名 */
	public static final String YL_RES_URI = "yl_res.apk";
	/**
	 * Plain folder names without separators; callers join them to a base path.
	 */
	public static final String YL_FOLDER_PATH = "hxsdk";
	public static final String YL_PUBLIC_PATH = "public";
	public static final String YL_DB_PATH = "db";
}
