/*
 * Drives the dialogs opened from the float window's menu after a real login: deposit box, delete
 * account and change photo. Each test authorizes with Switch "true" and registers and logs in a
 * new account, first seeding it through give when needed. It then opens a dialog by clicking the
 * float button and a menu item. Background requests are awaited with waitFor, and the toasts, the
 * server's user record and the callback list show the outcome.
 */
package com.hx.layout.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.hx.layout.SdkTestBase;
import com.hx.layout.database.UserInfoDao;
import com.hx.layout.dialog.afterlogin.ChoosePhotoFromDialog;
import com.hx.layout.dialog.afterlogin.DeleteAccountDialog;
import com.hx.layout.dialog.afterlogin.DepositBoxDialog;
import com.hx.layout.http.RequestApi;
import com.hx.layout.main.YLSYGame;
import com.hx.layout.manager.DialogManager;
import com.hx.layout.resource.ReflectResource;
import com.hx.layout.widget.ViewPagerCompat;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AfterLoginDialogTest extends SdkTestBase {
	/**
	 * A new name in each test, set in login.
	 */
	private String account;

	private void login(String... serverFields) throws Exception {
		authorize("true");
		// Registered so that logout callbacks land in calls; the delete tests wait on them.
		YLSYGame.registerLogoutCallBack(this);
		account = newAccount();
		RequestApi.post("user/register", false, "account", account, "password", "pw");
		// Seeds the account before login, so the data is on the server when the dialogs load.
		if (serverFields.length > 0) {
			give(account, serverFields);
		}
		loginAs(account, "pw");
	}

	private View floatView(String idName) {
		// Pumps first, so a float window shown or removed by a pending main-thread task is
		// reflected in the window list.
		idle();
		for (View root : windowViews()) {
			// Returns the first match from any window root, or null when none has the id, which
			// the tests use to show the float window is gone.
			View view = ReflectResource.getInstance(activity).getWidgetView(root, idName);
			if (view != null) {
				return view;
			}
		}
		return null;
	}

	/** shows the float window, opens its menu and taps the item */
	private Dialog openFromMenu(String item) {
		YLSYGame.showSdkFloatWindow(activity);
		floatView("btn_float").performClick();
		floatView(item).performClick();
		idle();
		// The most recently shown dialog is the one the menu item opened.
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Depth-first: a TextView, including buttons and edit fields, gives its text plus a newline, a
	 * group joins its children in order, and any other view gives an empty string.
	 */
	private static String texts(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText() + "\n";
		}
		StringBuilder texts = new StringBuilder();
		// For a view that is not a group the condition fails at once, so the loop does not run.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return texts.toString();
	}

	@Test
	public void floatWindowMenuOpensEachDialog() throws Exception {
		login();
		Dialog depositBox = openFromMenu("tv_deposit_box");
		assertTrue(depositBox instanceof DepositBoxDialog);
		// The voucher list loads in the background; its empty text appears once the request for
		// this new account has finished.
		waitFor(() -> texts(depositBox.getWindow().getDecorView()).contains("暂无代金券"));
		YLSYGame.closeSdkFloatWindow(activity);
		// Reopening the float window while the deposit box is open must not bring back its button.
		YLSYGame.showSdkFloatWindow(activity);
		assertNull("no float window over an after-login dialog", floatView("btn_float"));
		DialogManager.getInstance().closeAllDialog();

		Dialog delete = openFromMenu("tv_delete_account");
		assertTrue(delete instanceof DeleteAccountDialog);
		assertEquals(account, ((TextView) view(delete, "tv_username")).getText().toString());
		assertNull("the delete dialog releases the float window", floatView("btn_float"));
		DialogManager.getInstance().closeAllDialog();

		assertTrue(openFromMenu("tv_change_photo") instanceof ChoosePhotoFromDialog);
	}

	@Test
	public void deletesTheAccountWithItsPassword() throws Exception {
		login();
		Dialog dialog = openFromMenu("tv_delete_account");
		view(dialog, "btn_continue").performClick();
		// Checked without waitFor, so this toast comes straight from the click.
		assertEquals("请输入正确的密码", ShadowToast.getTextOfLatestToast());

		((EditText) view(dialog, "et_passwd")).setText("wrong");
		view(dialog, "btn_continue").performClick();
		waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A wrong password must not log out: either nothing was recorded, or the last entry is not
		// a logout.
		assertTrue(calls.isEmpty() || !calls.get(calls.size() - 1).startsWith("logout"));

		((EditText) view(dialog, "et_passwd")).setText("pw");
		view(dialog, "btn_continue").performClick();
		waitFor(() -> calls.get(calls.size() - 1).startsWith("logout"));
		assertEquals("账号注销成功，请重新登录", ShadowToast.getTextOfLatestToast());
		// The server marks the account 已注销, and the locally saved accounts are gone.
		assertTrue(serverUser(account).contains("已注销"));
		UserInfoDao dao = new UserInfoDao(activity);
		assertTrue(dao.getUserInfoList().isEmpty());
		dao.closeDataBase();
	}

	@Test
	public void deletesTheAccountWithAnSmsCode() throws Exception {
		// Seeds a bound phone number, so the dialog offers the SMS route.
		login("tele", "13800000000");
		Dialog dialog = openFromMenu("tv_delete_account");
		assertEquals("13800000000", ((TextView) view(dialog, "tv_phone")).getText().toString());
		TextView getCode = (TextView) view(dialog, "btn_get_code");
		getCode.performClick();
		// The countdown starts on the click itself: the button is disabled and shows 60, the first
		// TimeTextView tick.
		assertFalse(getCode.isEnabled());
		assertEquals("60秒后重新获取", getCode.getText().toString());
		// Polls the server's user JSON until a six-digit code field appears, then extracts it with
		// the same pattern.
		waitFor(() -> serverUser(account).matches(".*\"code\":\"\\d{6}\".*"));
		String code = serverUser(account).replaceAll(".*\"code\":\"(\\d{6})\".*", "$1");

		((EditText) view(dialog, "et_check_code")).setText("000000".equals(code) ? "111111" : "000000");
		view(dialog, "btn_continue").performClick();
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

		((EditText) view(dialog, "et_check_code")).setText(code);
		view(dialog, "btn_continue").performClick();
		// The empty check guards calls.get, which would throw on an empty list inside the wait.
		waitFor(() -> !calls.isEmpty() && calls.get(calls.size() - 1).startsWith("logout"));
		assertTrue(serverUser(account).contains("已注销"));
	}

	@Test
	public void depositBoxListsVouchersAndThisGamesGiftsAndSwitchesTabs() throws Exception {
		// Seeds a voucher and a gift for pid 1001, the PID that authorization sets; the next line
		// adds a gift for a different pid.
		login("voucher", "满10减5", "voucherAmount", "5", "gift", "新手礼包", "giftCode", "ABC123", "giftPid", "1001");
		give(account, "gift", "别的游戏礼包", "giftCode", "ZZZ", "giftPid", "9999");
		Dialog dialog = openFromMenu("tv_deposit_box");
		waitFor(() -> texts(dialog.getWindow().getDecorView()).contains("新手礼包 兑换码：ABC123"));
		String texts = texts(dialog.getWindow().getDecorView());
		// A voucher line reads as name, amount and 元; a gift line reads as name, 兑换码 and code.
		assertTrue(texts.contains("满10减5 5元"));
		assertFalse(texts.contains("别的游戏礼包"));

		ViewPagerCompat pager = (ViewPagerCompat) view(dialog, "vp_my_depositbox");
		// Tapping the gift tab moves the pager to page 1 and colors the tab with hx_style.
		view(dialog, "tv_gift").performClick();
		assertEquals(1, pager.getCurrentItem());
		assertEquals(ReflectResource.getInstance(activity).getColor("hx_style"),
				((TextView) view(dialog, "tv_gift")).getCurrentTextColor());
		view(dialog, "tv_voucher").performClick();
		assertEquals(0, pager.getCurrentItem());
	}

	@Test
	public void choosePhotoStartsTheCameraOrTheGallery() throws Exception {
		login();
		view(openFromMenu("tv_change_photo"), "ll_camera").performClick();
		// getNextStartedActivity removes the intent it returns, so the gallery check below sees
		// only the second one.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, Shadows.shadowOf(activity).getNextStartedActivity().getAction());

		view(openFromMenu("tv_change_photo"), "ll_gallery").performClick();
		Intent gallery = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		assertEquals("image/*", gallery.getType());
	}
}
