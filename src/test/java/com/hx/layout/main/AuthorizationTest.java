/*
 * Tests YLSYGame.authorization. A success with the default config marks the SDK initialized,
 * copies yl_res.apk into the files directory and fills YLSYSContants. A ResApkPath that does not
 * exist ends in failure with nothing initialized. An Introduction of "0" makes a later call keep
 * the introduction, source id and other stored earlier.
 */
package com.hx.layout.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hx.layout.SdkTestBase;
import com.hx.layout.constant.YLSYSContants;
import com.hx.layout.database.YLAppSharedPreferences;

import org.junit.Test;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

public class AuthorizationTest extends SdkTestBase {

	@Test
	public void authorizesWithTheShippedConfig() {
		authorize("false");
		// Exactly one callback, delivered before authorization returns, with no waiting.
		assertEquals(Arrays.asList("authSuccess"), calls);
		assertTrue(YLSYGame.isInited());
		assertTrue(new File(activity.getFilesDir(), "yl_res.apk").length() > 0);
		// PID does not come from the parameters, while PID_SUPER is the Pid value 2001 passed by
		// authorize.
		assertEquals("1001", YLSYSContants.PID);
		assertEquals("2001", YLSYSContants.PID_SUPER);
		// Points at the port that setUpSdk starts the server on.
		assertEquals("http://localhost:8765/", YLSYSContants.SERVER_URL);
	}

	@Test
	public void failsWhenTheResourcePackagePathIsMissing() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("Screentype", "0");
		params.put("ResApkPath", "/no/such/yl_res.apk");
		YLSYGame.authorization(activity, params, this);
		assertEquals(Arrays.asList("authFailed"), calls);
		assertFalse(YLSYGame.isInited());
	}

	@Test
	public void keepsIntroductionSourceIdAndOtherAndReusesThemForZero() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("Screentype", "1");
		params.put("Introduction", "intro-a");
		params.put("SourceId", "src-a");
		params.put("Other", "other-a");
		YLSYGame.authorization(activity, params, this);
		// The source id is stored in shared preferences under SOURCEID.
		assertEquals("src-a", YLAppSharedPreferences.getInstance(activity).loadKey("SOURCEID"));

		// The second call keeps the first call's values, even though SourceId and Other now carry
		// new ones.
		params.put("Introduction", "0");
		params.put("SourceId", "src-b");
		params.put("Other", "other-b");
		YLSYGame.authorization(activity, params, this);
		assertEquals("intro-a", YLSYSContants.INTRODUCTION);
		assertEquals("src-a", YLSYSContants.SOURCEID);
		assertEquals("other-a", YLAppSharedPreferences.getInstance(activity).loadKey(YLAppSharedPreferences.OTHER));
	}
}
