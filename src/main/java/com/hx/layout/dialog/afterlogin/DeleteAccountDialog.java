/*
 * Confirms deletion of the current account, either with the account password when no phone is
 * bound or with an SMS code sent to the bound phone. bindTel, fixed in the constructor, picks the
 * mode: initView inflates the matching ViewStub and looks up only that mode's widgets, and
 * deleteAccount branches on the same test so it reads the field that exists. Requests go through
 * GetCodeControl and DeleteAccountControl, and their results come back to the two ActionCallBack
 * fields built in initCallBack. After a successful deletion, YLSYSContants.SWITCH_FUNCTION decides
 * whether the user is logged out or the process ends.
 */
package com.hx.layout.dialog.afterlogin;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.layout.base.BaseFullScreenDialog;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.constant.YLSYSContants;
import com.hx.layout.control.DeleteAccountControl;
import com.hx.layout.control.GetCodeControl;
import com.hx.layout.database.UserHelper;
import com.hx.layout.manager.CallBackManager;
import com.hx.layout.manager.DialogManager;
import com.hx.layout.manager.FloatWindowManager;
import com.hx.layout.manager.YLActivityManager;
import com.hx.layout.resource.ReflectResource;
import com.hx.layout.util.ToastUtil;
import com.hx.layout.widget.TimeTextView;
import com.hx.layout.widget.plugin.YLEditText;
import com.ylwl.fixpatch.AntilazyLoad;

