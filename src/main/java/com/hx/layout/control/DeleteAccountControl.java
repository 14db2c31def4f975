/*
 * Deletes the current account on the server, using either an SMS code or the password. The current
 * user is read when the call is made, and RequestApi.deleteAccount runs in the background. Errors
 * are toasted. On status 1 the account is also removed from the local user database, then the
 * caller's callback gets the status and object in every case.
 */
package com.hx.layout.control;

import android.content.Context;

import com.hx.layout.base.BaseControl;
import com.hx.layout.bean.UserInfo;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.database.UserHelper;
import com.hx.layout.database.UserInfoDao;
import com.hx.layout.http.RequestApi;
import com.ylwl.fixpatch.AntilazyLoad;

import java.util.concurrent.Callable;

/**
 * 注销当前账号：成功时同时从本地保存的账号中删除
 */
public class DeleteAccountControl extends BaseControl {

	public DeleteAccountControl(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * @param phoneCode 短信验证码，用密码注销时为null
	 * @param passwd 密码，用验证码注销时为null
	 */
	public void deleteAccount(final String phoneCode, final String passwd, final ActionCallBack actionCallBack) {
		// The user is captured before the request starts, so the local delete targets the same
		// account that was sent, even if the current user changes in the meantime.
		final UserInfo userInfo = UserHelper.getUserInfo();
		execute(new Callable<Object>() {

			@Override
			public Object call() throws Exception {
				return RequestApi.deleteAccount(userInfo.getUserName(), phoneCode, passwd);
			}
		}, true, new ActionCallBack() {

			@Override
			public void onActionResult(int status, Object object) {
				if (status == 1) {
					UserInfoDao dao = new UserInfoDao(mContext);
					// The server request is keyed by user name, but the local row is deleted by
					// account.
					dao.deleteByName(userInfo.getAccount());
					dao.closeDataBase();
				}
				// Called on both outcomes without a null check, so callers must pass a callback.
				actionCallBack.onActionResult(status, object);
			}
		});
	}
}
