/*
 * Singleton that holds at most one instance of each SDK dialog, one field per kind. Each show
 * method first dismisses the previous dialog of its kind, builds a new one and shows it; close
 * methods dismiss only a dialog that is showing. Layout-based dialogs are built as
 * BaseNothingDialog, with views looked up by name through ReflectResource. The login, exit,
 * deposit box, delete-account and photo dialogs have their own classes. isAfterLandingShow and
 * closeAllDialog read all the fields together.
 */
package com.hx.layout.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hx.layout.base.BaseNothingDialog;
import com.hx.layout.bean.UserInfo;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.callback.function.ChoosePhotoFromCallBack;
import com.hx.layout.control.LoginControl;
import com.hx.layout.control.RefreshIdInfoControl;
import com.hx.layout.database.UserInfoDao;
import com.hx.layout.dialog.LoginDialog;
import com.hx.layout.dialog.afterlogin.ChoosePhotoFromDialog;
import com.hx.layout.dialog.afterlogin.DeleteAccountDialog;
import com.hx.layout.dialog.afterlogin.DepositBoxDialog;
import com.hx.layout.dialog.afterlogin.ExitGameDialog;
import com.hx.layout.resource.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;

import java.util.ArrayList;

/**
 * SDK对话框的显示与关闭
 */
public class DialogManager {
	private static DialogManager instance;
	private Dialog mLoginDialog;
	private Dialog mLoginingDialog;
	private Dialog mLoginBackDoorDialog;
	private Dialog mLoadingDialog;
	private Dialog mRefreshIdInfoDialog;
	private Dialog mExitGameDialog;
	private Dialog mDepositBoxDialog;
	private Dialog mDeleteAccountDialog;
	private Dialog mChoosePhotoFromDialog;

	private DialogManager() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public static synchronized DialogManager getInstance() {
		if (instance == null) {
			instance = new DialogManager();
		}
		return instance;
	}

