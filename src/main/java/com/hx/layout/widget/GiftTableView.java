/*
 * Supplies gifts to TableListView: the base constructor starts the background load, calls load
 * here with the current user name, and shows the fixed empty text when the list is empty.
 */
package com.hx.layout.widget;

import android.content.Context;

import com.hx.layout.base.BaseYLException;
import com.hx.layout.bean.response.ListResponse;
import com.hx.layout.http.RequestApi;

/**
 * 存号箱中当前用户的礼包
 */
public class GiftTableView extends TableListView {

	public GiftTableView(Context context) {
		super(context, "暂无礼包");
	}

	@Override
	ListResponse load(String userName) throws BaseYLException {
		return RequestApi.getGifts(userName);
	}
}
