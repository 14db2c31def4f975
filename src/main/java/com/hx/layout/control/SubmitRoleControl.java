/*
 * Sends a game role's name, level and zone for a user to the role/submit action, running
 * RequestApi.submitRole in a Callable through the inherited execute and reporting to the
 * ActionCallBack.
 */
package com.hx.layout.control;

import android.content.Context;

import com.hx.layout.base.BaseControl;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.http.RequestApi;
import com.ylwl.fixpatch.AntilazyLoad;

import java.util.concurrent.Callable;

/**
 * 提交游戏角色信息
 */
public class SubmitRoleControl extends BaseControl {

	public SubmitRoleControl(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public void submitRoleData(final String userName, final String roleName, final String roleLevel,
			final String zoneId, final String zoneName, ActionCallBack actionCallBack) {
		// The values are passed as given; RequestApi.post drops any that are null from both the
		// form and the signature.
		execute(new Callable<Object>() {

			@Override
			public Object call() throws Exception {
				return RequestApi.submitRole(userName, roleName, roleLevel, zoneId, zoneName);
			}
		}, false, actionCallBack);
	}
}
