/*
 * Builds a row with an optional heading above a horizontal scroller of cards, one per element of
 * items, plus a trailing "more" card in most sections. All binding happens in onCreateHolder,
 * which installs a recycle listener on the scroller that creates or reuses a card view for each
 * position. News and special items get a sized thumbnail URL, a title and a click that opens them
 * through Navigator with the list from setCollection. Actors show only their image and name. The
 * "more" card switches the hosting BaseActivity to a NewsFragment whose argument depends on the
 * type of the first item.
 */
package com.sybezo.tvtimes.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmenix.library.adapters.CustomHScrollView;
import com.melmenix.library.helpers.MultiListInterfaces;
import com.library.basemodels.BusinessObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.activity.BaseActivity;
import com.sybezo.tvtimes.fragment.NewsFragment;
import com.sybezo.tvtimes.holder.NewsPhotoViewHolder;
import com.sybezo.tvtimes.model.Actor;
import com.sybezo.tvtimes.model.NewsItem;
import com.sybezo.tvtimes.model.SpecialItem;
import com.sybezo.tvtimes.manager.Navigator;
import com.sybezo.tvtimes.util.AppUtils;

import java.util.ArrayList;

public final class HorizontalSectionAdapter
		extends BaseTvView implements MultiListInterfaces.OnRecycleViewHolderListner {

	/**
	 * Pixel sizes from dimension resources, appended to every news and special thumbnail URL.
	 */
	final int imageWidth, imageHeight;
    private final String headingText;
    private final ArrayList<?> items;
	ArrayList<?> collection;
	/**
	 * Holds the id of the most recently created "more" view, and -1 before any exists. It lets
	 * recycling tell that view apart from a photo card.
	 */
	int moreViewId = -1;

	public HorizontalSectionAdapter(Context context, String headingText,
			ArrayList<?> items) {
		super(context);
		this.headingText = headingText;
		imageWidth = context.getResources().getDimensionPixelSize(R.dimen.horizontal_image_width);
		imageHeight = context.getResources().getDimensionPixelSize(R.dimen.horizontal_image_height);
		this.items = items;
	}

	@Override
	public RecyclerView.ViewHolder onCreateHolder(
			ViewGroup parent, int viewType) {
		View view = super.inflate(R.layout.layout_heading_horizontal, parent);
		HeadingViewHolder2 holder = new HeadingViewHolder2(view);
		// A null or empty heading hides the heading view.
		if (TextUtils.isEmpty(headingText))
			holder.headingView.setVisibility(View.GONE);
		else {
			holder.headingView.setVisibility(View.VISIBLE);
            holder.headingView.setText(AppUtils.formatHeading(context, headingText));
		}
		// Local reference captured by the listeners below.
		final ArrayList<?> items = this.items;
		int size = items.size();
		// one extra slot for the "more" view, except for these sections
        int moreIndex = (!headingText
                .equalsIgnoreCase(context.getString(R.string.lbl_featured))
                && !headingText.equalsIgnoreCase(context.getString(R.string.lbl_photos))
                && !headingText.equalsIgnoreCase(context.getString(R.string.lbl_more_articles))
                && !headingText.equalsIgnoreCase(context.getString(R.string.lbl_cast_and_crew))
        ) ? size + 1 : size;
		// moreIndex is the card count passed to the scroller. With 5 items under a heading
		// matching none of the four labels (ignoring case) it is 6, and position 5 becomes the
		// "more" card. Under a matching heading it is 5 and there is no "more" card. headingText
		// is dereferenced in that test, so it must be non-null even though an empty value is
		// allowed.
		holder.horizontalView.setViewRecycleListner(moreIndex,
				new com.melmenix.library.adapters.CustomHScrollView.ViewRecycleListner() {

					@Override
					public View getCompatibleView(final int position,
							View convertView, ViewGroup parent) {
						// A position equal to the item count only arises when the extra slot was
						// added.
						if (position == items.size()) {
							// The "more" view is inflated fresh every time instead of reusing
							// convertView.
							convertView = inflater2.inflate(R.layout.view_more, null);
							moreViewId = convertView.getId();

							convertView.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {

                                    // The first element's type picks the target: a SpecialItem
                                    // opens NewsFragment.newInstance(3) and anything else
                                    // newInstance(1). context must be a BaseActivity.
                                    if (items.get(0) instanceof SpecialItem) {
                                        ((BaseActivity) context).changeFragment(NewsFragment.newInstance(3), null);
                                    } else
                                        ((BaseActivity) context).changeFragment(NewsFragment.newInstance(1), null);
								}
							});
						} else {
							NewsPhotoViewHolder photoHolder;
							// A recycled view is reused only when it is not the "more" view, which
							// carries no holder tag. Otherwise a new photo card is inflated and
							// its holder stored as the tag.
							if (convertView == null
									|| convertView.getId() == moreViewId) {
								
								convertView = inflater2.inflate(
										R.layout.photo_horizontal_view, null);
								
								photoHolder = new NewsPhotoViewHolder(
										convertView);
								convertView.setTag(photoHolder);
							} else {
								photoHolder = (NewsPhotoViewHolder) convertView
										.getTag();
							}
							// news items with a position are not bound here
							if (items.get(position) instanceof NewsItem && TextUtils.isEmpty(((NewsItem)items.get(position)).getPosition())){
								final NewsItem item = (NewsItem) items
										.get(position);
								// show the photo count when present
								if (TextUtils.isEmpty(item.getPhotoCount())) {
									// An empty count hides the label, "1" gives "1 photo" and "3"
									// gives "3 photos".
									photoHolder.photoCount
											.setVisibility(View.GONE);
								} else {
									photoHolder.photoCount
											.setVisibility(View.VISIBLE);
									photoHolder.photoCount.setText(item
											.getPhotoCount()
											+

											(TextUtils.equals(
													item.getPhotoCount(), "1") ? " photo"
													: " photos"));
								}
		
								// Stays empty if building the URL throws, and that empty path is
								// still handed to the image loader.
								String filePath = "";
								try {
									// The image id, or the item id when it has none, is
									// substituted into the thumbnail URL, then appendDimensions
									// adds imageWidth and imageHeight.
									filePath = AppUtils
											.appendDimensions(
													"http://media.example/thumb.cms?photoid=<photoid>"
															.replace(
																	"<photoid>",
																	item.getImageid() == null ? item
																			.getId()
																			: item.getImageid()),
													imageWidth, imageHeight);
								} catch (Exception ex) {
									com.a.a.a_2.a(ex);
								}
								ImageLoader.getInstance().displayImage(
										filePath,
										photoHolder.thumbnail);
		
								// title
								photoHolder.title.setText(item.getHeadline());
		
								// Setting the listener on every bind replaces the one left from
								// the position a reused view last showed. position is captured,
								// and the item is fetched again at click time.
								convertView.setOnClickListener(new View.OnClickListener() {
		
									@Override
									public void onClick(View v) {
										// pass collection items
		
										// Create the scene transition options
										ActivityOptionsCompat options = ActivityOptionsCompat
												.makeSceneTransitionAnimation((Activity)context, photoHolder.thumbnail, context.getString(R.string.grid_photo));
		
										Navigator.openItem(context, (BusinessObject) items.get(position), collection,
												options);
									}
								});								
								
							} else if (items.get(position) instanceof SpecialItem) {
								// Special items never show a photo count.
								photoHolder.photoCount
								.setVisibility(View.GONE);
								SpecialItem item = (SpecialItem) items.get(position);
								String filePath = "";
								try {
									filePath = AppUtils
											.appendDimensions(
													"http://media.example/thumb.cms?photoid=<photoid>"
															.replace(
																	"<photoid>",
																	(item.getImageid() == null ? item
                                                                            .getId()
                                                                            : item.getImageid())),
													imageWidth, imageHeight);
								} catch (Exception e) {
									com.a.a.a_2.a(e);
								}
								ImageLoader.getInstance().displayImage(
										filePath,
										photoHolder.thumbnail);
								photoHolder.title.setText(item.getHeadline());
								convertView.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										// pass collection items

										// Create the scene transition options
										ActivityOptionsCompat options = ActivityOptionsCompat
												.makeSceneTransitionAnimation((Activity)context, photoHolder.thumbnail, context.getString(R.string.grid_photo));

										Navigator.openItem(context, (BusinessObject) items.get(position), collection,
												options);
									}
								});								
							}					
							else if (items.get(position) instanceof Actor){
								// Actor images load straight from the cast image path without size
								// parameters. No click listener is set for them here.
								photoHolder.photoCount.setVisibility(View.GONE);
								ImageLoader.getInstance().displayImage(((Actor)items.get(position)).getCastimagefilepath(), photoHolder.thumbnail );
								photoHolder.title.setText(((Actor)items.get(position)).getCastname());
							}							
						}
						return convertView;
					}
				});
		// The returned holder is a second wrapper over the same view, so it sees the scroller
		// configured above.
		return new HeadingViewHolder2(view);
	}

	/**
	 * Cards are bound by the scroller's recycle listener, so nothing is rebound here.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item,
			boolean isPlaying) {
	}
	
	/**
	 * The list given here is passed to Navigator when a news or special card is clicked, so it
	 * should be set before any click.
	 */
	public void setCollection(ArrayList<?> collection){
		this.collection = collection;
	}
	
	/**
	 * Caches the scroller and heading view of the heading layout.
	 */
	private final class HeadingViewHolder2
			extends
			RecyclerView.ViewHolder {

		public final CustomHScrollView horizontalView;
		public final TextView headingView;

		public HeadingViewHolder2(View itemView) {
			super(itemView);
			this.horizontalView = (CustomHScrollView)itemView.findViewById(R.id.horizontal_view);
			this.headingView = (TextView) itemView.findViewById(R.id.heading);
		}
	}
}
