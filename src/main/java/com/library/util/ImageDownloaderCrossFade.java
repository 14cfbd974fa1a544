/*
 * A single shared instance keeps a kilobyte-sized LRU memory cache and a disk cache, and supplies
 * bitmaps to image views. loadBitmap answers memory hits at once. Otherwise it queues a job that
 * reads the disk cache, downloads and downsamples when needed, and fills both caches; on
 * completion the job sets the bitmap only if the view still wants that URL. A weak map from each
 * view to its latest URL is the shared state that lets stale results be dropped when views are
 * reused.
 */
package com.library.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;
import android.text.SpannableString;
import android.util.Log;

import com.library.constants.AppConstants;
import com.library.controls.CrossFadeImageView;
import com.library.helpers.Enums;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.manager.cache.ImageCacheManager;
import com.library.managers.OkHttpManager;
import com.library.managers.TaskManagerLIFO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 *
 * Loads bitmaps into image views from the memory cache, the disk cache
 * or the network. Downloads run as background tasks in a LIFO queue.
 *
 */

public class ImageDownloaderCrossFade {

    private static final String TAG = "ImageDownload";
    public static boolean isProgressBarToBeShown = false;
    public static SpannableString DownloadFailText = new SpannableString("Network Unavailable");
    private static final String TAG_BMP_SIZE = "ImageSize_KB";
    private static ImageDownloaderCrossFade mInstance;
    /**
     * Static, so setImageCacheSize and every queued job share one disk cache; it is created along
     * with the first instance.
     */
    private static ImageCacheManager.ImageDiskCache mImageDiscCache = null;
    private ArrayList<Enums.ConnectionType> mConType;
    /**
     * Empty list that getBandwidthModes returns until setBandwithMode supplies a list.
     */
    private ArrayList<Enums.ConnectionType> mDefaultConType = new ArrayList<Enums.ConnectionType>();
    private LruCache<String, Bitmap> mMemoryCache;
    /**
     * Weak keys let views that are gone be collected without being removed here. The value is the
     * last URL requested for that view, and it is checked before a finished download is applied.
     */
    private Map<CrossFadeImageView, String> mapImageViewsString = Collections
            .synchronizedMap(new WeakHashMap<CrossFadeImageView, String>());
    private TaskManagerLIFO mTaskManager = new TaskManagerLIFO();

    private ImageDownloaderCrossFade() {

        /**
         * Memory cache size is 1/15th of the java heap limit, in kilobytes.
         */
        final int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 15;
        // With a 96 MB heap limit, the cache holds 98304 / 15 = 6553 KB of bitmaps, each entry
        // weighed by sizeOf.
        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            // Weighs each entry in kilobytes to match the limit: a 100x100 ARGB_8888 bitmap has
            // 400 row bytes, so 400 * 100 / 1024 = 39, and a bitmap under 1 KB weighs 0.
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // The cache size will be measured in kilobytes rather than
                // number of items.
                return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
            }

