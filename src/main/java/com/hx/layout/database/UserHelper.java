/*
 * Holds the current user and the registration name and ID card in static fields shared across the
 * process. It also offers login entry points that read the last stored account through UserInfoDao
 * and drive DialogManager. autoLogin shows a "logging in" dialog and waits 2000 ms on a Timer. It
 * then posts to a Handler that runs LoginControl.login. Retry and back-door buttons cancel both
 * the timer and the login task before showing their own dialog.
 */
package com.hx.layout.database;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.hx.layout.bean.UserInfo;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.control.LoginControl;
import com.hx.layout.manager.DialogManager;
import com.ylwl.fixpatch.AntilazyLoad;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 用户操作帮助类
 */
public class UserHelper {
	/**
	 * Static, so every caller in the process shares the same value until setUserInfo replaces it.
	 */
	private static UserInfo userInfo = null;
	private static UserInfo deepUserInfo = null;
	
	/**
	 * Empty string means no registration value is pending; clearRegValue restores this state.
	 */
	public static String regIName="";
	public static String regIdCard="";
	
	public UserHelper() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	
	public static UserInfo getUserInfo() {
		return userInfo;
	}
	public static void setUserInfo(UserInfo info) {
		userInfo=info;
	}
	public static UserInfo getDeepUserInfo() {
		return deepUserInfo;
	}
	public static void setDeepUserInfo(UserInfo info) {
		deepUserInfo=info;
	}
	
	/**
	 * 注册时候设置值
	 * @param iName 姓名
	 * @param idCard 身份证
	 */
	public static void setRegValue(String iName,String idCard){
		regIName=iName;
		regIdCard=idCard;
	}
	
	/**
	 * 清除注册后所带过来的赋值
	 */
	public static void clearRegValue(){
		regIName="";
		regIdCard="";
	}
	
	/**
	 * 手动点击登录方法，使用最后登录的账号信息
	 * @param context
	 */
	public static void login(Context context){
		UserInfoDao dao=new UserInfoDao(context);
		// getLastLoginUserInfo returns a new UserInfo when the table is empty, so info is non-null
		// here. The dao is closed right after reading.
		UserInfo info = dao.getLastLoginUserInfo();
		dao.closeDataBase();
		DialogManager.getInstance().showLoginDialog(context, info.getAccount(), info.getPassword());
	}
	
	/**
	 * 手动点击登录方法
	 */
	public static void login(Context context,String user,String pwd){
		DialogManager.getInstance().showLoginDialog(context, user, pwd);
	}
	
	/**
	 * 自动登录
	 * @param activity
	 */
	public static void autoLogin(final Activity activity){
		UserInfoDao dao = new UserInfoDao(activity);
		UserInfo info = dao.getLastLoginUserInfo();
		final String account = info.getAccount();
		final String password = info.getPassword();
		dao.closeDataBase();
		// Auto-login runs only when both account and password are non-empty. Otherwise the manual
		// login dialog opens with blank fields.
		if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
			final LoginControl control = new LoginControl(activity);
			// A Handler built without a Looper binds to the calling thread's looper. The Timer
			// thread's message therefore makes the login call run on the thread that called
			// autoLogin.
			final Handler loginHandler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					control.login(account, password, new ActionCallBack() {

						@Override
						public void onActionResult(int resultCode, Object obj) {
							DialogManager.getInstance().closeLoginingDialog();
							// Any result code other than 1 reopens the login dialog, prefilled
							// with the stored account and password.
							if (resultCode != 1) {
								DialogManager.getInstance().showLoginDialog(activity, account, password);
							}
						}
					});
				}
			};
			final Timer timer = new Timer();
			
			// Cancelling the timer before it fires stops the delayed login from ever starting.
			// cancelTask covers the case where the login has already begun.
			View.OnClickListener retryListener = new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (timer != null) {
						timer.cancel();
					}
					if (control != null) {
						control.cancelTask();
					}
					
					DialogManager.getInstance().closeLoginingDialog();
					DialogManager.getInstance().showLoginDialog(activity, account, password);
					
				}
			};
			// Same cancellation as the retry button, but it opens the back-door dialog instead of
			// the login dialog.
			View.OnClickListener backDoorListener = new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (timer != null) {
						timer.cancel();
					}
					if (control != null) {
						control.cancelTask();
					}
					
					DialogManager.getInstance().closeLoginingDialog();
					DialogManager.getInstance().showLoginBackDoorDialog(activity);
				}
			};
			DialogManager.getInstance().showLoginingDialog(activity, account, retryListener, backDoorListener);
			
			// After 2000 ms the task posts message 1, which handleMessage does not inspect. It
			// then cancels the timer so its thread ends. For example, tapping retry at 1500 ms
			// cancels the timer and no login request is made.
			timer.schedule(new TimerTask() {

				@Override
				public void run() {
					loginHandler.sendEmptyMessage(1);
					timer.cancel();
				}
			}, 2000);
			
		}else {//无登录信息，弹出登录框
			DialogManager.getInstance().showLoginDialog(activity, "" , "");
		}
	}
}
