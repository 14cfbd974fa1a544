/*
 * Encrypts an input stream into a named file in a download folder, and decrypts such a file back
 * into a temporary file, both with AES keyed directly from the bytes of a key string. Both
 * directions pick the folder the same way: on external storage when it is mounted, otherwise at a
 * root path. So a file written by encrypt is found by decrypt under the same name and key. encrypt
 * is synchronized on the class; decrypt is not.
 */
package com.library.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class SecurityUtil {

	/**
	 * Copies the input in 8192-byte chunks through a CipherOutputStream until read returns -1.
	 * Closing the cipher stream writes the final padded block, so the file is complete only after
	 * that close. The input stream is closed here too, so callers cannot reuse it.
	 */
	public synchronized static void encrypt(InputStream is, String filename, String key) throws IOException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
		File destinationFile = createFile(filename);
		String fileStr = destinationFile.getAbsolutePath();
		FileOutputStream fos = new FileOutputStream(destinationFile);

		long encodingStartTime = System.currentTimeMillis();
		try {

		// The key bytes come from the platform default charset, and AES takes only 16, 24 or 32
		// bytes. A 16-character ASCII key gives AES-128; other lengths make init throw
		// InvalidKeyException.
		SecretKeySpec sks = new SecretKeySpec(key.getBytes(), "AES");
		// The bare "AES" transformation leaves mode and padding to the provider defaults, so
		// decrypt must ask for the same string to read the file back.
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, sks);

		byte[] buf = new byte[8192];
		int readed;
		CipherOutputStream cipherOutputStream = new CipherOutputStream(fos, cipher);

		while((readed = is.read(buf)) != -1)
			cipherOutputStream.write(buf, 0, readed);

		cipherOutputStream.flush();
		cipherOutputStream.close();
		is.close();
		} finally {
			fos.close();
			is.close();
		}

		long encodingEndTime = System.currentTimeMillis();
		long encodetime = (encodingEndTime - encodingStartTime) / (1000);

		String encodeStr = encodetime + ("Filesize(MB):") + (destinationFile.length() / 1048576);
	}

	/**
	 * Returns a new temp file with a CurrentSong prefix and .mp3 suffix holding the plaintext. The
	 * caller owns it, since nothing here deletes it.
	 */
	public static File decrypt(String filename, String key) throws IOException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
		long decodingStartTime = System.currentTimeMillis();

		File destinationPlaintextFile = getFileFromSDCard(filename);
		String sdcardFileStr = destinationPlaintextFile.getAbsolutePath();
		FileInputStream decfis = new FileInputStream(destinationPlaintextFile);
		try {

		File destinationFile2 = File.createTempFile("CurrentSong", ".mp3");
		FileOutputStream fos2 = new FileOutputStream(destinationFile2);
		try {

		SecretKeySpec sks2 = new SecretKeySpec(key.getBytes(), "AES");
		Cipher cipher2 = Cipher.getInstance("AES");
		cipher2.init(Cipher.DECRYPT_MODE, sks2);
		CipherInputStream cipherInputStream = new CipherInputStream(decfis, cipher2);

		byte[] buf = new byte[8192];
		int readed;
		while((readed = cipherInputStream.read(buf)) != -1)
			fos2.write(buf, 0, readed);

		fos2.flush();
		fos2.close();
		cipherInputStream.close();
		} finally {
			fos2.close();
		}

		long decodingEndTime = System.currentTimeMillis();
		long decodetime = (decodingEndTime - decodingStartTime) / (1000);
		String decodeStr = decodetime + ("file(MB)") + (destinationFile2.length() / 1048576);

		return destinationFile2;
		} finally {
			decfis.close();
		}
	}

	/**
	 * mkdirs returns false when the folder already exists, so the isDirectory check keeps that
	 * case a success. If the folder cannot be made, the folder itself is returned, and opening it
	 * for writing then throws an IOException.
	 */
	private static File createFile(String filename) {
		boolean present = false;
		// Use external storage when it is mounted
		String isSDPresent = android.os.Environment.getExternalStorageState();
		if (android.os.Environment.MEDIA_MOUNTED.equals(isSDPresent))
			present = true;

		// Without mounted storage, the path starts at the file system root.
		String storageLocation = present ? android.os.Environment.getExternalStorageDirectory() + "/download/Gaana" : "/download/Gaana";

		File internalDir = new File(storageLocation);

		boolean success = internalDir.mkdirs() || internalDir.isDirectory();
		return success ? new File(internalDir, filename) : internalDir;
	}

	/**
	 * Builds the same path as createFile but creates no folders and checks nothing. A missing file
	 * fails later in decrypt's FileInputStream.
	 */
	private static File getFileFromSDCard(String filename) {
		boolean present = false;
		// Use external storage when it is mounted
		String isSDPresent = android.os.Environment.getExternalStorageState();
		if (android.os.Environment.MEDIA_MOUNTED.equals(isSDPresent))
			present = true;

		String storageLocation = present ? android.os.Environment.getExternalStorageDirectory() + "/download/Gaana" : "/download/Gaana";

		return new File(storageLocation + "/" + filename);
	}
}
