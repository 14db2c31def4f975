package com.shengpay.express.smc.utils;

/**
 * Stand-in for the Shengpay SDK's string helper, which is not served by any registry.
 */
public class StringUtils {

	/** true when the text has a character other than whitespace */
	public static boolean hasText(String text) {
		return text != null && text.trim().length() > 0;
	}
}
