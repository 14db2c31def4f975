/*
 * Reply to login and register that carries the UserInfo when the call succeeds.
 */
package com.hx.layout.bean.response;

import com.hx.layout.bean.UserInfo;

/**
 * 登录、注册应答：成功时带回用户信息
 */
public class LoginResponse extends ResultWrapper {
	private UserInfo user;

	public UserInfo getUser() {
		return user;
	}
}
