/*
 * Lazily created singleton that only records a thread count and a FIFO or LIFO order, both taken
 * from the first getInstance call.
 */
package com.hx.layout.imageloader;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 图片加载器
 */
public class ImageLoader {
	public enum Type {
		FIFO, LIFO
	}

	private static ImageLoader instance;
	private int mThreadCount;
	private Type mType;

	private ImageLoader(int threadCount, Type type) {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		mThreadCount = threadCount;
		mType = type;
	}

	public static synchronized ImageLoader getInstance(int threadCount, Type type) {
		// Later calls return the first instance and ignore their own threadCount and type.
		if (instance == null) {
			instance = new ImageLoader(threadCount, type);
		}
		return instance;
	}
}
