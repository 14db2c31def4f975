/*
 * Tests exit and logout through YLSYGame, with a user placed directly into UserHelper instead of
 * logging in, so no server request takes part. The tests check which exit-dialog button clears the
 * users and calls onExit, that logout clears the user before onLogout runs, and what getUserInfo
 * returns.
 */
package com.hx.layout.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.hx.layout.SdkTestBase;
import com.hx.layout.bean.UserInfo;
import com.hx.layout.database.UserHelper;
import com.hx.layout.dialog.afterlogin.ExitGameDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class ExitAndAccountTest extends SdkTestBase {

	private void setUser() {
		UserInfo user = new UserInfo();
		user.setUserName("u1");
		user.setPassword("secret");
		UserHelper.setUserInfo(user);
		// The same object is set as both users; isLogin below depends on it being set.
		UserHelper.setDeepUserInfo(user);
	}

	@Test
	public void exitButtonClearsBothUsersAndCallsOnExit() {
		authorize("false");
		setUser();
		YLSYGame.exit(activity, this);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ExitGameDialog);
		// This button alone clears the user, calls onExit and closes the dialog.
		view(dialog, "btn_exit").performClick();
		assertTrue(calls.contains("exit"));
		assertNull(UserHelper.getUserInfo());
		assertFalse(YLSYGame.isLogin());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void otherExitButtonOnlyCloses() {
		authorize("false");
		setUser();
		YLSYGame.exit(activity, this);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// This button closes the dialog, but the user stays logged in and onExit is not called.
		view(dialog, "btn_bbs").performClick();
		assertFalse(dialog.isShowing());
		assertFalse(calls.contains("exit"));
		assertTrue(YLSYGame.isLogin());
	}

	@Test
	public void logoutClearsBothUsersBeforeOnLogout() {
		setUser();
		YLSYGame.registerLogoutCallBack(this);
		YLSYGame.logoutAccount();
		// logout:false shows that isLogin was already false when onLogout ran.
		assertEquals(Arrays.asList("logout:false"), calls);
		assertNull(UserHelper.getUserInfo());
	}

	@Test
	public void userInfoIsACopyWithoutPassword() {
		assertFalse(YLSYGame.isLogin());
		assertNull(YLSYGame.getUserInfo());
		setUser();
		assertTrue(YLSYGame.isLogin());
		assertEquals("u1", YLSYGame.getUserInfo().getUserName());
		// The returned user has the name but not the password set in setUser.
		assertNull(YLSYGame.getUserInfo().getPassword());
		assertEquals("1.2", YLSYGame.getSDKVersion());
	}
}
