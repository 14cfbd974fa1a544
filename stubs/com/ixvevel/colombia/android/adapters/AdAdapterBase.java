// Stand-in for the Colombia ad SDK's mediation adapter base: adapters are made by class name, once each.
package com.ixvevel.colombia.android.adapters;

import com.ixvevel.colombia.android.service.AdRequestContext;
import com.ixvevel.colombia.android.service.ColombiaAdManager;
import com.ixvevel.colombia.android.service.ItemListener;

import java.util.HashMap;
import java.util.Map;

public abstract class AdAdapterBase {
    private static final Map<String, AdAdapterBase> adapters = new HashMap<>();

    public static synchronized AdAdapterBase getInstance(String className) {
        AdAdapterBase adapter = adapters.get(className);
        if (adapter == null) {
            try {
                adapter = (AdAdapterBase) Class.forName(className).newInstance();
                adapters.put(className, adapter);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return adapter;
    }

    public abstract void requestAd(AdRequestContext adRequestContext, String requestCode, String crossPromItemUrl,
            ItemListener itemLoadedListener, ColombiaAdManager.DFP_ITEM_TYPE dfpItemType);
}
