/*
 * Tests UserInfoDao against its SQLite database: saved accounts are ordered by last login time,
 * passwords come back unchanged but are stored altered, rows can be deleted by name, and saving
 * still works when the SD card folder path is taken by a plain file.
 */
package com.hx.layout.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.Environment;

import com.hx.layout.SdkTestBase;
import com.hx.layout.bean.UserInfo;
import com.hx.layout.constant.FileConstants;

import org.junit.Test;

import java.io.File;

public class UserInfoDaoTest extends SdkTestBase {

	private static UserInfo user(String account, String password, String time) {
		UserInfo info = new UserInfo();
		info.setAccount(account);
		info.setPassword(password);
		info.setLastLoginTime(time);
		return info;
	}

	@Test
	public void savesAccountsNewestFirstWithEncodedPasswords() {
		UserInfoDao dao = new UserInfoDao(activity);
		// An empty store still returns an object, whose account is null.
		assertNull(dao.getLastLoginUserInfo().getAccount());
		dao.insert(user("older", "pw-old", "1700000000000"));
		dao.insert(user("newer", "pw-new", "1800000000000"));
		// A row with a null time sorts after both timed rows, as the list assertions below check.
		dao.insert(user("untimed", "pw", null));

		assertEquals("newer", dao.getLastLoginUserInfo().getAccount());
		assertEquals("pw-new", dao.getLastLoginUserInfo().getPassword());
		assertEquals("older", dao.getUserInfoList().get(1).getAccount());
		assertEquals("untimed", dao.getUserInfoList().get(2).getAccount());

		// Opens the temp database directly to read the raw column, bypassing the DAO's decoding;
		// the stored value must differ from the plain password.
		Cursor cursor = new YLDataBaseHelper(new DatabaseContext(activity), YLDataBaseHelper.DATABASE_NAME_TEMP)
				.getReadableDatabase().rawQuery("select password from User_info where account = ?",
						new String[] { "newer" });
		cursor.moveToFirst();
		assertNotEquals("pw-new", cursor.getString(0));
		cursor.close();

		// After the newest row is deleted, the next newest becomes the last login and two rows
		// remain.
		dao.deleteByName("newer");
		assertEquals("older", dao.getLastLoginUserInfo().getAccount());
		assertEquals(2, dao.getUserInfoList().size());
		dao.closeDataBase();
	}

	@Test
	public void savesAccountsInTheAppWhenTheSdCardFolderCannotBeMade() throws Exception {
		// A plain file at the folder path means no directory of that name can be made;
		// createNewFile returning true confirms nothing was there before.
		assertTrue(new File(Environment.getExternalStorageDirectory(), FileConstants.YL_FOLDER_PATH).createNewFile());
		UserInfoDao dao = new UserInfoDao(activity);
		dao.insert(user("kept", "pw-kept", "1700000000000"));
		assertEquals("pw-kept", dao.getLastLoginUserInfo().getPassword());
		dao.closeDataBase();
	}
}
