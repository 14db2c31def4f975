/*
 * Wraps a Context so that database files resolve to a fixed folder chain
 * (YL_FOLDER_PATH/YL_PUBLIC_PATH/YL_DB_PATH). The chain sits under external storage when
 * TelephoneUtil.hasSDCard is true, and under the app's files directory otherwise. getDatabasePath
 * creates the folder and an empty file before returning it. When that file cannot be created, it
 * falls back by SDK level. Both openOrCreateDatabase overloads route through getDatabasePath, so
 * opening a database by name through this context uses the redirected file.
 */
package com.hx.layout.database;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Environment;

import com.hx.layout.constant.FileConstants;
import com.hx.layout.util.TelephoneUtil;
import com.ylwl.fixpatch.AntilazyLoad;

import java.io.File;
import java.io.IOException;

public class DatabaseContext extends ContextWrapper {

    public DatabaseContext(Context base) {
        super(base);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**sdk级别为19、20时在应用内部目录获取database路径
     * @param name
     * @return
     */
    private File getSDK_INT19_INT20DatabasePath(String name){
    	
        //默认下载地址
        String storage = getFilesDir().getPath();
    	
    	// Builds the same folder chain as getDatabasePath, but always under getFilesDir(). For a
    	// name "a.db" the result is filesDir/YL_FOLDER_PATH/YL_PUBLIC_PATH/YL_DB_PATH/a.db.
    	String downloadDirPath = storage
                + File.separator
                + FileConstants.YL_FOLDER_PATH
                + File.separator
                + FileConstants.YL_PUBLIC_PATH
                + File.separator
                + FileConstants.YL_DB_PATH;
    	
    	String downloadFilePath = downloadDirPath + File.separator + name;
    	File file = new File(downloadFilePath);
    	File dirFile = new File(downloadDirPath);
      // The mkdirs result is not checked. A failure only shows up as createNewFile failing or
      // throwing below.
      if (!dirFile.exists()) {
              dirFile.mkdirs();
      }
      boolean isFileCreateSuccess = true;
      if (!file.exists()) {
          try {
              isFileCreateSuccess = file.createNewFile();
          } catch (IOException e) {
              isFileCreateSuccess = false;
              e.printStackTrace();
          }
      }
      // Returns null when the file neither existed nor could be created. getDatabasePath passes
      // that null on to its caller.
      if (!isFileCreateSuccess) {
          file = null;
      }
      return file;
    }
    
    /**
     * Resolves name to a file inside the custom folder, creating directories and an empty file as
     * needed.
     */
    @Override
    public  File getDatabasePath(String name) { 
    	
    	boolean sdCardExist = TelephoneUtil.hasSDCard();
        //默认下载地址
        String storage = getFilesDir().getPath();
        // When an SD card is reported, the external storage root replaces the internal files path
        // as the base.
        if (sdCardExist) {
            //sd卡路径
            storage = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
    	String downloadDirPath = storage
    	+ File.separator
    	+ FileConstants.YL_FOLDER_PATH
    	+ File.separator
    	+ FileConstants.YL_PUBLIC_PATH
    	+ File.separator
    	+ FileConstants.YL_DB_PATH;
    	String downloadFilePath = downloadDirPath + File.separator + name;
    	File file = new File(downloadFilePath);
    	File dirFile = new File(downloadDirPath);
    	if (!dirFile.exists()) {
    		dirFile.mkdirs();
		}
    	// Starts true so that an existing file is returned unchanged without any create attempt.
    	boolean isFileCreateSuccess = true;
    	if (!file.exists()) {
			try {
				isFileCreateSuccess = file.createNewFile();
			} catch (IOException e) {
				isFileCreateSuccess = false;
				e.printStackTrace();
			}
		}
    	// Reached when the external or internal file could not be created. For example, on API 19
    	// with unwritable external storage, the same chain under filesDir is tried. On other
    	// levels, the wrapped context's default database path is used.
    	if (!isFileCreateSuccess) {
			//如果在此目录下 不能创建文件  根据sdk版本处理
    		if (Build.VERSION.SDK_INT == 19||Build.VERSION.SDK_INT == 20) {
    			file = getSDK_INT19_INT20DatabasePath(name);
			}else {
				file = super.getDatabasePath(name);
			}
		}
        return file; 
    } 
    @Override 
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,SQLiteDatabase.CursorFactory factory) { 
        // mode and factory are not used. The database is opened from the redirected path with a
        // null cursor factory.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null); 
    } 
    @Override 
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) { 
        // Same as the three-argument form; the errorHandler argument is not passed on.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null); 
    } 
}
