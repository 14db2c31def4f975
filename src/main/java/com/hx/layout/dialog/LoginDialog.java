/*
 * Non-cancelable dialog with account and password fields pre-filled from the constructor. Its
 * login button logs in and its register button registers, both through the LoginControl built in
 * onCreate. Both inputs are trimmed and must be non-empty, or a toast asks for them. The control's
 * pending task is cancelled when the dialog leaves the window.
 */
package com.hx.layout.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.hx.layout.base.BaseNothingDialog;
import com.hx.layout.control.LoginControl;
import com.hx.layout.resource.ReflectResource;
import com.hx.layout.util.ToastUtil;
import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 登录框：账号密码登录，或用填写的账号密码注册后登录
 */
public class LoginDialog extends BaseNothingDialog implements View.OnClickListener {
	private String account;
	private String password;
	private EditText etAccount;
	private EditText etPassword;
	private View btLogin;
	private LoginControl mLoginControl;

	public LoginDialog(Context context, String account, String password) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.account = account;
		this.password = password;
		// The back key and outside taps cannot dismiss it; it closes only through dismiss, for
		// example DialogManager.closeLoginDialog.
		setCancelable(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout and its widgets come from the resource package by name through
		// ReflectResource, not from R ids.
		View contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_login");
		setContentView(contentView);
		etAccount = (EditText) ReflectResource.getInstance(mContext).getWidgetView(contentView, "et_account");
		etPassword = (EditText) ReflectResource.getInstance(mContext).getWidgetView(contentView, "et_password");
		btLogin = ReflectResource.getInstance(mContext).getWidgetView(contentView, "btn_login");
		etAccount.setText(account);
		etPassword.setText(password);
		btLogin.setOnClickListener(this);
		// The register button is not kept in a field; onClick sends any view other than btLogin to
		// the register branch.
		ReflectResource.getInstance(mContext).getWidgetView(contentView, "btn_register").setOnClickListener(this);
		mLoginControl = new LoginControl(mContext);
	}

	@Override
	public void onClick(View v) {
		// Trimmed first, so input of only spaces counts as empty. Example: account "  " gives the
		// toast and no request.
		String account = etAccount.getText().toString().trim();
		String password = etPassword.getText().toString().trim();
		if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
			ToastUtil.showToast("请输入账号和密码", mContext);
		} else if (v == btLogin) {
			// No callback is passed, so this dialog does not act on the result itself.
			mLoginControl.login(account, password, null);
		} else {
			mLoginControl.register(account, password, null);
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Cancels any pending login or register task; mLoginControl is set in onCreate, which runs
		// before the dialog is attached.
		mLoginControl.cancelTask();
	}
}
