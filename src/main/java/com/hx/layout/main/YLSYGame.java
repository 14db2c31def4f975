/*
 * A static facade that a game calls to set up the SDK, log users in, take payments, report roles
 * and log out. authorization must succeed first: it prepares the resource package, reads the
 * caller's map and the asset config into YLSYSContants and shared preferences, sets isInited, and
 * registers a home-key receiver. login needs isInited, and pay needs isLogin, which is true while
 * UserHelper holds deep user info. Each callback the caller passes is parked in the
 * CallBackManager singleton so that dialogs and controls can report results later. logoutAccount
 * clears both user records, closes the SDK's screens and then notifies the registered logout
 * listener.
 */
package com.hx.layout.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.widget.Toast;

import com.hx.layout.base.BaseYLException;
import com.hx.layout.bean.PayOrderInfo;
import com.hx.layout.bean.UserInfo;
import com.hx.layout.bean.response.DeepCreateResponse;
import com.hx.layout.callback.AuthCallBack;
import com.hx.layout.callback.ExitCallBack;
import com.hx.layout.callback.LoginCallBack;
import com.hx.layout.callback.LogoutAccountCallBack;
import com.hx.layout.callback.PayCallBack;
import com.hx.layout.callback.RegisterCallBack;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.constant.FileConstants;
import com.hx.layout.constant.YLSYSContants;
import com.hx.layout.control.SubmitRoleControl;
import com.hx.layout.control.deep.DeepCreateOrderControl;
import com.hx.layout.control.deep.DeepSubmitRoleControl;
import com.hx.layout.database.UserHelper;
import com.hx.layout.database.YLAppSharedPreferences;
import com.hx.layout.manager.CallBackManager;
import com.hx.layout.manager.DialogManager;
import com.hx.layout.manager.FloatWindowManager;
import com.hx.layout.manager.TipManager;
import com.hx.layout.manager.YLActivityManager;
import com.hx.layout.receiver.HomeListenerReceiver;
import com.hx.layout.util.CheckUtil;
import com.hx.layout.util.FileUtil;
import com.hx.layout.util.LogUtil;
import com.hx.layout.util.Md5Util;
import com.hx.layout.util.ToastUtil;
import com.ylwl.fixpatch.AntilazyLoad;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

public class YLSYGame {

	/**
	 * 是否初始化成功
	 */
	private static boolean isInited = false;

