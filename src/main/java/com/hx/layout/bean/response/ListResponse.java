/*
 * Reply that carries a list of display strings, one per line, on top of ResultWrapper's state and
 * message.
 */
package com.hx.layout.bean.response;

import java.util.ArrayList;

/**
 * 列表应答（代金券、礼包）：每项一行显示文字
 */
public class ListResponse extends ResultWrapper {
	private ArrayList<String> list;

	public ArrayList<String> getList() {
		return list;
	}
}
