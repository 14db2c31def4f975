/*
 * Shows the SDK float window and checks that a close-system-dialogs broadcast removes it from the
 * window manager only when its reason is homekey, while recentapps leaves it in place.
 */
package com.hx.layout.receiver;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.hx.layout.SdkTestBase;
import com.hx.layout.main.YLSYGame;

import org.junit.Test;

public class HomeListenerReceiverTest extends SdkTestBase {

	@Test
	public void homeKeyReleasesTheFloatWindowOtherReasonsDoNot() {
		authorize("false");
		int before = windowViews().size();
		YLSYGame.showSdkFloatWindow(activity);
		assertEquals(before + 1, windowViews().size());

		activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
		idle();
		assertEquals(before + 1, windowViews().size());

		activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
		idle();
		assertEquals(before, windowViews().size());
	}
}