public class DeleteAccountDialog extends BaseFullScreenDialog implements
		View.OnClickListener {
	private View contentView;
    /**
     * Set only in phone mode and left null otherwise; onClick checks for that null.
     */
    TimeTextView btGetCode;
	private ImageView imgClose;
	private Button btCommit;
	private TextView tvPhone;
	private TextView tvUserName;
	private YLEditText etPasswd;
	private YLEditText etCode;
	private String bindTel;//绑定的手机号
	private String username;//当前用户名
	/**
	 * Each of these holds the latest request. A new request, or detaching the dialog, cancels the
	 * held task first.
	 */
	private GetCodeControl mGetCodeControl;
	private DeleteAccountControl mDeleteAccountControl;
	private ViewStub accountLayout;
	private ViewStub telLayout;
	private ActionCallBack getCodeCallBack;
	private ActionCallBack deleteCallBack;

	public DeleteAccountDialog(Context context, String bindTel,String username) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.bindTel = bindTel;
		this.username = username;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = ReflectResource.getInstance(mContext).getLayoutView(
				"yl_dialog_delete_account");
		// 创建包含ViewStub的界面
		initView();
		// Runs after initView and before any click can fire, so getCode and deleteAccount never
		// pass a null callback.
		initCallBack();
		setContentView(contentView);
	}

	private void initCallBack() {
		getCodeCallBack = new ActionCallBack() {
			@Override
			public void onActionResult(int result, Object obj) {
				// Any result other than 1 counts as failure and stops the countdown started in
				// getCode, so the user can ask again.
				if (result != 1) {
					// 失败
					btGetCode.stopRun();
				}
			}
		};

		deleteCallBack = new ActionCallBack() {
			@Override
			public void onActionResult(int result, Object obj) {
				// Closes the loading dialog opened in deleteAccount for every result; a result
				// other than 1 ends here with no further message.
				DialogManager.getInstance().closeLoadingDialog();
				if (result == 1) {
					// When the switch is on, the SDK stays running: it clears the user, closes its
					// activities, floating views and dialogs, and then fires the logout callback
					// if one is registered.
					if (YLSYSContants.SWITCH_FUNCTION) {
						ToastUtil.showToast("账号注销成功，请重新登录", mContext);
						UserHelper.setUserInfo(null);
						YLActivityManager.getInstance().closeAllActivity();
						FloatWindowManager.getInstance().releaseAllViews();
						DialogManager.getInstance().closeAllDialog();
						//回调注销
						if(CallBackManager.getInstance().getLogoutAccountCallBack()!=null){
							CallBackManager.getInstance().getLogoutAccountCallBack().onLogout();
						}
					} else {
						// Otherwise it clears the user, releases views, resets the callbacks and
						// ends the process after a 300 ms delay.
						ToastUtil.showToast("账号注销成功，三秒后即将退出游戏", mContext);
						UserHelper.setUserInfo(null);
						YLActivityManager.getInstance().closeAllActivity();
						FloatWindowManager.getInstance().releaseAllViews();
						CallBackManager.getInstance().reset();
						// new Handler() binds to the calling thread's Looper, so this callback
						// must arrive on a thread that has one, such as the main thread.
						new Handler(){
							@Override
							public void handleMessage(Message msg) {
								android.os.Process.killProcess(android.os.Process.myPid());
								System.exit(0);
							}
						}.sendEmptyMessageDelayed(0,300);
					}
				}
			}
		};
	}

	private void initView() {
		// 关闭按钮
		this.imgClose = (ImageView) ReflectResource.getInstance(mContext)
				.getWidgetView(contentView, "win_back");
		// 提交按钮
		this.btCommit = (Button) ReflectResource.getInstance(mContext)
				.getWidgetView(contentView, "btn_continue");
		imgClose.setOnClickListener(this);
		btCommit.setOnClickListener(this);

		// TextUtils.isEmpty is true for both null and "", and either means no phone is bound, so
		// the password layout is inflated; otherwise the SMS code layout is. After inflate, the
		// stub is replaced by its layout, so the lookups that follow still search contentView.
		if (TextUtils.isEmpty(bindTel)) {
			accountLayout = (ViewStub) ReflectResource.getInstance(mContext)
					.getWidgetView(contentView, "layout_logout_by_account");
			accountLayout.inflate();
			// 获取密码
			etPasswd = (YLEditText) ReflectResource.getInstance(mContext)
					.getWidgetView(contentView, "et_passwd");
			etPasswd.setBackgroundDrawable(ReflectResource
					.getInstance(mContext).getDrawable("border_shape"));
			tvUserName = (TextView) ReflectResource.getInstance(mContext)
					.getWidgetView(contentView, "tv_username");
			tvUserName.setText(username);
		} else {
			telLayout = (ViewStub) ReflectResource.getInstance(mContext)
					.getWidgetView(contentView, "layout_logout_by_tel");
			telLayout.inflate();

			etCode = (YLEditText) ReflectResource.getInstance(mContext)
					.getWidgetView(contentView, "et_check_code");
			etCode.setBackgroundDrawable(ReflectResource
					.getInstance(mContext).getDrawable("border_shape"));

			tvUserName = (TextView) ReflectResource.getInstance(mContext)
					.getWidgetView(contentView, "tv_username");
			tvUserName.setText(username);

			tvPhone = (TextView) ReflectResource.getInstance(mContext)
					.getWidgetView(contentView, "tv_phone");
			tvPhone.setText(bindTel);

			// 获取验证码
			btGetCode = (TimeTextView) ReflectResource.getInstance(mContext)
					.getWidgetView(contentView, "btn_get_code");
			btGetCode.setOnClickListener(this);
		}

	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// 关闭所有浮动窗口
		FloatWindowManager.getInstance().releaseAllViews();
	}
	/**
	 * 注销账号
	 */
	private void deleteAccount() {
		// Only one of these is filled, matching the inflated mode; the other is passed to
		// DeleteAccountControl as null.
		String phoneCode = null;
		String passwd=null;
		if (TextUtils.isEmpty(bindTel)) {
			passwd= etPasswd.getText().toString().trim();
			if (TextUtils.isEmpty(passwd)) {
				ToastUtil.showToast("请输入正确的密码", mContext);
				return;
			}
		} else {
			phoneCode = etCode.getText().toString().trim();
			if (TextUtils.isEmpty(phoneCode)) {
				ToastUtil.showToast("请输入正确的验证码", mContext);
				return;
			}
		}
		// The loading dialog opened here is closed by deleteCallBack.
		DialogManager.getInstance().showLoadingDialog(mContext, "正在注销账号，请稍等...");
		// Cancels any earlier deletion request before starting a new one, so repeated taps leave
		// one held control.
		if (mDeleteAccountControl != null) {
			mDeleteAccountControl.cancelTask();
		}
		mDeleteAccountControl = new DeleteAccountControl(mContext);
		mDeleteAccountControl.deleteAccount(phoneCode,passwd, deleteCallBack);
	}
	/**
	 * 获取注销账号验证码
	 */
	private void getCode() {
		// The countdown starts before the request is sent; getCodeCallBack stops it if the request
		// fails.
		btGetCode.startRun();
		if (mGetCodeControl != null) {
			mGetCodeControl.cancelTask();
		}
		mGetCodeControl = new GetCodeControl(mContext);
		mGetCodeControl.getCode(bindTel, getCodeCallBack);
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The close and commit buttons exist in both modes. btGetCode is null in password mode, so
		// its null test guards the id comparison.
		if (id == imgClose.getId()) {
			DialogManager.getInstance().closeDeleteAccountDialog();
		} else if (btGetCode != null && id == btGetCode.getId()) {
			getCode();
		} else if (id == btCommit.getId()) {
			deleteAccount();
		}
	}
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Cancels any request still held when the dialog leaves the window.
		if (mGetCodeControl != null) {
			mGetCodeControl.cancelTask();
		}
		if (mDeleteAccountControl != null) {
			mDeleteAccountControl.cancelTask();
		}
	}
}
