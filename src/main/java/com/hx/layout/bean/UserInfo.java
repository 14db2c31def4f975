/*
 * Mutable account record that holds the login account, password, user id and name, image, phone,
 * token and last login time, all as strings. It can be copied two ways. The copy constructor
 * copies every field but takes the password only when withPassword is true. clone() is Object's
 * field-by-field shallow copy, which always includes the password.
 */
package com.hx.layout.bean;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 用户信息
 */
public class UserInfo implements Cloneable {
	private String account;
	private String password;
	private String userId;
	private String userName;
	private String img;
	private String tele;
	private String token;
	private String lastLoginTime;

	public UserInfo() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * 复制用户信息
	 *
	 * @param other 被复制的用户信息
	 * @param withPassword 是否连同密码一起复制
	 */
	public UserInfo(UserInfo other, boolean withPassword) {
		// Runs the no-argument constructor first, then copies the fields one by one.
		this();
		this.account = other.account;
		this.userId = other.userId;
		this.userName = other.userName;
		this.img = other.img;
		this.tele = other.tele;
		this.token = other.token;
		this.lastLoginTime = other.lastLoginTime;
		// When withPassword is false the copy's password stays null. LoginControl uses this for
		// the deep-user copy.
		if (withPassword) {
			this.password = other.password;
		}
	}

	/**
	 * Made public so callers outside the class can clone; implementing Cloneable is what lets
	 * super.clone() succeed rather than throw.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getTele() {
		return tele;
	}

	public void setTele(String tele) {
		this.tele = tele;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}
}
