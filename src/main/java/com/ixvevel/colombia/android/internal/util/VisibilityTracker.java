/*
 * Tracks views in one activity and sorts them into visible and hidden lists on a check delayed by
 * 100 ms, based on how much of each view's area is on screen, then hands both lists to a
 * VisibilityListener. Views are added through the track overloads, and each new view posts a check
 * through scheduleCheck; a ScrollVisibilityListener is also registered on the activity's decor
 * view. Stale entries leave the weak-keyed view map through garbage collection and through pruning
 * by a call counter. The map also serves as the lock shared by the check runnable and untrack.
 * destroy unregisters the scroll listener and drops the listener.
 */
package com.ixvevel.colombia.android.internal.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import com.ixvevel.colombia.android.commons.CommonUtil;
import com.ixvevel.colombia.android.internal.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class VisibilityTracker
{
  private static final int CHECK_DELAY_MS = 100;
  /**
   * Every 50 track calls, entries not tracked again within the last 50 calls are evicted.
   */
  static final int CLEANUP_INTERVAL = 50;
  public final WeakReference<View> rootView;
  /**
   * Weak keys let the map drop views that are garbage collected, without an explicit untrack.
   */
  public final Map<View, TrackedView> trackedViews;
  final VisibilityChecker visibilityChecker;
  private final Handler handler;
  private final VisibilityCheckRunnable checkRunnable;
  public VisibilityListener visibilityListener;
  public ViewTreeObserver.OnScrollChangedListener scrollListener;
  public final ArrayList<View> pendingRemoval;
  /**
   * True while a check is posted but has not yet run; lets scheduleCheck merge many requests into
   * one.
   */
  boolean pending;
  /**
   * Each track call stamps this into lastSeen and then increments it; eviction compares against
   * it.
   */
  public long sequence = 0;

  public static final class TrackedView
  {
    public View view;
    public int visibleThreshold;
    public int partialThreshold;
    /**
     * Value of sequence at the view's most recent track call.
     */
    public long lastSeen;
  }

  public VisibilityTracker(Context context)
  {
    this(context, new WeakHashMap<View, TrackedView>(10), new VisibilityChecker(), new Handler());
  }

  private VisibilityTracker(Context context, Map<View, TrackedView> trackedSubviews, VisibilityChecker visibilityChecker,
      Handler handler)
  {
    this.trackedViews = trackedSubviews;
    this.visibilityChecker = visibilityChecker;
    this.handler = handler;
    checkRunnable = new VisibilityCheckRunnable();
    pendingRemoval = new ArrayList<View>(CLEANUP_INTERVAL);
    // The context must be an Activity, or the cast throws ClassCastException; the decor view is
    // held only through a weak reference.
    View decorView = ((Activity) context).getWindow().getDecorView();
    rootView = new WeakReference<View>(decorView);
    ViewTreeObserver observer = decorView.getViewTreeObserver();
    // An observer that is not alive cannot take listeners, so scroll-driven checks are skipped and
    // scrollListener stays null.
    if (!observer.isAlive())
    {
      Log.logInternal("",
          "Visibility Tracker was unable to track views because the root view tree observer was not alive");
    } else
    {
      scrollListener = new ScrollVisibilityListener(this);
      observer.addOnScrollChangedListener(scrollListener);
    }
  }

  final void setListener(VisibilityListener listener)
  {
    this.visibilityListener = listener;
  }

  final void track(View source, int visibleThreshold)
  {
    // A new view triggers a check; tracking a known view again only refreshes its thresholds and
    // lastSeen.
    TrackedView trackedView = trackedViews.get(source);
    if (trackedView == null)
    {
      trackedView = new TrackedView();
      trackedViews.put(source, trackedView);
      scheduleCheck();
    }
    // The minimum of a value with itself is that value, so the partial threshold equals the
    // visible one and each view lands in exactly one of the two lists on a check.
    int partialThreshold = Math.min(visibleThreshold, visibleThreshold);
    trackedView.view = source;
    trackedView.visibleThreshold = visibleThreshold;
    trackedView.partialThreshold = partialThreshold;
    trackedView.lastSeen = sequence;
    sequence++;

    // Example: the 100th call leaves sequence at 100, so entries last seen before 50 are
    // untracked.
    if (sequence % CLEANUP_INTERVAL == 0)
    {
      evictOlderThan(sequence - CLEANUP_INTERVAL);
    }
  }
  
  private void track(View source, View root, int visibleThreshold)
  {
    // The map is keyed by root while the entry's view field holds source, and the check measures
    // the key, so visibility is judged on root.
    TrackedView trackedView = trackedViews.get(root);
    if (trackedView == null)
    {
      trackedView = new TrackedView();
      trackedViews.put(root, trackedView);
      scheduleCheck();
    }
    int partialThreshold = Math.min(visibleThreshold, visibleThreshold);
    trackedView.view = source;
    trackedView.visibleThreshold = visibleThreshold;
    trackedView.partialThreshold = partialThreshold;
    trackedView.lastSeen = sequence;
    sequence++;

    if (sequence % CLEANUP_INTERVAL == 0)
    {
      evictOlderThan(sequence - CLEANUP_INTERVAL);
    }
  }

  private void track(View source, View root, int visibleThreshold, int partialThreshold)
  {
    TrackedView trackedView = trackedViews.get(root);
    if (trackedView == null)
    {
      trackedView = new TrackedView();
      trackedViews.put(root, trackedView);
      scheduleCheck();
    }
    // The partial threshold is capped at the visible one, so visible 50 and partial 70 become 50.
    // Views between the two percentages appear in neither list.
    partialThreshold = Math.min(partialThreshold, visibleThreshold);
    trackedView.view = source;
    trackedView.visibleThreshold = visibleThreshold;
    trackedView.partialThreshold = partialThreshold;
    trackedView.lastSeen = sequence;
    sequence++;

    if (sequence % CLEANUP_INTERVAL == 0)
    {
      evictOlderThan(sequence - CLEANUP_INTERVAL);
    }
  }

  private void evictOlderThan(long oldestSequence)
  {
    // Keys are collected first and removed afterwards, because removing from the map while
    // iterating its entry set would throw ConcurrentModificationException.
    for (Map.Entry<View, VisibilityTracker.TrackedView> entry : trackedViews
        .entrySet())
    {
      if (entry.getValue().lastSeen < oldestSequence)
      {
        pendingRemoval.add(entry.getKey());
      }
    }
    for (View view : pendingRemoval)
    {
      untrack(view);
    }
    pendingRemoval.clear();
  }

  public final void untrack(View view)
  {
    try
    {
      // Locks the map, the same lock the check runnable holds, so a removal does not interleave
      // with a check in progress.
      synchronized (trackedViews)
      {
        trackedViews.remove(view);
      }
    } catch (ConcurrentModificationException e)
    {
    }
  }

  public final void clear()
  {
    trackedViews.clear();
    // Resetting pending lets the next scheduleCheck post a fresh check.
    handler.removeMessages(0);
    pending = false;
  }

  final void destroy()
  {
    clear();
    View view = rootView.get();
    // The root may already be collected, and then the scroll listener cannot be unregistered here.
    if (view != null && scrollListener != null)
    {
      ViewTreeObserver observer = view.getViewTreeObserver();
      if (observer.isAlive())
      {
        observer.removeOnScrollChangedListener(scrollListener);
      }
      scrollListener = null;
    }
    // Cleared so that a check which still runs reports to no one.
    visibilityListener = null;
  }

  public final void scheduleCheck()
  {
    // At most one check is queued at a time, and run resets pending at its start.
    if (!pending)
    {
      pending = true;
      handler.postDelayed(checkRunnable, CHECK_DELAY_MS);
    }
  }

  public interface VisibilityListener
  {
    void onVisibilityChanged(List<View> visibleViews, List<View> invisibleViews);
  }

  /**
   * The two lists are reused across runs and cleared after the listener returns, so a listener
   * must copy them to keep them.
   */
  final class VisibilityCheckRunnable implements Runnable
  {
    private final ArrayList<View> visibleViews;
    private final ArrayList<View> hiddenViews;

    public VisibilityCheckRunnable()
    {
      visibleViews = new ArrayList<View>();
      hiddenViews = new ArrayList<View>();
    }

    @Override
    public final void run()
    {
      // Any exception in a run is swallowed; another check is posted only when scheduleCheck is
      // called again.
      try
      {
        synchronized (trackedViews)
        {
          pending = false;
          for (Map.Entry<View, TrackedView> entry : trackedViews.entrySet())
          {
            View view = entry.getKey();
            int visibleThreshold = entry.getValue().visibleThreshold;
            int partialThreshold = entry.getValue().partialThreshold;
            VisibilityTracker.TrackedView trackedView = entry.getValue();
            // A view that meets the visible threshold is visible, and one that also fails the
            // partial threshold is hidden; a view between the two thresholds goes in neither list.
            if (visibilityChecker.isVisible(view, visibleThreshold))
            {
              visibleViews.add(view);
            } else if (!visibilityChecker.isVisible(view, partialThreshold))
            {
              hiddenViews.add(view);
            }
          }
          try
          {
            if (visibilityListener != null)
            {
              visibilityListener.onVisibilityChanged(visibleViews, hiddenViews);
            }
          } finally
          {
            // Cleared in finally, so a listener that throws does not leave stale views for the
            // next run.
            visibleViews.clear();
            hiddenViews.clear();
          }
        }
      } catch (Exception e)
      {
      }
    }
  }

  public final static class VisibilityChecker
  {
    /**
     * Reused by every area check instead of allocating a Rect on each call.
     */
    private final Rect visibleRect;

    public VisibilityChecker()
    {
      visibleRect = new Rect();
    }

    /**
     * Example: logged at 1000, now 1500 and a minimum of 500 give true; uptimeMillis does not
     * count deep sleep.
     */
    static boolean hasElapsed(long loggedTime, int minimumTimeMs)
    {
      long currentTime = SystemClock.uptimeMillis();
      return currentTime - loggedTime >= minimumTimeMs;
    }

    public final boolean isVisible(View view, int minimumVisiblePercent)
    {
      // A visibility of 0 is View.VISIBLE; a view with no parent is detached and counts as not
      // visible.
      return view != null && view.getVisibility() == 0 && view.getParent() != null && meetsVisibleArea(view, minimumVisiblePercent);
    }

    @SuppressWarnings("unused")
    private boolean isVisibleInParent(View root, View view, int minimumVisiblePercent)
    {
      return view != null && view.getVisibility() == 0 && view.getParent() != null && root.getParent() != null && meetsVisibleArea(view, minimumVisiblePercent);
    }

    private boolean meetsVisibleArea(View view, int minimumVisiblePercent)
    {
      boolean isVisibleInWindow = false;
      try
      {
        long totalViewArea;
        // getGlobalVisibleRect returns false when no part of the view is on screen, and then the
        // result stays false.
        if (view.getGlobalVisibleRect(visibleRect))
        {
          long visibleViewArea = (long) visibleRect.height() * visibleRect.width();
          totalViewArea = (long) view.getHeight() * view.getWidth();
          // A view showing its full area must also have its top inside the screen: a window y of 0
          // or less, or beyond getScreenHeight(), rejects it.
          if (visibleViewArea == totalViewArea)
          {
            int location[] = new int[2];
            view.getLocationInWindow(location);
            if (location[1] <= 0 || location[1] > CommonUtil.getScreenHeight())
            {
              return false;
            }
          }
          // Integer products are compared so no division is needed: a 100x200 view with 100x120
          // showing is 12000 of 20000, and at a threshold of 50 the test 1200000 >= 1000000
          // passes. A zero-sized view never passes.
          isVisibleInWindow = totalViewArea > 0L
              && 100L * visibleViewArea >= (long) minimumVisiblePercent * totalViewArea;
        }
      } catch (Exception e)
      {
      }
      return isVisibleInWindow;
    }

    /**
     * Returns an ordinal of CommonUtil.InlineVideoVisiblity rather than the enum, with a fixed
     * cutoff of 60 percent of the area for VISIBLE. Any exception, including one from a null root,
     * gives OUT_OF_VIEW.
     */
    public final int getVisibilityState(View root, View view, int minimumVisiblePercent)
    {
      try
      {
        int i = 0;
        if (view == null || view.getVisibility() != View.VISIBLE || view.getParent() == null
            || root.getParent() == null)
        {
          i = CommonUtil.InlineVideoVisiblity.OUT_OF_VIEW.ordinal();
          return i;
        }

        if (!view.getGlobalVisibleRect(visibleRect))
        {
          i = CommonUtil.InlineVideoVisiblity.OUT_OF_VIEW.ordinal();
          return i;
        }
        long visibleViewArea = (long) visibleRect.height() * visibleRect.width();
        long totalViewArea = (long) view.getHeight() * view.getWidth();
        int location[] = new int[2];
        view.getLocationInWindow(location);
        if (visibleViewArea == totalViewArea && (location[1] <= 0 || location[1] > CommonUtil.getScreenHeight()))
        {
          i = CommonUtil.InlineVideoVisiblity.OUT_OF_VIEW.ordinal();
          return i;
        }
        // A view showing its full area at window y 0 has already returned OUT_OF_VIEW above, so
        // NONE is reached only by a partly visible view whose top is at y 0.
        if (location[1] == 0)
        {
          i = CommonUtil.InlineVideoVisiblity.NONE.ordinal();
          return i;
        }
        if (totalViewArea > 0L && 100L * visibleViewArea >= (long) 60 * totalViewArea)
        {
          i = CommonUtil.InlineVideoVisiblity.VISIBLE.ordinal();
        } else
        {
          i = CommonUtil.InlineVideoVisiblity.OUT_OF_VIEW.ordinal();
        }
        return i;
      } catch (Exception e)
      {
        return CommonUtil.InlineVideoVisiblity.OUT_OF_VIEW.ordinal();
      }
    }
  }
}
