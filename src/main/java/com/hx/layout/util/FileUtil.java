/*
 * Copies either an app asset or a file on disk to a path, with both routes sharing one buffered
 * copy loop that closes the source and the target.
 */
package com.hx.layout.util;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件复制
 */
public class FileUtil {

	/**
	 * 把assets中的文件复制到outPath
	 */
	public static void assetFile2Out(Context context, String assetName, String outPath) throws IOException {
		copy(context.getAssets().open(assetName), outPath);
	}

	/**
	 * 把inPath的文件复制到outPath
	 */
	public static void inputFile2Out(Context context, String inPath, String outPath) throws IOException {
		copy(new FileInputStream(inPath), outPath);
	}

	/**
	 * Takes ownership of in: it is closed in finally even when the output file cannot be opened.
	 */
	private static void copy(InputStream in, String outPath) throws IOException {
		OutputStream out = null;
		try {
			out = new FileOutputStream(outPath);
			byte[] buffer = new byte[8192];
			int len;
			// read returns -1 at end of stream; only the len bytes actually read are written,
			// because the last chunk is usually shorter than 8192.
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			in.close();
			if (out != null) {
				out.close();
			}
		}
	}
}
