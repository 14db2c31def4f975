/*
 * A host screen for trying each SDK job. onCreate builds the authorization parameters, calls
 * YLSYGame.authorization with the activity itself as callback, registers it for logout, and lays
 * out seven buttons top to bottom. Each button calls one YLSYGame entry point, passing this
 * activity as the callback where the call takes one. All six callback interfaces are implemented
 * here, and each one reports its outcome as a short toast. onExit also finishes the activity.
 */
package com.jalritra.yljh;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.hx.layout.bean.PayOrderInfo;
import com.hx.layout.callback.AuthCallBack;
import com.hx.layout.callback.ExitCallBack;
import com.hx.layout.callback.LoginCallBack;
import com.hx.layout.callback.LogoutAccountCallBack;
import com.hx.layout.callback.PayCallBack;
import com.hx.layout.callback.RegisterCallBack;
import com.hx.layout.main.YLSYGame;

import java.util.HashMap;

/**
 * The host game's part: authorizes in onCreate, one button per SDK job, callbacks toast what
 * came back.
 */
public class GameActivity extends Activity implements AuthCallBack, LoginCallBack, RegisterCallBack,
		PayCallBack, ExitCallBack, LogoutAccountCallBack {
	/**
	 * Kept in a field, unlike the other buttons, so ExampleStart can click it directly.
	 */
	Button loginButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("Screentype", "0");
		params.put("FullScreen", "false");
		params.put("Switch", "true");
		params.put("Pid", "2001");
		params.put("PKey", "hx_deep_key_2001");
		params.put("Version", "1.0");
		params.put("Introduction", "yljh");
		params.put("SourceId", "0");
		params.put("Other", "");
		// Authorization starts before any button exists, and its result arrives later through
		// onAuthSuccess or onAuthFailed.
		YLSYGame.authorization(this, params, this);
		YLSYGame.registerLogoutCallBack(this);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		loginButton = addButton(layout, "登录", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				YLSYGame.login(GameActivity.this, GameActivity.this, GameActivity.this);
			}
		});
		addButton(layout, "支付60元宝", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PayOrderInfo order = new PayOrderInfo();
				// The amount is a decimal string in yuan, here six.
				order.setAmount("6.00");
				order.setProductName("60 元宝");
				order.setProductDesc("60 元宝");
				// The current time in milliseconds is appended so each tap sends a different extra
				// value, such as "game-order-" followed by the millisecond count.
				order.setExtra("game-order-" + System.currentTimeMillis());
				YLSYGame.pay(GameActivity.this, order, GameActivity.this);
			}
		});
		addButton(layout, "提交角色", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				YLSYGame.submitUserGameRole(GameActivity.this, "r1", "侠客", "10", "1", "一区");
				toast("角色已提交");
			}
		});
		addButton(layout, "显示悬浮窗", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				YLSYGame.showSdkFloatWindow(GameActivity.this);
			}
		});
		addButton(layout, "关闭悬浮窗", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				YLSYGame.closeSdkFloatWindow(GameActivity.this);
			}
		});
		addButton(layout, "切换账号", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				YLSYGame.logoutAccount();
			}
		});
		addButton(layout, "退出游戏", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				YLSYGame.exit(GameActivity.this, GameActivity.this);
			}
		});
		setContentView(layout);
	}

	/**
	 * Buttons are appended to the layout in call order, which fixes their order on screen. The
	 * button is returned so that a caller can keep a reference to it, as is done for loginButton.
	 */
	private Button addButton(LinearLayout layout, String text, View.OnClickListener listener) {
		Button button = new Button(this);
		button.setText(text);
		button.setOnClickListener(listener);
		layout.addView(button);
		return button;
	}

	private void toast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void onAuthSuccess() {
		toast("授权成功，SDK版本" + YLSYGame.getSDKVersion());
	}

	public void onAuthFailed() {
		toast("授权失败");
	}

	public void onLoginSuccess() {
		toast("登录成功：" + YLSYGame.getUserInfo().getUserName());
	}

	public void onLoginFail() {
		toast("登录失败");
	}

	public void onRegisterSuccess() {
		toast("注册成功");
	}

	public void onPaySuccess() {
		toast("支付成功");
	}

	public void onPayFailed() {
		toast("支付失败");
	}

	public void onPayCancel() {
		toast("支付取消");
	}

	public void onExit() {
		toast("退出游戏");
		// After the toast, finish() closes this screen, so a confirmed exit also ends the host
		// activity.
		finish();
	}

	public void onLogout() {
		toast("已注销，请重新登录");
	}
}
