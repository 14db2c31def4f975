/*
 * Robolectric base for SDK tests. setUpSdk runs before each test and resets static state by
 * reflection and through UserHelper, so results from one test do not leak into the next. The class
 * implements every SDK callback interface itself, so each callback appends a name to calls, and
 * tests compare the order and content of that list. Requests run on real threads, so the helpers
 * pump the paused main looper (idle, waitFor) until the results arrive. Helpers also register and
 * log in accounts, seed server data through the test endpoints, and find views by resource name.
 */
package com.hx.layout;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.hx.layout.callback.AuthCallBack;
import com.hx.layout.callback.ExitCallBack;
import com.hx.layout.callback.LoginCallBack;
import com.hx.layout.callback.LogoutAccountCallBack;
import com.hx.layout.callback.PayCallBack;
import com.hx.layout.callback.RegisterCallBack;
import com.hx.layout.database.UserHelper;
import com.hx.layout.http.RequestApi;
import com.hx.layout.main.YLSYGame;
import com.hx.layout.resource.ReflectResource;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandInServer;

/**
 * Starts the stand-in server, clears the SDK's singletons between tests, opens a game activity
 * and records every callback the SDK makes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase implements AuthCallBack, LoginCallBack, RegisterCallBack,
		PayCallBack, ExitCallBack, LogoutAccountCallBack {
	/**
	 * Appended on the main thread by the callbacks below; tests compare it, for example to
	 * Arrays.asList("authSuccess").
	 */
	protected final List<String> calls = new ArrayList<String>();
	protected Activity activity;
	/**
	 * Static counter shared by all tests in the JVM; appended after nanoTime, it keeps two names
	 * distinct even when they are made in the same nanosecond.
	 */
	private static int accounts;

	@Before
	public void setUpSdk() throws Exception {
		// Port 8765 matches the server URL that AuthorizationTest expects after authorizing.
		StandInServer.start(8765);
		// Makes Environment.getExternalStorageState() return MEDIA_MOUNTED, so hasSDCard() is
		// true.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		for (String name : new String[] { "resource.ReflectResource", "manager.DialogManager",
				"manager.CallBackManager", "manager.FloatWindowManager", "manager.YLActivityManager",
				"database.YLAppSharedPreferences", "receiver.HomeListenerReceiver" }) {
			// Each name is joined to the com.hx.layout package, so a renamed class or field fails
			// here with ClassNotFoundException or NoSuchFieldException.
			setStatic(Class.forName("com.hx.layout." + name), "instance", null);
		}
		setStatic(YLSYGame.class, "isInited", false);
		UserHelper.setUserInfo(null);
		UserHelper.setDeepUserInfo(null);
		// setup() takes the activity through create, start and resume.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private static void setStatic(Class<?> c, String field, Object value) throws Exception {
		java.lang.reflect.Field f = c.getDeclaredField(field);
		// setAccessible allows writing private fields; passing null to set works only for static
		// fields.
		f.setAccessible(true);
		f.set(null, value);
	}

	/**
	 * switchOn becomes the Switch parameter; the other values are fixed, for example Pid 2001,
	 * which AuthorizationTest expects as PID_SUPER.
	 */
	protected void authorize(String switchOn) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("Screentype", "0");
		params.put("Switch", switchOn);
		params.put("Pid", "2001");
		params.put("PKey", "deep_key");
		params.put("Introduction", "intro");
		YLSYGame.authorization(activity, params, this);
	}

	/** a new account name for each call, so tests don't share accounts at the stand-in */
	protected static String newAccount() {
		// The result looks like "player" followed by the nanoTime digits and the counter, with the
		// counter incremented after use.
		return "player" + System.nanoTime() + (accounts++);
	}

	/** registers the account at the stand-in and logs in through the login dialog */
	protected void loginAs(String account, String password) throws Exception {
		// Registers directly at the server first, so the dialog only has to sign in.
		RequestApi.post("user/register", false, "account", account, "password", password);
		YLSYGame.login(activity, this, this);
		// The latest dialog is the one that login just showed.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((android.widget.EditText) view(dialog, "et_account")).setText(account);
		((android.widget.EditText) view(dialog, "et_password")).setText(password);
		view(dialog, "btn_login").performClick();
		// The login request runs on a worker thread; waitFor pumps the looper until isLogin is
		// true, or fails after 10 seconds.
		waitFor(() -> YLSYGame.isLogin());
	}

	/** the stand-in's test action: gives the user coins, a voucher, a gift or a bound phone */
	protected static String give(String userName, String... fields) throws Exception {
		// Puts the userName pair before the caller's field pairs: give("p1", "tele", "138") posts
		// userName, p1, tele, 138.
		String[] all = new String[fields.length + 2];
		all[0] = "userName";
		all[1] = userName;
		System.arraycopy(fields, 0, all, 2, fields.length);
		return RequestApi.post("test/give", false, all);
	}

	protected static String serverUser(String userName) throws Exception {
		return RequestApi.post("test/user", false, "userName", userName);
	}

	protected View view(Dialog dialog, String idName) {
		// Resolves idName through ReflectResource and searches the dialog's whole decor view.
		return ReflectResource.getInstance(activity).getWidgetView(dialog.getWindow().getDecorView(), idName);
	}

	protected static void idle() {
		// Runs only the main-looper tasks that are already queued; it does not wait for worker
		// threads.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	/** runs the main looper until the condition holds (the SDK's requests run on real threads) */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// Polls every 20 ms: idle lets callbacks from finished background tasks run, then the
		// condition is checked; it gives up after 10 seconds.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
	}

	/** the root views that the SDK added to the window manager itself (the float window) */
	protected static List<View> windowViews() {
		List<View> views = new ArrayList<View>();
		// Collects every root registered with WindowManagerGlobal; callers search these roots by
		// id.
		for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
			views.add(WindowManagerGlobal.getInstance().getRootView(name));
		}
		return views;
	}

	public void onAuthSuccess() { calls.add("authSuccess"); }
	public void onAuthFailed() { calls.add("authFailed"); }
	public void onLoginSuccess() { calls.add("loginSuccess"); }
	public void onLoginFail() { calls.add("loginFail"); }
	public void onRegisterSuccess() { calls.add("registerSuccess"); }
	public void onPaySuccess() { calls.add("paySuccess"); }
	public void onPayFailed() { calls.add("payFailed"); }
	public void onPayCancel() { calls.add("payCancel"); }
	public void onExit() { calls.add("exit"); }
	/**
	 * Records isLogin at the moment of the callback, so logout:false shows the user was cleared
	 * before onLogout ran.
	 */
	public void onLogout() { calls.add("logout:" + YLSYGame.isLogin()); }
}
