/*
 * Base for all server replies: a state of "1" means success, and errcMsg holds the message to
 * show. Only getters are declared.
 */
package com.hx.layout.bean.response;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 服务器应答：state为"1"时成功，errcMsg为提示信息
 */
public class ResultWrapper {
	private String state;
	private String errcMsg;

	public ResultWrapper() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public String getState() {
		return state;
	}

	public String getErrcMsg() {
		return errcMsg;
	}
}
