/*
 * Dialog that lets the user choose which of a programme's airing channels should hold it in their
 * watchlist, then sends the changes. loadStates copies each channel's watchlist flag into
 * originalStates and currentStates, and each tap on a channel flips its entry in currentStates.
 * Submit compares the two maps channel by channel and sends one add call with all newly added ids
 * and one remove call for each removed id, then dismisses the dialog. Every answer goes through
 * onRequestAnswered, which counts down pendingRequests and tells the listener once all calls have
 * succeeded.
 */
package com.sybezo.tvtimes.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.melmenix.library.RecycleMultiItemView;
import com.melmenix.library.adapters.SingleItemRecycleAdapter;
import com.melmenix.library.helpers.RecycleAdapterParams;
import com.library.basemodels.BusinessObject;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.manager.ReminderManager;
import com.sybezo.tvtimes.model.AiringProgrammeChannels;
import com.sybezo.tvtimes.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class WatchlistDialog extends Dialog{
    private final String programmeId;
    private final WatchlistChangeListener listener;
    private LinearLayout container;
    /**
     * Both maps are keyed by channel id: originalStates holds each channel's flag as loaded, and
     * currentStates holds the flag after the user's taps.
     */
    private HashMap<String , Boolean> originalStates;
    private HashMap<String , Boolean> currentStates;
    private SingleItemRecycleAdapter adapter;
    private final ArrayList<AiringProgrammeChannels.ProgrammeChannelItem> channels;
    private RecycleMultiItemView recyclerView;

    private ArrayList<String> addedIds;
    private ArrayList<String> removedIds;
    /**
     * Recomputed on each submit: true when at least one channel ends up in the watchlist, whether
     * or not that channel changed.
     */
    private boolean anyAdded = false;
    /**
     * Set on submit once any channel's current flag differs from its loaded one.
     */
    private boolean hasChanges = false;
    /**
     * Number of add and remove calls still waiting for an answer, or -1 after the first failure.
     */
    private int pendingRequests;

    public WatchlistDialog(Context context , String programmeId,
                           ArrayList<AiringProgrammeChannels.ProgrammeChannelItem> channels,
                           WatchlistChangeListener listener) {

        super(context);
        this.programmeId = programmeId;
        this.listener = listener;
        this.channels = channels;

        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_dialog_add_to_watchlist);
        container = (LinearLayout) findViewById(R.id.ll_container);

        //Initialize
        recyclerView = new RecycleMultiItemView(getContext());
        recyclerView.isPullRefrshEnabled(false);
        adapter = new SingleItemRecycleAdapter();
        originalStates = new HashMap<>();
        currentStates = new HashMap<>();
        addedIds = new ArrayList<>();
        removedIds = new ArrayList<>();


        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                anyAdded = false;
                for(int i=0; i<channels.size(); i++){
                    // Example: channel A loaded false and now true goes to addedIds, B loaded true
                    // and now false goes to removedIds, and an unchanged channel C adds nothing.
                    // anyAdded ends true if any current flag is true.
                    if(originalStates.get(channels.get(i).getChannelid()) !=
                            currentStates.get(channels.get(i).getChannelid())){
                        hasChanges = true;
                        if(currentStates.get(channels.get(i).getChannelid())){
                            addedIds.add(channels.get(i).getChannelid());
                        }else{
                            removedIds.add(channels.get(i).getChannelid());
                        }
                    }
                    anyAdded |= currentStates.get(channels.get(i).getChannelid());
                }
                if(addedIds.size() == 0 && removedIds.size() == 0){
                    AppUtils.showToast(getContext() ,
                            getContext().getResources().
                                    getString(R.string.toast_message_no_change_in_watchlist_dialog));
                }else{
                    // Counted before any call is sent. All adds share a single call, so two added
                    // ids and three removed ids give 1 + 3 = 4 expected answers.
                    pendingRequests = (addedIds.size() > 0 ? 1 : 0) + removedIds.size();

                    //Added watchlist
                    if(addedIds != null && addedIds.size() > 0) {
                        // Ids are joined with a trailing comma that substring then drops, so ids 5
                        // and 9 give "5,9," and then "5,9". The list is non-empty here, so the cut
                        // stays in range.
                        String channelids = "";
                        for (int i = 0; i < addedIds.size(); i++) {
                            channelids += addedIds.get(i) + ",";
                        }
                        channelids = channelids.substring(0, channelids.length() - 1);

                        // All added channels go in one call, while removals below send one call
                        // per channel. The listener fires once every call has succeeded.
                        ReminderManager.getInstance().addToWatchlist(getContext(), programmeId, channelids,
                                new ReminderManager.ResultCallback() {
                            @Override
                            public void onSuccess(BusinessObject object) {
                                onRequestAnswered(true);
                            }

                            @Override
                            public void onFailure() {
                                onRequestAnswered(false);
                            }
                        });
                    }

                    //Remove from watchlist
                    if(removedIds != null && removedIds.size() > 0){
                        for(int i=0; i<removedIds.size(); i++) {
                            ReminderManager.getInstance().removeFromWatchlist(getContext(), programmeId,
                                    removedIds.get(i),
                                    new ReminderManager.ResultCallback() {
                                @Override
                                public void onSuccess(BusinessObject object) {
                                    onRequestAnswered(true);
                                }

                                @Override
                                public void onFailure() {
                                    onRequestAnswered(false);
                                }
                            });
                        }
                    }

                    // The dialog is dismissed right after the calls are sent, without waiting for
                    // them; their answers still reach onRequestAnswered later.
                    dismiss();
                }
            }
        });

        //Load state of original
        loadStates();

        //Add only adapter
        AiringChannelListItemView view = new AiringChannelListItemView(getContext(),
                new AiringChannelListItemView.ChannelClickListener() {
                    @Override
                    public void onChannelSelected(String channelId) {
                        // Flips only currentStates, leaving originalStates as loaded so submit can
                        // tell what changed; the adapter is then told to redraw.
                        currentStates.put(channelId , !currentStates.get(channelId));
                        adapter.notifyDatahasChanged();
                    }
                });


        ArrayList<RecycleAdapterParams> list = new ArrayList<>();
        list.add(new RecycleAdapterParams(channels , view));

        //Set Adapter
        if(list != null && list.size() > 0) {
            adapter.setAdapterParams(list);
            recyclerView.setAdapter(adapter);
        }

        if(container != null){
            container.removeAllViews();
            container.addView(recyclerView.getPopulatedView());
        }
    }

    /**
     * The listener hears of the change when the last call succeeds. The first failure shows a
     * toast and marks pendingRequests -1, so later answers do nothing.
     */
    private void onRequestAnswered(boolean succeeded) {
        if (pendingRequests < 0) {
            return;
        }
        if (!succeeded) {
            pendingRequests = -1;
            AppUtils.showToast(getContext(), getContext().getString(R.string.toast_error_something_went_wrong));
        } else if (--pendingRequests == 0) {
            listener.onWatchlistChanged(anyAdded , hasChanges);
        }
    }

    /**
     * Both maps start with equal values, so a submit without any taps finds no change and only
     * shows a toast. For duplicate channel ids, the later entry wins.
     */
    private void loadStates(){
        for(int i=0; i<channels.size(); i++){
            originalStates.put(channels.get(i).getChannelid() ,
                    AppUtils.isTrue(channels.get(i).getIsaddedtowatchlist()));
            currentStates.put(channels.get(i).getChannelid() ,
                    AppUtils.isTrue(channels.get(i).getIsaddedtowatchlist()));
        }
    }



    /**
     * anyAdded is true when some channel is in the watchlist after submit, and hasChanges is true
     * when at least one flag changed.
     */
    public interface WatchlistChangeListener{
        void onWatchlistChanged(boolean anyAdded , boolean hasChanges);
    }
}
