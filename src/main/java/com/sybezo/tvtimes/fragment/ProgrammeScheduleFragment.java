/*
 * Shows a programme's episode schedule with one swipeable tab per channel. newInstance stores the
 * programme id and image path, and onCreateView reads them back. setUpScreen fills the
 * episode-details URL with the programme id and the saved user id, then requests it through
 * FeedManager. On success, episodes are grouped by channel display name into two maps that drive
 * the CustomViewPager's titles and pages, with the TabLayout attached to it. A failed request, a
 * missing channel list or an exception each show an error toast.
 */
package com.sybezo.tvtimes.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.a.a.a_2;
import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.controls.CustomViewPager;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.helper.DepthPageTransformer;
import com.sybezo.tvtimes.manager.ReminderManager;
import com.sybezo.tvtimes.model.EpisodeDetails;
import com.sybezo.tvtimes.util.AppUtils;
import com.sybezo.tvtimes.view.ScheduleListView;

import java.util.ArrayList;
import java.util.HashMap;

public class ProgrammeScheduleFragment extends BaseFragment {

    /**
     * The key spellings must match the reads in onCreateView, including the mixed-case programme
     * id key.
     */
    public static Fragment newInstance(String programmeId, String imagePath) {
        ProgrammeScheduleFragment fragment = new ProgrammeScheduleFragment();
        Bundle b = new Bundle();
        b.putSerializable("Key_PROGRAMME_ID", programmeId);
        b.putSerializable("KEY_IMAGE_PATH", imagePath);
        fragment.setArguments(b);
        return fragment;
    }

    CustomViewPager viewPager;
    TabLayout tabs;

    String imagePath;
    private String programmeId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment object is retained across activity recreation, so programmeId and imagePath
        // survive; onCreateView still runs again for the new view.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.tablayout_recycler_view, container, false);
        if (getArguments() != null) {
            programmeId = getArguments().getString("Key_PROGRAMME_ID");
            imagePath = getArguments().getString("KEY_IMAGE_PATH");
        }
        return rootView;
    }

    @Override
    protected final void setUpScreen() {
        viewPager = (CustomViewPager) rootView.findViewById(R.id.view_pager);
        tabs = (TabLayout) rootView.findViewById(R.id.tabs);

        // The programme id goes into the URL as given, and the user id comes from the SP_USER_ID
        // preference.
        String url = "http://services.whatsonindia.com/toi/toihost.svc/allprogrammeepisodedetails?apikey=YOUR_API_KEY&responseformat=json&responselanguage=english&context=headendid=3163;applicationname=toiweb;outdatetimeformat=yyyyMMddHHmm;includereminder=true&programmeid={programmeid}&userid={userid}"
                .replace("{programmeid}", programmeId);
        ReminderManager.getInstance();
        url = url.replace("{userid}", AppUtils.getPreference(context, "SP_USER_ID"));
        FeedParams.FeedParamBuilder feedParamBuilder = new FeedParams.GetParamBuilder(url, new FeedManager.OnDataProcessed() {
            @Override
            public final void onDataProcessed(Response response) {
                FeedResponse feedResponse = (FeedResponse) response;
                if (feedResponse.hasSucceeded()) {
                    BusinessObject businessObject = feedResponse.getBusinessObj();
                    try {

                        EpisodeDetails episodeDetails = (EpisodeDetails) businessObject;
                        // A missing channel list is treated like a failure and shows the error
                        // toast.
                        if (episodeDetails != null && episodeDetails.getEpisodeChannel() != null) {

                            final ArrayList<EpisodeDetails.EpisodeChannelItem> list = episodeDetails.getEpisodeChannel();
                            // Programmes and channel id per channel display name; the names become the tab titles
                            final HashMap<String, ArrayList> listHashMap = new HashMap<>();
                            final HashMap<String, String> channelIds = new HashMap<>();
                            // Both maps are keyed by display name, so channels that share a name
                            // collapse into one tab, with the later channel's programmes and id
                            // winning. For example, three channels with two distinct names give
                            // two tabs.
                            for (int i = 0; i < list.size(); i++) {
                                listHashMap.put(list.get(i).getChanneldisplayname(), list.get(i).getProgrammes().getArrlistItem());
                                channelIds.put(list.get(i).getChanneldisplayname(), list.get(i).getChannelid());
                            }
                            // Tab order follows the HashMap's key iteration rather than feed
                            // order. Because the title and page listeners both index this same
                            // array, a position always maps to the same channel in both.
                            final String[] strings = listHashMap.keySet().toArray(new String[listHashMap.size()]);
                            viewPager.setTitleChangeListner(new CustomViewPager.OnGetTitleCalledListner() {
                                @Override
                                public final String onGetTitleCalled(int position) {
                                    return strings[position];
                                }
                            });
                            // Keeps up to three pages on each side of the current one alive
                            // instead of recreating them while swiping.
                            viewPager.setOffscreenPageLimit(3);
                            // The page count equals the number of distinct display names. Each
                            // page builds a ScheduleListView from that channel's programmes, its
                            // channel id and the shared imagePath.
                            viewPager.setAdapterParams(listHashMap.size(), new CustomViewPager.OnGetViewCalledListner() {
                                @Override
                                public final View onGetViewCalled(int position, ViewGroup containerNews) {
                                    ScheduleListView view = new ScheduleListView(context, listHashMap.get(strings[position]), channelIds.get(strings[position]), imagePath);
                                    return view.createScheduleView(containerNews);
                                }
                            });
                            // The tabs are attached only after the title listener and page adapter
                            // are set on the pager.
                            tabs.setupWithViewPager(viewPager);
                            viewPager.setPageTransformer(true, new DepthPageTransformer());
                        } else {
                            AppUtils.showErrorToast(feedResponse, context);
                        }
                    } catch (Exception e) {
                        // Parse or build failures are passed to a_2.a, and an error toast is shown to
                        // the user.
                        a_2.a(e);
                        AppUtils.showErrorToast(feedResponse, context);
                    }
                } else {
                    AppUtils.showErrorToast(feedResponse, context);
                }
            }
        }).setModelClassForJson(EpisodeDetails.class).setActivityTaskId(hashCode()).isToBeRefreshed(true);

        FeedManager.getInstance().executeRequest(feedParamBuilder.build());
    }
}
