/*
 * Background job that fetches the advertising ID and then stores it, with the Utils.getLite()
 * value, in SdkContext.
 */
package com.ixvevel.colombia.android.internal;

import com.ixvevel.colombia.dmp.android.AdvertisingIDUtil;
import com.ixvevel.colombia.dmp.android.Utils;

final class AaidFetchTask
    implements Runnable
{

    AaidFetchTask()
    {
    }

    public final void run()
    {
        AdvertisingIDUtil.retrieveAndSetAAID(SdkContext.context);
        SdkContext.setAdvertisingInfo(Utils.getAAID(SdkContext.context), Utils.getLite());
    }
}
