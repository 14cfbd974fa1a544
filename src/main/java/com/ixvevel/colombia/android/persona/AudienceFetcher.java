/*
 * Fetches audience labels through the manager's crowd-control HTTP base and saves them as one
 * comma-joined preference string. The request and parsing run on whichever thread calls run.
 * Parsing follows the JSON path Profile, then Audiences, then Audience, and collects the abbr
 * value of each entry. The result is written under the audiences key of the ColombiaExtraPref
 * store.
 */
package com.ixvevel.colombia.android.persona;

import android.text.TextUtils;

import com.ixvevel.colombia.android.internal.Log;
import com.ixvevel.colombia.android.internal.PreferenceStore;
import com.ixvevel.colombia.android.internal.SdkContext;
import com.ixvevel.colombia.android.internal.util.StringUtil;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AudienceFetcher implements Runnable {

    final PersonaManager manager;

    AudienceFetcher(PersonaManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        // making the network call to the specified url to get the audiences.
        if (manager.mCrowdControlHttpBase != null) {
            try {
                // lets the compiler accept the IOException handler below
                if (false) {
                    throw (IOException) null;
                }
                final String audiencesResponse = manager.mCrowdControlHttpBase.execute(TimeUnit.MILLISECONDS);
                // A null or empty body skips parsing and storing, so any earlier saved audiences
                // survive.
                if (TextUtils.isEmpty(audiencesResponse) == false) {
                    final JSONObject json = new JSONObject(audiencesResponse);
                    final List<String> audiences = new LinkedList<String>();
                    // If any of the three keys is missing, org.json throws JSONException, which is
                    // caught below, and nothing is written.
                    final JSONArray audiencesArray = json.getJSONObject("Profile").getJSONObject("Audiences")
                            .getJSONArray("Audience");
                    if (audiencesArray != null && audiencesArray.length() > 0) {
                        for (int i = 0; i < audiencesArray.length(); i++) {
                            // Entries without abbr are skipped, so
                            // [{"abbr":"a"},{"x":1},{"abbr":"b"}] yields the list [a, b].
                            if (audiencesArray.getJSONObject(i) != null && audiencesArray.getJSONObject(i).has("abbr")) {
                                audiences.add(audiencesArray.getJSONObject(i).getString("abbr"));
                            }
                        }
                    }
                    // Overwrites the previous value even when the list ends up empty.
                    PreferenceStore.putString(SdkContext.getContext(), "ColombiaExtraPref", "audiences", StringUtil.join(audiences, ","));
                }
            } catch (IOException e) {
                // A failed request or malformed JSON is only logged, and the stored preference is
                // left untouched.
                Log.logInternalWithThrowable("[Colombia]-aos:3.1.20", "", e);
            } catch (JSONException e) {
                Log.logInternalWithThrowable("[Colombia]-aos:3.1.20", "", e);
            }
        }
    }
}
