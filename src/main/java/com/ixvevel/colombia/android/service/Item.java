package com.ixvevel.colombia.android.service;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.ixvevel.colombia.android.utils.ImageService;

import java.io.Serializable;
import java.util.List;

/**
 * {@code Item} interface. Describes a single ad item.
 */
public interface Item extends Serializable {
    /**
     * TO check whether an item is having ad url or not
     * @return
     */
   public boolean returnItemUrl();
	/**
	 * Returns title of the ad.
	 *
	 * @return
	 */
	String getTitle();

    /**
     * Returns ad body text.
     *
     * @return
     */
    String getBodyText();

    /**
     * Returns ad call to action text.
     *
     * @return
     */
    String getCtaText();

    /**
     * Returns URL of the ad icon.
     *
     * @return
     */
    String getIconUrl();

    /**
     * Returns URL of the ad image.
     *
     * @return
     */
    String getImageUrl();

    /**
     * Returns url of the ad.
     *
     * @return
     */
    String getAdUrl();

    /**
     * Returns unique identifier of ad.
     *
     * @return
     */
    String getUID();

    /**
     * Returns {@link com.ixvevel.colombia.android.service.ColombiaAdManager.ITEM_TYPE}
     *
     * @return
     */
    ColombiaAdManager.ITEM_TYPE getItemType();

    /**
     * Shows the ad.
     */
    void show();

    /**
     * Returns time duration of ad.
     * @return
     */

    Integer getDuration();

    /**
     * Returns views count of the ad.
     * @return
     */

    Long getViewsCount();

    /**
     * An object for third party ad.
     *  @return
     */

    Object thirdPartyAd();

    /**
     * Returns brand text of the ad.
     *
     * @return
     */

    String getBrandText();

    /**
     * Returns the ad icon.
     * @return
     */

    Bitmap getIcon();

    /**
     * Returns the ad image.
     * @return
     */

    Bitmap getImage();

    /**
     * Returns ad attribution text.
     * @return
     */

    String getAdAttributionText();

    String getDisplayUrl();
    /**
     * These boxed return types permit null, so callers should check them before unboxing.
     */
    Long getReviewsCount();
    Double getStarRating();
    String getAdDeepLink();
    String getOfferText();
    String getOfferPrice();
    String getPrice();
    Long getDownloadsCount();
    Boolean isInHouse();
    Integer getPlatform();
    String getAdAttributionUrl();
    String getPubDate();

    /**
     * Should be called when your view hierarchy destroys.
     */
    void destroy();

    List<ItemImage> getExtraImages();

    /**
     * An image of an ad, held as a uri and/or a bitmap.
     *
     */
    final class ItemImage {
        /**
         * Declared inside an interface, this class is implicitly public and static, so it can be
         * built without an Item instance. Either field may stay null, depending on which
         * constructor was used.
         */
        private Uri uri;
        private Bitmap bitmap;

        /**
         * The getters are public; the setters are private, so only code inside the Item declaration
         * can reach them.
         */
        public Uri getUri() {
            return uri;
        }

        private void setUri(Uri uri) {
            this.uri = uri;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        private void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        /**
         * Only the uri is set here; the bitmap stays null.
         */
        public ItemImage(Uri uri) {
            this.uri = uri;
        }

        private ItemImage(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        /**
         * The drawable is converted once, at construction; only the resulting bitmap is kept, and
         * the uri stays null.
         */
        private ItemImage(Drawable drawable) {
            this.bitmap = ImageService.drawableToBitmap(drawable);
        }

        private ItemImage(Uri uri, Bitmap bitmap) {
            this.uri = uri;
            this.bitmap = bitmap;
        }

        /**
         * This is one of the two constructors open to callers outside Item. It keeps the uri and a
         * bitmap converted from the drawable.
         */
        public ItemImage(Uri uri, Drawable drawable) {
            this.uri = uri;
            this.bitmap = ImageService.drawableToBitmap(drawable);
        }
    }
}