	/**
	 * Works on null and is a no-op for a dialog already dismissed, so any field can be passed
	 * whether or not it was ever shown.
	 */
	private static void close(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	private static boolean isShowing(Dialog dialog) {
		return dialog != null && dialog.isShowing();
	}

	/**
	 * 用资源包中的布局建一个无边框对话框
	 */
	private static Dialog layoutDialog(Context context, String layoutName) {
		Dialog dialog = new BaseNothingDialog(context);
		// The content is set before show, so findView can reach the widgets through the window's
		// decor view right away.
		dialog.setContentView(ReflectResource.getInstance(context).getLayoutView(layoutName));
		return dialog;
	}

	/**
	 * 显示message的加载对话框（未显示）
	 */
	private static Dialog messageDialog(Context context, String message) {
		// The loading layout is shared by the loading and refresh-info dialogs; only the
		// tv_message text differs.
		Dialog dialog = layoutDialog(context, "yl_dialog_loading");
		((TextView) findView(dialog, "tv_message")).setText(message);
		return dialog;
	}

	private static View findView(Dialog dialog, String idName) {
		// Searches from the window's decor view, so it works before the dialog is shown once its
		// content is set.
		return ReflectResource.getInstance(dialog.getContext()).getWidgetView(
				dialog.getWindow().getDecorView(), idName);
	}

	public void showLoginDialog(Context context, String account, String password) {
		// The old object is dropped after dismissing, so each call builds a fresh LoginDialog with
		// the new account and password.
		close(mLoginDialog);
		mLoginDialog = new LoginDialog(context, account, password);
		mLoginDialog.show();
	}

	public void closeLoginDialog() {
		close(mLoginDialog);
	}

	/**
	 * 自动登录中：显示账号，切换账号与后门按钮分别执行两个监听
	 */
	public void showLoginingDialog(Activity activity, String account, View.OnClickListener retryListener,
			View.OnClickListener backDoorListener) {
		close(mLoginingDialog);
		mLoginingDialog = layoutDialog(activity, "yl_dialog_logining");
		// The back key and outside taps cannot close it; it ends only through closeLoginingDialog
		// or closeAllDialog.
		mLoginingDialog.setCancelable(false);
		((TextView) findView(mLoginingDialog, "tv_account")).setText(account);
		findView(mLoginingDialog, "btn_switch").setOnClickListener(retryListener);
		findView(mLoginingDialog, "btn_back_door").setOnClickListener(backDoorListener);
		mLoginingDialog.show();
	}

	public void closeLoginingDialog() {
		close(mLoginingDialog);
	}

	/**
	 * 后门：列出本地保存的账号，点击即用其登录
	 */
	public void showLoginBackDoorDialog(final Activity activity) {
		close(mLoginBackDoorDialog);
		UserInfoDao dao = new UserInfoDao(activity);
		// The accounts are read once and the database is closed before the list is shown, so the
		// list does not update while it is open.
		final ArrayList<UserInfo> userInfos = dao.getUserInfoList();
		dao.closeDataBase();
		// accounts keeps the order of userInfos, so a list position maps straight back to its
		// UserInfo.
		ArrayList<String> accounts = new ArrayList<String>();
		for (UserInfo userInfo : userInfos) {
			accounts.add(userInfo.getAccount());
		}
		mLoginBackDoorDialog = layoutDialog(activity, "yl_dialog_back_door");
		ListView listView = (ListView) findView(mLoginBackDoorDialog, "lv_account");
		listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, accounts));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				UserInfo userInfo = userInfos.get(position);
				// Each tap starts a new login with the saved password and no callback; this method
				// does not close the list dialog.
				new LoginControl(activity).login(userInfo.getAccount(), userInfo.getPassword(), null);
			}
		});
		mLoginBackDoorDialog.show();
	}

	public void closeLoginBackDoorDialog() {
		close(mLoginBackDoorDialog);
	}

	public Dialog showLoadingDialog(Context context, String message) {
		close(mLoadingDialog);
		mLoadingDialog = messageDialog(context, message);
		mLoadingDialog.show();
		// Returns the dialog so the caller can attach listeners or dismiss it directly.
		return mLoadingDialog;
	}

	public void closeLoadingDialog() {
		close(mLoadingDialog);
	}

	/**
	 * 显示message并请求服务器刷新用户身份信息：服务器应答成功时以1回调，失败或取消时以其他值回调
	 */
	public void showRefreshIdInfoDialog(Activity activity, String message, boolean cancelable,
			final ActionCallBack actionCallBack) {
		close(mRefreshIdInfoDialog);
		mRefreshIdInfoDialog = messageDialog(activity, message);
		mRefreshIdInfoDialog.setCancelable(cancelable);
		final RefreshIdInfoControl control = new RefreshIdInfoControl(activity);
		// A cancel, from the back key or an outside tap when cancelable, stops the request and
		// reports 3 with null data to the same callback.
		mRefreshIdInfoDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				control.cancelTask();
				actionCallBack.onActionResult(3, null);
			}
		});
		// Shown before the request starts, so the message is visible while it runs; nothing here
		// closes it on a result, so the caller must call closeRefreshIdInfoDialog.
		mRefreshIdInfoDialog.show();
		// The caller's callback goes straight to the control, so it receives the server result as
		// well as the 3 from a cancel.
		control.refreshIdInfo(actionCallBack);
	}

	public void closeRefreshIdInfoDialog() {
		close(mRefreshIdInfoDialog);
	}

	public void showExitGameDialog(Context context) {
		close(mExitGameDialog);
		mExitGameDialog = new ExitGameDialog(context);
		mExitGameDialog.show();
	}

	public void closeExitGameDialog() {
		close(mExitGameDialog);
	}

	public void showDepositBoxDialog(Context context) {
		close(mDepositBoxDialog);
		mDepositBoxDialog = new DepositBoxDialog(context);
		mDepositBoxDialog.show();
	}

	public void closeDepositBoxDialog() {
		close(mDepositBoxDialog);
	}

	public void showDeleteAccountDialog(Context context, String bindTel, String username) {
		close(mDeleteAccountDialog);
		mDeleteAccountDialog = new DeleteAccountDialog(context, bindTel, username);
		mDeleteAccountDialog.show();
	}

	public void closeDeleteAccountDialog() {
		close(mDeleteAccountDialog);
	}

	public void showChoosePhotoFromDialog(Context context, ChoosePhotoFromCallBack callBack) {
		close(mChoosePhotoFromDialog);
		mChoosePhotoFromDialog = new ChoosePhotoFromDialog(context, callBack);
		mChoosePhotoFromDialog.show();
	}

	public void closeChoosePhotoFromDialog() {
		close(mChoosePhotoFromDialog);
	}

	/**
	 * 是否有登录后的对话框（退出、存号箱、注销账号、选照片）正在显示
	 */
	public boolean isAfterLandingShow() {
		// Only the four after-login dialogs count; the login, logining, back-door, loading and
		// refresh dialogs do not.
		return isShowing(mExitGameDialog) || isShowing(mDepositBoxDialog)
				|| isShowing(mDeleteAccountDialog) || isShowing(mChoosePhotoFromDialog);
	}

	public void closeAllDialog() {
		// The fields stay set after this; each dismissed dialog is replaced on its next show call.
		Dialog[] dialogs = { mLoginDialog, mLoginingDialog, mLoginBackDoorDialog, mLoadingDialog,
				mRefreshIdInfoDialog, mExitGameDialog, mDepositBoxDialog, mDeleteAccountDialog,
				mChoosePhotoFromDialog };
		for (Dialog dialog : dialogs) {
			close(dialog);
		}
	}
}
