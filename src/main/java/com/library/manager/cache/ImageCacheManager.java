package com.library.manager.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Caches of downloaded images.
 */
public class ImageCacheManager {

	/**
	 * Keeps bitmaps as PNG files in the app's cache folder (java.io.tmpdir on Android), one file per
	 * URL. Past the size limit the oldest files are deleted.
	 */
	public static class ImageDiskCache {

		private final File mDir = new File(System.getProperty("java.io.tmpdir"), "image_cache");
		private long mMaxBytes = 10L * 1024 * 1024;

		/**
		 * @param size the limit in megabytes
		 */
		public void setImageCacheSize(int size) {
			mMaxBytes = size * 1024L * 1024L;
		}

		/**
		 * Null when the URL is not cached or its file can't be decoded.
		 */
		public Bitmap getBitmap(String url) {
			File file = fileFor(url);
			return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
		}

		public synchronized void putBitmapInCache(String url, Bitmap bitmap) {
			if (!mDir.isDirectory() && !mDir.mkdirs()) {
				return;
			}
			OutputStream out = null;
			try {
				out = new FileOutputStream(fileFor(url));
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (out != null) out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			trim();
		}

		private void trim() {
			File[] files = mDir.listFiles();
			if (files == null) {
				return;
			}
			long total = 0;
			for (File file : files) {
				total += file.length();
			}
			Arrays.sort(files, new Comparator<File>() {
				@Override
				public int compare(File a, File b) {
					return Long.compare(a.lastModified(), b.lastModified());
				}
			});
			for (int i = 0; i < files.length && total > mMaxBytes; i++) {
				total -= files[i].length();
				files[i].delete();
			}
		}

		private File fileFor(String url) {
			try {
				byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
				return new File(mDir, String.format("%032x", new BigInteger(1, digest)));
			} catch (NoSuchAlgorithmException | IOException e) {
				return new File(mDir, Integer.toHexString(url.hashCode()));
			}
		}
	}
}
