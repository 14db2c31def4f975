/*
 * Drives the SDK's login flow through YLSYGame against the server, passing the test itself as both
 * listeners, so calls holds the callback names in the order they fired. Each test fills and clicks
 * widgets found by resource name in the latest dialog, then waits out the asynchronous server
 * round trip before asserting. The tests cover saved logins, bad input, registering from the
 * dialog, auto-login and the saved-account list after authorize("true"), a missing network, and
 * role submission.
 */
package com.hx.layout.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hx.layout.SdkTestBase;
import com.hx.layout.database.UserInfoDao;
import com.hx.layout.http.RequestApi;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class LoginTest extends SdkTestBase {

	@Test
	public void logsInWithARegisteredAccountAndSavesIt() throws Exception {
		authorize("false");
		String account = newAccount();
		loginAs(account, "pw1");
		// Authorization comes before login; any extra callback, such as a failure, breaks this
		// list equality.
		assertEquals(Arrays.asList("authSuccess", "loginSuccess"), calls);
		assertEquals(account, YLSYGame.getUserInfo().getUserName());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		UserInfoDao dao = new UserInfoDao(activity);
		assertEquals(account, dao.getLastLoginUserInfo().getAccount());
		assertEquals("pw1", dao.getLastLoginUserInfo().getPassword());
		dao.closeDataBase();
	}

	@Test
	public void refusesAWrongPasswordAndEmptyFields() throws Exception {
		authorize("false");
		String account = newAccount();
		// Registers straight on the server with password "right", so the dialog below starts empty
		// and the later "wrong" password is refused by the server itself.
		RequestApi.post("user/register", false, "account", account, "password", "right");
		YLSYGame.login(activity, this, this);
		Dialog dialog = ShadowDialog.getLatestDialog();
		view(dialog, "btn_login").performClick();
		assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());

		((EditText) view(dialog, "et_account")).setText(account);
		((EditText) view(dialog, "et_password")).setText("wrong");
		view(dialog, "btn_login").performClick();
		// The server refuses the wrong password asynchronously, so the test polls for the toast;
		// the dialog must stay open for another try.
		waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(YLSYGame.isLogin());
		assertTrue(dialog.isShowing());
	}

	@Test
	public void registersFromTheLoginDialogAndFillsTheAccountNextTime() throws Exception {
		authorize("false");
		String account = newAccount();
		YLSYGame.login(activity, this, this);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) view(dialog, "et_account")).setText(account);
		((EditText) view(dialog, "et_password")).setText("pw123");
		view(dialog, "btn_register").performClick();
		waitFor(() -> YLSYGame.isLogin());
		assertEquals(Arrays.asList("authSuccess", "registerSuccess", "loginSuccess"), calls);

		YLSYGame.logoutAccount();
		YLSYGame.login(activity, this, this);
		assertEquals(account, ((EditText) view(ShadowDialog.getLatestDialog(), "et_account")).getText().toString());
	}

	/** with Switch on: an account that logged in once, then switched out */
	private String savedAccountLoggedOut() throws Exception {
		// authorize("true") turns the Switch on, which the auto-login and saved-account tests
		// below depend on.
		authorize("true");
		String account = newAccount();
		loginAs(account, "pw");
		YLSYGame.logoutAccount();
		return account;
	}

	@Test
	public void autoLoginsTheLastAccountAfterTwoSeconds() throws Exception {
		String account = savedAccountLoggedOut();
		calls.clear();

		YLSYGame.login(activity, this, this);
		Dialog logining = ShadowDialog.getLatestDialog();
		assertEquals(account, ((TextView) view(logining, "tv_account")).getText().toString());
		// One second in, the auto-login must not have fired yet; waitFor then covers the rest of
		// the two-second delay.
		Thread.sleep(1000);
		idle();
		assertFalse(YLSYGame.isLogin());
		waitFor(() -> YLSYGame.isLogin());
		assertEquals(Arrays.asList("loginSuccess"), calls);
		assertFalse(logining.isShowing());
	}

	@Test
	public void backDoorListsSavedAccountsAndLogsInWithOne() throws Exception {
		String account = savedAccountLoggedOut();

		YLSYGame.login(activity, this, this);
		view(ShadowDialog.getLatestDialog(), "btn_back_door").performClick();
		ListView list = (ListView) view(ShadowDialog.getLatestDialog(), "lv_account");
		// populateItems makes the shadow build the list rows so that position 0 can be read and
		// clicked.
		Shadows.shadowOf(list).populateItems();
		assertEquals(account, list.getItemAtPosition(0));
		Shadows.shadowOf(list).performItemClick(0);
		waitFor(() -> YLSYGame.isLogin());
		assertEquals(account, YLSYGame.getUserInfo().getUserName());
	}

	@Test
	public void failsWithoutNetwork() {
		authorize("false");
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network means no connection; loginFail is asserted with no waitFor, so it
		// must be reported before any request goes out.
		Shadows.shadowOf(manager).setActiveNetworkInfo(null);
		YLSYGame.login(activity, this, this);
		assertEquals(Arrays.asList("authSuccess", "loginFail"), calls);
	}

	@Test
	public void submitsTheRoleToBothServers() throws Exception {
		authorize("false");
		String account = newAccount();
		loginAs(account, "pw");
		YLSYGame.submitUserGameRole(activity, "r1", "侠客", "10", "1", "一区");
		// The server records each role as action:zone/level. Because "deep/role/submit:一区/10" also
		// contains "role/submit:一区/10", the second check first deletes every "deep/role/submit",
		// so only a separate plain entry can satisfy it.
		waitFor(() -> serverUser(account).contains("deep/role/submit:一区/10")
				&& serverUser(account).replace("deep/role/submit", "").contains("role/submit:一区/10"));
	}
}
