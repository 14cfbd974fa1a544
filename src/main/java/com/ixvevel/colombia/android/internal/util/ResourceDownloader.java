/*
 * Downloads one or more URLs on a background thread into the cache kept by AppInitializer, skips
 * any URL already cached, and reports one boolean to a listener when the task finishes or is
 * cancelled. doInBackground walks the URLs in order and feeds the running result into downloadUrl.
 * downloadUrl opens a connection through openConnection, checks status and size, then streams the
 * body to writeToCache. The loop stops at the first false, so one failed URL makes the whole
 * result false.
 */
package com.ixvevel.colombia.android.internal.util;

import android.os.AsyncTask;

import com.ixvevel.colombia.android.commons.cache.AppInitializer;
import com.ixvevel.colombia.android.internal.ColombiaSession;
import com.ixvevel.colombia.android.internal.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ResourceDownloader extends AsyncTask<String, Void, Boolean>
{
  private final DownloadListener listener;

  private static final int MAX_CACHE_SIZE = 5 * 1024 * 1024;
  private static final int MAX_FILE_SIZE = 25 * 1024 * 1024;

  public interface DownloadListener
  {
    void onResult(boolean success);
  }

  public ResourceDownloader(DownloadListener listener)
  {
    this.listener = listener;
  }

  @Override
  protected Boolean doInBackground(String... resources)
  {
    // Only the first element is checked for null; a null or empty array yields false without any
    // network access.
    if (resources == null || resources.length == 0 || resources[0] == null)
    {
      return false;
    }
    Boolean allSuccess = false;
    for (int i = 0; i < resources.length; i++)
    {
      String url = resources[i];

      // A cached URL counts as a success and is never fetched again.
      if (AppInitializer.isCached(url))
      {
        allSuccess = true;
        continue;
      }

      // The running result is passed in, so an empty URL keeps whatever the previous URL produced.
      allSuccess = downloadUrl(url, allSuccess);
      if (allSuccess != true)
      {
        break;
      }
    }
    return allSuccess;
  }

  /**
   * Returns false on any failure; when the body is read, it returns the value from writeToCache.
   */
  private static Boolean downloadUrl(String url, boolean success)
  {
    HttpURLConnection urlConnection = null;
    try
    {
      // Empty or already cached: the previous result stands
      if (StringUtil.isEmpty(url) || AppInitializer.isCached(url))
      {
        return success;
      }
      urlConnection = openConnection(url);

      // Integer division accepts only codes 200 to 209: 204 / 10 is 20 and passes, while 301 / 10
      // is 30 and fails. A declared length of 25 MiB or more is refused; an unknown length of -1
      // passes.
      if (!((urlConnection.getResponseCode() / 10 == 20)) || (urlConnection.getContentLength() >= MAX_FILE_SIZE))
      {
        return false;
      }

      BufferedInputStream bufferedInputStream = null;
      try
      {
        bufferedInputStream = new BufferedInputStream(urlConnection.getInputStream());
        success = AppInitializer.writeToCache(url, bufferedInputStream);
      } finally
      {
        if (bufferedInputStream != null)
        {
          bufferedInputStream.close();
        }
        // Without a successful write the result is false, even if the write threw
        if (!success)
        {
          return false;
        }
      }
      return success;
    } catch (IOException e)
    {
      // Failures of any kind yield false, including a close() that throws; only non-IO errors are
      // logged.
      return false;
    } catch (Throwable e)
    {
      Log.logInternal("", "Failed to download : " + e.getMessage());
      return false;
    } finally
    {
      if (urlConnection != null)
      {
        urlConnection.disconnect();
      }
    }
  }


  private static HttpURLConnection openConnection(String url) throws IOException
  {
    URL location = new URL(UrlResolver.resolve(url));
    HttpURLConnection urlConnection = (HttpURLConnection) location.openConnection();
    ColombiaSession.prepareUserAgent();
    urlConnection.setRequestProperty("User-Agent", ColombiaSession.getUserAgent());
    // Connecting and reading each give up after 15 seconds with an IOException, which downloadUrl
    // turns into false.
    urlConnection.setConnectTimeout(15000);
    urlConnection.setReadTimeout(15000);
    // The HTTP cache is bypassed, so the body always comes from the network.
    urlConnection.setUseCaches(false);
    urlConnection.connect();
    return urlConnection;
  }

  @Override
  protected void onCancelled() {
    // A cancelled task still reports, and always as false.
    notifyResult(false);
  }

  @Override
  protected void onPostExecute(Boolean result) {
    notifyResult(result);
  }

  /**
   * Called on the UI thread from onPostExecute or onCancelled; with a null listener the result is
   * dropped.
   */
  private void notifyResult(Boolean result) {
    if (listener != null) {
      listener.onResult(result);
    }
  }
}
