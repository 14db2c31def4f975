/*
 * Checked SDK exception that carries a numeric code along with its message. The message-only
 * constructor uses code 0.
 */
package com.hx.layout.base;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * SDK异常
 */
public class BaseYLException extends Exception {
	private int code;

	public BaseYLException(int code, String message) {
		super(message);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.code = code;
	}

	public BaseYLException(String message) {
		this(0, message);
	}
}
