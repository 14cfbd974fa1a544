// Stand-in for the Colombia ad SDK's click handler: plain, opens and tracks nothing.
package com.ixvevel.colombia.android.service;

final class AdInteractionHandler {
    private static final AdInteractionHandler INSTANCE = new AdInteractionHandler();

    static AdInteractionHandler getInstance() {
        return INSTANCE;
    }

    void handleClick(Item item) {
    }
}
