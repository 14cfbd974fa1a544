/*
 * Backs an expandable list whose groups are the keys array, in order, and whose children are the
 * ArrayList stored under each key in results. Headings read hasMore to decide whether to show a
 * show-all control. Rows take their text and click action from the element's type. The adapter
 * keeps every constructor argument as given, so each key must be a String and must map to an
 * ArrayList.
 */
package com.sybezo.tvtimes.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.activity.ChannelActivity;
import com.sybezo.tvtimes.activity.ListingActivity;
import com.sybezo.tvtimes.manager.Navigator;
import com.sybezo.tvtimes.model.AutocompleteSearchItems;
import com.sybezo.tvtimes.model.NewsItem;

import java.util.ArrayList;
import java.util.Map;

/**
 * Search results grouped by label: a heading per group (with "more" when the group has further pages, opening
 * ListingActivity for that label and query) and one row per result, which opens the result: a story, gallery or
 * video, or the programme or channel that a doc names by its categoryid.
 */
public class SearchResultsAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final Object[] keys;
    private final Map<String, Object> results;
    private final Map<String, Boolean> hasMore;
    private final String searchQuery;

    public SearchResultsAdapter(Context context, Object[] keys, Map<String, Object> results, Map<String, Boolean> hasMore, String searchQuery) {
        this.context = context;
        this.keys = keys;
        this.results = results;
        this.hasMore = hasMore;
        this.searchQuery = searchQuery;
    }

    @Override
    public int getGroupCount() {
        return keys.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // If a key has no entry in results, the cast yields null and size() throws, so every key
        // needs a list.
        return ((ArrayList<?>) results.get(keys[groupPosition])).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return keys[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return ((ArrayList<?>) results.get(keys[groupPosition])).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups; because hasStableIds returns false, the list does not
        // rely on them.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled heading view is reused, so the show-all view's visibility and listener are
        // both reset below on every bind.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.view_heading_more, parent, false);
        final String title = (String) keys[groupPosition];
        ((TextView) view.findViewById(R.id.heading)).setText(title);
        View more = view.findViewById(R.id.iv_show_all);
        // Only an explicit true shows the control; a missing or false entry for the title hides
        // it.
        if (Boolean.TRUE.equals(hasMore.get(title))) {
            more.setVisibility(View.VISIBLE);
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ListingActivity.class);
                    // ListingActivity gets the group label together with the original query, so it
                    // can page through that one group.
                    intent.putExtra("KEY_TITLE", title);
                    intent.putExtra("KEY_SEARCH", searchQuery);
                    context.startActivity(intent);
                }
            });
        } else {
            more.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.search_item_row, parent, false);
        final Object item = getChild(groupPosition, childPosition);
        TextView name = (TextView) view.findViewById(R.id.item_name);
        // item_language holds the genre for search docs. For news items it is set to empty, so a
        // recycled row keeps no old text.
        TextView detail = (TextView) view.findViewById(R.id.item_language);
        if (item instanceof NewsItem) {
            name.setText(((NewsItem) item).getHeadline());
            detail.setText("");
        } else if (item instanceof AutocompleteSearchItems.SearchResponseDoc) {
            name.setText(((AutocompleteSearchItems.SearchResponseDoc) item).getAutoprompt());
            detail.setText(((AutocompleteSearchItems.SearchResponseDoc) item).getGenre());
        }
        // A new listener is set on each bind, so a recycled row always opens the element it now
        // shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item instanceof NewsItem) {
                    // The news item is passed together with its whole group list, taken from
                    // results at click time.
                    Navigator.openItem(context, (NewsItem) item, (ArrayList<?>) results.get(keys[groupPosition]), null);
                } else if (item instanceof AutocompleteSearchItems.SearchResponseDoc) {
                    AutocompleteSearchItems.SearchResponseDoc doc = (AutocompleteSearchItems.SearchResponseDoc) item;
                    // The category is compared ignoring case. "channel" opens ChannelActivity with
                    // the categoryid; any other category, including null, is opened as a programme
                    // with that same id.
                    if ("channel".equalsIgnoreCase(doc.getCategory())) {
                        Intent intent = new Intent(context, ChannelActivity.class);
                        intent.putExtra("KEY_CHANNEL_ID", doc.getCategoryid());
                        context.startActivity(intent);
                    } else {
                        Navigator.openProgramme(context, doc.getCategoryid(), null);
                    }
                }
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
