/*
 * Sends a deep-side role's zone and level for a user to deep/role/submit, running
 * RequestApi.deepSubmitRole in a Callable through the inherited execute.
 */
package com.hx.layout.control.deep;

import android.content.Context;

import com.hx.layout.base.BaseControl;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.http.RequestApi;
import com.ylwl.fixpatch.AntilazyLoad;

import java.util.concurrent.Callable;

/**
 * 提交深度方角色信息
 */
public class DeepSubmitRoleControl extends BaseControl {

	public DeepSubmitRoleControl(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * Parameter order is userName, zoneName, roleLevel, zoneId, unlike SubmitRoleControl, and
	 * there is no role name; callers must match this order.
	 */
	public void submitRoleData(final String userName, final String zoneName, final String roleLevel,
			final String zoneId, ActionCallBack actionCallBack) {
		execute(new Callable<Object>() {

			@Override
			public Object call() throws Exception {
				return RequestApi.deepSubmitRole(userName, zoneName, roleLevel, zoneId);
			}
		}, false, actionCallBack);
	}
}
