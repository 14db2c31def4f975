/*
 * Logs in and registers accounts. A successful login saves the user, with the typed password and
 * login time, to the local database. It then sets the current user and a password-less deep copy,
 * closes three login dialogs, notifies the host's LoginCallBack, and only then forwards status 1.
 * A successful register notifies RegisterCallBack and then logs in with the same credentials, so
 * the caller's callback receives the login result. Both requests toast server errors and share the
 * single task slot from BaseControl.
 */
package com.hx.layout.control;

import android.content.Context;

import com.hx.layout.base.BaseControl;
import com.hx.layout.bean.UserInfo;
import com.hx.layout.bean.response.LoginResponse;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.database.UserHelper;
import com.hx.layout.database.UserInfoDao;
import com.hx.layout.http.RequestApi;
import com.hx.layout.manager.CallBackManager;
import com.hx.layout.manager.DialogManager;
import com.ylwl.fixpatch.AntilazyLoad;

import java.util.concurrent.Callable;

/**
 * 登录、注册
 */
public class LoginControl extends BaseControl {

	public LoginControl(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * 登录：成功时保存账号、设置当前用户与深度方用户、关闭登录框并通知游戏，再以1回调；
	 * 失败时提示服务器信息并以0回调
	 */
	public void login(final String account, final String password, final ActionCallBack actionCallBack) {
		execute(new Callable<Object>() {

			@Override
			public Object call() throws Exception {
				return RequestApi.login(account, password);
			}
		}, true, new ActionCallBack() {

			@Override
			public void onActionResult(int status, Object object) {
				if (status == 1) {
					UserInfo userInfo = ((LoginResponse) object).getUser();
					// The password the user typed is set on the returned user before saving, so
					// the stored record holds it.
					userInfo.setPassword(password);
					// The login time is stored as milliseconds since the epoch in decimal string
					// form.
					userInfo.setLastLoginTime(String.valueOf(System.currentTimeMillis()));
					UserInfoDao dao = new UserInfoDao(mContext);
					dao.insert(userInfo);
					dao.closeDataBase();
					UserHelper.setUserInfo(userInfo);
					// The deep user is a separate copy without the password, so later changes to
					// either object do not affect the other.
					UserHelper.setDeepUserInfo(new UserInfo(userInfo, false));
					DialogManager.getInstance().closeLoginDialog();
					DialogManager.getInstance().closeLoginingDialog();
					DialogManager.getInstance().closeLoginBackDoorDialog();
					// The host is told about the login only after the dialogs are closed and the
					// user state is set, so the host already sees the new user when it is called.
					if (CallBackManager.getInstance().getLoginCallBack() != null) {
						CallBackManager.getInstance().getLoginCallBack().onLoginSuccess();
					}
				}
				if (actionCallBack != null) {
					actionCallBack.onActionResult(status, object);
				}
			}
		});
	}

	/**
	 * 注册：成功时通知游戏，再用该账号登录
	 */
	public void register(final String account, final String password, final ActionCallBack actionCallBack) {
		execute(new Callable<Object>() {

			@Override
			public Object call() throws Exception {
				return RequestApi.register(account, password);
			}
		}, true, new ActionCallBack() {

			@Override
			public void onActionResult(int status, Object object) {
				if (status == 1) {
					if (CallBackManager.getInstance().getRegisterCallBack() != null) {
						CallBackManager.getInstance().getRegisterCallBack().onRegisterSuccess();
					}
					// Passes the caller's callback on, so it gets the login outcome, a
					// LoginResponse or a message, instead of the register reply.
					login(account, password, actionCallBack);
				} else if (actionCallBack != null) {
					actionCallBack.onActionResult(status, object);
				}
			}
		});
	}
}