            @Override
            protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
                super.entryRemoved(evicted, key, oldValue, newValue);
            }
        };
    }

    /**
     * Creates the instance and its disk cache on the first call; later calls return the same
     * instance.
     */
    public static ImageDownloaderCrossFade getInstance() {
        if (mInstance == null) {
            mInstance = new ImageDownloaderCrossFade();
            mImageDiscCache = new ImageCacheManager.ImageDiskCache();
        }
        return mInstance;
    }

    public void setImageCacheSize(int size) {
        if (null == mImageDiscCache){
            mImageDiscCache = new ImageCacheManager.ImageDiskCache();
        }
        mImageDiscCache.setImageCacheSize(size);
    }

    /**
     * To reclaim back the memory during low memory
     */
    public void reclaimMemory() {
        if (mMemoryCache != null) {
            mMemoryCache.evictAll();
        }
    }

    /**
     * To get the bitmap corresponding to given url from Cache. return null
     * if cant find the bitmap
     */
    public Bitmap getBitmapFromCache(String url) {

        // Only the memory cache is consulted here; the disk cache is read in the background job.
        Bitmap bmp = mMemoryCache.get(url);

        return bmp;

    }

    /**
     * API to set bitmap corresponding to url with given imageview
     */

    public void loadBitmap(String url, final CrossFadeImageView imageView) {
        // Null or empty URLs return before the view is registered. The view keeps its previous URL
        // mapping, so a pending job for that URL can still apply its result.
        if (null == url || url.length() == 0)
            return;


        // The view is registered before the cache lookup, so any older job for this view sees a
        // different URL and drops its result.
        mapImageViewsString.put(imageView, url);

        Bitmap bitmap = getBitmapFromCache(url);

        if (AppConstants.DBG_LEVEL) {
            Log.d(TAG, "Call for " + url + "ImgView " + imageView.getId());
        }

        if (bitmap != null) {
            if (AppConstants.DBG_LEVEL) {
                Log.d(TAG, "CACHE:Local" + url + "ImgView " + imageView.getId());
            }

            // Passes true for a memory hit, whereas the background path passes false.
            imageView.setBitmapToImageView(bitmap, true);

            return;
        } else {
            queueJob(url, imageView);
        }
    }

    /**
     * To initialse the queue and execute tasks
     */
    public void queueJob(final String url, final CrossFadeImageView imageView) {

        // Carries the bitmap from the background step to the completion step of the same job.
        final BitmapResponse bitmapResponse = new BitmapResponse();
        mTaskManager.queueJob(new TaskManagerLIFO.TaskListner() {

            @Override
            public void onBackGroundTaskCompleted() {

                // A view that was reused for another URL while this job ran no longer maps to url,
                // so the stale result is discarded.
                String url_temp = mapImageViewsString.get(imageView);
                if (url_temp == null || !url_temp.equals(url)) {
                    return;
                }
                if (bitmapResponse.getBmp() != null) {
                    if (AppConstants.DBG_LEVEL) {
                        Log.d(TAG, "Call for " + url + "ImgView " + imageView.getId());

                    }

                    imageView.setBitmapToImageView(bitmapResponse.getBmp(), false);
                } else {
                    if (AppConstants.DBG_LEVEL) {
                        Log.d(TAG, "Bitmap null for " + url);
                    }
                }
            }

            /**
             * Task done in background
             */
            @Override
            public void doBackGroundTask() {

                Bitmap bmpDownloaded = null;
                // isToBeDownloaded always returns true, so whether to download depends only on the
                // disk result and the view's cache-only flag.
                boolean isImageDownloadNeeded = isToBeDownloaded();

                if (imageView.isDiscCacheEnabled()) {
                    // The disk result is also copied into the memory cache; updateImageCache
                    // ignores null, so a disk miss adds nothing.
                    bmpDownloaded = mImageDiscCache.getBitmap(url);
                    if (bmpDownloaded != null) {
                        imageView.setDiskStatus(true);

                    }

                    if (AppConstants.DBG_LEVEL) {
                        Log.d(TAG, "FromSDCardImageSize : " + getSizeInBytes(bmpDownloaded) / 1024);
                    }
                    updateImageCache(url, bmpDownloaded);

                }
                // Downloads only when the disk cache gave nothing and the view is not cache-only;
                // a cache-only view with a disk miss ends with a null bitmap.
                if ((bmpDownloaded == null) && (isImageDownloadNeeded) && (!imageView.isCacheOnly())) {

                    //To not scale the bitmap if we use direct resource
                    if (imageView.getScaleMode() == CrossFadeImageView.ScaleMode.NO_SCALE) {

                        // A zero size skips sampling, so the image is decoded at full resolution.
                        bmpDownloaded = downloadBitmap(url, 0, 0, imageView.getContext());

                    } else {
                        // A view that has not been laid out yet reports width 0, so the layout
                        // params are used instead; MATCH_PARENT and WRAP_CONTENT are negative and
                        // also skip sampling.
                        if (imageView.getWidth() == 0) {
                            bmpDownloaded = downloadBitmap(url, imageView.getLayoutParams().width,
                                    imageView.getLayoutParams().height, imageView.getContext());
                        } else {
                            bmpDownloaded = downloadBitmap(url, imageView.getWidth(), imageView.getHeight(), imageView.getContext());
                        }
                    }

                    if (AppConstants.DBG_LEVEL) {
                        if (bmpDownloaded != null) {
                            Log.d(TAG, "SERVER" + url);
                        } else {
                            Log.d(TAG, "Download failed" + url);
                        }


                    }


                    // Memory caching of a download depends on isCacheEnabled, while disk hits
                    // above were cached without that check.
                    if (imageView.isCacheEnabled()) {

                        updateImageCache(url, bmpDownloaded);

                    }

                    // A failed download is never written to disk.
                    if (imageView.isDiscCacheEnabled() && bmpDownloaded != null) {

                        mImageDiscCache.putBitmapInCache(url, bmpDownloaded);
                    }
                }

                bitmapResponse.setBmp(bmpDownloaded);

            }
        }, url, imageView.isMultipleCallAllowed());
    }

    /**
     * Serves from the memory cache, and otherwise downloads at full size (the -1 dimensions skip
     * sampling) and caches any result in memory.
     */
    public Bitmap downloadBitmap(String url, Context context) {
        Bitmap bitmap = getBitmapFromCache(url);
        if (bitmap == null) {
            bitmap = downloadBitmap(url, -1, -1, context);
            updateImageCache(url, bitmap);
        }

        return bitmap;
    }

    /**
     * Returns the OkHttp body stream when the status is 200; any other status is logged and gives
     * null. Any exception on the OkHttp path falls back to a plain java.net connection, which
     * returns null on IOException.
     */
    private InputStream getInputStream(String url, Context context) {
        InputStream inputStream = null;
        try {
            FeedResponse response = new FeedResponse();

            FeedParams.GetReqFeedParam param = new FeedParams.GetParamBuilder(url).build();

            OkHttpManager.getInstance(context).executeGetRequest(param, response);

            int status = response.getStatusCode();

            if (status != HttpURLConnection.HTTP_OK) {
                Log.d(TAG,
                        "Error " + status + " while retrieving bitmap from " + url);
            } else {
                response.getHttpResponse();
                inputStream = response.getHttpResponse().body().source().inputStream();


            }
        } catch (Exception e) {
           inputStream=  getInputStreamViaJavaNet(url);
        }

        return inputStream;
    }


    private InputStream getInputStreamViaJavaNet(String url) {
        InputStream inputStream = null;
        try {
            inputStream = new URL(url).openStream();
        } catch (IOException exp) {
            exp.printStackTrace();
        }

        return inputStream;
    }

    /**
     * Reads the whole body into memory so it can be decoded twice: first for bounds only, to pick
     * the sample size when width is positive, and then for pixels, after which getCompressBitmap
     * re-encodes the result. Any exception, including one from a null stream or an undecodable
     * body, is printed and leaves the result null, and the stream is closed in every case.
     */
    public Bitmap downloadBitmap(String url, int width, int height, Context context) {

        Bitmap bmpDownloaded = null;

        Log.d(TAG, "Width= " + width + "Height = " + height);

        InputStream inputStream = null;
        try {

            inputStream = getInputStream(url, context);

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int readLen = 0;

            // Read the whole response
            while ((readLen = inputStream.read(buf)) >= 0) {
                out.write(buf, 0, readLen);
            }
            out.flush();

            BitmapFactory.Options options = new BitmapFactory.Options();

            if (width > 0) {
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()), null, options);

                options.inSampleSize = calculateInSampleSize(options, width, height);
                options.inJustDecodeBounds = false;
            }

            bmpDownloaded = getCompressBitmap(BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()), null,
                    options));

            if (AppConstants.DBG_LEVEL) {
                Log.d(TAG, "Resampling Scale : " + options.inSampleSize + " Size  : "
                        + getSizeInBytes(bmpDownloaded) / 1024 + "Url is : " + url);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) inputStream.close();

            } catch (IOException exp) {
                exp.printStackTrace();
            }
        }
        return bmpDownloaded;
    }


    /**
     * Add the bitmap to cache for later use
     *
     * @param url
     * @param bmp
     */
    public void updateImageCache(String url, Bitmap bmp) {

        Bitmap bmpCached = null;
        if (bmp != null) {
            bmpCached = mMemoryCache.get(url);
            if (bmpCached == null) {
                // The first bitmap stored for a URL is kept, and later ones for the same URL are
                // ignored while it stays cached.
                mMemoryCache.put(url, bmp);
            }
        }

    }

    private long getSizeInBytes(Bitmap bmpDownloaded) {

        // rowBytes * height is computed as an int and only then widened to long.
        return bmpDownloaded == null ? 0 : bmpDownloaded.getRowBytes() * bmpDownloaded.getHeight();
    }

    /**
     * @param options holding the decoded bounds of the image
     * @param reqWidth of the imageview where it is to been set
     * @param reqHeight of the imageview where it is to be set
     * @return the sample size to decode the bitmap with
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;

        int inSampleSize = 1;

        // Takes the smaller of the two rounded per-side ratios. For 2000x1000 into 500x500,
        // round(1000/500)=2 and round(2000/500)=4, so the sample size is 2. When neither side
        // exceeds the request, the value stays 1.
        if (imageHeight > reqHeight || imageWidth > reqWidth) {
            int halfHeight = Math.round((float)imageHeight / (float)reqHeight);
            int halfWidth = Math.round((float)imageWidth / (float)reqWidth);

            inSampleSize = halfHeight < halfWidth ? halfHeight : halfWidth;
        }
        return inSampleSize;
    }

    /**
     * @param bitmap original download bitmap which is either not scaled or scaled based on size.
     * @return the bitmap decoded again after compressing it as PNG or JPEG
     */
    private Bitmap getCompressBitmap(Bitmap bitmap) {

        Bitmap scaled = null;
        ByteArrayOutputStream outStr = new ByteArrayOutputStream();

        // Bitmaps with alpha go through PNG so the transparency is kept, and the others through
        // JPEG at quality 100; the bytes are then decoded into a new bitmap.
        if (bitmap.hasAlpha()) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, outStr);
        } else {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStr);
        }

        // convert output stream to bitmap
        scaled = BitmapFactory.decodeStream(new ByteArrayInputStream(outStr.toByteArray()), null,
                null);

        return scaled;
    }

    public ArrayList<Enums.ConnectionType> getBandwidthModes() {

        // Falls back to the default list. The stored reference itself is returned, so changes a
        // caller makes to it show up in later calls.
        if (null == mConType) {
            mConType = mDefaultConType;

        }
        return mConType;
    }

    public void setBandwithMode(ArrayList<Enums.ConnectionType> conType) {

        // The caller's list is stored by reference; passing null restores the default on the next
        // get.
        mConType = conType;

    }

    private Boolean isToBeDownloaded() {

        return true;
    }

    /**
     * Mutable holder that doBackGroundTask writes and onBackGroundTaskCompleted reads, within one
     * queued job.
     */
    class BitmapResponse {
        private Bitmap bmp;

        private Bitmap getBmp() {
            return bmp;
        }

        private void setBmp(Bitmap bmp) {
            this.bmp = bmp;
        }

    }


}
