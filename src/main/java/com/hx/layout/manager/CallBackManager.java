/*
 * Process-wide holder for the callbacks a game registers: auth, login, register, pay, exit and
 * account logout. Each has a plain getter and setter. A getter returns null until its setter runs
 * or after reset. Only getInstance is synchronized; the fields are read and written without
 * locking.
 */
package com.hx.layout.manager;

import com.hx.layout.callback.AuthCallBack;
import com.hx.layout.callback.LoginCallBack;
import com.hx.layout.callback.RegisterCallBack;
import com.hx.layout.callback.PayCallBack;
import com.hx.layout.callback.ExitCallBack;
import com.hx.layout.callback.LogoutAccountCallBack;
import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 游戏传入的回调
 */
public class CallBackManager {
	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static CallBackManager instance;
	private AuthCallBack authCallBack;
	private LoginCallBack loginCallBack;
	private RegisterCallBack registerCallBack;
	private PayCallBack payCallBack;
	private ExitCallBack exitCallBack;
	private LogoutAccountCallBack logoutAccountCallBack;

	private CallBackManager() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public static synchronized CallBackManager getInstance() {
		if (instance == null) {
			instance = new CallBackManager();
		}
		return instance;
	}

	/**
	 * 清除所有回调
	 */
	public void reset() {
		// After reset every getter returns null, so code that invokes a callback must check for
		// null first.
		authCallBack = null;
		loginCallBack = null;
		registerCallBack = null;
		payCallBack = null;
		exitCallBack = null;
		logoutAccountCallBack = null;
	}

	public AuthCallBack getAuthCallBack() {
		return authCallBack;
	}

	/**
	 * A setter replaces the previous callback of that kind; only one of each is held, and passing
	 * null clears it.
	 */
	public void setAuthCallBack(AuthCallBack authCallBack) {
		this.authCallBack = authCallBack;
	}

	public LoginCallBack getLoginCallBack() {
		return loginCallBack;
	}

	public void setLoginCallBack(LoginCallBack loginCallBack) {
		this.loginCallBack = loginCallBack;
	}

	public RegisterCallBack getRegisterCallBack() {
		return registerCallBack;
	}

	public void setRegisterCallBack(RegisterCallBack registerCallBack) {
		this.registerCallBack = registerCallBack;
	}

	public PayCallBack getPayCallBack() {
		return payCallBack;
	}

	public void setPayCallBack(PayCallBack payCallBack) {
		this.payCallBack = payCallBack;
	}

	public ExitCallBack getExitCallBack() {
		return exitCallBack;
	}

	public void setExitCallBack(ExitCallBack exitCallBack) {
		this.exitCallBack = exitCallBack;
	}

	public LogoutAccountCallBack getLogoutAccountCallBack() {
		return logoutAccountCallBack;
	}

	public void setLogoutAccountCallBack(LogoutAccountCallBack logoutAccountCallBack) {
		this.logoutAccountCallBack = logoutAccountCallBack;
	}
}
