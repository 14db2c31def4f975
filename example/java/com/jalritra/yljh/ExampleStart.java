/*
 * Drives the SDK end to end under Robolectric. start() starts StandInServer on port 8765, marks
 * external storage as mounted and builds GameActivity through setup(), so its onCreate
 * authorization runs. It then prints the latest toast, clicks the login button, drains the main
 * looper and prints the texts of the newest dialog, which texts() collects depth first.
 */
package com.jalritra.yljh;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * The example's start: Robolectric is the device. Starts the stand-in server, opens the game
 * activity (which authorizes), taps its login button and prints what the screen then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleStart {

	@Test
	public void start() throws Exception {
		StandInServer.start(8765);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		activity.loginButton.performClick();
		// Runs the work queued on the main looper, so UI work posted by the click completes before
		// the latest dialog is read.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		System.out.println("screen: " + (dialog == null ? "no dialog" : texts(dialog.getWindow().getDecorView())));
	}

	private static String texts(View view) {
		StringBuilder texts = new StringBuilder();
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			// An empty TextView shows its hint instead, so an empty input box still appears in the
			// output with its hint text.
			texts.append("[").append(text.length() > 0 ? text : ((TextView) view).getHint()).append("] ");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts.toString();
	}
}
