/*
 * Wraps a ChannelItems object found under the channelsbygenreandlanguage key and returns it as
 * stored, adding no logic of its own.
 */
package com.sybezo.tvtimes.model;

import com.library.basemodels.BusinessObject;

public class ChannelsByGenreAndLanguageItems extends BusinessObject {
    private static final long serialVersionUID = 1L;
    private ChannelItems channelsbygenreandlanguage;

    public ChannelsByGenreAndLanguageItems() {

        super();
    }

    public ChannelItems getChannelsbygenreandlanguage() {
        return channelsbygenreandlanguage;
    }
}
