package com.melmenix.library;

/**
 * Holds the callbacks through which a scrolling list asks its screen about the app bar.
 */
public class ScrollFeedbackRecyclerView {

    public interface Callbacks {
        boolean isAppBarCollapsed();

        void setExpanded(boolean expanded);
    }
}
