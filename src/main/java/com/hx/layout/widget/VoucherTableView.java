/*
 * Supplies vouchers to TableListView: the base constructor starts the background load, calls load
 * here with the current user name, and shows the fixed empty text when the list is empty.
 */
package com.hx.layout.widget;

import android.content.Context;

import com.hx.layout.base.BaseYLException;
import com.hx.layout.bean.response.ListResponse;
import com.hx.layout.http.RequestApi;

/**
 * 存号箱中当前用户的代金券
 */
public class VoucherTableView extends TableListView {

	public VoucherTableView(Context context) {
		super(context, "暂无代金券");
	}

	@Override
	ListResponse load(String userName) throws BaseYLException {
		return RequestApi.getVouchers(userName);
	}
}