	public YLSYGame() {
		// 热修复补丁所需的类引用,永不执行
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * 授权(初始化)
	 * 
	 * @param context
	 * @param params
	 * @param authCallBack
	 */
	public static void authorization(Context context,
			HashMap<String, String> params, AuthCallBack authCallBack) {

		// Stored before parsing so that both failure branches below can still reach the callback
		// through CallBackManager when parsing throws.
		CallBackManager.getInstance().setAuthCallBack(authCallBack);

		try {
			// A missing or non-numeric "Screentype" makes parseInt throw, which ends in
			// onAuthFailed; a missing "FullScreen" or "Switch" just parses to false.
			int orientation = Integer.parseInt(params
					.get("Screentype"));
			boolean isFullScreen = Boolean.parseBoolean(params
					.get("FullScreen"));
			boolean isSwitchFunction = Boolean.valueOf(params
					.get("Switch"));
			String pid = params.get("Pid");
			String pkey = params.get("PKey");
			String version = params.get("Version");
			String introduction = params.get("Introduction");
			String sourceId = params.get("SourceId");
			String other = params.get("Other");
			String resApkPath = params.get("ResApkPath");

			// Runs before any constant or preference is written, so a bad resource package aborts
			// with nothing changed.
			initResourceApk(context, resApkPath);

			// 检查是否开启特殊服务
			checkSpecialService(context);

			YLSYSContants.PID_SUPER = pid;
			YLSYSContants.PKEY_SUPER = pkey;

			Properties properties = new Properties();

			// A missing asset file throws IOException, and a missing PID, PKEY or SERVER key makes
			// toString throw on null; either path ends in onAuthFailed.
			InputStream inputStream = context.getResources().getAssets()
					.open("HXConfig.ini");

			try {
				properties.load(inputStream);
			} finally {
				inputStream.close();
			}

			// 游戏id PID
			YLSYSContants.PID = properties.get("PID").toString();

			// 密钥
			YLSYSContants.PKEY = properties.get("PKEY").toString();

			// 平台服务器地址
			YLSYSContants.SERVER_URL = properties.get("SERVER").toString();

			YLSYSContants.FULL_SCREEN = isFullScreen;

			YLSYSContants.SCREEN_TYPE = orientation;

			YLSYSContants.SWITCH_FUNCTION = isSwitchFunction;

			YLSYSContants.PACKAGE_NAME = context.getPackageName();

			// 取系统配置中的值
			String introduction_config = YLAppSharedPreferences.getInstance(
					context).loadKey("INTRODUCTION");
			String other_config = YLAppSharedPreferences.getInstance(context)
					.loadKey(YLAppSharedPreferences.OTHER);
			String sourceId_config = YLAppSharedPreferences.getInstance(context)
					.loadKey("SOURCEID");

			// 由于获取到的参数有可能传入了空值或者0的数据情况,为避免情况产生,需要验证
			{
				// 如果上层传递了空值或者0,则表明不改变配置文件中的值;
				if ((TextUtils.isEmpty(introduction) || introduction
						.equals("0"))
						&& (!TextUtils.isEmpty(introduction_config) && !introduction_config
								.equals("0"))) {
					introduction = introduction_config;
					other = other_config;
					sourceId = sourceId_config;
				}
			}

			// Always saved, so the next call's fallback sees whatever this call settled on.
			YLAppSharedPreferences.getInstance(context).saveKey(
					"SOURCEID", sourceId);
			YLAppSharedPreferences.getInstance(context).saveKey(
					"INTRODUCTION", introduction);
			YLAppSharedPreferences.getInstance(context).saveKey(
					YLAppSharedPreferences.OTHER, other);

			YLSYSContants.INTRODUCTION = introduction;
			YLSYSContants.SOURCEID = sourceId;
			YLSYSContants.OTHER = other;

		} catch (BaseYLException e) {
			e.printStackTrace();
			isInited = false;
			if (CallBackManager.getInstance().getAuthCallBack() != null) {
				CallBackManager.getInstance().getAuthCallBack().onAuthFailed();
			}
			return;
		} catch (Exception e) {
			e.printStackTrace();
			isInited = false;
			if (CallBackManager.getInstance().getAuthCallBack() != null) {
				CallBackManager.getInstance().getAuthCallBack().onAuthFailed();
			}
			return;
		}

		// Reached only when every step of the try block finished.
		isInited = true;

		initHomeListener(context);

		if (CallBackManager.getInstance().getAuthCallBack() != null) {
			CallBackManager.getInstance().getAuthCallBack().onAuthSuccess();
		}

	}

	/**
	 * Keeps one copy of the resource package at filesDir/YL_RES_URI. An empty path copies it from
	 * assets, and any other path copies the given file. An existing copy is reused when its MD5
	 * matches, and any failure is rethrown as BaseYLException(0, ...).
	 */
	private static void initResourceApk(Context context, String resApkPath)
			throws BaseYLException {
		try {
			if (TextUtils.isEmpty(resApkPath)) {// 从asset
				String outFilePath = context.getApplicationContext()
						.getFilesDir().getAbsolutePath()
						+ File.separator
						+ FileConstants.YL_RES_URI;
				File cacheResourceFile = new File(outFilePath);

				if (cacheResourceFile.exists()) {
					String cacheResourceMd5 = Md5Util
							.getMd5ByFile(cacheResourceFile);
					// The cached copy is checked against a fixed digest, not against the asset
					// itself, so the asset is copied again only when the cached file's MD5 differs
					// from this constant.
					if (!cacheResourceMd5.equals("68942813804DB3D6CE5519D5C0C7B958") ) {// 资源包有更新
						cacheResourceFile.delete();
						FileUtil.assetFile2Out(context,
								FileConstants.YL_RES_NAME, outFilePath);
					}
				} else {
					FileUtil.assetFile2Out(context, FileConstants.YL_RES_NAME,
							outFilePath);
				}
			} else { // 从外部加载
				File resourceFile = new File(resApkPath);
				// Rejects a path that is missing or is not a regular file, such as a directory.
				if (!resourceFile.isFile() || !resourceFile.exists()) {
					throw new BaseYLException(0, "红蟹资源包初始化异常");
				}
				String outFilePath = context.getApplicationContext()
						.getFilesDir().getAbsolutePath()
						+ File.separator
						+ FileConstants.YL_RES_URI;
				File cacheResourceFile = new File(outFilePath);
				if (cacheResourceFile.exists()) {// 不是首次加载的话,判断数据包最新与否
					// Hashes both the external source and the cached copy on every call; equal
					// digests skip the copy.
					String resourceMd5 = Md5Util.getMd5ByFile(resourceFile);
					String cacheResourceMd5 = Md5Util
							.getMd5ByFile(cacheResourceFile);
					if (!resourceMd5.equals(cacheResourceMd5)) {// 资源包有更新
						cacheResourceFile.delete();
						FileUtil.inputFile2Out(context, resApkPath, outFilePath);
					}

				} else {
					FileUtil.inputFile2Out(context, resApkPath, outFilePath);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Also catches the exception thrown for a bad external path and rethrows it with the
			// same code and message.
			throw new BaseYLException(0, "红蟹资源包初始化异常");
		}
	}

	/**
	 * 特权服务校验
	 * 
	 * @param context
	 */
	private static void checkSpecialService(Context context) {

		InputStream is = null;
		try {
			// Reads isSpecialService from the HXBackDoor.ini asset; a missing file, a missing key
			// or a read error leaves IS_SPECIAL_SERVICE false.
			Properties properties = new Properties();
			is = context.getResources().getAssets().open("HXBackDoor.ini");
			properties.load(is);
			boolean serviceFlag = Boolean.parseBoolean(properties.get(
					"isSpecialService").toString());
			YLSYSContants.IS_SPECIAL_SERVICE = serviceFlag;
		} catch (Exception e) {
			LogUtil.e(e.getMessage());
			YLSYSContants.IS_SPECIAL_SERVICE = false;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * 注册账户注销回调
	 * 
	 * @param logoutAccountCallBack 账户注销回调接口
	 */
	public static void registerLogoutCallBack(
			LogoutAccountCallBack logoutAccountCallBack) {
		// No null check here; logoutAccount checks for null before calling the listener.
		CallBackManager.getInstance().setLogoutAccountCallBack(
				logoutAccountCallBack);
	}

	/**
	 * 登陆
	 * 
	 * @param activity
	 * @param loginCallBack
	 * @param registerCallBack
	 */
	public static void login(Activity activity, LoginCallBack loginCallBack,
			RegisterCallBack registerCallBack) {
		if (isInited()) {

			// Callbacks are stored only after the isInited check, so a login attempt before
			// authorization leaves the previous ones in place.
			CallBackManager.getInstance().setLoginCallBack(loginCallBack);
			CallBackManager.getInstance().setRegisterCallBack(registerCallBack);

			if (!CheckUtil.checkNetworkConnection(activity)) {

				// Offline: reports failure through the callback just stored, without showing any
				// login UI.
				CallBackManager.getInstance().getLoginCallBack().onLoginFail();

			} else {

				// SWITCH_FUNCTION comes from the "Switch" parameter. With it on, LoginDefault from
				// the asset chooses autoLogin (true) or the plain login (false); a missing file or
				// key defaults to true. With it off, the plain login is always used.
				if (YLSYSContants.SWITCH_FUNCTION) {

					boolean loginDefault = true;

					InputStream is = null;

					try {
						Properties properties = new Properties();
						is = activity.getResources().getAssets()
								.open("HXBackDoor.ini");
						properties.load(is);
						loginDefault = Boolean.parseBoolean(properties.get(
								"LoginDefault").toString());
					} catch (Exception e) {
						LogUtil.e(e.getMessage());
						loginDefault = true;
					} finally {
						if (is != null) {
							try {
								is.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}

					if (loginDefault) {
						UserHelper.autoLogin(activity);
					} else {
						UserHelper.login(activity);
					}
				} else {// 功能开关没打开
					UserHelper.login(activity);
				}
			}
		} else {
			ToastUtil.showToast("请联系客服：HXSdk has not auth", activity);
		}
	}

	/**
	 * 支付
	 * 
	 * @param activity
	 * @param payOrderInfo
	 */
	public static void pay(final Activity activity,
			final PayOrderInfo payOrderInfo, final PayCallBack payCallBack) {

		// Depends only on the deep user record; see isLogin.
		if (!isLogin()) {
			ToastUtil.showToast("请联系客服：HXSdk has not logged", activity);
		} else {

			// 支付参数的有效性校验
			String paramsToast = CheckUtil.checkPayParamsValid(payOrderInfo);
			if (!TextUtils.isEmpty(paramsToast)) {
				ToastUtil.showToast(paramsToast, activity);
				payCallBack.onPayCancel();
			} else {

				CallBackManager.getInstance().setPayCallBack(payCallBack);

				// Two steps: the refresh dialog first, then, if it reports status 1, order
				// creation under a loading dialog. Any other status counts as a user cancel.
				DialogManager.getInstance().showRefreshIdInfoDialog(
						activity,
						"正在跳转安全支付...", true,
						new ActionCallBack() {

							@Override
							public void onActionResult(int status, Object object) {
								DialogManager.getInstance()
										.closeRefreshIdInfoDialog();
								if (status == 1) {

									final Dialog loadingDialog = DialogManager
											.getInstance().showLoadingDialog(
													activity,
													"正在跳转安全支付...");

									final DeepCreateOrderControl control = new DeepCreateOrderControl(
											activity);
									control.deepCreateOrder(payOrderInfo,
											new ActionCallBack() {

												@Override
												public void onActionResult(
														int actionStatus,
														Object orderInfo) {
													DialogManager.getInstance()
															.closeLoadingDialog();
													if (actionStatus == 1) {

														// On status 1 the control hands back a
														// DeepCreateResponse; on other statuses this code
														// casts the object to a String message.
														DeepCreateResponse deepCreateResponse = (DeepCreateResponse) orderInfo;
														// The server order id and the current user name are
														// set on newPayOrderInfo, and that object is what
														// goes to the pay center screen.
														PayOrderInfo newPayOrderInfo = new PayOrderInfo(
																payOrderInfo);
														newPayOrderInfo
																.setOrder(deepCreateResponse
																		.getOrderid());
														newPayOrderInfo
																.setUserName(UserHelper
																		.getUserInfo()
																		.getUserName());
														TipManager
																.tipToPayCenterActivity(
																		activity,
																		newPayOrderInfo);

													} else {
														// A null or empty message falls back to the generic
														// retry text.
														String errorMessage = (String) orderInfo;
														if (TextUtils
																.isEmpty(errorMessage)) {
															ToastUtil
																	.showToast(
																			activity,
																			"支付异常，请稍后重试！",
																			Toast.LENGTH_SHORT);
														} else {
															ToastUtil
																	.showToast(
																			activity,
																			errorMessage,
																			Toast.LENGTH_SHORT);
														}
														if (payCallBack != null) {
															payCallBack
																	.onPayFailed();
														}
													}

												}
											});
									// Attached after the order request starts. Cancelling the
									// dialog stops the task and reports onPayCancel instead of a
									// result.
									loadingDialog
											.setOnCancelListener(new DialogInterface.OnCancelListener() {

												@Override
												public void onCancel(
														DialogInterface dialog) {
													control.cancelTask();
													if (payCallBack != null) {
														payCallBack
																.onPayCancel();
													}
												}
											});

								} else {
									if (payCallBack != null) {
										payCallBack.onPayCancel();
									}
								}
							}
						});

			}

		}

	}

	/**
	 * 
	 * 提交游戏角色信息
	 * 
	 * @param context
	 * @param roleId
	 * @param roleName
	 * @param roleLevel
	 * @param zoneId
	 * @param zoneName
	 */
	public static void submitUserGameRole(Context context, String roleId,
			String roleName, String roleLevel, String zoneId, String zoneName) {
		// Sends two separate reports: one keyed by UserHelper's user name and one by the deep
		// user's name.
		SubmitRoleControl submitRoleControl = new SubmitRoleControl(context);
		submitRoleControl.submitRoleData(UserHelper.getUserInfo().getUserName(),
				roleName, roleLevel, zoneId, zoneName, null);
		
		// 提交深度方角色信息
		DeepSubmitRoleControl deepSubmitRoleControl = new DeepSubmitRoleControl(context);
		deepSubmitRoleControl.submitRoleData(UserHelper.getDeepUserInfo().getUserName(), zoneName, roleLevel, zoneId, null);
	}

	/**
	 * 获取当前用户信息
	 * 
	 * @return
	 */
	public static UserInfo getUserInfo() {

		// Returns null on the same condition that makes isLogin false; otherwise a new UserInfo
		// built from the deep record on each call.
		if (UserHelper.getDeepUserInfo() == null) {
			return null;
		} else {
			return new UserInfo(UserHelper.getDeepUserInfo(), false);
		}

	}

	public static boolean isLogin() {

		// Becomes false once logoutAccount clears the deep user info.
		return UserHelper.getDeepUserInfo() != null;

	}

	/**
	 * 显示悬浮窗
	 * 
	 * @param activity
	 */
	public static void showSdkFloatWindow(Activity activity) {
		// The float window stays hidden while isAfterLandingShow is true.
		if (!DialogManager.getInstance().isAfterLandingShow()) {
			FloatWindowManager.getInstance().showCurrentFloatWindow(activity);
		}
	}

	/**
	 * 关闭悬浮窗
	 */
	public static void closeSdkFloatWindow(Activity activity) {
		FloatWindowManager.getInstance().releaseAllViews();
	}

	/**
	 * 关闭游戏(退出游戏)
	 * 
	 * @param context
	 * @param exitCallBack
	 */
	public static void exit(Context context, ExitCallBack exitCallBack) {
		// Stored for the exit dialog to report through once the user answers it.
		CallBackManager.getInstance().setExitCallBack(exitCallBack);
		DialogManager.getInstance().showExitGameDialog(context);
	}

	/**
	 * 切换账号
	 */
	public static void logoutAccount() {
		// Both user records are cleared first, so isLogin is already false when onLogout runs;
		// activities, dialogs and float views are then torn down before the listener is called.
		UserHelper.setUserInfo(null);
		UserHelper.setDeepUserInfo(null);
		YLActivityManager.getInstance().closeAllActivity();
		DialogManager.getInstance().closeAllDialog();
		FloatWindowManager.getInstance().releaseAllViews();
		if (CallBackManager.getInstance().getLogoutAccountCallBack() != null) {
			CallBackManager.getInstance().getLogoutAccountCallBack().onLogout();
		}
	}

	public static String getSDKVersion() {
		return "1.2";
	}
	
	public static String getFixSDKVersion() {
		return "1.2";
	}

	/**
	 * 是否初始化成功
	 * 
	 * @return
	 */
	public static boolean isInited() {
		return isInited;
	}

	/**
	 * Skipped when a receiver is already returned, so repeated successful authorizations do not
	 * register twice. The application context keeps the registration independent of the caller's
	 * activity. ACTION_CLOSE_SYSTEM_DIALOGS is the broadcast the system sends when system dialogs
	 * are dismissed, for example on a home key press.
	 */
	private static void initHomeListener(Context context) {
		if (HomeListenerReceiver.getHomeListenerReceiver() == null) {
			HomeListenerReceiver mHomeKeyReceiver = HomeListenerReceiver
					.getInstance();
			IntentFilter homeFilter = new IntentFilter(
					Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
			context.getApplicationContext().registerReceiver(mHomeKeyReceiver,
					homeFilter);
		}
	}

}
