/*
 * Extracts each zip entry into directory/name and refuses any entry whose path would leave that
 * folder. Only after all entries are written and the stream is closed does it set flagKey to true
 * in the private staticResource preferences. An IOException anywhere on the way leaves the flag
 * unset.
 */
package com.torsazo.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipUtils {
	/**
	 * <p>
	 * Description:把zip包解压到 directory/name，成功后在staticResource中记录解压标志
	 * </p>
	 */
	public static void unzip(File zipFile, String directory, Context context,
			String name, String flagKey) throws IOException {
		File dest = new File(directory, name);
		ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile));
		try {
			byte[] buffer = new byte[8192];
			ZipEntry entry;
			while ((entry = in.getNextEntry()) != null) {
				File file = new File(dest, entry.getName());
				// Canonical paths resolve .. segments. With dest /d/res, the entry ../x becomes
				// /d/x, which lacks the /d/res/ prefix and aborts the whole unzip.
				if (!file.getCanonicalPath().startsWith(dest.getCanonicalPath() + File.separator)) {
					throw new IOException("zip entry " + entry.getName());
				}
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				file.getParentFile().mkdirs();
				OutputStream out = new FileOutputStream(file);
				try {
					int len;
					// read returns -1 at the end of the current entry, not at the end of the file,
					// so each output file gets exactly its own entry's bytes.
					while ((len = in.read(buffer)) != -1) {
						out.write(buffer, 0, len);
					}
				} finally {
					out.close();
				}
			}
		} finally {
			in.close();
		}
		context.getSharedPreferences("staticResource", Context.MODE_PRIVATE)
				.edit().putBoolean(flagKey, true).commit();
	}
}
