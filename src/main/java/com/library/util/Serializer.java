package com.library.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Turns a Serializable object into a Base64 string and back. Failures give null.
 */
public class Serializer {

	public static String serialize(Object object) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(object);
			out.close();
			return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static Object deserialize(String serialized) {
		try {
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(serialized, Base64.DEFAULT)));
			return in.readObject();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Also reads bookmarks stored by an older version of their class.
	 */
	public static Object deserializeBookmark(String serialized) {
		try {
			ObjectInputStream in = new DeserializerObjectInputStream(new ByteArrayInputStream(Base64.decode(serialized, Base64.DEFAULT)));
			return in.readObject();
		} catch (Exception e) {
			return null;
		}
	}
}
