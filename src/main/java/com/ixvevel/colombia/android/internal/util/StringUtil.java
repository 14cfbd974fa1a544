/*
 * Static string helpers: an emptiness check, joining, random integers, SHA-1 and MD5 hex digests,
 * a sequential id counter and a bit-flag test. The id counter is the only state shared between
 * calls.
 */
package com.ixvevel.colombia.android.internal.util;

import com.ixvevel.colombia.android.internal.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

public final class StringUtil
{
  @SuppressWarnings("unused")
  private static String readStream(InputStream inputStream) throws IOException
  {
    StringBuffer buffer = new StringBuffer();
    byte b[] = new byte[4096];
    int n = 0;
    // n starts at 0, so the first pass appends an empty string before the first read; reading
    // stops when read returns -1 at end of stream.
    for (; n != -1; n = inputStream.read(b)) {
      buffer.append(new String(b, 0, n));
    }
    inputStream.close();
    return buffer.toString();
  }

  public static boolean isEmpty(String str)
  {
    return str == null || str.length() == 0;
  }

  /**
   * Removes null and empty elements from the caller's collection itself, so the collection must
   * support Iterator.remove. Example: ["a", "", "b"] with "," gives "a,b" and leaves ["a", "b"].
   * If every element is empty, nothing is left and iter.next() throws NoSuchElementException.
   */
  public static String join(Collection<String> input, String delimiter)
  {
    if (input.isEmpty())
    {
      return "";
    }
    for (Iterator<String> it = input.iterator(); it.hasNext();)
    {
      if (isEmpty(it.next()))
      {
        it.remove();
      }
    }
    Iterator<String> iter = input.iterator();
    StringBuilder builder = new StringBuilder(iter.next().toString());
    while (iter.hasNext())
    {
      String next = iter.next();
      if (next != null)
      {
        builder.append(delimiter).append(next);
      }
    }
    return builder.toString();

  }

  /**
   * Returns null for null or empty input, or when MD5 is not available.
   */
  @SuppressWarnings("unused")
  private static String md5(final String s)
  {
    final String MD5 = "MD5";
    if (isEmpty(s))
    {
      return null;
    }
    byte[] stringBytes;
    try
    {
      stringBytes = s.getBytes("UTF-8");
    } catch (UnsupportedEncodingException e)
    {
      Log.logInternalWithThrowable("[Colombia]-aos:3.1.20", "", e);
      stringBytes = null;
    }
    MessageDigest digest;
    try
    {
      digest = MessageDigest.getInstance(MD5);
    } catch (NoSuchAlgorithmException e)
    {
      Log.logInternalWithThrowable("[Colombia]-aos:3.1.20", "", e);
      return null;
    }
    if (digest != null)
    {
      byte[] messageDigestMD5 = digest.digest(stringBytes);
      // Create Hex String
      StringBuffer hexString = new StringBuffer();
      for (int i = 0; i < messageDigestMD5.length; i++)
      {
        // Adding 0x100 forces three hex digits, and substring(1) keeps the last two, which keeps
        // leading zeros: byte 0x0A gives 266, then "10a", then "0a".
        hexString.append(Integer.toString((messageDigestMD5[i] & 0xFF) + 0x100, 16).substring(1));
      }
      return hexString.toString();
    } else
    {
      return null;
    }
  }

  /**
   * Both ends are inclusive: min 3 and max 5 give nextInt(3) in 0..2, so the result is 3..5. A max
   * below min makes the bound non-positive, and nextInt throws IllegalArgumentException.
   */
  public static int randomInt(int min, int max)
  {
    Random rand = new Random();
    return (rand.nextInt((max - min) + 1) + min);
  }

  /**
   * Returns 40 lowercase hex characters; any failure, including a null argument, returns the empty
   * string.
   */
  public static String sha1(String plaintext)
  {
    MessageDigest md;
    StringBuilder buf = new StringBuilder();
    String sha1 = "";
    try
    {
      md = MessageDigest.getInstance("SHA-1");
      byte data[] = plaintext.getBytes("UTF-8");

      md.update(data, 0, data.length);

      byte digest[] = md.digest();
      for (byte d : digest)
      {
        buf.append(String.format("%02X", d));
      }
      sha1 = buf.toString().toLowerCase(Locale.US);
    } catch (Exception e)
    {
    }

    return sha1;
  }


  private static final AtomicLong idCounter =
      new AtomicLong(1);

  /**
   * The compare-and-set loop returns the current value and advances it by one, so the first call
   * yields 1 and no two threads get the same value.
   */
  @SuppressWarnings("unused")
  private static long nextId()
  {
    long value;
    do
    {
      value = idCounter.get();
    } while (!idCounter.compareAndSet(value, value + 1));
    return value;
  }

  @SuppressWarnings("unused")
  private static boolean hasFlag(int flags, int flag)
  {
    // True if any bit of flag is set in flags: flags 6 with flag 2 gives true, and with flag 1
    // gives false; flag 0 always gives false.
    return (flags & flag) != 0;
  }

}
